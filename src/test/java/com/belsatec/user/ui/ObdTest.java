/*
 * Drives the OBD device features against the backend, signed in as the seed owner whose car 9001
 * carries DEVICE while car 9002 has none. The tests follow the screens as a user would: from an
 * order's car report to activation, binding a device, the trip list and one trip's route, live
 * position polling, a diagnosis run, the voltage chart and the day track search, plus what other
 * users see. The helpers start activities from intents, tap and idle, gather every TextView with a
 * given id, format expected places, list the map's markers and fetch cars through InterApi.
 * Expected positions pass through SystemUtils.g2b to match the map's coordinates.
 */
package com.belsatec.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.belsatec.user.AppTest;
import com.belsatec.user.R;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.CarsListModel;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.map.TrackSearchActivity;
import com.belsatec.user.ui.activitys.ActivateActivity;
import com.belsatec.user.ui.activitys.CarTrackerActivity;
import com.belsatec.user.ui.activitys.LocusDetailActivity;
import com.belsatec.user.ui.activitys.MineCarsActivity;
import com.belsatec.user.ui.activitys.OBDSActivity;
import com.belsatec.user.ui.activitys.OBDTestPinActivity;
import com.belsatec.user.ui.activitys.OrdersActivity;
import com.belsatec.user.ui.activitys.ReportCarActivity;
import com.belsatec.user.ui.activitys.SystemCallbackActivity;
import com.belsatec.user.ui.activitys.TestCarSuccessActivity;
import com.belsatec.user.ui.activitys.TextCarActivity;
import com.belsatec.user.ui.activitys.VoltageActivity;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.SystemUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ObdTest extends AppTest {
    /** Seed user 3: car 粤B66666 (9001) carries device OBD10001 (trips, positions, voltages, a diagnosis); 粤B77777 (9002) has none. */
    private static final String OWNER = "13800000003";
    private static final String DEVICE = "OBD10001";

    static <T extends Activity> T start(Class<T> cls, String key, String value) {
        // An explicit intent to cls carrying one string extra, then Robolectric's full create,
        // start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, value);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity the given one started last (it must be of that class). */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // The started intent is removed from Robolectric's record, so a second call sees only
        // later starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Taps a view; idling lets ButterKnife's click debounce re-enable for the next tap. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A text view's text (the app's HTML texts keep runs of spaces as no-break spaces). */
    static String text(Activity activity, int id) {
        // Replacing U+00A0 lets the expected strings use ordinary spaces, as in "SUV  粤B77777"
        // with its two spaces.
        return ((TextView) activity.findViewById(id)).getText().toString().replace('\u00a0', ' ');
    }

    /**
     * findViewById returns only the first match, so this walks the whole decor view instead and
     * returns every row that reuses the id, in layout order.
     */
    static List<TextView> views(Activity activity, int id) {
        List<TextView> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, out);
        return out;
    }

    /**
     * Depth-first, each parent before its children; a matching view that is not a TextView throws
     * ClassCastException.
     */
    private static void collect(View view, int id, List<TextView> out) {
        if (view.getId() == id) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    static List<String> texts(Activity activity, int id) {
        List<String> out = new ArrayList<>();
        for (TextView view : views(activity, id)) {
            out.add(view.getText().toString());
        }
        return out;
    }

    /** What the Baidu stand-in's reverse geocoding calls a point. */
    static String place(double lat, double lng) {
        // Locale.US keeps the decimal separator a dot whatever the JVM locale; five decimals, e.g.
        // 22.5431 formats as "22.54310".
        return String.format(Locale.US, "北纬%.5f° 东经%.5f°", lat, lng);
    }

    static List<Marker> markers(MapView map) {
        // Bounds from (-89, -179) to (89, 179) cover nearly the whole globe, so every marker on
        // the map is returned.
        return map.getMap().getMarkersInBounds(new LatLngBounds.Builder()
                .include(new LatLng(-89, -179)).include(new LatLng(89, 179)).build());
    }

    /** The signed-in user's car with this id, as userCar/index gives it. */
    static CarsListModel car(String id) throws Exception {
        // Uses the app's own Retrofit instance and calls execute synchronously on the test thread,
        // so the car comes back with whatever auth the app holds.
        InterApi api = BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class);
        for (CarsListModel car : api.carIndex().execute().body().getData()) {
            if (id.equals(car.getId())) {
                return car;
            }
        }
        // A missing id fails the test with the id named, rather than returning null.
        throw new AssertionError("no car " + id);
    }

    @Test
    public void theCarReportShowsItsScoreAndChecksAndLeadsToActivation() throws Exception {
        signIn(OWNER);
        // Removing ccx_obd_tip makes the first-time tip dialog show again, which the activation
        // flow below expects to confirm.
        SpUtils.getmSpUtils(RuntimeEnvironment.getApplication()).remove("ccx_obd_tip");
        // from the finished order's 车检报告 in my orders
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrdersActivity.class).putExtra("index", 3)).setup().get();
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds page 3, the tab the intent opened.
        ListView done = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_view + ":3")
                .getView().findViewById(R.id.recycler_view);
        waitFor(() -> done.getChildCount() == 1);
        click(done.getChildAt(0).findViewById(R.id.text_report));
        ReportCarActivity report = next(orders, ReportCarActivity.class);
        waitFor(() -> text(report, R.id.tv_cars_nums).equals("粤B77777"));
        assertEquals("指数评分：78分", text(report, R.id.tv_cars_mark));
        // Idles five seconds of main-looper time so that delayed work posted by the report has run
        // before the eight check states are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("正常", "正常", "正常", "正常", "正常", "正常", "正常", "正常"), texts(report, R.id.text_state));
        assertEquals("胎压检测", texts(report, R.id.text_name).get(0));

        // The car has no device: a first-time tip, then the car picker.
        View button = report.findViewById(R.id.text_ok);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("激活OBD智能检测仪", ((TextView) button).getText().toString());
        click(button);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_ok));
        // The car picker is started for a result, with the obd flag set.
        Intent pick = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(MineCarsActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("obd", false));
        MineCarsActivity cars = Robolectric.buildActivity(MineCarsActivity.class, pick).setup().get();
        waitFor(() -> texts(cars, R.id.tv_cars_nums).contains("SUV  粤B77777"));
        // The row is the view two levels above the plate text; it is chosen by matching the plate
        // among all rows.
        click((View) views(cars, R.id.tv_cars_nums).get(texts(cars, R.id.tv_cars_nums).indexOf("SUV  粤B77777")).getParent().getParent());
        // Results are not passed between separately built activities, so the picker's result is
        // handed to the report by hand, and the report then opens activation for that car.
        shadowOf(report).receiveResult(pick, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
        ActivateActivity activate = next(report, ActivateActivity.class);
        assertEquals("绑定车牌号: 粤B77777", text(activate, R.id.text_car));

        // A car with a device goes straight to the OBD menu.
        ReportCarActivity withDevice = start(ReportCarActivity.class, "order_id", "501");
        waitFor(() -> text(withDevice, R.id.text_ok).equals("OBD查看完整车辆检测数据"));
        click(withDevice.findViewById(R.id.text_ok));
        Intent menu = shadowOf(withDevice).getNextStartedActivity();
        assertEquals(OBDSActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals(DEVICE, menu.getStringExtra("obd_id"));
    }

    @Test
    public void aReportIsOnlyForTheOrdersOwner() throws Exception {
        // Another seeded account opening order 501 gets the no-report toast, and the plate stays
        // empty.
        signIn("13800000002");
        ReportCarActivity report = start(ReportCarActivity.class, "order_id", "501");
        waitFor(() -> "暂无车检报告".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(report, R.id.tv_cars_nums));
    }

    @Test
    public void aDeviceIsBoundToACarWithItsActivationCode() throws Exception {
        signIn(OWNER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivateActivity.class).putExtra("data", car("9002"));
        ActivateActivity activity = Robolectric.buildActivity(ActivateActivity.class, intent).setup().get();
        assertEquals("绑定车牌号: 粤B77777", text(activity, R.id.text_car));
        View submit = activity.findViewById(R.id.text_submit);

        // An empty serial is refused first, then an empty code; neither attempt reaches obd/bind.
        click(submit);
        assertEquals("OBD的序列号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edit_id)).setText("OBD10002");
        click(submit);
        assertEquals("OBD的激活码不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, BACKEND.requestCount("obd/bind"));

        ((EditText) activity.findViewById(R.id.edit_code)).setText("000000");
        // With a serial and a code that do not match, the backend's error text is shown.
        click(submit);
        waitFor(() -> "激活码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A device on another car can't be moved, even with its code.
        ((EditText) activity.findViewById(R.id.edit_id)).setText(DEVICE);
        ((EditText) activity.findViewById(R.id.edit_code)).setText("246810");
        click(submit);
        waitFor(() -> "该设备已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        // A refused bind starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.edit_id)).setText("OBD10002");
        ((EditText) activity.findViewById(R.id.edit_code)).setText("135790");
        click(submit);
        waitFor(activity::isFinishing);
        assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
        // Re-reading the car through the API confirms the binding was stored on the backend.
        assertEquals("OBD10002", car("9002").getObd_device_id());
        OBDSActivity menu = next(activity, OBDSActivity.class);
        click(menu.findViewById(R.id.text_v_t));
        VoltageActivity voltage = next(menu, VoltageActivity.class);
        // The new device has no readings yet, but it is the user's now.
        waitFor(() -> BACKEND.requestCount("obd/voltage") == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
        assertEquals("--V", text(voltage, R.id.text_volitag));

        // Nor a diagnosis: the check retries one more cycle, then gives up and says so. The scan's
        // frames are held; each pass ends once a failed answer has been read and the device asked
        // again.
        ShadowChoreographer.setPaused(true);
        click(menu.findViewById(R.id.text_menu_2));
        TextCarActivity test = next(menu, TextCarActivity.class);
        // Four passes: each idles 100 ms of looper time per check until at least two more
        // testingResult polls have arrived, then ends the animation.
        for (int pass = 0; pass < 4; pass++) {
            int polls = BACKEND.requestCount("obd/testingResult");
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return BACKEND.requestCount("obd/testingResult") >= polls + 2;
            });
            test.onAnimationEnd(null);
        }
        // After the last pass the result panel is shown, but without the button that opens a
        // result, and the retry control is visible.
        assertEquals(View.VISIBLE, test.findViewById(R.id.rl_b).getVisibility());
        assertEquals(View.INVISIBLE, test.findViewById(R.id.text_test).getVisibility());
        assertTrue(test.findViewById(R.id.text_again).isShown());
    }

    @Test
    public void tripsListByDayAndATripShowsItsRouteAndFigures() throws Exception {
        signIn(OWNER);
        OBDSActivity menu = start(OBDSActivity.class, "obd_id", DEVICE);
        click(menu.findViewById(R.id.text_gz));
        OBDTestPinActivity trips = next(menu, OBDTestPinActivity.class);
        // Three trips across two day headers, listed newest first.
        waitFor(() -> texts(trips, R.id.test_time).size() == 3);
        assertEquals(List.of("2024-05-21", "2024-05-20"), texts(trips, R.id.text_title));
        assertEquals(List.of("09:00:00~09:40:00", "18:10:00~18:30:00", "08:00:00~08:30:00"), texts(trips, R.id.test_time));
        // The third row is the earliest trip, at 08:00~08:30.
        assertEquals("4.74公里", texts(trips, R.id.test_flag2_p).get(2));
        assertEquals("9.47公里/每小时", texts(trips, R.id.test_flag1_p).get(2));

        // The row is two levels above its time text; tapping it opens that trip's detail.
        click((View) views(trips, R.id.test_time).get(2).getParent().getParent());
        LocusDetailActivity detail = next(trips, LocusDetailActivity.class);
        assertEquals("总评  极佳", text(detail, R.id.text_mark));
        // Start and end are converted with g2b, since the markers and the geocoded places use the
        // map's coordinates.
        double[] start = SystemUtils.g2b(22.54310, 114.05790), end = SystemUtils.g2b(22.57298, 114.09054);
        waitFor(() -> texts(detail, R.id.text).get(1).length() > 0);
        List<String> items = texts(detail, R.id.text);
        assertEquals(place(start[0], start[1]), items.get(0));
        assertEquals(place(end[0], end[1]), items.get(1));
        // Each detail item is a label and a value separated by a newline; items 18 and 19 hold
        // fuel consumption and fuel cost.
        assertEquals("里程\n4.74KM", items.get(2));
        assertEquals("平均车速\n9.47KM/H", items.get(3));
        assertEquals("平均油耗\n8.44L/100KM", items.get(18));
        assertEquals("油费约\n2.88元", items.get(19));
        assertTrue(text(detail, R.id.text_time).endsWith("全程约30.0分钟"));

        // The route goes from the first to the last point of the track.
        MapView map = detail.findViewById(R.id.bmapView);
        List<Marker> ends = markers(map);
        // Only the start and end markers are drawn, in that order.
        assertEquals(2, ends.size());
        assertEquals("起点", ends.get(0).getTitle());
        assertEquals(start[0], ends.get(0).getPosition().latitude, 1e-9);
        assertEquals(end[1], ends.get(1).getPosition().longitude, 1e-9);
        // The map is centred midway between start and end, checked to within 1e-3 of latitude.
        assertEquals((start[0] + end[0]) / 2, map.getMap().getMapStatus().target.latitude, 1e-3);
    }

    @Test
    public void theCarsLatestPositionIsShownAndPolled() throws Exception {
        signIn(OWNER);
        OBDSActivity menu = start(OBDSActivity.class, "obd_id", DEVICE);
        click(menu.findViewById(R.id.text_menu_1));
        CarTrackerActivity tracker = next(menu, CarTrackerActivity.class);
        // The address line fills once the lookup returns.
        waitFor(() -> text(tracker, R.id.text_car_addr).contains("北纬"));
        // The address is looked up at the marker's point, in the map's coordinates.
        double[] car = SystemUtils.g2b(22.56752, 114.07156);
        assertEquals("车辆位置: " + place(car[0], car[1]), text(tracker, R.id.text_car_addr));
        assertEquals("最近更新: 05-21 09:40:00", text(tracker, R.id.text_time));
        BaiduMap map = ((MapView) tracker.findViewById(R.id.bmapView)).getMap();
        // The map is centred exactly on the car's converted position.
        assertEquals(car[0], map.getMapStatus().target.latitude, 1e-9);
        assertEquals(car[1], map.getMapStatus().target.longitude, 1e-9);

        // Two seconds of looper time bring the next position poll, making two obd/gps requests in
        // all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> BACKEND.requestCount("obd/gps") == 2);
        // One car marker at a time, besides the user's own position.
        assertEquals(2, markers((MapView) tracker.findViewById(R.id.bmapView)).size());

        // The address row opens the feedback form, prefilled with text built from the device id.
        click(tracker.findViewById(R.id.text_addr));
        Intent feedback = shadowOf(tracker).getNextStartedActivity();
        assertEquals(SystemCallbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("obdId-OBD10001车辆跟踪异常反馈", feedback.getStringExtra("content"));
    }

    @Test
    public void aDiagnosisRunsOnTheDeviceAndShowsItsResult() throws Exception {
        signIn(OWNER);
        OBDSActivity menu = start(OBDSActivity.class, "obd_id", DEVICE);
        click(menu.findViewById(R.id.text_menu_2));
        TextCarActivity test = next(menu, TextCarActivity.class);
        Thread.sleep(500); shadowOf(Looper.getMainLooper()).idle();
        System.err.println("DBG send=" + BACKEND.requestCount("obd/sendCmd") + " polls=" + BACKEND.requestCount("obd/testingResult") + " obdId=" + test.getIntent().getExtras());
        // A single result poll is expected once the diagnosis command has been sent.
        waitFor(() -> BACKEND.requestCount("obd/testingResult") == 1);
        // Two 10-second scan passes before the result shows.
        for (int i = 0; i < 22; i++) {
            // 22 one-second steps cover two 10-second passes plus 2 seconds of margin.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(View.VISIBLE, test.findViewById(R.id.rl_b).getVisibility());
        assertEquals(View.VISIBLE, test.findViewById(R.id.text_test).getVisibility());
        click(test.findViewById(R.id.text_test));
        TestCarSuccessActivity result = next(test, TestCarSuccessActivity.class);
        // Cooling high (-4) and power low (-3) from 98.
        assertEquals("91", text(result, R.id.text_mark));
        // Runs of spaces come back as ordinary spaces through text().
        assertEquals("冷却系统    过高", text(result, R.id.test_msg_1));
        assertEquals("电源电路    过低", text(result, R.id.test_msg_4));
        assertEquals("怠速转速    正常", text(result, R.id.test_msg_0));
    }

    @Test
    public void theBatteryVoltageChartShowsTheLatestReading() throws Exception {
        signIn(OWNER);
        VoltageActivity voltage = start(VoltageActivity.class, "obdId", DEVICE);
        // The reading and its update time come from the device's latest voltage.
        waitFor(() -> text(voltage, R.id.text_volitag).equals("12.6V"));
        assertEquals("（更新于08:00)", text(voltage, R.id.text_time));
        click(voltage.findViewById(R.id.text_submit));
        Intent feedback = shadowOf(voltage).getNextStartedActivity();
        // The feedback text names the device and the voltage screen.
        assertEquals("obdId-OBD10001电压监控异常反馈", feedback.getStringExtra("content"));
    }

    @Test
    public void anotherUsersDeviceShowsNothing() throws Exception {
        signIn("13800000002");
        VoltageActivity voltage = start(VoltageActivity.class, "obdId", DEVICE);
        // The backend refuses a device that is not bound to this user's cars, so the reading stays
        // "--V".
        waitFor(() -> "该设备未绑定您的车辆".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("--V", text(voltage, R.id.text_volitag));
    }

    @Test
    public void trackSearchDrawsTheCarsTrackOfAChosenDay() throws Exception {
        signIn(OWNER);
        TrackSearchActivity search = Robolectric.buildActivity(TrackSearchActivity.class).setup().get();
        // The day shown at start has no track for this car.
        waitFor(() -> text(search, R.id.text_track).equals("该日暂无行驶轨迹"));
        assertEquals("车辆: 粤B66666", text(search, R.id.text_car));

        click(search.findViewById(R.id.text_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is shown as 05.
        picker.updateDate(2024, 4, 20);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2024-05-20", text(search, R.id.text_date));
        // That day's two trips: 7 and 5 positions.
        waitFor(() -> text(search, R.id.text_track).startsWith("共"));
        // 7 + 5 = 12 positions; the range runs from the first trip's start to the second trip's
        // end.
        assertEquals("共12个定位点  08:00~18:30", text(search, R.id.text_track));
        List<Marker> ends = markers(search.findViewById(R.id.bmapView));
        assertEquals(List.of("起点", "终点"), List.of(ends.get(0).getTitle(), ends.get(1).getTitle()));
        // The end marker sits on the day's last position, in map coordinates.
        double[] last = SystemUtils.g2b(22.55558, 114.07194);
        assertEquals(last[0], ends.get(1).getPosition().latitude, 1e-9);
    }

    @Test
    public void trackSearchNeedsACarWithADevice() throws Exception {
        signIn("13800000002");
        TrackSearchActivity search = Robolectric.buildActivity(TrackSearchActivity.class).setup().get();
        // Without a car that has a device, a notice is shown and confirming a date sends no
        // obd/gps request.
        waitFor(() -> text(search, R.id.text_car).equals("暂无激活OBD的车辆"));
        click(search.findViewById(R.id.text_date));
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, BACKEND.requestCount("obd/gps"));
    }
}
