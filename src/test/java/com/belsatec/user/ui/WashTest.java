package com.belsatec.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belsatec.user.AppTest;
import com.belsatec.user.R;
import com.belsatec.user.ui.activitys.LoginActivity;
import com.belsatec.user.ui.activitys.VipsInfoActivity;
import com.belsatec.user.ui.activitys.YuesAreaActivity;
import com.belsatec.user.ui.activitys.YuesInfoActivity;
import com.belsatec.user.ui.activitys.YuesListActivity;
import com.belsatec.user.ui.activitys.YuesYousActivity;
import com.belsatec.user.ui.dialogs.OpenTimeDialog;
import com.belsatec.user.ui.dialogs.TipDialog;
import com.belsatec.user.ui.dialogs.YuesYousDialog;
import com.belsatec.user.utils.SPUtils2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WashTest extends AppTest {
    private static final String PHONE = "13800000001";

    private static void signIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_u)).setText(PHONE);
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        login.findViewById(R.id.text_send_code).performClick();
        waitFor(() -> BACKEND.issuedCode(PHONE) != null);
        ((EditText) login.findViewById(R.id.edit_p)).setText(BACKEND.issuedCode(PHONE));
        login.onLogin(null);
        waitFor(login::isFinishing);
    }

    /** The views with this id under root whose row shows the text. */
    private static List<View> rows(View root, int id, String text) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id && (text == null || shows(root, text))) out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(rows(((ViewGroup) root).getChildAt(i), id, text));
        return out;
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static View list(Activity a) {
        return a.findViewById(R.id.lv_list_view);
    }

    private static YuesInfoActivity openWash() {
        SPUtils2.saveBoolean(RuntimeEnvironment.getApplication(), "is_show", true);
        YuesInfoActivity info = Robolectric.buildActivity(YuesInfoActivity.class).setup().get();
        waitFor(() -> BACKEND.requestCount("appointment/getVip") == 1 && !rows(list(info), R.id.ll_root_view, "洗车月卡").isEmpty());
        return info;
    }

    /** Picks the village on YuesAreaActivity, as the app opens it from the wash screen. */
    private static void pickVillage(YuesInfoActivity info, String name) {
        info.findViewById(R.id.tv_yues_area).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        YuesAreaActivity area = Robolectric.buildActivity(YuesAreaActivity.class, pick).setup().get();
        waitFor(() -> !rows(list(area), R.id.ll_root_view, name).isEmpty());
        rows(list(area), R.id.ll_root_view, name).get(0).performClick();
        assertTrue(area.isFinishing());
        int before = BACKEND.requestCount("appointment/getTimeByVillage");
        shadowOf(info).receiveResult(pick, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        waitFor(() -> BACKEND.requestCount("appointment/getTimeByVillage") == before + 1);
    }

    @Test
    public void bookAWashAndFindItInMyBookings() {
        signIn();
        YuesInfoActivity info = openWash();
        pickVillage(info, "锦园新村");
        assertEquals("锦园新村", ((TextView) info.findViewById(R.id.tv_yues_area)).getText().toString());

        info.findViewById(R.id.tv_yues_time).performClick();
        Dialog time = ShadowDialog.getLatestDialog();
        assertTrue(time instanceof OpenTimeDialog);
        String day = info.mTimeBean.getDate().get(0).split(" ")[0];
        time.findViewById(R.id.tv_open_done).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();

        Intent mine = shadowOf(info).getNextStartedActivity();
        assertEquals(YuesListActivity.class.getName(), mine.getComponent().getClassName());
        YuesListActivity bookings = Robolectric.buildActivity(YuesListActivity.class, mine).setup().get();
        waitFor(() -> !rows(list(bookings), R.id.ll_root_view, day + " 10:00-11:00").isEmpty());
        assertTrue(shows(rows(list(bookings), R.id.ll_root_view, day + " 10:00-11:00").get(0), "锦园新村"));

        // the slot is taken: that day is no longer offered
        pickVillage(info, "锦园新村");
        assertTrue(!info.mTimeBean.getDate().get(0).startsWith(day));
    }

    @Test
    public void aTimeNeedsAVillageWithFreeSlots() {
        signIn();
        YuesInfoActivity info = openWash();
        info.findViewById(R.id.tv_yues_time).performClick();
        assertEquals("请选择所在的小区", ShadowToast.getTextOfLatestToast());
        assertEquals(0, BACKEND.requestCount("appointment/getTimeByVillage"));

        pickVillage(info, "枫林苑");
        info.findViewById(R.id.tv_yues_time).performClick();
        assertEquals("时间列表为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, BACKEND.requestCount("appointment/creatAppointment"));
    }

    @Test
    public void aMemberCardRowOpensItsDetail() {
        signIn();
        YuesInfoActivity info = openWash();
        rows(list(info), R.id.ll_root_view, "洗车季卡").get(0).performClick();
        Intent detail = shadowOf(info).getNextStartedActivity();
        assertEquals(VipsInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("item_id"));
        assertEquals("1", detail.getStringExtra("status"));
    }

    @Test
    public void claimOneCouponThenAll() {
        signIn();
        YuesInfoActivity info = Robolectric.buildActivity(YuesInfoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue(intro instanceof YuesYousDialog);
        intro.findViewById(R.id.tv_yues_done).performClick();
        Intent yous = shadowOf(info).getNextStartedActivity();
        assertEquals(YuesYousActivity.class.getName(), yous.getComponent().getClassName());

        YuesYousActivity coupons = Robolectric.buildActivity(YuesYousActivity.class, yous).setup().get();
        waitFor(() -> rows(list(coupons), R.id.tv_yous_done, "领取").size() == 3);
        View row = rows(list(coupons), R.id.ll_root_view, "精洗立减券").get(0);
        rows(row, R.id.tv_yous_done, null).get(0).performClick();
        waitFor(() -> BACKEND.requestCount("appointment/freeCouponList") == 2 && rows(list(coupons), R.id.tv_yous_done, "领取").size() == 2);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        // a claimed one is not claimed again
        row = rows(list(coupons), R.id.ll_root_view, "精洗立减券").get(0);
        rows(row, R.id.tv_yous_done, "已领取").get(0).performClick();
        assertEquals("已领取", ShadowToast.getTextOfLatestToast());
        assertEquals(1, BACKEND.requestCount("appointment/receiveCoupon"));

        View all = rows(coupons.getWindow().getDecorView(), R.id.tv_yous_done, "一键领取").get(0);
        all.performClick();
        waitFor(() -> BACKEND.requestCount("appointment/freeCouponList") == 3 && rows(list(coupons), R.id.tv_yous_done, "已领取").size() == 3);
        all.performClick();
        waitFor(() -> BACKEND.requestCount("appointment/receiveCoupon") == 3);
        assertEquals("已领取", ShadowToast.getTextOfLatestToast());
    }
}
