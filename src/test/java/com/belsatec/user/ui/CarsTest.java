/*
 * Robolectric tests that drive the car screens end to end against the BACKEND test server, using
 * helpers inherited from CarScreens to tap views, follow started screens and wait for loads. The
 * first test walks add, edit and delete on MineCarsActivity. It checks each validation toast
 * before the matching field is filled, then confirms the result on the reloaded list and through
 * the user-info API. The second covers picking mode (the "select" extra), where a tapped or newly
 * added car comes back as the "data" extra. The last two check CarModelsListActivity with a brand
 * that has no models and the letter order of brand groups parsed by Gson.
 */
package com.belsatec.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.CarsListModel;
import com.belsatec.user.model.NetBrandsModel;
import com.belsatec.user.model.NetUserInfoModel;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.ui.activitys.CarBrandsListActivity;
import com.belsatec.user.ui.activitys.CarModelsListActivity;
import com.belsatec.user.ui.activitys.MineCarDeailsActivity;
import com.belsatec.user.ui.activitys.MineCarsActivity;
import com.belsatec.user.ui.dialogs.CarsExamDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My cars: the list, adding, editing and deleting a car (brand and model pickers), picking one. */
@RunWith(RobolectricTestRunner.class)
public class CarsTest extends CarScreens {

    /** Picks brand and model: from the hot grid, or from the list after jumping to the letter. */
    private static void pickModel(MineCarDeailsActivity details, String letter, String brand, String model) {
        tap(details.findViewById(R.id.ll_car_brand));
        CarBrandsListActivity brands = next(details, CarBrandsListActivity.class);
        // The brand screen loads over the network; the hot grid having rows shows loading is done
        // before it is searched.
        waitFor(() -> !rows(brands, R.id.tv_hots_name, null).isEmpty());
        if (letter == null) {
            GridView hot = brands.findViewById(R.id.grid_view);
            // Clicks every hot cell whose subtree shows the brand name; with brand names unique in
            // the grid that is one click.
            for (int i = 0; i < hot.getChildCount(); i++)
                if (shows(hot.getChildAt(i), brand)) hot.performItemClick(hot.getChildAt(i), i, i);
        } else {
            brands.onSelectIndexItem(letter);   // what the letter bar calls
            // Waits until a row showing the brand appears after the jump, then taps the first such
            // row.
            waitFor(() -> !rows(brands, R.id.itme_root, brand).isEmpty());
            tap(rows(brands, R.id.itme_root, brand).get(0));
        }
        CarModelsListActivity models = next(brands, CarModelsListActivity.class);
        // The model screen's title is built from the chosen brand, e.g. "请选择" + "大众" + "车型".
        assertEquals("请选择" + brand + "车型", text(models, R.id.text_content_name));
        waitFor(() -> !rows(models, R.id.itme_root, model).isEmpty());
        tap(rows(models, R.id.itme_root, model).get(0));
        // Tapping a model finishes the model screen; the choice then passes back to the brand
        // screen, which finishes too, and on to the details screen.
        assertTrue(models.isFinishing());
        back(models, brands);
        assertTrue(brands.isFinishing());
        back(brands, details);
    }

    private static RecyclerView list(MineCarsActivity cars) {
        return cars.findViewById(R.id.recycler_view);
    }

    /** Back on the list, which loads again, until a row shows the car's name (none left when null). */
    private static View reload(ActivityController<MineCarsActivity> cars, String name) {
        // Pausing and resuming the same controller makes the list load again, as coming back from
        // the details screen does.
        cars.pause().resume();
        waitFor(() -> name == null ? list(cars.get()).getChildCount() == 0 : !rows(list(cars.get()), R.id.tv_cars_name, name).isEmpty());
        // The name view sits two levels below the row, so its grandparent is the whole row that
        // callers tap and inspect.
        return name == null ? null : (View) rows(list(cars.get()), R.id.tv_cars_name, name).get(0).getParent().getParent();
    }

