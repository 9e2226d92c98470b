/*
 * Pages through the user's coupons in an LRecyclerView that has pull-to-refresh and load-more. A
 * refresh clears mDataBean so that initCurrentData restarts at page 1. Load-more asks for the next
 * page only while every loaded page was full. When a "shop_id" extra is present, the request is
 * filtered by shop and a tapped coupon is returned to the caller. Without it, tapping a coupon
 * opens ShopActivity. The look icon opens MineYouxActivity with the coupon's details, and users
 * who are not logged in are sent to LoginActivity instead.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.belsatec.user.R;
import com.belsatec.user.adapter.MineYousAdapter;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.MineYousBean;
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
import com.belsatec.user.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的优惠券页面
 */
public class MineYousActivity extends BaseActivity {
    @BindView(R.id.lv_list_view)
    LRecyclerView mLvListView;
    @BindView(R.id.ll_list_none)
    LinearLayout mLlListNone;

    private List<MineYousBean> mListBeen = new ArrayList<>();
    private MineYousAdapter mListAdapter;
    private LRecyclerAdapter mBaseAdapter;
    private StaggeredGridLayoutManager mManager;
    /**
     * Number of the next page to request. It starts at 1 and rises only after a non-empty page
     * arrives.
     */
    private int mCurrentPage = 1;
    /**
     * Treated as the page size by onLoadMore's fullness check.
     */
    private int mTotleCount = 100;
    /**
     * Holds the last successful page. Null means no data yet, and initCurrentData loads only while
     * it is null.
     */
    public List<MineYousBean> mDataBean;

    @Override
    protected int getViewId() {
        return R.layout.activity_mine_yous;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setToolbarTitle("我的优惠券");
        initRecyclerView();
        initListener();
    }

    /**
     * 初始化刷新与加载更多监听
     */
    private void initListener() {
        mLvListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Nulling mDataBean is what lets initCurrentData start again from page 1.
                mDataBean = null;
                initCurrentData();
            }
        });
        mLvListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Equality means all pages so far were full. For example, one page of 100 gives
                // mCurrentPage 2 and 100 == 1*100, so page 2 is fetched. A first page of 37 gives
                // 37 != 100, so load-more stops.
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
        mManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mListAdapter = new MineYousAdapter(mContext, mListBeen);
        mLvListView.setLayoutManager(mManager);
        mBaseAdapter = new LRecyclerAdapter(mListAdapter);
        mLvListView.setAdapter(mBaseAdapter);
        //分割线
        int divider = ContextCompat.getColor(mContext, R.color.color_bg);
        int height = CommonUtils.dip2px(mContext, 0.5f);
        final DividerDecoration dividerDecoration = new DividerDecoration(divider, height);
        dividerDecoration.setDrawLastItem(false);//是否绘制最后条目分割线
        dividerDecoration.setDrawHeaderFooter(false);//头部底部是否绘制分割线
        mLvListView.addItemDecoration(dividerDecoration);
        mLvListView.setRefreshEnabled(true);
        mLvListView.setLoadMoreEnabled(true);
        mLvListView.setEmptyView(mLlListNone);
        mListAdapter.setOnLookClickListener(new MineYousAdapter.OnLookClickListener() {
            @Override
            public void onLookClick(View itemView, int position) {
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                } else {
                    // The position is used straight as an index into mListBeen, the list the
                    // adapter was built with.
                    MineYousBean listBean = mListBeen.get(position);//点击的优惠券
                    switch (itemView.getId()) {
                        case R.id.iv_yous_look:
                            Bundle extras = new Bundle();
                            extras.putSerializable("yous_bean", listBean);
                            ActivityUtils.launchActivity(mContext, MineYouxActivity.class, extras);
                            break;
                        case R.id.ll_root_view:
                            // A non-empty "shop_id" extra marks picker mode: the tapped coupon
                            // goes back as result code 0 under "data", and the screen finishes.
                            if (!StringUtils.isNull(getIntent().getStringExtra("shop_id"))) {
                                Intent intent = new Intent();
                                intent.putExtra("data", listBean);
                                setResult(0, intent);
                                finish();
                            } else {
                                Bundle extras2 = new Bundle();
                                extras2.putString("project_id", "");
                                // The coupon's shop_id is passed to ShopActivity as a Gson JSON
                                // string, with an empty project_id.
                                extras2.putString("shop_id", new Gson().toJson(listBean.getShop_id()));
                                ActivityUtils.launchActivity(mContext, ShopActivity.class, extras2);
                            }
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void initCurrentData() {
        super.initCurrentData();
        // 没有数据时从第一页重新加载
        if (mDataBean == null) {
            // Resetting to page 1 and clearing the no-more flag lets load-more work again after a
            // refresh.
            mCurrentPage = 1;
            mLvListView.setNoMore(false);
            initMarkListData();
        }
    }

    /**
     * 获取优惠券列表
     */
    private void initMarkListData() {
        HashMap<String, String> map = new HashMap<>();
        // The shop filter fields are sent only in picker mode; "not_key" and "project_id" are
        // copied from the extras as they are.
        if (!StringUtils.isNull(getIntent().getStringExtra("shop_id"))) {
            map.put("shop_id", getIntent().getStringExtra("shop_id"));
            map.put("not_key", getIntent().getStringExtra("not_key"));
            map.put("project_id", getIntent().getStringExtra("project_id"));
        }
        map.put("type", "all");
        map.put("page", String.valueOf(mCurrentPage));
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).couponIndex(map).enqueue(new Callback<BaseResponse<List<MineYousBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<MineYousBean>>> call, Response<BaseResponse<List<MineYousBean>>> response) {
                // Answers that arrive after the activity has begun finishing are dropped, so no
                // views are touched.
                if (this != null && !isFinishing()) {
                    dismissLoading();
                    mLvListView.refreshComplete(10);
                    if (response != null && response.body() != null) {
                        // Success needs code 200 and non-null data. Any other code only shows the
                        // server message.
                        if (response.body().getCode() == 200 && response.body().getData() != null) {
                            List<MineYousBean> listBean = response.body().getData();//返回的数组
                            //数组的数据交给前面申明的变量，用来在刷新不为null时判断
                            mDataBean = listBean;
                            //当当前页数为1时，清空集合
                            if (mCurrentPage == 1) {
                                mListBeen.clear();
                            }
                            //如果返回的数据为null，不再加载更多，显示空布局
                            if (listBean == null || listBean.size() == 0) {
                                mLvListView.setNoMore(true);
                            } else {
                                //反之则添加到集合
                                mListBeen.addAll(listBean);
                                //页数增加
                                mCurrentPage++;
                            }
                            //更新适配器
                            mListAdapter.notifyDataSetChanged();
                            // Both the inner adapter and the LRecyclerAdapter wrapping it are
                            // notified.
                            mBaseAdapter.notifyDataSetChanged();
                        } else {
                            showToast(response.body().getMessage());
                        }
                    } else {
                        showToast("网络异常：请检查网络连接");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<MineYousBean>>> call, Throwable t) {
                if (this != null && !isFinishing()) {
                    dismissLoading();
                    showToast("请求异常：" + t.getMessage());
                    mLvListView.refreshComplete(10);
                    // The reload listener repeats the same page, because mCurrentPage advanced
                    // only on success.
                    mLvListView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {
                            initMarkListData();
                        }
                    });
                }
            }
        });
    }

}
