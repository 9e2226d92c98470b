/*
 * Shows one tab of the user's order list, filtered by a status value. Orders load page by page
 * from the dinsList endpoint into mListBeen, and DinsListAdapter renders them inside an
 * LRecyclerAdapter wrapper. Pull-to-refresh clears mDataBean and calls initCurrentData, which
 * restarts at page 1; load-more asks for the next page only while every earlier page came back
 * full. Once the user is logged in, row buttons open detail, payment, review or repair screens, or
 * start a cancel flow through a TipDialog. A successful cancel or delete request reloads from page
 * 1, while codes 202 and 250 wipe the stored login data and open the login screen.
 */
package com.belsatec.user.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.DinsListAdapter;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.DinsListBean;
import com.belsatec.user.model.KeyOrderModel;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.LRecyclerAdapter;
import com.belsatec.user.refreshview.LRecyclerView;
import com.belsatec.user.refreshview.base.BaseFragment;
import com.belsatec.user.refreshview.interfaces.OnLoadMoreListener;
import com.belsatec.user.refreshview.interfaces.OnNetWorkErrorListener;
import com.belsatec.user.refreshview.interfaces.OnRefreshListener;
import com.belsatec.user.ui.activitys.CommentActivity;
import com.belsatec.user.ui.activitys.LoginActivity;
import com.belsatec.user.ui.activitys.OnLinePayActivity;
import com.belsatec.user.ui.activitys.ReportCarActivity;
import com.belsatec.user.ui.dialogs.TipDialog;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：订单列表
 */
public class DinsListFragment extends BaseFragment {

    @BindView(R.id.lv_list_view)
    LRecyclerView mLvListView;
    @BindView(R.id.ll_list_none)
    LinearLayout mLlListNone;

    private StaggeredGridLayoutManager mManager;
    private LRecyclerAdapter mBaseAdapter;
    private DinsListAdapter mListAdapter;
    /**
     * The same list instance is handed to DinsListAdapter and is only cleared and appended in
     * place, never reassigned, so the adapter and this fragment always see the same rows.
     */
    private List<DinsListBean.ListBean> mListBeen = new ArrayList<>();
    private String mPosition;
    private String mMarkType;

    /**
     * Next page to request, reset to 1 on reload and incremented only after a page returns rows,
     * so it stays one past the number of non-empty pages loaded since the last reset.
     */
    private int mCurrentPage = 1;//当前的页码
    /**
     * Expected page size, used only by the load-more check: after pages 1 and 2 have loaded 10
     * rows, mCurrentPage is 3 and 10 == (3 - 1) * 5, so page 3 is requested.
     */
    private int mTotleCount = 5;//每页条数
    /**
     * Last successful list response; while it is null the next initCurrentData call restarts from
     * page 1, and while it is non-null that call sends nothing.
     */
    public DinsListBean mDataBean;

    public DinsListFragment() {
    }

