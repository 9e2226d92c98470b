/*
 * Adds pull-to-refresh and load-more to a RecyclerView by driving two row views that setAdapter
 * passes to the LRecyclerAdapter: a header whose height follows the finger, and a footer that
 * shows loading, no-more or retry text. Touch events feed the header while the list is at its top,
 * and a release past the threshold calls the refresh listener; scrolling the last item row into
 * view calls the load-more listener. Both paths share the flags mRefreshing, mLoadingMore and
 * mNoMore, so each load has to be ended through refreshComplete, setNoMore or
 * setOnNetWorkErrorListener before another can start. An adapter observer shows or hides the
 * optional empty view.
 */
package com.belsatec.user.refreshview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belsatec.user.refreshview.interfaces.ILoadMoreFooter;
import com.belsatec.user.refreshview.interfaces.IRefreshHeader;
import com.belsatec.user.refreshview.interfaces.OnLoadMoreListener;
import com.belsatec.user.refreshview.interfaces.OnNetWorkErrorListener;
import com.belsatec.user.refreshview.interfaces.OnRefreshListener;

/**
 * RecyclerView with pull-to-refresh at the top and load-more at the end. Its header and footer
 * rows go into the LRecyclerAdapter given to setAdapter.
 */
public class LRecyclerView extends RecyclerView {
    // Finger travel is halved on the header.
    private static final float DRAG_RATE = 2f;

    /**
     * Built once per view, so a later setAdapter hands the same header and footer rows to the new
     * adapter.
     */
    private final ArrowRefreshHeader mRefreshHeader;
    private final LoadingFooter mLoadMoreFooter;
    private LRecyclerAdapter mWrapAdapter;
    private View mEmptyView;
    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    /**
     * Set on a successful release and cleared by refreshComplete; while true, canPull is false and
     * onScrolled asks for no more data.
     */
    private boolean mRefreshing;
    private boolean mLoadingMore;
    /**
     * Cleared by a new pull-to-refresh, so the first page after a refresh can load more again.
     */
    private boolean mNoMore;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    /**
     * -1 marks that no drag is under way; it holds the raw screen Y of the last event seen.
     */
    private float mLastY = -1;
    /**
     * Halved travel summed since ACTION_DOWN, handed to the header together with each step.
     */
    private float mSumMove;

