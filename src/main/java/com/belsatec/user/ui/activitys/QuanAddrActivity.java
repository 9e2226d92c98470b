/*
 * Works through the sticky broadcast that MainActivity.startLocation ends with. The receiver
 * registered in initView calls initAddrData, which reads BaseApp.lat/lng, looks up to ten
 * addresses on a worker thread and fills the list on the UI thread. The receiver is registered
 * before startLocation is called and unregistered in onDestroy.
 */
package com.belsatec.user.ui.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseApp;
import com.belsatec.user.refreshview.base.BaseActivity;

import java.util.List;
import java.util.Locale;

/**
 * Picks the place of a post: locates the device (MainActivity.startLocation), lists the addresses
 * the geocoder gives for that spot, and returns the tapped one as "quan_addr" with the device's
 * "quan_lngs"/"quan_lats" (RESULT_OK).
 */
public class QuanAddrActivity extends BaseActivity {

    /**
     * Holds the first address line of each geocoder result; the item at the tapped position is
     * what goes back as "quan_addr".
     */
    private ArrayAdapter<String> mAdapter;

    /**
     * Because the broadcast is sticky, registering can deliver the last one at once, so
     * initAddrData may run for the old position and again for the new one; clearing the adapter
     * each time keeps rows from doubling.
     */
    private final BroadcastReceiver mLocatedRe = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initAddrData();
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.activity_quan_addr;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setToolbarTitle("所在位置");

        ListView listView = findViewById(R.id.list_view);
        listView.setEmptyView(findViewById(R.id.tv_list_none));
        mAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            // These are the device's coordinates, not the tapped address's, sent as strings made
            // by concatenation, so 104.06 becomes "104.06".
            intent.putExtra("quan_lngs", "" + BaseApp.lng);
            intent.putExtra("quan_lats", "" + BaseApp.lat);
            intent.putExtra("quan_addr", mAdapter.getItem(position));
            setResult(RESULT_OK, intent);
            finish();
        });

        // Registered before startLocation so the broadcast it sends cannot be missed.
        mContext.registerReceiver(mLocatedRe, new IntentFilter(mContext.getPackageName() + ".fragment.main"));
        MainActivity.startLocation();
    }

    /**
     * Called once the location is read: the addresses at the device's spot.
     */
    private void initAddrData() {
        mAdapter.clear();
        // Both still 0 means no position was ever stored.
        if (BaseApp.lat == 0 && BaseApp.lng == 0) {
            showToast("定位失败，请检查定位权限");
            return;
        }
        // The geocoder looks up over the network, so it runs off the main thread.
        new Thread(() -> {
            try {
                List<Address> addresses = new Geocoder(mContext, Locale.CHINA).getFromLocation(BaseApp.lat, BaseApp.lng, 10);
                runOnUiThread(() -> {
                    // Cleared again on the UI thread so rows from an earlier lookup do not mix
                    // with these.
                    mAdapter.clear();
                    for (Address address : addresses) {
                        // A result with no address line (max index -1) is skipped.
                        if (address.getMaxAddressLineIndex() >= 0) {
                            mAdapter.add(address.getAddressLine(0));
                        }
                    }
                });
            } catch (Exception e) {
                runOnUiThread(() -> showToast("获取位置失败"));
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        mContext.unregisterReceiver(mLocatedRe);
        super.onDestroy();
    }
}
