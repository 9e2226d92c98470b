/*
 * Tests the referral screens: the summary with its referral list and the two sub-lists of rebates
 * and transfers, the withdrawal form's checks and their effect on the shown amounts, and saving
 * and sharing posters. It also holds helpers. next rebuilds the activity just started from its
 * intent and is also used by the coupon tests. rowText binds one adapter row off-screen to read a
 * text view. click taps a view and then idles the main looper. The tests wait on shown values,
 * because each screen fills from asynchronous requests.
 */
package com.belsatec.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.belsatec.user.AppTest;
import com.belsatec.user.R;
import com.belsatec.user.ui.activitys.InviteCodeActivity;
import com.belsatec.user.ui.activitys.InviteList1Activity;
import com.belsatec.user.ui.activitys.InviteList2Activity;
import com.belsatec.user.ui.activitys.InviteListActivity;
import com.belsatec.user.ui.activitys.InvitePaysActivity;
import com.belsatec.user.ui.view.BannerView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InviteTest extends AppTest {

    /** Builds the activity the given one started last, with its intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The started intent must target the expected class, so a wrong navigation fails here
        // instead of building the wrong screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume with the started intent, so
        // the screen reads the same extras it was launched with.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String rowText(RecyclerView list, int row, int id) {
        // A fresh view holder is created for the row's view type and bound directly. This lets
        // rows beyond the laid-out ones be read without scrolling the list.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(row));
        list.getAdapter().bindViewHolder(holder, row);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** Clicks and lets ButterKnife's debouncing re-enable clicks (it posts to the main looper). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void referralsCommissionsAndWithdrawalsAreListed() {
        signIn("13800000001");
        InviteCodeActivity invite = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        click(invite, R.id.base_sub);   // 我的推荐
        InviteListActivity info = next(invite, InviteListActivity.class);
        // Waiting for the withdrawable 40.50 means the summary request has answered before the
        // other figures are read.
        waitFor(() -> "40.50".equals(text(info, R.id.tv_invite_top3)));
        assertEquals("50.5", text(info, R.id.tv_invite_top0));
        assertEquals("10.00", text(info, R.id.tv_invite_top1));
        RecyclerView referrals = info.findViewById(R.id.recycler_view1);
        // Three referrals are listed, and the first and third rows are checked by the name they
        // show.
        assertEquals(3, referrals.getAdapter().getItemCount());
        assertEquals("李四", rowText(referrals, 0, R.id.tv_invite_top0));
        assertEquals("赵六", rowText(referrals, 2, R.id.tv_invite_top0));

        // The top0 figure opens the rebate list, and the top1 figure below opens the transfer
        // list.
        click(info, R.id.tv_invite_top0);
        RecyclerView rebates = next(info, InviteList1Activity.class).findViewById(R.id.recycler_view1);
        waitFor(() -> rebates.getAdapter().getItemCount() == 3);
        assertEquals("+12.00", rowText(rebates, 0, R.id.tv_invite_nums));
        // The first rebate shows +12.00 and is still pending.
        assertEquals("待入账", rowText(rebates, 0, R.id.tv_invite_tips));

        click(info, R.id.tv_invite_top1);
        RecyclerView transfers = next(info, InviteList2Activity.class).findViewById(R.id.recycler_view1);
        waitFor(() -> transfers.getAdapter().getItemCount() == 1);
        assertEquals("提现成功", rowText(transfers, 0, R.id.tv_invite_tips));
    }

    @Test
    public void aWithdrawalOverTheWithdrawableAmountIsRefusedAndOneWithinIsListed() {
        signIn("13800000001");
        InviteListActivity info = Robolectric.buildActivity(InviteListActivity.class).setup().get();
        waitFor(() -> "40.50".equals(text(info, R.id.tv_invite_top3)));
        click(info, R.id.base_sub);
        InvitePaysActivity pays = next(info, InvitePaysActivity.class);
        EditText amount = pays.findViewById(R.id.et_invite_nums);
        // The amount field's hint carries the withdrawable 40.50 from the summary.
        assertEquals("最多可提现40.50元", amount.getHint().toString());

        // empty fields show their hint and send nothing
        click(pays, R.id.tv_invite_pays);
        // With the amount empty, the toast repeats the hint. The form then asks in turn for the
        // real name and the payment account.
        assertEquals("最多可提现40.50元", ShadowToast.getTextOfLatestToast());
        amount.setText("50");
        click(pays, R.id.tv_invite_pays);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) pays.findViewById(R.id.et_invite_name)).setText("张三");
        click(pays, R.id.tv_invite_pays);
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        // None of these refused presses has sent a transfer request.
        assertEquals(0, BACKEND.requestCount("share/transfer"));

        ((EditText) pays.findViewById(R.id.et_invite_mobi)).setText("zhangsan@example.com");
        click(pays, R.id.tv_invite_pays);
        // The over-limit refusal for 50 against 40.50 arrives only after a wait, and the form
        // stays open.
        waitFor(() -> "超出可提现金额".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pays.isFinishing());

        // An amount of 20, within the limit, finishes the form and opens the transfer list, where
        // the new request is first and pending.
        amount.setText("20");
        click(pays, R.id.tv_invite_pays);
        waitFor(pays::isFinishing);
        RecyclerView transfers = next(pays, InviteList2Activity.class).findViewById(R.id.recycler_view1);
        waitFor(() -> transfers.getAdapter().getItemCount() == 2);
        assertEquals("20.00", rowText(transfers, 0, R.id.tv_invite_nums));
        assertEquals("申请中", rowText(transfers, 0, R.id.tv_invite_tips));

        InviteListActivity again = Robolectric.buildActivity(InviteListActivity.class).setup().get();
        // A new summary shows 40.50 minus 20, that is 20.50 withdrawable, with the 20.00 in
        // progress shown under top2.
        waitFor(() -> "20.50".equals(text(again, R.id.tv_invite_top3)));
        assertEquals("20.00", text(again, R.id.tv_invite_top2));
    }

    @Test
    public void thePostersAreShownAndTheOneInViewIsSavedAndShared() {
        signIn("13800000001");
        InviteCodeActivity a = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        ViewPager pager = (ViewPager) ((BannerView) a.findViewById(R.id.bv_home_head)).getChildAt(0);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // Saved posters are counted in the app's external pictures directory, which holds exactly
        // one file after the first save.
        File pictures = a.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        click(a, R.id.tv_invite_down);
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, pictures.listFiles().length);
        // a share first saves the picture it sends to WeChat
        click(a, R.id.tv_invite_wxfd);
        waitFor(() -> pictures.listFiles().length == 2);
    }
}
