package com.belsatec.user.ui.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belsatec.user.AppConfigs;
import com.belsatec.user.AppTest;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.utils.SpUtils;

import java.util.HashMap;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Sign-in and screen helpers for the wallet and oil-card tests (seed user 1: balance 100.00). */
abstract class WalletScreens extends AppTest {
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

    static String wallet() throws Exception {
        return api().getUserInfo(new HashMap<String, String>()).execute().body().getData().getWallet();
    }

    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Builds the activity the given one started last, with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks and lets ButterKnife's one-click-at-a-time guard reset. */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String rowText(RecyclerView list, int row, int id) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(row));
        list.getAdapter().bindViewHolder(holder, row);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
