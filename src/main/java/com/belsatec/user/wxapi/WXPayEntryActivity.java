/*
 * Receives WeChat payment results and relays them inside the app. The activity passes each intent
 * it gets to the SDK, which calls onResp. onResp broadcasts "on_line_pay" with a success flag and
 * a message, then closes the activity.
 */
package com.belsatec.user.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belsatec.user.AppConfigs;
import com.belsatec.user.utils.SystemUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {


    private IWXAPI api;
    private boolean isSuccess;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The false argument turns off the SDK's signature check for this instance.
        api = WXAPIFactory.createWXAPI(this, AppConfigs.WEIXIN_ID,false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance gets the new result here; setIntent keeps getIntent in step before the
        // SDK parses the intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }



    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only errCode 0 counts as success; a cancellation or any error sends false.
        if (resp.errCode == 0) {
            isSuccess = true;
        } else {
            isSuccess = false;
        }
        Intent intent = new Intent("on_line_pay");
        intent.setPackage(getPackageName());
        intent.putExtra("isSuccess", isSuccess);
        // When SystemUtils.getVersion finds no version for the WeChat package, the message says
        // WeChat is not installed, whatever the code.
        intent.putExtra("msg", TextUtils.isEmpty(SystemUtils.getVersion(this, "com.tencent.mm")) ? "没有安装微信" : getStringPay(resp.errCode));

        sendBroadcast(intent);
        finish();
    }

    /**
     * -1 gives a list of likely setup causes, -2 a cancellation notice, and anything else the bare
     * code; for example, -3 gives "响应码-3".
     */
    private String getStringPay(int errCode) {
        String msg;
        switch (errCode) {
            case -1:
                msg = "可能的原因：签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等。";
                break;
            case -2:
                msg = "用户取消支付。";
                break;
            default:
                msg = "响应码" + errCode;
                break;
        }
        return msg;
    }
}
