/*
 * Exercises the card centre (VipsListActivity and VipsListFragment), a card's page
 * VipsInfoActivity, paying for a card, saving a card's share poster, and the promoted package
 * lists, all against the backend. openCard opens a card by item_id and waits until its button
 * shows a price or the free-claim text, which the tests treat as the card having loaded. Tests
 * start signed out, and those that need an account call signIn first. Several checks wait on
 * BACKEND.requestCount, so a request is known to have reached the backend before the test asserts
 * on its effect.
 */
package com.belsatec.user.ui;

import static com.belsatec.user.ui.CardScreens.PHONE;
import static com.belsatec.user.ui.CardScreens.rows;
import static com.belsatec.user.ui.CardScreens.tap;
import static com.belsatec.user.ui.CardScreens.text;
import static com.belsatec.user.ui.InviteTest.next;
import static com.belsatec.user.ui.InviteTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belsatec.user.AppTest;
import com.belsatec.user.R;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.ui.activitys.CbaoListActivity;
import com.belsatec.user.ui.activitys.HbaoListActivity;
import com.belsatec.user.ui.activitys.LoginActivity;
import com.belsatec.user.ui.activitys.OnLinePayActivity;
import com.belsatec.user.ui.activitys.SuccessOrderActivity;
import com.belsatec.user.ui.activitys.VipsInfoActivity;
import com.belsatec.user.ui.activitys.VipsListActivity;
import com.belsatec.user.ui.activitys.VipsShareActivity;
import com.belsatec.user.ui.fragments.VipsListFragment;

