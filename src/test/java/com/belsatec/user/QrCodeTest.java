/*
 * Checks that CodeUtils.createImage draws the logo at the centre of the QR image, and that ZXing
 * can still decode the image back to its text.
 */
package com.belsatec.user;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes bitmaps hold real pixels, so eraseColor, drawing and getPixels give
 * actual colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeTest extends AppTest {

    @Test
    public void qrCodeWithLogoDecodesToItsText() throws Exception {
        Bitmap logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        String text = "https://example.com/invite?code=AB12";
        Bitmap qr = CodeUtils.createImage(text, 300, 300, logo);

        int[] pixels = new int[300 * 300];
        qr.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        // Index 150 * 300 + 150 = 45150 is row 150, column 150, the centre of the 300 by 300
        // image, where the red logo should sit.
        assertEquals(Color.RED, pixels[150 * 300 + 150]);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)));
        assertEquals(text, new QRCodeReader().decode(image).getText());
    }
}
