/*
 * Checks the wallet bill screen under Robolectric against the stub backend. A card code top-up
 * first creates a ledger row for the current month; then the picker dialog and the month/year
 * switch reload the list and its expense and income totals. pick opens the picker, walks its view
 * tree for NumberPicker wheels and clickable TextViews, sets the wheels in order from the values
 * given and taps the second collected view, which must read 确认. An empty year shows the text_tip
 * view instead of rows.
 */
package com.belsatec.user.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.ui.activitys.WalletCardRechargeActivity;
import com.belsatec.user.ui.activitys.WalletRecordActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BillTest extends WalletScreens {

    /** The picker's wheels and buttons, in the order they show. */
    private static void collect(View v, List<View> out) {
        // A NumberPicker is added but its own child views are not walked, so each wheel counts
        // once and its inner text views are never collected.
        if (v instanceof NumberPicker || (v instanceof TextView && v.hasOnClickListeners())) out.add(v);
        if (v instanceof ViewGroup && !(v instanceof NumberPicker))
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Opens the bill's picker, sets its wheels (year, then month when shown) and confirms. */
    private static void pick(WalletRecordActivity a, int... values) {
        tap(a.findViewById(R.id.text_mouth));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), views);
        int wheel = 0;
        for (View v : views)
            if (v instanceof NumberPicker && wheel < values.length) ((NumberPicker) v).setValue(values[wheel++]);
        assertEquals("确认", ((TextView) views.get(1)).getText().toString());
        tap(views.get(1));
        // Confirming must close the dialog.
        assertFalse(picker.isShowing());
    }

    @Test
    public void aMonthsBillListsItsLedgerRowsAndSums() throws Exception {
        signIn(PHONE);
        // a card code tops up this month
        WalletCardRechargeActivity card = start(WalletCardRechargeActivity.class);
        ((TextView) card.findViewById(R.id.edit_money)).setText("YC100A2024");
        // text_ok redeems the card code, and the screen finishes once the top-up is done.
        tap(card.findViewById(R.id.text_ok));
        waitFor(card::isFinishing);

        WalletRecordActivity a = start(WalletRecordActivity.class);
        RecyclerView rows = a.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The header uses the same yyyy年MM月 format on the device clock, so the check holds in any
        // month.
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(new Date()), text(a, R.id.text_mouth));
        assertEquals("养车卡充值", rowText(rows, 0, R.id.text_des));
        assertEquals("+100.00", rowText(rows, 0, R.id.text_total));
        assertEquals("钱包", rowText(rows, 0, R.id.text_type));
        // The totals line keeps six spaces between expense and income.
        assertEquals("支出 ¥0.00      收入 ¥100.00", text(a, R.id.text_total));

        // Picks year 2024 and then month 5, in wheel order.
        pick(a, 2024, 5);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("2024年05月", text(a, R.id.text_mouth));
        // The picked month's three rows hold ¥70.00 spent and ¥20.00 received.
        assertEquals("支出 ¥70.00      收入 ¥20.00", text(a, R.id.text_total));
        assertEquals("-35.00", rowText(rows, 0, R.id.text_total));
        assertEquals("[余额支付]", rowText(rows, 0, R.id.text_type));
        assertEquals("2024-05-25 11:00:00", rowText(rows, 0, R.id.text_time));

        // the year's bill, for the year picked
        tap(a.findViewById(R.id.text_trans));
        // After the switch the button offers the monthly view, so the screen now shows a yearly
        // bill.
        assertEquals("月账单", text(a, R.id.text_trans));
        waitFor(() -> rows.getAdapter().getItemCount() == 1); // this year's bill, asked for by the switch
        // Only one value is passed, since the yearly picker shows just the year wheel.
        pick(a, 2024);
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("2024年", text(a, R.id.text_mouth));
        // The year adds ¥150.00 of income beyond the month's ¥20.00, giving ¥170.00, while all
        // ¥70.00 of spending falls in the month already seen.
        assertEquals("支出 ¥70.00      收入 ¥170.00", text(a, R.id.text_total));

        pick(a, 2023);
        // A year with no ledger rows shows text_tip, and the list holds nothing.
        waitFor(() -> a.findViewById(R.id.text_tip).getVisibility() == View.VISIBLE);
        assertEquals(0, rows.getAdapter().getItemCount());
    }
}
