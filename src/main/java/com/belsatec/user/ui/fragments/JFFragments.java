/*
 * Lets the user pick a province and a city, enter a penalty decision number and an amount, then
 * creates a violation-payment order and opens the online payment screen with it. initView loads
 * the province/city tree from the SpUtils cache, or from getCities when the cache is missing or
 * empty. initData and initDataP turn that tree into the two picker lists, mCitysModelP and
 * mCitysModelC. Picker results come back through onActivityResult, which sets province_id and
 * city_id. pay requires both IDs and both inputs before it calls violationCreateOrder.
 */
package com.belsatec.user.ui.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseFragments;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.CitysModel;
import com.belsatec.user.model.NetCitysModel;
import com.belsatec.user.model.NetJFCreateOrderModel;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.ui.activitys.CarCitysActivity;
import com.belsatec.user.ui.activitys.MainActivity;
import com.belsatec.user.ui.activitys.OnLinePayActivity;
import com.belsatec.user.ui.activitys.WebViewActivity;
import com.belsatec.user.utils.ActivityControllUtils;
import com.belsatec.user.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JFFragments extends BaseFragments {

    @BindView(R.id.edit_code)
    EditText mEditText;

    @BindView(R.id.edit_money)
    EditText mEditTextMoney;

    @BindView(R.id.ll_s)
    LinearLayout mLinearLayoutS;

    @BindView(R.id.ll_c)
    LinearLayout mLinearLayoutC;

    /**
     * Set only from a province picker result (request code 0).
     */
    private String province_id;
    /**
     * Set from a city picker result (request code 1), and reset to null whenever a new province is
     * chosen.
     */
    private String city_id;
    /**
     * Full province tree, each entry holding its own city list; the two picker lists are derived
     * from it.
     */
    private List<NetCitysModel> mNetCitysModels = new ArrayList<>();
    private ArrayList<CitysModel> mCitysModelP = new ArrayList<>();
    private ArrayList<CitysModel> mCitysModelC = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.fragment_jf_layout;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initView() {
        // The cached value is cast unchecked, so whatever was stored under "city_list_data_car"
        // must be a List of NetCitysModel.
        List<NetCitysModel> d = (List<NetCitysModel>) SpUtils.getmSpUtils(mContext).getObjectByInput("city_list_data_car");
        // A missing or empty cache falls back to the network; otherwise the cached tree is used
        // directly and no request is made.
        if (d == null || d.size() == 0) {
            getCity();
        } else {
            mNetCitysModels.addAll(d);
            initData();
        }
    }

    /**
     * Rebuilds the province list from every entry and fills the city list from the first province
     * (i == 0). The city picker stays blocked until a province is chosen, and that choice refills
     * the city list.
     */
    private void initData() {
        if (mNetCitysModels.size() > 0) {
            mCitysModelP.clear();
            for (int i = 0; i < mNetCitysModels.size(); i++) {
                NetCitysModel netCitysModel = mNetCitysModels.get(i);
                mCitysModelP.add(new CitysModel(netCitysModel.getId(), netCitysModel.getName(), netCitysModel.getInitial()));
                if (i == 0) {
                    setCitys(netCitysModel.getCity());
                }
            }
        }
    }

    /**
     * Linear search for the first province whose ID equals id; if none matches, mCitysModelC is
     * left as it was.
     */
    private void initDataP(String id) {
        if (mNetCitysModels.size() > 0) {
            for (int i = 0; i < mNetCitysModels.size(); i++) {
                NetCitysModel netCitysModel = mNetCitysModels.get(i);
                if (netCitysModel.getId().equals(id)) {
                    setCitys(netCitysModel.getCity());
                    return;
                }
            }
        }
    }

    private void setCitys(List<NetCitysModel.CityBean> city) {
        // Cleared first so the previous province's cities never mix in; a null or empty list
        // leaves the city picker empty.
        mCitysModelC.clear();
        if (city != null && city.size() > 0) {
            for (int i = 0; i < city.size(); i++) {
                NetCitysModel.CityBean cityBean = city.get(i);
                mCitysModelC.add(new CitysModel(cityBean.getId(), cityBean.getName(), cityBean.getInitial()));
            }
        }
    }

    private void getCity() {
        Call<BaseResponse<List<NetCitysModel>>> call = BaseNetManager.getmBaseNetManager()
                .getRetrofit().create(InterApi.class)
                .getCities();
        // Asynchronous; until the callback fills mNetCitysModels, the province picker opens with
        // an empty list.
        call.enqueue(new Callback<BaseResponse<List<NetCitysModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<NetCitysModel>>> call, Response<BaseResponse<List<NetCitysModel>>> response) {
                if (response != null && response.body() != null) {
                    // Both 200 and 251 are treated as success here and in pay.
                    if (response.body().getCode() == 200 || response.body().getCode() == 251) { //成功
                        if (response.body().getData() != null) {
                            if (response.body().getData().size() > 0) {
                                // Only a non-empty list is cached, so an empty reply forces
                                // another fetch next time while still replacing the in-memory
                                // tree.
                                SpUtils.getmSpUtils(mContext).putObjectByInput("city_list_data_car", response.body().getData());
                            }
                            mNetCitysModels.clear();
                            mNetCitysModels.addAll(response.body().getData());
                            initData();
                        }
                    }
                }
            }

            // A failed request leaves both picker lists unchanged and shows nothing.
            @Override
            public void onFailure(Call<BaseResponse<List<NetCitysModel>>> call, Throwable t) {
            }
        });
    }

    @OnClick({R.id.ll_s, R.id.ll_c, R.id.text_pay, R.id.text_know})
    public void onTextClick(View view) {
        switch (view.getId()) {
            case R.id.text_pay://支付
                pay();
                break;
            // The ll_c row opens the province picker with request code 0, and the ll_s row opens
            // the city picker with request code 1; onActivityResult tells the two apart by these
            // codes.
            case R.id.ll_c://选择省
                Intent intent = new Intent(mContext, CarCitysActivity.class);
                intent.putExtra("data", mCitysModelP);
                intent.putExtra("title", "选择省份");
                startAct(intent, 0);
                break;
            case R.id.ll_s://选择市
                // Without a province the city list has not been chosen yet, so the picker is not
                // opened.
                if (TextUtils.isEmpty(province_id)) {
                    showMsg("请选择省份");
                    return;
                }
                Intent intentC = new Intent(mContext, CarCitysActivity.class);
                intentC.putExtra("data", mCitysModelC);
                intentC.putExtra("title", "选择城市");
                startAct(intentC, 1);
                break;
            case R.id.text_know://服务须知
                Intent intent1 = new Intent(mContext, WebViewActivity.class);
                intent1.putExtra("url", "http://static.service.example/Agreement/violationPayment.html");
                intent1.putExtra("title", "违章缴费服务须知");
                startAct(intent1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any returned Intent carrying a CitysModel under "data" is
        // applied.
        if (data != null) {
            CitysModel citysModel = (CitysModel) data.getSerializableExtra("data");
            if (citysModel != null) {
                if (requestCode == 0) {
                    province_id = citysModel.getId();
                    // Assumes the row's second child (index 1) is the TextView showing the
                    // selection; changing the row layout breaks this cast.
                    TextView textView = (TextView) mLinearLayoutC.getChildAt(1);
                    textView.setText(citysModel.getName());
                    TextView textView1 = (TextView) mLinearLayoutS.getChildAt(1);
                    textView1.setText("选择城市");
                    // Dropping the old city ID and restoring the placeholder text make pay reject
                    // a city that belonged to the previous province.
                    city_id = null;
                    initDataP(citysModel.getId());
                } else if (requestCode == 1) {
                    TextView textView1 = (TextView) mLinearLayoutS.getChildAt(1);
                    textView1.setText(citysModel.getName());
                    city_id = citysModel.getId();
                }
            }
        }
    }

    /**
     * Checks run in order: province, city, decision number, then amount, and the first failure
     * shows its message and stops. The amount is sent as the raw text, without parsing.
     */
    private void pay() {
        if (TextUtils.isEmpty(province_id)) {
            showMsg("请选择省份");
            return;
        }
        if (TextUtils.isEmpty(city_id)) {
            showMsg("请选择城市");
            return;
        }
        String code = mEditText.getText().toString();
        String money = mEditTextMoney.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showMsg("请输入处罚决定编号!");
            return;
        }
        if (TextUtils.isEmpty(money)) {
            showMsg("请输入处罚金额!");
            return;
        }
        setLoaddingMsg(true, "发起支付...");
        // Parameters are added to the map returned by getHashMap, whatever that map already holds.
        HashMap<String, String> params = BaseNetManager.getmBaseNetManager().getHashMap();
        params.put("province_id", province_id);
        params.put("city_id", city_id);
        params.put("number", code);
        params.put("amount", money);
        Call<BaseResponse<NetJFCreateOrderModel>> call = BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .violationCreateOrder(params);
        call.enqueue(new Callback<BaseResponse<NetJFCreateOrderModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetJFCreateOrderModel>> call, Response<BaseResponse<NetJFCreateOrderModel>> response) {
                // The loading dialog is dismissed before any branch runs, so every outcome ends
                // it.
                setLoaddingDimiss();
                if (response != null && response.body() != null) {
                    // Code 250 removes the stored "userInfo" and "u_token", calls remoteAll and
                    // starts MainActivity.
                    if (response.body().getCode() == 250) {
                        showMsg("" + response.body().getMessage());
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, MainActivity.class));
                    } else if ((response.body().getCode() == 200 || response.body().getCode() == 251) //成功
                            && response.body().getData() != null && response.body().getData().getOrder() != null) {
                        NetJFCreateOrderModel.OrderBean bean = response.body().getData().getOrder();
                        Intent intent2 = new Intent(mContext, OnLinePayActivity.class);
                        // The order's description, pay amount and ID go to OnLinePayActivity along
                        // with type 5. A success code with no order falls through to the server
                        // message below.
                        intent2.putExtra("type", 5);
                        intent2.putExtra("total", bean.getDesc());
                        intent2.putExtra("payMoney", bean.getPay_amount());
                        intent2.putExtra("order_id", bean.getId());
                        startAct(intent2);
                    } else {
                        showMsg("" + response.body().getMessage());
                    }
                } else {
                    // A response with no parsed body gets the generic network message.
                    showMsg("请检查网络配置!");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NetJFCreateOrderModel>> call, Throwable t) {
                setLoaddingDimiss();
                // A null throwable falls back to the same generic network message.
                showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
            }
        });
    }
}
