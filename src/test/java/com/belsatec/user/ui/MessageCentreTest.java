/*
 * Exercises the message centre (MsgListActivity) and the screens it opens: a system-notice list
 * that needs sign-in, an activity list open to everyone, and the service chat. open checks that a
 * recorded intent names the expected class, then starts that class the way Android would. next
 * takes the latest started intent from Robolectric's record, and click idles the main looper after
 * each tap. title reads a row's text from the RecyclerView's laid-out views. Unread counters are
 * seeded through SpUtils before the centre is built, and later asserts check how opening the list
 * changes them.
 */
package com.belsatec.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsatec.user.AppTest;
import com.belsatec.user.R;
import com.belsatec.user.ui.activitys.LoginActivity;
import com.belsatec.user.ui.activitys.MessageListActivity;
import com.belsatec.user.ui.activitys.MsgListActivity;
import com.belsatec.user.ui.activitys.OnlineSystemActivity;
import com.belsatec.user.ui.activitys.WebViewActivity;
import com.belsatec.user.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest extends AppTest {
    private static final String PHONE = "13800000001";


    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Checking the component first means a wrong navigation fails here with a plain assertion,
        // not later with a confusing error.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent next(Activity activity) {
        // Robolectric removes the intent it returns, so each call sees only activities started
        // since the previous call, and it returns null when none was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A click, then the looper runs, as ButterKnife's click guard needs before the next one. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(RecyclerView rows, int position, int id) {
        // findViewByPosition returns only rows the layout manager has laid out, so the position
        // must be on screen; an off-screen row gives a NullPointerException.
        return ((TextView) rows.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    @Test
    public void systemNoticesAskForSignInThenListNewestFirstAndOpenOrders() {
        SpUtils sp = SpUtils.getmSpUtils(RuntimeEnvironment.getApplication());
        // Seeds the overall and system unread counts before the centre is built, so its system
        // badge starts at 3.
        sp.put("main_code_total", "5");
        sp.put("main_code_system_total", "3");
        ActivityController<MsgListActivity> centre = Robolectric.buildActivity(MsgListActivity.class).setup();
        MsgListActivity msg = centre.get();
        RelativeLayout system = msg.findViewById(R.id.ll_system);
        // The third child of the system row is its unread badge.
        assertEquals("3", ((TextView) system.getChildAt(2)).getText().toString());

        // Signed out, the first tap only opens sign-in; after signIn the same tap opens the list
        // with index 0.
        click(system);
        open(LoginActivity.class, next(msg));
        signIn(PHONE);
        click(system);
        Intent intent = next(msg);
        assertEquals(0, intent.getIntExtra("index", -1));
        MessageListActivity list = open(MessageListActivity.class, intent);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Four notices are expected, newest first, so the platform upgrade notice comes before the
        // order notice.
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("系统通知", ((TextView) list.findViewById(R.id.text_content_name)).getText().toString());
        assertEquals("平台服务升级通知", title(rows, 0, R.id.item_title));
        assertEquals("订单状态通知", title(rows, 1, R.id.item_title));
        // Opening the system list lowers the overall count from 5 to 2, which is the seeded 3
        // system unread taken off.
        assertEquals("2", sp.getValuesByKey("main_code_total"));

        // an order row opens the orders screen on its tab (OrdersActivity comes with the orders work)
        click(rows.getLayoutManager().findViewByPosition(1));
        Intent orders = next(list);
        assertEquals("com.belsatec.user.ui.activitys.OrdersActivity", orders.getComponent().getClassName());
        // The order row passes tab index 1 to the orders screen; -1 would mean the extra is
        // missing.
        assertEquals(1, orders.getIntExtra("index", -1));

        // A pause and resume makes the centre show its counters again; the system badge is then
        // expected to be hidden.
        centre.pause().resume();
        assertEquals(View.GONE, system.getChildAt(2).getVisibility());
    }

    @Test
    public void activitiesOpenWithoutSignInAndALinkOpensTheWebPage() {
        MsgListActivity msg = Robolectric.buildActivity(MsgListActivity.class).setup().get();
        click(msg.findViewById(R.id.ll_activity));
        MessageListActivity list = open(MessageListActivity.class, next(msg));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Activities load without sign-in, and two rows are expected.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("夏日洗车节", title(rows, 0, R.id.item_title));

        click(rows.getLayoutManager().findViewByPosition(0));
        Intent web = next(list);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The first activity's link is handed to the web screen as its url extra.
        assertEquals("http://static.app.example/activity/summer.html", web.getStringExtra("url"));
        click(rows.getLayoutManager().findViewByPosition(1));
        // Tapping the second activity is expected to start nothing, so next returns null.
        assertNull(next(list));
    }

    @Test
    public void theServiceChatAnswersAChosenQuestionAndCallsTheHotline() {
        MsgListActivity msg = Robolectric.buildActivity(MsgListActivity.class).setup().get();
        click(msg.findViewById(R.id.ll_call));
        // The call row opens the online service screen.
        open(OnlineSystemActivity.class, next(msg));

        // The chat uses the same MessageListActivity, started here with index 1 instead of the
        // system list's 0.
        MessageListActivity chat = Robolectric.buildActivity(MessageListActivity.class,
                new Intent().putExtra("index", 1)).setup().get();
        RecyclerView rows = chat.findViewById(R.id.recycler_view);
        // The first chat row holds its own nested RecyclerView of questions; the second question
        // in it is tapped.
        RecyclerView menu = rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.recycler_view);
        click(menu.getLayoutManager().findViewByPosition(1).findViewById(R.id.item_text_name));
        // Choosing a question appends the question and its answer, so the list grows from 1 row to
        // 3.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("如何退款", title(rows, 1, R.id.item_title));
        assertEquals("对应订单发起退款即可，2个工作日之内到账", title(rows, 2, R.id.item_title));

        click(chat.findViewById(R.id.text_call));
        // The hotline button starts an intent whose data is a tel: URI.
        assertEquals("tel:400-000-0000", next(chat).getDataString());
    }
}
