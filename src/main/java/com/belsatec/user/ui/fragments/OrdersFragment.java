/*
 * Loads the user's orders for one tab, picked by the "index" fragment argument, and shows them in
 * a ListView through OrderListAdapter, with pull-to-refresh and load-more from SmartRefreshLayout.
 * The page counter and mDataBeans are shared state: onRefresh resets page to 1 and onLoadMore
 * advances it, then getOrder replaces the rows on page 1 or appends them on later pages and caches
 * the whole list under a per-state key. Taps inside a row come back through OnClickText, which
 * opens dialogs or other activities, or sends a cancel request whose success triggers autoRefresh.
 * A RESULT_OK return from CommentActivity also reloads page 1.
 */
package com.belsatec.user.ui.fragments;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.daimajia.swipe.SwipeLayout;
import com.belsatec.user.R;
import com.belsatec.user.adapter.OrderListAdapter;
import com.belsatec.user.base.BaseFragments;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.KeyOrderModel;
import com.belsatec.user.model.NetOrdersModel;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.ui.activitys.CommentActivity;
import com.belsatec.user.ui.activitys.MainActivity;
import com.belsatec.user.ui.activitys.OnLinePayActivity;
import com.belsatec.user.ui.activitys.ReportCarActivity;
import com.belsatec.user.ui.activitys.ShopActivity;
import com.belsatec.user.ui.dialogs.ShowOrderDetailDialog;
import com.belsatec.user.ui.dialogs.ShowSubOrderDialog;
import com.belsatec.user.ui.dialogs.TipDialog;
import com.belsatec.user.utils.ActivityControllUtils;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.SystemUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own refresh and load-more listener and as the adapter's row click callback, so all
 * list events arrive on this one object.
 */
