/*
 * Checks the wallet screen's two ways to start a balance top-up: a typed amount and a package
 * tile. Each starts the pay screen with the amount to pay. Empty and leading-zero amounts are
 * refused before any request is sent. The text_click link opens the card-code screen.
 */
package com.belsatec.user.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belsatec.user.R;
import com.belsatec.user.ui.activitys.OnLinePayActivity;
import com.belsatec.user.ui.activitys.WalletActivity;
import com.belsatec.user.ui.activitys.WalletCardRechargeActivity;
import com.belsatec.user.ui.view.ClearEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopUpTest extends WalletScreens {

    @Test
    public void aCustomAmountOrAPackageBecomesATopUpOrderToPay() throws Exception {
        signIn(PHONE);
        WalletActivity a = start(WalletActivity.class);
        RecyclerView packages = a.findViewById(R.id.recycler_view);
        // The checks start only after both the four packages and the seeded 100.00 balance have
        // loaded.
        waitFor(() -> packages.getAdapter().getItemCount() == 4 && "100.00".equals(text(a, R.id.text_money)));

        ClearEditText amount = a.findViewById(R.id.edit_money);
        tap(a.findViewById(R.id.text_ok));
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        // "05" is refused for its leading zero instead of being read as 5.
        amount.setText("05");
        tap(a.findViewById(R.id.text_ok));
        assertEquals("金额首位不能为0", ShadowToast.getTextOfLatestToast());
        assertEquals(0, BACKEND.requestCount("recharge/apply"));

        amount.setText("50");
        tap(a.findViewById(R.id.text_ok));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // A typed 50 is passed on as payMoney "50.00", with type 0.
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(OnLinePayActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(0, order.getIntExtra("type", -1));
        assertEquals("50.00", order.getStringExtra("payMoney"));

        // a package tile orders that package
        packages.measure(0, 0);
        packages.layout(0, 0, 1000, 1000);
        // Tiles get view holders only after the layout pass above; tile 1 is the 200.00 package
        // with a 30.00 bonus.
        tap(packages.findViewHolderForAdapterPosition(1).itemView);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        OnLinePayActivity pay = next(a, OnLinePayActivity.class);
        assertEquals("余额充值：充200.00送30.00", text(pay, R.id.text_title));
        waitFor(() -> pay.findViewById(R.id.ll_wx).getVisibility() == View.VISIBLE);
        // The pay button asks for the package's 200.00; the 30.00 bonus is not charged.
        assertEquals("确认支付 ¥200.00", text(pay, R.id.text_done));
        // the balance can't pay a top-up
        assertEquals(View.GONE, pay.findViewById(R.id.ll_wallet).getVisibility());

        tap(a.findViewById(R.id.text_click));
        assertEquals(WalletCardRechargeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
