/*
 * Robolectric tests of InsurableTCActivity and HistoryInsurableRecordAdapter. The first stores two
 * quotes through SpUtils under "insurable_home_data", which the activity reads on start. It then
 * checks one pager page and one ll_root child per quote, the rows of the first page, and that OK
 * returns the id of the page in view. The others check that the screen finishes when nothing is
 * stored, and that binding a record with no items clears text left by an earlier bind.
 */
package com.belsatec.user.ui;

import static com.belsatec.user.ui.CardScreens.tap;
import static com.belsatec.user.ui.CardScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belsatec.user.AppTest;
import com.belsatec.user.R;
import com.belsatec.user.adapter.HistoryInsurableRecordAdapter;
import com.belsatec.user.model.NetCarPriceModel;
import com.belsatec.user.model.NetInsurableRecordModel;
import com.belsatec.user.ui.activitys.InsurableTCActivity;
import com.belsatec.user.utils.SpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Choosing an insurance plan from the quotes stored by the (missing) insurance home screen. */
@RunWith(RobolectricTestRunner.class)
public class InsurableTest extends AppTest {
    /**
     * Two quotes: id 21 with one compulsory ("force") and one commercial ("business") item, and id
     * 22 with one commercial item; the empty paid_info and the tags feed the row texts checked
     * below.
     */
    private static final String PLANS = "["
            + "{\"id\":\"21\",\"items\":[{\"name\":\"交强险\",\"paid_info\":\"950.00\",\"type\":\"force\"},"
            + "{\"name\":\"车损险\",\"paid_info\":\"\",\"tags\":\"不计免赔\",\"type\":\"business\"}]},"
            + "{\"id\":\"22\",\"items\":[{\"name\":\"三者险\",\"paid_info\":\"100万\",\"tags\":\"不计免赔\",\"type\":\"business\"}]}]";

    @Test
    public void thePlansArePagesAndOkReturnsTheOneInView() {
        ArrayList<NetCarPriceModel> plans = new Gson().fromJson(PLANS, new TypeToken<ArrayList<NetCarPriceModel>>() { }.getType());
        // Stored before the activity is built; with nothing stored the screen finishes at once, as
        // the second test shows.
        SpUtils.getmSpUtils(RuntimeEnvironment.getApplication()).putObjectByInput("insurable_home_data", plans);
        InsurableTCActivity a = Robolectric.buildActivity(InsurableTCActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.home_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // ll_root holds one child per plan, here 2.
        assertEquals(2, ((LinearLayout) a.findViewById(R.id.ll_root)).getChildCount());

        // the compulsory cover is a heading with the commercial covers under it
        Fragment first = a.getSupportFragmentManager().getFragments().get(0);
        RecyclerView items = first.getView().findViewById(R.id.recycler_view);
        // Three rows from two items: the compulsory item, a 商业险 heading put before the commercial
        // items, then the commercial item.
        assertEquals(3, items.getAdapter().getItemCount());
        assertEquals("交强险", text(items.findViewHolderForAdapterPosition(0).itemView, R.id.text_title));
        assertEquals("商业险", text(items.findViewHolderForAdapterPosition(1).itemView, R.id.text_title));
        assertEquals("不计免赔", text(items.findViewHolderForAdapterPosition(2).itemView, R.id.text_tag));
        // text_p reads 投保 for this row, whose paid_info is empty.
        assertEquals("投保", text(items.findViewHolderForAdapterPosition(2).itemView, R.id.text_p));

        // Moving to the second page before OK makes the returned id "22", not the first page's
        // "21".
        pager.setCurrentItem(1);
        tap(a.findViewById(R.id.text_ok));
        assertTrue(a.isFinishing());
        assertEquals("22", shadowOf(a).getResultIntent().getStringExtra("id"));
    }

    @Test
    public void withNoStoredPlansTheScreenCloses() {
        assertTrue(Robolectric.buildActivity(InsurableTCActivity.class).setup().get().isFinishing());
    }

    /** A record without items, bound to a row that showed another record's items, shows none. */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void aRecordWithoutItemsShowsNoneOnARecycledRow() {
        List<NetInsurableRecordModel.DataBean> records = new Gson().fromJson("[{\"car_number\":\"粤B12345\","
                + "\"items\":[{\"name\":\"交强险\"},{\"name\":\"车损险\"}]},{\"car_number\":\"粤B54321\",\"items\":[]}]",
                new TypeToken<List<NetInsurableRecordModel.DataBean>>() { }.getType());
        RecyclerView.Adapter adapter = new HistoryInsurableRecordAdapter(records, RuntimeEnvironment.getApplication());
        // One view holder is bound twice, as RecyclerView does when it reuses a row.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        // Item names are joined with "、".
        assertEquals("交强险、车损险", text(row.itemView, R.id.item_des));
        adapter.onBindViewHolder(row, 1);
        // The joined names from the first bind must be gone, leaving an empty description.
        assertEquals("", text(row.itemView, R.id.item_des));
    }
}
