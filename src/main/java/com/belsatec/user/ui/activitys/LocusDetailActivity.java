/*
 * Shows one recorded trip: its time span, a score label, a driving route drawn on a Baidu map and
 * a two-column grid of twenty trip statistics. initView reads the trip passed in the intent under
 * "data", fills the grid with placeholder zeros and calls getTip. The Retrofit callback in getTip
 * parses the GPS track, fills in the statistics and starts both the route search and the address
 * lookups. The route listener draws the first driving route returned. The geocode listener runs
 * twice in sequence, first for the start point and then for the end point kept in mLatLng, and
 * writes the two addresses into the first two grid items. mOBDSItemModels is the list the adapter
 * displays, so its fixed positions tie the parsing code to the grid layout.
 */
package com.belsatec.user.ui.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.belsatec.user.R;
import com.belsatec.user.adapter.OBDSItemsAdapter;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.LocationLatLng;
import com.belsatec.user.model.NetObdLocusDetailModel;
import com.belsatec.user.model.OBDSItemModel;
import com.belsatec.user.model.OBDTextModel;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.utils.ActivityControllUtils;
import com.belsatec.user.utils.CalculateUtils;
import com.belsatec.user.utils.DrivingRouteOverlay;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LocusDetailActivity extends BaseActivity {
    @BindView(R.id.text_mark)
    TextView mTextViewmark;
    @BindView(R.id.bmapView)
    MapView mMapView;
    private BaiduMap mBaiduMap;
    @BindView(R.id.text_time)
    TextView mTextViewTime;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private RoutePlanSearch mSearch;
    /**
     * Backs the grid adapter, with positions fixed by the order in initView: 0 and 1 receive the
     * start and end addresses, 2 to 17 the server statistics, 18 the computed average consumption
     * and 19 the fuel cost. getTip and addrLister write to these positions by index.
     */
    private List<OBDSItemModel> mOBDSItemModels = new ArrayList<>();
    private OBDSItemsAdapter mOBDSItemsAdapter;
    /**
     * Trip passed in through the intent; getTip reads its duration again when it rewrites the time
     * text.
     */
    private OBDTextModel mObdTextModel;
    /**
     * Reverse geocoder shared by both address lookups, start first and end second.
     */
    private GeoCoder mCoder;
    /**
     * End point of the track, saved in getTip before the start lookup so the geocode listener can
     * query it next; it stays null until a track with at least one kept point arrives.
     */
    private LatLng mLatLng;
    /**
     * Trip id taken from the intent model and sent as the id parameter of the trip request.
     */
    private String id;

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void onResume() {
        // The MapView has to receive the activity's resume, pause and destroy calls to run its own
        // lifecycle.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // mSearch exists only after init has run, which happens only once a track has been
        // received, so it can still be null here.
        if (mSearch != null) mSearch.destroy();
        if (mCoder != null) {
            addrLister = null;
            mCoder.destroy();
        }
        // mBaiduMap is only assigned when intent data was present. If initView finished early,
        // the map is null and this call is skipped.
        if (mBaiduMap != null) mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void initView() {
        // The geocoder is created and given its listener before the intent check, so it exists
        // even when the activity finishes early below.
        mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(addrLister);
        setBaseTitleBg(false, R.color.text_white);
        setImageViewBack(true);
        setTextViewContent("轨迹详情");
        judgePermission();
        mObdTextModel = (OBDTextModel) getIntent().getSerializableExtra("data");
        // Without a trip model the activity closes and nothing below runs: no map, no grid and no
        // request.
        if (null == mObdTextModel) {
            finishAct();
        } else {
            id = mObdTextModel.getId();
            // Initial time text: creation time, a tilde, the engine-off time or nothing when that
            // is empty, then the duration in minutes. getTip replaces this text with times from
            // the GPS track when one arrives.
            mTextViewTime.setText((mObdTextModel.getRealCreat()) + "~" + (TextUtils.isEmpty(mObdTextModel.getFlameout_at()) ? "" : mObdTextModel.getFlameout_at()) + "    全程约" + mObdTextModel.getDT() + "分钟");
            String mark = "总评  ";
            // Score bands are 90 and up, 65 to 89, 40 to 64, and anything lower, including
            // negatives, gets the last label. For example, a score of 70 gets the second label.
            int temp = mObdTextModel.getMark();
            if (temp >= 90) {
                mark += "极佳";
            } else if (temp >= 65 && temp < 90) {
                mark += "良好";
            } else if (temp >= 40 && temp < 65) {
                mark += "一般";
            } else {
                mark += "无";
            }
            mTextViewmark.setText(mark);
            mBaiduMap = mMapView.getMap();
            // Starts at zoom level 18; once a route is drawn, zoomToSpan refits the map to it.
            MapStatusUpdate zoomToLevel = MapStatusUpdateFactory.zoomTo(18);
            mBaiduMap.animateMapStatus(zoomToLevel);
            // All twenty items start at "0". The first two have no label and later receive
            // addresses, and the order here must match the indexes used in getTip.
            mOBDSItemModels.add(new OBDSItemModel(R.drawable.pic_obd_1, "0", "", "", 1));
            mOBDSItemModels.add(new OBDSItemModel(R.drawable.pic_obd_2, "0", "", "", 1));
            mOBDSItemModels.add(new OBDSItemModel(R.drawable.pic_obd_3, "0", "里程", "KM", 2));
            mOBDSItemModels.add(new OBDSItemModel(R.drawable.pic_obd_5, "0", "平均车速", "KM/H", 2));
            mOBDSItemModels.add(new OBDSItemModel(R.drawable.pic_obd_6, "0", "最快车速", "KM/H", 2));
            mOBDSItemModels.add(new OBDSItemModel(R.drawable.pic_obd_7, "0", "急踩油门", "次", 2));
            mOBDSItemModels.add(new OBDSItemModel(R.drawable.pic_obd_8, "0", "急踩刹车", "次", 2));
            mOBDSItemModels.add(new OBDSItemModel(R.drawable.pic_obd_15, "0", "超速次数", "次", 2));
            mOBDSItemModels.add(new OBDSItemModel(R.drawable.pic_obd_10, "0", "最高发动机转速", "", 2));
            mOBDSItemModels.add(new OBDSItemModel(R.drawable.pic_obd_11, "0", "起步热车", "秒", 2));
            mOBDSItemModels.add(new OBDSItemModel(R.drawable.pic_obd_16, "0", "快速变道", "次", 2));
            mOBDSItemModels.add(new OBDSItemModel(R.drawable.pic_obd_17, "0", "急转弯次数", "次", 2));
            mOBDSItemModels.add(new OBDSItemModel(R.drawable.pic_obd_19, "0", "冷却液最高温度", "摄氏度", 2));
            mOBDSItemModels.add(new OBDSItemModel(R.drawable.pic_obd_21, "0", "超速行驶油耗", "L", 2));
            mOBDSItemModels.add(new OBDSItemModel(R.drawable.pic_obd_23, "0", "高速行驶油耗", "L", 2));
            mOBDSItemModels.add(new OBDSItemModel(R.drawable.pic_obd_22, "0", "中速行驶油耗", "L", 2));
            mOBDSItemModels.add(new OBDSItemModel(R.drawable.pic_obd_20, "0", "低速行驶油耗", "L", 2));
            mOBDSItemModels.add(new OBDSItemModel(R.drawable.pic_obd_18, "0", "怠速油耗", "L", 2));
            mOBDSItemModels.add(new OBDSItemModel(R.drawable.pic_obd_4, "0", "平均油耗", "L/100KM", 2));
            mOBDSItemModels.add(new OBDSItemModel(R.drawable.pic_obd_14, "0", "油费约", "元", 2));
            // Two columns, so items are laid out in rows of two in list order.
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            mOBDSItemsAdapter = new OBDSItemsAdapter(mOBDSItemModels, mContext);
            mRecyclerView.setAdapter(mOBDSItemsAdapter);
            getTip();
        }
    }

    /**
     * Builds a driving route plan through the track: the first point is the origin, the last is
     * the destination and a sample of the points between become pass-by nodes. It then starts the
     * search, whose result arrives in listener.
     */
    private void init(List<LocationLatLng> locationLatLngs) {
        // The search instance is created once and reused; a null or empty list returns after this
        // without searching.
        if (null == mSearch) {
            // 创建路线规划检索实例
            mSearch = RoutePlanSearch.newInstance();
            // 设置路线规划检索监听者
            mSearch.setOnGetRoutePlanResultListener(listener);
        }
        if (null == locationLatLngs || locationLatLngs.size() == 0)
            return;
        DrivingRoutePlanOption m = new DrivingRoutePlanOption();
        List<PlanNode> list = new ArrayList<>();
        // The sampling step is size / 10, or pan when that is 0 (fewer than 10 points). With 35
        // points the step is 3 and indexes 3, 6, up to 33 become waypoints, 11 in all. With 8
        // points the step is 2 and indexes 2, 4 and 6 are used.
        int pan = 2;
        for (int i = 0; i < locationLatLngs.size(); i++) {
            LocationLatLng latLng = locationLatLngs.get(i);
            // With a single point, only the origin is set, because index 0 is tested before the
            // last-index branch, so no destination is given.
            if (i == 0) {
                m.from(PlanNode.withLocation(new LatLng(latLng.getLat(), latLng.getLng())));
            } else if (i == locationLatLngs.size() - 1) {
                m.to(PlanNode.withLocation(new LatLng(latLng.getLat(), latLng.getLng())));
            } else if (i % (locationLatLngs.size() / 10 == 0 ? pan : (locationLatLngs.size() / 10)) == 0) {
                list.add(PlanNode.withLocation(new LatLng(latLng.getLat(), latLng.getLng())));
            }
        }
        if (list.size() > 0) {
            m.passBy(list);
        }
        // 发起路线规划检索(驾车路线)
        mSearch.drivingSearch(m);
    }

    protected void judgePermission() {
        // On Android 6.0 and up, asks separately for phone state, fine location and coarse
        // location whenever each one is missing, using request codes 200, 300 and 400.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] readPhoneStatePermission = {Manifest.permission.READ_PHONE_STATE};
            // mContext is cast to Activity, so it must refer to an Activity for these requests.
            if (ContextCompat.checkSelfPermission(mContext, readPhoneStatePermission[0]) != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions((Activity) mContext, readPhoneStatePermission, 200);
            String[] locationPermission = {Manifest.permission.ACCESS_FINE_LOCATION};
            if (ContextCompat.checkSelfPermission(mContext, locationPermission[0]) != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions((Activity) mContext, locationPermission, 300);
            String[] ACCESS_COARSE_LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION};
            if (ContextCompat.checkSelfPermission(mContext, ACCESS_COARSE_LOCATION[0]) != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions((Activity) mContext, ACCESS_COARSE_LOCATION, 400);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_locus_detail;
    }

    /**
     * Sends the trip id to getTrip while a loading message shows. The response drives everything
     * after initView: the time text, the route, the addresses and the statistics.
     */
    private void getTip() {
        setLoaddingMsg(true, "正在查询...");
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("id", id);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).getTrip(hashMap).enqueue(new retrofit2.Callback<BaseResponse<NetObdLocusDetailModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetObdLocusDetailModel>> call, final Response<BaseResponse<NetObdLocusDetailModel>> response) {
                // The loading message is dismissed in both the response and failure callbacks.
                setLoaddingDimiss();
                if (null != response && null != response.body()) {
                    // Code 250 shows the server message, removes the stored userInfo and u_token,
                    // closes activities through remoteAll and opens MainActivity.
                    if (response.body().getCode() == 250) {
                        showMsg(response.body().getMessage() + "");
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, MainActivity.class));
                    } else if (response.body().getCode() == 251 || response.body().getCode() == 200) {
                        if (response.body().getData() != null) {
                            NetObdLocusDetailModel data = response.body().getData();
                        // One try wraps the whole parse. A coordinate that fails to parse ends the
                        // handler silently, so the time text, route and statistics are left as
                        // they were.
                        try {
                            // Each GPS entry is a list of strings: index 0 is longitude and index
                            // 1 is latitude. When the entry has exactly five values, index 4 holds
                            // a numeric timestamp.
                            List<List<String>> list = data.getObd_gps();
                            String sT = "";
                            String eT = "";
                            if (list != null && list.size() > 0) {
                                List<LocationLatLng> locationLatLngList = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    List<String> listTemp = list.get(i);
                                    if (listTemp != null && listTemp.size() >= 2) {
                                        Double lat = Double.valueOf(listTemp.get(1));
                                        Double lng = Double.valueOf(listTemp.get(0));
                                        // Points with either coordinate below 1 are dropped, which
                                        // removes zero readings.
                                        if (lat < 1 || lng < 1) continue;
                                        boolean isAdd = true;
                                        if (locationLatLngList.size() > 0) {
                                            for (LocationLatLng l : locationLatLngList) {
                                                // A new point is rejected if its latitude or its
                                                // longitude alone equals that of any point already
                                                // kept.
                                                if (l.getLat() == lat || l.getLng() == lng) {
                                                    isAdd = false;
                                                    break;
                                                }
                                            }
                                        }
                                        if (isAdd) {
                                            // The first two values returned by g2b become the
                                            // stored latitude and longitude.
                                            double[] to_C = SystemUtils.g2b(lat, lng);
                                            locationLatLngList.add(new LocationLatLng(to_C[0], to_C[1]));
                                            // The first kept point sets the start time with month
                                            // and day. Every later kept point overwrites the end
                                            // time, so it ends up as the hour and minute of the
                                            // last kept point that has a timestamp.
                                            if (locationLatLngList.size() == 1) {
                                                if (listTemp.size() == 5 && !(TextUtils.isEmpty(listTemp.get(4))) && SystemUtils.isNumeric(listTemp.get(4))) {
                                                    sT = SystemUtils.getFileTime(Long.valueOf(listTemp.get(4)), "MM-dd HH:mm");
                                                }
                                            } else {
                                                if (listTemp.size() == 5 && !(TextUtils.isEmpty(listTemp.get(4))) && SystemUtils.isNumeric(listTemp.get(4))) {
                                                    eT = SystemUtils.getFileTime(Long.valueOf(listTemp.get(4)), "HH:mm");
                                                }
                                            }
                                        }
                                    }
                                }
                                // Runs only when at least one point was kept: rewrites the time
                                // text, starts the route search, saves the end point for the
                                // second address lookup and queries the start address with radius
                                // 500.
                                if (locationLatLngList.size() > 0) {
                                    mTextViewTime.setText((sT) + "~" + eT + "    全程约" + (mObdTextModel.getDT()) + "分钟");
                                    init(locationLatLngList);
                                    LocationLatLng start = locationLatLngList.get(0);
                                    LocationLatLng end = locationLatLngList.get(locationLatLngList.size() - 1);
                                    mLatLng = new LatLng(end.getLat(), end.getLng());
                                    mCoder.reverseGeoCode(new ReverseGeoCodeOption()
                                            .location(new LatLng(start.getLat(), start.getLng())).radius(500));
                                }
                            }

                            // mileage and sasum are raw server strings; mileage also goes into the
                            // grid unchanged.
                            String mileage = data.getMileage();
                            String sasum = data.getFuel_consumption();
                            String total = "0";
                            try {
                                // Average consumption is fuel × 100 / mileage to 2 decimals,
                                // giving L/100KM. For example, 6 L over 80 km gives 600 / 80 =
                                // 7.5. A non-numeric or missing value, or a zero mileage, leaves
                                // the "0" default, since any exception is swallowed.
                                total = (CalculateUtils.div(CalculateUtils.mul(Double.valueOf(sasum), 100), Double.valueOf(mileage), 2)) + "";
                            } catch (Throwable e) {
                            }
                            String drivingTime = data.getDriving_time();
                            String rmAvg = "0";
                            // Average speed is rm divided by driving time to 2 decimals, times
                            // 3.6, then rounded again to 2 decimals. For example, rm 36000 over
                            // 1800 gives 20.0 and then 72.0. Any value that fails to parse or
                            // divide leaves "0".
                            try {
                                rmAvg = (CalculateUtils.div(CalculateUtils.mul(CalculateUtils.div(Double.valueOf(data.getRm()), Double.valueOf(drivingTime), 2), 3.6), 1, 2)) + "";
                            } catch (Throwable e) {
                            }
                            // These indexes follow the order built in initView; server strings go
                            // in unchanged.
                            mOBDSItemModels.get(2).setNum(mileage);
                            mOBDSItemModels.get(18).setNum(total);
                            mOBDSItemModels.get(3).setNum(rmAvg);
                            mOBDSItemModels.get(4).setNum(data.getMax_speed());
                            mOBDSItemModels.get(5).setNum(data.getFuel_charging_times());
                            mOBDSItemModels.get(6).setNum(data.getDeceleration_times());
                            mOBDSItemModels.get(7).setNum(data.getSpeeding_times());
                            mOBDSItemModels.get(8).setNum(data.getEngine_max_speed());
                            mOBDSItemModels.get(9).setNum(data.getHot_time());
                            mOBDSItemModels.get(10).setNum(data.getFast_track_change());
                            mOBDSItemModels.get(11).setNum(data.getSharp_turn_times());
                            mOBDSItemModels.get(12).setNum(data.getCoolant_max_celsius());
                            mOBDSItemModels.get(13).setNum(data.getSpeeding_fuel());
                            mOBDSItemModels.get(14).setNum(data.getHigh_speed_fuel());
                            mOBDSItemModels.get(15).setNum(data.getMedium_speed_fuel());
                            mOBDSItemModels.get(16).setNum(data.getLow_speed_fuel());
                            mOBDSItemModels.get(17).setNum(data.getIdle_fuel());
                            String yf = "0";
                            // Fuel cost is fuel consumption times 7.2, rounded to 2 decimals. For
                            // example, 6 gives 43.2, and a value that fails to parse leaves "0".
                            try {
                                yf = (CalculateUtils.div(CalculateUtils.mul(Double.valueOf(sasum), 7.2), 1, 2)) + "";
                            } catch (Throwable e) {
                            }
                            mOBDSItemModels.get(19).setNum(yf);
                            // A full refresh, since nearly every item's number may have changed.
                            mOBDSItemsAdapter.notifyDataSetChanged();
                        } catch (Throwable e) {
                        }

                        } else
                            showMsg(response.body().getMessage() + "");
                    } else
                        showMsg(response.body().getMessage() + "");
                } else showMsg("请检查网络配置!");
            }

            @Override
            public void onFailure(Call<BaseResponse<NetObdLocusDetailModel>> call, Throwable t) {
                setLoaddingDimiss();
                // A null throwable falls back to the network-settings message.
                showMsg(null == t ? "请检查网络配置!" : (t.getLocalizedMessage() + ""));
            }
        });

    }

    /**
     * Only driving results are handled; the other route types are received and ignored.
     */
    OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {

        public void onGetWalkingRouteResult(WalkingRouteResult result) {
        }

        public void onGetTransitRouteResult(TransitRouteResult result) {
        }

        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
        }

        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            try {
                // A null result or null route list shows the data-error message. An empty route
                // list draws nothing and shows no message.
                if (result != null && result.getRouteLines() != null) {
                    DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
                    if (result.getRouteLines().size() > 0) {
                        // 获取路径规划数据,(以返回的第一条数据为例)
                        // 为DrivingRouteOverlay实例设置数据
                        overlay.setData(result.getRouteLines().get(0));
                        // 在地图上绘制DrivingRouteOverlay
                        overlay.addToMap();
                        overlay.zoomToSpan();
                    }
                } else showMsg("数据异常");
            } catch (Throwable e) {
            }
        }

        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
        }

        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
        }
    };

    OnGetGeoCoderResultListener addrLister = new OnGetGeoCoderResultListener() {
        public void onGetGeoCodeResult(GeoCodeResult result) {

        }

        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            try {
                // A failed or empty lookup returns without writing, so when the start lookup
                // fails, the end lookup is never sent.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                // Address preference: the semantic description, else district plus street from the
                // address detail, else the full address.
                String sematicDescription = result.getSematicDescription();
                String address = "";
                if (!TextUtils.isEmpty(sematicDescription)) {
                    address = sematicDescription;
                } else if (result.getAddressDetail() != null) {
                    address = result.getAddressDetail().district + result.getAddressDetail().street;
                } else {
                    address = result.getAddress();
                }
                // 第一次回调为起点，随后再查询终点地址
                if (TextUtils.isEmpty(mOBDSItemModels.get(0).getStrP())) {
                    // The end query uses mLatLng, which getTip set before sending the start query.
                    mCoder.reverseGeoCode(new ReverseGeoCodeOption()
                            .location(mLatLng).radius(500));
                    mOBDSItemModels.get(0).setStrP(address);
                    mOBDSItemsAdapter.notifyItemChanged(0);
                } else if (TextUtils.isEmpty(mOBDSItemModels.get(1).getStrP())) {
                    mOBDSItemModels.get(1).setStrP(address);
                    mOBDSItemsAdapter.notifyItemChanged(1);
                }
            } catch (Throwable t) {
            }
        }
    };
}
