/*
 * Shows a vehicle's latest reported position on a Baidu map and keeps it updated by polling. The
 * screen first centres on BaseApp's stored coordinates. onResume then starts a Handler loop:
 * message 256 runs getData, and getData's callback posts the next 256 two seconds later. onPause
 * breaks the loop by removing pending messages and cancelling the call in flight. Each fix is
 * converted, drawn as one replaceable marker and sent to a GeoCoder, whose listener writes the
 * readable address into the address text view. The obdId from the launching Intent is used both by
 * the request and by the feedback screen.
 */
package com.belsatec.user.ui.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseApp;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.OBDgpsModel;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.utils.SystemUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarTrackerActivity extends BaseActivity {

    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.text_car_addr)
    TextView mTextViewCarAddr;//车辆地址
    @BindView(R.id.text_time)
    TextView mTextViewTime;
    private BaiduMap mBaiduMap;
    private GeoCoder mCoder;
    /**
     * Marker of the most recent fix; initMap removes it before adding the next, so at most one
     * vehicle marker is shown.
     */
    private Overlay overlay;
    /**
     * Full address from the last successful reverse geocode, used as the title of the next marker;
     * it is null until the first lookup has returned.
     */
    private String addrDetail;
    private String obdId;
    /**
     * Kept so onPause can cancel the request in flight; the cancelled call's callback then sees
     * isCanceled() and does not reschedule.
     */
    private Call<BaseResponse<OBDgpsModel>> mGpsCall;
    /**
     * Only message code 256 is handled; onResume posts it, the request callbacks repost it, and
     * onPause and onDestroy remove it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 256) {
                getData();
            }

        }
    };

    @Override
    public int getContentLayout() {
        return R.layout.activity_car_tracker;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.text_white);
        setImageViewBack(true);
        setTextViewContent("车辆追踪");
        // Sent as devId on every poll and embedded in the feedback text.
        obdId = getIntent().getStringExtra("obdId");
        judgePermission();
        //获取地图控件引用
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker markerOption) {
                return false;
            }
        });
        // 初始化Geo搜索模块, 注册事件监听
        mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(addrLister);
        // Until the first fix arrives, the map is framed on BaseApp.lat/lng with a separate marker
        // that initMap never removes.
        LatLng myPosition = new LatLng(BaseApp.lat, BaseApp.lng);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.pic_addr_position_bg);
        OverlayOptions option = new MarkerOptions().position(myPosition).icon(bitmap);
        Overlay myOverlay = mBaiduMap.addOverlay(option);
        // Bounds built from a single point, so the new map status centres on that point.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(((Marker) myOverlay).getPosition());
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
        if (mHandler != null) {
            // Zero delay starts the first poll right after resuming; later polls are scheduled
            // from getData's callbacks.
            mHandler.sendEmptyMessageDelayed(256, 0);
        }
    }

    @Override
    public void onDestroy() {
        mMapView.onDestroy();
        mMapView = null;
        if (mHandler != null) {
            // Drops any scheduled poll so getData does not run after the map view and coder are
            // destroyed.
            mHandler.removeMessages(256);
        }
        if (mCoder != null) {
            addrLister = null;
            mCoder.destroy();
        }
        super.onDestroy();
    }

    @OnClick({R.id.text_addr})
    public void onTextClick(View view) {
        switch (view.getId()) {
            case R.id.text_addr:
                Intent intent = new Intent(mContext, SystemCallbackActivity.class);
                // Prefills the feedback screen with the device id; for example, obdId 123 gives
                // "obdId-123车辆跟踪异常反馈".
                intent.putExtra("content", "obdId-" + obdId + "车辆跟踪异常反馈");
                startAct(intent);
                break;
        }
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
        if (mHandler != null) {
            // Removing the pending message and cancelling the call together stop polling until
            // onResume starts it again.
            mHandler.removeMessages(256);
        }
        if (mGpsCall != null) {
            mGpsCall.cancel();
        }
    }

    /**
     * 反地理编码结果监听，显示车辆位置
     */
    OnGetGeoCoderResultListener addrLister = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult arg0) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            try {
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {

                } else {
                    addrDetail = reverseGeoCodeResult.getAddress();
                    String str = reverseGeoCodeResult.getSematicDescription();
                    if (!TextUtils.isEmpty(str)) {
                        str = str;
                    } else if (reverseGeoCodeResult.getAddressDetail() != null) {
                        str = reverseGeoCodeResult.getAddressDetail().district + reverseGeoCodeResult.getAddressDetail().street;
                    } else {
                        str = reverseGeoCodeResult.getAddress();
                    }
                    mTextViewCarAddr.setText("车辆位置: " + str);
                }
            } catch (Throwable e) {
            }
        }
    };

    /**
     * Requests fine and coarse location separately, with request codes 300 and 400. It does so
     * only on API 23 and above, and only for a permission not yet granted. The request is
     * asynchronous, so map setup in initView continues at once.
     */
    protected void judgePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permissions[] = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
            if (ContextCompat.checkSelfPermission(mContext, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) mContext, permissions, 300);
            }
            String permissions3[] = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
            if (ContextCompat.checkSelfPermission(mContext, permissions3[0]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) mContext, permissions3, 400);
            }
        }
    }

    /**
     * Fetches the device's GPS track once. It takes the base parameter map from BaseNetManager,
     * adds devId, and stores the call in mGpsCall so it can be cancelled.
     */
    private void getData() {
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("devId", obdId);
        mGpsCall = BaseNetManager.getmBaseNetManager()
                .getRetrofit()
                .create(InterApi.class)
                .gps(hashMap);
        mGpsCall.enqueue(new Callback<BaseResponse<OBDgpsModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<OBDgpsModel>> call, Response<BaseResponse<OBDgpsModel>> response) {
                        // Rescheduling happens before the body is checked, so an error code or
                        // unusable body still keeps polling. For example, a reply at 0.3 s puts
                        // the next request at about 2.3 s.
                        if (null != mHandler && !call.isCanceled()) {
                            mHandler.sendEmptyMessageDelayed(256, 2000);
                        }
                        setLoaddingDimiss();
                        if (response != null && response.body() != null) {
                            // Both 200 and 251 are treated as replies carrying usable data.
                            if (response.body() != null && (response.body().getCode() == 200 || response.body().getCode() == 251) && response.body().getData() != null) {
                                List<List<String>> list;
                                OBDgpsModel pointModel = response.body().getData();
                                list = pointModel.getGps();
                                if (list != null && list.size() > 0) {
                                    // Only the last point of the track is shown. A point is used
                                    // only if it has exactly three strings: two coordinate values
                                    // and a timestamp.
                                    List<String> list1 = list.get(list.size() - 1);
                                    if (list1 != null && list1.size() == 3) {
                                        // A field that does not parse as a number throws inside
                                        // this try, and that update is skipped without a message.
                                        try {
                                            initMap(Double.valueOf(list1.get(0)), Double.valueOf(list1.get(1)));
                                            // The third field is parsed as a long and formatted as
                                            // month-day time.
                                            mTextViewTime.setText("最近更新: " + SystemUtils.getFileTime(Long.valueOf(list1.get(2)), "MM-dd HH:mm:ss"));
                                        } catch (Throwable e) {
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<OBDgpsModel>> call, Throwable t) {
                        // Network failures keep the two-second polling going; only a cancellation
                        // from onPause ends it.
                        if (null != mHandler && !call.isCanceled()) {
                            mHandler.sendEmptyMessageDelayed(256, 2000);
                        }
                    }
                });
    }

    /**
     * Replaces the vehicle marker with one at the converted position, starts an address lookup for
     * it and recentres the map. x and y are the first and second fields of a GPS point.
     */
    private void initMap(Double x, Double y) {
        if (null != overlay) {
            overlay.remove();
        }
        //百度坐标转换
        double[] latLon = SystemUtils.g2b(y, x);
        LatLng myPosition = new LatLng(latLon[0], latLon[1]);
        //获取位置详细信息
        mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(myPosition).radius(500));
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.marker_custom);
        OverlayOptions option = new MarkerOptions().position(myPosition).icon(bitmap).perspective(true)
                .animateType(MarkerOptions.MarkerAnimateType.jump).title(addrDetail);
        // Stored so the next fix can remove this marker.
        overlay = mBaiduMap.addOverlay(option);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(((Marker) overlay).getPosition());
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }
}
