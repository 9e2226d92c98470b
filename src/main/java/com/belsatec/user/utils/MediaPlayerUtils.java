/*
 * Turns incoming JSON messages into counted status records and audible or vibrating alerts.
 * saveMessage parses the text and sends a numeric "code" to saveTotal, which bumps a per-code
 * counter in SpUtils storage and broadcasts "main_message". It also maps a numeric "voice_type" to
 * a raw sound, which modeIndicater plays, or replaces with vibration, depending on the ringer
 * mode. One process-wide instance is reached through getMediaPlayerUtils. A single static
 * MediaPlayer is shared, so each new sound first releases the previous one, and onDestory releases
 * it from outside.
 */
package com.belsatec.user.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.belsatec.user.R;

import java.io.IOException;

public class MediaPlayerUtils {
    /**
     * Set once by the constructor to the application context, so the singleton never holds an
     * Activity.
     */
    private static Context mContext;
    private static MediaPlayerUtils mMediaPlayerUtils;
    /**
     * The one player in use; only playFromRawFile and onDestory replace or clear it.
     */
    private static MediaPlayer player;

    /**
     * Hold the last parsed values; saveMessage overwrites them on every message that carries the
     * matching key.
     */
    private int code;
    private int voiceType;
    private Gson mGson;

    private MediaPlayerUtils(Context context) {
        mContext = context;
        mGson = new Gson();
    }

    /**
     * The first caller's application context is kept; later calls return the same instance
     * whatever context they pass.
     */
    public static MediaPlayerUtils getMediaPlayerUtils(Context context) {
        if (mMediaPlayerUtils == null) {
            mMediaPlayerUtils = new MediaPlayerUtils(context.getApplicationContext());
        }
        return mMediaPlayerUtils;
    }

    /**
     * Silent mode (0) vibrates for 3000 ms without sound, and normal mode (2) vibrates and plays
     * the resource; vibrate mode (1) and any other value do nothing here.
     */
    private void modeIndicater(int rawResId) {
        AudioManager am = (AudioManager) mContext.getSystemService(mContext.AUDIO_SERVICE);
        int ringerMode = am.getRingerMode();
        switch (ringerMode) {//值为0表示静音模式、值为1表示震动模式、值为2表示铃声模式。
            case 0:
                SystemUtils.vibrate(mContext, 3000);
                break;
            case 2:
                SystemUtils.vibrate(mContext, 3000);
                playFromRawFile(mContext, rawResId);
                break;
        }
    }

