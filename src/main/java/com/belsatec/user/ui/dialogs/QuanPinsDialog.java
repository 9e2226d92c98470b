/*
 * Shows a bottom sheet of paged comments for one item, and lets the user post a comment or toggle
 * a like on a comment. Callers construct it, call build with the item id, and then show it; build
 * sets up the list and its refresh and load-more listeners, then fetches page one. mListBeen is
 * shared by the adapter and every network callback, and mCurrentPage holds the next page to
 * request. When mDataBean is null, initCurrentData restarts from page one. Callbacks that arrive
 * while the dialog is not showing are ignored, so show must follow build before the first response
 * lands.
 */
package com.belsatec.user.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.adapter.QuanPinsAdapter;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.QuanPinsBean;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.LRecyclerAdapter;
import com.belsatec.user.refreshview.LRecyclerView;
import com.belsatec.user.refreshview.decoration.DividerDecoration;
import com.belsatec.user.refreshview.interfaces.OnLoadMoreListener;
import com.belsatec.user.refreshview.interfaces.OnNetWorkErrorListener;
import com.belsatec.user.refreshview.interfaces.OnRefreshListener;
import com.belsatec.user.ui.activitys.LoginActivity;
import com.belsatec.user.ui.fragments.QuanMineActivity;
import com.belsatec.user.ui.view.ClearEditText;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.CommonUtils;
import com.belsatec.user.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuanPinsDialog extends Dialog {

    @BindView(R.id.tv_quan_main)
    TextView mTvQuanMain;
    @BindView(R.id.et_quan_memo)
    ClearEditText mEtQuanMemo;
    @BindView(R.id.lv_list_view)
    LRecyclerView mLvListView;
    @BindView(R.id.ll_list_none)
    LinearLayout mLlListNone;

    private StaggeredGridLayoutManager mManager;
    private QuanPinsAdapter mListAdapter;
    private LRecyclerAdapter mBaseAdapter;
    /**
     * Backing list shared with QuanPinsAdapter. Callbacks change it in place and then notify both
     * adapters, so it is never replaced by a new list.
     */
    private List<QuanPinsBean.ListBean> mListBeen = new ArrayList<>();
    /**
     * Next page number to request. It starts at 1 and grows only after a page returns rows.
     */
    private int mCurrentPage = 1;
    /**
     * Assumed page size. It decides whether another page may exist and is also passed to
     * refreshComplete.
     */
    private int mTotleCount = 10;
    private Context mContext;
    /**
     * Last successful list response. While it is null, the next initCurrentData call reloads from
     * the first page.
     */
    public QuanPinsBean mDataBean;
    /**
     * Id of the item whose comments are shown. It is sent with the list request and the
     * add-comment request.
     */
    private String mMarkIdId;

    /**
     * Delegates to the two-argument constructor, which does all window and view setup.
     */
    public QuanPinsDialog(Context context) {
        this(context, 0);
        this.mContext = context;
    }

    public QuanPinsDialog(Context context, int theme) {
        super(context, R.style.BottomDialogStyle);
        this.mContext = context;
        // The view is inflated with no parent and bound with ButterKnife, so the @BindView fields
        // and both click handlers are ready before build runs.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_quan_pins, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        final Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        final WindowManager.LayoutParams params = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // The dialog spans the full screen width and 60% of the height, so a 1080x1920 screen
        // gives 1080x1152. The bottom gravity above pins it to the lower edge.
        params.width = (int) (d.widthPixels * 1.0);
        params.height = (int) (d.heightPixels * 0.6);
        dialogWindow.setAttributes(params);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Call once, before show. The list adapter must exist before the listeners and the first
     * request use it. Returns this for chaining.
     */
    public QuanPinsDialog build(String id) {
        this.mMarkIdId = id;

        initRecyclerView();
        initListener();
        initCurrentData();
        return this;
    }

    private void initListener() {
        mLvListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the cached response is what lets initCurrentData reset to page one and
                // fetch again.
                mDataBean = null;
                initCurrentData();
            }
        });

        mLvListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A further page is requested only if every page so far came back full. With 10
                // per page: if page 1 returned 10 rows, mCurrentPage is 2 and 10 == (2-1)*10, so
                // page 2 is fetched. If page 1 returned 7 rows, 7 != 10 and paging stops.
                if (mListBeen.size() == (mCurrentPage - 1) * mTotleCount) {
                    initQuanListData();
                } else {
                    mLvListView.setNoMore(true);
                }
            }
        });
    }

    private void initRecyclerView() {
        // A one-column vertical staggered grid, which lays rows out like a plain list.
        mManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mListAdapter = new QuanPinsAdapter(mContext, mListBeen);
        mLvListView.setLayoutManager(mManager);
        // LRecyclerAdapter wraps the item adapter, so both must be notified after every change to
        // mListBeen.
        mBaseAdapter = new LRecyclerAdapter(mListAdapter);
        mLvListView.setAdapter(mBaseAdapter);

        int color = ContextCompat.getColor(mContext, R.color.deep_line);
        int height = CommonUtils.dip2px(mContext, 0.5f);
        DividerDecoration divider = new DividerDecoration(color, height);
        // A 0.5dp divider is drawn between comments only, not after the last one and not around
        // the header or footer.
        divider.setDrawLastItem(false);
        divider.setDrawHeaderFooter(false);
        mLvListView.addItemDecoration(divider);
        mLvListView.setRefreshEnabled(true);
        mLvListView.setLoadMoreEnabled(true);
        // Shown in place of the list while it has no rows.
        mLvListView.setEmptyView(mLlListNone);

        //item内头像、昵称、点赞的点击
        mListAdapter.setOnLookClickListener(new QuanPinsAdapter.OnLookClickListener() {
            @Override
            public void onLookClick(View view, int position) {
                // position indexes mListBeen directly. This holds because the item adapter was
                // built on this same list.
                QuanPinsBean.ListBean listBean = mListBeen.get(position);
                switch (view.getId()) {
                    case R.id.iv_pins_head:
                    case R.id.tv_pins_name:
                        //打开用户主页
                        ActivityUtils.launchActivity(mContext, QuanMineActivity.class, "user_id", listBean.getUser().getId());
                        break;
                    // The like icon and the like count both send the same toggle request with the
                    // comment's id.
                    case R.id.iv_pins_zans:
                    case R.id.tv_pins_zans:
                        //点赞评论
                        initQuanLikeDate(listBean.getId());
                        break;
                }
            }
        });
    }

    /**
     * Does nothing while a response is cached, so callers set mDataBean to null first. Otherwise
     * it rewinds to page one, re-enables load-more and fetches.
     */
    protected void initCurrentData() {
        if (mDataBean == null) {
            mCurrentPage = 1;
            mLvListView.setNoMore(false);
            //加载第一页
            initQuanListData();
        }
    }

    private void initQuanListData() {
        HashMap<String, String> hashMaps = new HashMap<>();
        // Requests page mCurrentPage for the current item. The page number is sent as a string.
        hashMaps.put("id", mMarkIdId);
        hashMaps.put("page", mCurrentPage + "");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).commentList(hashMaps).enqueue(new Callback<BaseResponse<QuanPinsBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<QuanPinsBean>> call, Response<BaseResponse<QuanPinsBean>> response) {
                if (this != null && QuanPinsDialog.this.isShowing()) {
                    // Ends the refresh or load-more indicator on every response, whether or not it
                    // carries data.
                    mLvListView.refreshComplete(mTotleCount);
                    if (response == null || response.body() == null) {
                        showToast("网络异常：请检查网络连接");
                    } else if (response.body().getCode() == 200 && response.body().getData() != null) {
                        QuanPinsBean dataBean = response.body().getData();
                        mDataBean = dataBean;
                        List<QuanPinsBean.ListBean> listBeen = dataBean.getList();
                        // Page one replaces the list instead of appending to it, so a refresh does
                        // not duplicate rows.
                        if (mCurrentPage == 1) {
                            mListBeen.clear();
                        }
                        // The page number only advances when rows arrive, so an empty page leaves
                        // it in place and paging is turned off here.
                        if (listBeen != null && listBeen.size() != 0) {
                            mListBeen.addAll(listBeen);
                            mCurrentPage++;
                        } else {
                            mLvListView.setNoMore(true);
                        }

                        // The header counts the comments loaded so far, not a total from the
                        // server.
                        mTvQuanMain.setText("评论 "+mListBeen.size());
                        mListAdapter.notifyDataSetChanged();
                        mBaseAdapter.notifyDataSetChanged();
                    } else {
                        // Any other code, or code 200 with no data, shows the server's message.
                        showToast(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<QuanPinsBean>> call, Throwable t) {
                if (this != null && QuanPinsDialog.this.isShowing()) {
                    showToast("请求异常：" + t.getMessage());
                    mLvListView.refreshComplete(mTotleCount);

                    // After a failure, the list's network-error retry calls initQuanListData again
                    // with mCurrentPage unchanged, so the same page is requested again.
                    mLvListView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {
                            initQuanListData();
                        }
                    });
                }
            }
        });
    }

    /**
     * The back icon closes the dialog, and the done text posts the typed comment.
     */
    @OnClick({R.id.iv_quan_back, R.id.tv_quan_done})
    public void onTextClick(View view) {
        switch (view.getId()) {
            case R.id.iv_quan_back:
                dismiss();
                break;
            case R.id.tv_quan_done:
                initQuanPinsDate();
                break;
        }
    }

    private void initQuanPinsDate() {
        // An empty comment is not sent. The field's hint is shown as the prompt instead.
        if (StringUtils.isNull(mEtQuanMemo.getValue())) {
            showToast(mEtQuanMemo.getHint().toString());
        } else {
            HashMap<String, String> hashMaps = new HashMap<>();
            hashMaps.put("id", mMarkIdId);
            hashMaps.put("content", mEtQuanMemo.getValue());
            // Posts the comment against mMarkIdId with the fixed type moment.
            hashMaps.put("type", "moment");
            BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).addComment(hashMaps).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    if (this != null && QuanPinsDialog.this.isShowing()) {
                        if (response == null || response.body() == null) {
                            showToast("网络异常：请检查网络连接");
                        } else if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                            ActivityUtils.launchActivity(mContext, LoginActivity.class);
                        } else if (response.body().getCode() == 200) {
                            showToast(response.body().getMessage());
                            // On success the input is cleared, the keyboard hidden and the list
                            // reloaded from page one, so the new comment shows up.
                            mEtQuanMemo.setValue("");
                            hideSoftInput(mContext, mEtQuanMemo);
                            mDataBean = null;
                            initCurrentData();
                        } else {
                            showToast(response.body().getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    if (this != null && QuanPinsDialog.this.isShowing()) {
                        showToast("请求异常：" + t.getMessage());
                    }
                }
            });
        }
    }

    /**
     * 点赞 & 取消点赞
     */
    private void initQuanLikeDate(final String id) {
        HashMap<String, String> hashMaps = new HashMap<>();
        hashMaps.put("id", id);
        // The same request both likes and unlikes. The reply only reports success, and the local
        // state is flipped below.
        hashMaps.put("action", "like");
        hashMaps.put("type", "comment");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).markLike(hashMaps).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (this != null && QuanPinsDialog.this.isShowing()) {
                    if (response == null || response.body() == null) {
                        showToast("网络异常：请检查网络连接");
                    } else if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                        ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    } else if (response.body().getCode() == 200) {
                        // Every row with a matching id is toggled. A null is_like means not liked,
                        // so the row gets a placeholder marker and its count rises by one;
                        // otherwise the marker is cleared and the count drops by one. For example,
                        // liking turns "4" into "5". The count must parse as an integer.
                        for (QuanPinsBean.ListBean listBean : mListBeen) {
                            if (StringUtils.isEqual(listBean.getId(), id)) {
                                if (listBean.getIs_like() == null) {
                                    listBean.setIs_like(new Object());
                                    int like_nums = Integer.valueOf(listBean.getLike()) + 1;
                                    listBean.setLike(String.valueOf(like_nums));
                                } else {
                                    listBean.setIs_like(null);
                                    int like_nums = Integer.valueOf(listBean.getLike()) - 1;
                                    listBean.setLike(String.valueOf(like_nums));
                                }
                            }
                        }
                        // Both adapters are refreshed so the wrapped list redraws the new like
                        // state.
                        mListAdapter.notifyDataSetChanged();
                        mBaseAdapter.notifyDataSetChanged();

                    } else {
                        showToast(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (this != null && QuanPinsDialog.this.isShowing()) {
                    showToast("请求异常：" + t.getMessage());
                }
            }
        });
    }

    private void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput(Context mContext, View view) {
        // Hides the keyboard tied to the field's window. A null view is skipped.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
