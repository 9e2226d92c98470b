/*
 * Drives the profile screens end to end under Robolectric against the test backend, then reads the
 * result back through the app's own Retrofit API, so each check sees what the server stored and
 * not just what the screen shows. Each test signs in first and builds the activity with setup(),
 * so it is created, started and resumed before input is given. Input is set on the EditTexts
 * directly and views are clicked. Rejected input is checked two ways: by the toast text and by a
 * zero request count on the backend, which shows validation stopped the call before it was sent.
 */
package com.belsatec.user.ui;

import static com.belsatec.user.ui.InviteTest.click;
import static com.belsatec.user.ui.InviteTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.belsatec.user.AppTest;
import com.belsatec.user.R;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.NetUserInfoModel;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.ui.activitys.EditMobiActivity;
import com.belsatec.user.ui.activitys.EditUserInfoActivity;
import com.belsatec.user.utils.SpUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTest {
    /**
     * JUnit creates a fresh folder before each test and deletes it afterwards, so the avatar file
     * does not carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The signed-in user as the backend has it now. */
    static NetUserInfoModel backendUser() throws IOException {
        // execute() is a blocking Retrofit call, so the value returned is the server's state at
        // this moment; the empty map sends getUserInfo with no extra parameters.
        return BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .getUserInfo(new HashMap<>()).execute().body().getData();
    }

    /**
     * Sets the text without key events, so validation runs only when the screen's save or submit
     * action reads the field.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void avatarNicknameAndSignatureAreSaved() throws IOException {
        signIn("13800000001");
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        // The editor fills nickname and signature from the signed-in account during setup, before
        // anything is typed.
        assertEquals("张三", ((EditText) edit.findViewById(R.id.text_name)).getText().toString());
        assertEquals("hello", ((EditText) edit.findViewById(R.id.text_sign)).getText().toString());

        // avatar: the picker's image goes up as multipart
        File picture = folder.newFile("head.png");
        // A real 20x20 RGB PNG is written so the picked file decodes as an image when the app
        // reads it.
        ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "png", picture);
        click(edit, R.id.image_user_logo);
        // Tapping the avatar starts an activity for result; its request intent is answered with
        // RESULT_OK and the file's Uri, as a picker would answer.
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload is asynchronous; the stored u_head value turning into the local path marks
        // its completion, and only then is the backend's avatar URL checked.
        waitFor(() -> picture.getPath().equals(SpUtils.getmSpUtils(edit).getValuesByKey("u_head")));
        assertTrue(backendUser().getAvatar().startsWith(BACKEND.url() + "avatars/"));

        type(edit, R.id.text_name, "");
        click(edit, R.id.text_save);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // Zero requests to the nickname endpoint shows the empty name is refused before any
        // network call.
        assertEquals(0, BACKEND.requestCount("users/changeNickname"));

        type(edit, R.id.text_name, "李四");
        type(edit, R.id.text_sign, "开车去远方");
        click(edit, R.id.text_save);
        // Saving is asynchronous and closes the screen when done, so the backend is read only once
        // the activity is finishing.
        waitFor(edit::isFinishing);
        NetUserInfoModel user = backendUser();
        assertEquals("李四", user.getNickname());
        assertEquals("开车去远方", user.getSign());
    }

    @Test
    public void thePhoneChangesWithTheCodeSentToTheNewNumber() throws IOException {
        signIn("13800000001");
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        click(edit, R.id.text_setting_mobi);
        EditMobiActivity mobi = next(edit, EditMobiActivity.class);

        // onLogin is called directly with a null view, running the submit validation without a
        // click; each following step corrects one input and expects the next toast in turn:
        // missing phone, bad phone, missing code, short code.
        mobi.onLogin(null);
        assertEquals("请输入手机号!", ShadowToast.getTextOfLatestToast());
        // Ten digits are rejected as a phone number, both on submit and when asking for a code.
        type(mobi, R.id.edit_u, "2390000000");
        mobi.onLogin(null);
        assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());
        click(mobi, R.id.text_send_code);
        assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());
        type(mobi, R.id.edit_u, "13900000009");
        mobi.onLogin(null);
        assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());
        type(mobi, R.id.edit_p, "123");
        mobi.onLogin(null);
        // A three-digit code is refused because the screen requires at least four digits.
        assertEquals("登录验证码至少4位", ShadowToast.getTextOfLatestToast());
        // Summing both counts shows none of the rejected attempts reached either endpoint.
        assertEquals(0, BACKEND.requestCount("users/sendExcode") + BACKEND.requestCount("users/changeMobile"));

        click(mobi, R.id.text_send_code);
        // The backend records the code it issues for each number; waiting for it confirms the send
        // request went through.
        waitFor(() -> BACKEND.issuedCode("13900000009") != null);
        // After a successful send the send button stays disabled.
        assertFalse(mobi.findViewById(R.id.text_send_code).isEnabled());
        // The issued code is typed back, so the change succeeds only if the app asked for the code
        // on the new number.
        type(mobi, R.id.edit_p, BACKEND.issuedCode("13900000009"));
        mobi.onLogin(null);
        waitFor(mobi::isFinishing);
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000009", backendUser().getMobile());
    }

    @Test
    public void aNumberTakenByAnotherAccountIsRefused() {
        signIn("13800000001");
        EditMobiActivity mobi = Robolectric.buildActivity(EditMobiActivity.class).setup().get();
        type(mobi, R.id.edit_u, "13800000002");
        click(mobi, R.id.text_send_code);
        // The refusal comes back from the backend asynchronously, so the toast is awaited rather
        // than read at once; the button being enabled afterwards shows a failed send leaves it
        // usable.
        waitFor(() -> "该手机号已被注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(mobi.findViewById(R.id.text_send_code).isEnabled());
    }
}
