/*
 * Checks the mine tab of MainActivity, reached by clicking main_tab3 through InviteTest's click
 * helper. When signed in, the tab is expected to show the user's name, balances and first car, and
 * each entry to start its own screen. When signed out, every tested entry except customer service
 * leads to sign-in, and no user-info request is made. started reduces the next started intent to
 * its class's simple name, so entries can be matched against plain strings.
 */
package com.belsatec.user.ui;

import static com.belsatec.user.ui.InviteTest.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belsatec.user.AppTest;
import com.belsatec.user.R;
import com.belsatec.user.model.NetUserInfoModel;
import com.belsatec.user.ui.activitys.MainActivity;
import com.belsatec.user.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends AppTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The simple name of the screen the tab started last. */
    private static String started(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        String name = intent.getComponent().getClassName();
        // lastIndexOf('.') + 1 drops the package, e.g.
        // "com.belsatec.user.ui.activitys.LoginActivity" gives "LoginActivity"; a name with no dot
        // stays whole, because -1 + 1 is 0.
        return name.substring(name.lastIndexOf('.') + 1);
    }

    private static MainActivity openTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each test builds its own MainActivity and switches to the third tab.
        click(main, R.id.main_tab3);
        return main;
    }

    @Test
    public void theTabShowsTheSignedInUserAndOpensItsEntries() {
        signIn("13800000001");
        MainActivity main = openTab();
        // The profile arrives from the backend, so the test waits for the nickname before reading
        // the balance fields.
        waitFor(() -> "张三".equals(text(main, R.id.tv_mine_name)));
        assertEquals("100.00", text(main, R.id.tv_mine_rmb0));
        assertEquals("50", text(main, R.id.tv_mine_rmb1));
        assertEquals("6", text(main, R.id.tv_mine_rmb2));
        // This account has no car, so the car field shows its empty-state text.
        assertEquals("未添加车辆", text(main, R.id.tv_mine_cars));
        assertEquals("张三", ((NetUserInfoModel) SpUtils.getmSpUtils(main).getObjectByInput("userInfo")).getNickname());

        // entries and screens are parallel arrays: entries[i] must start screens[i], so both must
        // keep the same length and order.
        int[] entries = {R.id.tv_mine_name, R.id.iv_mine_res0, R.id.iv_mine_res1, R.id.tv_mine_cars, R.id.iv_mine_adv0,
                R.id.tv_mine_din0, R.id.ll_mine_rmb0, R.id.ll_mine_rmb1, R.id.ll_mine_rmb2, R.id.tv_mine_min0,
                R.id.tv_mine_min2, R.id.tv_mine_mor0, R.id.tv_mine_mor1, R.id.tv_mine_mor2, R.id.tv_mine_mor3,
                R.id.tv_mine_mor4, R.id.tv_mine_mor5, R.id.tv_mine_quan};
        String[] screens = {"EditUserInfoActivity", "SettingsActivity", "NotiListActivity", "MineCarsActivity", "ExchInfoActivity",
                "DinsListActivity", "WalletActivity", "SignInfoActivity", "MineYousActivity", "MineAddrActivity",
                "OnlineSystemActivity", "VipsListActivity", "WebViewActivity", "InviteCodeActivity", "ReportCarActivity",
                "PicsListActivity", "TrackSearchActivity", "QuanMineActivity"};
        // Each click is followed by started, which consumes one intent, so a wrong or missing
        // start fails at its own index.
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            assertEquals(screens[i], started(main));
        }
        click(main, R.id.tv_mine_din3);
        // The din3 entry opens the orders list on tab 4; the default of 0 makes a missing extra
        // fail the assert.
        assertEquals(4, shadowOf(main).getNextStartedActivity().getIntExtra("index", 0));
        click(main, R.id.iv_mine_adv1);   // my VIP: the loaded user's
        Intent vip = shadowOf(main).getNextStartedActivity();
        // status and item_id come from the loaded user, not from constants in the tab.
        assertEquals("1", vip.getStringExtra("status"));
        assertEquals("1", vip.getStringExtra("item_id"));
    }

    @Test
    public void theFirstCarIsShown() {
        // A second account that has cars; its first car's brand and model are shown.
        signIn("13800000003");
        MainActivity main = openTab();
        waitFor(() -> "李四".equals(text(main, R.id.tv_mine_name)));
        assertEquals("大众 朗逸", text(main, R.id.tv_mine_cars));
    }

    @Test
    public void signedOutItsEntriesAskForSignIn() {
        MainActivity main = openTab();
        assertEquals("立刻登录", text(main, R.id.tv_mine_name));
        assertEquals("0.00", text(main, R.id.tv_mine_rmb0));
        // These five entries stand in for the sign-in guard; each must start LoginActivity.
        for (int id : new int[]{R.id.tv_mine_name, R.id.tv_mine_min0, R.id.ll_mine_rmb0, R.id.tv_mine_din1, R.id.tv_mine_mor5}) {
            click(main, id);
            assertEquals("LoginActivity", started(main));
        }
        click(main, R.id.tv_mine_min2);   // customer service needs no sign-in
        assertEquals("OnlineSystemActivity", started(main));
        // Zero user-info requests show that a signed-out tab never asks the backend for a profile.
        assertEquals(0, BACKEND.requestCount("users/getUserInfo"));
    }
}
