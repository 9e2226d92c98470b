/*
 * Builds the order-submission screen for one shop, one car and a list of chosen services, all
 * passed in as Intent extras, then posts the order and opens the payment screen. Tabs set not_key,
 * which is sent as get_type: "2" for in-store, "1" for key pickup or night service, "0" for the
 * key cabinet. Each tab also shows or hides the input rows that submission checks. Two async
 * requests prefill the first saved address and the first key cabinet. Picker screens return an
 * address, a cabinet or a coupon through onActivityResult, and a coupon recomputes the amount to
 * pay.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.belsatec.user.R;
import com.belsatec.user.adapter.ShopXuanAdapter;
import com.belsatec.user.base.BaseApp;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.CarsListModel;
import com.belsatec.user.model.KeyOrderModel;
import com.belsatec.user.model.MineAddrBean;
import com.belsatec.user.model.MineYousBean;
import com.belsatec.user.model.NetVipOrderModel;
import com.belsatec.user.model.ShopGoodBean;
import com.belsatec.user.model.ShopInfoBean;
import com.belsatec.user.model.ShopSaveBean;
import com.belsatec.user.model.TabEntity;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.base.BaseActivity;
import com.belsatec.user.ui.dialogs.OpenTimeDialog;
import com.belsatec.user.ui.view.ClearEditText;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.GlideUtils;
import com.belsatec.user.utils.MapListUtils;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.StringUtils;
import com.belsatec.user.utils.SystemUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 提交订单
 * （到店服务 和 上门取钥匙） --- （钥匙柜存钥匙）
 */

