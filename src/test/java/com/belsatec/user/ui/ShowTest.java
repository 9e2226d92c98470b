/*
 * Robolectric test of the promo-picture flow: an empty show list, ShowInfoActivity requiring three
 * pictures, and the saved result appearing back in the list's banner. picture() writes small
 * solid-colour images into a TemporaryFolder. pick() answers the gallery request a slot starts
 * with one of those files, so real image decoding and format checks run. The list's
 * ActivityController is kept so the list can be paused and resumed to reload after the save.
 */
package com.belsatec.user.ui;

import static com.belsatec.user.ui.InviteTest.click;
import static com.belsatec.user.ui.InviteTest.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.belsatec.user.AppTest;
import com.belsatec.user.R;
import com.belsatec.user.ui.activitys.ShowInfoActivity;
import com.belsatec.user.ui.activitys.ShowListActivity;
import com.belsatec.user.ui.view.BannerView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowTest extends AppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes a 40×30 image of one colour; the format is whatever follows the first dot, so "c.jpg"
     * gives jpg and "b.gif" gives gif. TemporaryFolder.newFile fails on a name already used, so
     * each call needs a new name.
     */
    private File picture(String name, int rgb) throws IOException {
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) for (int y = 0; y < 30; y++) img.setRGB(x, y, rgb);
        File file = folder.newFile(name);
        ImageIO.write(img, name.substring(name.indexOf('.') + 1), file);
        return file;
    }

    /** Taps a slot and answers the gallery pick with the file. */
    private static void pick(Activity show, int slot, File file) {
        // The slot tap must start a gallery request with ACTION_GET_CONTENT; the result is then
        // fed back as RESULT_OK with a file URI, as a gallery would return it.
        click(show, slot);
        ShadowActivity.IntentForResult request = shadowOf(show).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        shadowOf(show).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void threePicturesMakeAPromoImageThatIsSavedAndListed() throws IOException {
        signIn("13800000001");
        // The controller is kept so the list can be paused and resumed later to trigger its
        // reload.
        ActivityController<ShowListActivity> controller = Robolectric.buildActivity(ShowListActivity.class).setup();
        ShowListActivity list = controller.get();
        // The list loads once from share/myshow; with no shows yet its empty placeholder is
        // visible.
        waitFor(() -> BACKEND.requestCount("share/myshow") == 1);
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_list_null).getVisibility());

        click(list, R.id.base_sub);
        ShowInfoActivity show = next(list, ShowInfoActivity.class);
        // The editor shows the signed-in user's name.
        assertEquals("张三", ((TextView) show.findViewById(R.id.tv_mine_name)).getText().toString());
        click(show, R.id.iv_show_done);
        // Saving with no pictures is refused by toast.
        assertEquals("必须添加3张图片", ShadowToast.getTextOfLatestToast());

        // the slots fill in any order
        pick(show, R.id.iv_show_img2, picture("c.jpg", 0x2F7BF5));
        pick(show, R.id.iv_show_img0, picture("a.png", 0xE53935));
        pick(show, R.id.iv_show_img1, picture("b.gif", 0x1AAD19));
        // The GIF is rejected with this toast, so only two slots hold pictures.
        assertEquals("存在不支持的图片格式，已智能移除", ShadowToast.getTextOfLatestToast());
        click(show, R.id.iv_show_done);
        // Still two pictures, so saving is refused again and nothing reaches share/show.
        assertEquals("必须添加3张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(0, BACKEND.requestCount("share/show"));

        // A PNG in the same slot fills the third picture.
        pick(show, R.id.iv_show_img1, picture("b.png", 0x1AAD19));
        click(show, R.id.iv_show_done);
        // Saving runs asynchronously; the screen finishes when done.
        waitFor(show::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Exactly one composed image is written to the app's external pictures folder.
        assertEquals(1, show.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles().length);

        controller.pause().resume();   // back on the list, which reloads
        // The banner's first child is its ViewPager; one page appears once the reloaded list holds
        // the new show.
        ViewPager pager = (ViewPager) ((BannerView) list.findViewById(R.id.bv_home_head)).getChildAt(0);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        assertEquals(View.GONE, list.findViewById(R.id.tv_list_null).getVisibility());
    }
}
