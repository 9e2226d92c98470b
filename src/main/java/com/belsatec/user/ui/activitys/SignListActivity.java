/*
 * Shows a paged list of points records, with pull-to-refresh and load-more on the same
 * LRecyclerView. initCurrentData resets to page 1 and fetches only when mDataBean is null, and
 * refresh clears mDataBean so that happens again. Each successful response stores itself in
 * mDataBean, replaces or appends rows in mListBeen, which the adapter reads directly, and advances
 * the page only when rows arrived.
 */
package com.belsatec.user.ui.activitys;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.SignListAdapter;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.SignListBean;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.LRecyclerAdapter;
import com.belsatec.user.refreshview.LRecyclerView;
import com.belsatec.user.refreshview.base.BaseActivity;
import com.belsatec.user.refreshview.decoration.DividerDecoration;
import com.belsatec.user.refreshview.interfaces.OnLoadMoreListener;
import com.belsatec.user.refreshview.interfaces.OnNetWorkErrorListener;
import com.belsatec.user.refreshview.interfaces.OnRefreshListener;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 积分记录列表
 */
public class SignListActivity extends BaseActivity {


    @BindView(R.id.lv_list_view)
    LRecyclerView mLvListView;
    @BindView(R.id.ll_list_none)
    LinearLayout mLlListNone;

    private SignListAdapter mListAdapter;      //基础适配器
    private LRecyclerAdapter mBaseAdapter;      //第三方适配器
    private StaggeredGridLayoutManager mManager;

    /**
     * Shared with SignListAdapter and changed in place, never replaced.
     */
    private List<SignListBean.ListBean> mListBeen = new ArrayList<>();
    /**
     * Null means not loaded yet; initCurrentData only fetches in that state.
     */
    public SignListBean mDataBean;
    /**
     * Advances only on a non-empty page, so a failed request retries the same page.
     */
    private int mCurrentPage = 1;  //当前请求页，下标从1开始
    private int mTotleCount = 10;   //每页展示的数量

    @Override
    protected int getViewId() {
        return R.layout.activity_sign_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setToolbarTitle("积分记录");
        initRecyclerView();
        initListener();
    }

    private void initListener() {

        mLvListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the loaded marker makes initCurrentData restart at page 1.
                mDataBean = null;
                initCurrentData();
            }
        });

        mLvListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: two full pages give 20 rows with mCurrentPage at 3, and 20 == (3-1)*10,
                // so page 3 is fetched; 15 rows gives 15 != 20 and load-more stops.
                if (mListBeen.size() == (mCurrentPage - 1) * mTotleCount) {
                    initMarkListData(); //请求下一页
                } else {
                    mLvListView.setNoMore(true);   //没有更多数据
                }
            }
        });
    }


    /**
     * 初始化列表适配器
     */
    private void initRecyclerView() {

        mManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mListAdapter = new SignListAdapter(mContext, mListBeen);
        mLvListView.setLayoutManager(mManager);
        mBaseAdapter = new LRecyclerAdapter(mListAdapter);
        mLvListView.setAdapter(mBaseAdapter);

        int dividerHeight = CommonUtils.dip2px(mContext, 0.5f);
        // A visible line colour, unlike the transparent divider on the sign-in screen.
        int dividerColor = ContextCompat.getColor(mContext, R.color.deep_line);
        DividerDecoration divider = new DividerDecoration(dividerColor, dividerHeight);
        divider.setDrawLastItem(false);
        divider.setDrawHeaderFooter(false);
        mLvListView.addItemDecoration(divider);

        mLvListView.setRefreshEnabled(true);
        mLvListView.setLoadMoreEnabled(true);
        mLvListView.setEmptyView(mLlListNone);

        mListAdapter.setOnLookClickListener(new SignListAdapter.OnLookClickListener() {
            @Override
            public void onLookClick(View itemView, int position) {
                // Item taps require login; otherwise the login screen opens.
                if (isLoginBase()) {
                    SignListBean.ListBean sortingBean = mListBeen.get(position);
                    switch (itemView.getId()) {
                        default:
                            break;
                    }
                } else {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                }
            }
        });
    }

    /**
     * 刷新时重新请求列表数据
     */
    @Override
    protected void initCurrentData() {
        super.initCurrentData();
        if (mDataBean == null) {   //刷新和第一次进入展示数据
            // Page 1 and re-enabled load-more must be set before fetching, so the callback clears
            // old rows.
            mCurrentPage = 1;
            mLvListView.setNoMore(false);
            initMarkListData();
        }
    }

    private void initMarkListData() {
        HashMap<String, String> hashMaps = new HashMap<>();
        hashMaps.put("page", mCurrentPage + "");

        BaseNetManager.getmBaseNetManager().getRetrofit()
                .create(InterApi.class)
                .getRecords(hashMaps)
                .enqueue(new Callback<BaseResponse<SignListBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<SignListBean>> call, Response<BaseResponse<SignListBean>> response) {
                        // Responses arriving after the activity has started finishing are dropped
                        // before any view is touched.
                        if (this == null || isFinishing()) return;
                        dismissLoading();
                        // Stops the refresh or load-more indicator before the error checks, so it
                        // also stops on a rejected response.
                        mLvListView.refreshComplete(mTotleCount);    //结束加载
                        if (response == null || response.body() == null) {
                            showToast("网络异常：请检查网络连接");
                            return;
                        }
                        if (response.body().getCode() != 200 || response.body().getData() == null) {
                            showToast(response.body().getMessage());
                            return;
                        }

                        SignListBean dataBean = response.body().getData();
                        // Marks the data as loaded, so initCurrentData does nothing until refresh
                        // clears it.
                        mDataBean = dataBean;
                        List<SignListBean.ListBean> listBeen = dataBean.getList();

                        // Page 1 replaces the old rows; later pages append to them.
                        if (mCurrentPage == 1) mListBeen.clear();
                        // A missing or empty list leaves mCurrentPage unchanged and stops
                        // load-more.
                        if (listBeen != null && listBeen.size() != 0) {
                            mListBeen.addAll(listBeen);
                            mCurrentPage++;
                        } else {
                            mLvListView.setNoMore(true);
                        }
                        mListAdapter.notifyDataSetChanged();
                        mBaseAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<SignListBean>> call, Throwable t) {
                        if (this == null || isFinishing()) return;
                        dismissLoading();
                        showToast("请求异常：" + t.getMessage());
                        mLvListView.refreshComplete(mTotleCount);
                        // The retry requests the same page again, because mCurrentPage was not
                        // advanced.
                        mLvListView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                            @Override
                            public void reload() {
                                initMarkListData();
                            }
                        });
                    }
                });
    }
}
