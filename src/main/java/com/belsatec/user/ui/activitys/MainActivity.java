/*
 * Hosts the four bottom-bar tabs in one container, showing one fragment at a time, and reads the
 * device location into BaseApp's shared static fields. initView selects tab 0, wires the publish
 * button to a QuanListDialog and starts locating. A tab click becomes a tab index through the
 * clicked view's position in mTabViews. selectTab creates each tab's fragment on first use under
 * the tag "tab"+index and hides the others instead of replacing them, so each keeps its state.
 * startLocation takes the newest last-known position or asks for one network update, then
 * onLocation stores the coordinates, looks up the city on a worker thread and sends a sticky
 * broadcast that other screens listen for.
 */
package com.belsatec.user.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseApp;
import com.belsatec.user.ui.dialogs.QuanListDialog;
import com.belsatec.user.ui.fragments.MineFragment;
import com.belsatec.user.ui.fragments.QuanFragment;
import com.belsatec.user.ui.fragments.ShopFragment;
import com.belsatec.user.ui.fragments.YangFragment;

import java.util.List;
import java.util.Locale;

/**
 * The main screen: a bottom bar over the four tabs (home, shops, community, mine).
 */
public class MainActivity extends BaseActivity {
    /**
     * The order matters: a view's index in this list is the tab index passed to selectTab, so it
     * must match the cases in createTab.
     */
    @BindViews({R.id.main_tab0, R.id.main_tab1, R.id.main_tab2, R.id.main_tab3})
    List<TextView> mTabViews;

    /**
     * One slot per tab, filled on first use; after the activity is recreated the array starts
     * empty and is refilled by tag from the fragment manager.
     */
    private final Fragment[] mTabs = new Fragment[4];
    /**
     * -1 means no tab is shown yet, so the first selectTab(0) is never skipped as a repeat.
     */
    private int mCurrentTab = -1;

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        selectTab(0);
        findViewById(R.id.main_publish).setOnClickListener(v -> new QuanListDialog(this).build().show());
        startLocation();
    }

    @OnClick({R.id.main_tab0, R.id.main_tab1, R.id.main_tab2, R.id.main_tab3})
    public void onTabClick(View view) {
        // indexOf only finds the view if it is the same object ButterKnife bound into mTabViews.
        selectTab(mTabViews.indexOf(view));
    }

    /**
     * A tab's fragment; each comes into the build with its area, until then its slot stays empty.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new YangFragment();
            case 1:
                return new ShopFragment();
            case 2:
                return new QuanFragment();
            case 3:
                return new MineFragment();
        }
        // Any index outside 0..3 gives null, and selectTab then adds nothing to the container.
        return null;
    }

    private void selectTab(int index) {
        // Re-tapping the current tab does nothing, so its fragment is neither re-shown nor
        // re-created.
        if (index == mCurrentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] == null) {
                // After a restart the fragment manager restores fragments added earlier; looking
                // them up by the same "tab"+i tag reuses them rather than stacking a second copy
                // in the container.
                mTabs[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
            // Every other existing tab is hidden, not removed, so its views and state survive the
            // switch.
            if (i != index && mTabs[i] != null) {
                transaction.hide(mTabs[i]);
            }
        }
        if (mTabs[index] == null) {
            mTabs[index] = createTab(index);
            if (mTabs[index] != null) {
                // This tag is what later lookups use; for example the community tab is "tab2",
                // which PublishTest's feed helper also looks up.
                transaction.add(R.id.main_container, mTabs[index], "tab" + index);
            }
        } else {
            transaction.show(mTabs[index]);
        }
        // commitAllowingStateLoss lets a tab switch go through even after the state has been
        // saved, at the cost of that change not being in the saved state.
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < mTabViews.size(); i++) {
            // Only the chosen tab view is marked selected, which drives its selected look.
            mTabViews.get(i).setSelected(i == index);
        }
        mCurrentTab = index;
    }

    /**
     * Reads the device location into BaseApp.lat/lng/address (the city) and broadcasts
     * "<package>.fragment.main" to the screens that reload on it.
     */
    public static void startLocation() {
        // Uses the application context and static fields, so any screen, QuanAddrActivity
        // included, can start a new location reading without a MainActivity instance.
        Context context = BaseApp.getContext();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // Keeps the most recent reading across all enabled providers; a GPS reading at
                // time 2000 beats a network one at 1000.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            // A new reading is requested only when no provider had a cached one, and only from the
            // network provider.
            if (best == null && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // No fix yet: ask once and report when it comes.
                manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        onLocation(location);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                }, Looper.getMainLooper());
                // Returning here means onLocation runs once, from the listener, instead of also
                // now with null.
                return;
            }
        } catch (SecurityException e) {
            // No location permission: the screens show that locating failed.
        }
        // Reached with null when nothing is cached and the network provider is off, or when
        // permission is missing, so the broadcast still goes out and listeners learn locating
        // ended.
        onLocation(best);
    }

    private static void onLocation(Location location) {
        Context context = BaseApp.getContext();
        // A null location leaves the previous BaseApp.lat/lng in place; while both are still 0,
        // QuanAddrActivity treats that as a failed reading.
        if (location != null) {
            BaseApp.lat = location.getLatitude();
            BaseApp.lng = location.getLongitude();
        }
        // Geocoder lookups can block on the network, so they run on a new thread, and the
        // broadcast is sent from it after the lookup so listeners see the city.
        new Thread(() -> {
            if (location != null) {
                try {
                    // Asks for one result in Locale.CHINA; only its locality is kept, and a
                    // missing one leaves BaseApp.address as it was.
                    List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                        BaseApp.address = addresses.get(0).getLocality();
                    }
                } catch (Exception e) {
                    // Geocoding unavailable: the coordinates are still kept.
                }
            }
            // Sticky, so a screen that registers later gets the last fix at once.
            context.sendStickyBroadcast(new Intent(context.getPackageName() + ".fragment.main"));
        }).start();
    }
}