    /**
     * Only count-changing callbacks are handled, and each one re-runs checkEmpty against the inner
     * adapter.
     */
    private final AdapterDataObserver mEmptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new ArrowRefreshHeader(context);
        mLoadMoreFooter = new LoadingFooter(context);
    }

    public void setAdapter(LRecyclerAdapter adapter) {
        // The previous adapter is detached from the observer, so its later changes no longer
        // toggle the empty view.
        if (mWrapAdapter != null) {
            mWrapAdapter.unregisterAdapterDataObserver(mEmptyObserver);
        }
        mWrapAdapter = adapter;
        // The header and footer rows are handed over before super.setAdapter, so they are already
        // in place when the RecyclerView first reads the adapter.
        adapter.setRefreshHeader(mRefreshHeader.getHeaderView());
        adapter.setFooterView(mLoadMoreFooter.getFootView());
        super.setAdapter(adapter);
        adapter.registerAdapterDataObserver(mEmptyObserver);
        // Applies the empty state at once instead of waiting for the first data change.
        checkEmpty();
    }

    /** Shown instead of the list while the wrapped adapter has no items; null for none. */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkEmpty();
    }

    public void setRefreshEnabled(boolean enabled) {
        // Read only through canPull at the next touch; a refresh that is already running is not
        // stopped.
        mRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        if (!enabled) {
            // Disabling also hides whatever the footer was showing.
            mLoadMoreFooter.onReset();
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** The footer offers a retry; tapping it loads again through the listener. */
    public void setOnNetWorkErrorListener(final OnNetWorkErrorListener listener) {
        // Runs before the enabled check, so a failed load always releases the flag, and scrolling
        // towards the end can then ask for more again.
        mLoadingMore = false;
        if (!mLoadMoreEnabled) {
            return;
        }
        mLoadMoreFooter.onNetWorkError(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading state is restored before reload, so scroll events that arrive during the
                // retry do not start a second load.
                mLoadingMore = true;
                mLoadMoreFooter.onLoading();
                listener.reload();
            }
        });
    }

    /**
     * Ends a running refresh or load-more. The callers decide the end of the data themselves
     * (setNoMore), so the page size is not needed here.
     */
    public void refreshComplete(int pageSize) {
        if (mRefreshing) {
            mRefreshing = false;
            // The header shows its complete state and is then reset at once, which collapses it to
            // zero height.
            mRefreshHeader.onComplete();
            mRefreshHeader.onReset();
        }
        if (mLoadingMore) {
            mLoadingMore = false;
            // A setNoMore(true) made during the load wins, so the footer keeps the no-more text
            // instead of going blank.
            if (mNoMore) {
                mLoadMoreFooter.onNoMore();
            } else {
                mLoadMoreFooter.onComplete();
            }
        }
    }

    /** With true, load-more stops firing until setNoMore(false) or a pull-to-refresh. */
    public void setNoMore(boolean noMore) {
        // Any load-more in progress counts as finished here, whatever the value.
        mLoadingMore = false;
        mNoMore = noMore;
        if (noMore) {
            mLoadMoreFooter.onNoMore();
        } else {
            mLoadMoreFooter.onReset();
        }
    }

    private void checkEmpty() {
        if (mEmptyView == null || mWrapAdapter == null) {
            return;
        }
        // Counts only the inner adapter's items, so header and footer rows never make the list
        // look filled.
        boolean empty = mWrapAdapter.getInnerAdapter().getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        // Added header views stay on screen above an empty list.
        setVisibility(empty && mWrapAdapter.getHeaderViewsCount() == 0 ? GONE : VISIBLE);
    }

    // The refresh header row is laid out only while the list is at its top.
    private boolean isOnTop() {
        return mRefreshHeader.getHeaderView().getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A child may have taken the down event, so the first event seen here starts the drag.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A real down event restarts the drag from zero.
                mLastY = ev.getRawY();
                mSumMove = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: raw Y going from 500 to 560 gives deltaY 30, so the header grows by 30
                // px.
                float deltaY = (ev.getRawY() - mLastY) / DRAG_RATE;
                mLastY = ev.getRawY();
                mSumMove += deltaY;
                if (canPull()) {
                    mRefreshHeader.onMove(deltaY, mSumMove);
                    // Once the header has any height, the move goes only to the header and is not
                    // passed to super, which keeps the list from scrolling at the same time.
                    if (mRefreshHeader.getVisibleHeight() > 0) {
                        // The header grows instead of the list scrolling.
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                // onRelease also shrinks the header back to zero when the pull stayed under the
                // threshold.
                if (canPull() && mRefreshHeader.onRelease()) {
                    mRefreshing = true;
                    // The load-more state starts over, because the refresh replaces the data that
                    // later pages would follow.
                    mNoMore = false;
                    mLoadingMore = false;
                    mLoadMoreFooter.onReset();
                    mRefreshListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean canPull() {
        return mRefreshEnabled && mRefreshListener != null && !mRefreshing && isOnTop();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Only a move towards the end, by the user or by code, can ask for more.
        if ((dx <= 0 && dy <= 0) || mLoadMoreListener == null || !mLoadMoreEnabled
                || mRefreshing || mLoadingMore || mNoMore) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        // Stays NO_POSITION for any other layout manager, so load-more then never fires.
        int last = NO_POSITION;
        if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            // Each span reports its own last visible position; the largest of them counts.
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
        }
        // The idle footer has no height, so the last item row in view means the end is reached.
        if (manager != null && last != NO_POSITION && last >= manager.getItemCount() - 2) {
            // Example: with 22 rows in the manager the footer is row 21, so row 20 in view fires;
            // setting the flag first blocks repeat calls from later scroll events until the load
            // is ended.
            mLoadingMore = true;
            mLoadMoreFooter.onLoading();
            mLoadMoreListener.onLoadMore();
        }
    }

    /**
     * Refresh header: a progress bar and a line of text whose height follows the pull.
     */
    private static class ArrowRefreshHeader extends LinearLayout implements IRefreshHeader {
        /**
         * Only this inner row changes height; the outer header wraps it, so the row's height in
         * the list follows the pull.
         */
        private final LinearLayout mContent;
        private final ProgressBar mProgress;
        private final TextView mText;
        // The pull needed to refresh, also the height kept while refreshing.
        private final int mRefreshHeight;
        /**
         * Moves from normal to prepared to refreshing to complete and back to normal through
         * onReset.
         */
        private int mState = STATE_NORMAL;

        ArrowRefreshHeader(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // 50 dp in pixels; at density 2 that is 100 px, both the pull needed and the height
            // kept while refreshing.
            mRefreshHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
            mContent = new LinearLayout(context);
            mContent.setGravity(Gravity.CENTER);
            mProgress = new ProgressBar(context);
            mProgress.setVisibility(GONE);
            mText = new TextView(context);
            mText.setText("下拉刷新");
            mContent.addView(mProgress, new LayoutParams(mRefreshHeight / 2, mRefreshHeight / 2));
            mContent.addView(mText);
            // Zero height at the start, so the header row takes no space until it is pulled.
            addView(mContent, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }

        private void setState(int state) {
            mState = state;
            // The progress bar shows only while refreshing.
            mProgress.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
            switch (state) {
                case STATE_PREPARED:
                    mText.setText("释放立即刷新");
                    break;
                case STATE_REFRESHING:
                    mText.setText("正在刷新...");
                    break;
                case STATE_COMPLETE:
                    mText.setText("刷新完成");
                    break;
                default:
                    mText.setText("下拉刷新");
                    break;
            }
        }

        private void setVisibleHeight(int height) {
            LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
            // Negative heights from an upward move clamp to 0.
            lp.height = Math.max(0, height);
            mContent.setLayoutParams(lp);
        }

        @Override
        public void onPrepare() {
            setState(STATE_PREPARED);
        }

        @Override
        public void onMove(float delta, float sumMove) {
            // An upward move on a hidden header is ignored, so only a downward pull can open it.
            if (getVisibleHeight() > 0 || delta > 0) {
                setVisibleHeight(getVisibleHeight() + (int) delta);
                // Only the states numbered no higher than STATE_PREPARED switch on the height, so
                // a header that is refreshing or complete keeps its text while being dragged.
                // Example: at 100 px threshold, 150 px makes it prepared and going back to 80 px
                // makes it normal again.
                if (mState <= STATE_PREPARED) {
                    setState(getVisibleHeight() > mRefreshHeight ? STATE_PREPARED : STATE_NORMAL);
                }
            }
        }

        @Override
        public boolean onRelease() {
            // A release counts only in the prepared state, which snaps the header to
            // mRefreshHeight.
            if (mState == STATE_PREPARED) {
                onRefreshing();
                return true;
            }
            setVisibleHeight(0);
            return false;
        }

        @Override
        public void onRefreshing() {
            setState(STATE_REFRESHING);
            setVisibleHeight(mRefreshHeight);
        }

        @Override
        public void onComplete() {
            setState(STATE_COMPLETE);
        }

        @Override
        public void onReset() {
            setVisibleHeight(0);
            setState(STATE_NORMAL);
        }

        @Override
        public int getVisibleHeight() {
            return mContent.getLayoutParams().height;
        }

        @Override
        public View getHeaderView() {
            return this;
        }
    }

    /**
     * Load-more footer: empty while idle, otherwise a progress bar or a line of text.
     */
    private static class LoadingFooter extends FrameLayout implements ILoadMoreFooter {
        private final LinearLayout mContent;
        private final ProgressBar mProgress;
        private final TextView mText;

        LoadingFooter(Context context) {
            super(context);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // 40 dp in pixels, the content height while anything is shown; the progress bar is a
            // square half that size.
            int height = (int) (40 * context.getResources().getDisplayMetrics().density);
            mContent = new LinearLayout(context);
            mContent.setGravity(Gravity.CENTER);
            mProgress = new ProgressBar(context);
            mText = new TextView(context);
            mContent.addView(mProgress, new LinearLayout.LayoutParams(height / 2, height / 2));
            mContent.addView(mText);
            addView(mContent, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            // Starts idle with its content gone, so the footer row has no height.
            onReset();
        }

        private void show(boolean progress, String text) {
            mContent.setVisibility(VISIBLE);
            mProgress.setVisibility(progress ? VISIBLE : GONE);
            mText.setText(text);
            // Each state change removes any retry listener, so only the error state is tappable.
            setOnClickListener(null);
            setClickable(false);
        }

        @Override
        public void onLoading() {
            show(true, "正在加载...");
        }

        @Override
        public void onNoMore() {
            show(false, "没有更多了");
        }

        @Override
        public void onReset() {
            show(false, "");
            // Gone rather than invisible, which is what gives the idle footer zero height.
            mContent.setVisibility(GONE);
        }

        @Override
        public void onComplete() {
            // A finished page leaves the footer as blank as the idle state.
            onReset();
        }

        void onNetWorkError(OnClickListener retry) {
            show(false, "网络不给力，点击重试");
            // Set after show, since show clears listeners.
            setOnClickListener(retry);
        }

        @Override
        public View getFootView() {
            return this;
        }
    }
}
