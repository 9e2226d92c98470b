package com.belsatec.user.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Hands a signed order string from the backend to Alipay and reports the result on the main thread.
 */
public class AliPayUtils {

    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private AliPayUtils(Activity activity) {
        mActivity = activity;
    }

    public static AliPayUtils getAliPayInstance(Activity activity) {
        // A new instance for each call; each one holds the activity until its payment thread ends.
        return new AliPayUtils(activity);
    }

    /** Alipay blocks while paying, so it runs off the main thread; status 9000 means paid. */
    public void setPayParams(final String orderInfo, final IAliPayCallBackListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow returns, which is why this runs on its own
                // thread.
                final Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
                // The listener is always called on the main thread, so it may touch views.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String status = result.get("resultStatus");
                        if ("9000".equals(status)) {
                            listener.callBack(true, "支付成功");
                        } else {
                            // Any other status counts as failed. The memo is shown, or the raw
                            // status when the memo is empty; a missing resultStatus shows as
                            // "null".
                            String memo = result.get("memo");
                            listener.callBack(false, TextUtils.isEmpty(memo) ? "支付宝状态码" + status : memo);
                        }
                    }
                });
            }
        }).start();
    }

    public interface IAliPayCallBackListener {
        void callBack(boolean isSuccess, String msg);
    }
}
