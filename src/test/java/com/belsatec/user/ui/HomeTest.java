/*
 * Exercises the home tab of the main screen under Robolectric: the banner, the card lists, and the
 * shortcuts that start other screens. It also covers the camera-then-sign-in gate on scanning, the
 * coupon pop-up shown with the first home data, claiming those coupons, and a location update that
 * reloads the home. openHome builds the main activity and waits until the first card list is
 * filled, so every test starts with home data bound. watchReload attaches an adapter observer to
 * that list to detect a later refill. The local tap helper clicks a view and returns the intent it
 * started.
 */
package com.belsatec.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belsatec.user.AppTest;
import com.belsatec.user.R;
import com.belsatec.user.base.BaseApp;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.MineYousBean;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.ui.activitys.LoginActivity;
import com.belsatec.user.ui.activitys.MainActivity;
import com.belsatec.user.ui.activitys.ShopActivity;
import com.belsatec.user.ui.activitys.VipsInfoActivity;
import com.belsatec.user.ui.activitys.WebViewActivity;
import com.belsatec.user.ui.activitys.YuesInfoActivity;
import com.belsatec.user.ui.activitys.ZxinCodeActivity;
import com.belsatec.user.ui.dialogs.GetCouPonDialog;
import com.belsatec.user.ui.view.BannerView2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    /** The app's start screen with the home tab's data loaded. */
    private static MainActivity openHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView cards = main.findViewById(R.id.recycler_view1);
        // Any card count above zero means the asynchronous home request has answered and its data
        // is bound.
        waitFor(() -> cards.getAdapter().getItemCount() > 0);
        return main;
    }

    /** Set when the home cards are refilled, i.e. the home data arrived again. */
    private static AtomicBoolean watchReload(MainActivity main) {
        AtomicBoolean reloaded = new AtomicBoolean();
        ((RecyclerView) main.findViewById(R.id.recycler_view1)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded.set(true);
            }
        });
        return reloaded;
    }

    private static Intent tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        waitFor(() -> true);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homeShowsBannerAndCardsAndShortcutsOpenTheirScreens() {
        MainActivity main = openHome();
        BannerView2 banner = main.findViewById(R.id.bv_home_head);
        // The banner's first child is its ViewPager, and three pages means three banner entries
        // came with the home data.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        RecyclerView cards = main.findViewById(R.id.recycler_view1);
        assertEquals(3, cards.getAdapter().getItemCount());
        assertEquals("洗车月卡", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_baos_name)).getText().toString());
        assertEquals("¥99.00", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_baos_coin)).getText().toString());
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.recycler_view2)).getAdapter().getItemCount());

        Intent shop = tap(main, R.id.tv_home_top1);
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        // The first shortcut opens the shop list for project id 6. The eighth opens the web screen
        // at a fixed page address.
        assertEquals("6", shop.getStringExtra("project_id"));
        Intent web = tap(main, R.id.tv_home_top8);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://static.app.example/home/used_car.html", web.getStringExtra("url"));

        ((ViewPager) banner.getChildAt(0)).getChildAt(0).performClick();
        Intent vip = shadowOf(main).getNextStartedActivity();
        assertEquals(VipsInfoActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("4", vip.getStringExtra("item_id"));
    }

    @Test
    public void scanAsksForTheCameraThenSignInThenOpensTheScanner() throws Exception {
        MainActivity main = openHome();
        main.findViewById(R.id.txt_end0).performClick();
        // Without the camera permission, the scan button only requests it, and CAMERA is the first
        // permission requested.
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(main).getNextStartedActivity(); // the permission dialog, nothing else
        assertNull(shadowOf(main).getNextStartedActivity());

        // Once the camera is granted, both the scan button and the sixth shortcut need a signed-in
        // user, so they send the user to the login screen instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.txt_end0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), tap(main, R.id.tv_home_top6).getComponent().getClassName());

        // After signing in, the same two taps open the scanner and the screen behind the sixth
        // shortcut.
        signIn("13800000001");
        main.findViewById(R.id.txt_end0).performClick();
        assertEquals(ZxinCodeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(YuesInfoActivity.class.getName(), tap(main, R.id.tv_home_top6).getComponent().getClassName());
    }

    @Test
    public void theHomeCouponsPopUpOnceForTheFirstData() {
        MainActivity main = openHome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first home load shows the coupon dialog listing three coupons.
        assertTrue(dialog instanceof GetCouPonDialog && dialog.isShowing());
        assertEquals(3, ((RecyclerView) dialog.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());

        // A reload (the location broadcast) brings the coupons again but shows no second pop-up.
        AtomicBoolean reloaded = watchReload(main);
        // The broadcast action is the package name plus .fragment.main, and receiving it makes the
        // home fetch its data again.
        main.sendBroadcast(new Intent(main.getPackageName() + ".fragment.main"));
        waitFor(reloaded::get);
        // The latest dialog is still the closed one, so the reload opened no new pop-up.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theHomeCouponsAreClaimedOnceAfterSigningIn() throws Exception {
        MainActivity main = openHome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Claiming while signed out opens the login screen and leaves the dialog as it is.
        dialog.findViewById(R.id.tv_get_coupon).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        signIn("13800000001");
        dialog.findViewById(R.id.tv_get_coupon).performClick();
        // After signing in, the same button claims the coupons and closes the dialog once the
        // request answers.
        waitFor(() -> !dialog.isShowing());
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        List<String> names = new ArrayList<>();
        // The user's coupon list is read through the app's API. Twelve entries, including the
        // three offered names, show that the claim added them.
        for (MineYousBean coupon : BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .couponIndex(new HashMap<String, String>()).execute().body().getData()) {
            names.add(coupon.getCoupon_name());
        }
        assertEquals(12, names.size());
        assertTrue(names.containsAll(Arrays.asList("精致洗车", "小保养", "空调检测")));

        // the next launch's pop-up: all held already
        openHome();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.tv_get_coupon).performClick();
        waitFor(() -> !again.isShowing());
        assertEquals("您已领取过这些优惠券", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLocationUpdateReachesBaseAppAndTheHomeReloads() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The network provider is enabled before the main screen is built, and the location
        // simulated later comes from that provider.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        MainActivity main = openHome();
        AtomicBoolean reloaded = watchReload(main);

        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(30.27);
        location.setLongitude(120.15);
        // The simulated fix must both reach BaseApp's static lat and lng, compared within 1e-9,
        // and cause a home reload that the watchReload observer records.
        shadowOf(manager).simulateLocation(location);
        waitFor(reloaded::get);
        assertEquals(30.27, BaseApp.lat, 1e-9);
        assertEquals(120.15, BaseApp.lng, 1e-9);
    }
}
