/*
 * Shows the user's sign-in screen: a header with points, stars, consecutive days, a sign-in button
 * and a seven-column grid of days, above a list that is loaded from the server page by page.
 * initCurrentData is the path for the first load and for pull-to-refresh. It resets paging, then
 * sends the header request and the first list page request independently; each callback updates
 * the shared fields and views. mDataBean doubles as a reload flag: refresh and a successful
 * sign-in set it to null so that initCurrentData starts over. The sign-in button only posts when
 * the last header response allowed signing, and a successful sign-in reloads the whole screen.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.adapter.SignHeadAdapter;
import com.belsatec.user.adapter.SignInfoAdapter;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.SignDoneBean;
import com.belsatec.user.model.SignHeadBean;
import com.belsatec.user.model.SignInfoBean;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.LRecyclerAdapter;
import com.belsatec.user.refreshview.LRecyclerView;
import com.belsatec.user.refreshview.base.BaseActivity;
import com.belsatec.user.refreshview.decoration.DividerDecoration;
import com.belsatec.user.refreshview.decoration.SpaceDecoration;
import com.belsatec.user.refreshview.interfaces.OnLoadMoreListener;
import com.belsatec.user.refreshview.interfaces.OnNetWorkErrorListener;
import com.belsatec.user.refreshview.interfaces.OnRefreshListener;
import com.belsatec.user.ui.dialogs.SignFansDialog;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 签到信息
 */

public class SignInfoActivity extends BaseActivity {


    @BindView(R.id.ll_list_none)
    LinearLayout mLlListNone;
    @BindView(R.id.lv_list_view)
    LRecyclerView mLvListView;

    private TextView mTvSignCoin, mTvSignStar, mTvSignDays, mTvSignDone;    //头部的积分、星星、连续天数与签到按钮

    private SignInfoAdapter mListAdapter;      //基础适配器
    private LRecyclerAdapter mBaseAdapter;      //第三方适配器
    private StaggeredGridLayoutManager mManager;

    /**
     * Backing list shared with SignInfoAdapter; it is cleared and appended in place, so the
     * adapter keeps reading the same list object.
     */
    private List<SignInfoBean.ListBean> mListBeen = new ArrayList<>();
    /**
     * Last list response; null means the next initCurrentData call restarts from page 1 and also
     * reloads the header.
     */
    public SignInfoBean mDataBean;
    /**
     * Advances only after a non-empty page arrives, so a failed request leaves it pointing at the
     * same page.
     */
    private int mCurrentPage = 1;  //当前请求页，下标从1开始
    /**
     * Also passed to refreshComplete, and used by the load-more check to tell whether every loaded
     * page was full.
     */
    private int mTotleCount = 10;   //每页展示的数量

    private RecyclerView mLvListHead;
    private SignHeadAdapter mHeadAdapter;
    /**
     * Day entries for the header grid; replaced as a whole on each header response.
     */
    private List<SignHeadBean.DayListBean> mHeadBeen = new ArrayList<>();
    /**
     * Last header response; its can_sign value decides whether the sign-in button click does
     * anything.
     */
    public SignHeadBean mHeadBean;

    @Override
    protected int getViewId() {
        return R.layout.activity_sign_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        // The base class status bar and toolbar are hidden; back and the points-rules link are
        // handled by onClick below.
        setStatebarShow(false);
        setToolebarShow(false);
        initRecyclerView();
        initListener();
    }

