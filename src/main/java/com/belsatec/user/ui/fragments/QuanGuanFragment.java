/*
 * Shows a paged list of users. Position "0" requests fans through getFans, and any other position
 * requests followed users through followUser; both send a "page" parameter. initCurrentData,
 * pull-to-refresh and a successful follow all restart at page 1, while load-more asks for
 * mCurrentPage and appends the results to mListBeen. mListBeen is the list handed to
 * QuanGuanAdapter and is only changed in place with clear and addAll, never reassigned. Tapping a
 * row's name or avatar opens QuanMineActivity for that user, and its follow button calls follow
 * and then reloads.
 */
package com.belsatec.user.ui.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.QuanGuanAdapter;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.QuanGuanBean;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.LRecyclerAdapter;
import com.belsatec.user.refreshview.LRecyclerView;
import com.belsatec.user.refreshview.base.BaseFragment;
import com.belsatec.user.refreshview.decoration.DividerDecoration;
import com.belsatec.user.refreshview.interfaces.OnLoadMoreListener;
import com.belsatec.user.refreshview.interfaces.OnNetWorkErrorListener;
import com.belsatec.user.refreshview.interfaces.OnRefreshListener;
import com.belsatec.user.ui.activitys.LoginActivity;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuanGuanFragment extends BaseFragment {
    @BindView(R.id.lv_list_view)                LRecyclerView mLvListView;
    @BindView(R.id.ll_list_none)                LinearLayout mLlListNone;

    private QuanGuanAdapter mListAdapter;
    private LRecyclerAdapter mBaseAdapter;

    /**
     * Rows in display order; onLookClick indexes it with the clicked position.
     */
    private List<QuanGuanBean.ListBean> mListBeen = new ArrayList<>();

    private StaggeredGridLayoutManager mManager;
    /**
     * Tab index as a string; "0" selects the fans endpoint wherever a request is chosen.
     */
    private String mPosition;
    private String mMarkType;
    /**
     * Last successful response; null means initCurrentData must reload from page 1.
     */
    public QuanGuanBean mDataBean;

    /**
     * Next page to request, starting at 1; it advances only after a non-empty page arrives.
     */
    private int mCurrentPage = 1;
    /**
     * Expected page size, used by the load-more check and passed to refreshComplete.
     */
    private int mTotleCount = 10;

    /**
     * Arguments are assigned to fields and also kept in a Bundle, so they survive if the system
     * recreates the fragment.
     */
    public static QuanGuanFragment newInstance(int position, String markType) {
        QuanGuanFragment fragment = new QuanGuanFragment();
        fragment.mPosition = String.valueOf(position);
        fragment.mMarkType = markType;

        Bundle args = new Bundle();
        args.putString("position", fragment.mPosition);
        args.putString("mark_type", markType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Field values set directly in newInstance are lost when the fragment is re-created, so
        // reading them back here keeps mPosition non-null for the equals calls below.
        Bundle args = getArguments();
        if (args != null) {
            mPosition = args.getString("position");
            mMarkType = args.getString("mark_type");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_quan_guan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setStatebarShow(false);
        setToolebarShow(false);

        initRecyclerView();
        initListener();
    }

    private void initListener() {
        mLvListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the cache lets initCurrentData pass its guard and reload page 1.
                mDataBean = null;
                initCurrentData();
            }
        });

        mLvListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests another page only while every loaded page was full. With mTotleCount
                // 10, after two full pages the size is 20 and mCurrentPage is 3, so 20 == (3-1)*10
                // and page 3 is requested; if page 2 held 7 rows, 17 != 20 and the list is marked
                // as having no more.
                if(mListBeen.size() == (mCurrentPage - 1) * mTotleCount) {
                    if(mPosition.equals("0")) {
                        initMineFansData();
                    } else {
                        initMineGuanData();
                    }
                } else {
                    mLvListView.setNoMore(true);
                }
            }
        });
    }

    private void initRecyclerView() {
        // One span in vertical orientation lays the rows out as a single column.
        mManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mListAdapter = new QuanGuanAdapter(mContext, mListBeen);
        mLvListView.setLayoutManager(mManager);
        // The list view gets the LRecyclerAdapter that wraps QuanGuanAdapter, which is why both
        // adapters are notified after data changes.
        mBaseAdapter = new LRecyclerAdapter(mListAdapter);
        mLvListView.setAdapter(mBaseAdapter);

        int color = ContextCompat.getColor(mContext, R.color.deep_line);
        // The divider is 0.5dp, converted to pixels for this screen.
        int height = CommonUtils.dip2px(mContext, 0.5F);
        final DividerDecoration decoration = new DividerDecoration(color, height);
        decoration.setDrawLastItem(false);
        decoration.setDrawHeaderFooter(false);

        mLvListView.addItemDecoration(decoration);
        mLvListView.setRefreshEnabled(true);
        mLvListView.setLoadMoreEnabled(true);
        mLvListView.setEmptyView(mLlListNone);

        mListAdapter.setOnLookClickListener(new QuanGuanAdapter.OnLookClickListener() {
            @Override
            public void onLookClick(View itemView, int position) {

                // Every row action needs a logged-in user; without one, the login screen opens and
                // nothing else happens.
                if(!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                } else {

                    QuanGuanBean.ListBean listBean = mListBeen.get(position);

                    switch (itemView.getId()){
                        case R.id.tv_guan_name:
                        case R.id.iv_guan_head:
                            // Name and avatar taps both open the profile, passing the row's id as
                            // "user_id".
                            ActivityUtils.launchActivity(mContext, QuanMineActivity.class, "user_id", listBean.getId());
                            break;

                        case R.id.tv_guan_done:

                            // The follow button sends this row's id; the list reloads when the
                            // server accepts it.
                            initQuanGuanDate(listBean.getId());

                            break;
                    }
                }

            }
        });
    }

    @Override
    protected void initCurrentData() {
        super.initCurrentData();

        // Runs only when nothing is cached, so returning to the fragment keeps the loaded pages. A
        // reload always starts at page 1 and clears any no-more state.
        if(mDataBean == null) {
            mCurrentPage = 1;
            mLvListView.setNoMore(false);

            if(mPosition.equals("0")) {
                initMineFansData();
            } else {
                initMineGuanData();
            }
        }
    }

    private void initMineFansData() {
        HashMap<String, String> hashMaps = new HashMap<>();
        // The page number is sent as a decimal string, for example "1" on the first request.
        hashMaps.put("page", mCurrentPage + "");

        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .getFans(hashMaps)
                .enqueue(new Callback<BaseResponse<QuanGuanBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<QuanGuanBean>> call, Response<BaseResponse<QuanGuanBean>> response) {
                        // The isAdded() check skips all UI work once the fragment is detached from
                        // its activity.
                        if(this == null || !isAdded()) {
                            return;
                        }

                        dismissLoading();
                        // Runs before any check of the body, so it is reached on every response
                        // path that passes the isAdded check.
                        mLvListView.refreshComplete(mTotleCount);

                        if(response != null && response.body() != null) {

                            if (response.body().getCode() == 200
                                    && response.body().getData() != null) {

                                QuanGuanBean dataBean = response.body().getData();

                                mDataBean = dataBean;
                                List<QuanGuanBean.ListBean> listBeen = dataBean.getList();

                                // Old rows are replaced only when the new first page arrives, so
                                // the previous list stays visible until then.
                                if(mCurrentPage == 1) {
                                    mListBeen.clear();
                                }

                                // An empty page leaves mCurrentPage unchanged and sets no-more.
                                if (listBeen != null && listBeen.size() != 0) {
                                    mListBeen.addAll(listBeen);
                                    // Advances only after rows were added, which keeps the list
                                    // size and mCurrentPage in step for the load-more check.
                                    mCurrentPage ++;
                                } else {
                                    mLvListView.setNoMore(true);
                                }

                                mListAdapter.notifyDataSetChanged();
                                mBaseAdapter.notifyDataSetChanged();

                            } else {
                                // A non-200 code or null data keeps the current rows and shows the
                                // server's message.
                                showToast(response.body().getMessage());
                            }

                        } else {
                            showToast("网络异常：请检查网络连接");
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseResponse<QuanGuanBean>> call, Throwable t) {
                        if(this == null || !isAdded()) {
                            return;
                        }

                        dismissLoading();
                        showToast("请求异常：" + t.getMessage());
                        mLvListView.refreshComplete(mTotleCount);

                        // Reload retries the same page, because mCurrentPage was not advanced.
                        mLvListView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                            @Override
                            public void reload() {
                                initMineFansData();
                            }
                        });
                    }
                });
    }

    /**
     * Follows the same flow as initMineFansData but calls followUser; any change to paging or
     * error handling must be made in both methods.
     */
    private void initMineGuanData() {
        HashMap<String, String> hashMaps = new HashMap<>();
        hashMaps.put("page", mCurrentPage + "");

        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .followUser(hashMaps)
                .enqueue(new Callback<BaseResponse<QuanGuanBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<QuanGuanBean>> call, Response<BaseResponse<QuanGuanBean>> response) {
                        if(this == null || !isAdded()) {
                            return;
                        }

                        dismissLoading();
                        mLvListView.refreshComplete(mTotleCount);

                        if(response != null && response.body() != null) {

                            if (response.body().getCode() == 200
                                    && response.body().getData() != null) {

                                QuanGuanBean dataBean = response.body().getData();

                                mDataBean = dataBean;
                                List<QuanGuanBean.ListBean> listBeen = dataBean.getList();

                                if(mCurrentPage == 1) {
                                    mListBeen.clear();
                                }

                                if (listBeen != null && listBeen.size() != 0) {
                                    mListBeen.addAll(listBeen);
                                    mCurrentPage ++;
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
                    public void onFailure(Call<BaseResponse<QuanGuanBean>> call, Throwable t) {
                        if(this == null || !isAdded()) {
                            return;
                        }

                        dismissLoading();
                        showToast("请求异常：" + t.getMessage());
                        mLvListView.refreshComplete(mTotleCount);

                        mLvListView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                            @Override
                            public void reload() {
                                // Retries the same page of followed users.
                                initMineGuanData();
                            }
                        });
                    }
                });

    }

    /**
     * Sends one follow request for user_id. Code 200 resets the cache and reloads from page 1; any
     * other code shows the server's message.
     */
    private void initQuanGuanDate(String user_id) {
        HashMap<String, String> hashMaps = new HashMap<>();
        hashMaps.put("id", user_id);

        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .follow(hashMaps)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if(this == null || !isAdded()) {
                            return;
                        }

                        dismissLoading();

                        if(response != null && response.body() != null) {

                            // 202 and 250 require logging in again
                            if(response.body().getCode() == 202
                                    || response.body().getCode() == 250) {
                                ActivityUtils.launchActivity(mContext, LoginActivity.class);
                            } else if (response.body().getCode() == 200) {

                                // Nulling the cache lets initCurrentData pass its guard, so the
                                // list reloads from page 1 and shows the change.
                                mDataBean = null;
                                initCurrentData();

                            } else {
                                showToast(response.body().getMessage());
                            }

                        } else {
                            showToast("网络异常：请检查网络连接");
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        if(this == null || !isAdded()) {
                            return;
                        }

                        dismissLoading();
                        showToast("请求异常：" + t.getMessage());
                    }
                });
    }
}
