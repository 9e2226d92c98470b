/*
 * Opens the signed-in user's check-photo list and waits for its three nested RecyclerViews to
 * fill. It then taps the third detail photo and checks that PicsInfoActivity gets all three detail
 * image URLs in order and starts its banner on the tapped photo.
 */
package com.belsatec.user.ui.orders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belsatec.user.R;
import com.belsatec.user.ui.activitys.PicsInfoActivity;
import com.belsatec.user.ui.activitys.PicsListActivity;
import com.belsatec.user.ui.view.BannerView2;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckPhotosTest extends OrderTest {

    @Test
    public void thePhotosOfTheLatestCheckOpenFullScreen() throws Exception {
        signIn(PHONE);
        PicsListActivity list = Robolectric.buildActivity(PicsListActivity.class).setup().get();
        RecyclerView outside = list.findViewById(R.id.recycler_view0);
        RecyclerView inner = list.findViewById(R.id.recycler_view1);
        RecyclerView detail = list.findViewById(R.id.recycler_view2);
        // Only the detail list is waited on. The item counts of the other two lists are read once
        // it has filled.
        waitFor(() -> detail.getAdapter().getItemCount() > 0);
        assertEquals(2, outside.getAdapter().getItemCount());
        assertEquals(1, inner.getAdapter().getItemCount());
        assertEquals(3, detail.getAdapter().getItemCount());

        // Robolectric runs no layout pass on its own, so the RecyclerView has no child views to
        // click until it is measured and laid out. 900 by 300 is enough room for all three items.
        detail.measure(0, 0);
        detail.layout(0, 0, 900, 300);
        // Child index 2 is the third photo, which is why the banner is expected at position 2.
        detail.getChildAt(2).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PicsInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList("https://img.example.com/check/1004_detail_1.jpg",
                "https://img.example.com/check/1004_detail_2.jpg", "https://img.example.com/check/1004_detail_3.jpg"),
                next.getStringArrayListExtra("data"));

        // An always-true waitFor is used to let queued main-thread work run before the banner
        // position is read.
        PicsInfoActivity info = Robolectric.buildActivity(PicsInfoActivity.class, next).setup().get();
        waitFor(() -> true);
        assertEquals(2, ((BannerView2) info.findViewById(R.id.bv_pics_list)).getPosition());
    }
}
