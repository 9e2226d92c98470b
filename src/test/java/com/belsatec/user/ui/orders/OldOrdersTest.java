/*
 * Walks the tabs of OrdersActivity, each a fragment holding a ListView. The unpaid tab cancels
 * both unpaid orders through the confirm TipDialog. The to-rate tab opens CommentActivity with the
 * order's id, and the in-service tab opens a dialog listing progress steps. row and nextStarted
 * come from PayTest.
 */
package com.belsatec.user.ui.orders;

import static com.belsatec.user.ui.orders.PayTest.nextStarted;
import static com.belsatec.user.ui.orders.PayTest.row;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.ui.activitys.CommentActivity;
import com.belsatec.user.ui.activitys.OrdersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OldOrdersTest extends OrderTest {

    /**
     * Fragments are taken by index from the fragment manager. The index matches the pager page
     * only while the fragments were added in page order.
     */
    private static ListView tab(OrdersActivity activity, int index) {
        return activity.getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void theOlderOrderScreensListCancelShowProgressAndRate() throws Exception {
        signIn(PHONE);
        OrdersActivity activity = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        ListView unpaid = tab(activity, 0);
        waitFor(() -> unpaid.getChildCount() == 2);
        // The row is found by its title text. Its cancel button opens a TipDialog, which
        // confirmTip accepts.
        row(unpaid, R.id.text_main, "精致洗车").findViewById(R.id.text_cancel).performClick();
        confirmTip();
        // Each cancel sends one releaseOrder request and removes one row. The order then reads
        // back from the API with state 4.
        waitFor(() -> BACKEND.requestCount("order/releaseOrder") == 1 && unpaid.getChildCount() == 1);
        assertEquals(4, order("1001").getState());
        // cancelling the last unpaid one empties the tab
        unpaid.getChildAt(0).findViewById(R.id.text_cancel).performClick();
        confirmTip();
        waitFor(() -> BACKEND.requestCount("order/releaseOrder") == 2 && unpaid.getChildCount() == 0);

        ((ViewPager) activity.findViewById(R.id.viewpager_view)).setCurrentItem(2);
        ListView toRate = tab(activity, 2);
        waitFor(() -> toRate.getChildCount() == 1);
        TextView comment = toRate.getChildAt(0).findViewById(R.id.tv_comment);
        assertEquals("去评价", comment.getText().toString());
        comment.performClick();
        Intent rate = nextStarted();
        assertEquals(CommentActivity.class.getName(), rate.getComponent().getClassName());
        // The extra carries the id the rating screen uses, which differs from the order number.
        assertEquals("304", rate.getStringExtra("order_id"));

        // the progress of the order in service, newest step last
        ListView serving = tab(activity, 1);
        waitFor(() -> serving.getChildCount() == 1);
        serving.getChildAt(0).findViewById(R.id.text_z).performClick();
        // The progress dialog lists its steps in a RecyclerView, here holding one item.
        RecyclerView steps = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        assertEquals(1, steps.getAdapter().getItemCount());
    }
}
