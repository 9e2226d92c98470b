/*
 * Shared steps for the wallet tests: build screens, follow the last activity a screen started, and
 * tap with the main looper drained. The helpers also read text from views and list rows, and read
 * the balance straight from the server through the app's own Retrofit setup.
 */
package com.belsatec.user.ui.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belsatec.user.AppTest;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.net.InterApi;

import java.util.HashMap;

import org.junit.Assert;
import org.robolectric.Robolectric;

/** Screen helpers for the wallet and oil-card tests (seed user 1: balance 100.00). */
abstract class WalletScreens extends AppTest {
    static final String PHONE = "13800000001";

    static InterApi api() {
        // Uses the app's own Retrofit instance, so the test's reads go to the same server the
        // screens talk to.
        return BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class);
    }

    static String wallet() throws Exception {
        // Requests user info with no parameters and returns its wallet field as the server formats
        // it, for example "100.00".
        return api().getUserInfo(new HashMap<String, String>()).execute().body().getData().getWallet();
    }

    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Builds the activity the given one started last, with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Pops the start, so a second call sees the start after it; when nothing was started, the
        // intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks and lets ButterKnife's one-click-at-a-time guard reset. */
    static void tap(View v) {
        v.performClick();
        // Running queued main-thread work lets the click's effects land before the caller checks
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String rowText(RecyclerView list, int row, int id) {
        // A new holder is created and bound for the row, so this works without laying out the
        // list. The tile helpers that click a real row do need a layout pass.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(row));
        list.getAdapter().bindViewHolder(holder, row);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
