/*
 * Shows a full-width bottom sheet with a shop image loaded from a URL, offering save-to-device and
 * two sharing actions. Callers construct the dialog and call build with the image URL before
 * showing it, because build loads the preview and each action later reuses that URL. Each save or
 * share action asks Glide to fetch the same URL again as a bitmap and hands the result to
 * ShareUtils once it is ready, so the work finishes asynchronously, after the tap handler has
 * returned. Tapping the image toggles the root layout's visibility, tracked by a flag field.
 */
package com.belsatec.user.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.belsatec.user.R;
import com.belsatec.user.utils.GlideUtils;
import com.belsatec.user.utils.ShareUtils;

import java.io.File;

public class ShareShopDialog extends Dialog {
    @BindView(R.id.iv_share_shop)
    ImageView mIvShareShop;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    private Context mContext;
    /**
     * Image URL set by build; null until build runs, after which both the preview and every save
     * or share load use it.
     */
    private String mShareUrls;
    /**
     * True while the root layout is hidden after an image tap; it starts false, so the first tap
     * hides the layout and the second shows it again.
     */
    private boolean isShowShop;
    private OnChooseListener mOnChooseListener;

    /**
     * Inflates the layout, binds the views with ButterKnife and pins the window to the bottom at
     * full width; the dialog closes on the back key or a touch outside.
     */
    public ShareShopDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.BottomDialogStyle);
        this.mContext = context;
        View view = LayoutInflater.from(this.mContext).inflate(
                R.layout.dialog_share_shop, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        lp.width = (int) (d.widthPixels * 1.0); // 宽度设置为屏幕宽度
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true); // 外部点击取消
        setCancelable(true);
    }

    public ShareShopDialog(@NonNull Context context) {
        this(context, 0);
        this.mContext = context;
    }

    /**
     * Stores the URL and starts loading it into the preview image; returns this so the call can be
     * chained with show.
     */
    public ShareShopDialog build(String share_urls) {
        mShareUrls = share_urls;

        GlideUtils.loadWithDefult(mShareUrls, mIvShareShop);
        return this;
    }

    /**
     * Dispatches taps on the back button, the image and the three action labels by view id.
     */
    @OnClick({R.id.iv_share_back, R.id.tv_share_save, R.id.tv_share_wq, R.id.tv_share_wx, R.id.iv_share_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share_back:
                dismiss();
                break;
            // INVISIBLE, unlike GONE, keeps the root layout's space reserved, so the rest of the
            // sheet does not shift when it hides.
            case R.id.iv_share_shop:
                if (isShowShop) {
                    isShowShop = false;
                    mLlRootView.setVisibility(View.VISIBLE);
                } else {
                    isShowShop = true;
                    mLlRootView.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.tv_share_save:
                //保存图片
                Glide.with(mContext).asBitmap().load(mShareUrls).
                        into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                // Runs only when Glide delivers the bitmap; if the load fails this
                                // callback is not called and no toast appears.
                                ShareUtils.downImage(mContext, resource);

                                Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();

                            }
                        });
                break;
            case R.id.tv_share_wq:
                //朋友圈
                Glide.with(mContext).asBitmap().load(mShareUrls).
                        into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                // The bitmap is written to a file first because the share helper
                                // takes a File rather than a Bitmap.
                                File file = ShareUtils.saveImage(mContext, resource);
                                ShareUtils.shareMoment(mContext, file);
                            }
                        });

                break;
            case R.id.tv_share_wx:
                //微信好友
                Glide.with(mContext).asBitmap().load(mShareUrls).
                        into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                // Same save-then-share sequence as the branch above, but the file
                                // goes to the friend-sharing helper.
                                File file = ShareUtils.saveImage(mContext, resource);
                                ShareUtils.shareFriend(mContext, file);
                            }
                        });

                break;
        }
    }

    /**
     * Callback carrying an integer type code and the share URL.
     */
    public interface OnChooseListener {

        void onChooseResult(int type, String shareUrls);

    }

    public ShareShopDialog setOnChooseListener(OnChooseListener listener) {
        mOnChooseListener = listener;
        return this;
    }

}