    /**
     * The parameter shadows the static field; modeIndicater passes that same field, so both refer
     * to the application context.
     */
    private void playFromRawFile(Context mContext, int rawResId) {
        // Releasing the old player first keeps only one clip alive, so a message arriving
        // mid-playback cuts the previous clip off.
        if (player != null){
            if (player.isPlaying()) {
                player.stop();
                player.reset();
            }
            onDestory();
        }

        player = new MediaPlayer();
        player.setLooping(false);

        try {

            // Any exception other than IOException, such as a missing resource, is only logged by
            // the outer catch.
            AssetFileDescriptor file = mContext.getResources().openRawResourceFd(rawResId);
            try {
                player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file
                        .getLength());
                // The descriptor can be closed once setDataSource returns, because the player has
                // already taken what it needs.
                file.close();
                if (!player.isPlaying()) {
                    // prepare blocks the calling thread until the clip is ready; start then plays
                    // it once, since looping is off.
                    player.prepare();
                    player.start();
                }
            } catch (IOException e) {
                // An IOException from setDataSource or prepare releases the half-built player, so
                // the next call starts fresh.
                if (player != null){
                    if (player.isPlaying()) {
                        player.stop();
                        player.reset();
                    }
                    onDestory();
                }
            }
        } catch (Exception e) {
            LogUtils.d("播放异常");
        }
    }

    /**
     * stop, reset and release run in that order; the field is then cleared so that playFromRawFile
     * builds a new player.
     */
    public void onDestory() {
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
            player = null;
            Runtime.getRuntime().gc();
        }
    }

    /**
     * The two keys are handled independently, so a message may update the counter, trigger an
     * alert, do both or do neither.
     */
    public void saveMessage(String json) {
        LogUtils.d("" + json);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // Parsing with JsonObject.class throws on malformed or non-object JSON; such a message is
        // ignored.
        JsonElement jsonElement;
        try {
            jsonElement = mGson.fromJson(json, JsonObject.class);
        } catch (JsonParseException | ClassCastException e) {
            return;
        }
        if (jsonElement == null || !jsonElement.isJsonObject()) {
            return;
        }
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        if (jsonObject == null) {
            return;
        }

        // A JSON null, empty or non-numeric code falls back to "1"; for example, {"code":"abc"} is
        // counted under "u_code_1".
        if (jsonObject.has("code")) {
            String codeTemp = jsonObject.get("code").isJsonNull() ? null : jsonObject.get("code").getAsString();
            if (TextUtils.isEmpty(codeTemp) || !SystemUtils.isNumeric(codeTemp)) {
                codeTemp = "1";
            }
            code = Integer.valueOf(codeTemp);
            saveTotal("u_code_" + codeTemp);
        }


        // An empty or non-numeric voice type becomes 0 and plays obd_media00.
        if (jsonObject.has("voice_type")) {
            String voiceTypeTemp = jsonObject.get("voice_type").getAsString();
            if (TextUtils.isEmpty(voiceTypeTemp) || !SystemUtils.isNumeric(voiceTypeTemp)) {
                voiceTypeTemp = "0";
            }
            voiceType = Integer.valueOf(voiceTypeTemp);
            // Values 0 to 10, 16 to 27, 98 and 99 pick the raw clip with the matching number; any
            // other value, such as 11, gives no sound and no vibration.
            switch (voiceType) {
                case 0:
                    modeIndicater(R.raw.obd_media00);
                    break;
                case 1:
                    modeIndicater(R.raw.obd_media01);
                    break;
                case 2:
                    modeIndicater(R.raw.obd_media02);
                    break;
                case 3:
                    modeIndicater(R.raw.obd_media03);
                    break;
                case 4:
                    modeIndicater(R.raw.obd_media04);
                    break;
                case 5:
                    modeIndicater(R.raw.obd_media05);
                    break;
                case 6:
                    modeIndicater(R.raw.obd_media06);
                    break;
                case 7:
                    modeIndicater(R.raw.obd_media07);
                    break;
                case 8:
                    modeIndicater(R.raw.obd_media08);
                    break;
                case 9:
                    modeIndicater(R.raw.obd_media09);
                    break;
                case 10:
                    modeIndicater(R.raw.obd_media10);
                    break;
                case 16:
                    modeIndicater(R.raw.obd_media16);
                    break;
                case 17:
                    modeIndicater(R.raw.obd_media17);
                    break;
                case 18:
                    modeIndicater(R.raw.obd_media18);
                    break;
                case 19:
                    modeIndicater(R.raw.obd_media19);
                    break;
                case 20:
                    modeIndicater(R.raw.obd_media20);
                    break;
                case 21:
                    modeIndicater(R.raw.obd_media21);
                    break;
                case 22:
                    modeIndicater(R.raw.obd_media22);
                    break;
                case 23:
                    modeIndicater(R.raw.obd_media23);
                    break;
                case 24:
                    modeIndicater(R.raw.obd_media24);
                    break;
                case 25:
                    modeIndicater(R.raw.obd_media25);
                    break;
                case 26:
                    modeIndicater(R.raw.obd_media26);
                    break;
                case 27:
                    modeIndicater(R.raw.obd_media27);
                    break;
                case 98:
                    modeIndicater(R.raw.obd_media98);
                    break;
                case 99:
                    modeIndicater(R.raw.obd_media99);
                    break;
            }
        }
    }

    /**
     * The counter is stored as text: a missing or non-numeric value restarts at 1, and otherwise
     * it grows by one, so a stored "4" for "u_code_3" becomes "5".
     */
    private void saveTotal(String key) {
        String savedTotal = SpUtils.getmSpUtils(mContext).getValuesByKey(key);
        int total;
        if (TextUtils.isEmpty(savedTotal)) {
            total = 1;
        } else {
            if (SystemUtils.isNumeric(savedTotal)) {
                total = Integer.valueOf(savedTotal);
                total++;
            } else {
                total = 1;
            }

        }
        SpUtils.getmSpUtils(mContext).put(key, String.valueOf(total));
        // The time of this message goes under the same key with "time_" in front, and
        // u_current_status records which code came last.
        SpUtils.getmSpUtils(mContext).put("time_" + key, String.valueOf(System.currentTimeMillis()));

        SpUtils.getmSpUtils(mContext).put("u_current_status", key);
        Intent intent = new Intent("main_message");
        // The broadcast is limited to this package and carries no extras, so receivers read the
        // new values from storage.
        intent.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(intent);
    }
}
