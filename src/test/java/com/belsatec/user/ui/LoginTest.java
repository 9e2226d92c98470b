/*
 * Drives the sign-in screen under Robolectric against the backend that AppTest exposes as BACKEND.
 * fill builds a fresh LoginActivity and enters the phone, the code and the agreement tick.
 * sendCode taps the send button and reads back the code the backend issued for PHONE, so no test
 * has to hardcode a code. The three tests cover a sign-in that stores the token and profile, a
 * wrong code answered with the backend's own message, and the local checks that stop a request
 * before anything is sent.
 */
package com.belsatec.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belsatec.user.AppConfigs;
import com.belsatec.user.AppTest;
import com.belsatec.user.R;
import com.belsatec.user.model.NetUserInfoModel;
import com.belsatec.user.ui.activitys.LoginActivity;
import com.belsatec.user.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {
    private static final String PHONE = "13800000001";

    /**
     * Each call builds and sets up a new activity, so one test method can make several independent
     * attempts without state carrying over between them.
     */
    private LoginActivity fill(String phone, String code, boolean agreed) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_u)).setText(phone);
        ((EditText) activity.findViewById(R.id.edit_p)).setText(code);
        ((CheckBox) activity.findViewById(R.id.cb_protocol)).setChecked(agreed);
        return activity;
    }

    private String sendCode(LoginActivity activity) {
        activity.findViewById(R.id.text_send_code).performClick();
        // The click only starts the request, so the issued code is read back only once the
        // condition given to waitFor holds.
        waitFor(() -> BACKEND.issuedCode(PHONE) != null);
        return BACKEND.issuedCode(PHONE);
    }

    @Test
    public void theIssuedCodeSignsInAndStoresTokenAndUser() {
        LoginActivity activity = fill(PHONE, "", true);
        String code = sendCode(activity);
        TextView send = activity.findViewById(R.id.text_send_code);
        // Once a code has gone out, the send button is expected to stay disabled.
        assertFalse(send.isEnabled());

        ((EditText) activity.findViewById(R.id.edit_p)).setText(code);
        // onLogin is called directly with a null view, so the handler is expected not to use its
        // argument.
        activity.onLogin(null);
        waitFor(activity::isFinishing);

        SpUtils sp = SpUtils.getmSpUtils(activity);
        // HEADER is checked to be non-empty first; otherwise the equality below could pass with
        // two empty strings.
        assertFalse(AppConfigs.HEADER.isEmpty());
        assertEquals(AppConfigs.HEADER, sp.getValuesByKey("u_token"));
        assertEquals("张三", ((NetUserInfoModel) sp.getObjectByInput("userInfo")).getNickname());
        assertEquals("张三", sp.getValuesByKey("u_name"));
    }

    @Test
    public void aWrongCodeIsRefusedWithTheBackendsMessage() {
        LoginActivity activity = fill(PHONE, "", true);
        String code = sendCode(activity);
        ((EditText) activity.findViewById(R.id.edit_p)).setText(code.equals("000000") ? "111111" : "000000");
        activity.onLogin(null);
        // Waiting on both conditions shows that exactly one login request reached the backend and
        // that its error text was the latest toast.
        waitFor(() -> BACKEND.requestCount("auth/login") == 1 && "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(SpUtils.getmSpUtils(activity).getObjectByInput("userInfo"));
    }

    @Test
    public void missingInputShowsItsMessageAndSendsNothing() {
        // Each attempt leaves out exactly one requirement (phone, then code, then the agreement),
        // so every toast belongs to a single check.
        fill("", "123456", true).onLogin(null);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        fill(PHONE, "", true).onLogin(null);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        fill(PHONE, "123456", false).onLogin(null);
        assertEquals("请同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        fill("", "", true).findViewById(R.id.text_send_code).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Summing both endpoints' counts shows that none of the four refused attempts reached the
        // backend.
        assertEquals(0, BACKEND.requestCount("auth/login") + BACKEND.requestCount("auth/sendCodeSMS"));
        assertNotNull(AppConfigs.HEADER);
        // With no sign-in, HEADER is expected to be an empty string rather than null.
        assertTrue(AppConfigs.HEADER.isEmpty());
    }
}
