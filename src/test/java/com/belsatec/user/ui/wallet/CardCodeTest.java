/*
 * Checks the card-code top-up screen end to end against the backend. An empty code is refused on
 * the device, and an unknown code is refused by the server while the screen stays open. A valid
 * code closes the screen and raises the balance from 100.00 to 200.00. The same code entered on a
 * fresh screen is refused, and the balance stays unchanged.
 */
package com.belsatec.user.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.belsatec.user.R;
import com.belsatec.user.ui.activitys.WalletCardRechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CardCodeTest extends WalletScreens {

    @Test
    public void aValidCodeTopsUpOnceAndOthersAreRefused() throws Exception {
        signIn(PHONE);
        WalletCardRechargeActivity a = start(WalletCardRechargeActivity.class);
        tap(a.findViewById(R.id.text_ok));
        assertEquals("卡密不能为空", ShadowToast.getTextOfLatestToast());
        // Zero calls to the top-up endpoint show that the empty check runs before any request is
        // sent.
        assertEquals(0, BACKEND.requestCount("recharge/reChargeCard"));

        EditText code = a.findViewById(R.id.edit_money);
        code.setText("NOSUCHCODE");
        tap(a.findViewById(R.id.text_ok));
        waitFor(() -> "卡密不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        code.setText("YC100A2024");
        tap(a.findViewById(R.id.text_ok));
        waitFor(a::isFinishing);
        assertEquals("200.00", wallet());

        // A new screen instance is needed because the first one finished after the successful
        // top-up.
        WalletCardRechargeActivity again = start(WalletCardRechargeActivity.class);
        ((EditText) again.findViewById(R.id.edit_money)).setText("YC100A2024");
        tap(again.findViewById(R.id.text_ok));
        waitFor(() -> "该卡密已使用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("200.00", wallet());
    }
}
