/*
 * Shows the details of one order, fetched from the server by the id passed in the intent extra
 * "dins_id", and lets the user act on it. initCurrentData sends the dinsInfo request, and the
 * toolbar refresh icon calls it again. The callback fills the bound views, rebuilds the item list
 * behind the recycler, picks which rows to show from order_type, and shows or hides the action
 * buttons from the service-state flags. The response is kept in mDataBean, which onTextClick reads
 * for navigation, payment and cancellation. The cancel and delete requests share one response
 * rule: code 200 finishes the screen, and codes 202 or 250 clear the stored login and open
 * LoginActivity.
 */
package com.belsatec.user.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.adapter.ShopXuanAdapter;
import com.belsatec.user.base.BaseApp;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.DinsInfoBean;
import com.belsatec.user.model.KeyOrderModel;
import com.belsatec.user.model.ShopGoodBean;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.base.BaseActivity;
import com.belsatec.user.ui.activitys.CommentActivity;
import com.belsatec.user.ui.activitys.LoginActivity;
import com.belsatec.user.ui.activitys.OnLinePayActivity;
import com.belsatec.user.ui.activitys.ReportCarActivity;
import com.belsatec.user.ui.dialogs.TipDialog;
import com.belsatec.user.ui.view.ClearEditText;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.GlideUtils;
import com.belsatec.user.utils.MapListUtils;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.StringUtils;
import com.belsatec.user.utils.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen controller built on BaseActivity. The fields below are bound from activity_dins_info by
 * ButterKnife. The ll_ containers wrap whole rows, and the order-type switch in the detail
 * callback shows or hides them.
 */
public class DinsInfoActivity extends BaseActivity {

