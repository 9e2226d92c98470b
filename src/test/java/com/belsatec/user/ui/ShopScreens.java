package com.belsatec.user.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsatec.user.AppTest;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.net.InterApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** View helpers for the shop screens' tests. */
abstract class ShopScreens extends AppTest {

    /** Adds the signed-in user's car: a Volkswagen Lavida sedan (model 501). */
    static void addCar() throws Exception {
        // Added through the API, not the UI. A session is required, so signIn must run first.
        HashMap<String, String> car = new HashMap<>();
        car.put("car_number", "粤B12345");
        car.put("models_id", "501");
        // body() is null on an HTTP error, which makes this throw rather than fail the assertion.
        assertEquals(200, BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).addCar(car).execute().body().getCode());
    }

    /** Texts of the shown TextViews with this id under root, in layout order. */
    static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        // Only shown views count. Results are in depth-first order, parent before children.
        if (root.getId() == id && root instanceof TextView && root.isShown()) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return texts;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the shown TextView with this id and text through its nearest clickable view; false if none. */
    static boolean clickText(View root, int id, String text) {
        // Matches the whole text exactly. View.NO_ID matches views without an id, such as tab
        // titles.
        if (root.getId() == id && root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            View view = root;
            // Climbs to the first ancestor with a click listener; some ancestor must have one.
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            click(view);
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), id, text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps a view and lets the main looper run, as ButterKnife's clicks need between taps. */
    static void click(View view) {
        view.performClick();
        // Each tap is followed by draining the main looper, so debounced clicks re-arm and posted
        // UI updates land.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
