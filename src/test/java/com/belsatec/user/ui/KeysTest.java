package com.belsatec.user.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.belsatec.user.AppConfigs;
import com.belsatec.user.AppTest;
import com.belsatec.user.R;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.ui.activitys.ZxinKeysActivity;
import com.belsatec.user.utils.SpUtils;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KeysTest extends AppTest {
    private static final String PHONE = "13800000001";

    /** Signs in through the stand-in's SMS code and stores token and user as LoginActivity does. */
    private static void signIn() throws Exception {
        InterApi api = BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", PHONE);
        api.sendCode(map).execute();
        map.put("code", BACKEND.issuedCode(PHONE));
        SpUtils sp = SpUtils.getmSpUtils(RuntimeEnvironment.getApplication());
        AppConfigs.HEADER = api.login(map).execute().body().getData().getToken();
        sp.put("u_token", AppConfigs.HEADER);
        sp.putObjectByInput("userInfo", api.getUserInfo(new HashMap<String, String>()).execute().body().getData());
    }

    private static ZxinKeysActivity open(String imei) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZxinKeysActivity.class)
                .putExtra("zxin_urls", "imei=" + imei + "&user_type=1");
        return Robolectric.buildActivity(ZxinKeysActivity.class, intent).setup().get();
    }

    @Test
    public void scanningAnOfflineCabinetIsRefused() throws Exception {
        signIn();
        ZxinKeysActivity activity = open("860001000000004");
        waitFor(() -> BACKEND.requestCount("keycabinet/getUserByQr") == 1 && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("钥匙柜离线，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals("正在扫码开柜", ((TextView) activity.findViewById(R.id.tv_zxin_tips)).getText().toString());
    }
}
