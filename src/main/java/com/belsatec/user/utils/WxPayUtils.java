/*
 * Starts a WeChat payment from a server-supplied order. The single instance holds one IWXAPI.
 * setOrder registers the app id and sends a PayReq filled from the order, and the outcome comes
 * back through WXPayEntryActivity.
 */
package com.belsatec.user.utils;

import android.content.Context;

import com.belsatec.user.model.NetOrderWxModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPayUtils {
    private static Context mContext;
    private static WxPayUtils instance;
    private IWXAPI mIWXAPI;
    private PayReq mPayReq;
    /**
     * Registration happens only on the first order, with that order's app id; later orders
     * carrying another appid are not registered again.
     */
    private boolean isRegisterApp = false;

    private WxPayUtils(Context context) {
        mContext = context;
        mIWXAPI = WXAPIFactory.createWXAPI(mContext, null);
    }

    public static WxPayUtils getWxPay(Context context) {

        if (instance == null) {
            instance = new WxPayUtils(context.getApplicationContext());
        }

        return instance;
    }

    public void setOrder(NetOrderWxModel json) {
        mPayReq = new PayReq();

        if (!isRegisterApp) {
            isRegisterApp = true;
            mIWXAPI.registerApp(json.getAppid());
        }

        mPayReq.appId = json.getAppid();
        mPayReq.partnerId = json.getPartnerid();
        mPayReq.prepayId = json.getPrepayid();
        mPayReq.nonceStr = json.getNoncestr();
        mPayReq.packageValue = json.getPackageX();
        mPayReq.sign = json.getSign();
        mPayReq.timeStamp = json.getTimestamp();

        // sendReq hands the request to the WeChat app, and this method returns without waiting for
        // the result.
        mIWXAPI.sendReq(mPayReq);
    }

}
