/*
 * Covers the key cabinet features. The map screen locates the device, shows the weather and nearby
 * cabinets as markers with each cabinet's services, and hands navigation to an installed map app.
 * The scanner flow opens a cabinet from its QR code, and the last test picks a cabinet for a shop
 * order. DeviceGeocoder replaces Geocoder through the Robolectric config and answers with the city
 * set by deviceAt. The @Before method clears that city, so a test that never calls deviceAt gets
 * no address. The views, texts and marker helpers search the window's view tree, because list rows
 * repeat ids and markers are found by content description.
 */
package com.belsatec.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.belsatec.user.AppTest;
import com.belsatec.user.R;
import com.belsatec.user.base.BaseApp;
import com.belsatec.user.model.ShopSaveBean;
import com.belsatec.user.ui.activitys.KeysInfoActivity;
import com.belsatec.user.ui.activitys.MainActivity;
import com.belsatec.user.ui.activitys.ShopSaveActivity;
import com.belsatec.user.ui.activitys.ZxinCodeActivity;
import com.belsatec.user.ui.activitys.ZxinKeysActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = KeysTest.DeviceGeocoder.class)
public class KeysTest extends AppTest {
    private static final String PHONE = "13800000001";
    /**
     * This is a format string: the cabinet's IMEI fills the %s, and user_type is fixed at 1.
     */
    private static final String QR = "https://cabinet.example/keycabinet/getUserByQr?imei=%s&user_type=1";

