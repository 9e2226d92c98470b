/*
 * Base for screens that share one layout: a status-bar spacer, a toolbar, and a MyStateLayout that
 * swaps between loading, error, empty, not-logged-in and content views. onCreate loads the shared
 * layout and adds the subclass layout from getViewId as the content state. It then binds
 * ButterKnife to that content view, prepares the bars and hands over to initView. Each onResume
 * calls initCurrentData, which a subclass can override to load data and then pick a state through
 * the show methods. The toolbar setters take either text or a drawable id, and one LoadingDialog,
 * made on first use, serves every dialog call.
 */
package com.belsatec.user.refreshview.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.belsatec.user.R;
import com.belsatec.user.ui.activitys.LoginActivity;
import com.belsatec.user.ui.dialogs.LoadingDialog;
import com.belsatec.user.ui.view.MyStateLayout;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.CommonUtils;
import com.belsatec.user.utils.ScreenUtils;
import com.belsatec.user.utils.SpUtils;

/**
 * Desc:Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    /**
     * The content state (4) of this layout is where ButterKnife binds, so views bound by a
     * subclass must live in its own layout.
     */
    private MyStateLayout mStateView;
    //标题栏
    private FrameLayout mStatebar;
    private FrameLayout mToolbar;
    private TextView mTxtTitle;
    private TextView mTxtLeft;
    /**
     * Protected so that subclasses can show, hide or style the two right-hand toolbar items
     * directly.
     */
    protected TextView mTxtEnd0, mTxtEnd1;
    /**
     * Stays null until the first show call creates it; after that the same instance is reused.
     */
    private LoadingDialog mLoadingDialog = null;

    // 状态布局: 0 加载中, 1 错误, 2 空数据, 3 未登录, 4 成功
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass screen shares this base layout, and its own layout only enters through
        // getViewId.
        setContentView(R.layout.activity_base);
        mContext = this;
        mStateView = (MyStateLayout) findViewById(R.id.state_view);
        // A zero id skips adding a subclass layout as the content state.
        if (getViewId() != 0) {
            mStateView.addStatLayout(4, getViewId());
        }
        View success_view = mStateView.getStateView(4);
        // Binding to the content view rather than the window means annotated fields resolve only
        // against views inside that state view.
        ButterKnife.bind(this, success_view);
        // The bars are set up before initView, so a subclass can call setToolbarTitle or the other
        // toolbar setters from there.
        initStatebar();
        initToolbar();
        initView(savedInstanceState);
    }

    /**
     * Runs on every onResume and on each error retry. This base version only shows the loading
     * state, and an override decides which state follows once data arrives.
     */
    protected void initCurrentData() {
        showLodingStateLayout();
    }

    protected void showLodingStateLayout() {
        // Once the content state is showing, none of the loading, error, empty or login methods
        // replace it. They only take effect before the first success.
        if (mStateView.getCurrentState() != 4) {
            mStateView.showStateView(0);
        }
    }

    protected void showSuccessStateLayout() {
        int current = mStateView.getCurrentState();
        if (current != 4) {
            mStateView.showStateView(4);
        }
    }

    protected void showErrorStateLayout() {
        if (mStateView.getCurrentState() != 4) {
            mStateView.showStateView(1);
        }
        // The retry listener is attached even when the content state stays on screen, and each
        // call replaces the previous listener.
        View error_view = mStateView.getStateView(1);
        View txtError = error_view.findViewById(R.id.txt_error);
        txtError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry restarts the same path that onResume takes.
                initCurrentData();
            }
        });
    }

    protected void showEmptyStateLayout() {
        if (mStateView.getCurrentState() != 4) {
            mStateView.showStateView(2);
        }
    }

    protected void showLoginStateLayout() {
        if (mStateView.getCurrentState() != 4)
            mStateView.showStateView(3);
        View no_login_view = mStateView.getStateView(3);
        View txtLogin = no_login_view.findViewById(R.id.txt_login);
        txtLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the login prompt opens LoginActivity.
                ActivityUtils.launchActivity(mContext, LoginActivity.class);
            }
        });
    }

    protected boolean isLoginStateLayout() {
        // True only while the not-logged-in view is the current state, so it turns false as soon
        // as any other state is shown.
        return mStateView.getCurrentState() == 3;
    }

    //初始化StateBar
    private void initStatebar() {
        mStatebar = (FrameLayout) findViewById(R.id.state_bar);
        // KITKAT is API 19. Below it the status bar stays opaque and the spacer keeps the height
        // set in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4以上才开启,设置透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //获取状态栏高度
            ViewGroup.LayoutParams params = mStatebar.getLayoutParams();
            // The window now draws under the translucent status bar, so the spacer takes exactly
            // the status-bar height to push the toolbar below it.
            params.height = ScreenUtils.getStatusHeight(this);
            mStatebar.setLayoutParams(params);
        }
    }

    public void initToolbar() {
        mToolbar = (FrameLayout) findViewById(R.id.toolbar);
        mTxtTitle = (TextView) findViewById(R.id.txt_title);
        mTxtLeft = (TextView) findViewById(R.id.txt_left);
        mTxtEnd0 = (TextView) findViewById(R.id.txt_end0);
        mTxtEnd1 = (TextView) findViewById(R.id.txt_end1);
        //设置返回item
        Drawable drawable = getResources().getDrawable(R.drawable.pic_black_back_bg);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size. Every icon setter below repeats this step.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTxtLeft.setCompoundDrawables(drawable, null, null, null);
        // This is the default back action; setToolLeftClick replaces this listener.
        mTxtLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void setToolbarTitle(String title) {
        mTxtTitle.setText(title);
    }

    public void setStatebarShow(boolean isShow) {
        // GONE, not INVISIBLE, so the space the bar took collapses as well.
        mStatebar.setVisibility(isShow == true ? View.VISIBLE : View.GONE);
    }

    public void setToolebarShow(boolean isShow) {
        mToolbar.setVisibility(isShow == true ? View.VISIBLE : View.GONE);
    }

    public void setToolTitleClick(Object titleTxt, View.OnClickListener listener) {
        // A String is taken as text and an Integer as a drawable resource id. Any other type, or a
        // null listener, leaves the title untouched.
        if (titleTxt instanceof String && listener != null) {
            mTxtTitle.setText(String.valueOf(titleTxt));
            mTxtTitle.setOnClickListener(listener);
        } else if (titleTxt instanceof Integer && listener != null) {
            //设置右边图标
            Drawable drawable = getResources().getDrawable((Integer) titleTxt);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The icon goes to the right of the existing title text, 5 dp away from it.
            mTxtTitle.setCompoundDrawables(null, null, drawable, null);
            mTxtTitle.setCompoundDrawablePadding(CommonUtils.dip2px(mContext, 5));
            mTxtTitle.setOnClickListener(listener);
        }
    }

    public void setToolLeftClick(Object leftTxt, View.OnClickListener listener) {
        // Follows the same rules as the title setter. An icon replaces the default back arrow, and
        // the listener replaces onBackPressed.
        if (leftTxt instanceof String && listener != null) {
            mTxtLeft.setText(String.valueOf(leftTxt));
            mTxtLeft.setOnClickListener(listener);
        } else if (leftTxt instanceof Integer && listener != null) {
            //设置左边图标
            Drawable drawable = getResources().getDrawable((Integer) leftTxt);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTxtLeft.setCompoundDrawables(drawable, null, null, null);
            mTxtLeft.setOnClickListener(listener);
        }
    }

    public void setToolRightClick(Object moreTxt, View.OnClickListener listener) {
        // Controls mTxtEnd0, while setToolFirstClick does the same for mTxtEnd1. An icon is placed
        // on the left side of that TextView.
        if (moreTxt instanceof String && listener != null) {
            mTxtEnd0.setText((String) moreTxt);
            mTxtEnd0.setOnClickListener(listener);
        } else if (moreTxt instanceof Integer && listener != null) {
            //右边图片
            Drawable drawable = getResources().getDrawable((Integer) moreTxt);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTxtEnd0.setCompoundDrawables(drawable, null, null, null);
            mTxtEnd0.setOnClickListener(listener);
        }
    }

    public void setToolFirstClick(Object moreTxt, View.OnClickListener listener) {
        if (moreTxt instanceof String && listener != null) {
            mTxtEnd1.setText((String) moreTxt);
            mTxtEnd1.setOnClickListener(listener);
        } else if (moreTxt instanceof Integer && listener != null) {
            //右边图片
            Drawable drawable = getResources().getDrawable((Integer) moreTxt);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTxtEnd1.setCompoundDrawables(drawable, null, null, null);
            mTxtEnd1.setOnClickListener(listener);
        }
    }

    //Dialog显示
    public void showLoading(String msg) {
        // Each show method below creates the dialog lazily in the same way, so all of them drive
        // one shared dialog.
        if (mLoadingDialog == null)
            mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.showLoading(msg);
    }

    public void showLogining() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.showLogining();
    }

    public void dismissLoading() {
        // Does nothing before any dialog exists, or when the dialog is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showSuccess(String msg) {
        if (mLoadingDialog == null)
            mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.showSuccess(msg);
    }

    public void showWarning(String msg) {
        if (mLoadingDialog == null)
            mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.showWarning(msg);
    }

    public void showToast(String msg) {
        // Using the application context keeps the toast from referring to this activity.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        // After super, initCurrentData reloads data on every resume. That includes the first
        // resume right after onCreate and each return from another screen, such as login.
        super.onResume();
        //恢复时,添加数据
        initCurrentData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 判断用户是否登录
     */
    public boolean isLoginBase() {
        // Counts as logged in when any non-null object is stored under "userInfo"; its contents
        // are not checked.
        return SpUtils.getmSpUtils(mContext).getObjectByInput("userInfo") == null ? false : true;
    }

    //获取布局文件
    protected abstract int getViewId();

    /**
     * Called last in onCreate, after content binding and bar setup, and before the first load in
     * onResume.
     */
    protected abstract void initView(Bundle savedInstanceState);
}
