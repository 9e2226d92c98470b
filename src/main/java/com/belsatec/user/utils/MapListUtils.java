/*
 * Offers a driving route from the user's place to a destination in whichever of three map apps are
 * installed, then launches the chosen app through its URI scheme. showMap checks each package,
 * shows only those options in MapTypeSheetDialog, and the selection callback builds that app's URI
 * from the six strings passed in. Coordinates are inserted exactly as given, with no check or
 * conversion.
 */
package com.belsatec.user.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.belsatec.user.ui.dialogs.MapTypeSheetDialog;

/**
 * Driving route from my place to a destination, in a map app the user picks.
 * Coordinates are taken as GCJ-02 (the Amap/Tencent system; Baidu is told so).
 */
public class MapListUtils {
    private static final String PKG_GAODE = "com.autonavi.minimap";
    private static final String PKG_BAIDU = "com.baidu.BaiduMap";
    private static final String PKG_TEN = "com.tencent.map";

    private Context mContext;

    public MapListUtils(Context context) {
        mContext = context;
    }

    /**
     * Offers only the installed map apps; with none installed it says so.
     */
    public void showMap(final String myLat, final String myLng, final String destLat,
                        final String destLng, final String destAddr, final String myAddr) {
        boolean gaode = isInstalled(PKG_GAODE);
        boolean baidu = isInstalled(PKG_BAIDU);
        boolean ten = isInstalled(PKG_TEN);
        if (!gaode && !baidu && !ten) {
            Toast.makeText(mContext, "请先安装高德、百度或腾讯地图", Toast.LENGTH_SHORT).show();
            return;
        }
        MapTypeSheetDialog dialog = new MapTypeSheetDialog(mContext);
        // Each option is shown or hidden depending on whether its package was found, so only an
        // installed app can be picked.
        dialog.setVision(MapTypeSheetDialog.TYPE_gaode, gaode);
        dialog.setVision(MapTypeSheetDialog.TYPE_baidu, baidu);
        dialog.setVision(MapTypeSheetDialog.TYPE_ten, ten);
        dialog.setOnPaySheetSelected(new MapTypeSheetDialog.OnPaySheetSelected() {
            @Override
            public void onClickPayType(int type) {
                // Names are URL-encoded here for the first and third schemes. Baidu encodes its
                // whole origin and destination values instead, so it takes the raw addresses and
                // avoids encoding them twice.
                String from = Uri.encode(myAddr);
                String to = Uri.encode(destAddr);
                if (type == MapTypeSheetDialog.TYPE_gaode) {
                    // Example: me at 30.1,120.2 and the destination at 30.3,120.4 give
                    // slat=30.1&slon=120.2 and dlat=30.3&dlon=120.4, with latitude first in each
                    // pair.
                    start(PKG_GAODE, "amapuri://route/plan/?sourceApplication=" + mContext.getPackageName()
                            + "&slat=" + myLat + "&slon=" + myLng + "&sname=" + from
                            + "&dlat=" + destLat + "&dlon=" + destLng + "&dname=" + to + "&dev=0&t=0");
                } else if (type == MapTypeSheetDialog.TYPE_baidu) {
                    // Baidu gets "latlng:lat,lng|name:addr" plus coord_type=gcj02, so it converts
                    // the coordinates itself. The pipe and colons are why each whole value is
                    // encoded.
                    start(PKG_BAIDU, "baidumap://map/direction?origin=" + Uri.encode("latlng:" + myLat + "," + myLng + "|name:" + myAddr)
                            + "&destination=" + Uri.encode("latlng:" + destLat + "," + destLng + "|name:" + destAddr)
                            + "&coord_type=gcj02&mode=driving&src=" + mContext.getPackageName());
                } else if (type == MapTypeSheetDialog.TYPE_ten) {
                    start(PKG_TEN, "qqmap://map/routeplan?type=drive&from=" + from + "&fromcoord=" + myLat + "," + myLng
                            + "&to=" + to + "&tocoord=" + destLat + "," + destLng + "&referer=" + mContext.getPackageName());
                }
            }
        });
        dialog.show();
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which becomes false here.
     */
    private boolean isInstalled(String pkg) {
        try {
            mContext.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * setPackage sends the intent only to the chosen app. A context that is not an Activity needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    private void start(String pkg, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(pkg);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}
