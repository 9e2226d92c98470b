/*
 * Rates orders through two screens. On CommentActivity, rating an order that waits for one
 * finishes the screen, and the order reads back as done. For an order already rated, the server's
 * refusal is toasted and the screen stays open. EvaluateActivity is driven by calling onSummit
 * directly. Its checks run in order (grade, then a tag, then text), and no evaluate/add request is
 * sent until all three pass. It then shows a thank-you TipDialog, and the order reads back as
 * rated.
 */
package com.belsatec.user.ui.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.ui.activitys.CommentActivity;
import com.belsatec.user.ui.activitys.EvaluateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RateOrderTest extends OrderTest {

    @Test
    public void aCommentRatesTheOrderAndFinishesIt() throws Exception {
        signIn(PHONE);
        // order 1004 waits for its rating; the order screens pass its clean-order id
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("order_id", "304");
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        // A rating option is picked before the comment is typed.
        activity.findViewById(R.id.rl_poor).performClick();
        waitFor(() -> true); // ButterKnife takes one click per frame
        ((EditText) activity.findViewById(R.id.et_comment)).setText("等了很久");
        activity.findViewById(R.id.tv_submit).performClick();
        // The screen finishing is the sign that the rating was accepted.
        waitFor(activity::isFinishing);

        // State 3 together with its description shows the order has moved past waiting for a
        // rating.
        assertEquals(3, order("1004").getState());
        assertEquals("已完成", order("1004").getService_state_fm().getState_desc());
    }

    @Test
    public void anOrderNotWaitingForARatingIsRefused() throws Exception {
        signIn(PHONE);
        // order 1005 is rated already
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("order_id", "305");
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        // The submit reaches the server, which refuses it. The refusal arrives as a toast.
        activity.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "订单不能评价".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void evaluatingChecksGradeTagsAndTextThenRates() throws Exception {
        signIn(PHONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class)
                .putExtra("orderId", "1004").putExtra("masterId", "9");
        EvaluateActivity activity = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
        RecyclerView tags = activity.findViewById(R.id.recycler_view);
        // The six service tags are loaded before any check is made.
        waitFor(() -> tags.getAdapter().getItemCount() == 6);

        // onSummit is called with a null view, which works because the handler does not read its
        // argument.
        activity.onSummit(null);
        assertEquals("至少评点分吧！", ShadowToast.getTextOfLatestToast());
        // the fourth star gives a grade of 4
        LinearLayout stars = activity.findViewById(R.id.master_button).findViewById(R.id.ll_root);
        // Child index 3 is the fourth star, which gives the grade of 4.
        stars.getChildAt(3).performClick();
        activity.onSummit(null);
        assertEquals("选择某个服务类型吧", ShadowToast.getTextOfLatestToast());
        // Measuring and laying out creates the tag child views. Child 1 is the second tag.
        tags.measure(0, 0);
        tags.layout(0, 0, 1000, 1000);
        TextView tag = tags.getChildAt(1).findViewById(R.id.text_name);
        assertEquals("技术专业", tag.getText().toString());
        tag.performClick();
        activity.onSummit(null);
        assertEquals("总得说点啥!", ShadowToast.getTextOfLatestToast());
        // None of the three failed checks sent a request.
        assertEquals(0, BACKEND.requestCount("evaluate/add"));

        ((EditText) activity.findViewById(R.id.edit_input)).setText("技师很细心");
        activity.onSummit(null);
        // Once all checks pass, success is shown as a TipDialog rather than a toast.
        waitFor(OrderTest::tipShown);
        assertEquals("感谢您的评论，期待再次下单",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_t)).getText().toString());
        assertEquals(3, order("1004").getState());
        confirmTip();
        // Confirming the thank-you tip finishes the screen.
        assertTrue(activity.isFinishing());
    }
}
