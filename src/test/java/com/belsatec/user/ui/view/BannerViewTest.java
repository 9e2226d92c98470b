/*
 * Checks that the banner reports a tap with the index of the image on screen, and that auto-play
 * steps forward and wraps to the first image after the last. The test drives time by advancing the
 * main looper's clock. Before each tap, shownPage finds the visible page, so the tap lands on what
 * a user would see.
 */
package com.belsatec.user.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.belsatec.user.AppTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerViewTest extends AppTest {

    /** The page the banner shows: the one at the pager's scroll offset. */
    private static View shownPage(BannerView banner) {
        // The banner's first child is taken to be its pager.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        pager.computeScroll(); // what the next frame's draw does: finish the page scroll
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A page is on screen when its left edge equals the pager's horizontal scroll. For
            // example, with pages of width w, the second page sits at left w and is shown once
            // scrollX is w.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void tapReportsShownImageAndAutoPlayAdvances() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerView2 banner = new BannerView2(activity, null);
        activity.setContentView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        List<Integer> taps = new ArrayList<>();
        banner.listener(taps::add);

        // The banner gets three images and starts at index 1, so the first tap should report 1.
        banner.initData(Arrays.asList("http://127.0.0.1:9/a.png", "http://127.0.0.1:9/b.png",
                "http://127.0.0.1:9/c.png"), 1).setBottomMargin(5).isAutoPlay();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, banner.getPosition());
        shownPage(banner).performClick();

        // Four seconds of looper time let auto-play take one step, from 1 to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(2, banner.getPosition());
        shownPage(banner).performClick();
        // After the last image it starts over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, banner.getPosition());
        // Only the two taps are recorded; the auto-play steps add nothing to the list.
        assertEquals(Arrays.asList(1, 2), taps);
    }
}