    @BindView(R.id.iv_dins_type)
    ImageView mIvDinsType;
    @BindView(R.id.tv_dins_name)
    TextView mTvDinsName;
    @BindView(R.id.tv_dins_tips)
    TextView mTvDinsTips;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.et_open_park)
    ClearEditText mEtOpenPark;
    @BindView(R.id.ll_open_park)
    LinearLayout mLlOpenPark;
    @BindView(R.id.et_open_keys)
    ClearEditText mEtOpenKeys;
    @BindView(R.id.ll_open_keys)
    LinearLayout mLlOpenKeys;
    @BindView(R.id.et_open_shop)
    ClearEditText mEtOpenShop;
    @BindView(R.id.ll_open_shop)
    LinearLayout mLlOpenShop;
    @BindView(R.id.et_open_time)
    ClearEditText mEtOpenTime;
    @BindView(R.id.ll_open_time)
    LinearLayout mLlOpenTime;
    @BindView(R.id.et_open_mobi)
    ClearEditText mEtOpenMobi;
    @BindView(R.id.iv_cars_logo)
    ImageView mIvCarsLogo;
    @BindView(R.id.tv_cars_name)
    TextView mTvCarsName;
    @BindView(R.id.tv_cars_nums)
    TextView mTvCarsNums;
    @BindView(R.id.recycler_xuan)
    RecyclerView mRecyclerXuan;
    @BindView(R.id.tv_shop_yous)
    TextView mTvShopYous;
    @BindView(R.id.et_shop_memo)
    ClearEditText mEtShopMemo;
    @BindView(R.id.tv_dins_coin)
    TextView mTvDinsCoin;
    @BindView(R.id.tv_dins_real)
    TextView mTvDinsReal;
    @BindView(R.id.tv_dins_code)
    TextView mTvDinsCode;
    @BindView(R.id.tv_dins_time)
    TextView mTvDinsTime;
    @BindView(R.id.tv_dins_ways)
    TextView mTvDinsWays;
    @BindView(R.id.tv_save_name)
    TextView mTvSaveName;
    @BindView(R.id.tv_save_addr)
    TextView mTvSaveAddr;
    @BindView(R.id.ll_open_save)
    LinearLayout mLlOpenSave;
    /**
     * Rows behind mRecyclerXuan. The detail callback clears and refills this same list, then calls
     * notifyDataSetChanged. It never assigns a new list, so the adapter built in initRecyclerView
     * keeps working on it.
     */
    private List<ShopGoodBean.GoodsBean.ChildrenBean> mXuanBeen = new ArrayList<>();
    private ShopXuanAdapter mXuanAdapter;
    /**
     * The last detail response that had code 200 and non-null data. It is null until the first
     * such load, and onTextClick only shows a toast while it is null.
     */
    private DinsInfoBean mDataBean;
    /**
     * Call-confirmation dialog, created on the first initCall and reused afterwards. The dialogs
     * in onTextClick are separate local instances that shadow this name.
     */
    private TipDialog mTipDialog;

    /**
     * BaseActivity inflates this layout; the ButterKnife bindings above refer to views inside it.
     */
    @Override
    protected int getViewId() {
        return R.layout.activity_dins_info;
    }

    /**
     * Only prepares the screen: success layout, title, refresh listener and list wiring. No
     * request is sent here; data arrives through initCurrentData.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setToolbarTitle("订单详情");
        initListener();
        initRecyclerView();
    }

    /**
     * The right toolbar icon re-runs initCurrentData. That re-fetches the order and re-renders
     * every section, including visibility and the item list.
     */
    private void initListener() {
        setToolRightClick(R.drawable.ic_dins_shua, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCurrentData();
            }
        });
    }

    /**
     * Turns off the clear icon on every editable field, then attaches a vertical
     * LinearLayoutManager and a ShopXuanAdapter over mXuanBeen. It must run before any detail
     * response arrives, because the callback calls mXuanAdapter.notifyDataSetChanged.
     */
    public void initRecyclerView() {
        mEtOpenPark.setClearIconDismiss(true);
        mEtOpenKeys.setClearIconDismiss(true);
        mEtOpenShop.setClearIconDismiss(true);
        mEtOpenTime.setClearIconDismiss(true);
        mEtOpenMobi.setClearIconDismiss(true);
        mEtShopMemo.setClearIconDismiss(true);
        mRecyclerXuan.setLayoutManager(new LinearLayoutManager(mContext));
        mXuanAdapter = new ShopXuanAdapter(mXuanBeen, mContext);
        mRecyclerXuan.setAdapter(mXuanAdapter);
    }

    /**
     * Runs the base class hook first, then starts the detail request.
     */
    @Override
    protected void initCurrentData() {
        super.initCurrentData();
        initDinsInfoData();
    }

    /**
     * Builds a plain HashMap with the single key "orders_id" taken from the "dins_id" extra, so a
     * missing extra puts a null value. The cancel and delete methods instead start from
     * BaseNetManager.getHashMap.
     */
    private void initDinsInfoData() {
        HashMap<String, String> hashMaps = new HashMap<>();
        hashMaps.put("orders_id", getIntent().getStringExtra("dins_id"));
        // The loading indicator is closed by dismissLoading in both callbacks, except when the
        // early finishing return fires first.
        showLoading("获取订单详情");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).
                dinsInfo(hashMaps).enqueue(new Callback<BaseResponse<DinsInfoBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<DinsInfoBean>> call, Response<BaseResponse<DinsInfoBean>> response) {
                // If the activity is finishing, the callback stops before touching any view or the
                // loading indicator.
                if (this == null || isFinishing()) return;
                dismissLoading();
                // Retrofit leaves body() null for unsuccessful HTTP responses, so that case and an
                // empty body both end here with the network toast.
                if (response == null || response.body() == null) {
                    showToast("网络异常：请检查网络连接");
                    return;
                }
                // Only code 200 with data renders. Any other code, including 202 and 250, just
                // toasts the server message; this method does not log the user out.
                if (response.body().getCode() == 200 && response.body().getData() != null) {
                    DinsInfoBean dataBean = response.body().getData();
                    // Saved before rendering so that onTextClick works from the same snapshot the
                    // screen shows.
                    mDataBean = dataBean;

                    // The clean order and the service-state block are used below without null
                    // checks. The rest of the rendering reads fields from them.
                    DinsInfoBean.CleanOrderBean ordeBean = dataBean.getClean_order();
                    DinsInfoBean.ServiceStateFmBean statBean = dataBean.getService_state_fm();
                    mTvShopName.setText(ordeBean.getShop().getShop_name());
                    mTvDinsTips.setText(statBean.getState_desc());
                    mEtOpenPark.setValue(ordeBean.getParking_space());
                    mEtOpenKeys.setValue(ordeBean.getKey_space());

                    mEtOpenShop.setValue(ordeBean.getShop().getAddress());
                    mEtOpenMobi.setValue(ordeBean.getMobile());

                    // The car logo, name and number are filled only when both the car info and its
                    // brand are present; otherwise those views keep what they showed before.
                    DinsInfoBean.CleanOrderBean.CarBrandBean carsBean = ordeBean.getCar_brand_info();
                    if (carsBean != null) {
                        DinsInfoBean.CleanOrderBean.CarBrandBean.BrandBean brandBean = carsBean.getBrand();
                        if (brandBean != null) {
                            GlideUtils.loadWithDefult(brandBean.getLogo(), mIvCarsLogo);
                            // Brand and model are joined with no separator, so brand "A" and model
                            // "B" show as "AB".
                            mTvCarsName.setText(brandBean.getBrand() + brandBean.getModel());
                            // Only type_id "2" gets the sedan label. Any other type_id gets the
                            // SUV label, and the car number follows two spaces after the label.
                            if (StringUtils.isEqual(carsBean.getType_id(), "2")) {
                                mTvCarsNums.setText("小轿车  " + carsBean.getCar_number());
                            } else {
                                mTvCarsNums.setText("SUV  " + carsBean.getCar_number());
                            }
                        }
                    }

                    List<DinsInfoBean.ExtraOrderBean> goodBeen = dataBean.getExtra_order();
                    DinsInfoBean.SubOrderBean subsBean = dataBean.getSub_order();
                    ShopGoodBean.GoodsBean.ChildrenBean goodTemp;

                    // Cleared first so that a refresh replaces the rows instead of appending a
                    // second copy.
                    mXuanBeen.clear();

                    // With no extra orders, one row is made from the main project name and price.
                    // With extra orders, each becomes a row and the main project is left out. For
                    // example, two extras plus a sub order give three rows.
                    if (goodBeen == null || goodBeen.size() == 0) {
                        goodTemp = new ShopGoodBean.GoodsBean.ChildrenBean();
                        goodTemp.setProject_name(ordeBean.getProject_name());
                        goodTemp.setShop_price(ordeBean.getProject_price());
                        mXuanBeen.add(goodTemp);
                    } else {
                        for (DinsInfoBean.ExtraOrderBean goodBean : goodBeen) {
                            goodTemp = new ShopGoodBean.GoodsBean.ChildrenBean();
                            goodTemp.setProject_name(goodBean.getTitle());
                            goodTemp.setShop_price(goodBean.getPrice());
                            mXuanBeen.add(goodTemp);
                        }
                    }
                    // The sub order, when present, is always added as the last row, using its
                    // description and order amount.
                    if (subsBean != null) {
                        goodTemp = new ShopGoodBean.GoodsBean.ChildrenBean();
                        goodTemp.setProject_name(subsBean.getDesc());
                        goodTemp.setShop_price(subsBean.getOrder_amount());
                        mXuanBeen.add(goodTemp);
                    }

                    mXuanAdapter.notifyDataSetChanged();
                    mTvShopYous.setText(dataBean.getCoupon_name());
                    mEtShopMemo.setText(dataBean.getRemark());

                    // The amount is prefixed with the label and currency sign. For example,
                    // order_amount "88.00" shows as "总价：¥88.00", and real_price is shown the same
                    // way.
                    mTvDinsCoin.setText(String.format("%s%s", "总价：¥", dataBean.getOrder_amount()));
                    mTvDinsReal.setText(String.format("%s%s", "实付：¥", dataBean.getReal_price()));
                    mTvDinsCode.setText(dataBean.getOrder_sn());
                    mTvDinsTime.setText(dataBean.getCreated_at());
                    // Maps pay_way to a display label. A value outside these four cases leaves
                    // mTvDinsWays unchanged.
                    switch (dataBean.getPay_way()) {
                        case "wallet":
                            mTvDinsWays.setText("余额支付");
                            break;
                        case "wepay":
                            mTvDinsWays.setText("微信支付");
                            break;
                        case "alipay":
                            mTvDinsWays.setText("支付宝支付");
                            break;
                        case "unipay":
                            mTvDinsWays.setText("组合支付");
                            break;
                    }

                    // Groups order types by which rows they need. master and selfShop show only
                    // the shop row, toHome shows the key row plus an optional code panel, and key
                    // and saveKey show the parking row and the code panel. A type outside these
                    // cases leaves every visibility as it was before.
                    switch (dataBean.getOrder_type()) {
                        case "master":
                        case "selfShop":
                            // master and selfShop share one case, so the icon and name are chosen
                            // by comparing the type again.
                            if (dataBean.getOrder_type().equals("selfShop")) {
                                mIvDinsType.setImageResource(R.drawable.ic_dins_res0);
                                mTvDinsName.setText("到店服务");
                            } else {
                                mIvDinsType.setImageResource(R.drawable.ic_dins_res3);
                                mTvDinsName.setText("技师开单");
                            }
                            mLlOpenPark.setVisibility(View.GONE);
                            mLlOpenKeys.setVisibility(View.GONE);
                            mLlOpenShop.setVisibility(View.VISIBLE);
                            mLlOpenTime.setVisibility(View.GONE);
                            mLlOpenSave.setVisibility(View.GONE);
                            break;
                        case "toHome":
                            mIvDinsType.setImageResource(R.drawable.ic_dins_res1);
                            mTvDinsName.setText("上门取钥");

                            // The code panel is hidden first and reopened only when
                            // StringUtils.isNull reports a user_code. In that case the panel shows
                            // the code that the rider must be shown.
                            mLlOpenPark.setVisibility(View.GONE);
                            mLlOpenKeys.setVisibility(View.VISIBLE);
                            mLlOpenShop.setVisibility(View.GONE);
                            mLlOpenTime.setVisibility(View.GONE);
                            mLlOpenSave.setVisibility(View.GONE);
                            if (StringUtils.isNull(ordeBean.getUser_code())) {
                                mLlOpenSave.setVisibility(View.GONE);
                            } else {
                                mLlOpenSave.setVisibility(View.VISIBLE);
                                mTvSaveName.setText("请向骑手出示验车码");
                                mTvSaveAddr.setText("验车码：" + ordeBean.getUser_code());
                            }
                            break;
                        case "key":
                        case "saveKey":
                            // key and saveKey share the layout below and differ only in icon and
                            // title.
                            if (dataBean.getOrder_type().equals("saveKey")) {
                                mIvDinsType.setImageResource(R.drawable.ic_dins_res2);
                                mTvDinsName.setText("存钥下单");
                            } else {
                                mIvDinsType.setImageResource(R.drawable.ic_dins_res4);
                                mTvDinsName.setText("钥匙柜存钥");
                            }
                            mLlOpenPark.setVisibility(View.VISIBLE);
                            mLlOpenKeys.setVisibility(View.GONE);
                            mLlOpenShop.setVisibility(View.GONE);
                            mLlOpenTime.setVisibility(View.GONE);
                            mLlOpenSave.setVisibility(View.VISIBLE);

                            // Without cabinet info, the panel text depends on show_savecode: 0
                            // shows a wait-for-payment message, and any other value shows
                            // user_savecode. With cabinet info, it shows the cabinet addr and
                            // either the pick code or a wait message.
                            DinsInfoBean.CabinetInfoBean saveBean = dataBean.getCabinet_info();
                            if (saveBean == null) {
                                if (statBean.getShow_savecode() == 0) {
                                    mTvSaveName.setText("待付款");
                                    mTvSaveAddr.setText("存钥码：待付款完成后可见");
                                } else {
                                    mTvSaveName.setText("待存钥");
                                    mTvSaveAddr.setText("存钥码：" + dataBean.getUser_savecode());
                                }
                            } else {
                                mTvSaveName.setText(saveBean.getAddr());
                                // The pick code appears only when show_pickcode is exactly 1. Any
                                // other value shows the message that it becomes visible after the
                                // service is done.
                                if (statBean.getShow_pickcode() == 1) {
                                    mTvSaveAddr.setText("取钥码：" + dataBean.getUser_pickcode());
                                } else {
                                    mTvSaveAddr.setText("取钥码：技师完成服务后可见");
                                }
                                // When state is greater than 1, the second line set just above is
                                // replaced by the cabinet address. For example, state 2 shows addr
                                // and address instead of the pick code.
                                if (dataBean.getState() > 1) {
                                    mTvSaveName.setText(saveBean.getAddr());
                                    mTvSaveAddr.setText(saveBean.getAddress());
                                }
                            }
                            break;
                    }

                    // One button covers both release and cancel, so either flag set to 1 shows it.
                    // onTextClick then decides which flow to run from the same two flags.
                    if (statBean.getCan_release() == 1
                            || statBean.getCan_cancel() == 1) {
                        findViewById(R.id.tv_dins_shan).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.tv_dins_shan).setVisibility(View.GONE);
                    }

                    // Each remaining button follows exactly one flag: 1 shows it, and any other
                    // value hides it.
                    if (statBean.getCan_pay() == 1) {
                        findViewById(R.id.tv_dins_pays).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.tv_dins_pays).setVisibility(View.GONE);
                    }

                    if (statBean.getCan_report() == 1) {
                        findViewById(R.id.tv_dins_baos).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.tv_dins_baos).setVisibility(View.GONE);
                    }

                    if (statBean.getCan_comment() == 1) {
                        findViewById(R.id.tv_dins_pins).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.tv_dins_pins).setVisibility(View.GONE);
                    }
                } else {
                    showToast(response.body().getMessage());
                }
            }

            // Transport errors are reported with the throwable's message. mDataBean and the screen
            // keep their previous contents.
            @Override
            public void onFailure(Call<BaseResponse<DinsInfoBean>> call, Throwable t) {
                if (this == null || isFinishing()) return;
                dismissLoading();
                showToast("请求异常：" + t.getMessage());
            }
        });
    }

    /**
     * A single handler serves the shop address, call, report, comment, pay and cancel views. Every
     * branch reads mDataBean and its clean order and shop, so nothing runs until a detail load has
     * succeeded.
     */
    @OnClick({R.id.tv_shop_call, R.id.et_open_shop, R.id.tv_dins_baos, R.id.tv_dins_pins,
            R.id.tv_dins_pays, R.id.tv_dins_shan})
    public void onTextClick(View view) {
        if (mDataBean == null) {
            showToast("订单信息为空");
            return;
        }
        DinsInfoBean listBean = mDataBean;
        DinsInfoBean.CleanOrderBean ordeBean = mDataBean.getClean_order();
        DinsInfoBean.CleanOrderBean.ShopBean shopBean = ordeBean.getShop();
        switch (view.getId()) {
            // Opens a map route from the app's stored position (BaseApp.lat, lng and address,
            // turned into strings by appending "") to the shop's latitude, longitude and address.
            case R.id.et_open_shop:
                MapListUtils mapListUtils = new MapListUtils(mContext);
                mapListUtils.showMap(BaseApp.lat + "", BaseApp.lng + "", shopBean.getLatitude(),
                        shopBean.getLongitude(), shopBean.getAddress(), BaseApp.address + "");
                break;
            case R.id.tv_shop_call:
                // Goes through initCall so the user confirms before the shop phone is dialled.
                initCall(shopBean.getPhone());
                break;
            // Report and comment receive the clean order's id as "order_id". Payment below instead
            // uses the top-level order id.
            case R.id.tv_dins_baos:
                ActivityUtils.launchActivity(mContext, ReportCarActivity.class,
                        "order_id", ordeBean.getId());
                break;
            case R.id.tv_dins_pins:
                ActivityUtils.launchActivity(mContext, CommentActivity.class,
                        "order_id", ordeBean.getId());
                break;
            case R.id.tv_dins_pays:
                // OnLinePayActivity receives type 3, the top-level description, pay amount and id
                // as separate extras, plus a KeyOrderModel built from the same response.
                Intent payIntent = new Intent(mContext, OnLinePayActivity.class);
                payIntent.putExtra("type", 3);
                payIntent.putExtra("total", listBean.getDesc());
                payIntent.putExtra("payMoney", listBean.getPay_amount());
                payIntent.putExtra("order_id", listBean.getId());

                KeyOrderModel orderModel = new KeyOrderModel();
                orderModel.setPayTime(listBean.getCreated_at());
                orderModel.setOrderSn(listBean.getOrder_sn());
                orderModel.setOrderId(listBean.getId());
                orderModel.setMoney(listBean.getPay_amount());
                // The coupon amount is prefixed with the currency sign, so "5" becomes "¥5".
                orderModel.setCouponMoney("¥" + listBean.getCoupon_amount());
                // hasKey is true only when not_key equals 0.
                orderModel.setHasKey(listBean.getNot_key() == 0);
                payIntent.putExtra("orderData", orderModel);

                startActivity(payIntent);
                break;
            // The can_release and can_cancel checks run independently, so when both are 1 two
            // dialogs are created and shown.
            case R.id.tv_dins_shan:
                DinsInfoBean.ServiceStateFmBean statBean = listBean.getService_state_fm();
                // Release path: after confirmation it calls cancleOrder, which uses the
                // releaseOrder endpoint and sends only the order id.
                if (statBean.getCan_release() == 1) {
                    final TipDialog mTipDialog = new TipDialog(mContext);
                    mTipDialog.setLeft(true, "取消");
                    mTipDialog.setRight(true, "确认");
                    mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                        @Override
                        public void onClickTextBySelect(boolean isOk) {
                            if (isOk) {
                                cancleOrder(listBean.getId());
                            }
                            mTipDialog.dismiss();
                        }
                    });
                    mTipDialog.showTip("您确认要取消订单？");
                }
                // Cancel path: without cabinet info, confirmation calls cancleOrderAndMoney with
                // the id and order number. With cabinet info, no request is sent; a one-button
                // notice tells the user to retrieve the key with the pick code, which is
                // highlighted in #FF7B44.
                if (statBean.getCan_cancel() == 1) {
                    if (listBean.getCabinet_info() == null) {
                        final TipDialog mTipDialog = new TipDialog(mContext);
                        mTipDialog.setLeft(true, "取消");
                        mTipDialog.setRight(true, "确认");
                        mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                            @Override
                            public void onClickTextBySelect(boolean isOk) {
                                if (isOk) {
                                    cancleOrderAndMoney(listBean.getId(), listBean.getOrder_sn());
                                }
                                mTipDialog.dismiss();
                            }
                        });
                        mTipDialog.showTip("您确认要取消订单？");
                    } else {
                        final TipDialog mTipDialog = new TipDialog(mContext);
                        mTipDialog.setLeft(false, "");
                        mTipDialog.setRight(true, "我知道了");
                        mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                            @Override
                            public void onClickTextBySelect(boolean isOk) {
                                mTipDialog.dismiss();
                            }
                        });
                        String pickcode = listBean.getCabinet_info().getUser_pickcode();
                        mTipDialog.showTip(SystemUtils.
                                getTextHtml("您已存钥匙，请先去所存的钥匙柜输入取钥码：", "#FF7B44",
                                        pickcode, "取钥匙，取钥匙成功自动取消订单！"));
                    }
                }
                break;
        }
    }

    /**
     * Builds the two-button dialog on the first call and reuses it later. Each call updates the
     * message with the given number. Confirming dismisses the dialog first and then hands the
     * number to SystemUtils.startDta.
     */
    private void initCall(final String phone) {
        if (mTipDialog == null) {
            mTipDialog = new TipDialog(mContext);
            mTipDialog.setLeft(true, "取消");
            mTipDialog.setRight(true, "去拨打");
            mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                @Override
                public void onClickTextBySelect(boolean isOk) {
                    mTipDialog.dismiss();
                    if (isOk) {
                        SystemUtils.startDta(mContext, phone);
                    }
                }
            });
        }
        mTipDialog.showTip("是否拨打电话 " + phone);
    }

    /**
     * 取消单号
     */
    private void cancleOrder(String ordersId) {
        // Starts from the shared map that BaseNetManager.getHashMap returns, then adds orders_id
        // before calling releaseOrder.
        HashMap<String, String> hashMapArp = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMapArp.put("orders_id", ordersId);
        showLoading("取消订单");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).
                releaseOrder(hashMapArp).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Same guard as the detail callback: nothing is touched once the activity is
                // finishing.
                if (this == null || isFinishing())
                    return;
                dismissLoading();
                if (response == null || response.body() == null) {
                    showToast("网络异常：请检查网络连接");
                    return;
                }
                // Codes 202 and 250 remove "userInfo" and "u_token" from SpUtils storage and open
                // LoginActivity, so the next session has to sign in again.
                if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                } else if (response.body().getCode() == 200) {
                    showToast(response.body().getMessage());
                    // On success the screen closes instead of re-fetching, so the user returns to
                    // the previous screen.
                    finish();
                } else {
                    showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (this == null || isFinishing())
                    return;
                dismissLoading();
                showToast("请求异常：" + t.getMessage());
            }
        });
    }

    /**
     * 取消单号和金额
     */
    private void cancleOrderAndMoney(final String ordersId, String orderSn) {
        // Same flow as cancleOrder, but it also sends orders_sn and calls the cancelOrder
        // endpoint. The result codes are handled in the same way.
        HashMap<String, String> hashMapArp = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMapArp.put("orders_id", ordersId);
        hashMapArp.put("orders_sn", orderSn);
        showLoading("取消订单");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).
                cancelOrder(hashMapArp).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (this == null || isFinishing())
                    return;
                dismissLoading();
                if (response == null || response.body() == null) {
                    showToast("网络异常：请检查网络连接");
                    return;
                }
                // Codes 202 and 250 end the stored session here too; any code other than 200, 202
                // and 250 only shows the server message.
                if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                } else if (response.body().getCode() == 200) {
                    showToast(response.body().getMessage());
                    finish();
                } else {
                    showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (this == null || isFinishing())
                    return;
                dismissLoading();
                showToast("请求异常：" + t.getMessage());
            }
        });
    }


    /**
     * 删除单号
     */
    private void delOrder(String id) {
        // Sends orders_id to the deleteOrder endpoint. It uses the same base map and the same
        // 202/250, 200 and other-code handling as the two cancel requests.
        HashMap<String, String> hashMapArp = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMapArp.put("orders_id", id);
        showLoading("删除订单");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).
                deleteOrder(hashMapArp).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (this == null || isFinishing())
                    return;
                dismissLoading();
                if (response == null || response.body() == null) {
                    showToast("网络异常：请检查网络连接");
                    return;
                }
                if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                } else if (response.body().getCode() == 200) {
                    showToast(response.body().getMessage());
                    // A successful delete closes the screen after showing the server message.
                    finish();
                } else {
                    showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (this == null || isFinishing())
                    return;
                dismissLoading();
                showToast("请求异常：" + t.getMessage());
            }
        });
    }
}
