/*
 * Robolectric tests that drive the settings screen, and the screens and dialogs it reaches,
 * against the BACKEND the base test provides; that backend counts requests by path. Each test
 * builds its activities fresh, mostly through open(). It taps with InviteTest's click and checks
 * the next started screen with InviteTest's next. Work that finishes asynchronously (logout, the
 * cache size, the update check) is awaited with waitFor polling rather than asserted at once.
 * Persisted state (stored user, token, push choice, download id) is read back through SpUtils or
 * by building a second screen.
 */
package com.belsatec.user.ui;

import static com.belsatec.user.ui.InviteTest.click;
import static com.belsatec.user.ui.InviteTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatec.user.AppTest;
import com.belsatec.user.R;
import com.belsatec.user.ui.activitys.AboutMineActivity;
import com.belsatec.user.ui.activitys.EditPayPWDActivity;
import com.belsatec.user.ui.activitys.EditUserInfoActivity;
import com.belsatec.user.ui.activitys.MainActivity;
import com.belsatec.user.ui.activitys.SettingPayPwdActivity;
import com.belsatec.user.ui.activitys.SettingsActivity;
import com.belsatec.user.ui.activitys.UnBindAccountActivity;
import com.belsatec.user.ui.activitys.WebViewActivity;
import com.belsatec.user.ui.dialogs.ShowDownApkDialog;
import com.belsatec.user.ui.dialogs.UpdateDialog;
import com.belsatec.user.ui.dialogs.VersionDialog;
import com.belsatec.user.utils.SpUtils;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

    /**
     * setup() runs the activity through create, start and resume, so views are bound and load work
     * has begun; each call gives a new instance, which the push test uses to see what was
     * persisted.
     */
    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void signingOutEndsTheSessionAndGoesBackToTheMainScreen() {
        // Signs in first so there is a stored user and token for the exit tap to clear.
        signIn("13800000001");
        SettingsActivity settings = open();
        click(settings, R.id.text_info);
        // Opening the user-info editor before exiting checks that the entry is reachable while
        // signed in.
        next(settings, EditUserInfoActivity.class);

        // Exit is tapped on the settings screen itself; the info screen started above is not
        // finished first.
        click(settings, R.id.text_exit);
        // Signing out sends the user to MainActivity rather than just closing settings.
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        SpUtils sp = SpUtils.getmSpUtils(settings);
        // Both the stored user object and the token must be gone, not just one of them.
        assertNull(sp.getObjectByInput("userInfo"));
        assertTrue(sp.getValuesByKey("u_token").isEmpty());
        // The logout call runs in the background, so this polls until the backend has counted
        // exactly one request.
        waitFor(() -> BACKEND.requestCount("auth/logout") == 1);
        assertFalse(settings.isLoginBase());
    }

    @Test
    public void theImageCacheIsMeasuredAndCleared() throws IOException {
        Glide.tearDown();   // Glide is JVM-wide: let it start over on this test's cache folder
        // The folder is the disk cache under the app's cache dir, which Glide reopens after the
        // teardown above.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        // 1536 bytes is 1.5 × 1024, which the screen formats as "1.50KB".
        Files.write(new File(cache, "picture.0").toPath(), new byte[1536]);
        SettingsActivity settings = open();
        // The size label is the second child of the cache row; the first is its caption.
        TextView size = (TextView) settings.<LinearLayout>findViewById(R.id.text_setting_cache).getChildAt(1);
        // Measuring runs asynchronously, so the label is polled until it shows the file's size.
        waitFor(() -> "1.50KB".equals(size.getText().toString()));
        click(settings, R.id.text_setting_cache);
        // After the tap clears the cache, the same label reads "0.0Byte".
        waitFor(() -> "0.0Byte".equals(size.getText().toString()));
    }

    @Test
    public void pushIsSwitchedOffAndOn() {
        SettingsActivity settings = open();
        CheckBox push = settings.findViewById(R.id.jp_layout_msg);
        // Push starts enabled on a fresh install.
        assertTrue(push.isChecked());
        // Unchecking stops JPush immediately, as the next line checks through JPushInterface.
        push.performClick();
        assertTrue(JPushInterface.isPushStopped(settings));
        // A second, newly built settings screen shows the box unchecked, so the choice is stored
        // and not only held by the first checkbox.
        assertFalse(open().<CheckBox>findViewById(R.id.jp_layout_msg).isChecked());
        // Tapping the original box again resumes push.
        push.performClick();
        assertFalse(JPushInterface.isPushStopped(settings));
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() {
        SettingsActivity settings = open();
        LinearLayout update = settings.findViewById(R.id.text_setting_update);
        // The row's second child shows the installed versionName, 1.0.0 by default here.
        assertEquals("当前版本 V1.0.0", ((TextView) update.getChildAt(1)).getText().toString());
        click(settings, R.id.text_setting_update);
        // The update check waits on the backend, so this polls until the latest dialog is an
        // UpdateDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the backend's newer version 1.1.0 and its release notes.
        assertTrue(dialog.getVersionTv().getText().toString().contains("1.1.0"));
        assertTrue(((TextView) dialog.findViewById(R.id.tv_update_content)).getText().toString().contains("新增地址管理"));

        // Tapping update enqueues a DownloadManager request and stores its id under
        // t_down_load_manager_id, which is how the request is found below.
        dialog.getUpdateTv().performClick();
        DownloadManager downloads = (DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = Long.parseLong(SpUtils.getmSpUtils(settings).getValuesByKey("t_down_load_manager_id"));
        // The APK is fetched from the backend, named after the offered version.
        assertEquals(BACKEND.url() + "download/customer-1.1.0.apk",
                shadowOf(shadowOf(downloads).getRequest(id)).getUri().toString());
        // Once the download is queued the button reads "后台下载" (background download).
        assertEquals("后台下载", dialog.getUpdateTv().getText().toString());
    }

    @Test
    public void theCurrentVersionSaysSo() {
        // Setting the installed versionName to 1.1.0, the same as the backend's latest, makes the
        // check report up to date.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.1.0";
        SettingsActivity settings = open();
        click(settings, R.id.text_setting_update);
        // Up to date is reported by toast only; no update dialog is shown.
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }

    @Test
    public void theOtherEntriesOpenTheirScreens() {
        SettingsActivity settings = open();
        click(settings, R.id.text_setting_info);
        // The agreement entry opens WebViewActivity titled by its "title" extra.
        assertEquals("平台用户协议和隐私政策", next(settings, WebViewActivity.class).getIntent().getStringExtra("title"));
        click(settings, R.id.ll_bind);
        next(settings, UnBindAccountActivity.class);
        click(settings, R.id.text_setting_pwd);
        EditPayPWDActivity pwd = next(settings, EditPayPWDActivity.class);
        // In the pay-password screen, text_r makes the ll_flag2 section visible.
        click(pwd, R.id.text_r);
        assertEquals(View.VISIBLE, pwd.findViewById(R.id.ll_flag2).getVisibility());
        click(settings, R.id.text_setting_about);
        next(settings, AboutMineActivity.class);
        // nothing starts it: by intent
        SettingPayPwdActivity set = Robolectric.buildActivity(SettingPayPwdActivity.class).setup().get();
        // The pay-password setup screen shows its own title, "设置支付密码".
        assertEquals("设置支付密码", ((TextView) set.findViewById(R.id.text_content_name)).getText().toString());
    }

    @Test
    public void aboutCopiesTheContactsAndShowsTheDownloadCode() {
        // The about screen needs no sign-in and is built directly.
        AboutMineActivity about = Robolectric.buildActivity(AboutMineActivity.class).setup().get();
        click(about, R.id.text_copy_call);
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the hotline number on the clipboard as the first item of the primary clip.
        assertEquals("400-000-0000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The QR-code row opens ShowDownApkDialog at once, with no waiting.
        click(about, R.id.ll_qrcode);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShowDownApkDialog && dialog.isShowing());
        ImageView code = dialog.findViewById(R.id.dialog_show_qrcode);
        // The code image must hold a real bitmap, not an empty drawable.
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());
        // OK saves the image, reports "保存成功" and closes the dialog.
        dialog.findViewById(R.id.text_ok).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    /** No screen opens VersionDialog (the update check uses UpdateDialog): shown on a plain activity. */
    @Test
    public void theVersionDialogAsksAndReportsTheChoice() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] chosen = {false};
        // build takes the message and true; the listener writes into a one-element array because
        // the lambda cannot assign a local variable.
        VersionDialog dialog = new VersionDialog(host).build("发现新版本 1.1.0", true).setOnChooseListener(r -> chosen[0] = r);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();   // attached, so ButterKnife's re-enabling post runs
        assertEquals("发现新版本 1.1.0", ((TextView) dialog.findViewById(R.id.txt_start)).getText().toString());
        // With true passed to build, the cancel button is hidden, leaving only confirm.
        assertEquals(View.GONE, dialog.findViewById(R.id.txt_cancel).getVisibility());
        // Confirm reports true to the listener and dismisses the dialog.
        dialog.findViewById(R.id.txt_confirm).performClick();
        assertTrue(chosen[0]);
        assertFalse(dialog.isShowing());
    }
}
