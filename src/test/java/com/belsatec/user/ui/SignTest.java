/*
 * Robolectric tests of daily sign-in, the points history and the points shop, run against the
 * backend's seeded user who has 50 points and a 6-day streak. openSignIn() waits until both the
 * points and the ranking have loaded. row() builds and binds a row straight from the list's inner
 * adapter instead of reading laid-out children, and rows() counts that inner adapter's items.
 * Tests end in orders reached from a shop exchange; backend request counts show which taps reached
 * the server.
 */
package com.belsatec.user.ui;

import static com.belsatec.user.ui.InviteTest.click;
import static com.belsatec.user.ui.InviteTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belsatec.user.AppTest;
import com.belsatec.user.R;
import com.belsatec.user.refreshview.LRecyclerAdapter;
import com.belsatec.user.ui.activitys.OrdersActivity;
import com.belsatec.user.ui.activitys.ShopGoodsActivity;
import com.belsatec.user.ui.activitys.SignInfoActivity;
import com.belsatec.user.ui.activitys.SignListActivity;
import com.belsatec.user.ui.dialogs.SignFansDialog;
import com.belsatec.user.ui.dialogs.ShowShopGoodsDialog;
import com.belsatec.user.ui.dialogs.TipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignTest extends AppTest {

    /**
     * Reads the text of a TextView in the activity by id.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A bound row of the list's own adapter (inside LRecyclerAdapter when there is one). */
    private static View row(RecyclerView list, int row) {
        // LRecyclerAdapter wraps the real adapter, so it is unwrapped before building rows.
        RecyclerView.Adapter adapter = list.getAdapter() instanceof LRecyclerAdapter
                ? ((LRecyclerAdapter) list.getAdapter()).getInnerAdapter() : list.getAdapter();
        // Creating and binding a holder directly gives a bound row for any position without
        // scrolling or layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(row));
        adapter.bindViewHolder(holder, row);
        return holder.itemView;
    }

    /**
     * Reads the text of a TextView in a row built by row().
     */
    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) row(list, row).findViewById(id)).getText().toString();
    }

    private static int rows(RecyclerView list) {
        // Casts to LRecyclerAdapter, so it only works on lists wrapped that way; the count
        // excludes the wrapper's extra rows.
        return ((LRecyclerAdapter) list.getAdapter()).getInnerAdapter().getItemCount();
    }

    private static SignInfoActivity openSignIn() {
        SignInfoActivity a = Robolectric.buildActivity(SignInfoActivity.class).setup().get();
        // Waits for both the seeded 50 points and at least one ranking row, since they arrive
        // separately.
        waitFor(() -> "50".equals(text(a, R.id.tv_sign_coin)) && rows(a.findViewById(R.id.lv_list_view)) > 0);
        return a;
    }

    @Test
    public void signingInGivesTheDaysPointsAndTheSeventhDaysStarOnceADay() {
        signIn("13800000001");
        SignInfoActivity a = openSignIn();
        // The seeded user has a 6-day streak and has not signed today.
        assertEquals("6", text(a, R.id.tv_sign_days));
        assertEquals("立即签到", text(a, R.id.tv_sign_done));
        RecyclerView ranking = a.findViewById(R.id.lv_list_view);
        // The ranking holds two users; the second row is the streak of 6 days.
        assertEquals(2, rows(ranking));
        assertEquals("Alice", rowText(ranking, 0, R.id.tv_sign_name));
        assertEquals("签到6天", rowText(ranking, 1, R.id.tv_sign_nums));

        click(a, R.id.tv_sign_done);
        waitFor(() -> "已签到".equals(text(a, R.id.tv_sign_done)));
        // Day 7 gives 20 points, so 50 + 20 = 70, and the streak and the star count each rise.
        assertEquals("70", text(a, R.id.tv_sign_coin));   // day 7 gives 20
        assertEquals("7", text(a, R.id.tv_sign_days));
        assertEquals("× 1", text(a, R.id.tv_sign_star));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The sign-in opens SignFansDialog; its button closes it.
        assertTrue(dialog instanceof SignFansDialog && dialog.isShowing());
        dialog.findViewById(R.id.bt_sign_up).performClick();
        assertFalse(dialog.isShowing());

        // signed: a second tap sends nothing
        click(a, R.id.tv_sign_done);
        // The second tap, with the button reading "已签到", sends no request.
        assertEquals(1, BACKEND.requestCount("signup/sign"));
    }

    @Test
    public void aSecondSignInTheSameDayIsRefusedByTheBackend() {
        signIn("13800000001");
        // Both screens load before either signs, so the stale one still offers "立即签到".
        SignInfoActivity first = openSignIn(), stale = openSignIn();
        click(first, R.id.tv_sign_done);
        waitFor(() -> "已签到".equals(text(first, R.id.tv_sign_done)));
        // The stale tap reaches the backend, which refuses it with "今天已经签到过了".
        click(stale, R.id.tv_sign_done);
        waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        // Two requests prove the refusal came from the server, not from the screen.
        assertEquals(2, BACKEND.requestCount("signup/sign"));
    }

    @Test
    public void thePointsHistoryPagesNewestFirst() {
        signIn("13800000001");
        SignInfoActivity a = openSignIn();
        click(a, R.id.tv_sign_coin);
        // Tapping the points total opens the history.
        SignListActivity history = next(a, SignListActivity.class);
        RecyclerView list = history.findViewById(R.id.lv_list_view);
        // The first page holds 10 records, newest first: an exchange that spent 10 points.
        waitFor(() -> rows(list) == 10);
        assertEquals("兑换 洗车券", rowText(list, 0, R.id.tv_sign_name));
        assertEquals("-10", rowText(list, 0, R.id.tv_sign_coin));
        // Scrolling far past the end triggers loading the next page.
        list.scrollBy(0, 100000);
        // 13 rows means the second page added 3, fetched by a second request.
        waitFor(() -> rows(list) == 13);
        assertEquals(2, BACKEND.requestCount("integral/getRecords"));
    }

    @Test
    public void anExchangeSpendsPointsAndOneBeyondThemIsRefused() {
        signIn("13800000001");
        SignInfoActivity a = openSignIn();
        click(a, R.id.iv_sign_shop);
        ShopGoodsActivity shop = next(a, ShopGoodsActivity.class);
        RecyclerView goods = shop.findViewById(R.id.recycler_view);
        // The shop shows the same 50 points and three goods; the first costs 30.
        waitFor(() -> "50".equals(text(shop, R.id.text_total)) && goods.getAdapter().getItemCount() == 3);
        assertEquals("30积分", ((TextView) row(goods, 0).findViewById(R.id.text_time)).getText().toString());

        // The same good is exchanged twice: 50 − 30 = 20 succeeds, then 30 against 20 fails.
        for (int i = 0; i < 2; i++) {
            row(goods, 0).findViewById(R.id.text_total).performClick();
            TipDialog confirm = (TipDialog) ShadowDialog.getLatestDialog();
            confirm.findViewById(R.id.text_ok).performClick();
            if (i == 0) {
                waitFor(() -> "20".equals(text(shop, R.id.text_total)));
                assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
                // After success a ShowShopGoodsDialog is among the shown dialogs.
                assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ShowShopGoodsDialog && d.isShowing()));
            } else {
                waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
                // The refused exchange leaves the total at 20.
                assertEquals("20", text(shop, R.id.text_total));
            }
        }
        // Both attempts reached the backend, so the shortfall is judged there.
        assertEquals(2, BACKEND.requestCount("integral/exchangeGoods"));

        // 查看订单: the exchange is a paid order under my orders' 已完成, first (before the seeded 1006 and 1005)
        Dialog done = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ShowShopGoodsDialog).findFirst().get();
        done.findViewById(R.id.text_ok).performClick();
        OrdersActivity orders = next(shop, OrdersActivity.class);
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // position 3 is the tab named above.
        ListView list = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_view + ":3")
                .getView().findViewById(R.id.recycler_view);
        // Three rows: the new exchange and the two seeded orders.
        waitFor(() -> list.getAdapter().getCount() == 3);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("积分兑换：精致洗车券（30积分）", ((TextView) row.findViewById(R.id.text_main)).getText().toString());
    }
}
