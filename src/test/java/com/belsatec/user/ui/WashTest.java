/*
 * Covers the booking list and the free coupons, checking both the server answers and the screens.
 * The booking test sends the create request straight through the app's Retrofit InterApi, checks
 * that a repeat is refused, then opens YuesListActivity and finds the booking by its date range.
 * The coupon test claims one coupon from its row, checks that a claimed row sends nothing, uses
 * the claim-all button twice, then asks the API for the user's coupons and coupon count.
 */
package com.belsatec.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.ui.activitys.YuesListActivity;
import com.belsatec.user.ui.activitys.YuesYousActivity;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My bookings and free coupons; the booking screen itself is in WashBookingTest. */
@RunWith(RobolectricTestRunner.class)
public class WashTest extends WashScreens {

    @Test
    public void myBookingsListsTheBookingMade() throws Exception {
        signIn(PHONE);
        // the request YuesInfoActivity sends for a chosen village and slot
        Map<String, String> booking = new HashMap<>();
        booking.put("village", "翠湖小区");
        booking.put("area", "雁塔区翠华路12号");
        // Tomorrow's ISO date, a space and an hour range: the form the bookings list shows, kept
        // in the future.
        booking.put("dateRange", LocalDate.now().plusDays(1) + " 16:00-17:00");
        // InterApi is created from the app's own Retrofit instance after signIn, so the request
        // goes out the way the screens send theirs.
        InterApi api = BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class);
        // execute() runs the call synchronously on the test thread, and body() is the parsed
        // response.
        BaseResponse answer = api.createYues(booking).execute().body();
        assertEquals(200, answer.getCode());
        // the slot is taken now
        assertEquals("该时间段已被预约", api.createYues(booking).execute().body().getMessage());

        YuesListActivity mine = Robolectric.buildActivity(YuesListActivity.class).setup().get();
        // The booking is found by the row that shows its exact dateRange text.
        waitFor(() -> !rows(list(mine), R.id.ll_root_view, booking.get("dateRange")).isEmpty());
        assertTrue(shows(rows(list(mine), R.id.ll_root_view, booking.get("dateRange")).get(0), "翠湖小区"));
    }

    @Test
    public void claimOneCouponThenAll() throws Exception {
        signIn(PHONE);
        YuesYousActivity coupons = Robolectric.buildActivity(YuesYousActivity.class).setup().get();
        // On load, three rows offer their claim button.
        waitFor(() -> rows(list(coupons), R.id.tv_yous_done, "领取").size() == 3);
        View row = rows(list(coupons), R.id.ll_root_view, "精洗立减券").get(0);
        // A null text matches the row's claim button whatever its label shows.
        tap(rows(row, R.id.tv_yous_done, null).get(0));
        // A claim makes the screen reload its list. A second freeCouponList request (the first
        // came at setup) plus one fewer claim label marks that refresh.
        waitFor(() -> BACKEND.requestCount("appointment/freeCouponList") == 2 && rows(list(coupons), R.id.tv_yous_done, "领取").size() == 2);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        // a claimed one is not claimed again
        row = rows(list(coupons), R.id.ll_root_view, "精洗立减券").get(0);
        // The claimed row's button now shows the claimed label. Tapping it only toasts, so
        // receiveCoupon stays at one.
        tap(rows(row, R.id.tv_yous_done, "已领取").get(0));
        assertEquals("已领取", ShadowToast.getTextOfLatestToast());
        assertEquals(1, BACKEND.requestCount("appointment/receiveCoupon"));

        // The claim-all button lies outside the list view, so it is searched for across the whole
        // decor view.
        View all = rows(coupons.getWindow().getDecorView(), R.id.tv_yous_done, "一键领取").get(0);
        tap(all);
        // The first claim-all tap claims the remaining two. The list is then loaded a third time
        // and all three buttons show claimed.
        waitFor(() -> BACKEND.requestCount("appointment/freeCouponList") == 3 && rows(list(coupons), R.id.tv_yous_done, "已领取").size() == 3);
        tap(all);
        // Each claim-all tap sends one receiveCoupon request, so the count goes 1, 2, 3. The
        // second tap finds nothing left and is answered with the claimed toast.
        waitFor(() -> BACKEND.requestCount("appointment/receiveCoupon") == 3 && "已领取".equals(ShadowToast.getTextOfLatestToast()));

        // the claimed ones are my coupons now: listed and counted with my six usable ones
        InterApi api = BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class);
        Map<String, String> usable = new HashMap<>();
        usable.put("status", "0");
        assertTrue(api.couponIndex(usable).execute().body().getData().stream().anyMatch(c -> "精洗立减券".equals(c.getCoupon_name())));
        // Nine is the six usable coupons plus the three just claimed.
        assertEquals("9", api.getUserInfo(new HashMap<>()).execute().body().getData().getCoupons_count());
    }
}