    /** The device's geocoder: every place is in the city the test put the device in. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * The city is static so the shadow and the tests share one value, and null stands for no
         * known address.
         */
        static String city;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setLocality(city);
            // With no city, the geocoder returns an empty list instead of an address with a null
            // locality.
            return city == null ? Collections.<Address>emptyList() : Collections.singletonList(address);
        }
    }

    @Before
    public void noLocation() {
        DeviceGeocoder.city = null;
    }

    /** Puts the device at a place (read by MainActivity.startLocation()). */
    private static void deviceAt(double lat, double lng, String city) {
        Context app = RuntimeEnvironment.getApplication();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The fix is stored as the GPS provider's last-known location rather than pushed as an
        // update, so only code that reads the last-known location sees it.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        DeviceGeocoder.city = city;
    }

    /** The views with this id in the activity (list rows repeat ids). */
    private static List<View> views(Activity activity, int id) {
        List<View> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, out);
        return out;
    }

    private static void collect(View view, int id, List<View> out) {
        // The search is depth-first with each view checked before its children, so matches come
        // back in layout tree order.
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    private static List<String> texts(Activity activity, int id) {
        List<String> out = new ArrayList<>();
        for (View view : views(activity, id)) {
            out.add(((TextView) view).getText().toString());
        }
        return out;
    }

    /** Taps a button; idling lets ButterKnife's click debounce re-enable for the next tap. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View marker(TextureMapView map, String title) {
        for (int i = 0; i < map.getChildCount(); i++) {
            // Children are matched on content description, the first match wins, and no match
            // fails the test.
            if (title.contentEquals(map.getChildAt(i).getContentDescription())) {
                return map.getChildAt(i);
            }
        }
        throw new AssertionError("no marker " + title);
    }

    @Test
    public void relocatingShowsNearbyCabinetsAndAMarkersServices() {
        deviceAt(22.5431, 113.9508, "深圳市");
        KeysInfoActivity activity = Robolectric.buildActivity(KeysInfoActivity.class).setup().get();
        // Before relocating, the screen has no fix, so the navigate button only shows the
        // no-location toast.
        click(activity, R.id.tv_keys_done);
        assertEquals("定位失败/无定位权限", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.tv_keys_dins);
        // Relocating reads the device fix, then loads the weather for the geocoded city and the
        // cabinets with the nearest one's services.
        waitFor(() -> texts(activity, R.id.tv_good_name).contains("精致洗车（五座轿车）"));
        assertEquals("深圳市今日天气 多云 24~30℃ 东南风2级", text(activity, R.id.tv_keys_tian));
        // Nearest first; the cabinet in Guangzhou is too far for the map.
        TextureMapView map = activity.findViewById(R.id.tv_keys_maps);
        assertEquals(4, map.getChildCount());
        assertEquals("科技园南区钥匙柜", text(activity, R.id.tv_keys_addr));
        // The nearest cabinet is 823 m away, and its three services fill the list.
        assertEquals("823m", text(activity, R.id.tv_keys_goto));
        assertEquals(3, texts(activity, R.id.tv_good_name).size());

        // Tapping another marker makes that cabinet the shown one and reloads the service list for
        // it. The marker's own text becomes that cabinet's name.
        marker(map, "海岸城钥匙柜").performClick();
        waitFor(() -> texts(activity, R.id.tv_good_name).contains("打蜡（SUV）"));
        assertEquals("海岸城钥匙柜", text(activity, R.id.tv_keys_addr));
        assertEquals("海岸城钥匙柜", ((TextView) marker(map, "海岸城钥匙柜")).getText().toString());
        // Service prices are shown with a yuan sign and two decimals.
        assertEquals(List.of("¥40.00", "¥120.00"), texts(activity, R.id.tv_good_coin));

        // Navigation goes to the chosen cabinet in the map app the user picks.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // The map app's package is installed in the shadow package manager before the navigation
        // dialog is opened.
        shadowOf(activity.getPackageManager()).installPackage(amap);
        click(activity, R.id.tv_keys_done);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_ali).performClick();
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        // The route URI carries the chosen cabinet's coordinates, to four decimals, as dlat and
        // dlon.
        assertTrue(route.getDataString().contains("&dlat=22.5170&dlon=113.9380"));
    }

    @Test
    public void aFixKnownAtOpenLoadsTheCabinetsOnce() {
        deviceAt(22.5431, 113.9508, "深圳市");
        // Starting location before the screen opens means a fix already exists when it is created.
        // The cabinet list is then requested exactly once.
        MainActivity.startLocation();
        KeysInfoActivity activity = Robolectric.buildActivity(KeysInfoActivity.class).setup().get();
        waitFor(() -> texts(activity, R.id.tv_good_name).contains("精致洗车（五座轿车）"));
        assertEquals(1, BACKEND.requestCount("keycabinet/mapList"));
        assertEquals(3, texts(activity, R.id.tv_good_name).size());
    }

    @Test
    public void noCabinetNearbyLeavesNothingToNavigateTo() {
        // Far from every cabinet, the weather still loads but the map stays empty. Navigating then
        // reports empty cabinet info without requesting any services.
        deviceAt(39.9042, 116.4074, "北京市");
        KeysInfoActivity activity = Robolectric.buildActivity(KeysInfoActivity.class).setup().get();
        click(activity, R.id.tv_keys_dins);
        // The wait covers both the cabinet request and the weather text, because either may finish
        // last.
        waitFor(() -> BACKEND.requestCount("keycabinet/mapList") == 1 && text(activity, R.id.tv_keys_tian).length() > 0);
        assertEquals("北京市今日天气 晴 8~19℃ 西北风3级", text(activity, R.id.tv_keys_tian));
        assertEquals(0, ((TextureMapView) activity.findViewById(R.id.tv_keys_maps)).getChildCount());
        click(activity, R.id.tv_keys_done);
        assertEquals("钥匙柜信息为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, BACKEND.requestCount("keycabinet/shopServiceList"));
    }

    private static Activity scan(String result) {
        ZxinCodeActivity activity = Robolectric.buildActivity(ZxinCodeActivity.class).setup().get();
        // The capture fragment sits in fl_container. Calling handleDecode directly feeds it a
        // result without a camera, and the screen finishes whether the code is accepted or
        // refused.
        CaptureFragment capture = (CaptureFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        capture.handleDecode(result, null);
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void scanningACabinetCodeOpensIt() throws Exception {
        signIn(PHONE);
        // A code in the cabinet format, with a user signed in, starts the cabinet screen, which
        // reports the door open once its request answers.
        Intent next = shadowOf(scan(String.format(QR, "860001000000001"))).getNextStartedActivity();
        assertEquals(ZxinKeysActivity.class.getName(), next.getComponent().getClassName());
        ZxinKeysActivity keys = Robolectric.buildActivity(ZxinKeysActivity.class, next).setup().get();
        waitFor(() -> text(keys, R.id.tv_zxin_tips).equals("柜门已打开，请存取钥匙"));
    }

    @Test
    public void otherCodesAndOfflineCabinetsAreRefused() throws Exception {
        // A link in another format starts nothing and shows the recognition-failed toast.
        assertNull(shadowOf(scan("https://example.com/somewhere?imei=1")).getNextStartedActivity());
        assertEquals("识别失败，请重新扫码", ShadowToast.getTextOfLatestToast());

        signIn(PHONE);
        // This IMEI's cabinet is offline. The cabinet screen still opens, but the toast reports it
        // offline and the tips keep their initial scanning text.
        Intent next = shadowOf(scan(String.format(QR, "860001000000004"))).getNextStartedActivity();
        ZxinKeysActivity keys = Robolectric.buildActivity(ZxinKeysActivity.class, next).setup().get();
        waitFor(() -> "钥匙柜离线，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("正在扫码开柜", text(keys, R.id.tv_zxin_tips));
    }

    @Test
    public void aCabinetIsPickedForAnOrder() throws Exception {
        signIn(PHONE);
        // BaseApp's static position and city are set directly in place of a location fix.
        BaseApp.lat = 22.5431;
        BaseApp.lng = 113.9508;
        BaseApp.address = "深圳市";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopSaveActivity.class).putExtra("shop_id", "1");
        ShopSaveActivity activity = Robolectric.buildActivity(ShopSaveActivity.class, intent).setup().get();
        waitFor(() -> texts(activity, R.id.tv_save_name).size() == 2);
        assertEquals(List.of("科技园南区钥匙柜", "深大北门钥匙柜"), texts(activity, R.id.tv_save_name));

        // The second row is picked. The screen finishes with result code 0 and the chosen bean
        // under the data extra, whose addr holds the cabinet name and whose address holds the
        // street address.
        views(activity, R.id.ll_save_item).get(1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0, shadowOf(activity).getResultCode());
        ShopSaveBean picked = (ShopSaveBean) shadowOf(activity).getResultIntent().getSerializableExtra("data");
        assertEquals("深大北门钥匙柜", picked.getAddr());
        assertEquals("深圳市南山区南海大道3688号", picked.getAddress());
    }
}
