/*
 * Robolectric tests of publishing to the community: the publish menu on MainActivity, then image,
 * video, article and question posts, each driven through the real screens and checked against the
 * test backend. Screens are opened visible. A screen started for a result is opened from the
 * recorded intent by answer, and its result is fed back to the caller. System file pickers are
 * answered by pick with a file written to the cache directory. After publishing, the post is read
 * back through the markInfo API call, and its media URLs are downloaded to compare bytes with the
 * picked file.
 */
package com.belsatec.user.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.belsatec.user.AppTest;
import com.belsatec.user.R;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.QuanInfoBean;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.ui.activitys.LoginActivity;
import com.belsatec.user.ui.activitys.MainActivity;
import com.belsatec.user.ui.activitys.PhotoViewActivity;
import com.belsatec.user.ui.activitys.QuanAddrActivity;
import com.belsatec.user.ui.activitys.QuanAsk1Activity;
import com.belsatec.user.ui.activitys.QuanAsk2Activity;
import com.belsatec.user.ui.activitys.QuanAskdActivity;
import com.belsatec.user.ui.activitys.QuanAskwActivity;
import com.belsatec.user.ui.activitys.QuanAticleActivity;
import com.belsatec.user.ui.activitys.QuanAtinfoActivity;
import com.belsatec.user.ui.activitys.QuanCoverActivity;
import com.belsatec.user.ui.activitys.QuanImageActivity;
import com.belsatec.user.ui.activitys.QuanTypeActivity;
import com.belsatec.user.ui.activitys.QuanVideoActivity;
import com.belsatec.user.ui.activitys.VideoPlayActivity;
import com.rex.editor.view.RichEditorNew;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/**
 * Installs the geocoder shadow for every test here, so lookups made by MainActivity and
 * QuanAddrActivity get its single address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PublishTest.DeviceGeocoder.class)
public class PublishTest extends AppTest {
    private static final String PHONE = "13800000001";
    /**
     * The one address line every lookup returns; QuanAddrActivity lists it as its only row and the
     * image post expects it as the place.
     */
    private static final String PLACE = "四川省成都市武侯区天府大道北段1700号";

    /** The device's geocoder: one address at any spot, looked up over the network, so not on the main thread. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            // Refuses a lookup on the main thread the way a device refuses network there, so code
            // that geocodes on it takes its failure path.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IOException("network lookup on the main thread");
            }
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, PLACE);
            return Collections.singletonList(address);
        }
    }

    private static InterApi api() {
        return BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class);
    }

    private static void idle() {
        // Runs queued main-looper tasks so posted UI work such as toasts, result handling and
        // delayed clicks happens before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <A extends Activity> A open(Class<A> screen) {
        // setup runs create, start and resume; visible attaches the window so isShown() is true
        // for shown views.
        return Robolectric.buildActivity(screen).setup().visible().get();
    }

    private static <A extends Activity> A open(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /** The activity the screen started last. */
    private static Intent lastStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call gives the next one
        // started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the screen the caller started for a result, lets the user act there, and hands its result back. */
    private static <A extends Activity> void answer(Activity caller, Class<A> screen, Consumer<A> act) {
        // Takes the next for-result request; the class-name check fails at once if the caller
        // started a different screen.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), request.getComponent().getClassName());
        A started = open(screen, request);
        act.accept(started);
        assertTrue(started.isFinishing());
        // The caller gets the result with its own request intent, as onActivityResult would
        // receive it on a device.
        shadowOf(caller).receiveResult(request, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        idle();
    }

    /** Answers the system picker the caller opened with this file. */
    private static void pick(Activity caller, File file) {
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    private static File file(String name, byte[] bytes) throws Exception {
        // Files go in the app cache directory, where assertServed reads them back by name.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** A video file whose frame at each second of its 9 s is known to the media retriever. */
    private static File video(String name) throws Exception {
        File clip = file(name, "ftyp-mp4-clip".getBytes("UTF-8"));
        for (int i = 0; i <= 9; i++) {
            // Frames at 0, 1000000, ... 9000000 microseconds, one per whole second from 0 to 9;
            // only these registered frames matter to the retriever, not the bytes written.
            ShadowMediaMetadataRetriever.addFrame(clip.getPath(), i * 1000_000L, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        }
        return clip;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        idle(); // ButterKnife's click debounce
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first shown view with this id under root whose subtree shows the text. */
    private static View find(View root, int id, String text) {
        // Only shown views match, so hidden copies in other pages or unused rows are ignored.
        if (root.getId() == id && root.isShown() && shows(root, text)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) return found;
            }
        return null;
    }

    private static boolean shows(View v, String text) {
        // The whole text must match exactly; a view showing "新买的脚垫。" would not match "新买的脚垫".
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** The community tab's feed page at this position (0 following, 1 recommended, then the categories). */
    private static View feed(MainActivity main, int position) {
        // Tab 2 is the community tab, found by the tag MainActivity's selectTab gives it.
        Fragment quan = main.getSupportFragmentManager().findFragmentByTag("tab2");
        Fragment page = quan == null ? null
                : quan.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.home_pager + ":" + position);
        return page == null ? null : page.getView();
    }

    private static QuanInfoBean post(String id) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        // Reads the post by id straight from the API, independent of any screen.
        return api().markInfo(map).execute().body().getData();
    }

    /** The file served at the url is the test's file of this name. */
    private static void assertServed(String name, String url) throws Exception {
        // Downloads the served file and compares it byte for byte with the cache file of that
        // name.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getCacheDir(), name).toPath()),
                    in.readAllBytes());
        }
    }

    /** The publish menu among the dialogs shown (the home tab may show its coupon pop-up too). */
    private static Dialog publishMenu() {
        Dialog menu = null;
        // Keeps the last showing dialog that has the image entry, passing over others such as a
        // coupon pop-up.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_quan_image) != null) menu = d;
        }
        return menu;
    }

    @Test
    public void publishMenuOpensFromTheMainBar() throws Exception {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.main_publish).performClick();
        idle(); // the menu shows
        Dialog menu = publishMenu();
        // Signed out, the menu shows 未登录, and a publish entry opens login and closes the menu.
        assertEquals("未登录", ((TextView) menu.findViewById(R.id.tv_mine_name)).getText().toString());
        menu.findViewById(R.id.tv_quan_image).performClick();
        assertEquals(LoginActivity.class.getName(), lastStarted(main).getComponent().getClassName());
        assertFalse(menu.isShowing());

        signIn(PHONE);
        // Lets the sign-in state reach the main screen before the menu opens again.
        idle();
        main.findViewById(R.id.main_publish).performClick();
        idle();
        menu = publishMenu();
        // Signed in, the menu shows the account's name and the video entry opens the video publish
        // screen.
        assertEquals("张三", ((TextView) menu.findViewById(R.id.tv_mine_name)).getText().toString());
        menu.findViewById(R.id.tv_quan_video).performClick();
        assertEquals(QuanVideoActivity.class.getName(), lastStarted(main).getComponent().getClassName());
    }

    @Test
    public void imagePostWithTypeAndPlaceIsInItsCategoryFeed() throws Exception {
        signIn(PHONE);
        // A current GPS position set as last known, so startLocation uses it without requesting an
        // update.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.54);
        here.setLongitude(104.06);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        QuanImageActivity image = open(QuanImageActivity.class);
        image.findViewById(R.id.txt_end0).performClick();
        // Publishing with no media is refused before any request.
        assertEquals("请添加图片或视频", toast());
        assertEquals(0, BACKEND.requestCount("community/publish"));

        // the add cell opens the picker; leaving with a picture keeps the draft
        RecyclerView pics = image.findViewById(R.id.recycler_view);
        // With no pictures the only cell is the add cell.
        pics.getChildAt(0).performClick();
        pick(image, file("mats.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        // One picture plus the add cell makes 2 items.
        assertEquals(2, pics.getAdapter().getItemCount());
        type(image, R.id.et_quan_memo, "新买的脚垫");
        image.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        assertTrue(image.isFinishing());

        QuanImageActivity again = open(QuanImageActivity.class);
        assertEquals("新买的脚垫", text(again, R.id.et_quan_memo));
        // The reopened screen restores both the memo and the picture list.
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        again.findViewById(R.id.tv_quan_type).performClick();
        answer(again, QuanTypeActivity.class, types -> {
            ListView rows = types.findViewById(R.id.list_view);
            // Waits for the three categories to load; the first is 用车心得.
            waitFor(() -> rows.getAdapter().getCount() == 3);
            rows.performItemClick(null, 0, 0);
        });
        assertEquals("用车心得", text(again, R.id.tv_quan_type));
        // Runs pending main-thread work before the next click.
        idle();
        again.findViewById(R.id.tv_quan_addr).performClick();
        answer(again, QuanAddrActivity.class, places -> {
            ListView rows = places.findViewById(R.id.list_view);
            // The shadow geocoder gives one address, so one row.
            waitFor(() -> rows.getAdapter().getCount() == 1);
            rows.performItemClick(null, 0, 0);
        });
        assertEquals(PLACE, text(again, R.id.tv_quan_addr));

        again.findViewById(R.id.txt_end0).performClick();
        // Publishing uploads and posts in the background; the screen finishes when done and opens
        // the post view.
        waitFor(again::isFinishing);
        Intent shown = lastStarted(again);
        assertEquals(PhotoViewActivity.class.getName(), shown.getComponent().getClassName());
        // mark_id is the new post's id, used to read it back.
        QuanInfoBean post = post(shown.getStringExtra("mark_id"));
        assertEquals("用车心得", post.getCate().getName());
        assertServed("mats.png", post.getMedia().get(0));

        // in the feed of its category ("用车心得", after following and recommended)
        MainActivity main = open(MainActivity.class);
        // Opening the community tab creates its feed pages.
        main.findViewById(R.id.main_tab2).performClick();
        // Page 2 is the first category feed; waits until a shown row there has the memo text.
        waitFor(() -> feed(main, 2) != null && find(feed(main, 2), R.id.ll_root_view, "新买的脚垫") != null);
        // the draft is gone once published
        assertEquals(1, ((RecyclerView) open(QuanImageActivity.class).findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void videoPostWithAChosenCover() throws Exception {
        signIn(PHONE);
        QuanVideoActivity video = open(QuanVideoActivity.class);
        type(video, R.id.et_quan_memo, "川西的雪山");
        video.findViewById(R.id.txt_end0).performClick();
        // Nothing is uploaded without a video.
        assertEquals("请添加视频", toast());
        assertEquals(0, BACKEND.requestCount("community/uploadFile"));

        File clip = video("snow.mp4");
        video.findViewById(R.id.iv_quan_cover).performClick();
        pick(video, clip);
        // Picking a video shows the choose-cover entry.
        assertEquals(View.VISIBLE, video.findViewById(R.id.tv_quan_xuan).getVisibility());
        idle();
        video.findViewById(R.id.tv_quan_xuan).performClick();
        answer(video, QuanCoverActivity.class, cover -> {
            ShadowVideoView player = shadowOf((VideoView) cover.findViewById(R.id.vv_quan_view));
            // The cover screen plays the picked file.
            assertEquals(clip.getPath(), player.getVideoPath());
            // Sets a 9000 ms duration and calls the prepared listener directly so the cover screen
            // builds its strip: one frame per second from 0 to 9 gives 10 items.
            player.setDuration(9000);
            player.getOnPreparedListener().onPrepared(new MediaPlayer());
            RecyclerView frames = cover.findViewById(R.id.recycler_view);
            waitFor(() -> frames.getAdapter().getItemCount() == 10 && frames.getChildCount() > 3);
            // The fourth frame, the one at 3 s.
            frames.getChildAt(3).performClick();
            idle();
            assertTrue(frames.getChildAt(3).isSelected());
            // Choosing frame 3 moves the player to 3 × 1000 = 3000 ms.
            assertEquals(3000, ((VideoView) cover.findViewById(R.id.vv_quan_view)).getCurrentPosition());
            cover.findViewById(R.id.tv_quan_done).performClick();
        });

        video.findViewById(R.id.txt_end0).performClick();
        waitFor(video::isFinishing);
        Intent shown = lastStarted(video);
        assertEquals(VideoPlayActivity.class.getName(), shown.getComponent().getClassName());
        QuanInfoBean post = post(shown.getStringExtra("mark_id"));
        assertEquals("川西的雪山", post.getContent());
        // The chosen cover is uploaded as a PNG under the backend's uploads/ path; the icon is the
        // failure message if the check fails.
        assertTrue(post.getIcon(), post.getIcon().startsWith(BACKEND.url() + "uploads/") && post.getIcon().endsWith(".png"));
        assertTrue(post.getMedia().get(0).endsWith(".mp4"));
    }

    @Test
    public void imageScreenCompressesAPickedVideo() throws Exception {
        signIn(PHONE);
        File clip = video("drive.mp4");
        // Width, height and bitrate of the clip as the media retriever reports them: 1920×1080 at
        // 8000000 bit/s.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_BITRATE, "8000000");
        QuanImageActivity image = open(QuanImageActivity.class);
        RecyclerView pics = image.findViewById(R.id.recycler_view);
        pics.getChildAt(0).performClick();
        pick(image, clip);
        // the compressed copy replaces the list; no add cell after a video
        waitFor(() -> pics.getAdapter().getItemCount() == 1 && pics.getChildCount() == 1
                && pics.getChildAt(0).findViewById(R.id.tv_adds_cover).isShown());
        // The list now holds only the video, shown with its cover label.
        type(image, R.id.et_quan_memo, "高速上");
        image.findViewById(R.id.txt_end0).performClick();
        waitFor(image::isFinishing);
        Intent shown = lastStarted(image);
        assertEquals(VideoPlayActivity.class.getName(), shown.getComponent().getClassName());
        QuanInfoBean post = post(shown.getStringExtra("mark_id"));
        // The uploaded media must match the picked file's bytes.
        assertServed("drive.mp4", post.getMedia().get(0));
        // A cover icon is still made from the video.
        assertTrue(post.getIcon().startsWith(BACKEND.url() + "uploads/"));
    }

    @Test
    public void articleIsPreviewedAndPublishedWithItsPicture() throws Exception {
        signIn(PHONE);
        QuanAticleActivity article = open(QuanAticleActivity.class);
        RichEditorNew rich = article.findViewById(R.id.re_quan_rich);
        type(article, R.id.et_quan_memo, "冬季用车");
        article.findViewById(R.id.iv_quan_push).performClick();
        assertEquals("请编辑文章内容", toast());
        // a picture whose file is missing
        rich.loadRichEditorCode("<p>冬天先热车。</p><img src=\"\"/>");
        // Lets the editor load its content before the next click.
        idle();
        article.findViewById(R.id.iv_quan_push).performClick();
        // An image with an empty src blocks publishing with 请添加文件, before any upload or publish
        // request.
        assertEquals("请添加文件", toast());
        assertEquals(0, BACKEND.requestCount("community/uploadFile") + BACKEND.requestCount("community/publish"));

        rich.loadRichEditorCode("<p>冬天先热车。</p>");
        idle();
        // Inserts a picture: the picker answer below puts the file's path into the editor's HTML.
        article.findViewById(R.id.iv_quan_type0).performClick();
        File photo = file("engine.png", new byte[]{(byte) 0x89, 'P', 'N', 'G', 1});
        pick(article, photo);
        assertTrue(rich.getHtml().contains(photo.getPath()));
        article.findViewById(R.id.iv_quan_look).performClick();
        Intent preview = lastStarted(article);
        assertEquals(QuanAtinfoActivity.class.getName(), preview.getComponent().getClassName());
        // The preview HTML carries the full-width image style.
        assertTrue(preview.getStringExtra("quan_html").contains("style=\"width:100%\""));
        idle();

        article.findViewById(R.id.iv_quan_push).performClick();
        waitFor(article::isFinishing);
        Intent shown = lastStarted(article);
        assertEquals(QuanAtinfoActivity.class.getName(), shown.getComponent().getClassName());
        QuanAtinfoActivity published = open(QuanAtinfoActivity.class, shown);
        waitFor(() -> "冬季用车".equals(text(published, R.id.tv_quan_memo)));
        // Exactly one src: the picture, now pointing to its served copy.
        List<String> srcs = ((RichEditorNew) published.findViewById(R.id.re_quan_rich)).getAllSrcAndHref();
        assertEquals(1, srcs.size());
        assertServed("engine.png", srcs.get(0));
        // The article's icon is that same picture URL.
        assertEquals(srcs.get(0), post(shown.getStringExtra("mark_id")).getIcon());
    }

    @Test
    public void questionIsAnsweredAndTheAnswerShown() throws Exception {
        signIn(PHONE);
        QuanAskwActivity ask = open(QuanAskwActivity.class);
        ask.findViewById(R.id.iv_quan_done).performClick();
        // An empty question is refused without a request.
        assertEquals("请输入你的问题", toast());
        assertEquals(0, BACKEND.requestCount("community/publish"));
        type(ask, R.id.et_quan_memo, "冬天胎压打多少？");
        ask.findViewById(R.id.iv_quan_done).performClick();
        waitFor(ask::isFinishing);

        Intent listed = lastStarted(ask);
        assertEquals(QuanAsk1Activity.class.getName(), listed.getComponent().getClassName());
        // Kept as a controller so the list can be paused and resumed later.
        ActivityController<QuanAsk1Activity> controller = Robolectric.buildActivity(QuanAsk1Activity.class, listed).setup().visible();
        QuanAsk1Activity answers = controller.get();
        // A new question has no answers yet, so the empty view shows.
        waitFor(() -> answers.findViewById(R.id.ll_list_none).isShown());
        assertEquals("冬天胎压打多少？", text(answers, R.id.tv_quan_memo));

        answers.findViewById(R.id.tv_quan_asks).performClick();
        QuanAskdActivity write = open(QuanAskdActivity.class, lastStarted(answers));
        write.findViewById(R.id.txt_end0).performClick();
        // An empty answer is refused, with no comment request.
        assertEquals("请输入回答内容", toast());
        assertEquals(0, BACKEND.requestCount("community/addComment"));
        type(write, R.id.et_quan_memo, "2.4到2.5bar");
        write.findViewById(R.id.txt_end0).performClick();
        waitFor(write::isFinishing);
        assertEquals("评论成功", toast());

        // back on the list, which reloads
        controller.pause().resume();
        // Waits for the reloaded list to show the answer text.
        waitFor(() -> find(answers.findViewById(R.id.lv_list_view), R.id.tv_mark_text, "2.4到2.5bar") != null);
        // The answer row is the text view's parent, whose click opens the answer detail.
        View row = (View) find(answers.findViewById(R.id.lv_list_view), R.id.tv_mark_text, "2.4到2.5bar").getParent();
        row.performClick();
        Intent detail = lastStarted(answers);
        assertEquals(QuanAsk2Activity.class.getName(), detail.getComponent().getClassName());
        QuanAsk2Activity shown = open(QuanAsk2Activity.class, detail);
        waitFor(() -> "2.4到2.5bar".equals(text(shown, R.id.tv_mark_text)));
        // The detail shows the signed-in account's name and the original question.
        assertEquals("张三", text(shown, R.id.tv_mark_name));
        assertEquals("冬天胎压打多少？", text(shown, R.id.tv_quan_memo));
    }
}
