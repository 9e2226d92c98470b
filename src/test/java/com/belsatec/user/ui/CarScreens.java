package com.belsatec.user.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsatec.user.AppTest;
import com.belsatec.user.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Navigation and view-finding helpers for the car screens' tests. */
abstract class CarScreens extends AppTest {
    /**
     * CarsTest and FinePayTest sign in with this number through this class.
     */
    static final String PHONE = "13800000001";

    /** The car lists cache the last list the backend gave (SpUtils outlives a test). */
    @Before
    public void forgetCachedCars() {
        // FinePayTest waits for city_list_data_car to be set again, so a value left by an earlier
        // test would end that wait before this test's load.
        SpUtils.getmSpUtils(RuntimeEnvironment.getApplication()).remove("mine_car_list");
        SpUtils.getmSpUtils(RuntimeEnvironment.getApplication()).remove("city_list_data_car");
    }

    /** Clicks and lets ButterKnife's one-click-at-a-time guard reset. */
    static void tap(View v) {
        v.performClick();
        // Also runs whatever the click posted, so the next assertion sees its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that `from` started last, opened with the intent it was started with. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // This takes the intent off the queue. A second call for the same start gets the next one
        // or null, and null fails on getComponent().
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs the screen up to resumed and visible, so its views exist when it is
        // returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result `child` finished with to `parent`, which started it. */
    static void back(Activity child, Activity parent) {
        // Robolectric matches the child's intent to parent's startActivityForResult call to find
        // the request code. A child built from another intent gets no match.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views with this id under root whose subtree shows the text (any text when null). */
    static List<View> rows(View root, int id, String text) {
        List<View> out = new ArrayList<>();
        // The search goes on below a match, so nested views with the same id are all returned, in
        // depth-first order.
        if (root.getId() == id && (text == null || shows(root, text))) out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(rows(((ViewGroup) root).getChildAt(i), id, text));
        return out;
    }

    static List<View> rows(Activity a, int id, String text) {
        return rows(a.getWindow().getDecorView(), id, text);
    }

    static boolean shows(View v, String text) {
        // The whole text must be equal. A view showing "粤B88888" does not match "B88888".
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    static String text(Activity a, int id) {
        // Fails with a cast or null error when the id is not a TextView on this screen.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
