/*
 * Drives the wash booking screen under Robolectric. openWash sets the is_show preference, builds
 * YuesInfoActivity and waits for its member-card list. pickVillage replays the village picker
 * round trip: it takes the recorded start-for-result intent, builds YuesAreaActivity from it, taps
 * a village and hands the picker's result back. The tests book a slot and find it in the bookings
 * list, check that a time cannot be picked without a village that has free slots, open a card's
 * detail and see the first-visit coupon dialog.
 */
package com.belsatec.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.YuesTimeBean;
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
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The booking screen, YuesInfoActivity (opened from home, so started here by intent). */
@RunWith(RobolectricTestRunner.class)
public class WashBookingTest extends WashScreens {

    /**
     * is_show is stored before the activity is built, so the screen has it from setup on.
     * theFirstVisitOffersTheFreeCoupons skips this step, and it is the test that expects the
     * coupon dialog.
     */
    private static YuesInfoActivity openWash() {
        SPUtils2.saveBoolean(RuntimeEnvironment.getApplication(), "is_show", true);
        YuesInfoActivity info = Robolectric.buildActivity(YuesInfoActivity.class).setup().get();
        // The screen counts as loaded once some ll_root_view row in its list shows the card title.
        // aMemberCardRowOpensItsDetail taps that row.
        waitFor(() -> !rows(list(info), R.id.ll_root_view, "洗车月卡").isEmpty());
        return info;
    }

    /** Picks the village on YuesAreaActivity, as the app opens it from the wash screen. */
    private static void pickVillage(YuesInfoActivity info, String name, BooleanSupplier answered) {
        // Robolectric does not launch the picker. The tap only records a start-for-result intent,
        // which the next line takes back.
        tap(info.findViewById(R.id.tv_yues_area));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        // Building the picker from that very intent gives it every extra the wash screen put in.
        YuesAreaActivity area = Robolectric.buildActivity(YuesAreaActivity.class, pick).setup().get();
        waitFor(() -> !rows(list(area), R.id.ll_root_view, name).isEmpty());
        tap(rows(list(area), R.id.ll_root_view, name).get(0));
        // Picking a village must finish the picker. Otherwise no result code or data would be set
        // to return.
        assertTrue(area.isFinishing());
        // receiveResult delivers the picker's result code and intent to the wash screen as if the
        // system had returned from it. The same pick intent identifies the request.
        shadowOf(info).receiveResult(pick, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        // answered is the caller's sign that the screen has reacted, such as a loaded time bean or
        // a toast.
        waitFor(answered);
    }

    @Test
    public void bookAWashAndFindItInMyBookings() {
        signIn(PHONE);
        YuesInfoActivity info = openWash();
        // A non-null mTimeBean means the village's bookable times have arrived.
        pickVillage(info, "锦园新村", () -> info.mTimeBean != null);
        assertEquals("锦园新村", ((TextView) info.findViewById(R.id.tv_yues_area)).getText().toString());

        tap(info.findViewById(R.id.tv_yues_time));
        Dialog time = ShadowDialog.getLatestDialog();
        assertTrue(time instanceof OpenTimeDialog);
        // Each date entry is a date and an hour range separated by a space, so split(" ")[0] keeps
        // the date. For example, an entry "D 10:00-11:00" gives "D".
        String day = info.mTimeBean.getDate().get(0).split(" ")[0];
        // Confirming the time dialog books the offered slot. The booking is answered with a
        // TipDialog.
        tap(time.findViewById(R.id.tv_open_done));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);
        // The tip's ok button starts YuesListActivity, which is read back as the next started
        // activity.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_ok));

        Intent mine = shadowOf(info).getNextStartedActivity();
        assertEquals(YuesListActivity.class.getName(), mine.getComponent().getClassName());
        YuesListActivity bookings = Robolectric.buildActivity(YuesListActivity.class, mine).setup().get();
        // Booking rows show the date, a space and the hour range. The day taken above plus
        // 10:00-11:00 is therefore the slot just booked.
        waitFor(() -> !rows(list(bookings), R.id.ll_root_view, day + " 10:00-11:00").isEmpty());
        assertTrue(shows(rows(list(bookings), R.id.ll_root_view, day + " 10:00-11:00").get(0), "锦园新村"));

        // the slot is taken: that day is no longer offered
        YuesTimeBean before = info.mTimeBean;
        // The condition compares references, so it holds only after the reload has replaced the
        // earlier bean with a new one.
        pickVillage(info, "锦园新村", () -> info.mTimeBean != before);
        assertFalse(info.mTimeBean.getDate().get(0).startsWith(day));
    }

    @Test
    public void aTimeNeedsAVillageWithFreeSlots() {
        signIn(PHONE);
        YuesInfoActivity info = openWash();
        // With no village chosen, tapping the time field only toasts. No request for times is
        // sent.
        tap(info.findViewById(R.id.tv_yues_time));
        assertEquals("请选择所在的小区", ShadowToast.getTextOfLatestToast());
        assertEquals(0, BACKEND.requestCount("appointment/getTimeByVillage"));

        // This village has no free times, which the screen reports as a toast instead of a list.
        pickVillage(info, "枫林苑", () -> "该小区暂无可预约时间".equals(ShadowToast.getTextOfLatestToast()));
        tap(info.findViewById(R.id.tv_yues_time));
        // The time tap then finds an empty list and only toasts, so no booking request is ever
        // made.
        assertEquals("时间列表为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, BACKEND.requestCount("appointment/creatAppointment"));
    }

    @Test
    public void aMemberCardRowOpensItsDetail() {
        signIn(PHONE);
        YuesInfoActivity info = openWash();
        // Tapping the card row starts VipsInfoActivity with the row's item id and status as string
        // extras.
        tap(rows(list(info), R.id.ll_root_view, "洗车月卡").get(0));
        Intent detail = shadowOf(info).getNextStartedActivity();
        assertEquals(VipsInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("item_id"));
        assertEquals("1", detail.getStringExtra("status"));
    }

    @Test
    public void theFirstVisitOffersTheFreeCoupons() {
        // Built without signIn and without the is_show flag.
        YuesInfoActivity info = Robolectric.buildActivity(YuesInfoActivity.class).setup().get();
        // Idling the main looper for two seconds runs every post that falls due by then, and the
        // coupon dialog is one of them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue(intro instanceof YuesYousDialog);
        // The dialog's done button leads to the coupon screen.
        tap(intro.findViewById(R.id.tv_yues_done));
        assertEquals(YuesYousActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }
}
