/*
 * Confirms an oil-card top-up before the order is placed. The product (MoneyPayModel), the total,
 * the mode flag and an optional coupon come from the launching intent. A card is preselected from
 * the cached "home_oil_list_card" list and then reconciled quietly against the server. The user
 * can choose another card through OilCardListActivity, toggle the agreement image, and press the
 * button. onPay then checks agreement, product and card in that order and places either an online
 * or an installment order. A successful order response opens OnLinePayActivity.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.MoneyPayModel;
import com.belsatec.user.model.NetVipOrderModel;
import com.belsatec.user.model.OilCardListModel;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.utils.ActivityControllUtils;
import com.belsatec.user.utils.CalculateUtils;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.SystemUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class OilConfirmActivity extends BaseActivity {

    @BindView(R.id.text_total_m)
    TextView mTextViewTotal;
    /**
     * Kept as the raw intent string. It is parsed as a double only when a coupon adjusts the
     * displayed amount.
     */
    private String payTotal;
    private boolean isZc;//true: 在线充值, false: 分期充值
    /**
     * Its id is sent as "proid" in both order requests. onPay closes the screen if it is null.
     */
    private MoneyPayModel mMoneyPayModel;

    @BindView(R.id.text_info)
    TextView mTextViewInfo;

    @BindView(R.id.card_num)
    TextView mTextViewCardNum;

    @BindView(R.id.image_gg)
    ImageView mImageViewGg;

    @BindView(R.id.text_ok)
    TextView mTextViewTextOk;

    @BindView(R.id.text_xy)
    TextView mTextViewXy;

    /**
     * The currently chosen card, where null means none is chosen. It is set only through initCard,
     * and onPay refuses to order while it is null.
     */
    private OilCardListModel mOilCardListModel;
    /**
     * Comes from the launching intent or from a request-1 result. It is sent as "coupon_id" only
     * when non-empty.
     */
    private String coupon_id;
    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.text_white);
        setImageViewBack(true);
        setTextViewContent("核查充值信息");
        // Defaults to true, so a missing extra means online top-up. The flag picks both the label
        // format and whether addCharge or addOrderCharge runs.
        isZc = getIntent().getBooleanExtra("isZc", true);
        payTotal = getIntent().getStringExtra("payTotal");
        mMoneyPayModel = (MoneyPayModel) getIntent().getSerializableExtra("data");
        // Without a product the info label keeps its layout text, and onPay later closes the
        // screen.
        if (mMoneyPayModel != null) {
            if (isZc) {
                mTextViewInfo.setText(mMoneyPayModel.getTotal() + "元/在线充值");
            }else{
                mTextViewInfo.setText(mMoneyPayModel.getTotal() + "/" + "分期充值");
            }
        }

        List<OilCardListModel> cards = (List<OilCardListModel>) SpUtils.getmSpUtils(mContext).getObjectByInput("home_oil_list_card");
        if (cards != null&&cards.size()>0) {
            // The first cached card is preselected. getOilList may replace it shortly after with
            // the first card from the server if the server no longer lists this card.
            initCard(cards.get(0));
        }
        // This refresh shows no loader, so the cached card stays on screen until the response
        // arrives.
        getOilList();
        //-------------------卡券获取
        coupon_id = getIntent().getStringExtra("couponId");
        // With a coupon, the label in the second child of ll_3 shows the coupon money, and the
        // amount due is the result of CalculateUtils.sub on the parsed total and money.
        if (!TextUtils.isEmpty(coupon_id)){
            String money = getIntent().getStringExtra("money");
            ((TextView) ((LinearLayout)findViewById(R.id.ll_3)).getChildAt(1)).setText("已选 " + money + "元油卡抵扣券");
            try {
                double a = CalculateUtils.sub(Double.valueOf(payTotal),Double.valueOf(money));
                setPayMoney(a+"");
            }catch (Throwable e){
                setPayMoney(payTotal + "");
            }
        }else {
            setPayMoney(payTotal + "");
        }

        // The agreement label is styled text. Tapping text_xy opens the agreement in
        // WebViewActivity.
        mTextViewXy.setText(SystemUtils.getTextHtml("同意", "#0a5afa", "《优小优服务协议》"));
    }

    /**
     * Only changes the displayed text. Neither order request sends this value; the pay screen is
     * given the server's pay_amount instead.
     */
    private void setPayMoney(String total) {
        mTextViewTotal.setText(SystemUtils.getTextHtml("实付金额: ", "#ff0000", total, "元"));
    }

    /**
     * Used for the cached preselection, the server refresh and the card-list result. A null card
     * shows the choose-a-card prompt, and onPay later blocks ordering.
     */
    private void initCard(OilCardListModel oilCardListModel) {
        mOilCardListModel = oilCardListModel;
        if (oilCardListModel != null) {
            mTextViewCardNum.setText("" + oilCardListModel.getGame_userid());
        } else {
            mTextViewCardNum.setText("请选择油卡");
        }
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_oil_confirm;
    }

    /**
     * Reached from the text_ok click. The agreement check comes first, then the product check
     * (which also closes the screen), then the card check. Only when all pass is an order request
     * sent.
     */
    public void onPay() {
        // The visibility of mImageViewGg is the only record of agreement. INVISIBLE means not
        // agreed, and image_g toggles it.
        if (mImageViewGg.getVisibility() == View.INVISIBLE) {
            showMsg("请同意《优小优服务协议》");
        } else {
            if (mMoneyPayModel == null) {
                showMsg("数据异常");
                finishAct();
            } else if (mOilCardListModel == null) {
                showMsg("请选择油卡充值");
            } else {
                if (isZc){
                    addCharge();
                }else{
                    addOrderCharge();
                }
            }
        }

    }

    /**
     * 在线充值下单
     */
    private void addCharge() {
        // Sends card_id, proid and an optional coupon_id. Code 250 takes the same logout path as
        // the card list. Codes 200 and 251 with data open OnLinePayActivity. Null data, or any
        // other code, shows the server message.
        setLoaddingMsg(true, "正在下单...");
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("card_id", mOilCardListModel.getId());
        hashMap.put("proid", mMoneyPayModel.getId());
        if (!TextUtils.isEmpty(coupon_id)){
            hashMap.put("coupon_id", coupon_id);
        }
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).addCharge(hashMap).enqueue(new retrofit2.Callback<BaseResponse<NetVipOrderModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetVipOrderModel>> call, Response<BaseResponse<NetVipOrderModel>> response) {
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
                    if (response.body().getData() == null) {
                        showMsg(response.body().getMessage() + "");
                        return;
                    }
                    Intent intent = new Intent(mContext, OnLinePayActivity.class);
                    // The pay screen receives type 1, the order's desc as "total", its pay_amount
                    // as "payMoney" and its id as "order_id".
                    intent.putExtra("type", 1);
                    intent.putExtra("total", "" + response.body().getData().getDesc());
                    intent.putExtra("payMoney", response.body().getData().getPay_amount());
                    intent.putExtra("order_id", response.body().getData().getId() + "");
                    // The pay screen's result returns to onActivityResult under request code 0,
                    // the same code used for card selection.
                    startAct(intent, 0);
                } else {
                    showMsg(response.body().getMessage() + "");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NetVipOrderModel>> call, Throwable t) {
                setLoaddingDimiss();
                showMsg(t == null ? "请检查网络配置!" : t.getLocalizedMessage() + "");
            }
        });
    }

    /**
     * Same flow as addCharge, but it calls the installment endpoint and also sends the product's
     * money as "price". Response handling is identical.
     */
    private void addOrderCharge() {
        setLoaddingMsg(true, "正在下单...");
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("card_id", mOilCardListModel.getId());
        hashMap.put("proid", mMoneyPayModel.getId());
        hashMap.put("price", mMoneyPayModel.getMoney());
        if (!TextUtils.isEmpty(coupon_id)){
            hashMap.put("coupon_id", coupon_id);
        }
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).addOrderCharge(hashMap).enqueue(new retrofit2.Callback<BaseResponse<NetVipOrderModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetVipOrderModel>> call, Response<BaseResponse<NetVipOrderModel>> response) {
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
                    if (response.body().getData() == null) {
                        showMsg(response.body().getMessage() + "");
                        return;
                    }
                    Intent intent = new Intent(mContext, OnLinePayActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("total", "" + response.body().getData().getDesc());
                    intent.putExtra("payMoney", response.body().getData().getPay_amount());
                    intent.putExtra("order_id", response.body().getData().getId() + "");
                    startAct(intent, 0);
                } else {
                    showMsg(response.body().getMessage() + "");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NetVipOrderModel>> call, Throwable t) {
                setLoaddingDimiss();
                showMsg(t == null ? "请检查网络配置!" : t.getLocalizedMessage() + "");
            }
        });
    }
    /**
     * The switch acts on text_ok, text_xy, ll_2 and image_g. Any other bound id falls to default
     * and does nothing.
     */
    @OnClick({2131231169, 2131231168, 2131231533, 2131230981, 2131231586})
    public void onTextClick(View view) {
        switch (view.getId()) {
            case R.id.text_ok:
                onPay();
                break;
            case R.id.text_xy:
                Intent intent0 = new Intent(mContext, WebViewActivity.class);
                intent0.putExtra("title", "优小优服务协议");
                intent0.putExtra("url", "http://static.app.example/Agreement/platformServices.html");
                startAct(intent0);
                break;
            case R.id.ll_2:
                Intent intent = new Intent(mContext, OilCardListActivity.class);
                // Opens the card list in select mode. The chosen card returns in onActivityResult
                // under request code 0.
                intent.putExtra("isSelect", true);
                startAct(intent, 0);
                break;
            case R.id.image_g:
                // Toggles between VISIBLE and INVISIBLE. The button background then follows the
                // new state, using the "no" drawable while the image is INVISIBLE.
                mImageViewGg.setVisibility(mImageViewGg.getVisibility() != View.INVISIBLE ? View.INVISIBLE : View.VISIBLE);
                mTextViewTextOk.setBackground(ContextCompat.getDrawable(mContext, mImageViewGg.getVisibility() == View.INVISIBLE ? R.drawable.shape_login_no_text_bg : R.drawable.shape_login_text_bg));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result without data, such as backing out of the card list, triggers a silent refresh
        // so the shown card matches the server.
        if (data==null){
            getOilList();
        }else{
            if (requestCode == 0 && resultCode == 0) {
                // If the "data" extra is absent, the cast yields null and initCard shows the
                // prompt.
                initCard((OilCardListModel) data.getSerializableExtra("data"));
            }
            // A request-1 result carries a coupon id and money. These update the coupon label and
            // the amount due, and the empty catch keeps the previous amount if parsing fails.
            if (requestCode == 1 && resultCode == 0){
                if (data != null) {
                    coupon_id = data.getStringExtra("couponId");
                    String money = data.getStringExtra("money");
                    ((TextView) ((LinearLayout)findViewById(R.id.ll_3)).getChildAt(1)).setText("已选 " + money + "元油卡抵扣券");
                    try {
                        double a = CalculateUtils.sub(Double.valueOf(payTotal),Double.valueOf(money));
                        setPayMoney(a+"");
                    }catch (Throwable e){
                    }
                }
            }
        }
    }
    /**
     * This silent refresh shows no loader or errors and never handles code 250. It keeps the
     * current card when the server still lists it, and otherwise selects the first card.
     */
    private void getOilList() {
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).getOilListCard().enqueue(new retrofit2.Callback<BaseResponse<List<OilCardListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<OilCardListModel>>> call, Response<BaseResponse<List<OilCardListModel>>> response) {
                if (response == null || response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                    if (response.body().getData() == null) {
                        return;
                    }
                    List<OilCardListModel> datas = response.body().getData();
                    // Overwriting the cache keeps OilCardListActivity's initial list in step with
                    // this response.
                    SpUtils.getmSpUtils(mContext).putObjectByInput("home_oil_list_card", datas);
                    // Example: if the current card has id "7" and the server returns cards with
                    // ids "3" and "7", the loop selects the one with "7". If only "3" comes back,
                    // the card with "3" is selected. An empty list clears the selection. Null
                    // items are skipped, and TextUtils.equals tolerates null ids.
                    if (datas.size() > 0) {
                        OilCardListModel selected = datas.get(0);
                        if (mOilCardListModel != null) {
                            for (OilCardListModel item : datas) {
                                if (item != null && TextUtils.equals(item.getId(), mOilCardListModel.getId())) {
                                    selected = item;
                                    break;
                                }
                            }
                        }
                        initCard(selected);
                    } else {
                        initCard(null);
                    }
                }
            }

            // Failures are ignored, so the current selection and display stay as they were.
            @Override
            public void onFailure(Call<BaseResponse<List<OilCardListModel>>> call, Throwable t) {
            }
        });
    }
}
