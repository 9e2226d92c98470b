/*
 * Shows a paged list of ShopSaveBean entries for the shop whose id comes in the launching intent,
 * and returns a tapped entry to the caller as the result. initView builds the recycler view and
 * its refresh and load-more listeners. A refresh clears mDataBean so initCurrentData restarts at
 * page 1. initMarkListData then fetches the page in mCurrentPage through Retrofit and adds the
 * results to mListBeen, which the adapter shows. mCurrentPage advances only on a successful
 * response, so a failed request leaves the same page for the network-error reload hook to retry.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.ShopSaveAdapter;
import com.belsatec.user.base.BaseApp;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.ShopSaveBean;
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
import com.belsatec.user.utils.MapListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ShopSaveActivity extends BaseActivity {

    @BindView(R.id.lv_list_view)
    LRecyclerView mLvListView;
    @BindView(R.id.ll_list_none)
    LinearLayout mLlListNone;
    /**
     * Wrapper around mListAdapter that is the adapter actually set on the list view; both must be
     * notified when mListBeen changes.
     */
    private LRecyclerAdapter mBaseAdapter;
    private ShopSaveAdapter mListAdapter;
    /**
     * List the inner adapter is built from; page 1 replaces its contents and later pages append.
     */
    private List<ShopSaveBean> mListBeen = new ArrayList<>();
    private StaggeredGridLayoutManager mManager;
    /**
     * Next page to request, starting at 1; incremented only after a successful response.
     */
    private int mCurrentPage = 1;
    /**
     * Page size assumed by the load-more check and passed to refreshComplete; a page shorter than
     * this marks the end of the list.
     */
    private int mTotleCount = 10;
    /**
     * Last page received; null means nothing is held yet, which is what lets initCurrentData start
     * a fresh load.
     */
    public List<ShopSaveBean> mDataBean;

    @Override
    protected int getViewId() {
        return R.layout.activity_shop_save;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        showSuccessStateLayout();
        setToolbarTitle("选择钥匙柜");
        initRecyclerView();
        initListener();
    }

    private void initListener() {
        mLvListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the last page is what lets initCurrentData pass its null check and
                // reload from page 1.
                mDataBean = null;
                initCurrentData();
            }
        });
        mLvListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // More pages are requested only while every loaded page was full. After one full
                // page of 10, mCurrentPage is 2 and size 10 equals (2 - 1) * 10, so page 2 is
                // fetched. If page 1 held 7 items, 7 differs from 10 and the list is marked as
                // having no more.
                if (mListBeen.size() == (mCurrentPage - 1) * mTotleCount) {
                    initMarkListData();
                } else {
                    mLvListView.setNoMore(true);
                }
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {

        /**grid布局*/
        mManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mListAdapter = new ShopSaveAdapter(mContext, mListBeen);


        mLvListView.setLayoutManager(mManager);
        /**设置adapter*/
        mBaseAdapter = new LRecyclerAdapter(mListAdapter);
        mLvListView.setAdapter(mBaseAdapter);

        /**设置分隔线*/

        int color = ContextCompat.getColor(mContext, R.color.deep_line);
        // Converts 0.5 dp to pixels, so the divider stays a hairline whose pixel height follows
        // screen density.
        int height = CommonUtils.dip2px(mContext, 0.5f);

        DividerDecoration divider = new DividerDecoration(color, height);
        // Dividers are skipped after the last item and around header and footer rows.
        divider.setDrawLastItem(false);
        divider.setDrawHeaderFooter(false);

        mLvListView.addItemDecoration(divider);
        //设置刷新样式
        mLvListView.setRefreshEnabled(true);
        mLvListView.setLoadMoreEnabled(true);


        /**设置缺省布局*/
        mLvListView.setEmptyView(mLlListNone);
        mListAdapter.setOnLookClickListener(new ShopSaveAdapter.OnLookClickListener() {
            @Override
            public void onLookClick(View itemView, int position) {
                // Both actions need a logged-in user; otherwise the login screen opens and the tap
                // is ignored.
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    return;
                }
                switch (itemView.getId()) {
                    case R.id.ll_save_goto:
                        // Skips the tap when no items are loaded, so get(position) is never called
                        // on an empty list.
                        if (mListBeen == null || mListBeen.size() == 0) {
                            return;
                        }
                        ShopSaveBean listBean = mListBeen.get(position);
                        MapListUtils mapListUtils = new MapListUtils(mContext);
                        // Passes the position held on BaseApp as the start and the item's
                        // coordinates and address as the destination.
                        mapListUtils.showMap(BaseApp.lat + "", BaseApp.lng + "",
                                listBean.getLatitude(), listBean.getLongitude(), listBean.getAddr(), BaseApp.address + "");
                        break;
                    case R.id.ll_save_item:
                        if (mListBeen == null || mListBeen.size() == 0) {
                            return;
                        }
                        listBean = mListBeen.get(position);
                        // The chosen bean goes back under the extra key data with result code 0,
                        // and the screen closes.
                        Intent intent = new Intent();
                        intent.putExtra("data", listBean);
                        setResult(0, intent);
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void initCurrentData() {
        super.initCurrentData();
        // Loads only when no page is held, so a repeat call after data arrived does nothing; a
        // load resets to page 1 and re-enables load-more.
        if (mDataBean == null) {
            mCurrentPage = 1;
            mLvListView.setNoMore(false);
            initMarkListData();
        }
    }

    private void initMarkListData() {
        HashMap<String, String> hashMaps = new HashMap<>();
        hashMaps.put("lng", BaseApp.lng + "");
        hashMaps.put("lat", BaseApp.lat + "");
        // shop_id comes from the launching intent; lng and lat come from the values held on
        // BaseApp.
        hashMaps.put("shop_id", getIntent().getStringExtra("shop_id"));
        hashMaps.put("page", mCurrentPage + "");
        InterApi mInterApi = BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class);
        Call<BaseResponse<List<ShopSaveBean>>> listCall = mInterApi.saveList(hashMaps);
        listCall.enqueue(new retrofit2.Callback<BaseResponse<List<ShopSaveBean>>>() {

            @Override
            public void onResponse(Call<BaseResponse<List<ShopSaveBean>>> call, Response<BaseResponse<List<ShopSaveBean>>> response) {

                // Drops the response once the activity is finishing, so its views are not touched
                // while it closes.
                if (this == null || isFinishing()) {
                    return;
                }
                dismissLoading();
                // Ends the refresh or load-more indicator before the body is checked, so it also
                // stops on error responses.
                mLvListView.refreshComplete(mTotleCount);
                if (response == null || response.body() == null) {
                    showToast("网络异常：请检查网络连接");
                    return;
                }
                if (response.body().getCode() == 200 && response.body().getData() != null) {


                    showSuccessStateLayout();
                    List<ShopSaveBean> listBeen = response.body().getData();
                    mDataBean = listBeen;
                    // Page 1 replaces the list, which is how a pull-to-refresh discards old
                    // entries.
                    if (mCurrentPage == 1) {
                        mListBeen.clear();
                    }
                    // Advanced even when the page is empty. With 10 items held, an empty page 2
                    // makes mCurrentPage 3, and 10 differs from (3 - 1) * 10, so the next
                    // load-more ends the list.
                    mCurrentPage++;
                    if (listBeen != null) {
                        mListBeen.addAll(listBeen);
                    }
                    // Both the inner adapter and its wrapper are notified, since the list view
                    // displays through the wrapper.
                    mListAdapter.notifyDataSetChanged();
                    mBaseAdapter.notifyDataSetChanged();
                } else {
                    // A non-200 code or missing data shows the server's message and leaves the
                    // page and list unchanged.
                    showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<ShopSaveBean>>> call, Throwable t) {
                if (this == null || isFinishing()) {
                    return;
                }
                dismissLoading();
                showToast("请求异常：" + t.getMessage());
                mLvListView.refreshComplete(mTotleCount);
                // The reload hook retries the same page, since mCurrentPage was not advanced on
                // failure.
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
