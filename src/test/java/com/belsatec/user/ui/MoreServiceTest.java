/*
 * Tests two pickers for a shop's extra services: MoreServiceActivity groups the services by
 * category, and MoreServiceActivity2 shows them as cards with a price total. moreServices builds
 * the intent both receive, with car type "2" and a NetShopServicesModel that Gson parses from two
 * groups; one of the washes is for car type 1 and is expected to be hidden. picked parses the JSON
 * array the picker puts in its result intent under more_service and lists the project names in
 * order. texts, clickText, text and click come from ShopScreens, and the h2000dp qualifier gives a
 * 2000dp-high screen so that every row fits.
 */
package com.belsatec.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.NetShopServicesModel;
import com.belsatec.user.ui.activitys.MoreServiceActivity;
import com.belsatec.user.ui.activitys.MoreServiceActivity2;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MoreServiceTest extends ShopScreens {

    /** A shop's extra services as a caller hands them over: for sedans (car type 2) and SUVs (1). */
    private static Intent moreServices(Class<?> screen) {
        // Gson's default parsing is lenient, so the single-quoted JSON is accepted.
        String json = "{'moreGoods':[{'id':'1','name':'洗车','children':["
                + "{'car_id':'2','project_name':'精洗','desc':'内外清洗','shop_price':'58.00'},"
                + "{'car_id':'2','project_name':'极致精洗','desc':'内外清洗、打蜡','shop_price':'88.00'},"
                + "{'car_id':'1','project_name':'精洗','desc':'内外清洗','shop_price':'68.00'}]},"
                + "{'id':'6','name':'保养','children':[{'car_id':'2','project_name':'小保养','desc':'机油、机滤','shop_price':'299.00'},"
                + "{'car_id':'2','project_name':'大保养','desc':'机油、三滤','shop_price':'599.00'}]}]}";
        // With carType "2", four of the five children match; the 68.00 wash for type "1" should
        // not appear.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("carType", "2")
                .putExtra("data", new Gson().fromJson(json, NetShopServicesModel.class));
    }

    private static List<String> picked(Activity screen) {
        List<String> names = new ArrayList<>();
        // getResultIntent is the intent the activity passed to setResult.
        String json = shadowOf(screen).getResultIntent().getStringExtra("more_service");
        for (JsonElement service : new JsonParser().parse(json).getAsJsonArray()) {
            names.add(service.getAsJsonObject().get("project_name").getAsString());
        }
        return names;
    }

    @Test
    public void groupedServicesArePickedForTheCarTypeAndReturned() {
        MoreServiceActivity more = Robolectric.buildActivity(MoreServiceActivity.class, moreServices(MoreServiceActivity.class)).setup().visible().get();
        View groups = more.findViewById(R.id.recycler_view);
        // Both groups are shown, each listing only its car-type-2 services.
        assertEquals(Arrays.asList("洗车", "保养"), texts(groups, R.id.text_title));
        assertEquals(Arrays.asList("精洗", "极致精洗", "小保养", "大保养"), texts(groups, R.id.text_name));
        // Trace: picking 精洗 and then 极致精洗 leaves only the latter, and 小保养 brings the count to 2.
        assertTrue(clickText(groups, R.id.text_name, "精洗"));
        // the two washes exclude each other
        assertTrue(clickText(groups, R.id.text_name, "极致精洗"));
        assertTrue(clickText(groups, R.id.text_name, "小保养"));
        assertEquals("2", text(more, R.id.tv_select_num));
        // 大保养 makes three; the next 精洗 tap is refused, so the count stays at 3 and 极致精洗 is kept.
        assertTrue(clickText(groups, R.id.text_name, "大保养"));
        // three at most: a fourth is refused
        assertTrue(clickText(groups, R.id.text_name, "精洗"));
        assertEquals("3", text(more, R.id.tv_select_num));
        click(more.findViewById(R.id.tv_select_done));
        assertTrue(more.isFinishing());
        // The returned names follow the order in which the services were picked.
        assertEquals(Arrays.asList("极致精洗", "小保养", "大保养"), picked(more));
    }

    @Test
    public void serviceCardsAddUpTheirPricesAndAreReturned() {
        // The card picker receives the same intent and data.
        MoreServiceActivity2 cards = Robolectric.buildActivity(MoreServiceActivity2.class, moreServices(MoreServiceActivity2.class)).setup().visible().get();
        View list = cards.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("精洗", "极致精洗", "小保养", "大保养"), texts(list, R.id.tv_more_name));
        assertTrue(clickText(list, R.id.tv_more_name, "精洗"));
        assertTrue(clickText(list, R.id.tv_more_name, "小保养"));
        // Two picks: 58.00 + 299.00 = 357.00, shown below as ¥357.00.
        assertEquals("共2项服务，实付", text(cards, R.id.tv_more_nums));
        // the rows show their own tv_more_coin; the total is the bottom bar's
        View bar = (View) cards.findViewById(R.id.tv_more_done).getParent();
        assertEquals("¥357.00", ((TextView) bar.findViewById(R.id.tv_more_coin)).getText().toString());
        // 大保养 makes three, so the 极致精洗 tap that follows is refused.
        assertTrue(clickText(list, R.id.tv_more_name, "大保养"));
        // three at most: a fourth is refused
        assertTrue(clickText(list, R.id.tv_more_name, "极致精洗"));
        click(cards.findViewById(R.id.tv_more_done));
        assertTrue(cards.isFinishing());
        // The refused wash is missing from the result, and the three picks come back in the order
        // they were chosen.
        assertEquals(Arrays.asList("精洗", "小保养", "大保养"), picked(cards));
    }
}
