package com.belsatec.user.ui.orders;

import android.app.Dialog;

import com.belsatec.user.AppTest;
import com.belsatec.user.R;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.DinsInfoBean;
import com.belsatec.user.net.InterApi;

import java.util.HashMap;

import org.robolectric.shadows.ShadowDialog;

/**
 * The seed user (orders 1001-1006 in stubs/backend/orders.json), whose orders are read back
 * through the app's own API.
 */
abstract class OrderTest extends AppTest {
    static final String PHONE = "13800000001";

    /**
     * The API is built on the app's own Retrofit instance, so these reads go to the same backend
     * the screens call.
     */
    static InterApi api() {
        return BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class);
    }

    /**
     * Reads the order fresh from the backend each time, so it sees what a screen's request just
     * changed. A response with no body ends in a NullPointerException.
     */
    static DinsInfoBean order(String id) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("orders_id", id);
        return api().dinsInfo(map).execute().body().getData();
    }

    static String wallet() throws Exception {
        return api().getUserInfo(new HashMap<String, String>()).execute().body().getData().getWallet();
    }

    /** A TipDialog (not the loading one) is on top. */
    static boolean tipShown() {
        // A TipDialog that was dismissed can still be the latest dialog, so it must also be
        // showing.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.text_t) != null;
    }

    /** Taps the right-hand (confirm) button of the TipDialog on top. */
    static void confirmTip() {
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
    }
}
