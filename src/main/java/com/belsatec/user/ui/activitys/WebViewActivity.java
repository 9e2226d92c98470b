package com.belsatec.user.ui.activitys;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.SPUtils2;

/**
 * Shows a web page (extras "title", "url"). Opened from the guide with "iss_guide" = "1", it is the
 * user agreement: agreeing records the guide as seen and goes on to the main screen.
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    public int getContentLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.text_white);
        setImageViewBack(true);
        setTextViewContent(getIntent().getStringExtra("title"));
        // Comparing from the constant side lets a missing extra count as a plain page.
        if ("1".equals(getIntent().getStringExtra("iss_guide"))) {
            setImageViewSub("同意", R.color.base_color, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is saved before the main screen opens.
                    SPUtils2.saveString(mContext, "iss_guide", "1");
                    ActivityUtils.launchActivity(mContext, MainActivity.class);
                    finishAct();
                }
            });
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // With no url extra the page stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }
}
