/*
 * Robolectric tests of VoucherFragment and the expired-voucher list, on the backend's vouchers for
 * PHONE. hostVouchers() adds the fragment to a plain AppCompatActivity with shop 1, project 101,
 * type "all" and a total of 100, then waits for three vouchers plus the footer. Picks are checked
 * against the face value the screen allows: unders and overs are refused by the app's custom
 * toast, read by ccxToast(). A valid pick finishes the host with the picks in its result. Helpers
 * text, rowText and tap come from CardScreens.
 */
package com.belsatec.user.ui;

import static com.belsatec.user.ui.CardScreens.PHONE;
import static com.belsatec.user.ui.CardScreens.rowText;
import static com.belsatec.user.ui.CardScreens.tap;
import static com.belsatec.user.ui.CardScreens.text;
import static com.belsatec.user.ui.InviteTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belsatec.user.AppTest;
import com.belsatec.user.R;
import com.belsatec.user.adapter.VoucherAdapter;
import com.belsatec.user.ui.activitys.VoucherExpiredActivity;
import com.belsatec.user.ui.fragments.VoucherFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Vouchers: picking them within the total (VoucherFragment, which nothing hosts), the expired ones. */
@RunWith(RobolectricTestRunner.class)
public class VouchersTest extends AppTest {

    /** The row at this position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only finds laid-out rows, so the list scrolls and the
        // looper runs the layout first.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What the app's own toast (CCXToast, a custom view) shows last. */
    private static String ccxToast() {
        // The app's toast is a custom view, so its text is read from toast_textView rather than
        // from the toast's own text.
        return text(ShadowToast.getLatestToast().getView(), R.id.toast_textView);
    }

    /** The voucher picker on a plain activity (nothing in the app hosts it), for a total of 100 at shop 1. */
    private static AppCompatActivity hostVouchers() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VoucherFragment vouchers = new VoucherFragment();
        Bundle args = new Bundle();
        args.putString("shop_id", "1");
        args.putString("project_id_list", "[\"101\"]");
        args.putString("type", "all");
        args.putDouble("total_price", 100.0);
        vouchers.setArguments(args);
        // commitNow adds the fragment synchronously, so its recycler view can be found on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, vouchers).commitNow();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        // Four items: three vouchers and the footer row that leads to expired ones.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);   // 3 and the footer
        return host;
    }

    @Test
    public void vouchersArePickedWithinTheTotal() {
        signIn(PHONE);
        AppCompatActivity host = hostVouchers();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        View root = host.findViewById(android.R.id.content);
        // For a total of 100 the screen allows vouchers worth up to 50.
        assertEquals("您共可以选择50面额的代金券", text(root, R.id.tv_total_price));

        tap(root.findViewById(R.id.tv_submit));
        // Submitting with nothing picked is refused and the host stays open.
        assertEquals("请至少选择一张代金券", ccxToast());
        assertFalse(host.isFinishing());

        // a refresh drops the picks
        tap(row(list, 0).findViewById(R.id.iv_coup_xuan));
        // The first item is kept so the refresh can be seen replacing it with a new object.
        Object before = ((VoucherAdapter) list.getAdapter()).getItemData(0);
        ((SmartRefreshLayout) root.findViewById(R.id.swipeRefreshLayout)).autoRefresh();
        // Waits until reloaded data replaces the old item, then checks that the earlier pick is
        // gone.
        waitFor(() -> ((VoucherAdapter) list.getAdapter()).getItemData(0) != before);
        tap(root.findViewById(R.id.tv_submit));
        assertEquals("请至少选择一张代金券", ccxToast());
        assertFalse(host.isFinishing());

        assertEquals("20元代金券", text(row(list, 0), R.id.tv_coup_name));
        // Picking 20 leaves 30 of the 50 allowed.
        tap(row(list, 0).findViewById(R.id.iv_coup_xuan));
        assertEquals("50元代金券", text(row(list, 2), R.id.tv_coup_name));
        tap(row(list, 2).findViewById(R.id.iv_coup_xuan));
        // Adding 50 would make 70, above 50, so it is refused.
        assertEquals("已超出可选面额", ccxToast());
        // Adding 30 instead brings the picks to exactly 50, which submit accepts.
        tap(row(list, 1).findViewById(R.id.iv_coup_xuan));   // 20 + 30 fills the 50 exactly
        tap(root.findViewById(R.id.tv_submit));
        assertTrue(host.isFinishing());
        // The asserted result code is RESULT_CANCELED; the picks are carried in the coupons_data
        // extra.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(host).getResultCode());
        String picked = shadowOf(host).getResultIntent().getStringExtra("coupons_data");
        // The extra names both picked vouchers and not the refused 50.
        assertTrue(picked, picked.contains("20元代金券") && picked.contains("30元代金券"));
        assertFalse(picked, picked.contains("50元代金券"));
    }

    @Test
    public void expiredAndUsedVouchersAreListedApart() {
        signIn(PHONE);
        AppCompatActivity host = hostVouchers();
        // Position 3 is the footer; tapping its ll_foot opens the expired list.
        tap(row(host.findViewById(R.id.recycler_view), 3).findViewById(R.id.ll_foot));
        VoucherExpiredActivity expired = next(host, VoucherExpiredActivity.class);
        RecyclerView list = expired.findViewById(R.id.recycler_view);
        // The expired list has two rows and, unlike the picker, no footer.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);   // no footer here
        assertEquals("10元代金券", rowText(list.getAdapter(), list, 0, R.id.tv_coup_name));
        // The second row reports one expired voucher, and the bottom bar is hidden.
        assertEquals("已过期：1张", rowText(list.getAdapter(), list, 1, R.id.tv_coup_done));
        assertEquals(View.GONE, expired.findViewById(R.id.ll_bottom).getVisibility());
    }
}
