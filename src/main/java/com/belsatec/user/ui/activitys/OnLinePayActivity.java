/*
 * Runs the payment step for an order. initView reads the amount, order id and a source type from
 * the launching intent, registers a receiver, refreshes the cached user profile, and asks the
 * server which pay methods the order allows; CombinedPayView then shows those methods. Tapping
 * text_done posts a payment request built from the view's current selection. The reply goes to
 * AliPayUtils as a string or to WxPayUtils as a parsed NetOrderWxModel, or it is treated as a
 * finished balance payment. Payment results end in callBack, which is called directly, as the
 * AliPayUtils listener, or by WxOnBroadCast on an "on_line_pay" broadcast.
 */
package com.belsatec.user.ui.activitys;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseApp;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.KeyOrderModel;
import com.belsatec.user.model.NetOrderWxModel;
import com.belsatec.user.model.NetUserInfoModel;
import com.belsatec.user.model.PayTypeModel;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.ui.dialogs.TipDialog;
import com.belsatec.user.ui.fragments.DinsListActivity;
import com.belsatec.user.ui.view.CombinedPayView;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.AliPayUtils;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.WxPayUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改类名称:OnLinePayActivity 类的作用:在线支付
 * 
 */
public class OnLinePayActivity extends BaseActivity implements AliPayUtils.IAliPayCallBackListener {
    @BindView(R.id.text_done)
    TextView mTextViewDone;
    @BindView(R.id.text_money)
    TextView mTextViewMoney;
    @BindView(R.id.text_title)
    TextView mTextViewTitle;
    @BindView(R.id.combined_pay)
    CombinedPayView mCombinedPayView;

    /**
     * Amount text from the intent, shown as it is and appended to the confirm label; it is also
     * passed to CombinedPayView once the pay types arrive.
     */
    private String payMoney;
    private String order_id;
    private String tipTitle;
    /**
     * Source code from the intent, default 0. It picks tipTitle here and the destination in
     * callBack, and SuccessOrderActivity receives it unchanged.
     */
    private int type = 0;
    /**
     * Created lazily on the first failed payment and reused for later failures.
     */
    private TipDialog mTipDialog;

    @Override
    public int getContentLayout() {
        return R.layout.activity_on_line_pay;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.text_white);
        setImageViewBack(true);
        setTextViewContent("支付订单");

        Intent intent = getIntent();
        String total = intent.getStringExtra("total");
        payMoney = intent.getStringExtra("payMoney");
        order_id = intent.getStringExtra("order_id");
        type = intent.getIntExtra("type", 0);
        mTextViewMoney.setText(payMoney);
        // Concatenating with an empty string turns a missing total extra into the text "null".
        mTextViewTitle.setText("" + total);
        mTextViewDone.setText(String.format("%s%s", "确认支付 ¥", payMoney));//拼接在一起

        // tipTitle becomes the right button label of the failure dialog; any type outside 1 to 5,
        // including the default 0, falls to the wallet label.
        if (type == 2) {//2 会员充值
            tipTitle = "返回vip列表";
        } else if (type == 3) {//3订单详情
            tipTitle = "返回我的订单";
        } else if (type == 1) {//1快捷加油
            tipTitle = "返回加油卡充值";
        } else if (type == 4) {//4服务报价
            tipTitle = "返回报价单";
        } else if (type == 5) {//5违章代缴
            tipTitle = "返回违章代缴";
        } else {
            tipTitle = "返回钱包";
        }