    private void initListener() {

        // mDataBean must be cleared first, otherwise initCurrentData would skip both requests.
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
                // Loads more only when every loaded page was full. Example: after page 1 returns
                // 10 items, mCurrentPage is 2 and 10 == (2-1)*10, so page 2 is requested; if page
                // 1 had returned 7 items, 7 != 10 and the list is marked as having no more.
                if (mListBeen.size() == (mCurrentPage - 1) * mTotleCount) {
                    initSignInfoData(); //请求下一页
                } else {
                    mLvListView.setNoMore(true);   //没有更多数据
                }
            }
        });
    }


    /**
     * 初始化列表适配器及签到头部
     */
    private void initRecyclerView() {

        // A single-column staggered grid behaves as a plain vertical list.
        mManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mListAdapter = new SignInfoAdapter(mContext, mListBeen);
        mLvListView.setLayoutManager(mManager);
        // LRecyclerAdapter wraps the list adapter so a header view can sit above the items; both
        // adapters are notified after data changes.
        mBaseAdapter = new LRecyclerAdapter(mListAdapter);
        mLvListView.setAdapter(mBaseAdapter);

        int dividerHeight = CommonUtils.dip2px(mContext, 0.5f);
        // The divider colour is transparent, so rows are separated by spacing rather than a
        // visible line.
        int dividerColor = ContextCompat.getColor(mContext, R.color.transparent);
        DividerDecoration divider = new DividerDecoration(dividerColor, dividerHeight);
        divider.setDrawLastItem(false);
        divider.setDrawHeaderFooter(false);
        mLvListView.addItemDecoration(divider);

        // The header is inflated by hand rather than bound by ButterKnife, so its views are looked
        // up directly; with a null parent its root layout parameters are not applied from a
        // parent.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_sign_head, null);
        mTvSignCoin = (TextView) inflate.findViewById(R.id.tv_sign_coin);
        mTvSignStar = (TextView) inflate.findViewById(R.id.tv_sign_star);
        mTvSignDays = (TextView) inflate.findViewById(R.id.tv_sign_days);
        mTvSignDone = (TextView) inflate.findViewById(R.id.tv_sign_done);

        // Tapping the points value opens the points record list in SignListActivity.
        inflate.findViewById(R.id.tv_sign_coin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.launchActivity(mContext,SignListActivity.class);
            }
        });
        inflate.findViewById(R.id.iv_sign_task).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWarning("敬请期待");
            }
        });
        inflate.findViewById(R.id.iv_sign_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.launchActivity(mContext,ShopGoodsActivity.class);
            }
        });
        // Taps before any header response, or when the server reported can_sign other than 1, do
        // nothing.
        inflate.findViewById(R.id.tv_sign_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHeadBean != null && mHeadBean.getCan_sign() == 1){
                    //可签到
                    initSignDoneDate();
                }
            }
        });
        mLvListHead = (RecyclerView) inflate.findViewById(R.id.lv_list_head);
        // Added through the wrapping adapter so the header scrolls together with the list.
        mBaseAdapter.addHeaderView(inflate);
        initRecyclerHead();

        mLvListView.setRefreshEnabled(true);
        mLvListView.setLoadMoreEnabled(true);
        mLvListView.setEmptyView(null);

        mListAdapter.setOnLookClickListener(new SignInfoAdapter.OnLookClickListener() {
            @Override
            public void onLookClick(View itemView, int position) {
                // Item taps require login; otherwise the login screen opens.
                if (isLoginBase()) {
                    SignInfoBean.ListBean sortingBean = mListBeen.get(position);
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
     * 初始化头部的签到日期列表
     */
    private void initRecyclerHead() {

        // Seven equal columns for the day list from the header response.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL);
        mHeadAdapter = new SignHeadAdapter(mContext, mHeadBeen);
        mLvListHead.setLayoutManager(manager);
        mLvListHead.setAdapter(mHeadAdapter);

        // Zero spacing, with start and edge padding enabled on the decoration.
        int dividerHeight = CommonUtils.dip2px(mContext, 0);
        SpaceDecoration divider = new SpaceDecoration(dividerHeight);
        divider.setPaddingStart(true);
        divider.setPaddingEdgeSide(true);
        mLvListHead.addItemDecoration(divider);

        mHeadAdapter.setOnLookClickListener(new SignHeadAdapter.OnLookClickListener() {
            @Override
            public void onLookClick(View itemView, int position) {
                // Taps on day cells also require login; otherwise the login screen opens.
                if (isLoginBase()) {

                    switch (itemView.getId()) {

                    }
                } else {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                }
            }
        });
    }


    /**
     * 重新请求头部与列表数据
     */
    @Override
    protected void initCurrentData() {
        super.initCurrentData();
        if (mDataBean == null) {   //刷新和第一次进入展示数据
            // Paging is reset before the requests so the list callback replaces old rows on page
            // 1, and load-more is re-enabled.
            mCurrentPage = 1;
            mLvListView.setNoMore(false);
            // The header and the first list page are requested independently; either may finish
            // first.
            initSignHeadData();
            initSignInfoData();
        }
    }

    private void initSignInfoData() {
        HashMap<String, String> hashMaps = new HashMap<>();
        // Only the page number is sent; the page size used in the load-more check is kept locally.
        hashMaps.put("page", mCurrentPage + "");

        BaseNetManager.getmBaseNetManager().getRetrofit()
                .create(InterApi.class)
                .getSignInfo(hashMaps)
                .enqueue(new Callback<BaseResponse<SignInfoBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<SignInfoBean>> call, Response<BaseResponse<SignInfoBean>> response) {
                        // Responses that arrive after the activity has started finishing are
                        // dropped before any view is touched.
                        if (this == null || isFinishing()) return;
                        dismissLoading();
                        // Runs before the error checks so the refresh or load-more indicator stops
                        // even when the response is rejected.
                        mLvListView.refreshComplete(mTotleCount);    //结束加载
                        if (response == null || response.body() == null) {
                            showToast("网络异常：请检查网络连接");
                            return;
                        }
                        if (response.body().getCode() != 200 || response.body().getData() == null) {
                            showToast(response.body().getMessage());
                            return;
                        }

                        SignInfoBean dataBean = response.body().getData();
                        // Storing the response marks data as loaded, so later initCurrentData
                        // calls do nothing until refresh or sign-in clears it.
                        mDataBean = dataBean;
                        List<SignInfoBean.ListBean> listBeen = dataBean.getList();

                        // Page 1 replaces the old rows; later pages append to them.
                        if (mCurrentPage == 1) mListBeen.clear();
                        // A missing or empty list keeps mCurrentPage unchanged and stops
                        // load-more.
                        if (listBeen != null && listBeen.size() != 0) {
                            mListBeen.addAll(listBeen);
                            mCurrentPage++;
                        } else {
                            mLvListView.setNoMore(true);
                        }
                        // Both the inner adapter and the header-wrapping adapter are notified of
                        // the change.
                        mListAdapter.notifyDataSetChanged();
                        mBaseAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<SignInfoBean>> call, Throwable t) {
                        if (this == null || isFinishing()) return;
                        dismissLoading();
                        showToast("请求异常：" + t.getMessage());
                        mLvListView.refreshComplete(mTotleCount);
                        // The retry re-requests the same page, since mCurrentPage only advances on
                        // success.
                        mLvListView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                            @Override
                            public void reload() {
                                initSignInfoData();
                            }
                        });
                    }
                });

    }


    private void initSignHeadData() {
        // The header request sends no parameters.
        HashMap<String, String> hashMaps = new HashMap<>();

        BaseNetManager.getmBaseNetManager().getRetrofit()
                .create(InterApi.class)
                .getSignHead(hashMaps)
                .enqueue(new Callback<BaseResponse<SignHeadBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<SignHeadBean>> call, Response<BaseResponse<SignHeadBean>> response) {
                        if (this == null || isFinishing()) return;
                        // Also closes the loading dialog that the sign-in request may have opened.
                        dismissLoading();
                        if (response == null || response.body() == null) {
                            showToast("网络异常：请检查网络连接");
                            return;
                        }
                        if (response.body().getCode() != 200 || response.body().getData() == null) {
                            showToast(response.body().getMessage());
                            return;
                        }

                        SignHeadBean dataBean = response.body().getData();
                        // Kept so the sign-in button click can check can_sign.
                        mHeadBean = dataBean;
                        SignHeadBean.TotalBean total = dataBean.getTotal();
                        // The counters update only when total is present; otherwise they keep
                        // their previous text.
                        if (total != null) {
                            mTvSignCoin.setText(total.getUser().getIntegral());
                            mTvSignStar.setText("× " + total.getUser().getStar());
                            mTvSignDays.setText(total.getContinue_day());
                        }
                        // can_sign == 1 shows the active button; any other value shows the signed
                        // state and background.
                        if (dataBean.getCan_sign() == 1) {
                            mTvSignDone.setText("立即签到");
                            mTvSignDone.setBackgroundResource(R.drawable.ic_sign_done);
                        } else {
                            mTvSignDone.setText("已签到");
                            mTvSignDone.setBackgroundResource(R.drawable.shape_yues_you1);
                        }
                        List<SignHeadBean.DayListBean> listBeen = dataBean.getDay_list();

                        // A missing day list empties the grid rather than leaving the previous
                        // days.
                        if (listBeen == null) {
                            mHeadBeen.clear();
                        } else {
                            mHeadBeen.clear();
                            mHeadBeen.addAll(listBeen);
                        }
                        mHeadAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<SignHeadBean>> call, Throwable t) {
                        if (this == null || isFinishing()) return;
                        dismissLoading();
                        showToast("请求异常：" + t.getMessage());
                    }
                });

    }

    /**
     * Back closes the screen; the rules view opens WebViewActivity with title and url extras for
     * the points rules page.
     */
    @OnClick({R.id.iv_quan_back, R.id.tv_quan_done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_quan_back:
                finish();
                break;
            case R.id.tv_quan_done:
                Intent rengou = new Intent(mContext, WebViewActivity.class);
                rengou.putExtra("title", "积分规则");
                rengou.putExtra("url", "https://user.app.example/static/Agreement/integral/rule.html");
                startActivity(rengou);
                break;
        }
    }

    private void initSignDoneDate() {
        HashMap<String, String> hashMaps = new HashMap<>();
        // This is the request that opens a loading dialog; every callback path dismisses it.
        showLoading("正在签到");
        BaseNetManager.getmBaseNetManager().getRetrofit()
                .create(InterApi.class)
                .getSignDone(hashMaps)
                .enqueue(new Callback<BaseResponse<SignDoneBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<SignDoneBean>> call, Response<BaseResponse<SignDoneBean>> response) {
                        if (this == null || isFinishing()) return;
                        dismissLoading();
                        if (response == null || response.body() == null) {
                            showToast("网络异常：请检查网络连接");
                            return;
                        }
                        //未登录
                        if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                            ActivityUtils.launchActivity(mContext, LoginActivity.class);
                        } else if (response.body().getCode() == 200 && response.body().getData() != null) {
                            SignDoneBean dataBean = response.body().getData();
                            // star == 1 shows SignFansDialog; any other value shows the server
                            // message as a toast.
                            if (dataBean.getStar() == 1) {
                                SignFansDialog dialog = new SignFansDialog(mContext);
                                dialog.show();

                            } else {
                                showToast(response.body().getMessage());
                            }
                            // Clearing mDataBean makes initCurrentData reload the header, with new
                            // button state and counters, and restart the list from page 1.
                            mDataBean = null;
                            initCurrentData();
                        } else {
                            // Other codes, or code 200 without data, only show the server message.
                            showToast(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<SignDoneBean>> call, Throwable t) {
                        if (this == null || isFinishing()) return;
                        dismissLoading();
                        showToast("请求异常：" + t.getMessage());
                    }
                });

    }
}
