/*
 * Robolectric tests of the start flow, with the iss_guide flag in SPUtils2 deciding the route. On
 * first run the splash hands off to the guide. The guide's start button opens the agreement web
 * view with iss_guide "1". Agreeing stores the flag and opens MainActivity. With the flag already
 * stored, the splash goes straight to MainActivity. Each next screen is built from the intent the
 * previous one started.
 */
package com.belsatec.user.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belsatec.user.AppTest;
import com.belsatec.user.R;
import com.belsatec.user.ui.activitys.GuideActivity;
import com.belsatec.user.ui.activitys.MainActivity;
import com.belsatec.user.ui.activitys.SplashActivity;
import com.belsatec.user.ui.activitys.WebViewActivity;
import com.belsatec.user.utils.SPUtils2;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    /**
     * Runs the main looper 2 seconds ahead so the splash's delayed hand-off fires, then returns
     * the intent it started.
     */
    private static Intent afterSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunGoesThroughGuideAndAgreementToMain() {
        Intent guide = afterSplash();
        // Nothing is stored on a fresh install, so the splash picks the guide.
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        // The guide is built from the splash's own intent, keeping any extras it carries.
        GuideActivity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        // Selecting page 2, the third page, sets up the start button before it is tapped.
        guideActivity.onPageSelected(2);
        guideActivity.findViewById(R.id.text_start).performClick();
        Intent agreement = shadowOf(guideActivity).getNextStartedActivity();
        // The agreement screen is told it comes from the guide through iss_guide "1".
        assertEquals("1", agreement.getStringExtra("iss_guide"));

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, agreement).setup().get();
        assertEquals("平台用户协议和隐私政策", ((TextView) web.findViewById(R.id.text_content_name)).getText().toString());
        // The web view loads exactly the url passed in the intent.
        assertEquals(agreement.getStringExtra("url"), shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        web.findViewById(R.id.base_sub).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        // Agreeing stores iss_guide, which is what later starts read.
        assertEquals("1", SPUtils2.getString(web, "iss_guide", ""));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity opens on its first tab.
        assertEquals(true, main.findViewById(R.id.main_tab0).isSelected());
    }

    @Test
    public void laterStartSkipsTheGuide() {
        // Storing the flag before the splash runs is what makes it skip the guide.
        SPUtils2.saveString(RuntimeEnvironment.getApplication(), "iss_guide", "1");
        assertEquals(MainActivity.class.getName(), afterSplash().getComponent().getClassName());
    }
}