        // The receiver is registered once here and unregistered in onDestroy.
        register();
        // Both requests are enqueued asynchronously, so their replies can come back in either
        // order; each callback dismisses the loading indicator on its own.
        initMineInfoData();
        getPayType();

    }

    private void initMineInfoData() {//获取个人资料
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // Location values are sent as strings, and a null address is sent as an empty string
        // instead of being left out.
        hashMap.put("lng", BaseApp.lng + "");
        hashMap.put("lat", BaseApp.lat + "");
        hashMap.put("address", BaseApp.address == null ? "" : BaseApp.address);
        BaseNetManager.getmBaseNetManager().getRetrofit()
                .create(InterApi.class)
                .getUserInfo(hashMap)
                .enqueue(new Callback<BaseResponse<NetUserInfoModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<NetUserInfoModel>> call,
                                           Response<BaseResponse<NetUserInfoModel>> response) {
                        // Stops before touching views once the activity is finishing, since the
                        // reply can arrive after the user has left.
                        if (this == null || isFinishing()) {
                            return;
                        }
                        setLoaddingDimiss();
                        if (response == null || response.body() == null) {
                            showMsg("网络异常：请检查网络连接");
                            return;
                        }

                        // Codes 202 and 250 drop the stored profile and token and open
                        // LoginActivity.
                        if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                            SpUtils.getmSpUtils(mContext).remove("userInfo");
                            SpUtils.getmSpUtils(mContext).remove("u_token");
                            ActivityUtils.launchActivity(mContext, LoginActivity.class);
                        } else if (response.body().getCode() == 200 && response.body().getData() != null) {
                            NetUserInfoModel dataBean = response.body().getData();
                            // Caches the whole profile, and also the nickname and avatar under
                            // separate keys.
                            SpUtils.getmSpUtils(mContext).putObjectByInput("userInfo", dataBean);
                            SpUtils.getmSpUtils(mContext).put("u_name", dataBean.getNickname());
                            SpUtils.getmSpUtils(mContext).put("u_head", dataBean.getAvatar());
                        } else {
                            showMsg(response.body().getMessage());
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseResponse<NetUserInfoModel>> call, Throwable t) {
                        if (this == null || isFinishing()) {
                            return;
                        }
                        setLoaddingDimiss();
                        showMsg("请求异常：" + t.getMessage());
                    }
                });
    }


    private void getPayType() {//获取支付方式
        // Starts from the shared parameter map of BaseNetManager and adds the order id.
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("orders_id", order_id);
        BaseNetManager.getmBaseNetManager().getRetrofit()
                .create(InterApi.class)
                .getPayType(hashMap)
                .enqueue(new Callback<BaseResponse<PayTypeModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<PayTypeModel>> call, Response<BaseResponse<PayTypeModel>> response) {
                        setLoaddingDimiss();
                        if (response == null || response.body() == null) {
                            return;
                        }
                        // Code 251 is accepted the same as 200 here. Other codes and failures
                        // leave CombinedPayView as it was and show no message.
                        if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                            if (response.body().getData() != null) {
                                PayTypeModel payTypeModel = response.body().getData();
                                List<String> payTypes = payTypeModel.getPay_type();
                                if (payTypes != null && payTypes.size() > 0) {
                                    // Balance payment is offered only if some entry equals
                                    // "unipay": ["alipay","unipay"] gives true and
                                    // ["alipay","wepay"] gives false. A null or empty list skips
                                    // showBalancePay entirely.
                                    boolean isShow = false;
                                    for (String payType : payTypes) {
                                        if ("unipay".equals(payType)) {
                                            isShow = true;
                                        }
                                    }
                                    mCombinedPayView.showBalancePay(isShow, payTypeModel, payMoney);
                                }

                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<BaseResponse<PayTypeModel>> call, Throwable t) {
                        setLoaddingDimiss();
                    }
                });

    }

    /**
     * @description:点击事件
     */
    @OnClick({R.id.text_done})
    public void onTextClick(View v) {
        switch (v.getId()) {
            case R.id.text_done:
                pay();
                break;
        }
    }

    private void pay() {//开始支付
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("orders_id", order_id);
        // The request mirrors the CombinedPayView selection at tap time: pay_type, type and
        // wallet_type are read now, and pay_action is fixed to "app".
        hashMap.put("pay_type", mCombinedPayView.getPayType());
        hashMap.put("pay_action", "app");
        hashMap.put("type", mCombinedPayView.getType());
        hashMap.put("wallet_type", mCombinedPayView.getWalletType());
        // The loading message stays up until one of the callbacks below dismisses it.
        setLoaddingMsg(true, "正在支付");
        BaseNetManager.getmBaseNetManager().getRetrofit()
                .create(InterApi.class)
                .payment(hashMap)
                .enqueue(new Callback<BaseResponse<JsonElement>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<JsonElement>> call,
                                           Response<BaseResponse<JsonElement>> response) {
                        if (this == null || isFinishing()) {
                            return;
                        }
                        setLoaddingDimiss();
                        if (response == null || response.body() == null) {
                            showMsg("网络异常：请检查网络连接");
                            return;
                        }

                        if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                            SpUtils.getmSpUtils(mContext).remove("userInfo");
                            SpUtils.getmSpUtils(mContext).remove("u_token");
                            ActivityUtils.launchActivity(mContext, LoginActivity.class);
                        } else if (response.body().getCode() == 200 && response.body().getData() != null) {
                            JsonElement dataBean = response.body().getData();
                            // Both getPayType() and getType() are checked, and alipay is tested
                            // first. For example, getPayType() "unipay" with getType() "wepay"
                            // takes the wepay branch. If neither matches, a 200 reply counts as a
                            // completed balance payment.
                            if ("alipay".equals(mCombinedPayView.getPayType())
                                    || "alipay".equals(mCombinedPayView.getType())
                            ) {
                                // For alipay the data must be a JSON string; it is passed along
                                // with this activity as the listener whose callBack gets the
                                // result.
                                AliPayUtils.getAliPayInstance((Activity) mContext).setPayParams(dataBean.getAsString(), OnLinePayActivity.this);
                            } else if ("wepay".equals(mCombinedPayView.getPayType())
                                    || "wepay".equals(mCombinedPayView.getType())) {
                                // For wepay the data is an object, so it is parsed into
                                // NetOrderWxModel before being handed to WxPayUtils.
                                WxPayUtils.getWxPay(mContext).setOrder(new Gson().fromJson(dataBean, NetOrderWxModel.class));
                            } else {
                                callBack(true, "余额支付成功");
                            }

                        } else if (response.body().getCode() == 203) {//余额支付成功
                            callBack(true, "余额支付成功");
                        } else {
                            showMsg(response.body().getMessage());
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseResponse<JsonElement>> call, Throwable t) {
                        if (this == null || isFinishing()) {
                            return;
                        }
                        setLoaddingDimiss();
                        showMsg("请求异常：" + t.getMessage());
                    }
                });
    }

    @Override
    public void callBack(boolean isSuccess, String msg) {
        if (isSuccess) {//支付成功
            // Types 0, 1, 2, 4 and 5 share one path. Any other value, such as 6, leaves the screen
            // open with no navigation.
            switch (type) {
                case 2://返回vip详情
                case 0://返回我的钱包
                case 4://返回报价单详情
                case 5://返回违章代缴
                case 1://返回快捷加油
                    Intent intent1 = new Intent(mContext, SuccessOrderActivity.class);
                    intent1.putExtra("type", type);
                    startAct(intent1);
                    finishAct();

                    break;
                case 3://返回我的订单界面
                    Intent intent = new Intent(mContext, SuccessOrderActivity.class);
                    intent.putExtra("type", type);
                    // Only type 3 forwards the orderData extra, relabelled with the chosen method:
                    // "unipay" and "wepay" get their own labels, and anything else gets the third
                    // label.
                    KeyOrderModel f = (KeyOrderModel) getIntent().getSerializableExtra("orderData");
                    f.setPayType("unipay".equals(mCombinedPayView.getPayType()) ? "余额" : "wepay".equals(mCombinedPayView.getPayType()) ? "微信" : "支付宝");
                    intent.putExtra("orderData", f);
                    startAct(intent);
                    finishAct();
                    break;
            }

        } else {//支付失败
            // The dialog is built once. Its listener ignores isOk, so either button dismisses it,
            // opens DinsListActivity at index 2 when type is 3, and finishes this activity.
            if (mTipDialog == null) {
                mTipDialog = new TipDialog(mContext);
                mTipDialog.setLeft(false, "");
                mTipDialog.setRight(true, tipTitle + "");
                mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                    @Override
                    public void onClickTextBySelect(boolean isOk) {
                        mTipDialog.dismiss();
                        if (type == 3) {//返回到我的订单
                            ActivityUtils.launchActivity(mContext, DinsListActivity.class, "index", 2);
                        }

                        finish();
                    }
                });
            }
            // The left button is hidden when the dialog is created, then enabled here with a plain
            // return label before every show.
            mTipDialog.setLeft(true, "返回");
            mTipDialog.showTip("支付失败(" + msg + ")");
        }
    }


    /**
     * Set only by register; while it is null, unregister does nothing.
     */
    private WxOnBroadCast mWxOnBroadCast;

    private void register() {
        mWxOnBroadCast = new WxOnBroadCast();
        registerReceiver(mWxOnBroadCast, new IntentFilter("on_line_pay"));
    }


    private void unregister() {
        if (mWxOnBroadCast != null) {
            unregisterReceiver(mWxOnBroadCast);
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is closed and dropped before teardown; the receiver is then
        // unregistered to pair with register in initView.
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.disMsg();
            mTipDialog = null;
        }
        unregister();
        super.onDestroy();
    }

    class WxOnBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Passes the broadcast's isSuccess (false if absent) and msg to callBack, so outside
            // results follow the same success and failure paths as direct ones.
            if (intent != null && "on_line_pay".equals(intent.getAction())) {
                callBack(intent.getBooleanExtra("isSuccess", false), intent.getStringExtra("msg"));
            }
        }
    }
}
