/*
 * Drives both oil top-up paths from their fragment to the pay screen. The first path pays a fixed
 * package from the balance; the second checks a monthly instalment plan for its amount limits,
 * price arithmetic and schedule. host mounts a fragment on a bare activity, and tile lays out a
 * list so that one of its tiles can be tapped. order handles the shared confirm step: it agrees to
 * the terms and builds the pay screen the confirm screen starts. Started intents are popped as
 * they are checked, so each later wait sees only newer starts.
 */
package com.belsatec.user.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.MoneyPayModel;
import com.belsatec.user.ui.activitys.OilCardListActivity;
import com.belsatec.user.ui.activitys.OilConfirmActivity;
import com.belsatec.user.ui.activitys.OnLinePayActivity;
import com.belsatec.user.ui.activitys.SuccessOrderActivity;
import com.belsatec.user.ui.activitys.WalletRecordActivity;
import com.belsatec.user.ui.fragments.OilCardRechargeFragment;
import com.belsatec.user.ui.fragments.OnLineRechargeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Nothing hosts the two oil top-up fragments: they are shown on a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class OilTopUpTest extends WalletScreens {

    /**
     * commitNow adds the fragment at once, so its views can be looked up as soon as this method
     * returns.
     */
    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    private static View tile(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition finds nothing until the list has laid out its rows.
        // Measuring with 0 (an unspecified spec) and laying out in a 1000-pixel square creates
        // those rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Agrees to the terms on the confirm screen and orders; answers the pay screen it opens. */
    private static OnLinePayActivity order(OilConfirmActivity confirm) {
        // The confirm screen loads its default card first; waiting for that card's number ensures
        // the order has a card before it is placed.
        waitFor(() -> "1000113200001234567".equals(text(confirm, R.id.card_num)));
        tap(confirm.findViewById(R.id.text_ok));
        // Ordering without agreeing to the terms only shows a toast; tapping image_g toggles the
        // agreement.
        assertEquals("请同意《优小优服务协议》", ShadowToast.getTextOfLatestToast());
        tap(confirm.findViewById(R.id.image_g));
        tap(confirm.findViewById(R.id.text_ok));
        // The pay screen starts asynchronously after the order tap, so the started list is polled
        // until the start appears.
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent intent = shadowOf(confirm).peekNextStartedActivity();
        // Both plans reach the pay screen with type 1, while the typed top-up in TopUpTest sends
        // 0.
        assertEquals(1, intent.getIntExtra("type", -1));
        OnLinePayActivity pay = next(confirm, OnLinePayActivity.class);
        // Waits until ll_wx is visible before handing the screen back.
        waitFor(() -> pay.findViewById(R.id.ll_wx).getVisibility() == View.VISIBLE);
        return pay;
    }

    @Test
    public void aPackageIsOrderedAndPaidFromTheBalance() throws Exception {
        signIn(PHONE);
        AppCompatActivity host = host(new OilCardRechargeFragment());
        RecyclerView packages = host.findViewById(R.id.recycler_view);
        // Four packages load. The first costs 98.00 for a top-up the confirm screen shows as 100.
        waitFor(() -> packages.getAdapter().getItemCount() == 4);
        tap(tile(packages, 0));
        tap(host.findViewById(R.id.text_pay));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals("98.00", ((MoneyPayModel) intent.getSerializableExtra("data")).getMoney());
        OilConfirmActivity confirm = Robolectric.buildActivity(OilConfirmActivity.class, intent).setup().get();
        assertEquals("100元/在线充值", text(confirm, R.id.text_info));
        assertEquals("实付金额: 98.00元", text(confirm, R.id.text_total_m));
        // the card row picks another card
        tap(confirm.findViewById(R.id.ll_2));
        // Popping the card-picker start here matters, because order waits for the next started
        // activity and would otherwise see this one at once.
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OilCardListActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("isSelect", false));

        OnLinePayActivity pay = order(confirm);
        assertEquals("确认支付 ¥98.00", text(pay, R.id.text_done));
        // The balance is preselected as the way to pay for this order.
        assertTrue(pay.findViewById(R.id.image_wallet).isSelected());
        tap(pay.findViewById(R.id.text_done));
        waitFor(pay::isFinishing);
        assertEquals(SuccessOrderActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // The seeded 100.00 less the 98.00 payment leaves 2.00.
        assertEquals("2.00", wallet());
        // the payment is in this month's bill
        RecyclerView bill = start(WalletRecordActivity.class).findViewById(R.id.recycler_view);
        // This month's bill holds a single entry: the payment shown as -98.00, paid from the
        // balance.
        waitFor(() -> bill.getAdapter().getItemCount() == 1);
        assertEquals("-98.00", rowText(bill, 0, R.id.text_total));
        assertEquals("[余额支付]", rowText(bill, 0, R.id.text_type));
    }

    @Test
    public void anInstalmentPlanKeepsItsLimitsAndIsOrdered() throws Exception {
        signIn(PHONE);
        AppCompatActivity host = host(new OnLineRechargeFragment());
        RecyclerView plans = host.findViewById(R.id.recycler_view);
        waitFor(() -> plans.getAdapter().getItemCount() == 3);
        // At the starting amount, lowering is refused with the at-least-100 toast.
        tap(host.findViewById(R.id.iamge));
        assertEquals("至少充值100", ShadowToast.getTextOfLatestToast());
        tap(tile(plans, 1));   // 6 months at 0.92
        assertEquals("6个月", ((TextView) ((LinearLayout) host.findViewById(R.id.ll_3)).getChildAt(1)).getText().toString());
        while (!"5000".equals(text(host, R.id.text_m))) tap(host.findViewById(R.id.add));
        // One step past 5000 is refused, and one step down from there gives 4900, so each step is
        // 100.
        tap(host.findViewById(R.id.add));
        assertEquals("最高充值5000元", ShadowToast.getTextOfLatestToast());
        tap(host.findViewById(R.id.iamge));
        assertEquals("4900", text(host, R.id.text_m));
        // At 4900 a month for 6 months, the full price is 29400; times 0.92 that gives 27048, a
        // saving of 2352. Whitespace, including non-breaking spaces, is folded to single spaces
        // before the comparison.
        assertEquals("充6个月套餐 原价29400.0元 折扣价27048.0元 共为您省去2352.0元",
                text(host, R.id.text_yj).replaceAll("[\\s\u00a0]+", " "));

        // the schedule: a header and one row a month
        tap(host.findViewById(R.id.ll_3));
        Dialog schedule = ShadowDialog.getLatestDialog();
        RecyclerView rows = schedule.findViewById(R.id.recycler_view);
        // The schedule has seven rows: a header plus six months.
        assertEquals(7, rows.getAdapter().getItemCount());

        tap(host.findViewById(R.id.text_pay));
        OilConfirmActivity confirm = next(host, OilConfirmActivity.class);
        // The confirm screen shows the full 29400, while the pay screen asks for the discounted
        // 27048.00.
        assertEquals("29400.0/分期充值", text(confirm, R.id.text_info));
        OnLinePayActivity pay = order(confirm);
        assertEquals("确认支付 ¥27048.00", text(pay, R.id.text_done));
        // Nothing is paid in this test, so the pay screen stays open.
        assertFalse(pay.isFinishing());
    }
}
