/*
 * Writes bitmaps to PNG files, optionally also into the system gallery, and sends image files to
 * WeChat through its open SDK. shareFriend and shareMoment differ only in the scene they pass to
 * share. share decodes the file, builds the full image object plus a small JPEG thumbnail, and
 * sends one request. Each share creates a new API object and registers it with
 * AppConfigs.WEIXIN_ID.
 */
package com.belsatec.user.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;

import com.belsatec.user.AppConfigs;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves pictures and shares them to WeChat.
 */
public class ShareUtils {
    private static final int THUMB_SIZE = 150;

    /**
     * Writes the bitmap as a new PNG in the app's external Pictures folder. A failed write is
     * only logged; the returned file then does not exist.
     */
    public static File saveImage(Context context, Bitmap bitmap) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The current time in milliseconds makes each name new, so saves only collide when two
        // fall in the same millisecond.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Saves the bitmap and adds it to the phone's gallery.
     */
    public static void downImage(Context context, Bitmap bitmap) {
        File file = saveImage(context, bitmap);
        // insertImage stores its own copy made from the bitmap; the PNG file only supplies the
        // title.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, file.getName(), null);
    }

    /** To a WeChat chat. */
    public static void shareFriend(Context context, File file) {
        share(context, file, SendMessageToWX.Req.WXSceneSession);
    }

    /** To WeChat Moments. */
    public static void shareMoment(Context context, File file) {
        share(context, file, SendMessageToWX.Req.WXSceneTimeline);
    }

    private static void share(Context context, File file, int scene) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        // A missing or unreadable file decodes to null, and the share is then dropped without any
        // message.
        if (bitmap == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail is 150 px wide with its height kept in proportion, e.g. 1080x1920 gives
        // 150x266. max(1, ...) keeps a very wide image from getting a height of 0.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE,
                Math.max(1, THUMB_SIZE * bitmap.getHeight() / bitmap.getWidth()), true);
        ByteArrayOutputStream thumbData = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, thumbData);
        msg.thumbData = thumbData.toByteArray();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time-stamped transaction id tells this request apart from earlier ones.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfigs.WEIXIN_ID, false);
        api.registerApp(AppConfigs.WEIXIN_ID);
        api.sendReq(req);
    }
}
