/*
 * Walks the fine-payment tab from opening to paying. The tab's cached city data must be present
 * before the form is used. Each press of the pay button then shows a toast for the next missing
 * field, in the fixed order province, city, decision number, amount, and no order request is sent
 * while any field is missing. The completed form starts the online payment screen with type 5, the
 * formatted amount and a summary line. Paying from the balance is then confirmed by reading the
 * wallet back through the app's API. The choose helper covers the picker round trip for both
 * province and city.
 */
package com.belsatec.user.ui;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import com.belsatec.user.net.InterApi;

import com.belsatec.user.base.BaseNetManager;

import android.view.View;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.ui.activitys.AddQueryCarActivity;
import com.belsatec.user.ui.activitys.CarCitysActivity;
import com.belsatec.user.ui.activitys.OnLinePayActivity;
import com.belsatec.user.ui.activitys.WebViewActivity;
import com.belsatec.user.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Fine payment (AddQueryCarActivity, tab two): province, city, decision number and amount make an order to pay. */
@RunWith(RobolectricTestRunner.class)
public class FinePayTest extends CarScreens {

    /** Picks a place in the province or city picker the row opens. */
    private static void choose(AddQueryCarActivity query, int row, String title, String place) {
        tap(query.findViewById(row));
        CarCitysActivity picker = next(query, CarCitysActivity.class);
        assertEquals(title, text(picker, R.id.text_left_name));
        tap(rows(picker, R.id.itme_root, place).get(0));
        back(picker, query);
        // The row's second child is the text showing the chosen place, so this checks that the
        // picker's choice came back into the form.
        assertEquals(place, ((TextView) ((LinearLayout) query.findViewById(row)).getChildAt(1)).getText().toString());
    }

    @Test
    public void createAFineOrderAfterEachCheck() throws java.io.IOException {
        signIn(PHONE);
        AddQueryCarActivity query = Robolectric.buildActivity(AddQueryCarActivity.class).setup().get();
        tap(query.findViewById(R.id.text_jf));
        assertEquals(1, ((ViewPager) query.findViewById(R.id.viewpager_view)).getCurrentItem());
        // Waiting for the city list stored under city_list_data_car keeps the picker steps below
        // from running before that data is saved.
        waitFor(() -> SpUtils.getmSpUtils(query).getObjectByInput("city_list_data_car") != null);

        tap(query.findViewById(R.id.text_know));
        Intent notice = shadowOf(query).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("违章缴费服务须知", notice.getStringExtra("title"));

        tap(query.findViewById(R.id.text_pay));
        // Filling one field at a time walks through every validation message in order, each press
        // stopping at the first field still empty.
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
        choose(query, R.id.ll_c, "选择省份", "广东");
        tap(query.findViewById(R.id.text_pay));
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        choose(query, R.id.ll_s, "选择城市", "深圳");
        tap(query.findViewById(R.id.text_pay));
        assertEquals("请输入处罚决定编号!", ShadowToast.getTextOfLatestToast());
        ((EditText) query.findViewById(R.id.edit_code)).setText("440300123456");
        tap(query.findViewById(R.id.text_pay));
        assertEquals("请输入处罚金额!", ShadowToast.getTextOfLatestToast());
        // Four presses with missing fields have sent no order request.
        assertEquals(0, BACKEND.requestCount("violation/createOrder"));

        ((EditText) query.findViewById(R.id.edit_money)).setText("50");
        tap(query.findViewById(R.id.text_pay));
        // The order is created asynchronously, so the payment screen starts only after the
        // response and the test waits for a started activity.
        waitFor(() -> shadowOf(query).peekNextStartedActivity() != null);
        Intent pay = shadowOf(query).getNextStartedActivity();
        assertEquals(OnLinePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(5, pay.getIntExtra("type", 0));
        // The entered 50 arrives formatted to two decimals. The summary joins the province, city
        // and decision number.
        assertEquals("50.00", pay.getStringExtra("payMoney"));
        assertEquals("违章缴费 广东深圳 440300123456", pay.getStringExtra("total"));

        // paid from the balance
        OnLinePayActivity payScreen = Robolectric.buildActivity(OnLinePayActivity.class, pay).setup().get();
        // The ll_wx row becoming visible marks the payment screen as loaded before the done button
        // is tapped.
        waitFor(() -> payScreen.findViewById(R.id.ll_wx).getVisibility() == View.VISIBLE);
        tap(payScreen.findViewById(R.id.text_done));
        waitFor(payScreen::isFinishing);
        // The wallet is fetched with a fresh request rather than read from a screen, so the check
        // reflects the balance the server reports after paying.
        assertEquals("50.00", BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .getUserInfo(new HashMap<String, String>()).execute().body().getData().getWallet());
    }
}
