/*
 * Shows the route of one device-equipped car for one day on a Baidu map. initView wires the car
 * and date pickers and calls getCars, which keeps only cars with an OBD device id and selects the
 * first one. selectCar and the date picker both lead to search, which asks obd/gps for the day's
 * range in seconds and hands the points to showTrack. mCar and mDay hold the current choice, and
 * mOverlays holds what showTrack drew so the next result can replace it. Code 250 on either
 * request signs the user out.
 */
package com.belsatec.user.map;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.CarsListModel;
import com.belsatec.user.model.OBDgpsModel;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.ui.activitys.MainActivity;
import com.belsatec.user.utils.ActivityControllUtils;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.SystemUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 轨迹回放: the track of a car with an OBD device on a chosen day, drawn from the device's
 * positions (obd/gps between the day's start and end).
 */
public class TrackSearchActivity extends BaseActivity {
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private TextView mTextViewCar;
    private TextView mTextViewDate;
    private TextView mTextViewTrack;
    /** The user's cars that have a device. */
    private List<CarsListModel> mCars = new ArrayList<>();
    /**
     * Null until getCars finds a car; search does nothing while it is null.
     */
    private CarsListModel mCar;
    /**
     * Starts at the current moment. Only its year, month and day are used, since search zeroes the
     * time on a copy.
     */
    private Calendar mDay = Calendar.getInstance();
    private List<Overlay> mOverlays = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.activity_track_search;
    }

    @Override
    public void initView() {
        // A white title bar also switches the title text and back icon to black in setBaseTitleBg.
        setBaseTitleBg(false, R.color.text_white);
        setImageViewBack(true);
        setTextViewContent("轨迹回放");
        mMapView = findViewById(R.id.bmapView);
        mTextViewCar = findViewById(R.id.text_car);
        mTextViewDate = findViewById(R.id.text_date);
        mTextViewTrack = findViewById(R.id.text_track);
        mBaiduMap = mMapView.getMap();
        // getFileTime takes seconds, hence the division of the millisecond value.
        mTextViewDate.setText(SystemUtils.getFileTime(mDay.getTimeInMillis() / 1000, "yyyy-MM-dd"));
        mTextViewCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickCar();
            }
        });
        mTextViewDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDay();
            }
        });
        getCars();
    }

    @Override
    public void onResume() {
        // The Baidu MapView needs its host's resume, pause and destroy forwarded to it, so these
        // three overrides must stay.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    private void getCars() {
        setLoaddingMsg(true, "正在查询...");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).carIndex()
                .enqueue(new Callback<BaseResponse<List<CarsListModel>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<CarsListModel>>> call, Response<BaseResponse<List<CarsListModel>>> response) {
                        setLoaddingDimiss();
                        if (response == null || response.body() == null) {
                            showMsg("请检查网络配置!");
                            return;
                        }
                        // 250 means the sign-in has expired; 200 and 251 are both treated as
                        // success.
                        if (response.body().getCode() == 250) {
                            signedOut(response.body().getMessage());
                        } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                            // The list is rebuilt from scratch, so a repeated call never
                            // duplicates cars.
                            mCars.clear();
                            if (response.body().getData() != null) {
                                for (CarsListModel car : response.body().getData()) {
                                    // Cars without a device id are left out, since there is no
                                    // device to query for them.
                                    if (!TextUtils.isEmpty(car.getObd_device_id())) mCars.add(car);
                                }
                            }
                            if (mCars.isEmpty()) {
                                mTextViewCar.setText("暂无激活OBD的车辆");
                                mTextViewTrack.setText("请先为车辆激活OBD智能检测仪");
                            } else {
                                // The first car is selected right away, which starts the first
                                // search for today.
                                selectCar(mCars.get(0));
                            }
                        } else {
                            showMsg("" + response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<CarsListModel>>> call, Throwable t) {
                        setLoaddingDimiss();
                        showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
                    }
                });
    }

    private void selectCar(CarsListModel car) {
        mCar = car;
        mTextViewCar.setText("车辆: " + car.getCar_number());
        search();
    }

    private void pickCar() {
        if (mCars.isEmpty()) {
            showMsg("暂无激活OBD的车辆");
            return;
        }
        // plates keeps the order of mCars, so the dialog's which index picks the same car.
        String[] plates = new String[mCars.size()];
        for (int i = 0; i < plates.length; i++) plates[i] = mCars.get(i).getCar_number();
        new AlertDialog.Builder(mContext).setTitle("选择车辆").setItems(plates, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectCar(mCars.get(which));
            }
        }).show();
    }

    private void pickDay() {
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based like Calendar's, so they go in unchanged. The
                // time of day in mDay is kept here and only reset in search.
                mDay.set(year, month, dayOfMonth);
                mTextViewDate.setText(SystemUtils.getFileTime(mDay.getTimeInMillis() / 1000, "yyyy-MM-dd"));
                search();
            }
        }, mDay.get(Calendar.YEAR), mDay.get(Calendar.MONTH), mDay.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** The car's positions from 00:00:00 to 23:59:59 of the chosen day. */
    private void search() {
        if (mCar == null) return;
        // A clone is changed so that mDay keeps its picked date untouched. Milliseconds are not
        // cleared, but dividing by 1000 drops them. If the day starts at second 1,700,000,000, the
        // range sent is 1,700,000,000 to 1,700,086,399, the last second 24 hours on.
        Calendar start = (Calendar) mDay.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        long from = start.getTimeInMillis() / 1000;
        HashMap<String, String> map = BaseNetManager.getmBaseNetManager().getHashMap();
        map.put("devId", mCar.getObd_device_id());
        map.put("start_time", "" + from);
        map.put("end_time", "" + (from + 24 * 3600 - 1));
        setLoaddingMsg(true, "正在查询...");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).gps(map)
                .enqueue(new Callback<BaseResponse<OBDgpsModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<OBDgpsModel>> call, Response<BaseResponse<OBDgpsModel>> response) {
                        setLoaddingDimiss();
                        if (response == null || response.body() == null) {
                            showMsg("请检查网络配置!");
                            return;
                        }
                        if (response.body().getCode() == 250) {
                            signedOut(response.body().getMessage());
                        } else if ((response.body().getCode() == 200 || response.body().getCode() == 251) && response.body().getData() != null) {
                            // Only the gps list of the data is used. A 200 or 251 with null data
                            // falls to the else branch and shows the message.
                            showTrack(response.body().getData().getGps());
                        } else {
                            showMsg("" + response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<OBDgpsModel>> call, Throwable t) {
                        setLoaddingDimiss();
                        showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
                    }
                });
    }

    /** Points come as [lng, lat, time]; they are drawn in Baidu coordinates, as CarTrackerActivity does. */
    private void showTrack(List<List<String>> gps) {
        // Old overlays go first, so a day with no points also clears the previous track from the
        // map.
        for (Overlay overlay : mOverlays) overlay.remove();
        mOverlays.clear();
        List<LatLng> points = new ArrayList<>();
        long first = 0, last = 0;
        if (gps != null) {
            for (List<String> p : gps) {
                // Points with fewer than three fields are skipped, and a point whose numbers fail
                // to parse is dropped silently by the catch.
                if (p == null || p.size() < 3) continue;
                try {
                    // Fields are [lng, lat, time], so g2b gets (lat, lng), and its result is read
                    // as b[0] latitude and b[1] longitude for LatLng.
                    double[] b = SystemUtils.g2b(Double.valueOf(p.get(1)), Double.valueOf(p.get(0)));
                    long t = Long.valueOf(p.get(2));
                    points.add(new LatLng(b[0], b[1]));
                    // first keeps the time of the first point that parsed and last the time of the
                    // final one, both in seconds.
                    if (first == 0) first = t;
                    last = t;
                } catch (Throwable e) {
                }
            }
        }
        if (points.isEmpty()) {
            mTextViewTrack.setText("该日暂无行驶轨迹");
            return;
        }
        // A line needs two points; with one point, only the start and end markers are drawn, both
        // on the same spot.
        if (points.size() > 1) {
            mOverlays.add(mBaiduMap.addOverlay(new PolylineOptions().points(points).color(0xFF2F7BF5).width(8)));
        }
        mOverlays.add(mBaiduMap.addOverlay(new MarkerOptions().position(points.get(0))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.pic_obd_1)).title("起点")));
        mOverlays.add(mBaiduMap.addOverlay(new MarkerOptions().position(points.get(points.size() - 1))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.pic_obd_2)).title("终点")));
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng p : points) builder.include(p);
        // The view is fitted to the bounding box of all points, not just the two ends.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        // For example, 120 points from 08:05 to 09:40 give 共120个定位点  08:05~09:40.
        mTextViewTrack.setText("共" + points.size() + "个定位点  " + SystemUtils.getFileTime(first, "HH:mm")
                + "~" + SystemUtils.getFileTime(last, "HH:mm"));
    }

    /** Code 250: the sign-in has expired. */
    private void signedOut(String message) {
        showMsg("" + message);
        // The stored user info and token are removed before remoteAll closes the tracked screens.
        // MainActivity is started last, so it is not among those closed.
        SpUtils.getmSpUtils(mContext).remove("userInfo");
        SpUtils.getmSpUtils(mContext).remove("u_token");
        ActivityControllUtils.getActivityControllUtils().remoteAll();
        startAct(new Intent(mContext, MainActivity.class));
    }
}
