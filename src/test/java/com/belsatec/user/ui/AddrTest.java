/*
 * Drives the address list (MineAddrActivity) and the address editor (MineAddrInfoActivity) against
 * the backend after signing in. The first test adds, edits and deletes an address; after each save
 * it reloads the list with pause and resume, then waits until the rows change. The second test
 * opens the list with select set and checks that the list finishes with an address as its result:
 * the tapped row's, or the one just created in the editor. The signed-in account starts with two
 * addresses, 阳光小区 first and 科技园 second.
 */
package com.belsatec.user.ui;

import static com.belsatec.user.ui.InviteTest.click;
import static com.belsatec.user.ui.InviteTest.next;
import static com.belsatec.user.ui.InviteTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belsatec.user.AppTest;
import com.belsatec.user.R;
import com.belsatec.user.model.MineAddrBean;
import com.belsatec.user.ui.activitys.MineAddrActivity;
import com.belsatec.user.ui.activitys.MineAddrInfoActivity;
import com.belsatec.user.ui.view.ClearEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddrTest extends AppTest {

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recycler_view);
    }

    /** Taps a part of a bound row (the row itself for 0). */
    private static void tapRow(RecyclerView list, int row, int id) {
        // The holder is built and bound directly instead of looking up a laid-out row, so any row
        // index works; every row is assumed to use view type 0.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, row);
        (id == 0 ? holder.itemView : holder.itemView.findViewById(id)).performClick();
    }

    private static void fill(Activity a, String... values) {
        int[] ids = {R.id.et_addr_name, R.id.et_addr_mobi, R.id.et_addr_area, R.id.et_addr_room, R.id.et_addr_park};
        // Fields are filled in order: name, mobile, area, room, park. Missing values become empty
        // strings, so a short call clears the remaining fields.
        for (int i = 0; i < ids.length; i++) ((ClearEditText) a.findViewById(ids[i])).setValue(i < values.length ? values[i] : "");
    }

    private static ActivityController<MineAddrActivity> openList(boolean select, int rows) {
        Intent intent = new Intent().putExtra("select", select);
        ActivityController<MineAddrActivity> c = Robolectric.buildActivity(MineAddrActivity.class, intent).setup();
        // waitFor idles the main looper until the backend's list has arrived with the expected row
        // count.
        waitFor(() -> list(c.get()).getAdapter().getItemCount() == rows);
        return c;
    }

    @Test
    public void anAddressIsAddedEditedAndDeleted() {
        signIn("13800000001");
        ActivityController<MineAddrActivity> c = openList(false, 2);
        MineAddrActivity addrs = c.get();
        assertEquals("阳光小区3栋2单元501", rowText(list(addrs), 0, R.id.tv_addr_room));

        click(addrs, R.id.base_sub);   // 新增地址
        MineAddrInfoActivity add = next(addrs, MineAddrInfoActivity.class);
        // The editor opened for a new address hides its delete button.
        assertEquals(View.GONE, add.findViewById(R.id.tv_addr_shan).getVisibility());
        fill(add, "王五", "13700000000", "", "1栋", "B2");
        click(add, R.id.tv_addr_save);
        // An empty area is refused with this toast, and the editor stays open.
        assertEquals("请输入所在小区", ShadowToast.getTextOfLatestToast());
        fill(add, "王五", "13700000000", "湖畔花园", "1栋101", "B2-08");
        click(add, R.id.tv_addr_save);
        // The editor finishes only after the backend accepts the save.
        waitFor(add::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        c.pause().resume();   // back on the list, it reloads: the new default address first
        waitFor(() -> list(addrs).getAdapter().getItemCount() == 3);
        assertEquals("王五", rowText(list(addrs), 0, R.id.tv_addr_name));
        // The park row shows area and park joined: 湖畔花园 + B2-08.
        assertEquals("湖畔花园B2-08", rowText(list(addrs), 0, R.id.tv_addr_park));

        // Row 2 now holds the 阳光小区 address, as the editor's area field confirms below.
        tapRow(list(addrs), 2, R.id.tv_addr_edit);
        MineAddrInfoActivity edit = next(addrs, MineAddrInfoActivity.class);
        assertEquals("阳光小区", ((ClearEditText) edit.findViewById(R.id.et_addr_area)).getValue());
        ((ClearEditText) edit.findViewById(R.id.et_addr_room)).setValue("3栋2单元502");
        click(edit, R.id.tv_addr_save);
        waitFor(edit::isFinishing);
        c.pause().resume();
        waitFor(() -> "阳光小区3栋2单元502".equals(rowText(list(addrs), 0, R.id.tv_addr_room)));   // an edit makes it the default

        tapRow(list(addrs), 2, 0);   // not picking: the row opens the address
        // The same editor, opened on an existing address, offers the delete button.
        MineAddrInfoActivity del = next(addrs, MineAddrInfoActivity.class);
        click(del, R.id.tv_addr_shan);
        waitFor(del::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        c.pause().resume();
        waitFor(() -> list(addrs).getAdapter().getItemCount() == 2);
        assertEquals("王五", rowText(list(addrs), 1, R.id.tv_addr_name));   // 科技园 is gone
    }

    @Test
    public void pickingReturnsTheTappedOrTheNewAddress() {
        signIn("13800000001");
        MineAddrActivity pick = openList(true, 2).get();
        // Row 1 is 科技园; with select set, a tap finishes the list with that address as its result
        // instead of opening it.
        tapRow(list(pick), 1, 0);
        assertTrue(pick.isFinishing());
        ShadowActivity shadow = shadowOf(pick);
        assertEquals(0, shadow.getResultCode());
        assertEquals("科技园", ((MineAddrBean) shadow.getResultIntent().getSerializableExtra("data")).getArea());

        MineAddrActivity pick2 = openList(true, 2).get();
        click(pick2, R.id.base_sub);
        // With select set, the add button starts the editor for a result, so the editor's result
        // has to come back to the list.
        ShadowActivity.IntentForResult request = shadowOf(pick2).getNextStartedActivityForResult();
        MineAddrInfoActivity add = Robolectric.buildActivity(MineAddrInfoActivity.class, request.intent).setup().get();
        fill(add, "王五", "13700000000", "湖畔花园", "1栋101", "B2-08");
        click(add, R.id.tv_addr_save);
        waitFor(add::isFinishing);
        MineAddrBean added = (MineAddrBean) shadowOf(add).getResultIntent().getSerializableExtra("data");
        assertEquals("湖畔花园", added.getArea());
        // Robolectric does not pass results between activities itself; receiveResult hands the
        // editor's result code and intent to the list, which then finishes.
        shadowOf(pick2).receiveResult(request.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue(pick2.isFinishing());
        // The ids match, so the list passed on the address the editor created.
        assertEquals(added.getId(), ((MineAddrBean) shadowOf(pick2).getResultIntent().getSerializableExtra("data")).getId());
    }
}
