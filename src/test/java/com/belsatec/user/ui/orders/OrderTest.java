package com.belsatec.user.ui.orders;

import android.app.Dialog;

import com.belsatec.user.AppConfigs;
import com.belsatec.user.AppTest;
import com.belsatec.user.R;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.DinsInfoBean;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.utils.SpUtils;

import java.util.HashMap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Signs in the seed user (orders 1001-1006 in stubs/backend/orders.json) and reads orders back
 * through the app's own API.
 */
abstract class OrderTest extends AppTest {
    static final String PHONE = "13800000001";

    static InterApi api() {
        return BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class);
    }

    /** Signs in through the stand-in's SMS code and stores token and user as LoginActivity does. */
    static void signIn() throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", PHONE);
        api().sendCode(map).execute();
        map.put("code", BACKEND.issuedCode(PHONE));
        AppConfigs.HEADER = api().login(map).execute().body().getData().getToken();
        SpUtils sp = SpUtils.getmSpUtils(RuntimeEnvironment.getApplication());
        sp.put("u_token", AppConfigs.HEADER);
        sp.putObjectByInput("userInfo", api().getUserInfo(new HashMap<String, String>()).execute().body().getData());
    }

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
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.text_t) != null;
    }

    /** Taps the right-hand (confirm) button of the TipDialog on top. */
    static void confirmTip() {
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
    }
}
