/*
 * Lets the user choose one of three payment rows and reports the choice as a code through
 * isAlipay(). Clicks on the three row layouts go to onClick, which selects the matching image,
 * deselects the other two and stores the code. setWxClick and showWallet change the same state
 * from code. The wallet row starts selected with code 1, and setWallet only changes the balance
 * label.
 */
package com.belsatec.user.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsatec.user.R;

public class SelectPayView extends LinearLayout implements View.OnClickListener {
    Context mContext;
    private int isAlipay = 1;//1 为钱包  2 为支付宝  3 为微信
    @BindView(R.id.image_weixin)
    ImageView mImageViewWeixin;
    @BindView(R.id.l_image_weixin)
    LinearLayout mLImageViewWeixin;
    @BindView(R.id.image_ali)
    ImageView mImageViewAli;
    @BindView(R.id.image_wallet)
    ImageView mImageViewWallet;
    @BindView(R.id.l_image_ali)
    LinearLayout mLImageViewAli;
    @BindView(R.id.l_image_wallet)
    LinearLayout mLImageViewWallet;
    @BindView(R.id.text_wallet)
    TextView mTextViewWa;

    public SelectPayView(Context context) {
        this(context, null);
    }

    /**
     * Puts the given text into the label unparsed; for example, "12.50" shows as (剩余 ¥12.50).
     */
    public void setWallet(String wallettext) {
        mTextViewWa.setText("(剩余 ¥" + wallettext + ")");
    }

    public SelectPayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectPayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        inflate(mContext, R.layout.item_pay_select_layout, this);
        // The binding fills every field marked with BindView, so the steps below can use them.
        ButterKnife.bind(this, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectPayView);
        typedArray.recycle();
        mImageViewAli.setSelected(false);
        mImageViewWeixin.setSelected(false);
        // Matches the starting code 1, so the images agree with isAlipay before any click.
        mImageViewWallet.setSelected(true);
        // The listeners go on the row layouts, so onClick compares the row ids, not the image ids.
        mLImageViewWeixin.setOnClickListener(this);
        mLImageViewAli.setOnClickListener(this);
        mLImageViewWallet.setOnClickListener(this);
    }

    public void setWxClick() {
        if (mLImageViewWeixin != null) {
            // performClick runs onClick right away with the Weixin row, which sets code 3 and its
            // selection.
            mLImageViewWeixin.performClick();
        }
        if (mLImageViewWallet != null) {
            // The wallet row stays laid out but is disabled and its image is hidden, so tapping
            // cannot bring the code back to 1.
            mLImageViewWallet.setEnabled(false);
            mImageViewWallet.setVisibility(GONE);
        }
    }

    /**
     * Returns 1, 2 or 3 as listed on the field; despite the name, it is not a boolean.
     */
    public int isAlipay() {
        return isAlipay;
    }


    /**
     * 1 为钱包  2 为支付宝  3 为微信
     */
    @Override
    public void onClick(View view) {
        // An id outside the three rows leaves both the selection and the code unchanged.
        switch (view.getId()) {
            case R.id.l_image_weixin:
                mImageViewAli.setSelected(false);
                mImageViewWeixin.setSelected(true);
                mImageViewWallet.setSelected(false);
                isAlipay = 3;
                break;
            case R.id.l_image_ali:
                mImageViewAli.setSelected(true);
                mImageViewWeixin.setSelected(false);
                mImageViewWallet.setSelected(false);
                isAlipay = 2;
                break;
            case R.id.l_image_wallet:
                mImageViewAli.setSelected(false);
                mImageViewWeixin.setSelected(false);
                mImageViewWallet.setSelected(true);
                isAlipay = 1;
                break;
        }

    }

    /**
     * Showing the wallet sets the code back to 1 and re-selects the wallet image. Hiding it
     * switches the choice to WeChat.
     */
    public void showWallet(boolean isshow) {
        // Only the row's visibility changes here; the enabled state that setWxClick set is left as
        // it is.
        mLImageViewWallet.setVisibility(isshow ? VISIBLE : GONE);
        if (isshow) {
            mImageViewAli.setSelected(false);
            mImageViewWeixin.setSelected(false);
            mImageViewWallet.setSelected(true);
            isAlipay = 1;
        } else {
            mImageViewAli.setSelected(false);
            mImageViewWeixin.setSelected(true);
            mImageViewWallet.setSelected(false);
            isAlipay = 3;
        }
    }

}
