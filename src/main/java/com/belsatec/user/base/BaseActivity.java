/*
 * Builds each screen's layout, optionally under a shared title bar, and gives subclasses helpers
 * for the title, toasts, the loading dialog and navigation. onCreate runs setContentLayout,
 * applies the background from getActivityBG, sets the content view, binds ButterKnife, and only
 * then calls initView, so subclasses see bound views there. The title-bar fields are filled only
 * when isUseTitle is true, and the title helpers check them for null first.
 */
package com.belsatec.user.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belsatec.user.R;
import com.belsatec.user.ui.dialogs.LoaddingDialog;
import com.belsatec.user.utils.SpUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * Base of the title-bar screens: the same API that BaseFragments gives to fragments.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Context mContext;
    private TextView mTextViewContent;
    private LoaddingDialog mLoaddingDialog;
    private ImageView mImageViewBack;
    private TextView mImageViewSub;
    private FrameLayout mRelativeLayout;
    private TextView mTextViewLeftName;
    private Unbinder mBind;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        View view = setContentLayout(getLayoutInflater());
        view.setBackgroundColor(ContextCompat.getColor(this, getActivityBG()));
        setContentView(view);
        // ButterKnife is bound after setContentView, since it looks up views in the content that
        // was just set.
        mBind = ButterKnife.bind(this);
        // The back button exists only when the title bar was built. Tapping it goes through
        // finishAct, so subclasses can override that to change what back does.
        if (mImageViewBack != null) {
            mImageViewBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAct();
                }
            });
        }
        initView();
    }

    public abstract void initView();

    public abstract int getContentLayout();

    @Override
    protected void onDestroy() {
        if (mBind != null) {
            mBind.unbind();
        }
        // Dismisses the loading dialog before the activity dies, so a dialog left open by a
        // pending request does not outlive its window.
        setLoaddingDimiss();
        super.onDestroy();
    }

    /**
     * Counts the user as signed in whenever a userInfo object is stored, without checking the
     * token.
     */
    public boolean isLoginBase() {
        return SpUtils.getmSpUtils(mContext).getObjectByInput("userInfo") != null;
    }

    private View setContentLayout(LayoutInflater inflater) {
        if (!isUseTitle()) {
            // Inflated with no parent, so the root's layout params from XML are dropped and the
            // content becomes the whole screen.
            View view = inflater.inflate(getContentLayout(), null, false);
            AutoUtils.autoSize(view);
            return view;
        }
        //添加标题栏
        LinearLayout mLinearLayout = new LinearLayout(mContext);
        mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        View mViewTitle = inflater.inflate(R.layout.activity_base_title, mLinearLayout, false);
        AutoUtils.autoSize(mViewTitle);
        mLinearLayout.addView(mViewTitle);

        mImageViewBack = (ImageView) mViewTitle.findViewById(R.id.base_back);
        mImageViewSub = (TextView) mViewTitle.findViewById(R.id.base_sub);
        mRelativeLayout = (FrameLayout) mViewTitle.findViewById(R.id.base_root);
        mTextViewContent = (TextView) mViewTitle.findViewById(R.id.text_content_name);
        mTextViewLeftName = (TextView) mViewTitle.findViewById(R.id.text_left_name);

        //添加内层布局
        View mActivityConetentView = inflater.inflate(getContentLayout(), mLinearLayout, false);
        mActivityConetentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AutoUtils.autoSize(mActivityConetentView);
        mLinearLayout.addView(mActivityConetentView);
        return mLinearLayout;
    }

    public void setTextViewContent(String textViewContent) {
        if (mTextViewContent != null) {
            mTextViewContent.setText(textViewContent);
        }
    }

    public void setImageViewBack(boolean isShow) {
        if (mImageViewBack != null)
            mImageViewBack.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setImageViewSub(String text, View.OnClickListener clickListener) {
        if (mImageViewSub != null) {
            mImageViewSub.setVisibility(View.VISIBLE);
            mImageViewSub.setOnClickListener(clickListener);
            // Appending an empty string turns a null text into the word null instead of failing.
            mImageViewSub.setText(text + "");
        }
    }

    public void setImageViewSub(String text, int color, View.OnClickListener clickListener) {
        if (mImageViewSub != null) {
            // color is a colour resource id; it is resolved here before the plain overload sets
            // the text and click listener.
            mImageViewSub.setTextColor(ContextCompat.getColor(mContext, color));
            setImageViewSub(text, clickListener);
        }
    }

    public void setTextViewLeftName(String textViewLeftName) {
        if (mTextViewLeftName != null) {
            // The left-aligned name replaces the centred title, which is hidden.
            if (mTextViewContent != null) {
                mTextViewContent.setVisibility(View.GONE);
            }
            mTextViewLeftName.setVisibility(View.VISIBLE);
            mTextViewLeftName.setText(textViewLeftName);
        }
    }

    public int getActivityBG() {
        return R.color.text_white;
    }

    /**
     * Resizes the bar to sit under the status bar, with height = status bar + 46dp and the status
     * bar height as top padding. With a 72px status bar and 3x density, 46dp is 138px, so the bar
     * is 210px tall. On API 18 and older the status bar part stays 0. x is a drawable id when
     * isPic is true, otherwise a colour id.
     */
    public void setBaseTitleBg(boolean isPic, int x) {
        if (mRelativeLayout != null) {
            int result = 0;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    result = getResources().getDimensionPixelSize(resourceId);
                }
            }
            ViewGroup.LayoutParams mLayoutParams = mRelativeLayout.getLayoutParams();
            mLayoutParams.height = result + DensityUtil.dp2px(46);
            mRelativeLayout.setLayoutParams(mLayoutParams);
            mRelativeLayout.setPadding(0, result, 0, 0);

            if (isPic) {
                mRelativeLayout.setBackground(ContextCompat.getDrawable(mContext, x));
            } else {
                mRelativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, x));
                // Only on these two light colours do the title, left name and back icon switch to
                // black; other colours keep the layout's defaults.
                if (x == R.color.text_white || x == R.color.color_bg) {
                    mTextViewContent.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    mTextViewLeftName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    mImageViewBack.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.pic_black_back_bg));
                }
            }
        }
    }

    public void showMsg(String msg) {
        // Empty and literal null messages are not shown. Messages starting with Unable or Failed,
        // or with timeout, are replaced by fixed network texts; for example, Unable to resolve
        // host becomes 请检查网络配置!.
        if (!TextUtils.isEmpty(msg) && !"null".equalsIgnoreCase(msg)) {
            if (msg.startsWith("Unable") || msg.startsWith("Failed")) {
                msg = "请检查网络配置!";
            } else if (msg.startsWith("timeout")) {
                msg = "访问超时，请检查网络！";
            }
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void setLoaddingMsg(boolean isLoadding, String msg) {
        // One dialog is created on first use and then reused. true shows msg as loading text, and
        // false passes it to the dialog's showMsg.
        if (mLoaddingDialog == null) {
            mLoaddingDialog = new LoaddingDialog(mContext);
        }
        if (isLoadding) {
            mLoaddingDialog.setLoaddingMsg(msg);
        } else {
            mLoaddingDialog.showMsg(msg);
        }
    }

    public void setLoaddingDimiss() {
        if (mLoaddingDialog != null) {
            mLoaddingDialog.disMsg();
        }
    }

    /**
     * Screens override this with false to get their layout without the title bar.
     */
    public boolean isUseTitle() {
        return true;
    }

    public void startAct(Intent intent) {
        startActivity(intent);
    }

    public void startAct(Intent intent, int r) {
        startActivityForResult(intent, r);
    }

    public void finishAct() {
        finish();
    }
}
