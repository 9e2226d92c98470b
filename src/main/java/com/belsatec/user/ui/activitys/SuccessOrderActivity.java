/*
 * Shows the result of a payment for an order passed in the launching Intent and, on request,
 * fetches an access code for that order and shows it in a dialog. initPaysViewData reads the
 * "type" and "orderData" extras; only type 3 with a non-null KeyOrderModel fills the detail rows.
 * Tapping the code button posts the order id to getCode, and the reply either opens the code
 * dialog, sends the user to the login screen, or shows the server message.
 */
package com.belsatec.user.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.KeyOrderModel;
import com.belsatec.user.model.OrderStatusSaveCodeModel;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.base.BaseActivity;
import com.belsatec.user.ui.dialogs.ShowCodeDialog;
import com.belsatec.user.ui.fragments.DinsListActivity;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.StringUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuccessOrderActivity extends BaseActivity {
    @BindView(R.id.ll_pays_root)
    LinearLayout mLlPaysRoot;
    @BindView(R.id.ll_pays_yous)
    LinearLayout mLlPaysYous;
    @BindView(R.id.ll_pays_type)
    LinearLayout mLlPaysType;
    @BindView(R.id.ll_pays_time)
    LinearLayout mLlPaysTime;
    @BindView(R.id.ll_pays_sign)
    LinearLayout mLlPaysSign;
    @BindView(R.id.tv_pays_done)
    TextView mTvPaysDone;
    /**
     * Launch type from the "type" extra, 0 when absent; 3 is the only value that shows payment
     * details and sends the finish action to the order list.
     */
    private int type;
    private KeyOrderModel mKeyOrderModel;
    private ShowCodeDialog mShowCodeDialog;

    @Override
    protected int getViewId() {
        return R.layout.activity_success_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setToolbarTitle("支付结果");
        setToolRightClick("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For type 3 the finish action opens DinsListActivity with "index" set to 2 before
                // closing; any other type only closes.
                if (type == 3) {
                    ActivityUtils.launchActivity(mContext, DinsListActivity.class, "index", 2);
                }
                finish();
            }
        });
        initPaysViewData();
    }

    public void initPaysViewData() {
        type = getIntent().getIntExtra("type", 0);
        mKeyOrderModel = (KeyOrderModel) getIntent().getSerializableExtra("orderData");
        if (type == 3) {
            if (mKeyOrderModel == null) {
                showToast("支付信息为空");
            } else {
                if (mKeyOrderModel.isHasKey()){
                    mTvPaysDone.setVisibility(View.GONE);
                }else {
                    mTvPaysDone.setVisibility(View.VISIBLE);
                }
                // Both "¥null" and "¥0.00" show as no coupon; each row writes into its second
                // child, so every row layout must keep a TextView at index 1.
                if (StringUtils.isEqual(mKeyOrderModel.getCouponMoney(), "¥null")
                        || StringUtils.isEqual(mKeyOrderModel.getCouponMoney(), "¥0.00")) {
                    ((TextView) mLlPaysYous.getChildAt(1)).setText("无");
                } else {
                    ((TextView) mLlPaysYous.getChildAt(1)).setText(mKeyOrderModel.getCouponMoney());
                }
                ((TextView) mLlPaysType.getChildAt(1)).setText(mKeyOrderModel.getPayType());
                ((TextView) mLlPaysTime.getChildAt(1)).setText(mKeyOrderModel.getPayTime());
                ((TextView) mLlPaysSign.getChildAt(1)).setText(mKeyOrderModel.getOrderSn());
            }
        } else {
            // Any type other than 3 hides the whole details block and the code button.
            mLlPaysRoot.setVisibility(View.GONE);
            mTvPaysDone.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_pays_done)
    public void onTextClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pays_done:
                // The order can still be null here when type 3 arrived without "orderData",
                // because the button's visibility is then left as the layout sets it.
                if (mKeyOrderModel == null) {
                    showToast("支付信息为空");
                    return;
                }
                initSaveCodeData();
                break;
        }
    }

    /**
     * 获取存取码数据
     */
    private void initSaveCodeData() {
        // Starts from the shared BaseNetManager parameter map and adds the order id; the loading
        // shown here is dismissed in both callbacks.
        HashMap<String, String> hashMaps = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMaps.put("orders_id", mKeyOrderModel.getOrderId());
        showLoading("获取存钥码");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).
                getCode(hashMaps).enqueue(new Callback<BaseResponse<OrderStatusSaveCodeModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<OrderStatusSaveCodeModel>> call, Response<BaseResponse<OrderStatusSaveCodeModel>> response) {
                if (this == null || isFinishing()) {
                    return;
                }
                dismissLoading();
                if (response == null || response.body() == null) {
                    showToast("网络异常：请检查网络连接");
                    return;
                }
                // Codes 202 and 250 drop the cached "userInfo" and "u_token" and open the login
                // screen, while this screen stays open.
                if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    return;
                }
                // Only code 200 with data opens the dialog; any other outcome, including 200
                // without data, shows the server message.
                if (response.body().getCode() == 200 && response.body().getData() != null) {
                    OrderStatusSaveCodeModel dataBean = response.body().getData();
                    initDialog(dataBean);
                } else {
                    showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<OrderStatusSaveCodeModel>> call, Throwable t) {
                if (this == null || isFinishing()) {
                    return;
                }
                dismissLoading();
                showToast("请求异常：" + t.getMessage());
            }
        });
    }

    /**
     * 设置dialog值
     *
     * @param dataBean
     */
    private void initDialog(OrderStatusSaveCodeModel dataBean) {
        // The dialog is created once and reused, so repeated taps update the same dialog with the
        // newest code.
        if (mShowCodeDialog == null) {
            mShowCodeDialog = new ShowCodeDialog(mContext);
        }
        mShowCodeDialog.setShowCode(dataBean);
    }
}
