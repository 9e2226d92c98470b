/*
 * Exercises the community screens under Robolectric against the test backend: the home feed tabs,
 * the image, video and article post pages, a user's page, and the fans and follows lists. Screens
 * load asynchronously, so tests wait on visible text found by walking the view tree rather than on
 * fixed positions. Pager pages are reached through the fragment tags FragmentPagerAdapter assigns.
 * Backend effects are checked through request counts per endpoint. Dialogs are reached as
 * ShadowDialog's latest dialog, so each step opens its dialog just before using it.
 */
package com.belsatec.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belsatec.user.AppTest;
import com.belsatec.user.R;
import com.belsatec.user.ui.activitys.EditUserInfoActivity;
import com.belsatec.user.ui.activitys.LoginActivity;
import com.belsatec.user.ui.activitys.MainActivity;
import com.belsatec.user.ui.activitys.PhotoViewActivity;
import com.belsatec.user.ui.activitys.QuanAtinfoActivity;
import com.belsatec.user.ui.activitys.VideoPlayActivity;
import com.belsatec.user.ui.fragments.QuanGuanActivity;
import com.belsatec.user.ui.fragments.QuanMineActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.rex.editor.view.RichEditorNew;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuanTest extends AppTest {
    private static final String PHONE = "13800000001";

    /** Lets ButterKnife's click debounce re-arm before the next click. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the screen with one string extra and makes it visible, since views must be visible
     * for isShown, and so for find, to match them.
     */
    private static <A extends Activity> A open(Class<A> screen, String key, String value) {
        Intent intent = new Intent().putExtra(key, value);
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /** The first shown view with this id under root whose subtree shows the text. */
    private static View find(View root, int id, String text) {
        // Pre-order depth-first: the root is tested before its children and the first match in
        // child order wins; isShown is false when the view or any ancestor is not visible, so rows
        // on hidden pages or in gone blocks are skipped.
        if (root.getId() == id && root.isShown() && shows(root, text)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) return found;
            }
        return null;
    }

    private static boolean shows(View v, String text) {
        // Matches only the exact, whole text of a TextView or subclass; partial text does not
        // match.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** The row of a list that shows the text. */
    private static View rowOf(View list, String text) {
        // Looks only at the list's direct children, which for a ListView are the rows currently
        // laid out, so a row scrolled out of view is not found.
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++)
            if (shows(((ViewGroup) list).getChildAt(i), text)) return ((ViewGroup) list).getChildAt(i);
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The page of a FragmentPagerAdapter at this position. */
    private static View page(android.support.v4.app.FragmentManager fm, int position) {
        // FragmentPagerAdapter tags each page as android:switcher:<pager id>:<position>; the
        // fragment is null until the adapter creates that page, and its view is null until
        // created.
        Fragment f = fm.findFragmentByTag("android:switcher:" + R.id.home_pager + ":" + position);
        return f == null ? null : f.getView();
    }

    private static View communityPage(MainActivity main, int position) {
        // The community tab's fragment, tagged tab2, hosts its own pager, so its pages live in the
        // child fragment manager; null until the tab has been opened.
        Fragment quan = main.getSupportFragmentManager().findFragmentByTag("tab2");
        return quan == null ? null : page(quan.getChildFragmentManager(), position);
    }

    private static MainActivity community() {
        // Builds a new MainActivity on each call, so the feed is loaded under whatever session
        // exists at that moment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.main_tab2).performClick();
        // Returns only once the recommend page at position 1 shows the post text, so callers can
        // use that page at once.
        waitFor(() -> communityPage(main, 1) != null && find(communityPage(main, 1), R.id.ll_root_view, "新换的轮毂") != null);
        return main;
    }

    @Test
    public void feedSignedOutThenSignedIn() {
        MainActivity main = community();
        SlidingTabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals("推荐", tabs.getTitleView(1).getText().toString());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.home_pager)).getCurrentItem());
        View recommend = communityPage(main, 1);
        View mine = find(recommend, R.id.ll_root_view, "新换的轮毂");
        // Signed out, the more button on a post row is hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.iv_home_more).getVisibility());
        // signed out, a row opens the sign-in
        mine.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        signIn(PHONE);
        // A fresh activity is needed after sign-in, because the earlier one keeps the feed it
        // loaded while signed out.
        MainActivity signedIn = community();
        View row = find(communityPage(signedIn, 1), R.id.ll_root_view, "新换的轮毂");
        // Signed in, the same own post shows its more button, which the deletion below uses.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_home_more).getVisibility());
        // the following page: the followed users' strip and their posts only
        View following = communityPage(signedIn, 0);
        // The following page at position 0 loads on its own; Alice appearing in the followed-users
        // strip marks it ready.
        waitFor(() -> find(following, R.id.tv_guan_name, "Alice") != null);
        assertEquals("Alice", text(find(following, R.id.ll_root_view, "1小时前"), R.id.tv_home_name));
        // The own post shown in the recommend feed is absent from the following page.
        assertNull(find(following, R.id.ll_root_view, "新换的轮毂"));

        // an own post is deleted after the confirmation
        row.findViewById(R.id.iv_home_more).performClick();
        // The confirmation is the most recently shown dialog, so its OK button is pressed right
        // after it opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        waitFor(() -> find(communityPage(signedIn, 1), R.id.ll_root_view, "新换的轮毂") == null);
        // One destroy request shows the deletion went to the backend exactly once.
        assertEquals(1, BACKEND.requestCount("community/destroy"));

        // a row opens its post by type; an article's row shows no picture or video block
        View articleRow = find(communityPage(signedIn, 1), R.id.ll_root_view, "1天前");
        assertEquals(View.GONE, articleRow.findViewById(R.id.ll_home_imgs).getVisibility());
        assertEquals(View.GONE, articleRow.findViewById(R.id.fl_home_vido).getVisibility());
        articleRow.performClick();
        Intent article = shadowOf(signedIn).getNextStartedActivity();
        assertEquals(QuanAtinfoActivity.class.getName(), article.getComponent().getClassName());
        // The article row's click passes the post id as the mark_id extra.
        assertEquals("p3", article.getStringExtra("mark_id"));
    }

    @Test
    public void imagePostIsLikedCommentedAndReported() {
        signIn(PHONE);
        PhotoViewActivity photo = open(PhotoViewActivity.class, "mark_id", "p1");
        waitFor(() -> "Alice".equals(text(photo, R.id.tv_mine_name)));
        assertEquals("1/4", text(photo, R.id.tv_quan_main));
        assertEquals("用车心得", text(photo, R.id.tv_quan_type));
        assertEquals("2", text(photo, R.id.tv_quan_ping));

        photo.findViewById(R.id.iv_quan_zans).performClick();
        // The like count goes from 0 to 1, then back to 0 on the second tap, so the same button
        // toggles; each step waits because the change follows a backend reply.
        waitFor(() -> "1".equals(text(photo, R.id.tv_quan_zans)));
        photo.findViewById(R.id.iv_quan_zans).performClick();
        waitFor(() -> "0".equals(text(photo, R.id.tv_quan_zans)));

        // comments: an empty one is refused, a written one is listed
        photo.findViewById(R.id.iv_quan_ping).performClick();
        Dialog pins = ShadowDialog.getLatestDialog();
        // The comment dialog loads its list asynchronously; an existing comment appearing marks it
        // ready.
        waitFor(() -> find(pins.getWindow().getDecorView(), R.id.tv_pins_text, "颜色真好看") != null);
        pins.findViewById(R.id.tv_quan_done).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // No addComment request shows the empty comment was refused without a network call.
        assertEquals(0, BACKEND.requestCount("community/addComment"));
        ((EditText) pins.findViewById(R.id.et_quan_memo)).setText("好车");
        idle(); // ButterKnife's click debounce
        pins.findViewById(R.id.tv_quan_done).performClick();
        // The header count rises from the 2 shown on the post to 3, confirming the new comment was
        // counted.
        waitFor(() -> "评论 3".equals(((TextView) pins.findViewById(R.id.tv_quan_main)).getText().toString()));
        assertNotNull(find(pins.getWindow().getDecorView(), R.id.tv_pins_text, "好车"));
        // a comment's like toggles in place
        View liked = rowOf(pins.findViewById(R.id.lv_list_view), "好车");
        liked.findViewById(R.id.iv_pins_zans).performClick();
        waitFor(() -> "1".equals(text(liked, R.id.tv_pins_zans)));

        // report: share sheet → reasons → addTip
        pins.dismiss();
        photo.findViewById(R.id.tv_quan_done).performClick();
        // ButterKnife's debounce is shared by all its bound click listeners, so the report click
        // on the share sheet would be dropped until the main looper runs the re-enable.
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_jb).performClick();
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        // Picks the reason at position 5; the report request and its success toast follow
        // asynchronously.
        reasons.performItemClick(null, 5, 5);
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, BACKEND.requestCount("community/addTip"));
    }

    @Test
    public void videoPostAndArticle() {
        signIn(PHONE);
        VideoPlayActivity video = open(VideoPlayActivity.class, "mark_id", "p2");
        waitFor(() -> "自驾川西第一天，雪山就在眼前".equals(text(video, R.id.tv_quan_memo)));
        assertEquals("1", text(video, R.id.tv_quan_shou));
        video.findViewById(R.id.iv_quan_shou).performClick();
        // The collect count drops from 1 to 0 on the tap.
        waitFor(() -> "0".equals(text(video, R.id.tv_quan_shou)));

        QuanAtinfoActivity article = open(QuanAtinfoActivity.class, "mark_id", "p3");
        waitFor(() -> "新手保养指南".equals(text(article, R.id.tv_quan_memo)));
        RichEditorNew rich = article.findViewById(R.id.re_quan_rich);
        // The article body arrives as HTML in the rich editor, and getAllSrcAndHref lists the
        // single image source it contains.
        assertTrue(rich.getHtml().startsWith("<p>机油五千公里一换。</p>"));
        assertEquals(Arrays.asList("https://img.example/quan/p3-1.jpg"), rich.getAllSrcAndHref());
        assertEquals("1", text(article, R.id.tv_quan_zans));
        // The tool bar is shown for a post loaded from the backend, unlike the preview below.
        assertEquals(View.VISIBLE, article.findViewById(R.id.ll_quan_tool).getVisibility());

        // the publisher's preview shows the given html and asks nothing
        int asked = BACKEND.requestCount("community/index");
        Intent preview = new Intent().putExtra("quan_html", "<p>草稿</p>").putExtra("quan_memo", "标题");
        // Without mark_id the screen shows the html and memo extras as given instead of loading a
        // post.
        QuanAtinfoActivity draft = Robolectric.buildActivity(QuanAtinfoActivity.class, preview).setup().get();
        assertEquals("<p>草稿</p>", ((RichEditorNew) draft.findViewById(R.id.re_quan_rich)).getHtml());
        assertEquals(View.GONE, draft.findViewById(R.id.ll_quan_tool).getVisibility());
        // An unchanged index count shows the preview sent no request.
        assertEquals(asked, BACKEND.requestCount("community/index"));
    }

    @Test
    public void userPageListsPostsAndCollections() {
        signIn(PHONE);
        // No user_id extra, so the page is the signed-in user's own and its follow button is
        // hidden.
        QuanMineActivity me = Robolectric.buildActivity(QuanMineActivity.class).setup().visible().get();
        waitFor(() -> "张三".equals(text(me, R.id.tv_quan_name)));
        assertEquals(View.GONE, me.findViewById(R.id.tv_quan_done).getVisibility());
        SlidingTabLayout tabs = me.findViewById(R.id.tab_layout);
        // Tab titles carry counts: 2 posts and 1 collection for this account.
        assertEquals("动态 2", tabs.getTitleView(0).getText().toString());
        assertEquals("收藏 1", tabs.getTitleView(1).getText().toString());
        // Waiting for the collections page at position 1 to show the video post also ensures the
        // posts page is read only after the pager has loaded.
        waitFor(() -> page(me.getSupportFragmentManager(), 1) != null
                && find(page(me.getSupportFragmentManager(), 1), R.id.ll_root_view, "自驾川西第一天，雪山就在眼前") != null);
        View posts = page(me.getSupportFragmentManager(), 0);
        assertNotNull(find(posts, R.id.ll_root_view, "新换的轮毂"));

        // an own post is deleted from the page
        find(posts, R.id.ll_root_view, "新换的轮毂").findViewById(R.id.iv_home_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        waitFor(() -> find(page(me.getSupportFragmentManager(), 0), R.id.ll_root_view, "新换的轮毂") == null);

        // the own name opens the profile editor
        me.findViewById(R.id.tv_quan_name).performClick();
        // Tapping the own name on one's own page opens the profile editor.
        assertEquals(EditUserInfoActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followAndUnfollowUpdateFansAndFollows() {
        signIn(PHONE);
        // user_id 2 opens Alice's page, which starts in the followed state with 1 fan.
        QuanMineActivity alice = open(QuanMineActivity.class, "user_id", "2");
        waitFor(() -> "已关注".equals(text(alice, R.id.tv_quan_done)));
        assertEquals("1", text(alice, R.id.tv_quan_fans));
        alice.findViewById(R.id.tv_quan_done).performClick();
        waitFor(() -> "+ 关注".equals(text(alice, R.id.tv_quan_done)));
        // Unfollowing drops the fan count from 1 to 0.
        assertEquals("0", text(alice, R.id.tv_quan_fans));

        QuanGuanActivity follows = Robolectric.buildActivity(QuanGuanActivity.class,
                new Intent().putExtra("index", 1)).setup().visible().get();
        // Ready once at least one community/followUser request has been made and the follows page
        // at position 1 shows its empty view, the only followed user having just been removed.
        waitFor(() -> BACKEND.requestCount("community/followUser") > 0 && page(follows.getSupportFragmentManager(), 1) != null
                && page(follows.getSupportFragmentManager(), 1).findViewById(R.id.ll_list_none).isShown());
        // the fans page: Alice follows back only after the tap
        View fans = page(follows.getSupportFragmentManager(), 0);
        // On the fans page Alice's button offers a follow; tapping it turns the button into the
        // mutual-follow label.
        waitFor(() -> find(fans, R.id.tv_guan_done, "+ 关注") != null);
        find(fans, R.id.tv_guan_done, "+ 关注").performClick();
        waitFor(() -> find(page(follows.getSupportFragmentManager(), 0), R.id.tv_guan_done, "互相关注") != null);

        QuanGuanActivity again = Robolectric.buildActivity(QuanGuanActivity.class,
                new Intent().putExtra("index", 1)).setup().visible().get();
        // A new activity reloads both lists, so Alice on the follows page shows the follow-back
        // was stored on the backend.
        waitFor(() -> page(again.getSupportFragmentManager(), 1) != null
                && find(page(again.getSupportFragmentManager(), 1), R.id.tv_guan_name, "Alice") != null);
    }
}