public class ShopOpenActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.iv_cars_logo)
    ImageView mIvCarsLogo;
    @BindView(R.id.tv_cars_name)
    TextView mTvCarsName;
    @BindView(R.id.tv_cars_nums)
    TextView mTvCarsNums;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_shop_nums)
    TextView mTvShopNums;
    @BindView(R.id.recycler_xuan)
    RecyclerView mRecyclerXuan;
    @BindView(R.id.et_open_mobi)
    ClearEditText mEtOpenMobi;
    @BindView(R.id.et_open_park)
    ClearEditText mEtOpenPark;
    @BindView(R.id.et_open_keys)
    ClearEditText mEtOpenKeys;
    @BindView(R.id.et_open_shop)
    ClearEditText mEtOpenShop;

    @BindView(R.id.tv_save_name)
    TextView mTvSaveName;
    @BindView(R.id.tv_save_addr)
    TextView mTvSaveAddr;
    @BindView(R.id.tv_save_goto)
    TextView mTvSaveGoto;
    @BindView(R.id.tv_dins_coin)
    TextView mTvDinsCoin;
    @BindView(R.id.tv_dins_real)
    TextView mTvDinsReal;
    @BindView(R.id.tv_shop_yous)
    TextView mTvShopYous;
    @BindView(R.id.et_shop_memo)
    ClearEditText mEtShopMemo;
    @BindView(R.id.tv_shop_coin)
    TextView mTvShopCoin;
    @BindView(R.id.ll_open_time)
    LinearLayout mLlOpenTime;
    @BindView(R.id.et_open_time)
    ClearEditText mEtOpenTime;
    @BindView(R.id.ll_open_shop)
    LinearLayout mLlOpenShop;
    @BindView(R.id.ll_open_park)
    LinearLayout mLlOpenPark;
    @BindView(R.id.ll_open_keys)
    LinearLayout mLlOpenKeys;
    @BindView(R.id.ll_open_save)
    LinearLayout mLlOpenSave;

    /**
     * Shop from the "shop_bean" extra; supplies shop_id, the shop's key-cabinet flag, its address
     * and coordinates, and the opening hours used by the night-service time picker.
     */
    private ShopInfoBean mDataBean;
    private CarsListModel mCarsBean;
    /**
     * Services passed from the previous screen; they fill the list, the totals, the coupon request
     * and the project_id array of the order.
     */
    private List<ShopGoodBean.GoodsBean.ChildrenBean> mXuanBeen = new ArrayList<>();
    private ShopXuanAdapter mXuanAdapter;
    private ArrayList<String> mTitles = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * not_key first holds the shop's own value, then is overwritten with the order's get_type;
     * shop_id goes to the cabinet list, the coupon picker and the order's area_id.
     */
    private String shop_id, not_key, project_id, type_id, car_id, range,rangeDesc;
    /**
     * isHaveKeys is true only when the shop's original not_key is "0", and gates the key-cabinet
     * tab.
     */
    private boolean isHaveKeys = false, isShowWallet = false;
    /**
     * Set only by the night-service time dialog and sent only when project_id is "-1".
     */
    private String date,time;

    @Override
    protected int getViewId() {
        return R.layout.activity_shop_open;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        showSuccessStateLayout();
        setToolbarTitle("提交订单");
        // Must run before initMarkListData, because it reads the extras that set shop_id, which
        // the cabinet request sends.
        initRecyclerView();
        initMineAddrData();
        initMarkListData();
    }

    public void initRecyclerView() {

        // shop_bean, cars_bean and xuan_been are used below with no null check, so a caller that
        // leaves one out crashes this screen with a NullPointerException.
        mDataBean = (ShopInfoBean) getIntent().getSerializableExtra("shop_bean");
        mCarsBean = (CarsListModel) getIntent().getSerializableExtra("cars_bean");
        mXuanBeen = (List<ShopGoodBean.GoodsBean.ChildrenBean>) getIntent().getSerializableExtra("xuan_been");
        range = getIntent().getStringExtra("range");
        rangeDesc = getIntent().getStringExtra("range_desc");
        project_id = getIntent().getStringExtra("project_id");

        shop_id = mDataBean.getId();
        not_key = mDataBean.getNot_key();
        // Read from the shop before not_key is reused as the order mode below, so the cabinet
        // check keeps the shop's real value.
        isHaveKeys = "0".equals(not_key);

        type_id = mCarsBean.getType_id();
        car_id = mCarsBean.getId();

        mEtOpenPark.setClearIconDismiss(true);
        mEtOpenKeys.setClearIconDismiss(true);
        mEtOpenShop.setClearIconDismiss(true);
        mEtOpenTime.setClearIconDismiss(true);
        mEtOpenMobi.setClearIconDismiss(true);
        mEtShopMemo.setClearIconDismiss(true);

        CarsListModel.BrandBean brandBean = mCarsBean.getBrand();
        if (brandBean != null) {
            GlideUtils.loadWithDefult(brandBean.getLogo(), mIvCarsLogo);
            mTvCarsName.setText(brandBean.getBrand() + brandBean.getModel());

            // type_id "2" is labelled as a sedan and any other value as SUV; the label is followed
            // by the plate number.
            if (StringUtils.isEqual(mCarsBean.getType_id(), "2")) {
                mTvCarsNums.setText("小轿车  " + mCarsBean.getCar_number());
            } else {
                mTvCarsNums.setText("SUV  " + mCarsBean.getCar_number());
            }

        }
        mEtOpenShop.setText(mDataBean.getAddress());
        mTvShopName.setText(mDataBean.getShop_name());
        mRecyclerXuan.setLayoutManager(new LinearLayoutManager(mContext));
        mXuanAdapter = new ShopXuanAdapter(mXuanBeen, mContext);
        mRecyclerXuan.setAdapter(mXuanAdapter);
        // Sums shop_price over every passed service, e.g. "30" and "45.5" give 75.50; the same
        // figure starts as both the total and the amount to pay, until a coupon changes the
        // latter. A price that is not numeric throws NumberFormatException.
        double coin = 0.0;
        for (ShopGoodBean.GoodsBean.ChildrenBean dataBean : mXuanBeen) {
            coin += Double.parseDouble(dataBean.getShop_price());
        }

        mTvDinsCoin.setText(String.format("%s%.2f", "总价：¥", coin));
        mTvDinsReal.setText(String.format("%s%.2f", "实付：¥", coin));
        mTvShopCoin.setText(String.format("%.2f", coin));

        // project_id "-1" marks night service: a single tab, mode "1", and the parking,
        // key-location and time rows. Any other value gives three tabs that start on in-store mode
        // "2" with only the shop-address row visible.
        if (StringUtils.isEqual(project_id, "-1")) {

            not_key = "1";
            mTitles.add("夜间服务");

            mLlOpenPark.setVisibility(View.VISIBLE);
            mLlOpenKeys.setVisibility(View.VISIBLE);
            mLlOpenShop.setVisibility(View.GONE);
            mLlOpenTime.setVisibility(View.VISIBLE);
            mLlOpenSave.setVisibility(View.GONE);
        } else {
            mTitles.add("到店服务");
            mTitles.add("上门取钥");
            mTitles.add("钥匙柜存钥");

            not_key = "2";

            mLlOpenPark.setVisibility(View.GONE);
            mLlOpenKeys.setVisibility(View.GONE);
            mLlOpenShop.setVisibility(View.VISIBLE);
            mLlOpenTime.setVisibility(View.GONE);
            mLlOpenSave.setVisibility(View.GONE);
        }

        initIndicator();

    }

    /**
     * One tab per title, in mTitles order; onTabSelect switches on the title text, so the case
     * labels must match the strings added in initRecyclerView. The single night-service title
     * matches no case, so selecting it changes nothing.
     */
    private void initIndicator() {
        for (int i = 0; i < mTitles.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i), 0, 0));
        }
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (mTitles.get(position)) {
                    case "上门取钥":
                        // When range is "1", key pickup is refused with rangeDesc and the
                        // highlight goes back to the active tab: index 0 if in-store ("2"),
                        // otherwise index 2, the cabinet, since pickup can never become active
                        // while range is "1".
                        if (StringUtils.isEqual(range,"1")) {
                            showToast(rangeDesc);
                            mTabLayout.setCurrentTab("2".equals(not_key) ? 0 : 2);
                            return;
                        }
                        not_key = "1";

                        // Row visibility matters beyond looks: initShopOpenData requires the
                        // parking and key-location fields only while their rows are visible.
                        mLlOpenPark.setVisibility(View.GONE);
                        mLlOpenKeys.setVisibility(View.VISIBLE);
                        mLlOpenShop.setVisibility(View.GONE);
                        mLlOpenTime.setVisibility(View.GONE);
                        mLlOpenSave.setVisibility(View.GONE);

                        break;
                    case "到店服务":

                        not_key = "2";

                        mLlOpenPark.setVisibility(View.GONE);
                        mLlOpenKeys.setVisibility(View.GONE);
                        mLlOpenShop.setVisibility(View.VISIBLE);
                        mLlOpenTime.setVisibility(View.GONE);
                        mLlOpenSave.setVisibility(View.GONE);
                        break;
                    case "钥匙柜存钥":
                        // A shop without a cabinet refuses this tab and moves the highlight back
                        // to index 0 for in-store mode or index 1 for key pickup; not_key keeps
                        // its previous value.
                        if (!isHaveKeys) {
                            showToast("该门店没有钥匙柜");
                            mTabLayout.setCurrentTab("2".equals(not_key) ? 0 : 1);
                            return;
                        }
                        not_key = "0";

                        mLlOpenPark.setVisibility(View.VISIBLE);
                        mLlOpenKeys.setVisibility(View.GONE);
                        mLlOpenShop.setVisibility(View.GONE);
                        mLlOpenTime.setVisibility(View.GONE);
                        mLlOpenSave.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initCurrentData() {
        super.initCurrentData();
    }

    /**
     * Loads the user's addresses and prefills from the first one only: mobile, key location as
     * area plus room, parking as area plus parking area. An empty list leaves the fields as they
     * are; a non-200 code shows the server message.
     */
    private void initMineAddrData() {
        Call<BaseResponse<List<MineAddrBean>>> call = BaseNetManager.getmBaseNetManager()
                .getRetrofit().create(InterApi.class).addrIndex();
        call.enqueue(new Callback<BaseResponse<List<MineAddrBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<MineAddrBean>>> call, Response<BaseResponse<List<MineAddrBean>>> response) {
                // The callback runs after the request returns, so it stops once the activity is
                // finishing, before any view is touched.
                if (this == null || isFinishing()) {
                    return;
                }
                dismissLoading();
                if (response == null || response.body() == null) {
                    showToast("网络异常：请检查网络连接");
                } else if (response.body().getCode() == 200 && response.body().getData() != null) {
                    List<MineAddrBean> dataBeen = response.body().getData();
                    if (dataBeen == null || dataBeen.size() == 0) {
                        return;
                    }
                    MineAddrBean addrBean = dataBeen.get(0);
                    mEtOpenMobi.setValue(addrBean.getMobile());
                    mEtOpenKeys.setValue(addrBean.getArea() + addrBean.getRoom());
                    mEtOpenPark.setValue(addrBean.getArea() + addrBean.getPark_area());

                } else {
                    showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<MineAddrBean>>> call, Throwable t) {
                if (this == null || isFinishing()) {
                    return;
                }
                dismissLoading();
                showToast("请求异常：" + t.getMessage());
            }
        });
    }

    /**
     * Sends the current coordinates and shop_id and shows the name, address and distance of the
     * first cabinet returned; the tab's row stays hidden unless cabinet mode is chosen.
     * Coordinates are turned into strings by concatenation with "".
     */
    private void initMarkListData() {
        HashMap<String, String> hashMaps = new HashMap<>();
        hashMaps.put("lng", "" + BaseApp.lng);
        hashMaps.put("lat", "" + BaseApp.lat);
        hashMaps.put("shop_id", shop_id);
        Call<BaseResponse<List<ShopSaveBean>>> call = BaseNetManager.getmBaseNetManager()
                .getRetrofit().create(InterApi.class).saveList(hashMaps);
        call.enqueue(new Callback<BaseResponse<List<ShopSaveBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<ShopSaveBean>>> call, Response<BaseResponse<List<ShopSaveBean>>> response) {
                if (this == null || isFinishing()) {
                    return;
                }
                dismissLoading();
                if (response == null || response.body() == null) {
                    showToast("网络异常：请检查网络连接");
                } else if (response.body().getCode() == 200 && response.body().getData() != null) {
                    List<ShopSaveBean> listBeen = response.body().getData();
                    if (listBeen == null || listBeen.size() == 0) {
                        return;
                    }
                    ShopSaveBean saveBean = listBeen.get(0);
                    mTvSaveName.setText(saveBean.getAddr());
                    mTvSaveAddr.setText(saveBean.getAddress());
                    mTvSaveGoto.setText(saveBean.getGeo_spacing());
                } else {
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
            }
        });
    }

    /**
     * Request codes 0 (address), 1 (cabinet) and 2 (coupon) must match the checks in
     * onActivityResult.
     */
    @OnClick({R.id.tv_shop_done, R.id.et_open_mobi, R.id.et_open_park, R.id.et_open_keys,
            R.id.et_open_shop, R.id.ll_open_save, R.id.et_open_time, R.id.tv_shop_yous})
    public void onTextClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            // All three contact fields open the same address picker in select mode, and one picked
            // address refills all three.
            case R.id.et_open_mobi:
            case R.id.et_open_park:
            case R.id.et_open_keys:
                intent = new Intent(mContext, MineAddrActivity.class);
                intent.putExtra("select", true);
                startActivityForResult(intent, 0);
                break;
            case R.id.et_open_shop:
                MapListUtils mapListUtils = new MapListUtils(mContext);
                // Opens map navigation from the device position kept in BaseApp to the shop's
                // latitude and longitude.
                mapListUtils.showMap("" + BaseApp.lat, "" + BaseApp.lng, mDataBean.getLatitude(), mDataBean.getLongitude(), mDataBean.getAddress(), "" + BaseApp.address);
                break;
            case R.id.ll_open_save:
                intent = new Intent(mContext, ShopSaveActivity.class);
                intent.putExtra("shop_id", shop_id);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_shop_yous:
                // The coupon picker needs services; it gets the shop, the current mode and the
                // project ids as a JSON array, e.g. ["12","15"], so it can offer matching coupons.
                if (mXuanBeen == null || mXuanBeen.size() == 0) {
                    showToast("请选择服务");
                    return;
                }
                intent = new Intent(mContext, MineYousActivity.class);
                intent.putExtra("shop_id", shop_id);
                intent.putExtra("not_key", not_key);
                List<String> projectIdList = new ArrayList<>();
                for (ShopGoodBean.GoodsBean.ChildrenBean goodsBean : mXuanBeen) {
                    projectIdList.add(goodsBean.getProject_id());
                }
                intent.putExtra("project_id", new Gson().toJson(projectIdList));
                startActivityForResult(intent, 2);
                break;
            case R.id.et_open_time:
                // Night service: one of the coming seven days, at an hour from the shop's closing
                // to its opening, past midnight.
                List<String> dates = new ArrayList<>(), hours = new ArrayList<>();
                // Takes the current time in seconds plus i days, so the list holds today and the
                // next six dates as yyyy-MM-dd.
                for (int i = 0; i < 7; i++) {
                    dates.add(SystemUtils.getFileTime(System.currentTimeMillis() / 1000 + i * 86400, "yyyy-MM-dd"));
                }
                // Hours run from the closing hour up to and including the opening hour, wrapping
                // mod 24. With start "08:30" and stop "22:00", open is 8 and the list is 22:00,
                // 23:00, 00:00 … 08:00, eleven entries; equal hours give one entry.
                int open = Integer.parseInt(mDataBean.getStart_time().split(":")[0]);
                for (int h = Integer.parseInt(mDataBean.getStop_time().split(":")[0]); ; h = (h + 1) % 24) {
                    hours.add(String.format("%02d:00", h));
                    if (h == open) {
                        break;
                    }
                }
                // The chosen date and hour are stored in date and time, which initShopOpenData
                // sends, and shown together in the time field.
                new OpenTimeDialog(mContext).build(dates, hours, 0).setOnChooseListener(new OpenTimeDialog.OnChooseListener() {
                    @Override
                    public void onChooseResult(String item0, String item1) {
                        date = item0;
                        time = item1;
                        mEtOpenTime.setValue(date + " " + time);
                    }
                }).show();
                break;
            case R.id.tv_shop_done:
                // Submission runs only from the done button, after the checks in initShopOpenData.
                initShopOpenData();
                break;
        }
    }

    /**
     * Checks run in this order and each failure stops at the first toast: mobile always, parking
     * and key location only when their rows are visible, then at least one service. The field's
     * hint is used as the message.
     */
    private void initShopOpenData() {
        if (StringUtils.isNull(mEtOpenMobi.getValue())) {
            showToast(mEtOpenMobi.getHint().toString());
            return;
        }

        if (mLlOpenPark.getVisibility() == View.VISIBLE && StringUtils.isNull(mEtOpenPark.getValue())) {
            showToast(mEtOpenPark.getHint().toString());
            return;
        }

        if (mLlOpenKeys.getVisibility() == View.VISIBLE && StringUtils.isNull(mEtOpenKeys.getValue())) {
            showToast(mEtOpenKeys.getHint().toString());
            return;
        }

        if (mXuanBeen == null || mXuanBeen.size() == 0) {
            showToast("请选择服务");
            return;
        }

        HashMap<String, String> hashMapArp = BaseNetManager.getmBaseNetManager().getHashMap();
        // Key location and parking are sent whatever the mode, so a hidden field still carries any
        // prefilled address.
        hashMapArp.put("key_area", mEtOpenKeys.getValue());
        hashMapArp.put("area", mEtOpenPark.getValue());
        hashMapArp.put("car_number", mCarsBean.getCar_number());
        hashMapArp.put("mobile", mEtOpenMobi.getValue());

        List<String> projectIdList = new ArrayList<>();
        for (ShopGoodBean.GoodsBean.ChildrenBean goodBean : mXuanBeen) {
            projectIdList.add(goodBean.getProject_id());
        }
        hashMapArp.put("project_id", new Gson().toJson(projectIdList));

        // mYousBeen holds at most one coupon, because it is cleared before each add and cleared
        // again when the coupon does not apply, so coupon_id is either left out or a one-element
        // JSON array.
        List<String> couponIdList = new ArrayList<>();
        for (MineYousBean dataBean : mYousBeen) {
            couponIdList.add(dataBean.getId());
        }

        if (couponIdList.size() != 0) {
            hashMapArp.put("coupon_id", new Gson().toJson(couponIdList));
        }

        hashMapArp.put("area_id", shop_id);
        hashMapArp.put("type_id", type_id);
        hashMapArp.put("car_id", car_id);
        // The mode chosen by the tabs goes to the server as get_type.
        hashMapArp.put("get_type", not_key);

        if (!StringUtils.isNull(mEtShopMemo.getValue())) {
            hashMapArp.put("remark", mEtShopMemo.getValue());
        }

        // Night-service orders need a picked time; the check comes after the map is filled but
        // before anything is sent.
        if (StringUtils.isEqual(project_id, "-1")) {
            if (StringUtils.isNull(date) && StringUtils.isNull(time)) {
                showToast(mEtOpenTime.getHint().toString());
                return;
            }
            hashMapArp.put("date", date);
            hashMapArp.put("time", time);
        }

        hashMapArp.put("longitude", "" + BaseApp.lng);
        hashMapArp.put("latitude", "" + BaseApp.lat);

        showLoading("正在下单");
        Call<BaseResponse<NetVipOrderModel>> birdCall = BaseNetManager.getmBaseNetManager()
                .getRetrofit().create(InterApi.class).addOrder(hashMapArp);
        birdCall.enqueue(new Callback<BaseResponse<NetVipOrderModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetVipOrderModel>> call, Response<BaseResponse<NetVipOrderModel>> response) {
                if (this == null || isFinishing()) {
                    return;
                }
                dismissLoading();
                if (response == null || response.body() == null) {
                    showToast("网络异常：请检查网络连接");
                } else if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                } else if (response.body().getCode() == 200 && response.body().getData() != null) {

                    // On success the payment screen gets type 3, the description, the amount to
                    // pay and the order id, plus a KeyOrderModel with the same id and amount.
                    NetVipOrderModel listBean = response.body().getData();
                    Intent intent = new Intent(mContext, OnLinePayActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("total", listBean.getDesc());
                    intent.putExtra("payMoney", listBean.getPay_amount());
                    intent.putExtra("order_id", listBean.getId());

                    KeyOrderModel keyOrder = new KeyOrderModel();
                    keyOrder.setPayTime(listBean.getCreated_at());
                    keyOrder.setOrderSn(listBean.getOrder_sn());
                    keyOrder.setOrderId(listBean.getId());
                    keyOrder.setMoney(listBean.getPay_amount());
                    keyOrder.setCouponMoney("¥" + listBean.getCoupon_amount());
                    // hasKey is true when the order returned by the server has not_key 0.
                    keyOrder.setHasKey(listBean.getNot_key() == 0);
                    intent.putExtra("orderData", keyOrder);

                    startActivity(intent);
                    // Finishing removes the form from the back stack, so going back from payment
                    // cannot submit the same order again.
                    finish();
                } else {
                    showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NetVipOrderModel>> call, Throwable t) {
                if (this == null || isFinishing()) {
                    return;
                }
                dismissLoading();
                showToast("请求异常：" + t.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results with resultCode 0 and non-null data are applied; the address result refills
        // the same three fields as initMineAddrData.
        if (requestCode == 0 && resultCode == 0 && data != null) {
            MineAddrBean addrBean = (MineAddrBean) data.getSerializableExtra("data");
            mEtOpenMobi.setValue(addrBean.getMobile());
            mEtOpenKeys.setValue(addrBean.getArea() + addrBean.getRoom());
            mEtOpenPark.setValue(addrBean.getArea() + addrBean.getPark_area());
        }

        if (requestCode == 1 && resultCode == 0 && data != null) {
            ShopSaveBean saveBean = (ShopSaveBean) data.getSerializableExtra("data");
            mTvSaveName.setText(saveBean.getAddr());
            mTvSaveAddr.setText(saveBean.getAddress());
            mTvSaveGoto.setText(saveBean.getGeo_spacing());
        }

        // A new coupon replaces the old one, and the amount to pay is recomputed from the services
        // rather than from the previous figure.
        if (requestCode == 2 && resultCode == 0 && data != null) {
            MineYousBean yousBean = (MineYousBean) data.getSerializableExtra("data");
            mYousBeen.clear();
            mYousBeen.add(yousBean);
            setOpenYousData();
        }
    }

    /**
     * Holds the coupon in use: empty or one entry, filled by onActivityResult and cleared by
     * setOpenYousData when the coupon does not apply.
     */
    private List<MineYousBean> mYousBeen = new ArrayList<>();

    /**
     * Recomputes only the amount to pay, in mTvDinsReal and mTvShopCoin; the total in mTvDinsCoin
     * stays as set at startup. Only services whose isSelect is true are counted, while the startup
     * total summed every service. A coupon type that matches no case leaves the amounts and label
     * unchanged.
     */
    private void setOpenYousData() {
        double coin = 0.0;
        boolean isUsed = false;
        MineYousBean dataBean = mYousBeen.get(0);
        List<String> projectList = dataBean.getCompliant_project();
        switch (dataBean.getType()) {
            case "voucher": // 优惠券
            case "deduct": // 特定金额减免
                // Selected services are split into those the coupon covers and the rest; only the
                // covered ones count toward the coupon's spending threshold.
                List<ShopGoodBean.GoodsBean.ChildrenBean> goodBeen_can = new ArrayList<>();
                List<ShopGoodBean.GoodsBean.ChildrenBean> goodBeen_not = new ArrayList<>();
                for (ShopGoodBean.GoodsBean.ChildrenBean goodBean : mXuanBeen) {
                    if (!goodBean.isSelect()) {
                        continue;
                    }
                    boolean isAdds = false;
                    // An empty or null applicable-project list means the coupon covers every item.
                    // The voucher and deduct cases allow this; the experience and offset cases
                    // treat a null list as covering every item.
                    if (projectList == null || projectList.size() == 0) {// 适合所有项目
                        goodBeen_can.add(goodBean);
                        continue;
                    }
                    for (String projectId : projectList) {
                        if (projectId.equals(goodBean.getProject_id())) {
                            isAdds = true;
                            goodBeen_can.add(goodBean);
                        }
                    }
                    if (!isAdds) {
                        goodBeen_not.add(goodBean);
                    }
                }

                for (ShopGoodBean.GoodsBean.ChildrenBean goodBean : goodBeen_can) {
                    coin += Double.parseDouble(goodBean.getShop_price());
                }
                // E.g. covered item 100, other item 50, quota 80, money 20: 100 ≥ 80 gives 80,
                // then adding the other item gives 130. With quota 150 the coupon is refused, 150
                // is shown and the coupon is cleared.
                if (coin >= Double.parseDouble(dataBean.getQuota_money())) { // 满足优惠条件，减去优惠金额
                    isUsed = true;
                    coin = coin - Double.parseDouble(dataBean.getMoney());
                } else { // 不满足优惠
                    // Builds a comma-joined list of the covered service names for the refusal
                    // message, then drops the trailing comma.
                    String good_name = "";
                    for (ShopGoodBean.GoodsBean.ChildrenBean goodsBean : goodBeen_can) {
                        good_name = String.format("%s%s%s", good_name, goodsBean.getProject_name(), ",");
                    }
                    if (!StringUtils.isNull(good_name)) {
                        good_name = good_name.substring(0, good_name.length() - 1);//过滤最后一个逗号
                    }

                    showToast(String.format("%s%s%s%s%s", "您所选择的服务“", good_name, "”未满", dataBean.getQuota_money(), "元，无法使用该优惠券"));
                }
                // Uncovered services are added at full price whether or not the coupon applied.
                for (ShopGoodBean.GoodsBean.ChildrenBean goodBean : goodBeen_not) {
                    coin += Double.parseDouble(goodBean.getShop_price());
                }
                // A coupon that did not apply is removed, so it is not sent as coupon_id.
                if (isUsed) {
                    mTvShopYous.setText(dataBean.getCoupon_name());
                } else {
                    mYousBeen.clear();
                    mTvShopYous.setText("请选择优惠券");
                }
                mTvDinsReal.setText(String.format("%s%.2f", "实付：¥", coin));
                mTvShopCoin.setText(String.format("%.2f", coin));

                break;
            case "experience":
                // An experience card prices at most one service at the coupon's money instead of
                // its own price; the first selected service on the list takes it. E.g. A 100 and B
                // 60 with B listed and money 9.9 give 100 + 9.9 = 109.90.
                for (ShopGoodBean.GoodsBean.ChildrenBean goodBean : mXuanBeen) {
                    if (!goodBean.isSelect()) {
                        continue;
                    }
                    boolean isAdds = false;
                    // With a null list each service is matched against its own id, so the first
                    // selected service takes the card.
                    for (String projectId : projectList != null ? projectList : Collections.singletonList(goodBean.getProject_id())) {
                        if (!isUsed && projectId.equals(goodBean.getProject_id())) {// 体验卡限一次
                            isUsed = true;
                            isAdds = true;
                            coin += Double.parseDouble(dataBean.getMoney());
                        }
                    }
                    if (!isAdds) {
                        coin += Double.parseDouble(goodBean.getShop_price());
                    }
                }
                if (isUsed) {
                    mTvShopYous.setText(dataBean.getCoupon_name());
                } else {
                    mYousBeen.clear();
                    mTvShopYous.setText("请选择优惠券");
                }
                mTvDinsReal.setText(String.format("%s%.2f", "实付：¥", coin));
                mTvShopCoin.setText(String.format("%.2f", coin));
                break;
            case "offset":
                // An offset coupon makes the first matching selected service free and charges the
                // rest in full. E.g. A 100 and B 60 with A listed give 60.00.
                for (ShopGoodBean.GoodsBean.ChildrenBean goodBean : mXuanBeen) {
                    if (!goodBean.isSelect()) {
                        continue;
                    }
                    boolean isAdds = false;
                    for (String projectId : projectList != null ? projectList : Collections.singletonList(goodBean.getProject_id())) {
                        if (!isUsed && projectId.equals(goodBean.getProject_id())) {// 抵扣的项目不计算其实际金额
                            isUsed = true;
                            isAdds = true;
                            coin += Double.parseDouble("0");
                        }
                    }
                    if (!isAdds) {
                        coin += Double.parseDouble(goodBean.getShop_price());
                    }
                }
                // No matching service means the coupon is dropped and the label returns to the
                // prompt text.
                if (isUsed) {
                    mTvShopYous.setText(dataBean.getCoupon_name());
                } else {
                    mYousBeen.clear();
                    mTvShopYous.setText("请选择优惠券");
                }
                mTvDinsReal.setText(String.format("%s%.2f", "实付：¥", coin));
                mTvShopCoin.setText(String.format("%.2f", coin));
                break;
        }
    }

}
