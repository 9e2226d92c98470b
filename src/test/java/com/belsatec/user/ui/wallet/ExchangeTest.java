/*
 * Checks the voucher exchange flow. An empty code is refused before any request. A valid code
 * succeeds and opens the exchange history, which lists the new voucher first and a second voucher
 * after it. Reusing the code then fails. The history is also reached from the title bar's base_sub
 * action, where it shows its rows and keeps the tv_mine_kong view GONE.
 */
package com.belsatec.user.ui.wallet;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belsatec.user.R;
import com.belsatec.user.ui.activitys.ExchInfoActivity;
import com.belsatec.user.ui.activitys.ExchListActivity;
import com.belsatec.user.ui.view.ClearEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExchangeTest extends WalletScreens {

    @Test
    public void aCodeIsExchangedOnceAndShowsInTheHistory() throws Exception {
        signIn(PHONE);
        ExchInfoActivity a = start(ExchInfoActivity.class);
        tap(a.findViewById(R.id.tv_exch_done));
        assertEquals("请输入卡券兑换码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, BACKEND.requestCount("recharge/getQimianbao"));

        ClearEditText code = a.findViewById(R.id.et_exch_code);
        code.setText("QMB2024A01");
        tap(a.findViewById(R.id.tv_exch_done));
        waitFor(() -> "兑换卡券：兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // The success path starts the history screen itself; next pops that start and builds the
        // screen from its intent.
        ExchListActivity list = next(a, ExchListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("免费洗车卡", rowText(rows, 0, R.id.tv_exch_name));
        assertEquals("卡号：QMB2024A01", rowText(rows, 0, R.id.tv_exch_code));
        assertEquals("精洗体验卡", rowText(rows, 1, R.id.tv_exch_name));

        // The exchange screen stays usable after it opens the history, so the same code is sent
        // again and the server refuses it.
        tap(a.findViewById(R.id.tv_exch_done));
        waitFor(() -> "请求失败：该兑换码已使用".equals(ShadowToast.getTextOfLatestToast()));
        // the title bar's "兑换记录" opens the history too
        tap(a.findViewById(R.id.base_sub));
        ExchListActivity again = next(a, ExchListActivity.class);
        waitFor(() -> ((RecyclerView) again.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, again.findViewById(R.id.tv_mine_kong).getVisibility());
    }
}
