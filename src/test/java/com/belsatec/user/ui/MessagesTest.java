/*
 * Covers the notice list and its detail screen, the call-back request form reached from online
 * service, and the hotline confirm dialog. The helpers work like those in the other UI tests: open
 * starts the activity a recorded intent names after checking its class, next takes the latest
 * started intent, click taps a view by id and idles the main looper, and text reads a TextView by
 * id. Backend effects are checked through BACKEND's request counts and through
 * MessageRoutes.opinions, which returns what the backend stored.
 */
package com.belsatec.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belsatec.stub.backend.MessageRoutes;
import com.belsatec.user.AppTest;
import com.belsatec.user.R;
import com.belsatec.user.ui.activitys.LoginActivity;
import com.belsatec.user.ui.activitys.NotiInfoActivity;
import com.belsatec.user.ui.activitys.NotiListActivity;
import com.belsatec.user.ui.activitys.OnlineSystemActivity;
import com.belsatec.user.ui.activitys.SystemCallbackActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AppTest {
    private static final String PHONE = "13800000001";


    /** The activity the intent names, started as Android would. */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // A wrong navigation shows up here as a plain assertion failure rather than as an error
        // later on.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent next(Activity activity) {
        // The intent is removed from Robolectric's record, and null is returned when nothing was
        // started since the last call.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A click, then the looper runs, as ButterKnife's click guard needs before the next one. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aNoticeOpenedFromTheListShowsTitleTimeAndBody() {
        NotiListActivity list = Robolectric.buildActivity(NotiListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // getChildCount counts only attached row views, so the wait ends once both notices are
        // laid out.
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("关于用户协议更新的公告", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_noti_main)).getText().toString());
        assertEquals("新增门店上线", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_noti_main)).getText().toString());

        // Opens the second notice; the detail screen fills in later, so the test waits for its
        // title.
        rows.getChildAt(1).performClick();
        NotiInfoActivity info = open(NotiInfoActivity.class, next(list));
        waitFor(() -> text(info, R.id.tv_noti_main).length() > 0);
        assertEquals("新增门店上线", text(info, R.id.tv_noti_main));
        assertEquals("2024-05-10 15:30:00", text(info, R.id.tv_noti_time));
        // The body goes into the WebView through loadDataWithBaseURL; only the presence of a
        // phrase in that data is checked.
        assertTrue(shadowOf((WebView) info.findViewById(R.id.wv_webs_view)).getLastLoadDataWithBaseURL().data.contains("城西三家合作门店"));
    }

    @Test
    public void aCallBackRequestIsSentAfterSignInAndStored() {
        OnlineSystemActivity service = Robolectric.buildActivity(OnlineSystemActivity.class).setup().get();
        // Signed out, the call-back entry leads to sign-in; after signIn the same tap opens the
        // form.
        click(service, R.id.ll_call_back);
        open(LoginActivity.class, next(service));
        signIn(PHONE);

        click(service, R.id.ll_call_back);
        SystemCallbackActivity form = open(SystemCallbackActivity.class, next(service));
        // The form is prefilled with the signed-in user's nickname and phone.
        assertEquals("张三", text(form, R.id.text_name));
        assertEquals(PHONE, text(form, R.id.edit_phone));
        ((EditText) form.findViewById(R.id.ed_content)).setText("车辆保养预约，请回电");
        // onSumbit is called directly with a null view, under the name the activity uses.
        form.onSumbit(null);
        waitFor(form::isFinishing);

        assertEquals("提交成功，客服会尽快与您联系", ShadowToast.getTextOfLatestToast());
        // The first stored opinion must carry the typed content, the prefilled name and phone, and
        // the signed-in account's user_id "1".
        JsonObject saved = MessageRoutes.opinions(BACKEND).get(0).getAsJsonObject();
        assertEquals("车辆保养预约，请回电", saved.get("content").getAsString());
        assertEquals("张三", saved.get("name").getAsString());
        assertEquals(PHONE, saved.get("mobile").getAsString());
        assertEquals("1", saved.get("user_id").getAsString());
    }

    @Test
    public void eachEmptyFieldOfTheCallBackFormShowsItsMessageAndSendsNothing() {
        // Built without sign-in or extras, so the test fills all three fields itself.
        SystemCallbackActivity form = Robolectric.buildActivity(SystemCallbackActivity.class).setup().get();
        EditText content = form.findViewById(R.id.ed_content), name = form.findViewById(R.id.text_name),
                phone = form.findViewById(R.id.edit_phone);
        name.setText("李四");
        phone.setText("13900000000");
        // Content is missing first, then name, then phone, with the other two filled each time, so
        // each toast belongs to one field.
        form.onSumbit(null);
        assertEquals("总得说点什么吧!", ShadowToast.getTextOfLatestToast());
        content.setText("请回电");
        name.setText("");
        form.onSumbit(null);
        assertEquals("总得有个称呼吧!", ShadowToast.getTextOfLatestToast());
        name.setText("李四");
        phone.setText("");
        form.onSumbit(null);
        assertEquals("总得留个联系方式吧!", ShadowToast.getTextOfLatestToast());
        // None of the three refused submits reached home/saveOpinions.
        assertEquals(0, BACKEND.requestCount("home/saveOpinions"));
    }

    @Test
    public void theHotlineIsDialledOnlyAfterConfirming() {
        OnlineSystemActivity service = Robolectric.buildActivity(OnlineSystemActivity.class).setup().get();
        click(service, R.id.ll_call);
        // The tap only opens a confirm dialog, so no intent has been started yet.
        android.app.Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("是否拨打电话 400-0000-000", ((TextView) tip.findViewById(R.id.text_t)).getText().toString());
        assertNull(next(service));

        // Confirming starts ACTION_DIAL, which opens the dialler with the number filled in but
        // does not place the call.
        tip.findViewById(R.id.text_ok).performClick();
        Intent dial = next(service);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-0000-000", dial.getDataString());
    }
}
