/*
 * Pays orders through OnLinePayActivity and checks the outcome through the API and the screens. A
 * 35.00 order paid from the 100.00 balance lowers the wallet, marks the order paid and leads to
 * SuccessOrderActivity. There a code dialog's six TickerViews must spell the order's save code. A
 * 299.00 order adds WeChat for the rest and stays unpaid until WXPayEntryActivity relays a cancel.
 * An Alipay attempt fails and changes nothing, and a result screen without order data toasts. row
 * and nextStarted are also used by OldOrdersTest.
 */
package com.belsatec.user.ui.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.KeyOrderModel;
import com.belsatec.user.ui.activitys.OnLinePayActivity;
import com.belsatec.user.ui.activitys.SuccessOrderActivity;
import com.belsatec.user.ui.fragments.DinsInfoActivity;
import com.belsatec.user.ui.fragments.DinsListActivity;
import com.belsatec.user.wxapi.WXPayEntryActivity;
import com.robinhood.ticker.TickerView;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends OrderTest {

    /**
     * Reads from the application's shadow, so a start made by any activity is found. Each call
     * consumes one recorded intent.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The row of a list whose view {@code id} shows {@code text}. */
    static View row(ViewGroup list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView v = list.getChildAt(i).findViewById(id);
            if (v != null && text.equals(v.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private static OnLinePayActivity payScreen(Intent intent) {
        OnLinePayActivity pay = Robolectric.buildActivity(OnLinePayActivity.class, intent).setup().get();
        // The WeChat option becoming visible is the sign that the pay screen has loaded the order.
        waitFor(() -> pay.findViewById(R.id.ll_wx).getVisibility() == View.VISIBLE);
        return pay;
    }

    @Test
    public void payingFromTheBalanceShowsTheResultAndTheKeyCode() throws Exception {
        signIn(PHONE);
        DinsListActivity list = Robolectric.buildActivity(DinsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DinsListActivity.class).putExtra("index", 1)).setup().get();
        // FragmentPagerAdapter tags its fragments "android:switcher:" plus the pager id, ":" and
        // the position. This finds page 1, the page the index extra opened.
        ViewGroup rows = list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.home_pager + ":1")
                .getView().findViewById(R.id.lv_list_view);
        // At least two rows are needed before the row is picked by its title.
        waitFor(() -> rows.getChildCount() >= 2);
        row(rows, R.id.tv_dins_good, "精致洗车").findViewById(R.id.tv_dins_pays).performClick();
        Intent intent = nextStarted();
        assertEquals(OnLinePayActivity.class.getName(), intent.getComponent().getClassName());

        OnLinePayActivity pay = payScreen(intent);
        // The 100.00 balance covers the 35.00 total, so the wallet is selected on its own.
        assertEquals("确认支付 ¥35.00", ((TextView) pay.findViewById(R.id.text_done)).getText().toString());
        assertEquals("(可用余额100.00元)", ((TextView) pay.findViewById(R.id.tv_balance_wallet)).getText().toString());
        assertTrue(pay.findViewById(R.id.image_wallet).isSelected());
        pay.findViewById(R.id.text_done).performClick();
        // The pay screen finishing marks the balance payment as done.
        waitFor(pay::isFinishing);

        // 100.00 minus 35.00 leaves 65.00.
        assertEquals("65.00", wallet());
        assertEquals(1, order("1001").getState());
        assertEquals("wallet", order("1001").getPay_way());
        // The next started intent is the result screen, carrying the KeyOrderModel with the pay
        // type.
        Intent result = nextStarted();
        assertEquals("余额", ((KeyOrderModel) result.getSerializableExtra("orderData")).getPayType());

        SuccessOrderActivity done = Robolectric.buildActivity(SuccessOrderActivity.class, result).setup().get();
        LinearLayout sn = done.findViewById(R.id.ll_pays_sign);
        // In each info row of the result screen, child 1 holds the value.
        assertEquals("SN20241001", ((TextView) sn.getChildAt(1)).getText().toString());
        assertEquals("无", ((TextView) ((LinearLayout) done.findViewById(R.id.ll_pays_yous)).getChildAt(1)).getText().toString());
        done.findViewById(R.id.tv_pays_done).performClick();
        // The dialog that has tv_save_done is the key code dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_save_done) != null);
        // One more second of main-looper time runs the dialog's due posts before its digits are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog code = ShadowDialog.getLatestDialog();
        StringBuilder shown = new StringBuilder();
        // The ids code_0 to code_5 are looked up by name at run time. Their texts, joined in
        // order, must equal the order's save code.
        for (int i = 0; i < 6; i++) {
            shown.append(((TickerView) code.findViewById(done.getResources().getIdentifier("code_" + i, "id", done.getPackageName()))).getText());
        }
        assertEquals(order("1001").getUser_savecode(), shown.toString());

        code.findViewById(R.id.tv_save_done).performClick();
        // After the code dialog closes, txt_end0 opens the orders list on index 2 and finishes the
        // result screen.
        done.findViewById(R.id.txt_end0).performClick();
        Intent orders = nextStarted();
        assertEquals(DinsListActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(2, orders.getIntExtra("index", 0));
        assertTrue(done.isFinishing());
    }

    @Test
    public void aWeChatPaymentStaysUnpaidUntilWeChatAnswers() throws Exception {
        signIn(PHONE);
        // order 1002 costs 299.00, more than the 100.00 balance: the balance plus WeChat for the rest
        DinsInfoActivity info = Robolectric.buildActivity(DinsInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DinsInfoActivity.class).putExtra("dins_id", "1002")).setup().get();
        // The pay button appears once the order details have loaded.
        waitFor(() -> info.findViewById(R.id.tv_dins_pays).getVisibility() == View.VISIBLE);
        info.findViewById(R.id.tv_dins_pays).performClick();

        OnLinePayActivity pay = payScreen(nextStarted());
        assertTrue(pay.findViewById(R.id.image_wallet).isSelected());
        assertTrue(pay.findViewById(R.id.image_wx).isSelected());
        // 299.00 minus the 100.00 balance leaves 199.00 for WeChat.
        assertEquals("支付剩余199.00元", ((TextView) pay.findViewById(R.id.tv_lave_wx)).getText().toString());
        pay.findViewById(R.id.text_done).performClick();
        // The payment request is sent. The order still reads unpaid and the wallet unchanged, so
        // nothing is charged before WeChat answers.
        waitFor(() -> BACKEND.requestCount("order/payment") == 1);
        waitFor(() -> true);
        assertFalse(pay.isFinishing());
        assertEquals(0, order("1002").getState());
        assertEquals("100.00", wallet());

        // WeChat's answer arrives through its entry activity; here the user gave up
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        // -2 is the WeChat SDK's user-cancel code.
        resp.errCode = -2;
        entry.onResp(resp);
        waitFor(OrderTest::tipShown);
        assertEquals("支付失败(没有安装微信)",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_t)).getText().toString());
        assertTrue(entry.isFinishing());
        // Confirming the failure tip opens the order list and finishes the pay screen too.
        confirmTip();
        Intent back = nextStarted();
        assertEquals(DinsListActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(pay.isFinishing());
        assertEquals(0, order("1002").getState());
    }

    @Test
    public void anAlipayPaymentStaysUnpaid() throws Exception {
        signIn(PHONE);
        // The model carries only the order id.
        KeyOrderModel model = new KeyOrderModel();
        model.setOrderId("1001");
        // The intent carries the order's title, amount, id and model directly, so the pay screen
        // opens without the order list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnLinePayActivity.class)
                .putExtra("type", 3).putExtra("total", "精致洗车").putExtra("payMoney", "35.00")
                .putExtra("order_id", "1001").putExtra("orderData", model);
        OnLinePayActivity pay = payScreen(intent);
        // Choosing Alipay shows the full 35.00 in its row, since the balance is not part of this
        // payment.
        pay.findViewById(R.id.ll_ali).performClick();
        assertEquals("支付35.00元", ((TextView) pay.findViewById(R.id.tv_lave_ali)).getText().toString());
        pay.findViewById(R.id.text_done).performClick();
        waitFor(OrderTest::tipShown);
        assertEquals("支付失败(无法连接支付宝)",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_t)).getText().toString());
        // The failed attempt leaves both the order state and the wallet as they were.
        assertEquals(0, order("1001").getState());
        assertEquals("100.00", wallet());
    }

    @Test
    public void aResultWithoutItsOrderSaysSo() {
        // Only a type extra is given, with no orderData, so the result screen has nothing to show
        // and toasts at setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuccessOrderActivity.class).putExtra("type", 3);
        Robolectric.buildActivity(SuccessOrderActivity.class, intent).setup();
        assertEquals("支付信息为空", ShadowToast.getTextOfLatestToast());
    }
}