    @Test
    public void addACarThroughBrandAndModelThenEditAndDeleteIt() throws Exception {
        signIn(PHONE);
        ActivityController<MineCarsActivity> controller = Robolectric.buildActivity(MineCarsActivity.class).setup();
        MineCarsActivity cars = controller.get();
        // One list request confirms the first load happened before the empty list is checked.
        waitFor(() -> BACKEND.requestCount("userCar/index") == 1);
        assertEquals(0, list(cars).getAdapter().getItemCount());

        // add
        tap(cars.findViewById(R.id.base_sub));
        MineCarDeailsActivity add = next(cars, MineCarDeailsActivity.class);
        assertEquals("新增车辆", text(add, R.id.text_content_name));
        tap(add.findViewById(R.id.tv_car_exam));
        Dialog sample = ShadowDialog.getLatestDialog();
        // The sample dialog must be a CarsExamDialog whose logo view holds a picture.
        assertTrue(sample instanceof CarsExamDialog && ((ImageView) sample.findViewById(R.id.iv_cars_logo)).getDrawable() != null);
        tap(sample.findViewById(R.id.iv_cars_back));
        assertFalse(sample.isShowing());
        // The plate regions load in the background; waiting for that request means the plate
        // picker has entries later.
        waitFor(() -> BACKEND.requestCount("home/getPlates") == 1);
        tap(add.findViewById(R.id.tv_car_save));
        // Save checks fields in order: brand and model, then plate region, then plate number, each
        // toast showing while the later fields are still empty.
        assertEquals("请选择品牌车型", ShadowToast.getTextOfLatestToast());
        pickModel(add, null, "大众", "帕萨特");
        assertEquals("大众 帕萨特", text(add, R.id.tv_car_brand));
        tap(add.findViewById(R.id.tv_car_save));
        assertEquals("请选择车牌归属地", ShadowToast.getTextOfLatestToast());
        tap(add.findViewById(R.id.tv_car_plate));
        ListView plates = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < plates.getAdapter().getCount(); i++)
            if ("粤".equals(plates.getAdapter().getItem(i))) plates.performItemClick(null, i, i);
        assertEquals("粤", text(add, R.id.tv_car_plate));
        tap(add.findViewById(R.id.tv_car_save));
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        // None of the refused saves reached the server.
        assertEquals(0, BACKEND.requestCount("userCar/add"));
        ((EditText) add.findViewById(R.id.et_car_number)).setText("b88888");
        ((EditText) add.findViewById(R.id.et_car_vin)).setText("LSVAM4187C2184847");
        ((EditText) add.findViewById(R.id.et_car_engine)).setText("A12345");
        // The number was typed as lowercase "b88888"; the list and the edit screen both show it as
        // "B88888".
        tap(add.findViewById(R.id.tv_car_save));
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // The list row joins brand and model with no space ("大众帕萨特"), while the details screen
        // showed "大众 帕萨特".
        View row = reload(controller, "大众帕萨特");
        // A car saved without choosing a type shows as 小轿车, then two spaces, then region and
        // number, "粤" + "B88888".
        assertTrue(shows(row, "小轿车  粤B88888"));
        // the profile shows the same cars
        InterApi api = BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class);
        // Calls the user-info endpoint directly through the app's Retrofit instance, so this check
        // does not depend on any screen.
        List<NetUserInfoModel.UserCarBean> profile = api.getUserInfo(new HashMap<>()).execute().body().getData().getUser_car();
        assertEquals("帕萨特", profile.get(0).getBrand().getModel());

        // edit: another model, SUV, another engine number
        tap(rows(list(cars), R.id.tv_cars_edit, null).get(0));
        MineCarDeailsActivity edit = next(cars, MineCarDeailsActivity.class);
        assertEquals("编辑车辆", text(edit, R.id.text_content_name));
        assertEquals("粤", text(edit, R.id.tv_car_plate));
        assertEquals("B88888", text(edit, R.id.et_car_number));
        assertEquals("A12345", text(edit, R.id.et_car_engine));
        // This time the brand is reached through the letter jump, F for 丰田.
        pickModel(edit, "F", "丰田", "卡罗拉");
        tap(edit.findViewById(R.id.rb_car_suv));
        ((EditText) edit.findViewById(R.id.et_car_engine)).setText("B67890");
        tap(edit.findViewById(R.id.tv_car_save));
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        row = reload(controller, "丰田卡罗拉");
        // Still one car, so editing replaced the record instead of adding another.
        assertEquals(1, list(cars).getAdapter().getItemCount());
        assertTrue(shows(row, "SUV  粤B88888"));

        // delete, from the row itself
        tap(row);
        // Tapping the row itself, not its edit button, also opens the details screen, loaded with
        // the saved engine number.
        MineCarDeailsActivity delete = next(cars, MineCarDeailsActivity.class);
        assertEquals("B67890", text(delete, R.id.et_car_engine));
        tap(delete.findViewById(R.id.tv_car_delete));
        // Confirms the delete through the dialog's OK button.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_ok));
        waitFor(delete::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // null makes reload wait until the list has no rows.
        reload(controller, null);
    }

    @Test
    public void pickACarOrANewOne() throws Exception {
        signIn(PHONE);
        Map<String, String> car = new HashMap<>();
        car.put("car_number", "粤B12345");
        car.put("models_id", "501");
        InterApi api = BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class);
        // Adds a car through the API first so the picking list has one; 200 is the code checked as
        // success.
        assertEquals(200, api.addCar(car).execute().body().getCode());

        // The "select" extra puts MineCarsActivity into picking mode, where tapping a row returns
        // that car instead of opening details.
        Intent select = new Intent().putExtra("select", true);
        MineCarsActivity cars = Robolectric.buildActivity(MineCarsActivity.class, select).setup().get();
        waitFor(() -> !rows(list(cars), R.id.tv_cars_name, "大众朗逸").isEmpty());
        tap((View) rows(list(cars), R.id.tv_cars_name, "大众朗逸").get(0).getParent().getParent());
        assertTrue(cars.isFinishing());
        // The result code asserted is 0, and the car comes back as a Serializable CarsListModel
        // under "data".
        assertEquals(0, shadowOf(cars).getResultCode());
        assertEquals("粤B12345", ((CarsListModel) shadowOf(cars).getResultIntent().getSerializableExtra("data")).getCar_number());

        // a car added while picking is the one picked
        MineCarsActivity again = Robolectric.buildActivity(MineCarsActivity.class, select).setup().get();
        tap(again.findViewById(R.id.base_sub));
        MineCarDeailsActivity add = next(again, MineCarDeailsActivity.class);
        pickModel(add, "A", "奥迪", "A4L");
        // Waits for plate regions before opening their dialog, whose first entry is taken below.
        waitFor(() -> BACKEND.requestCount("home/getPlates") == 1);
        tap(add.findViewById(R.id.tv_car_plate));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ((EditText) add.findViewById(R.id.et_car_number)).setText("A00001");
        tap(add.findViewById(R.id.tv_car_save));
        waitFor(add::isFinishing);
        // The details screen's result goes back to the list, which in picking mode finishes with
        // the new car.
        back(add, again);
        assertTrue(again.isFinishing());
        CarsListModel picked = (CarsListModel) shadowOf(again).getResultIntent().getSerializableExtra("data");
        // The region "京" is the first plate entry, put in front of the typed "A00001".
        assertEquals("京A00001", picked.getCar_number());
        assertEquals("A4L", picked.getBrand().getModel());
    }

    @Test
    public void aBrandWithoutModelsSaysSo() {
        Intent intent = new Intent().putExtra("title", "五菱").putExtra("id", "8");
        CarModelsListActivity models = Robolectric.buildActivity(CarModelsListActivity.class, intent).setup().get();
        // Waits for the single model request before checking the toast it causes.
        waitFor(() -> BACKEND.requestCount("home/getCarModels") == 1);
        assertEquals("没有发现改品牌下的车型", ShadowToast.getTextOfLatestToast());
        // The model list stays empty.
        assertEquals(0, ((RecyclerView) models.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /** The brand list runs from A to Z: V's brands stand between T's and W's. */
    @Test
    public void theBrandListRunsFromAToZ() {
        // getTotalBeans flattens the letter-keyed groups into one list; the expected order follows
        // the keys T, V, W, Z.
        NetBrandsModel.ListBean groups = new Gson().fromJson("{\"T\":[{\"brand\":\"特斯拉\"}],\"V\":[{\"brand\":\"VGV\"}],"
                + "\"W\":[{\"brand\":\"五菱\"}],\"Z\":[{\"brand\":\"众泰\"}]}", NetBrandsModel.ListBean.class);
        List<String> brands = new ArrayList<>();
        for (NetBrandsModel.ListBean.Bean bean : groups.getTotalBeans()) {
            brands.add(bean.getBrand());
        }
        assertEquals(Arrays.asList("特斯拉", "VGV", "五菱", "众泰"), brands);
    }
}