    /**
     * position and status are stored in fields and also kept in arguments, so they survive if the
     * system recreates the fragment; status is sent as the "state" filter of every list request.
     */
    public static DinsListFragment newInstance(int position, String status) {
        DinsListFragment dinsListFragment = new DinsListFragment();
        dinsListFragment.mPosition = String.valueOf(position);
        dinsListFragment.mMarkType = status;
        Bundle args = new Bundle();
        args.putString("position", dinsListFragment.mPosition);
        args.putString("mark_type", status);
        dinsListFragment.setArguments(args);
        return dinsListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Argument values overwrite the fields, which restores them when the fragment is rebuilt
        // through the empty constructor; without arguments the fields keep whatever they already
        // held.
        Bundle args = getArguments();
        if (args != null) {
            mPosition = args.getString("position");
            mMarkType = args.getString("mark_type");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_dins_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setStatebarShow(false);
        setToolebarShow(false);
        // The recycler is set up before the listeners because both attach to the same bound
        // mLvListView.
        initRecyclerView();
        initListener();
    }

    private void initListener() {
        mLvListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing mDataBean first is required, because initCurrentData only reloads when
                // it is null.
                mDataBean = null;
                initCurrentData();
            }
        });
        mLvListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // If page 1 returned only 3 rows, 3 does not equal (2 - 1) * 5, so paging stops
                // without another request; a full last page is instead ended by the empty response
                // handled in initMarkListData.
                if (mListBeen.size() == (mCurrentPage - 1) * mTotleCount) {
                    initMarkListData();
                } else {
                    mLvListView.setNoMore(true);
                }
            }
        });
    }

    /**
     * 初始化列表及条目点击事件
     */
    private void initRecyclerView() {
        // One span in vertical orientation, so the staggered grid lays the orders out as a single
        // column.
        mManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        mListAdapter = new DinsListAdapter(mContext, mListBeen);
        mLvListView.setLayoutManager(mManager);
        // The LRecyclerAdapter wraps the item adapter, which is why every data change notifies
        // both adapters.
        mBaseAdapter = new LRecyclerAdapter(mListAdapter);
        mLvListView.setAdapter(mBaseAdapter);
        //设置上拉下拉相关的
        mLvListView.setRefreshEnabled(true);
        mLvListView.setLoadMoreEnabled(true);
        // mLlListNone is handed to the list view as its empty view, to be shown when there are no
        // orders.
        mLvListView.setEmptyView(mLlListNone);
        mListAdapter.setOnLookClickListener(new DinsListAdapter.OnLookClickListener() {
            @Override
            public void onLookClick(View itemView, int position) {
                // Every button first needs a login; without one the login screen opens and the
                // click does nothing else.
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                } else {
                    //点击按钮类型
                    switch (itemView.getId()) {
                        case R.id.ll_root_view://详情
                            // The emptiness guard ignores clicks while the list holds no rows;
                            // otherwise position indexes mListBeen directly.
                            if (mListBeen == null || mListBeen.size() == 0) return;
                            DinsListBean.ListBean listBean = mListBeen.get(position);
                            Bundle bundle = new Bundle();
                            bundle.putString("dins_id", listBean.getId());
                            // The shop id is read through the nested clean order and its shop, so
                            // both must be present in the row.
                            bundle.putString("shop_id", listBean.getClean_order().getShop().getId());

                            ActivityUtils.launchActivity(mContext, DinsInfoActivity.class, bundle);
                            break;
                        case R.id.tv_dins_pays://付款
                            if (mListBeen == null || mListBeen.size() == 0) return;
                            DinsListBean.ListBean listBean1 = mListBeen.get(position);

                            Intent intent = new Intent(mContext, OnLinePayActivity.class);
                            // The payment screen gets type 3, the order description as total, the
                            // pay amount and the order id, and the same order fields are also
                            // packed into a KeyOrderModel.
                            intent.putExtra("type", 3);
                            intent.putExtra("total", listBean1.getDesc());
                            intent.putExtra("payMoney", listBean1.getPay_amount());
                            intent.putExtra("order_id", listBean1.getId());
                            //封装后传递给下级页面
                            KeyOrderModel keyOrderModel = new KeyOrderModel();
                            keyOrderModel.setPayTime(listBean1.getCreated_at());
                            keyOrderModel.setOrderSn(listBean1.getOrder_sn());
                            keyOrderModel.setOrderId(listBean1.getId());
                            keyOrderModel.setMoney(listBean1.getPay_amount());
                            // The coupon amount is prefixed with the yuan sign, so "5" is passed
                            // on as "¥5".
                            keyOrderModel.setCouponMoney("¥" + listBean1.getCoupon_amount());
                            // hasKey is true only when not_key is 0; any other value marks the
                            // order as having no key.
                            keyOrderModel.setHasKey(listBean1.getNot_key() != 0 ? false : true);
                            intent.putExtra("orderData", keyOrderModel);

                            startActivity(intent);

                            break;
                        case R.id.tv_dins_pins://评价
                            if (mListBeen == null || mListBeen.size() == 0) return;
                            DinsListBean.ListBean listBean2 = mListBeen.get(position);
                            // Review and repair both receive the nested clean order's id rather
                            // than the id of the list row.
                            ActivityUtils.launchActivity(mContext, CommentActivity.class, "order_id", listBean2.getClean_order().getId());


                            break;
                        case R.id.tv_dins_baos://故障报修
                            if (mListBeen == null || mListBeen.size() == 0) return;
                            DinsListBean.ListBean listBean3 = mListBeen.get(position);
                            ActivityUtils.launchActivity(mContext, ReportCarActivity.class, "order_id", listBean3.getClean_order().getId());

                            break;
                        case R.id.tv_dins_shan://取消订单
                            if (mListBeen == null || mListBeen.size() == 0) return;
                            final DinsListBean.ListBean listBean4 = mListBeen.get(position);
                            // Two separate flags choose the flow: can_release 1 asks for
                            // confirmation and calls cancleOrder, while can_cancel 1 either
                            // confirms and calls cancleOrderAndMoney or, when cabinet info exists,
                            // only explains how to collect the key.
                            DinsListBean.ListBean.ServiceStateFmBean statBean = listBean4.getService_state_fm();
                            if (statBean.getCan_release() == 1) {
                                //弹窗自定义一个取消事件
                                final TipDialog mTipDialog = new TipDialog(mContext);
                                mTipDialog.setLeft(true, "取消");
                                mTipDialog.setRight(true, "确认");
                                mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                                    @Override
                                    public void onClickTextBySelect(boolean isOk) {
                                        // Only the confirm button passes true; either way the
                                        // dialog is dismissed.
                                        if (isOk) {
                                            cancleOrder(listBean4.getId());
                                        }
                                        mTipDialog.dismiss();
                                    }
                                });
                                mTipDialog.showTip("您确认要取消订单？");

                            }
                            if (statBean.getCan_cancel() == 1) {

                                // Without cabinet info no key is stored, so the order can be
                                // cancelled directly after confirmation.
                                if (listBean4.getCabinet_info() == null) {
                                    //弹窗自定义一个取消事件
                                    final TipDialog mTipDialog = new TipDialog(mContext);
                                    mTipDialog.setLeft(true, "取消");
                                    mTipDialog.setRight(true, "确认");
                                    mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                                        @Override
                                        public void onClickTextBySelect(boolean isOk) {
                                            if (isOk) {
                                                cancleOrderAndMoney(listBean4.getId(), listBean4.getOrder_sn());
                                            }
                                            mTipDialog.dismiss();
                                        }
                                    });
                                    mTipDialog.showTip("您确认要取消订单？");
                                } else {
                                    //弹窗自定义一个提示事件
                                    final TipDialog mTipDialog = new TipDialog(mContext);
                                    // This dialog hides the left button and has a single
                                    // acknowledge button, and it sends no request.
                                    mTipDialog.setLeft(false, "");
                                    mTipDialog.setRight(true, "我知道了");
                                    mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                                        @Override
                                        public void onClickTextBySelect(boolean isOk) {
                                            mTipDialog.dismiss();
                                        }
                                    });
                                    String keyNum = listBean4.getCabinet_info().getUser_pickcode();
                                    // getTextHtml places the user's pickcode between the two text
                                    // parts and colours it #FF7B44.
                                    mTipDialog.showTip(SystemUtils.getTextHtml("您已存钥匙，请先去所存的钥匙柜输入取钥码：", "#FF7B44",
                                            keyNum,
                                            "取钥匙，取钥匙成功自动取消订单！"));

                                }

                            }
                            break;

                        default:
                            break;
                    }
                }
            }
        });
    }

    /***
     * 页面刷新
     */
    @Override
    protected void initCurrentData() {
        super.initCurrentData();
        //做分页处理
        if (mDataBean == null) {
            mCurrentPage = 1;
            mLvListView.setNoMore(false);
            initMarkListData();
        }
    }

    /**
     * 初始化和刷新获取数据
     */
    private void initMarkListData() {
        HashMap<String, String> hashMaps = new HashMap<>();
        // Each request carries only state and page, and the page is read when the request is sent,
        // so a retry after a failure asks for the same page again.
        hashMaps.put("state", mMarkType);
        hashMaps.put("page", "" + mCurrentPage);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).dinsList(hashMaps).enqueue(new Callback<BaseResponse<DinsListBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<DinsListBean>> call, Response<BaseResponse<DinsListBean>> response) {
                if (this == null) return;
                // Callbacks can arrive after the fragment is detached; the isAdded check stops
                // them from touching views or the context.
                if (!isAdded()) return;
                dismissLoading();
                // The indicator is completed before the body is checked, so it stops for
                // successful, rejected and empty responses alike.
                mLvListView.refreshComplete(10);

                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 200 && response.body().getData() != null) {
                        DinsListBean dataBean = response.body().getData();
                        mDataBean = dataBean;
                        List<DinsListBean.ListBean> listBeen = dataBean.getList();
                        // Page 1 replaces the list, so a refresh or a reload after cancelling
                        // drops old rows; later pages append.
                        if (mCurrentPage == 1) {//第一页直接清空
                            mListBeen.clear();
                        }
                        // The page number only advances when rows arrive; an empty page (after
                        // a last page that came back full) ends paging here.
                        if (listBeen != null && listBeen.size() != 0) {
                            mListBeen.addAll(listBeen);
                            mCurrentPage++;
                        } else {
                            mLvListView.setNoMore(true);
                        }
                        mListAdapter.notifyDataSetChanged();
                        mBaseAdapter.notifyDataSetChanged();

                    } else {
                        // A non-200 code or missing data leaves both the list and mCurrentPage
                        // unchanged and shows the server's message.
                        showToast(response.body().getMessage());
                    }
                } else {
                    showToast("网络异常：请检查网络连接");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<DinsListBean>> call, Throwable t) {
                if (this == null) return;
                if (!isAdded()) return;
                dismissLoading();
                showToast("请求异常：" + t.getMessage());
                mLvListView.refreshComplete(10);
                // The retry listener reloads the page that failed, since mCurrentPage was not
                // advanced on failure.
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
     * 取消订单
     *
     * @param order_id
     */
    private void cancleOrder(String order_id) {
        // The request map comes from BaseNetManager.getHashMap with orders_id added; the loading
        // dialog opened here is closed in the callbacks while the fragment is still added.
        HashMap<String, String> hashMapArp = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMapArp.put("orders_id", order_id);
        showLoading("取消订单");

        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).releaseOrder(hashMapArp).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (this == null) return;
                if (!isAdded()) return;
                dismissLoading();
                if (response != null && response.body() != null) {
                    // Codes 202 and 250 remove the stored userInfo and u_token entries and open
                    // the login screen, so the user has to sign in again.
                    if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    } else if (response.body().getCode() == 200) {
                        // On success the list is reloaded from page 1, which picks up the order's
                        // new state.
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
                if (this == null) return;
                if (!isAdded()) return;
                dismissLoading();
                showToast("请求异常：" + t.getMessage());
            }
        });
    }


    /**
     * 取消订单
     *
     * @param orders_id
     * @param orders_sn
     */
    private void cancleOrderAndMoney(String orders_id, String orders_sn) {
        // Unlike cancleOrder, this sends both the order id and the order number, to the cancel
        // endpoint; the response handling is the same.
        HashMap<String, String> hashMapArp = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMapArp.put("orders_id", orders_id);
        hashMapArp.put("orders_sn", orders_sn);
        showLoading("取消订单");

        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).cancelOrder(hashMapArp).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (this == null) return;
                if (!isAdded()) return;
                dismissLoading();
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    } else if (response.body().getCode() == 200) {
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
                if (this == null) return;
                if (!isAdded()) return;
                dismissLoading();
                showToast("请求异常：" + t.getMessage());
            }
        });
    }

    /**
     * 删除订单
     *
     * @param orders_id
     */
    private void delOrder(String orders_id) {
        HashMap<String, String> hashMapArp = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMapArp.put("orders_id", orders_id);
        showLoading("删除订单");

        // Same request and response flow as the two cancel methods, against the delete endpoint
        // with only orders_id.
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).deleteOrder(hashMapArp).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (this == null) return;
                if (!isAdded()) return;
                dismissLoading();
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    } else if (response.body().getCode() == 200) {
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
                if (this == null) return;
                if (!isAdded()) return;
                dismissLoading();
                showToast("请求异常：" + t.getMessage());
            }
        });
    }
}
