/*
 * Robolectric tests that drive the shop screens end to end against a backend whose per-path
 * request counts are read through BACKEND. A test opens an activity, places the device through
 * locateAt, and then waits on what the screens show, because loading happens asynchronously.
 * Activities the screens start are built by hand from the intents Robolectric records, and results
 * are passed back with receiveResult. The static city in BaseApp, the shadow's last known location
 * and MainActivity.startLocation are shared by every screen open at the time, so the order of
 * locating and opening in each test matters.
 */
package com.belsatec.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseApp;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.DinsInfoBean;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.LRecyclerAdapter;
import com.belsatec.user.refreshview.LRecyclerView;
import com.belsatec.user.ui.activitys.CityListActivity;
import com.belsatec.user.ui.activitys.MainActivity;
import com.belsatec.user.ui.activitys.MineYousActivity;
import com.belsatec.user.ui.activitys.OnLinePayActivity;
import com.belsatec.user.ui.activitys.ShopActivity;
import com.belsatec.user.ui.activitys.ShopInfoActivity;
import com.belsatec.user.ui.activitys.ShopOpenActivity;
import com.belsatec.user.ui.dialogs.ShareShopDialog;
import com.belsatec.user.ui.dialogs.ShopShanDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The h2000dp qualifier gives the device a 2000dp-tall screen, so the rows the tests count and
 * click by text can all be laid out together.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ShopsTest extends ShopScreens {

    /**
     * The device is at lat/lng in city; MainActivity locates it and tells the screens. Robolectric's
     * geocoder answers per instance, so the city is set as if it had been looked up.
     */
    private static void locateAt(double lat, double lng, String city) {
        Context app = RuntimeEnvironment.getApplication();
        LocationManager manager = app.getSystemService(LocationManager.class);
        // Enabling GPS in the shadow lets the manager report the provider as available; the last
        // known location set below is what a location request then reads.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // The position is stamped with the current time rather than left at zero.
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        // The city is set before startLocation runs, so it is already in place when the screens
        // hear of the new position.
        BaseApp.address = city;
        MainActivity.startLocation();
    }

    /**
     * Returns an empty list when the activity has no lv_list_view, so assertShops can wait on a
     * screen whose list is not built yet.
     */
    private static List<String> shopNames(Activity activity) {
        View list = activity.findViewById(R.id.lv_list_view);
        if (list == null) {
            return new ArrayList<>();
        }
        // Header-row names come before plain-row names, so an expected list must put the header's
        // shop first.
        List<String> names = texts(list, R.id.tv_head_name);
        names.addAll(texts(list, R.id.tv_shop_name));
        return names;
    }

    /** Waits until the list shows these shops, and says what it shows if it never does. */
    private static void assertShops(Activity activity, String... names) {
        // waitFor ends with an AssertionError when the names never match; the catch repeats the
        // comparison so the failure reports the expected list against what the list shows now.
        try {
            waitFor(() -> shopNames(activity).equals(Arrays.asList(names)));
        } catch (AssertionError e) {
            assertEquals(Arrays.asList(names), shopNames(activity));
        }
    }

    /** Opens the filter (again, until its data has come) and picks the item. */
    private static void choose(View filter, String item) {
        // Each attempt opens the filter's dialog afresh; while the filter's data has not arrived,
        // the item is missing, and the dialog is closed and the attempt retried.
        waitFor(() -> {
            filter.performClick();
            // Only the newest dialog is searched, which is why a failed attempt must dismiss its
            // dialog before the next click opens another.
            Dialog dialog = ShadowDialog.getLatestDialog();
            ListView list = dialog.findViewById(R.id.list_view);
            for (int i = 0; i < list.getCount(); i++) {
                if (item.equals(list.getItemAtPosition(i))) {
                    // The row view is made by the adapter because the just-opened dialog may not
                    // have laid out its children; the position is passed again as the id.
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                    return true;
                }
            }
            dialog.dismiss();
            return false;
        });
    }

    private static int requests(String path) {
        // Counts are per path, so a test can prove how many pages were asked for, or that no order
        // was sent.
        return BACKEND.requestCount(path);
    }

    /** The shops tab's city button (the home tab's toolbar comes first in the main screen). */
    private static String city(MainActivity main) {
        // The lookup is scoped to the fragment tagged tab1; if that fragment or its view is
        // absent, the chained calls throw a NullPointerException.
        return ((TextView) main.getSupportFragmentManager().findFragmentByTag("tab1").getView().findViewById(R.id.txt_left)).getText().toString();
    }

    /** The shops tab, opened before the device is located, then located in Shenzhen. */
    private static MainActivity shopsTab() {
        // setup runs the create, start and resume steps; visible attaches the window so clicks and
        // layout work.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        click(main.findViewById(R.id.main_tab1));
        // Before any position is known, the city button shows the failed-location text; waiting
        // for it makes sure the tab has given up once, so the position supplied next arrives as an
        // update.
        waitFor(() -> "定位失败".equals(city(main)));
        // These coordinates are in Shenzhen, and the city string matches, so the shops listed are
        // that city's.
        locateAt(22.5400, 113.9500, "深圳市");
        // Nearest first: the header row holds the closest shop, and the three plain rows follow
        // it.
        assertShops(main, "南山科技园店", "海岸城店", "福田车公庙店", "福田会展中心店");
        // The category row must have its four items laid out before a test clicks one of them by
        // name.
        waitFor(() -> ((ViewGroup) main.findViewById(R.id.recycler_view)).getChildCount() == 4);
        return main;
    }

    @Test
    public void theShopsTabListsTheCitysShopsNearestFirstOrByScoreAndFiltersThem() {
        MainActivity main = shopsTab();
        // Sorting by score swaps the last two shops compared with the distance order that shopsTab
        // checked.
        choose(main.findViewById(R.id.tv_shop_sort), "评分优先");
        assertShops(main, "南山科技园店", "海岸城店", "福田会展中心店", "福田车公庙店");
        // The district filter keeps the score order and drops the two shops outside 福田区.
        choose(main.findViewById(R.id.tv_shop_area), "福田区");
        assertShops(main, "福田会展中心店", "福田车公庙店");

        // Clicking a category in the row narrows the list to one shop and also writes the category
        // into the tv_shop_good filter, as the next assertion checks.
        assertTrue(clickText(main.findViewById(R.id.recycler_view), R.id.tv_shop_name, "轮胎"));
        assertShops(main, "福田车公庙店");
        assertEquals("轮胎", ((TextView) main.findViewById(R.id.tv_shop_good)).getText().toString());
    }

    @Test
    public void theCityPickerListsCitiesAndThePickedCitysShopsAreShown() {
        MainActivity main = shopsTab();
        // the shops tab's own toolbar: the home tab's comes first in the main screen
        click(main.getSupportFragmentManager().findFragmentByTag("tab1").getView().findViewById(R.id.txt_left));
        // The city button starts its picker for a result; Robolectric only records the intent, so
        // the picker is built from that same intent.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, pick).setup().visible().get();
        View list = cities.findViewById(R.id.recycler_view);
        // The city list loads asynchronously; once five names show, the order is checked.
        waitFor(() -> texts(list, R.id.text_name).size() == 5);
        assertEquals(Arrays.asList("北京市", "广州市", "杭州市", "上海市", "深圳市"), texts(list, R.id.text_name));
        // The first row's text_dinw shows the located city.
        assertEquals("深圳市", texts(list, R.id.text_dinw).get(0));

        assertTrue(clickText(list, R.id.text_name, "广州市"));
        // Picking a city finishes the picker, whose result code and intent are handed back to the
        // main screen on the next line.
        assertTrue(cities.isFinishing());
        shadowOf(main).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        // After the city changes to 广州市, the list shows only that city's shop.
        assertShops(main, "珠江新城店");
    }

    @Test
    public void theHomeShortcutListsTheShopsOfItsProject() {
        // The shortcut's project id travels as the project_id string extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("project_id", "49");
        ShopActivity shops = Robolectric.buildActivity(ShopActivity.class, intent).setup().visible().get();
        // Before any position is known, the project's shops are listed with no city limit, so a
        // Shenzhen shop and another city's shop both appear.
        assertShops(shops, "福田车公庙店", "滨江星光店");
        // located, a category picked on the screen replaces the shortcut's project
        locateAt(22.5400, 113.9500, "深圳市");
        // Once located, only the Shenzhen shop of the project stays.
        assertShops(shops, "福田车公庙店");
        choose(shops.findViewById(R.id.tv_shop_good), "美容");
        // Picking 美容 drops the project from the query: the list becomes the Shenzhen shops of that
        // category.
        assertShops(shops, "南山科技园店", "海岸城店");
    }

    /** Ten shops wash cars, one full page: the empty page after it ends the paging. */
    @Test
    public void aLastPageThatComesBackFullEndsThePaging() {
        // With project 1, exactly ten shops match, which fills the first page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("project_id", "1");
        LRecyclerView list = Robolectric.buildActivity(ShopActivity.class, intent).setup().visible().get().findViewById(R.id.lv_list_view);
        waitFor(() -> ((LRecyclerAdapter) list.getAdapter()).getInnerAdapter().getItemCount() == 10);
        // Scrolling far past the end triggers the load of the next page, and waiting for a second
        // request confirms it was sent.
        list.scrollBy(0, 100000);
        waitFor(() -> requests("Shop/getNearby") == 2);
        // Scrolling up and back down again would ask for a third page if paging had not ended
        // after the empty second page.
        list.scrollBy(0, -200);
        list.scrollBy(0, 100000);
        // The condition is met at once, so any request from the second scroll must already be
        // counted when the count is read below.
        waitFor(() -> true);
        assertEquals(2, requests("Shop/getNearby"));
    }

    @Test
    public void aFixKnownAtLaunchGivesTheShopScreensTheCityAndTheSameFixKeepsTheirChoices() {
        // The position and city are in place before MainActivity is built, so the shops tab gets
        // the city at launch with no failed attempt first.
        locateAt(22.5400, 113.9500, "深圳市");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        click(main.findViewById(R.id.main_tab1));
        assertShops(main, "南山科技园店", "海岸城店", "福田车公庙店", "福田会展中心店");
        assertEquals("深圳市", city(main));
        choose(main.findViewById(R.id.tv_shop_area), "福田区");
        choose(main.findViewById(R.id.tv_shop_good), "轮胎");
        assertShops(main, "福田车公庙店");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("project_id", "49");
        // A ShopActivity opened afterwards picks up the same city and shows only the Shenzhen shop
        // of project 49.
        ShopActivity shops = Robolectric.buildActivity(ShopActivity.class, intent).setup().visible().get();
        assertShops(shops, "福田车公庙店");
        assertEquals("深圳市", text(shops, R.id.txt_left));
        choose(shops.findViewById(R.id.tv_shop_good), "轮胎");
        // 轮胎 and 南山区 together match no shop, so this screen's list ends empty while the main
        // screen still shows its own filtered shop.
        choose(shops.findViewById(R.id.tv_shop_area), "南山区");
        assertShops(shops);

        // the same fix again (a relocation in place) keeps the choices
        MainActivity.startLocation();
        // The condition is met at once; the call only gives the relocation time to reach both
        // screens before their state is read.
        waitFor(() -> true);
        assertEquals(Arrays.asList("福田车公庙店"), shopNames(main));
        // Each screen keeps its own district choice after the same position is reported again.
        assertEquals("福田区", text(main, R.id.tv_shop_area));
        assertEquals("南山区", text(shops, R.id.tv_shop_area));
        assertEquals(Arrays.asList(), shopNames(shops));
    }

    /**
     * Only the shop id is passed, with no range, range_desc or project_id extras, unlike orderAt.
     */
    private static ShopInfoActivity openShop(String shopId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopInfoActivity.class).putExtra("shop_id", shopId);
        return Robolectric.buildActivity(ShopInfoActivity.class, intent).setup().visible().get();
    }

    @Test
    public void aShopsDetailShowsItsServicesForTheCarAndBuildsACartToOrder() throws Exception {
        // A signed-in user with a car is needed for the detail to show the car and accept an
        // order.
        signIn("13800000001");
        addCar();
        MainActivity main = shopsTab();
        // Clicking a header-row name starts the detail screen, which is then built from the
        // recorded intent.
        assertTrue(clickText(main.findViewById(R.id.lv_list_view), R.id.tv_head_name, "南山科技园店"));
        Intent started = shadowOf(main).getNextStartedActivity();
        ShopInfoActivity shop = Robolectric.buildActivity(ShopInfoActivity.class, started).setup().visible().get();
        View goods = shop.findViewById(R.id.recycler_good);
        // The first menu's two services load with the detail; waiting for them also means the shop
        // and car have arrived.
        waitFor(() -> texts(goods, R.id.tv_good_name).size() == 2);
        assertEquals("南山科技园店", text(shop, R.id.tv_shop_name));
        assertEquals("大众朗逸", text(shop, R.id.tv_cars_name));
        // The car line is the car type, two spaces, and then the plate.
        assertEquals("小轿车  粤B12345", text(shop, R.id.tv_cars_nums));
        assertEquals(Arrays.asList("洗车", "保养", "美容"), texts(shop.findViewById(R.id.recycler_menu), R.id.tv_menu_name));
        assertEquals(Arrays.asList("¥30.00", "¥58.00"), texts(goods, R.id.tv_good_coin));

        assertTrue(clickText(goods, R.id.tv_good_name, "标准洗车"));
        assertTrue(clickText(goods, R.id.tv_good_name, "精洗"));
        assertTrue(clickText(shop.findViewById(R.id.recycler_menu), R.id.tv_menu_name, "保养"));
        assertTrue(clickText(goods, R.id.tv_good_name, "小保养"));
        // Worked total: 标准洗车 30.00 plus 精洗 58.00 plus 小保养 gives 387.00, which puts 小保养 at 299.00.
        assertEquals("387.00", text(shop, R.id.tv_shop_coin));
        // The button counts the selected services across menus: three picked.
        assertEquals("去结算 (3)", text(shop, R.id.tv_shop_done));

        click(shop.findViewById(R.id.iv_shop_menu));
        Dialog cart = ShadowDialog.getLatestDialog();
        assertTrue(cart instanceof ShopShanDialog);
        View rows = cart.findViewById(R.id.recycler_shan);
        assertEquals(Arrays.asList("标准洗车", "精洗", "小保养"), texts(rows, R.id.tv_good_name));
        // Row 1 is 精洗, the second service picked; its delete icon removes it from the cart.
        click(((ViewGroup) rows).getChildAt(1).findViewById(R.id.iv_good_shan));
        // 387.00 minus 精洗's 58.00 gives 329.00.
        assertEquals("329.00", ((TextView) cart.findViewById(R.id.tv_shop_coin)).getText().toString());
        cart.dismiss();
        // The main looper is idled so that what the dismiss sets off has run before the button
        // text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("去结算 (2)", text(shop, R.id.tv_shop_done));

        click(shop.findViewById(R.id.tv_shop_done));
        Intent order = shadowOf(shop).getNextStartedActivity();
        assertEquals(ShopOpenActivity.class.getName(), order.getComponent().getClassName());
        // Only the two remaining services are passed to the order screen, as a serializable list
        // under xuan_been.
        assertEquals(2, ((List<?>) order.getSerializableExtra("xuan_been")).size());
    }

    @Test
    public void aDetailWithoutShopCarOrServiceSaysSoAndGoesNoFurther() throws Exception {
        // Shop 99 is unknown to the backend, so the detail only toasts that the shop does not
        // exist.
        ShopInfoActivity missing = openShop("99");
        waitFor(() -> "门店不存在".equals(ShadowToast.getTextOfLatestToast()));
        // With no shop loaded, the call icon toasts instead of opening a dialog.
        click(missing.findViewById(R.id.iv_shop_call));
        assertEquals("门店信息为空", ShadowToast.getTextOfLatestToast());

        signIn("13800000001");
        // Signed in but without a car: the order button asks the user to add one.
        ShopInfoActivity noCar = openShop("1");
        waitFor(() -> texts(noCar.findViewById(R.id.recycler_good), R.id.tv_good_name).size() == 2
                && "南山科技园店".equals(text(noCar, R.id.tv_shop_name)));
        click(noCar.findViewById(R.id.tv_shop_done));
        assertEquals("请添加爱车", ShadowToast.getTextOfLatestToast());

        addCar();
        ShopInfoActivity nothing = openShop("1");
        waitFor(() -> "大众朗逸".equals(text(nothing, R.id.tv_cars_name)) && "南山科技园店".equals(text(nothing, R.id.tv_shop_name)));
        // The recorded starts are drained until none is left, so the null check after the click
        // sees only this screen's own starts.
        while (shadowOf(nothing).getNextStartedActivity() != null) {
            // the earlier screens' starts (sign-in for the signed-out one) are not this one's
        }
        click(nothing.findViewById(R.id.tv_shop_done));
        assertEquals("请选择服务", ShadowToast.getTextOfLatestToast());
        // With no service picked, the button toasts and starts nothing.
        assertEquals(null, shadowOf(nothing).getNextStartedActivity());
    }

    @Test
    public void theDetailCallsAndSharesTheShop() {
        ShopInfoActivity shop = openShop("1");
        // Waiting for the phone text ensures the shop has loaded before the icon is clicked.
        waitFor(() -> "0755-86000001".equals(text(shop, R.id.tv_shop_call)));
        click(shop.findViewById(R.id.iv_shop_call));
        // The confirm dialog's text is the prompt, a space, and then the shop's number.
        assertEquals("是否拨打电话 0755-86000001", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_t)).getText().toString());
        // closed before it is laid out: its poster lives on the share host, which runs don't call
        shop.findViewById(R.id.iv_shop_zuan).performClick();
        // Only the dialog's type is checked, and it is dismissed straight away.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareShopDialog);
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** Picks the services on the shop's first menu and goes on to the order screen, as the list's row does. */
    private static ShopOpenActivity orderAt(String shopId, String project, String range, String rangeDesc, String... services) {
        // The extras match the list row's: range, range_desc and project_id travel with the shop
        // id to the order screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopInfoActivity.class)
                .putExtra("shop_id", shopId).putExtra("range", range).putExtra("range_desc", rangeDesc).putExtra("project_id", project);
        ShopInfoActivity shop = Robolectric.buildActivity(ShopInfoActivity.class, intent).setup().visible().get();
        View goods = shop.findViewById(R.id.recycler_good);
        // The order button checks the car and the shop, so the services, the plate and the shop
        // name must all have loaded before anything is clicked.
        waitFor(() -> texts(goods, R.id.tv_good_name).contains(services[0]) && !text(shop, R.id.tv_cars_nums).isEmpty()
                && !text(shop, R.id.tv_shop_name).isEmpty());
        for (String service : services) {
            assertTrue(clickText(goods, R.id.tv_good_name, service));
        }
        click(shop.findViewById(R.id.tv_shop_done));
        Intent open = shadowOf(shop).getNextStartedActivity();
        // Counts are taken before the order screen is built, so the wait below sees the address
        // and key-cabinet requests made by that screen itself.
        int addresses = requests("userAddr/index"), cabinets = requests("keycabinet/nearBy");
        ShopOpenActivity order = Robolectric.buildActivity(ShopOpenActivity.class, open).setup().visible().get();
        waitFor(() -> requests("userAddr/index") > addresses && requests("keycabinet/nearBy") > cabinets);
        return order;
    }

    @Test
    public void placingAnOrderStoresItAndOpensItsPayment() throws Exception {
        signIn("13800000001");
        addCar();
        // Range "0" with an empty description: shop 1 is ordered with no service-way limit passed
        // in.
        ShopOpenActivity order = orderAt("1", "", "0", "", "标准洗车", "精洗");
        // 30.00 for 标准洗车 plus 58.00 for 精洗 gives 88.00.
        assertEquals("总价：¥88.00", text(order, R.id.tv_dins_coin));
        assertEquals(Arrays.asList("标准洗车", "精洗"), texts(order.findViewById(R.id.recycler_xuan), R.id.tv_good_name));

        // the phone comes from the user's first address
        waitFor(() -> "13800000001".equals(text(order, R.id.et_open_mobi)));
        ((TextView) order.findViewById(R.id.et_open_mobi)).setText("");
        // With the phone cleared, the order is refused locally, and the zero count proves no
        // order/add request was sent.
        click(order.findViewById(R.id.tv_shop_done));
        assertEquals("请填写联系电话", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests("order/add"));

        // the user's coupon for washes over 50 takes 10 off
        click(order.findViewById(R.id.tv_shop_yous));
        // The coupon screen is started for a result and built from the recorded intent.
        Intent pick = shadowOf(order).getNextStartedActivityForResult().intent;
        MineYousActivity coupons = Robolectric.buildActivity(MineYousActivity.class, pick).setup().visible().get();
        waitFor(() -> texts(coupons.findViewById(R.id.lv_list_view), R.id.tv_yous_name).contains("洗车满50减10"));
        assertTrue(clickText(coupons.findViewById(R.id.lv_list_view), R.id.tv_yous_name, "洗车满50减10"));
        shadowOf(order).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // 88.00 less the coupon's 10.00 leaves 78.00 to pay.
        assertEquals("实付：¥78.00", text(order, R.id.tv_dins_real));

        ((TextView) order.findViewById(R.id.et_open_mobi)).setText("13800000009");
        click(order.findViewById(R.id.tv_shop_done));
        // Placing the order finishes the order screen once the backend has answered.
        waitFor(order::isFinishing);
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(OnLinePayActivity.class.getName(), pay.getComponent().getClassName());
        // Type 3 and the amount of 78.00 go to payment, with the service names joined by commas as
        // total.
        assertEquals(3, pay.getIntExtra("type", 0));
        assertEquals("78.00", pay.getStringExtra("payMoney"));
        assertEquals("标准洗车,精洗", pay.getStringExtra("total"));

        // the order screens show it, unpaid
        HashMap<String, String> query = new HashMap<>();
        query.put("orders_id", pay.getStringExtra("order_id"));
        // The test queries the same backend through the app's Retrofit instance to check what was
        // stored.
        InterApi api = BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class);
        DinsInfoBean stored = api.dinsInfo(query).execute().body().getData();
        assertEquals("标准洗车,精洗", stored.getDesc());
        assertEquals("78.00", stored.getPay_amount());
        assertEquals("10.00", stored.getCoupon_amount());
        // State 0 is the unpaid state shown on the order screens.
        assertEquals(0, stored.getState());
        // 我的订单 → 全部 lists the new order first
        query.clear();
        // State -1 is the query the 全部 list uses; the new order comes back first.
        query.put("state", "-1");
        assertEquals(pay.getStringExtra("order_id"), api.dinsList(query).execute().body().getData().getList().get(0).getId());
    }

    @Test
    public void theServiceWaysKeepTheShopsRules() throws Exception {
        signIn("13800000001");
        addCar();
        // Shop 2 with range "1": the range description passed in becomes the toast when the pickup
        // tab is chosen.
        ShopOpenActivity noPickup = orderAt("2", "", "1", "该门店暂不支持上门取钥", "标准洗车");
        View tabs = noPickup.findViewById(R.id.tab_layout);
        assertTrue(clickText(tabs, View.NO_ID, "上门取钥"));
        assertEquals("该门店暂不支持上门取钥", ShadowToast.getTextOfLatestToast());
        // The refused tab leaves the in-shop section shown.
        assertTrue(noPickup.findViewById(R.id.ll_open_shop).isShown());

        // Shop 4 has no key cabinet, so choosing the cabinet tab only toasts.
        ShopOpenActivity noCabinet = orderAt("4", "", "0", "", "标准洗车");
        assertTrue(clickText(noCabinet.findViewById(R.id.tab_layout), View.NO_ID, "钥匙柜存钥"));
        assertEquals("该门店没有钥匙柜", ShadowToast.getTextOfLatestToast());

        ShopOpenActivity cabinet = orderAt("1", "", "0", "", "标准洗车");
        assertTrue(clickText(cabinet.findViewById(R.id.tab_layout), View.NO_ID, "钥匙柜存钥"));
        // Shop 1 has a cabinet; the parking field fills in by itself, and the test then clears it
        // to check the required-field rule.
        waitFor(() -> "阳光小区地下车库B区12号".equals(text(cabinet, R.id.et_open_park)));
        ((TextView) cabinet.findViewById(R.id.et_open_park)).setText("");
        click(cabinet.findViewById(R.id.tv_shop_done));
        assertEquals("请填写停车位置", ShadowToast.getTextOfLatestToast());
        // No order/add request has been sent across all three screens of this test.
        assertEquals(0, requests("order/add"));
    }

    @Test
    public void aNightServiceOrderTakesADayAndAnHourFromClosingToOpening() throws Exception {
        signIn("13800000001");
        addCar();
        // Ordered with project "-1", this order cannot be placed until a time is chosen.
        ShopOpenActivity night = orderAt("1", "-1", "0", "", "标准洗车");   // open 00:00 to 23:59
        click(night.findViewById(R.id.tv_shop_done));
        assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests("order/add"));

        click(night.findViewById(R.id.et_open_time));
        Dialog time = ShadowDialog.getLatestDialog();
        // The time dialog has a day list and an hour list side by side.
        ListView days = time.findViewById(R.id.list_view0), hours = time.findViewById(R.id.list_view1);
        assertEquals(7, days.getAdapter().getCount());
        // Only the hours from 23:00 to the 00:00 opening are offered: two entries.
        assertEquals(Arrays.asList("23:00", "00:00"), Arrays.asList(hours.getAdapter().getItem(0), hours.getAdapter().getItem(1)));
        assertEquals(2, hours.getAdapter().getCount());
        shadowOf(days).performItemClick(1);
        // Picks the second day and the 00:00 hour.
        shadowOf(hours).performItemClick(1);
        click(time.findViewById(R.id.tv_open_done));
        // The field shows the chosen day's text, a space, and the hour.
        assertEquals(days.getAdapter().getItem(1) + " 00:00", text(night, R.id.et_open_time));

        click(night.findViewById(R.id.tv_shop_done));
        waitFor(night::isFinishing);
        // With a time set, the order goes through and opens its payment screen.
        assertEquals(OnLinePayActivity.class.getName(), shadowOf(night).getNextStartedActivity().getComponent().getClassName());
    }
}