public class OrdersFragment extends BaseFragments implements OnLoadMoreListener, OnRefreshListener, OrderListAdapter.OnClickText {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tipTextView)
    TextView mTextViewTip;
    @BindView(R.id.recycler_view)
    ListView mListView;
    /**
     * 1-based page sent as "page". The response handler reads it again to choose between replacing
     * the rows (page 1) and appending them (any later page).
     */
    private int page = 1;
    /**
     * Set once in initView from index. It is sent as "state" and also forms part of the cache key
     * in getOrder.
     */
    private String state;
    /**
     * The same list instance is given to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged. Assigning a new list here would cut the adapter off from later data.
     */
    private List<NetOrdersModel.DataBean> mDataBeans = new ArrayList<>();
    private OrderListAdapter mOrderListAdapter;
    //订单详情
    private ShowOrderDetailDialog mShowOrderDetailDialog;
    private ShowSubOrderDialog mShowSubOrderDialog;
    private TipDialog mTipDialog;
    /**
     * Tab position, mapped in initView: 0 created, 1 serving, 2 comments, 3 records.
     */
    private int index;//0,1,2,3

    /**
     * Request code used for CommentActivity and checked in onActivityResult.
     */
    private final int REQUEST_CODE=102;
    /**
     * -1 is the value of Activity.RESULT_OK.
     */
    private final int RESULT_CODE=-1;

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_orders;
    }

    @Override
    public void initView() {
        // Needs the fragment to have been given arguments. A missing "index" key falls back to 0,
        // which gives the "created" tab. For example, index 2 sends state "comments".
        index = getArguments().getInt("index", 0);
        switch (index) {
            case 0:
                state = "created";
                break;
            case 1:
                state = "serving";
                break;
            case 2:
                state = "comments";
                break;
            case 3:
                state = "records";
                break;
        }
        // The adapter is built over the empty shared list before the first request, so the
        // response callback only has to notify it.
        mOrderListAdapter = new OrderListAdapter(mDataBeans, mContext);
        // Passes the same tab index to the adapter.
        mOrderListAdapter.setIndex(index);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mListView.setAdapter(mOrderListAdapter);
        mOrderListAdapter.setBankListModelAdapterClickListener(this);
        // First load uses page 1 directly, without a pull gesture.
        getOrder();
        // Tapping the tip starts autoRefresh, which ends in onRefresh and a fresh page-1 request.
        mTextViewTip.setOnClickListener(v -> {
            mSmartRefreshLayout.autoRefresh();
        });
    }

    private void getOrder() {
        // Starts from the base parameter map supplied by BaseNetManager and adds the paging and
        // tab fields to it.
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("page", "" + page);
        hashMap.put("state", "" + state);
        // The loading dialog shown here is dismissed first thing in both onResponse and onFailure.
        setLoaddingMsg(true, "查询订单中...");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .orderIndex(hashMap).enqueue(new Callback<BaseResponse<NetOrdersModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetOrdersModel>> call, Response<BaseResponse<NetOrdersModel>> response) {
                setLoaddingDimiss();
                try {
                    // No body at all: both refresh and load-more are closed with no-more-data, and
                    // the tip appears only when the first page failed.
                    if (response == null || response.body() == null) {
                        if (page == 1) {
                            mTextViewTip.setVisibility(View.VISIBLE);
                        }
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    } else if (response.body().getCode() == 250) {
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        showMsg("" + response.body().getMessage());
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, MainActivity.class));
                    } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                        // A null payload returns early, so neither the cache nor the adapter is
                        // touched and earlier rows stay in the list.
                        if (response.body().getData() == null) {
                            if (page == 1) {
                                mTextViewTip.setVisibility(View.VISIBLE);
                                mSmartRefreshLayout.finishRefresh();
                            } else {
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            return;
                        }
                        // The outer getData() is the NetOrdersModel page and the inner getData()
                        // is its row list.
                        List<NetOrdersModel.DataBean> dataList = response.body().getData().getData();
                        // An empty page 1 clears the rows and shows the tip. An empty later page
                        // keeps the rows and stops load-more; for example, an empty page 3 leaves
                        // the 20 rows of pages 1 and 2 and calls finishLoadMoreWithNoMoreData.
                        if (dataList == null || dataList.size() == 0) {
                            if (page == 1) {
                                mDataBeans.clear();
                                mSmartRefreshLayout.finishRefresh();
                                mTextViewTip.setVisibility(View.VISIBLE);
                            } else {
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // The list is cleared here for a non-empty first page, and above for an
                            // empty one. A refresh that fails leaves the previous rows on screen
                            // under the tip.
                            if (page == 1) {
                                mDataBeans.clear();
                                mSmartRefreshLayout.finishRefresh();
                            } else {
                                mSmartRefreshLayout.finishLoadMore();
                            }
                            mTextViewTip.setVisibility(View.GONE);
                            mDataBeans.addAll(dataList);
                        }
                        // Stores the whole accumulated list, not just this page. After two pages
                        // of 10 rows on tab 1, all 20 rows go under "main_order_list_serving".
                        SpUtils.getmSpUtils(mContext).putObjectByInput("main_order_list_" + state, mDataBeans);
                        mOrderListAdapter.notifyDataSetChanged();
                    } else {
                        if (page == 1) {
                            mTextViewTip.setVisibility(View.VISIBLE);
                            mSmartRefreshLayout.finishRefresh();
                        } else {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Throwable err) {
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NetOrdersModel>> call, Throwable t) {
                setLoaddingDimiss();
                // A null throwable falls back to a fixed network message; otherwise the
                // throwable's own localized text is shown.
                showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
                mSmartRefreshLayout.finishRefresh();
                // A failed request also marks load-more as finished with no more data, on page 1
                // as well as on later pages.
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                if (page == 1) {
                    mTextViewTip.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pre-increment so the request asks for the next page: after page 1 has loaded, this sends
        // page 2.
        ++page;
        getOrder();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Back to page 1 so the response replaces the list instead of appending to it.
        page = 1;
        getOrder();
    }

    @Override
    public void OnClickText(SwipeLayout itemView, int id, NetOrdersModel.DataBean dataBean, int position) {
        if (id == R.id.ll_item) {
            // The expanded flag lives on the row bean itself. A refresh replaces the beans, so the
            // flag then follows whatever the new beans carry.
            dataBean.setIs_show_more(!dataBean.isIs_show_more());
            mOrderListAdapter.notifyDataSetChanged();
        } else if (id == R.id.text_z) {
            initDetail(dataBean.getFlows());
        } else if (id == R.id.text_cancel) {
            // A new local dialog is built on each tap, separate from the mTipDialog field. Confirm
            // sends cancleOrder, and either button closes the dialog.
            TipDialog mTipDialog = new TipDialog(mContext);
            mTipDialog.setLeft(true, "取消");
            mTipDialog.setRight(true, "确认");
            mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                @Override
                public void onClickTextBySelect(boolean isOk) {
                    if (isOk) {
                        cancleOrder(dataBean.getId());
                    }
                    mTipDialog.dismiss();
                }
            });
            mTipDialog.showTip("您确认要取消订单？");
        } else if (id == R.id.text_cancelbymoney) {
            // The refund-cancel path needs the cleaning order, because it reads receive_status
            // from it.
            NetOrdersModel.CleanOrderBean cleanOrder = dataBean.getClean_order();
            if (cleanOrder == null) {
                showMsg("数据异常");
                return;
            }
            int receive_status = cleanOrder.getReceive_status();
            // Nothing happens unless receive_status is 0.
            if (receive_status == 0) {
                // Without cabinet info the user confirms and cancleOrderAndMoney gets both id and
                // order_sn. With cabinet info only a notice carrying the user's pick code is
                // shown, with a single right-hand button.
                if (dataBean.getCabinet_info() == null) {
                    TipDialog mTipDialog = new TipDialog(mContext);
                    mTipDialog.setLeft(true, "取消");
                    mTipDialog.setRight(true, "确认");
                    mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                        @Override
                        public void onClickTextBySelect(boolean isOk) {
                            if (isOk) {
                                cancleOrderAndMoney(dataBean.getId(), dataBean.getOrder_sn());
                            }
                            mTipDialog.dismiss();
                        }
                    });
                    mTipDialog.showTip("您确认要取消订单？");
                } else {
                    TipDialog mTipDialog = new TipDialog(mContext);
                    mTipDialog.setLeft(false, "");
                    mTipDialog.setRight(true, "我知道了");
                    mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                        @Override
                        public void onClickTextBySelect(boolean isOk) {
                            mTipDialog.dismiss();
                        }
                    });
                    String pickcode = dataBean.getCabinet_info().getUser_pickcode();
                    mTipDialog.showTip(SystemUtils.getTextHtml("您已存钥匙，请先去所存的钥匙柜输入取钥码：", "#FF7B44", pickcode, "取钥匙，取钥匙成功自动取消订单！"));
                }
            }
        } else if (id == R.id.text_pay) {
            // Checked first because the wallet flag below reads clean_order.
            if (dataBean.getClean_order() == null) {
                showMsg("数据异常");
                return;
            }
            Intent payIntent = new Intent(mContext, OnLinePayActivity.class);
            payIntent.putExtra("type", 3);
            payIntent.putExtra("total", "" + dataBean.getDesc());
            //支付金额
            payIntent.putExtra("payMoney", dataBean.getPay_amount());
            payIntent.putExtra("order_id", "" + dataBean.getId());
            // Wallet is offered only when clean_order has a shop project whose walletable is
            // exactly "1". A missing project gives false.
            payIntent.putExtra("isShowWallet", dataBean.getClean_order().getShop_project() == null ? false : "1".equals(dataBean.getClean_order().getShop_project().getWalletable()) ? true : false);
            KeyOrderModel keyOrder = new KeyOrderModel();
            keyOrder.setPayTime(dataBean.getCreated_at());
            keyOrder.setOrderSn(dataBean.getOrder_sn());
            keyOrder.setOrderId(dataBean.getId());
            keyOrder.setMoney(dataBean.getPay_amount());
            // The coupon amount is passed as display text with a yen sign in front.
            keyOrder.setCouponMoney("¥" + dataBean.getCoupon_amount());
            // The key flag is true only when not_key equals "0"; any other value, null included,
            // gives false.
            keyOrder.setHasKey("0".equals(dataBean.getNot_key()) ? true : false);
            payIntent.putExtra("orderData", keyOrder);
            startAct(payIntent);
        } else if (R.id.text_again == id) {
            if (dataBean.getClean_order() == null) {
                showMsg("数据异常");
                return;
            }
            Intent intent = new Intent(mContext, ShopActivity.class);
            // Reordering opens ShopActivity for the cleaning order's project id.
            intent.putExtra("otherId", dataBean.getClean_order().getProject_id());
            startAct(intent);
        } else if (id == R.id.text_report) {
            if (dataBean.getClean_order() == null) {
                showMsg("数据异常");
                return;
            }
            Intent intent = new Intent(mContext, ReportCarActivity.class);
            // Passes the cleaning order's id, not dataBean.getId().
            intent.putExtra("order_id", dataBean.getClean_order().getId());
            startAct(intent);
        }else if (id == R.id.tv_comment) {//评价
            if (dataBean.getClean_order() == null) {
                showMsg("数据异常");
                return;
            }
            Intent intent = new Intent(mContext, CommentActivity.class);
            intent.putExtra("order_id", dataBean.getClean_order().getId());
            // Started for a result so that onActivityResult can reload the list once the comment
            // is submitted.
            startActivityForResult(intent,REQUEST_CODE);
        }else if (id == R.id.text_sub_detail) {//展示子订单
            // Hands both the extra sub-orders and the main sub-order to the shared dialog.
            initSubOrder(dataBean.getSub_extra_order(),dataBean.getSub_order());
        }
    }

    private void initSubOrder(List<NetOrdersModel.SubOrderDetail> sub_extra_order, NetOrdersModel.SubOrderBean sub_order) {
        // Lazily created and then reused, like the detail dialog.
        if (mShowSubOrderDialog == null) {
            mShowSubOrderDialog = new ShowSubOrderDialog(mContext);
        }
        mShowSubOrderDialog.showDetail(sub_extra_order,sub_order);
    }

    private void initDetail(List<NetOrdersModel.FlowsBean> flows) {
        if (mShowOrderDetailDialog == null) {
            mShowOrderDetailDialog = new ShowOrderDetailDialog(mContext);
        }
        mShowOrderDetailDialog.showDetail(flows);
    }

    private void initTip() {
        if (mTipDialog == null) {
            mTipDialog = new TipDialog(mContext);
            mTipDialog.setRight(false, "");
            mTipDialog.setLeft(true, "我知道了");
            mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                @Override
                public void onClickTextBySelect(boolean isOk) {
                    mTipDialog.dismiss();
                }
            });
        }
        mTipDialog.showTip("您已存钥匙，请先去所存的钥匙柜输入取钥码取钥匙，取钥匙成功自动取消订单！");
    }

    /**
     * Sends orders_id to releaseOrder. On success autoRefresh runs onRefresh, which reloads page
     * 1, so the cancelled order's new state comes from the server.
     */
    private void cancleOrder(String orderId) {
        setLoaddingMsg(true, "取消订单中...");
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("orders_id", orderId);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .releaseOrder(hashMap).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                setLoaddingDimiss();
                // With no body, the fixed network message is shown and the list is not refreshed.
                if (response == null || response.body() == null) {
                    showMsg("请检查网络配置!");
                    return;
                }
                // The same session-ending handling as in getOrder.
                if (response.body().getCode() == 250) {
                    showMsg("" + response.body().getMessage());
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    ActivityControllUtils.getActivityControllUtils().remoteAll();
                    startAct(new Intent(mContext, MainActivity.class));
                } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                    mSmartRefreshLayout.autoRefresh();
                } else {
                    // Any other code shows the server's message and leaves the list unchanged.
                    showMsg("" + response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                setLoaddingDimiss();
                showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Like cancleOrder, but it also sends orders_sn and calls cancelOrder instead of releaseOrder.
     * The response handling is the same.
     */
    private void cancleOrderAndMoney(String orderId, String order_sn) {
        setLoaddingMsg(true, "取消订单中...");
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("orders_id", orderId);
        hashMap.put("orders_sn", order_sn);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .cancelOrder(hashMap).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                setLoaddingDimiss();
                if (response == null || response.body() == null) {
                    showMsg("请检查网络配置!");
                    return;
                }
                // Code 250 clears the stored login and starts MainActivity, as in the other
                // requests.
                if (response.body().getCode() == 250) {
                    showMsg("" + response.body().getMessage());
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    ActivityControllUtils.getActivityControllUtils().remoteAll();
                    startAct(new Intent(mContext, MainActivity.class));
                } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                    // Success reloads the list through the refresh layout.
                    mSmartRefreshLayout.autoRefresh();
                } else {
                    showMsg("" + response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                setLoaddingDimiss();
                showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
            }
        });
    }

    private void delOrder(String id) {
        setLoaddingMsg(true, "删除订单中...");
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("orders_id", id);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .deleteOrder(hashMap).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                setLoaddingDimiss();
                if (response == null || response.body() == null) {
                    showMsg("请检查网络配置!");
                    return;
                }
                if (response.body().getCode() == 250) {
                    showMsg("" + response.body().getMessage());
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    ActivityControllUtils.getActivityControllUtils().remoteAll();
                    startAct(new Intent(mContext, MainActivity.class));
                } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                    mSmartRefreshLayout.autoRefresh();
                } else {
                    showMsg("" + response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                setLoaddingDimiss();
                showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: only a RESULT_OK coming back from the CommentActivity launch
        // reloads the list.
        if (resultCode==RESULT_CODE && requestCode==REQUEST_CODE) {
            // Calls getOrder directly with page 1 instead of going through autoRefresh, so no
            // refresh header animation is shown.
            page=1;
            getOrder();
        }
    }
}
