/*
 * Tests LRecyclerView and LRecyclerAdapter, which wraps an inner BaseRecyclerAdapter with a
 * refresh header, any added headers and a footer. TextAdapter records each item it binds; listOf
 * wraps it and attaches the list to a visible activity so rows are laid out. The tests check how
 * wrapper positions map to inner ones, that an extra slot binds null, and how pull-to-refresh,
 * load-more, refreshComplete and setNoMore interact. Touches and scrolls are synthetic, and the
 * main looper is idled after each so posted work runs.
 */
package com.belsatec.user.refreshview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belsatec.user.refreshview.base.BaseRecyclerAdapter;
import com.belsatec.user.refreshview.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefreshViewTest {

    /** Rows are the framework's one-line item; bound items are recorded, null included. */
    static class TextAdapter extends BaseRecyclerAdapter<String> {
        /**
         * Kept in bind order, so a test can compare it with the expected item sequence, including
         * null for a slot past the list.
         */
        final List<String> bound = new ArrayList<>();

        TextAdapter(List<String> items) {
            super(items);
        }

        @Override
        protected int getLayoutId(int viewType) {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void onBindHolder(BaseViewHolder holder, int position, String item) {
            bound.add(item);
            // android.R.id.text1 is the TextView inside simple_list_item_1.
            holder.getTextView(android.R.id.text1).setText(item);
        }
    }

    private static List<String> items(int count) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add("item " + i);
        }
        return items;
    }

    /**
     * Idling after setContentView lets the queued layout pass run, so view holders exist when the
     * test looks them up.
     */
    private static <V extends View> V show(V view) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static LRecyclerView listOf(RecyclerView.Adapter inner, View header) {
        // This activity only supplies a Context; show then attaches the list to a separate,
        // visible activity.
        LRecyclerView list = new LRecyclerView(Robolectric.buildActivity(Activity.class).get());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        LRecyclerAdapter adapter = new LRecyclerAdapter(inner);
        if (header != null) {
            adapter.addHeaderView(header);
        }
        list.setAdapter(adapter);
        return show(list);
    }

    @Test
    public void headerShiftsRowsButNotInnerPositions() {
        List<String> data = items(3);
        TextAdapter inner = new TextAdapter(data);
        final int[] clicked = {-1};
        inner.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clicked[0] = position;
            }
        });
        TextView header = new TextView(Robolectric.buildActivity(Activity.class).get());
        LRecyclerView list = listOf(inner, header);
        LRecyclerAdapter adapter = (LRecyclerAdapter) list.getAdapter();

        // refresh header, added header, 3 items, footer
        assertEquals(6, adapter.getItemCount());
        // Wrapper position 1 is the added header and position 2 is inner position 0, so only
        // position 2 shares the inner adapter's view type.
        assertNotEquals(inner.getItemViewType(0), adapter.getItemViewType(1));
        assertEquals(inner.getItemViewType(0), adapter.getItemViewType(2));
        assertTrue(adapter.isHeaderOrFooter(1));
        assertFalse(adapter.isHeaderOrFooter(2));
        // Position 5 = 1 refresh header + 1 added header + 3 items, which makes it the footer.
        assertTrue(adapter.isHeaderOrFooter(5));
        assertSame(header, list.findViewHolderForAdapterPosition(1).itemView);
        View firstRow = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("item 0", ((TextView) firstRow.findViewById(android.R.id.text1)).getText().toString());

        // Wrapper row 2 reports position 0 to the listener: click callbacks see inner positions,
        // not wrapper ones.
        firstRow.performClick();
        assertEquals(0, clicked[0]);

        // an insertion in the inner adapter reaches the wrapper shifted past the headers
        data.add(0, "new");
        inner.notifyItemInserted(0);
        shadowOf(Looper.getMainLooper()).idle();
        // 7 = 2 headers + 4 items + 1 footer; the inserted item appears at wrapper position 2, the
        // first row after the headers.
        assertEquals(7, adapter.getItemCount());
        assertEquals("new", ((TextView) list.findViewHolderForAdapterPosition(2).itemView
                .findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void extraSlotBindsNullItem() {
        // getItemCount claims one slot more than mItems holds, so position 2 is bound although
        // only two items exist.
        TextAdapter inner = new TextAdapter(items(2)) {
            @Override
            public int getItemCount() {
                return mItems.size() + 1;
            }
        };
        RecyclerView list = new RecyclerView(Robolectric.buildActivity(Activity.class).get());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(inner);
        show(list);

        // The extra position reaches onBindHolder as a null item instead of throwing.
        assertEquals(Arrays.asList("item 0", "item 1", null), inner.bound);
    }

    /**
     * A downward drag from y 10 to y 400 in two moves, then release; the tests rely on this
     * distance being enough to start a refresh.
     */
    private static void pull(LRecyclerView list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void toEnd(LRecyclerView list) {
        // 100000 px is far more than the content height, so the scroll stops at the list's end,
        // where load-more is asked for.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void toTop(LRecyclerView list) {
        list.scrollBy(0, -100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noMoreStopsLoadMoreUntilRefresh() {
        // Thirty rows give the list room to scroll away from its top and back.
        LRecyclerView list = listOf(new TextAdapter(items(30)), null);
        final int[] loads = {0};
        final int[] refreshes = {0};
        list.setOnLoadMoreListener(() -> loads[0]++);
        list.setOnRefreshListener(() -> refreshes[0]++);

        toEnd(list);
        // Reaching the end once asks for exactly one load.
        assertEquals(1, loads[0]);
        // while that load runs, reaching the end again asks nothing
        toTop(list);
        toEnd(list);
        assertEquals(1, loads[0]);

        // refreshComplete ends the load in progress; setNoMore(true) then blocks later end-of-list
        // loads.
        list.refreshComplete(10);
        list.setNoMore(true);
        toTop(list);
        toEnd(list);
        assertEquals(1, loads[0]);

        toTop(list);
        // A pull from the top starts one refresh.
        pull(list);
        assertEquals(1, refreshes[0]);
        // a second pull while refreshing starts nothing, and load-more waits too
        pull(list);
        toEnd(list);
        assertEquals(1, refreshes[0]);
        // Load-more stays blocked during the refresh, and the no-more flag still holds.
        assertEquals(1, loads[0]);

        list.refreshComplete(10);
        toTop(list);
        pull(list);
        assertEquals(2, refreshes[0]);
        list.refreshComplete(10);
        // the refresh cleared no-more
        toEnd(list);
        // Loads went from 1 to 2, so the completed refresh lifted the no-more block.
        assertEquals(2, loads[0]);
    }
}
