/*
 * Checks that GlideApp.with returns a manager for both an activity and an application context; the
 * cast to GlideRequests succeeds only when the generated module supplies the factory.
 */
package com.belsatec.user.base;

import static org.junit.Assert.assertNotNull;

import android.support.v4.app.FragmentActivity;

import com.belsatec.user.AppTest;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlideTest extends AppTest {

    @After
    public void tearDownGlide() {
        // Glide.tearDown clears the Glide singleton, so the next test builds it again.
        Glide.tearDown();
    }

    /** GlideApp casts Glide's manager to GlideRequests: only the generated module makes it one. */
    @Test
    public void glideAppGivesTheAppsRequests() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        assertNotNull(GlideApp.with(activity));
        assertNotNull(GlideApp.with(activity.getApplicationContext()));
    }
}
