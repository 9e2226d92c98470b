/*
 * Embeds a lib_zxing CaptureFragment to read a code and forwards a matching result to
 * ZxinKeysActivity. Every scan outcome, match or not, finishes this screen, so scanning again
 * means opening it again. Tapping tv_zxin_deng toggles a flag that is passed to
 * CodeUtils.isLightEnable.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.refreshview.base.BaseActivity;
import com.belsatec.user.utils.StringUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

//扫码钥匙
public class ZxinCodeActivity extends BaseActivity {
    @BindView(R.id.tv_zxin_deng)
    TextView mTvZxinDeng;
    /**
     * Last value passed to CodeUtils.isLightEnable; it starts false, so the first tap passes true.
     */
    private boolean isOpenDeng;

    @Override
    protected int getViewId() {
        return R.layout.activity_zxin_code;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setToolbarTitle("扫一扫");

        initZxinCodeView();
    }

    public void initZxinCodeView() {
        CaptureFragment captureFragment = new CaptureFragment();
        // The fragment uses activity_zxin_item as its layout and is placed in fl_container.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.activity_zxin_item);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, captureFragment).commit();
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                //放回是扫码结果
                if (StringUtils.isContain(result, "/keycabinet/getUserByQr")) {
                    // Only results containing /keycabinet/getUserByQr are accepted; that path with
                    // its ? is cut out and the rest is passed on, so a/keycabinet/getUserByQr?k=1
                    // becomes ak=1.
                    Intent intent = new Intent(mContext, ZxinKeysActivity.class);
                    String zxin_urls = result.replace("/keycabinet/getUserByQr?", "");
                    intent.putExtra("zxin_urls", zxin_urls);
                    startActivity(intent);
                    finish();
                } else {
                    showToast("识别失败，请重新扫码");
                    finish();
                }
            }

            @Override
            public void onAnalyzeFailed() {
                // A failed read also closes the screen after the toast.
                showToast("识别失败，请重新扫码");
                finish();
            }
        });
    }

    @OnClick(R.id.tv_zxin_deng)
    public void onTextClick(View view) {
        switch (view.getId()) {
            case R.id.tv_zxin_deng:
                isOpenDeng = !isOpenDeng;
                CodeUtils.isLightEnable(isOpenDeng);
                break;
        }
    }
}
