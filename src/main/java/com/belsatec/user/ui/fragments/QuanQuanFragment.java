/*
 * Shows a paged, pull-to-refresh list of posts for one category, fetched with Retrofit into
 * mListBeen, which the inner list adapter and its wrapping adapter both read. A refresh goes
 * through initCurrentData and starts again at page 1. Load-more asks for mCurrentPage only while
 * every page so far came back full. Logged-out users are served by the markList endpoint and
 * logged-in users by markPost. When mPosition is "0", a horizontal header row of followed users is
 * added and filled by a separate request. Item taps need login, then open a detail screen by item
 * type, a user page, or a delete confirmation that removes the item once the server agrees.
 */
package com.belsatec.user.ui.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.QuanHeadAdapter;
import com.belsatec.user.adapter.QuanListAdapter;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.QuanGuanBean;
import com.belsatec.user.model.QuanListBean;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.LRecyclerAdapter;
import com.belsatec.user.refreshview.LRecyclerView;
import com.belsatec.user.refreshview.base.BaseFragment;
import com.belsatec.user.refreshview.decoration.DividerDecoration;
import com.belsatec.user.refreshview.decoration.SpaceDecoration;
import com.belsatec.user.refreshview.interfaces.OnLoadMoreListener;
import com.belsatec.user.refreshview.interfaces.OnNetWorkErrorListener;
import com.belsatec.user.refreshview.interfaces.OnRefreshListener;
import com.belsatec.user.ui.activitys.LoginActivity;
import com.belsatec.user.ui.activitys.PhotoViewActivity;
import com.belsatec.user.ui.activitys.QuanAsk1Activity;
import com.belsatec.user.ui.activitys.QuanAtinfoActivity;
import com.belsatec.user.ui.activitys.VideoPlayActivity;
import com.belsatec.user.ui.dialogs.TipDialog;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.CommonUtils;
import com.belsatec.user.utils.SPUtils2;
import com.belsatec.user.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuanQuanFragment extends BaseFragment {
    @BindView(R.id.lv_list_view)
    LRecyclerView mLvListView;
    @BindView(R.id.ll_list_none)
    LinearLayout mLlListNone;

    private QuanHeadAdapter mHeadAdapter;
    private StaggeredGridLayoutManager mManager;
    private QuanListAdapter mListAdapter;
    private LRecyclerAdapter mBaseAdapter;
    /**
     * Backing list handed by reference to QuanListAdapter; response callbacks change it in place
     * and then notify both adapters.
     */
    private List<QuanListBean.ListBean> mListBeen = new ArrayList<>();
    /**
     * Next page to request, counting from 1; it moves on only after a non-empty page arrives, so a
     * failed or empty request asks for the same page again.
     */
    private int mCurrentPage = 1;
    /**
     * Page size used by the load-more check; also passed to refreshComplete.
     */
    private int mTotleCount = 10;
    /**
     * Followed users for the header row, handed by reference to QuanHeadAdapter.
     */
    private List<QuanGuanBean.ListBean> mHeadBeen = new ArrayList<>();
    /**
     * Assigned only when mPosition is "0", and must be set before initRecyclerHead runs.
     */
    private RecyclerView mLvListHead;
    /**
     * Sent as cate_id; in initQuanShanDate the value "answer" selects type comment and any other
     * value selects moment.
     */
    private String mMarkType;
    /**
     * Tab index kept as a string; "0" turns on the followed-users header and its request.
     */
    private String mPosition;
    /**
     * Last successful list response; initCurrentData loads only while this is null, so a loaded
     * fragment does not fetch again until a refresh clears it.
     */
    public QuanListBean mDataBean;

    /**
     * The fields are set directly and also kept in arguments, so mPosition and mMarkType survive
     * if the system recreates this fragment.
     */
    public static QuanQuanFragment newInstance(int position, String status) {
        QuanQuanFragment fragment = new QuanQuanFragment();
        fragment.mPosition = String.valueOf(position);
        fragment.mMarkType = status;
        Bundle args = new Bundle();
        args.putString("position", fragment.mPosition);
        args.putString("mark_type", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mPosition = args.getString("position");
            mMarkType = args.getString("mark_type");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_quan_quan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setStatebarShow(false);
        setToolebarShow(false);
        //进行初始化统一的属性设置
        initRecyclerView();
        initListener();
    }

    private void initListener() {
        // Clearing mDataBean lets initCurrentData pass its null check and reload from page 1.
        mLvListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mDataBean = null;
                initCurrentData();
            }
        });
        mLvListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads more only if every earlier page was full. After two full pages
                // mCurrentPage is 3 and the list holds (3-1)*10 = 20 items, so page 3 is fetched.
                // If the second page had 7 items the size is 17 and load-more stops.
                if (mListBeen.size() == (mCurrentPage - 1) * mTotleCount) {
                    // The endpoint is chosen by login state, the same way initCurrentData chooses
                    // it.
                    if (!isLoginBase()) {
                        initMarkListData();
                    } else {
                        initMarkPostData();
                    }
                } else {
                    mLvListView.setNoMore(true);
                }
            }
        });
    }

    private void initRecyclerView() {
        // A one-column vertical staggered grid, which lays items out as a single vertical list.
        mManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mListAdapter = new QuanListAdapter(mContext, mListBeen);
        mLvListView.setLayoutManager(mManager);
        // The view shows the LRecyclerAdapter wrapper, which also holds the header view; after
        // data changes, both it and the inner adapter are notified.
        mBaseAdapter = new LRecyclerAdapter(mListAdapter);
        mLvListView.setAdapter(mBaseAdapter);

        // 10dp gaps in color_bg between items, drawn neither after the last item nor around
        // headers and footers.
        int colorRed = ContextCompat.getColor(mContext, R.color.color_bg);
        int sizeRed = CommonUtils.dip2px(mContext, 10);
        DividerDecoration divider = new DividerDecoration(colorRed, sizeRed);
        divider.setDrawLastItem(false);
        divider.setDrawHeaderFooter(false);
        mLvListView.addItemDecoration(divider);

        // Only the first tab gets the followed-users header; this needs mBaseAdapter to exist
        // already.
        if (StringUtils.isEqual(mPosition, "0")) {
            // The header is inflated with no parent; its inner RecyclerView is kept for
            // initRecyclerHead.
            View headView = LayoutInflater.from(mContext).inflate(R.layout.layout_quan_head, null);
            mLvListHead = headView.findViewById(R.id.lv_list_head);
            mBaseAdapter.addHeaderView(headView);
            initRecyclerHead();
        }

        mLvListView.setRefreshEnabled(true);
        mLvListView.setLoadMoreEnabled(true);
        mLvListView.setEmptyView(mLlListNone);
        // Clicks first require login; otherwise the clicked child view's id picks the action, and
        // position indexes mListBeen.
        mListAdapter.setOnLookClickListener(new QuanListAdapter.OnLookClickListener() {
            @Override
            public void onLookClick(View itemView, int position) {
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                } else {
                    QuanListBean.ListBean listBean = mListBeen.get(position);
                    switch (itemView.getId()) {
                        case R.id.ll_root_view:
                            // The type picks the detail screen, each given the item id as mark_id;
                            // type values other than 1 to 4 do nothing.
                            int type = listBean.getType();
                            switch (type) {
                                case 1:
                                    ActivityUtils.launchActivity(mContext, QuanAtinfoActivity.class, "mark_id", listBean.getId());
                                    break;
                                case 2:
                                    ActivityUtils.launchActivity(mContext, PhotoViewActivity.class, "mark_id", listBean.getId());
                                    break;
                                case 3:
                                    ActivityUtils.launchActivity(mContext, VideoPlayActivity.class, "mark_id", listBean.getId());
                                    break;
                                case 4:
                                    // Type 4 also stores the title under mark_asks before opening
                                    // QuanAsk1Activity.
                                    SPUtils2.saveString(mContext, "mark_asks", listBean.getTitle());
                                    ActivityUtils.launchActivity(mContext, QuanAsk1Activity.class, "mark_id", listBean.getId());
                                    break;
                            }
                            break;
                        case R.id.tv_home_name:
                        case R.id.iv_home_head:
                            // Name and avatar both open the author's page by the author's user id.
                            ActivityUtils.launchActivity(mContext, QuanMineActivity.class, "user_id", listBean.getUser().getId());
                            break;
                        case R.id.iv_home_more:
                            // Delete asks for confirmation; the dialog is dismissed on either
                            // choice and only ok = true sends the request.
                            TipDialog mTipDialog = new TipDialog(mContext);
                            mTipDialog.setLeft(true, "取消");
                            mTipDialog.setRight(true, "删除");
                            mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                                @Override
                                public void onClickTextBySelect(boolean ok) {
                                    mTipDialog.dismiss();
                                    if (ok) {
                                        initQuanShanDate(listBean.getId(), position);
                                    }
                                }
                            });
                            mTipDialog.showTip("删除此条动态？");
                            break;
                    }
                }
            }
        });
    }

    /**
     * Builds the header row as a one-row horizontal staggered grid of followed users with 15dp
     * spacing, including the start and edge sides.
     */
    private void initRecyclerHead() {
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        mHeadAdapter = new QuanHeadAdapter(mContext, mHeadBeen);
        mLvListHead.setLayoutManager(manager);
        mLvListHead.setAdapter(mHeadAdapter);

        int sizeRed = CommonUtils.dip2px(mContext, 15);
        SpaceDecoration decoration = new SpaceDecoration(sizeRed);
        decoration.setPaddingStart(true);
        decoration.setPaddingEdgeSide(true);
        mLvListHead.addItemDecoration(decoration);
        // The header row has its own click rules: login first, then the go-to icon opens
        // QuanGuanActivity with index 1, and name or avatar opens that user's page.
        mHeadAdapter.setOnLookClickListener(new QuanHeadAdapter.OnLookClickListener() {
            @Override
            public void onLookClick(View itemView, int position) {
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                } else {
                    switch (itemView.getId()) {
                        case R.id.iv_guan_goto:
                            ActivityUtils.launchActivity(mContext, QuanGuanActivity.class, "index", 1);
                            break;
                        case R.id.tv_guan_name:
                        case R.id.iv_guan_head:
                            QuanGuanBean.ListBean listBean = mHeadBeen.get(position);
                            ActivityUtils.launchActivity(mContext, QuanMineActivity.class, "user_id", listBean.getId());
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void initCurrentData() {
        super.initCurrentData();
        if (mDataBean == null) {
            mCurrentPage = 1;
            mLvListView.setNoMore(false);
            if (!isLoginBase()) {
                initMarkListData();
            } else {
                initMarkPostData();
                if (StringUtils.isEqual(mPosition, "0")) {
                    initMineGuanData();
                }
            }
        }
    }

    /**
     * Fetches page mCurrentPage of category mMarkType for logged-out users. On success, page 1
     * replaces mListBeen and later pages are appended. A non-empty page moves mCurrentPage on, and
     * an empty one sets no-more.
     */
    private void initMarkListData() {
        HashMap<String, String> hashMaps = new HashMap<String, String>();
        hashMaps.put("cate_id", mMarkType);
        hashMaps.put("page", "" + mCurrentPage);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .markList(hashMaps).enqueue(new Callback<BaseResponse<QuanListBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<QuanListBean>> call, Response<BaseResponse<QuanListBean>> response) {
                // Skips all UI work if the fragment was detached before the response arrived.
                if (this == null || !QuanQuanFragment.this.isAdded()) {
                    return;
                }
                dismissLoading();
                // Called before the body is checked, so the refresh or load-more indicator stops
                // even on server errors.
                mLvListView.refreshComplete(mTotleCount);
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 200 && response.body().getData() != null) {
                        QuanListBean dataBean = response.body().getData();
                        mDataBean = dataBean;
                        List<QuanListBean.ListBean> listBeen = dataBean.getList();
                        // The list is cleared here rather than when the refresh starts, so old
                        // items stay visible until new data arrives.
                        if (mCurrentPage == 1) {
                            mListBeen.clear();
                        }
                        if (listBeen != null && listBeen.size() != 0) {
                            mListBeen.addAll(listBeen);
                            mCurrentPage = mCurrentPage + 1;
                        } else {
                            mLvListView.setNoMore(true);
                        }
                        mListAdapter.notifyDataSetChanged();
                        mBaseAdapter.notifyDataSetChanged();
                    } else {
                        // A code other than 200, or null data, shows the server message and leaves
                        // both the list and the page unchanged.
                        showToast(response.body().getMessage());
                    }
                } else {
                    showToast("网络异常：请检查网络连接");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<QuanListBean>> call, Throwable t) {
                if (this == null || !QuanQuanFragment.this.isAdded()) {
                    return;
                }
                dismissLoading();
                showToast("请求异常：" + t.getMessage());
                mLvListView.refreshComplete(mTotleCount);
                // After a failure, a reload listener is installed that retries the same page,
                // since mCurrentPage did not move on.
                mLvListView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                    @Override
                    public void reload() {
                        initMarkListData();
                    }
                });
            }
        });
    }

    /**
     * Same flow as initMarkListData, but against markPost for logged-in users; any change to
     * paging or list handling has to be made in both methods.
     */
    private void initMarkPostData() {
        HashMap<String, String> hashMaps = new HashMap<String, String>();
        hashMaps.put("cate_id", mMarkType);
        hashMaps.put("page", "" + mCurrentPage);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .markPost(hashMaps).enqueue(new Callback<BaseResponse<QuanListBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<QuanListBean>> call, Response<BaseResponse<QuanListBean>> response) {
                if (this == null || !QuanQuanFragment.this.isAdded()) {
                    return;
                }
                dismissLoading();
                mLvListView.refreshComplete(mTotleCount);
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 200 && response.body().getData() != null) {
                        QuanListBean dataBean = response.body().getData();
                        mDataBean = dataBean;
                        List<QuanListBean.ListBean> listBeen = dataBean.getList();
                        if (mCurrentPage == 1) {
                            mListBeen.clear();
                        }
                        if (listBeen != null && listBeen.size() != 0) {
                            mListBeen.addAll(listBeen);
                            mCurrentPage = mCurrentPage + 1;
                        } else {
                            mLvListView.setNoMore(true);
                        }
                        mListAdapter.notifyDataSetChanged();
                        mBaseAdapter.notifyDataSetChanged();
                    } else {
                        showToast(response.body().getMessage());
                    }
                } else {
                    showToast("网络异常：请检查网络连接");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<QuanListBean>> call, Throwable t) {
                if (this == null || !QuanQuanFragment.this.isAdded()) {
                    return;
                }
                dismissLoading();
                showToast("请求异常：" + t.getMessage());
                mLvListView.refreshComplete(mTotleCount);
                mLvListView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                    @Override
                    public void reload() {
                        // Retries through markPost so the logged-in endpoint is kept.
                        initMarkPostData();
                    }
                });
            }
        });
    }

    /**
     * Always fetches page 1 of followed users and replaces the header list. Only mHeadAdapter is
     * notified because the header is its own RecyclerView.
     */
    private void initMineGuanData() {
        HashMap<String, String> hashMaps = new HashMap<String, String>();
        hashMaps.put("page", "1");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .followUser(hashMaps).enqueue(new Callback<BaseResponse<QuanGuanBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<QuanGuanBean>> call, Response<BaseResponse<QuanGuanBean>> response) {
                if (this == null || !QuanQuanFragment.this.isAdded()) {
                    return;
                }
                dismissLoading();
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 200 && response.body().getData() != null) {
                        QuanGuanBean dataBean = response.body().getData();
                        List<QuanGuanBean.ListBean> listBeen = dataBean.getList();
                        mHeadBeen.clear();
                        mHeadBeen.addAll(listBeen);
                        mHeadAdapter.notifyDataSetChanged();
                    } else {
                        showToast(response.body().getMessage());
                    }
                } else {
                    showToast("网络异常：请检查网络连接");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<QuanGuanBean>> call, Throwable t) {
                if (this == null || !QuanQuanFragment.this.isAdded()) {
                    return;
                }
                dismissLoading();
                showToast("请求异常：" + t.getMessage());
            }
        });
    }

    /**
     * Deletes one item on the server, then removes it from mListBeen at the same position that was
     * used to look it up.
     */
    private void initQuanShanDate(String id, final int position) {
        HashMap<String, String> hashMaps = new HashMap<String, String>();
        hashMaps.put("id", id);
        hashMaps.put("type", "answer".equals(mMarkType) ? "comment" : "moment");
        showLoading("正在删除动态");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .destroy(hashMaps).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (this == null || !QuanQuanFragment.this.isAdded()) {
                    return;
                }
                dismissLoading();
                if (response != null && response.body() != null) {
                    // Codes 202 and 250 open the login screen and leave the list unchanged.
                    if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                        ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    } else if (response.body().getCode() == 200) {
                        showToast(response.body().getMessage());
                        // The local list changes only after the server confirms, and nothing is
                        // removed when the list is already empty.
                        if (mListBeen != null && mListBeen.size() != 0) {
                            mListBeen.remove(position);
                        }
                        // Both adapters are notified so the wrapper, which also holds the header,
                        // redraws along with the items.
                        mListAdapter.notifyDataSetChanged();
                        mBaseAdapter.notifyDataSetChanged();
                    } else {
                        showToast(response.body().getMessage());
                    }
                } else {
                    showToast("网络异常：请检查网络连接");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (this == null || !QuanQuanFragment.this.isAdded()) {
                    return;
                }
                dismissLoading();
                // On failure the item stays in the list.
                showToast("请求异常：" + t.getMessage());
            }
        });

    }

}
