// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh) SmartRefreshLayout, written from the app's calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one scrolling child (its first child). Pulling down while the child is at its top, or
 * autoRefresh(), starts a refresh; scrolling the child to its end starts a load-more. Each runs
 * once until its finish call; finishLoadMoreWithNoMoreData stops load-more until the next refresh.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private View mHeader;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private final int mTouchSlop;
    private final int mPullDistance;
    private float mDownY;
    private boolean mPulling;

    private final RecyclerView.OnScrollListener mRecyclerScroll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            checkLoadMore();
        }
    };

    private final AbsListView.OnScrollListener mListScroll = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            checkLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = (View) header;
        // The library's header slides down with the finger and animates back; here it is only
        // switched between GONE and VISIBLE with the refreshing flag, with no motion.
        mHeader.setVisibility(mRefreshing ? VISIBLE : GONE);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    /** Starts a refresh now; false when one is already running. */
    public boolean autoRefresh() {
        if (mRefreshing) {
            return false;
        }
        mRefreshing = true;
        mNoMoreData = false;
        if (mHeader != null) {
            mHeader.setVisibility(VISIBLE);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        if (mHeader != null) {
            mHeader.setVisibility(GONE);
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        return this;
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeader) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private static boolean canScroll(View v, int direction) {
        if (v instanceof AbsListView) {
            return ((AbsListView) v).canScrollList(direction);
        }
        return v.canScrollVertically(direction);
    }

    /**
     * Starts a load-more when the child has been scrolled and can scroll no further down. The
     * listener runs after the child's scroll or layout pass that noticed it.
     */
    private void checkLoadMore() {
        View content = getContent();
        // The library also shows a load-more footer under the list; this stub has none, so a
        // load-more runs with nothing drawn for it.
        if (content == null || mLoadMoreListener == null || mLoading || mRefreshing || mNoMoreData
                || !isShown() || canScroll(content, 1) || !canScroll(content, -1)) {
            return;
        }
        mLoading = true;
        post(() -> mLoadMoreListener.onLoadMore(this));
    }

    /** Watches the child list's scrolling (a RecyclerView or a ListView/GridView). */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View content = getContent();
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).removeOnScrollListener(mRecyclerScroll);
            ((RecyclerView) content).addOnScrollListener(mRecyclerScroll);
        } else if (content instanceof AbsListView) {
            ((AbsListView) content).setOnScrollListener(mListScroll);
        }
    }

    /** A downward drag while the child is at its top becomes a pull. */
    private boolean startsPull(MotionEvent ev) {
        View content = getContent();
        return !mRefreshing && mRefreshListener != null && ev.getY() - mDownY > mTouchSlop
                && (content == null || !canScroll(content, -1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsPull(ev)) {
            mPulling = true;
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                return mRefreshListener != null;
            case MotionEvent.ACTION_MOVE:
                if (!mPulling && startsPull(ev)) {
                    mPulling = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                // The library moves the header and content with the finger during the pull; here
                // nothing moves, and only the distance at release decides whether a refresh
                // starts.
                if (mPulling && ev.getY() - mDownY >= mPullDistance) {
                    autoRefresh();
                }
                mPulling = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
