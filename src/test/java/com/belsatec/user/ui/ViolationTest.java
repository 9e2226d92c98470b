/*
 * Drives the violation-query screen under Robolectric against the stub backend. Cars are
 * registered straight through the app's Retrofit API, then the activity is built and each list row
 * is found by the plate shown in its text_car view. A row's outcome is read through result, and
 * queries start by tapping the row's query button and are then awaited with waitFor. signIn must
 * run before addCar, so the cars belong to PHONE and the captcha read later from the stub is the
 * one issued for that same phone.
 */
package com.belsatec.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatec.stub.backend.CarRoutes;
import com.belsatec.user.R;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.ui.activitys.AddQueryCarActivity;
import com.belsatec.user.ui.activitys.MineCarsActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Violation query (AddQueryCarActivity, tab one): one row per car, a captcha for Zhejiang plates, the checks. */
@RunWith(RobolectricTestRunner.class)
public class ViolationTest extends CarScreens {

    /**
     * Adds a car with a synchronous InterApi.addCar call on the app's shared Retrofit instance,
     * without the UI, so the screen already finds it when built; the assertion fails the test on
     * any code other than 200.
     */
    private static void addCar(String number, String vin, String engine) throws Exception {
        Map<String, String> car = new HashMap<>();
        car.put("car_number", number);
        car.put("models_id", "501");
        car.put("vin_code", vin);
        car.put("engine_number", engine);
        InterApi api = BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class);
        assertEquals(200, api.addCar(car).execute().body().getCode());
    }

    /** The query row showing this plate. */
    private static ViewGroup row(AddQueryCarActivity host, String plate) {
        // The inherited rows helper returns the text_car views whose text matches the plate; two
        // getParent steps climb to the row root, so the cast depends on that layout depth, and
        // get(0) throws if no row shows the plate yet, which is why callers wait first.
        return (ViewGroup) rows(host.findViewById(R.id.recycler_view), R.id.text_car, plate).get(0).getParent().getParent();
    }

    /** The row's result line(s), joined by " / ". */
    private static String result(ViewGroup row) {
        ViewGroup info = row.findViewById(R.id.ll_info);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < info.getChildCount(); i++) {
            // Hidden lines are skipped and the separator only goes between kept lines, so three
            // visible lines give "a / b / c" and one gives just its text; every child of ll_info
            // is cast to TextView.
            if (info.getChildAt(i).getVisibility() != View.VISIBLE) continue;
            out.append(out.length() == 0 ? "" : " / ").append(((TextView) info.getChildAt(i)).getText());
        }
        return out.toString();
    }

    /** Adds a row through "添加车辆" and the car list in select mode. */
    private static void pick(AddQueryCarActivity host, String plate) {
        // On this screen text_ok opens the car list in select mode; next returns the
        // MineCarsActivity it started, and back hands control to host so the new row or the
        // refusal toast shows there.
        tap(host.findViewById(R.id.text_ok));
        MineCarsActivity cars = next(host, MineCarsActivity.class);
        // The list label is the car type, two spaces and then the plate, so the match string must
        // copy that spacing exactly; the wait covers the list's asynchronous load.
        waitFor(() -> !rows(cars.findViewById(R.id.recycler_view), R.id.tv_cars_nums, "小轿车  " + plate).isEmpty());
        tap((View) rows(cars.findViewById(R.id.recycler_view), R.id.tv_cars_nums, "小轿车  " + plate).get(0).getParent().getParent());
        back(cars, host);
    }

    @Test
    public void queryViolationsForTwoCars() throws Exception {
        signIn(PHONE);
        addCar("粤B12345", "LSVAM4187C2184847", "A12345");
        addCar("浙A66666", "LFV3A23C5E3012345", "Z98765");
        AddQueryCarActivity host = Robolectric.buildActivity(AddQueryCarActivity.class).setup().get();

        // the first car is there at once, without a captcha
        waitFor(() -> !rows(host.findViewById(R.id.recycler_view), R.id.text_car, "粤B12345").isEmpty());
        // ll_3 holds the captcha input and stays hidden for this plate.
        assertEquals(View.GONE, row(host, "粤B12345").findViewById(R.id.ll_3).getVisibility());
        assertEquals("待查", result(row(host, "粤B12345")));
        tap(row(host, "粤B12345").findViewById(R.id.text_query));
        // The row leaves its 待查 placeholder only once the answer arrives, so waiting on the first
        // word avoids reading a half-filled row.
        waitFor(() -> result(row(host, "粤B12345")).startsWith("罚款"));
        assertEquals("罚款 200 元 / 扣分 3 分 / 未处理 3 分", result(row(host, "粤B12345")));

        // the same car again is refused; the Zhejiang car gets a row with a captcha picture
        pick(host, "粤B12345");
        // The refusal comes only as a toast; the later lookups still find exactly one row per
        // plate through get(0).
        assertEquals("该车牌号已添加!", ShadowToast.getTextOfLatestToast());
        pick(host, "浙A66666");
        ViewGroup zj = row(host, "浙A66666");
        assertEquals(View.VISIBLE, zj.findViewById(R.id.ll_3).getVisibility());
        // The captcha picture loads asynchronously; once it has a drawable the stub has issued a
        // code, which is then read back for the signed-in phone.
        waitFor(() -> ((ImageView) row(host, "浙A66666").findViewById(R.id.ya)).getDrawable() != null);
        String captcha = CarRoutes.issuedCaptcha(PHONE);

        // each check stops the query
        EditText vin = zj.findViewById(R.id.edit_cjh), engine = zj.findViewById(R.id.edit_fdh), code = zj.findViewById(R.id.edit_code);
        // The VIN field is filled from the stored car, and the engine field is filled too, so with
        // the code empty the first check that fails is the captcha.
        assertEquals("LFV3A23C5E3012345", vin.getText().toString());
        tap(zj.findViewById(R.id.text_query));
        assertEquals("请输入图片中验证码", ShadowToast.getTextOfLatestToast());
        // Clearing fields from the last-checked backwards shows the check order: VIN is tested
        // before engine number, and both before the captcha.
        engine.setText("");
        tap(zj.findViewById(R.id.text_query));
        assertEquals("发动机编号不能为空", ShadowToast.getTextOfLatestToast());
        vin.setText("");
        tap(zj.findViewById(R.id.text_query));
        assertEquals("车架号不能为空", ShadowToast.getTextOfLatestToast());
        // Only the first car's query reached the backend; none of the three refused taps sent a
        // request.
        assertEquals(1, BACKEND.requestCount("violation/query"));

        // a wrong captcha is answered in the row, also when another row's query went out before the
        // answer came; the right one gives the counts
        vin.setText("LFV3A23C5E3012345");
        engine.setText("Z98765");
        // Picks a code that can never match: "1111" when the issued code is "0000", otherwise
        // "0000".
        code.setText(captcha.equals("0000") ? "1111" : "0000");
        // performClick starts both rows' queries back to back before any wait, so the
        // wrong-captcha answer for this row arrives after the other row's request has gone out.
        zj.findViewById(R.id.text_query).performClick();
        row(host, "粤B12345").findViewById(R.id.text_query).performClick();
        // Three requests: the first car's earlier query plus the two just sent.
        waitFor(() -> result(row(host, "浙A66666")).equals("验证码错误") && BACKEND.requestCount("violation/query") == 3);
        assertEquals("罚款 200 元 / 扣分 3 分 / 未处理 3 分", result(row(host, "粤B12345")));
        ((EditText) row(host, "浙A66666").findViewById(R.id.edit_code)).setText(captcha);
        tap(row(host, "浙A66666").findViewById(R.id.text_query));
        // With the issued code the query is accepted and the row switches to its three count
        // lines.
        waitFor(() -> result(row(host, "浙A66666")).startsWith("本地"));
        assertEquals("本地 1 条 / 异地 1 条 / 跨省 1 条", result(row(host, "浙A66666")));
        // The Zhejiang answer did not overwrite the other row's result.
        assertTrue(result(row(host, "粤B12345")).startsWith("罚款 200 元"));
    }
}
