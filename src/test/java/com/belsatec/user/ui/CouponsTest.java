/*
 * Drives the coupon screens under Robolectric. The first test opens the signed-in user's coupon
 * list, checks the grouped rows and their counts, and follows a row into the detail screen. It
 * then fetches the coupon's QR image through the app's own Retrofit API and decodes it with ZXing
 * to compare the result with the coupon id. The second test opens the same list in picking mode,
 * using shop, flag and service extras, and checks that tapping a row finishes the screen with the
 * chosen coupon as its result. Both tests wait on adapter counts or shown text before asserting,
 * because the data arrives asynchronously.
 */
package com.belsatec.user.ui;

import static com.belsatec.user.ui.CardScreens.PHONE;
import static com.belsatec.user.ui.CardScreens.rowText;
import static com.belsatec.user.ui.CardScreens.rows;
import static com.belsatec.user.ui.CardScreens.tap;
import static com.belsatec.user.ui.CardScreens.text;
import static com.belsatec.user.ui.InviteTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belsatec.user.AppTest;
import com.belsatec.user.R;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.MineYousBean;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.LRecyclerAdapter;
import com.belsatec.user.ui.activitys.MineYousActivity;
import com.belsatec.user.ui.activitys.MineYouxActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My coupons: the list, a coupon's detail with its QR code, picking one for a shop. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest extends AppTest {

    @Test
    public void myCouponsAreListedUsedAndExpiredOnesAsSuch() throws Exception {
        signIn(PHONE);
        MineYousActivity mine = Robolectric.buildActivity(MineYousActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.lv_list_view);
        // The RecyclerView's adapter is a wrapper, so row counts and bindings are taken from the
        // inner adapter it returns.
        RecyclerView.Adapter coupons = ((LRecyclerAdapter) list.getAdapter()).getInnerAdapter();
        // Nine rows is the full list for this account, and waiting for it ensures the load has
        // finished before any row is read.
        waitFor(() -> coupons.getItemCount() == 9);
        assertEquals("洗车满50减10", rowText(coupons, list, 0, R.id.tv_yous_name));
        assertEquals("有效卡券：2张", rowText(coupons, list, 0, R.id.tv_yous_nums));
        // the usable ones first, then the used and expired ones
        assertEquals("春节洗车券", rowText(coupons, list, 6, R.id.tv_yous_name));
        // Rows 6 and 8 both show an expired count of one, which places the expired groups at the
        // end of the nine rows.
        assertEquals("已过期：1张", rowText(coupons, list, 6, R.id.tv_yous_nums));
        assertEquals("已过期：1张", rowText(coupons, list, 8, R.id.tv_yous_nums));

        // Tapping the first row's look button starts the detail screen, and next() rebuilds that
        // screen from the started intent.
        tap(rows(list, R.id.iv_yous_look, null).get(0));
        MineYouxActivity detail = next(mine, MineYouxActivity.class);
        // Waiting until the scope text reads all shops shows that the detail data has arrived
        // before the name is checked.
        waitFor(() -> "全部门店".equals(text(detail, R.id.tv_yous_text)));
        assertEquals("洗车满50减10", text(detail, R.id.tv_yous_name));

        // its QR code reads as the coupon's id
        Map<String, String> id = new HashMap<>();
        // The request carries coupon id 1, which is also the text the decoded QR must equal.
        id.put("id", "1");
        BufferedImage qr = ImageIO.read(new URL(BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .getQrcode(id).execute().body().getData().getCouponQr()));
        // The pixels are read row by row with a scan width equal to the image width, the layout
        // RGBLuminanceSource takes. HybridBinarizer then turns the luminance into the
        // black-and-white bitmap that QRCodeReader decodes.
        int[] pixels = qr.getRGB(0, 0, qr.getWidth(), qr.getHeight(), null, 0, qr.getWidth());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("1", new QRCodeReader().decode(image).getText());
    }

    @Test
    public void aCouponIsPickedForAShopItsServicesAndServiceWay() {
        signIn(PHONE);
        // These extras put the screen into picking mode: shop 1, the not_key flag set to 2, and a
        // JSON array holding service id 601.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), MineYousActivity.class)
                .putExtra("shop_id", "1").putExtra("not_key", "2").putExtra("project_id", "[\"601\"]");
        MineYousActivity mine = Robolectric.buildActivity(MineYousActivity.class, pick).setup().get();
        RecyclerView list = mine.findViewById(R.id.lv_list_view);
        RecyclerView.Adapter coupons = ((LRecyclerAdapter) list.getAdapter()).getInnerAdapter();
        // the shop's own coupon and the vouchers for any shop; not other shops', other services' or expired ones
        waitFor(() -> coupons.getItemCount() == 4);
        assertEquals("南山店保养券", rowText(coupons, list, 0, R.id.tv_yous_name));

        tap(rows(list, R.id.ll_root_view, "南山店保养券").get(0));
        // Tapping a row ends the screen straight away with result code 0.
        assertTrue(mine.isFinishing());
        assertEquals(0, shadowOf(mine).getResultCode());
        // The chosen bean comes back serialized under the data extra. Its id 2, money 30 and quota
        // 200 show that the returned coupon is the tapped row's.
        MineYousBean picked = (MineYousBean) shadowOf(mine).getResultIntent().getSerializableExtra("data");
        assertEquals("2", picked.getId());
        assertEquals("30", picked.getMoney());
        assertEquals("200", picked.getQuota_money());
    }
}
