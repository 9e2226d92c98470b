/*
 * Base fragment that wraps each subclass layout in a shared shell: a status-bar spacer, a toolbar
 * and a MyStateLayout in which state 0 is loading, 1 error, 2 empty, 3 login and 4 the subclass
 * content. onCreateView builds this shell once and then reuses it. It binds ButterKnife to the
 * content view, then calls initStatebar, initToolbar and the subclass initView in that order.
 * initCurrentData runs on resume and whenever the fragment is unhidden, and by default only shows
 * the loading state; subclasses can override it to load data and then call one of the
 * show*StateLayout methods. A single LoadingDialog, created on first use, serves all the dialog
 * helpers.
 */
package com.belsatec.user.refreshview.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach by casting the context, so the host must be an AppCompatActivity or the cast
     * throws ClassCastException; the toolbar, dialog and toast helpers all use it.
     */
    protected AppCompatActivity mContext;
    protected LayoutInflater mInflater;
    /**
     * Kept for the fragment's lifetime: once inflated, later onCreateView calls return this same
     * shell without repeating setup or initView.
     */
    private View mRootView;
    /**
     * 状态栏
     */
    private FrameLayout mStatebar;
    /**
     * 导航栏
     */
    private FrameLayout mToolbar;
    /**
     * 标题
     */
    private TextView mTxtTitle;
    /**
     * 左侧按钮
     */
    private TextView mTxtLeft;
    /**
     * 右侧按钮
     */
    protected TextView mTxtEnd0, mTxtEnd1;
    /**
     * 状态视图
     */
    private MyStateLayout mStateView;
    /**
     * 刷新加载dialog
     */
    private LoadingDialog mLoadingDialog = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        // Guards the one-time setup, so a rebuilt fragment view reuses the cached root, its
        // bindings and its current state.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_base, container, false);
            //状态视图
            mStateView = mRootView.findViewById(R.id.state_view);
            // A zero id skips registering a content layout for state 4.
            if (getViewId() != 0) {
                mStateView.addStatLayout(4, getViewId());
            }
            // ButterKnife binds against the content view only, so the subclass's @BindView ids
            // must live in its own layout, not in the shell's toolbar or status bar.
            View view = mStateView.getStateView(4);
            ButterKnife.bind(this, view);
            //状态栏
            initStatebar();
            //导航栏
            initToolbar();
            // Runs last, so the subclass can already use bound views and the toolbar setters
            // inside initView.
            initView(savedInstanceState);
        }
        return mRootView;
    }

    /**
     * 获取视图
     *
     * @return
     */
    protected abstract int getViewId();


    /**
     * 必须重写的方法
     *
     * @param savedInstanceState
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 初始化当前数据
     */
    protected void initCurrentData() {
        //请求中
        showLodingStateLayout();
    }

    /**
     * 显示请求中view
     */
    protected void showLodingStateLayout() {
        // Once state 4 is showing, none of the show*StateLayout calls switch away from it; for
        // example, a refresh that fails after content has loaded keeps the content on screen.
        if (mStateView.getCurrentState() != 4) {
            mStateView.showStateView(0);
        }
    }

    //  ----------加载成功
    protected void showSuccessStateLayout() {
        // Moves to the content state from any of the other states.
        int currentState = mStateView.getCurrentState();
        if (currentState != 4) {
            mStateView.showStateView(4);
        }
    }

    //  ----------加载失败
    protected void showErrorStateLayout() {
        if (mStateView.getCurrentState() != 4) {
            mStateView.showStateView(1);
        }
        // Tapping the error text reruns initCurrentData, which shows loading again; each call sets
        // a fresh listener that replaces the previous one.
        View txt_error = mStateView.getStateView(1).findViewById(R.id.txt_error);
        txt_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCurrentData();
            }
        });
    }

    //  -----------------------  加载空

    protected void showEmptyStateLayout() {
        if (mStateView.getCurrentState() != 4) {
            mStateView.showStateView(2);
        }
    }

    //  -----------------------  加载需登陆
    protected void showLoginStateLayout() {
        if (mStateView.getCurrentState() != 4) {
            mStateView.showStateView(3);
        }
        // Tapping the login text opens LoginActivity; on return, onResume reloads because state 3
        // is still current.
        View txt_login = mStateView.getStateView(3).findViewById(R.id.txt_login);
        txt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.launchActivity(mContext, LoginActivity.class);
            }
        });
    }

    /**
     * 是否在登陆界面的判断
     *
     * @return
     */
    protected boolean isLoginStateLayout() {
        // State 3 is the view set by showLoginStateLayout; onResume checks it so the page reloads
        // even while hidden.
        return mStateView.getCurrentState() == 3;
    }

    /**
     * 初始化状态栏
     */
    private void initStatebar() {
        mStatebar = mRootView.findViewById(R.id.state_bar);
        // The spacer takes the measured status-bar height only on KITKAT and newer; on older
        // versions it keeps its height from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 动态添加一个状态栏大小的view占位
            ViewGroup.LayoutParams params = mStatebar.getLayoutParams();
            params.height = ScreenUtils.getStatusHeight(mContext);
            mStatebar.setLayoutParams(params);
        }
    }

    /**
     * 初始化通用的TOolBar
     */
    public void initToolbar() {
        // These lookups feed every setter below, so the setters work only after onCreateView has
        // run.
        mToolbar = mRootView.findViewById(R.id.toolbar);
        mTxtTitle = mRootView.findViewById(R.id.txt_title);
        mTxtLeft = mRootView.findViewById(R.id.txt_left);
        //右侧 两个
        mTxtEnd0 = mRootView.findViewById(R.id.txt_end0);
        mTxtEnd1 = mRootView.findViewById(R.id.txt_end1);
    }

    /**
     * 设置toolbar的标题
     *
     * @param titleString
     */
    public void setToolbarTitle(String titleString) {
        mTxtTitle.setText(titleString);
    }


    /**
     * 设置状态栏是否显示
     *
     * @param isShow
     */
    public void setStatebarShow(boolean isShow) {
        mStatebar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置ToolBar是否显示
     *
     * @param isShow
     */
    public void setToolebarShow(boolean isShow) {
        mToolbar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置标题
     */

    public void setToolTitleClick(Object titleTxt, View.OnClickListener titleClickListener) {

        // A String sets the text and an Integer is used as a drawable resource id shown right of
        // the title with 5dp padding; any other type, or a null listener, leaves the title
        // unchanged.
        if (titleTxt instanceof String && titleClickListener != null) {
            mTxtTitle.setText((String) titleTxt);
            mTxtTitle.setOnClickListener(titleClickListener);
        } else if (titleTxt instanceof Integer && titleClickListener != null) {
            Drawable drawable = getResources().getDrawable((int) titleTxt);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // setCompoundDrawables draws with whatever bounds the drawable already has, which is
            // why they were set to its minimum width and height first.
            mTxtTitle.setCompoundDrawables(null, null, drawable, null);
            mTxtTitle.setCompoundDrawablePadding(CommonUtils.dip2px(mContext, 5));
            mTxtTitle.setOnClickListener(titleClickListener);
        }
    }

    /**
     * 设置toolbar左部点击
     *
     * @param leftTxt
     * @param leftTxtClickListener
     */
    public void setToolLeftClick(Object leftTxt, View.OnClickListener leftTxtClickListener) {

        // Same String or Integer dispatch as the title, but the icon goes on the left edge with no
        // extra padding, and any existing text stays.
        if (leftTxt instanceof String && leftTxtClickListener != null) {
            mTxtLeft.setText((String) leftTxt);

            mTxtLeft.setOnClickListener(leftTxtClickListener);
        } else if (leftTxt instanceof Integer && leftTxtClickListener != null) {
            Drawable drawable = getResources().getDrawable((int) leftTxt);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTxtLeft.setCompoundDrawables(drawable, null, null, null);
            mTxtLeft.setOnClickListener(leftTxtClickListener);
        }
    }

    /**
     * 设置toolbar右边第一个view的点击事件
     *
     * @param moreTxt
     * @param moreTxtClickListener
     */
    public void setToolRightClick(Object moreTxt, View.OnClickListener moreTxtClickListener) {

        // Same dispatch, applied to mTxtEnd0 with the icon on its left side.
        if (moreTxt instanceof String && moreTxtClickListener != null) {
            mTxtEnd0.setText((String) moreTxt);
            mTxtEnd0.setOnClickListener(moreTxtClickListener);
        } else if (moreTxt instanceof Integer && moreTxtClickListener != null) {
            Drawable drawable = getResources().getDrawable((int) moreTxt);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTxtEnd0.setCompoundDrawables(drawable, null, null, null);
            mTxtEnd0.setOnClickListener(moreTxtClickListener);
        }
    }


    /**
     * 设置toolbar右边第二个view的点击事件
     *
     * @param moreTxt
     * @param moreTxtClickListener
     */
    public void setToolFirstClick(Object moreTxt, View.OnClickListener moreTxtClickListener) {

        // Same dispatch as setToolRightClick, applied to mTxtEnd1.
        if (moreTxt instanceof String && moreTxtClickListener != null) {
            mTxtEnd1.setText((String) moreTxt);
            mTxtEnd1.setOnClickListener(moreTxtClickListener);
        } else if (moreTxt instanceof Integer && moreTxtClickListener != null) {
            Drawable drawable = getResources().getDrawable((int) moreTxt);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTxtEnd1.setCompoundDrawables(drawable, null, null, null);
            mTxtEnd1.setOnClickListener(moreTxtClickListener);
        }
    }

    public void showLoading(String msg) {
        // Created on first use by any show helper and reused afterwards, so the loading,
        // showLogining, success and warning modes share one dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        mLoadingDialog.showLoading(msg);
    }

    public void showLogining() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        mLoadingDialog.showLogining();
    }

    public void dismissLoading() {
        // Does nothing if no dialog was ever created or it is not showing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showSuccess(String msg) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        mLoadingDialog.showSuccess(msg);
    }

    public void showWarning(String msg) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        mLoadingDialog.showWarning(msg);
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also reloads while the login view is showing, so returning from LoginActivity can
        // refresh the page. A shown fragment loads even when its host's window is not up yet (a
        // first launch or a recreated screen), which isVisible() would count as not visible.
        if (!isHidden() || isLoginStateLayout()) {
            initCurrentData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again after hide() gets no onResume, so the reload happens here
        // instead.
        if (!hidden) {
            initCurrentData();
        }
    }

    /**
     * 判断登录状态
     */
    public boolean isLoginBase() {
        // Logged in means SpUtils returns a stored userInfo object; a null lookup counts as logged
        // out.
        return SpUtils.getmSpUtils(mContext).getObjectByInput("userInfo") == null ? false : true;
    }
}