import java.io.File;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The card centre, a card (buy, claim, share) and the promoted packages. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest extends AppTest {

    /**
     * The button text is the readiness signal: it starts with ¥ for a paid card and reads 免费领取 for
     * a free one.
     */
    private static VipsInfoActivity openCard(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipsInfoActivity.class)
                .putExtra("status", "1").putExtra("item_id", id);
        VipsInfoActivity card = Robolectric.buildActivity(VipsInfoActivity.class, intent).setup().get();
        waitFor(() -> text(card, R.id.tv_vips_done).startsWith("¥")
                || text(card, R.id.tv_vips_done).equals("免费领取"));
        return card;
    }

    @Test
    public void browseTheCardCentreAndOpenACard() {
        VipsListActivity centre = Robolectric.buildActivity(VipsListActivity.class).setup().get();
        TabLayout tabs = centre.findViewById(R.id.tl_more_tabs);
        RecyclerView list = centre.findViewById(R.id.recycler_view);
        // The default tab lists four cards, and the centre has four tabs.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(4, tabs.getTabCount());
        assertEquals("保养卡", tabs.getTabAt(1).getText().toString());
        // signed out, a card asks for sign-in first
        tap(rows(list, R.id.iv_vips_logo, null).get(0));
        // Signed out, the tap opens LoginActivity instead of the card page.
        assertEquals(LoginActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

        signIn(PHONE);
        // Selecting tab 1 (保养卡) reloads the list, which then holds two cards.
        tabs.getTabAt(1).select();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The second card in that tab opens priced at ¥599.00 with the share icon shown.
        tap(rows(list, R.id.iv_vips_logo, null).get(1));
        VipsInfoActivity card = next(centre, VipsInfoActivity.class);
        waitFor(() -> "¥599.00 立即购买".equals(text(card, R.id.tv_vips_done)));
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_vips_share).getVisibility());

        // an empty category shows no cards, not the last category's
        int loads = BACKEND.requestCount("vip/index");
        tabs.getTabAt(3).select();
        // The test waits on the request count, not the row count, because a zero-row check could
        // pass before the reload; once the request is counted, zero rows shows the list was
        // cleared.
        waitFor(() -> BACKEND.requestCount("vip/index") > loads);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void theCardCentreFragmentShowsTheSameCards() {
        // A bare AppCompatActivity hosts the fragment, so the fragment alone must build the tabs
        // and the list.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VipsListFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        TabLayout tabs = host.findViewById(R.id.tl_more_tabs);
        assertEquals(4, tabs.getTabCount());
        tap(rows(list, R.id.iv_vips_logo, null).get(0));
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        int loads = BACKEND.requestCount("vip/index");
        tabs.getTabAt(3).select();
        waitFor(() -> BACKEND.requestCount("vip/index") > loads);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void buyingACardMakesAnOrderToPay() throws Exception {
        signIn(PHONE);
        // Card 4 is free, so its button shows 免费领取 instead of a price.
        assertEquals("免费领取", text(openCard("4"), R.id.tv_vips_done));

        VipsInfoActivity card = openCard("1");
        assertEquals("¥99.00 立即购买", text(card, R.id.tv_vips_done));
        tap(card.findViewById(R.id.tv_vips_done));
        // Buying makes an order; the card page then finishes and starts the payment screen.
        waitFor(card::isFinishing);
        Intent pay = shadowOf(card).getNextStartedActivity();
        assertEquals(OnLinePayActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen gets type 2, the price as payMoney, and 购买卡券 followed by the price as
        // total.
        assertEquals(2, pay.getIntExtra("type", 0));
        assertEquals("99.00", pay.getStringExtra("payMoney"));
        assertEquals("购买卡券99.00", pay.getStringExtra("total"));

        // the order waits to be paid: here from the balance (100.00)
        OnLinePayActivity payScreen = Robolectric.buildActivity(OnLinePayActivity.class, pay).setup().get();
        // The test waits for ll_wx to show, taking that as the payment screen having loaded.
        waitFor(() -> payScreen.findViewById(R.id.ll_wx).getVisibility() == View.VISIBLE);
        assertEquals("确认支付 ¥99.00", text(payScreen, R.id.text_done));
        tap(payScreen.findViewById(R.id.text_done));
        waitFor(payScreen::isFinishing);
        Intent done = shadowOf(payScreen).getNextStartedActivity();
        assertEquals(SuccessOrderActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(2, done.getIntExtra("type", 0));
        // Paying 99.00 from a balance of 100.00 leaves 1.00, read back from the backend with a
        // fresh getUserInfo call.
        assertEquals("1.00", BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .getUserInfo(new HashMap<String, String>()).execute().body().getData().getWallet());
    }

    @Test
    public void buyingSignedOutAsksForSignIn() {
        VipsInfoActivity card = openCard("1");
        tap(card.findViewById(R.id.tv_vips_done));
        // The test waits both for vip/open to reach the backend and for an activity to be started,
        // so the answer has been handled before it checks.
        waitFor(() -> BACKEND.requestCount("vip/open") == 1 && shadowOf(card).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        // The card page stays open, whereas a successful purchase finishes it.
        assertFalse(card.isFinishing());
    }

    @Test
    public void aCardsPosterIsSaved() {
        signIn(PHONE);
        // Card 3 hides the share icon; card 1 shows it.
        assertEquals(View.GONE, openCard("3").findViewById(R.id.iv_vips_share).getVisibility());

        VipsInfoActivity card = openCard("1");
        tap(card.findViewById(R.id.iv_vips_share));
        VipsShareActivity share = next(card, VipsShareActivity.class);
        // The test waits until the share request has been counted and the latest dialog has
        // closed, taking that as the poster being ready to save.
        waitFor(() -> BACKEND.requestCount("share/shareVip") == 1 && !ShadowDialog.getLatestDialog().isShowing());
        // The poster is expected in the app's external pictures directory, as exactly one file
        // after one save.
        File pictures = share.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        tap(share.findViewById(R.id.tv_share_save));
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, pictures.listFiles().length);
    }

    @Test
    public void promotedPackagesOpenTheirCards() {
        signIn(PHONE);
        // baos_type 1 opens the paint packages (喷漆套餐); baos_type 2 below opens the care packages
        // (保养套餐).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CbaoListActivity.class).putExtra("baos_type", "1");
        CbaoListActivity paint = Robolectric.buildActivity(CbaoListActivity.class, intent).setup().get();
        RecyclerView list = paint.findViewById(R.id.recycler_view1);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("喷漆套餐", text(paint, R.id.tv_baos_name));
        // rowText binds row 1 on a holder of its own: the second package is 全车喷漆 at ¥ 1999.00.
        assertEquals("全车喷漆", rowText(list, 1, R.id.tv_baos_name));
        assertEquals("¥ 1999.00", rowText(list, 1, R.id.tv_baos_coin));
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        // Tapping that row opens the card page with item_id 8.
        assertEquals("8", next(paint, VipsInfoActivity.class).getIntent().getStringExtra("item_id"));

        intent = new Intent(RuntimeEnvironment.getApplication(), HbaoListActivity.class).putExtra("baos_type", "2");
        HbaoListActivity care = Robolectric.buildActivity(HbaoListActivity.class, intent).setup().get();
        RecyclerView grid = care.findViewById(R.id.recycler_view1);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("保养套餐", text(care, R.id.tv_baos_name));
        // Tapping the first care package opens a card page that loads with the price ¥299.00.
        tap(grid.findViewHolderForAdapterPosition(0).itemView);
        VipsInfoActivity card = next(care, VipsInfoActivity.class);
        waitFor(() -> "¥299.00 立即购买".equals(text(card, R.id.tv_vips_done)));
    }
}
