/*
 * Exercises the order list and order detail screens under Robolectric against the stub backend.
 * The list activity shows one fragment per order state in a ViewPager; tab finds a page's
 * LRecyclerView through the tag a FragmentPagerAdapter gives its pages, and items counts orders
 * through the wrapped inner adapter. Each test signs in, builds an activity, waits for its
 * asynchronous loads and then checks rows, the intent a click started, the backend's request
 * counts or the stored order state. Rows are located by the shared PayTest.row helper, which
 * matches a child view's text.
 */
package com.belsatec.user.ui.orders;

import static com.belsatec.user.ui.orders.PayTest.nextStarted;
import static com.belsatec.user.ui.orders.PayTest.row;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.refreshview.LRecyclerAdapter;
import com.belsatec.user.refreshview.LRecyclerView;
import com.belsatec.user.ui.activitys.ReportCarActivity;
import com.belsatec.user.ui.fragments.DinsInfoActivity;
import com.belsatec.user.ui.fragments.DinsListActivity;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest extends OrderTest {

    private static LRecyclerView tab(DinsListActivity activity, int index) {
        // findFragmentByTag returns null for a page the pager has not created yet, so tests set
        // the current item before asking for a tab other than 0.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.home_pager + ":" + index)
                .getView().findViewById(R.id.lv_list_view);
    }

    /** Orders the tab holds (the list adds a refresh header and a load-more footer). */
    private static int items(LRecyclerView list) {
        // The outer adapter also counts the refresh header and load-more footer, so only the inner
        // adapter gives the number of orders.
        return ((LRecyclerAdapter) list.getAdapter()).getInnerAdapter().getItemCount();
    }

    /**
     * Lists orders by state, pages through the all-orders tab and opens a serving order in its
     * detail screen.
     */
    @Test
    public void ordersListByStatePageByPageAndOpenInDetail() throws Exception {
        signIn(PHONE);
        DinsListActivity activity = Robolectric.buildActivity(DinsListActivity.class).setup().get();
        LRecyclerView all = tab(activity, 0);
        // six orders, five to a page
        waitFor(() -> items(all) == 5);
        // Scrolling far past the end triggers load-more, and the second page brings the sixth
        // order.
        all.scrollBy(0, 100000);
        waitFor(() -> items(all) == 6);

        ((ViewPager) activity.findViewById(R.id.home_pager)).setCurrentItem(2);
        // Looked up only after the pager moved to page 2, so that page's fragment exists.
        LRecyclerView serving = tab(activity, 2);
        // Waits on child views rather than items, since row searches the views on screen.
        waitFor(() -> serving.getChildCount() >= 1);
        View row = row(serving, R.id.tv_dins_tips, "服务中");
        assertEquals("实付：¥40.00", ((TextView) row.findViewById(R.id.tv_dins_real)).getText().toString());
        row.performClick();
        // nextStarted yields the intent the click started; the detail screen is then built from
        // that intent by hand.
        Intent open = nextStarted();
        assertEquals(DinsInfoActivity.class.getName(), open.getComponent().getClassName());
        // dins_id carries the order id the detail screen loads.
        assertEquals("1003", open.getStringExtra("dins_id"));

        DinsInfoActivity info = Robolectric.buildActivity(DinsInfoActivity.class, open).setup().get();
        // The shop name appears only after the detail request answers, so the other fields are
        // read after it.
        waitFor(() -> "福田车公庙店".contentEquals(((TextView) info.findViewById(R.id.tv_shop_name)).getText()));
        assertEquals("到店服务", ((TextView) info.findViewById(R.id.tv_dins_name)).getText().toString());
        assertEquals("余额支付", ((TextView) info.findViewById(R.id.tv_dins_ways)).getText().toString());
        // ll_open_shop is the shop block, shown for this in-shop service order.
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_open_shop).getVisibility());
    }

    /** The list made again from its saved state (a configuration change) loads its tab again. */
    @Test
    public void aRecreatedOrderListLoadsItsTab() throws Exception {
        signIn(PHONE);
        // The controller is kept so its state can be saved and its lifecycle ended.
        ActivityController<DinsListActivity> first = Robolectric.buildActivity(DinsListActivity.class).setup();
        waitFor(() -> items(tab(first.get(), 0)) == 5);
        Bundle state = new Bundle();
        // State is saved before pause, stop and destroy, the order a configuration change follows.
        first.saveInstanceState(state).pause().stop().destroy();
        // setup(state) hands the saved bundle to the new activity, whose first tab must then fetch
        // its page again.
        LRecyclerView all = tab(Robolectric.buildActivity(DinsListActivity.class).setup(state).get(), 0);
        waitFor(() -> items(all) == 5);
    }

    /** Four washes more make ten orders, two full pages: the empty page after them ends the paging. */
    @Test
    public void aLastPageThatComesBackFullEndsThePaging() throws Exception {
        // Adds a car and four wash orders through the API, so the list starts at ten orders.
        signIn(PHONE);
        HashMap<String, String> car = new HashMap<>();
        car.put("car_number", "粤B12345");
        car.put("models_id", "501");
        api().addCar(car).execute();
        HashMap<String, String> wash = new HashMap<>();
        wash.put("mobile", PHONE);
        wash.put("area_id", "1");
        // The car id is taken from the first car carIndex returns.
        wash.put("car_id", api().carIndex().execute().body().getData().get(0).getId());
        // project_id is sent as a JSON array written into a string.
        wash.put("project_id", "[\"101\"]");
        for (int i = 0; i < 4; i++) {
            assertEquals(200, api().addOrder(wash).execute().body().getCode());
        }
        DinsListActivity activity = Robolectric.buildActivity(DinsListActivity.class).setup().get();
        LRecyclerView all = tab(activity, 0);
        waitFor(() -> items(all) == 5);
        all.scrollBy(0, 100000);
        waitFor(() -> items(all) == 10);
        // The request count is taken once both full pages are shown.
        int asked = BACKEND.requestCount("order/index");
        all.scrollBy(0, 100000);
        // The third page is requested once and comes back empty.
        waitFor(() -> BACKEND.requestCount("order/index") == asked + 1);
        all.scrollBy(0, -200);
        all.scrollBy(0, 100000);
        waitFor(() -> true);
        // Scrolling up and down again must not add a request: the empty page has ended the paging,
        // so the count stays at asked + 1.
        assertEquals(asked + 1, BACKEND.requestCount("order/index"));
    }

    /**
     * Opens a home-pickup order by id and checks the code shown for the rider.
     */
    @Test
    public void aHomePickupOrderShowsTheCodeForTheRider() throws Exception {
        signIn(PHONE);
        DinsInfoActivity info = Robolectric.buildActivity(DinsInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DinsInfoActivity.class).putExtra("dins_id", "1001")).setup().get();
        // The order name arrives with the detail answer; the pickup block is read only after it.
        waitFor(() -> "上门取钥".contentEquals(((TextView) info.findViewById(R.id.tv_dins_name)).getText()));
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_open_save).getVisibility());
        // tv_save_addr inside ll_open_save carries the pickup code with its label.
        assertEquals("验车码：7301", ((TextView) info.findViewById(R.id.tv_save_addr)).getText().toString());
    }

    /**
     * Cancels a paid order from its detail screen and checks the stored state and the wallet after
     * the refund.
     */
    @Test
    public void aPaidOrderIsCancelledWithARefund() throws Exception {
        signIn(PHONE);
        DinsInfoActivity info = Robolectric.buildActivity(DinsInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DinsInfoActivity.class).putExtra("dins_id", "1003")).setup().get();
        waitFor(() -> info.findViewById(R.id.tv_dins_shan).getVisibility() == View.VISIBLE);
        info.findViewById(R.id.tv_dins_shan).performClick();
        // The cancel button opens a confirmation, which confirmTip accepts.
        confirmTip();
        // The detail screen closes itself once the cancel request succeeds.
        waitFor(info::isFinishing);
        assertEquals("订单已取消，款项已退回", ShadowToast.getTextOfLatestToast());
        // The stored order's state becomes 4, the same value the unpaid cancel below checks.
        assertEquals(4, order("1003").getState());
        // The refunded amount is back in the wallet balance the stub holds.
        assertEquals("140.00", wallet());
    }

    @Test
    public void anUnpaidOrderIsCancelledFromTheListAndADoneOneOpensItsReport() throws Exception {
        signIn(PHONE);
        DinsListActivity activity = Robolectric.buildActivity(DinsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DinsListActivity.class).putExtra("index", 1)).setup().get();
        LRecyclerView unpaid = tab(activity, 1);
        waitFor(() -> unpaid.getChildCount() >= 2);
        // The cancel button inside the row whose goods line reads 精致洗车.
        row(unpaid, R.id.tv_dins_good, "精致洗车").findViewById(R.id.tv_dins_shan).performClick();
        confirmTip();
        // Waits both for the release request and for the tab to drop to one order, since the list
        // reloads after the cancel.
        waitFor(() -> BACKEND.requestCount("order/releaseOrder") == 1 && items(unpaid) == 1);
        // The row cancelled from the list was order 1001.
        assertEquals(4, order("1001").getState());

        ((ViewPager) activity.findViewById(R.id.home_pager)).setCurrentItem(4);
        LRecyclerView done = tab(activity, 4);
        waitFor(() -> done.getChildCount() >= 2);
        // no inspection report is stored for this user's orders
        assertEquals(View.GONE, row(done, R.id.tv_dins_good, "代办年检").findViewById(R.id.tv_dins_baos).getVisibility());

        // Signs in as a second user whose completed order has a stored report.
        signIn("13800000003");
        DinsListActivity owner = Robolectric.buildActivity(DinsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DinsListActivity.class).putExtra("index", 4)).setup().get();
        ((ViewPager) owner.findViewById(R.id.home_pager)).setCurrentItem(4);
        // Looked up after the pager moved to the completed tab, so its fragment exists.
        LRecyclerView reported = tab(owner, 4);
        waitFor(() -> reported.getChildCount() >= 1);
        View report = row(reported, R.id.tv_dins_good, "标准洗车").findViewById(R.id.tv_dins_baos);
        // tv_dins_baos shows only for an order that has a report.
        assertEquals(View.VISIBLE, report.getVisibility());
        report.performClick();
        Intent open = nextStarted();
        assertEquals(ReportCarActivity.class.getName(), open.getComponent().getClassName());
        // order_id carries the order whose report is shown.
        assertEquals("502", open.getStringExtra("order_id"));
        ReportCarActivity shown = Robolectric.buildActivity(ReportCarActivity.class, open).setup().get();
        // The report screen loads its score asynchronously and shows it with its label.
        waitFor(() -> "指数评分：78分".contentEquals(((TextView) shown.findViewById(R.id.tv_cars_mark)).getText()));
    }
}
