/*
 * Walks one oil card through its life: the add form's checks, adding the card, and handing it back
 * through the list in select mode. It then picks the card from a fresh list and deletes the other
 * card in manage mode. The isSelect extra sets the list's mode. In select mode, a new or tapped
 * card is returned to the caller and the list finishes. In manage mode, tapping a row leaves the
 * list open.
 */
package com.belsatec.user.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.OilCardListModel;
import com.belsatec.user.ui.activitys.AddOilCardActivity;
import com.belsatec.user.ui.activitys.OilCardListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OilCardsTest extends WalletScreens {

    /**
     * Builds and fully starts the card list with the isSelect flag, which chooses between
     * returning a card and only managing the cards.
     */
    private static OilCardListActivity cards(boolean select) {
        return Robolectric.buildActivity(OilCardListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OilCardListActivity.class).putExtra("isSelect", select)).setup().get();
    }

    private static String row(ListView list, int position, int id) {
        // Inflates a fresh row for the position with no view to recycle, so its text can be read
        // without laying out the list.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void anAddedCardIsCheckedPickedListedAndDeleted() throws Exception {
        signIn(PHONE);
        OilCardListActivity list = cards(true);
        ListView rows = list.findViewById(R.id.recycler_view);
        // The signed-in user starts with one card, of type 中石化.
        waitFor(() -> rows.getAdapter().getCount() == 1);
        assertEquals("中石化", row(rows, 0, R.id.text_type));

        tap(list.findViewById(R.id.text_add));
        // receiveResult later needs this exact request intent to find the request code the list
        // used when it started the add screen.
        Intent addIntent = shadowOf(list).peekNextStartedActivityForResult().intent;
        AddOilCardActivity add = next(list, AddOilCardActivity.class);
        EditText phone = add.findViewById(R.id.edit_phone);
        // The phone field arrives filled with the signed-in user's number.
        assertEquals(PHONE, phone.getText().toString());
        View ok = add.findViewById(R.id.text_ok);
        tap(ok);
        // Each tap reports only the first problem, in this order: card number, holder name, phone,
        // then phone format. A seven-digit number such as 1380000 fails the format check.
        assertEquals("请输入油卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.ed_card)).setText("9000113200007654321");
        tap(ok);
        assertEquals("请输入持卡姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_name)).setText("张三");
        phone.setText("");
        tap(ok);
        assertEquals("请输入持卡手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("1380000");
        tap(ok);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // None of the refused taps reached the server.
        assertEquals(0, BACKEND.requestCount("oil/addCard"));

        phone.setText(PHONE);
        tap(add.findViewById(R.id.ll_2));   // 中石油
        tap(ok);
        waitFor(add::isFinishing);
        // The added card comes back in the data extra of the add screen's result, carrying the
        // entered number and charge type "0" after ll_2 was tapped.
        OilCardListModel added = (OilCardListModel) shadowOf(add).getResultIntent().getSerializableExtra("data");
        assertEquals("9000113200007654321", added.getGame_userid());
        assertEquals("0", added.getChargeType());
        // the list hands the new card on to its own caller
        shadowOf(list).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // Delivering the add screen's result to the list, as the system would, makes the
        // select-mode list finish and carry the same card id in its own result.
        assertTrue(list.isFinishing());
        assertEquals(added.getId(), ((OilCardListModel) shadowOf(list).getResultIntent().getSerializableExtra("data")).getId());

        // picking a row returns it
        OilCardListActivity pick = cards(true);
        ListView pickRows = pick.findViewById(R.id.recycler_view);
        // There are now two cards: the seeded one at position 0 and the new one at position 1.
        waitFor(() -> pickRows.getAdapter().getCount() == 2);
        assertEquals("中石油", row(pickRows, 1, R.id.text_type));
        pickRows.performItemClick(null, 1, 1);
        assertTrue(pick.isFinishing());
        assertEquals("9000113200007654321", ((OilCardListModel) shadowOf(pick).getResultIntent().getSerializableExtra("data")).getGame_userid());

        // swipe-delete the first card
        OilCardListActivity manage = cards(false);
        ListView manageRows = manage.findViewById(R.id.recycler_view);
        waitFor(() -> manageRows.getAdapter().getCount() == 2);
        // Tapping the swipe_delete control in row 0 removes the seeded card, which leaves only the
        // new card.
        tap(manageRows.getAdapter().getView(0, null, manageRows).findViewById(R.id.swipe_delete));
        waitFor(() -> manageRows.getAdapter().getCount() == 1);
        assertEquals("9000113200007654321", row(manageRows, 0, R.id.item_card));
        manageRows.performItemClick(null, 0, 0);
        assertFalse(manage.isFinishing());
    }
}
