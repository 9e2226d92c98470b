package com.belsatec.user.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Html;
import android.text.Spanned;
import android.webkit.MimeTypeMap;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SystemUtils {

    /**
     * versionName of the installed package, "" when it is not installed.
     */
    public static String getVersion(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Colour is args[0] if it starts with "#", else args[1]; the other args alternate plain,
     * coloured, plain ... (raw HTML, runs of spaces kept), e.g. ("实付: ", "#ff0000", "9", "元").
     */
    public static Spanned getTextHtml(String... args) {
        StringBuilder html = new StringBuilder();
        if (args != null && args.length > 0) {
            // The colour is args[1] unless args[0] starts with "#". With ("实付: ", "#ff0000", "9",
            // "元") it is args[1], and the parts are plain, coloured "9", plain.
            int colorIndex = args[0] != null && args[0].startsWith("#") ? 0 : 1;
            // A single non-colour argument leaves color null, but that part stays plain and never
            // reaches the font tag.
            String color = colorIndex < args.length ? args[colorIndex] : null;
            boolean colored = false;
            for (int i = 0; i < args.length; i++) {
                if (i == colorIndex) {
                    continue;
                }
                // Html.fromHtml collapses whitespace, so double spaces become &nbsp;.
                String part = args[i] == null ? "" : args[i].replace("  ", "&nbsp;&nbsp;");
                if (colored) {
                    html.append("<font color=\"").append(color).append("\">").append(part).append("</font>");
                } else {
                    html.append(part);
                }
                // Parity counts only the parts after the colour is skipped, so the first printed
                // part is always plain.
                colored = !colored;
            }
        }
        return Html.fromHtml(html.toString());
    }

    /**
     * Formats a Unix time in seconds (not milliseconds) with the given SimpleDateFormat pattern.
     */
    public static String getFileTime(long seconds, String pattern) {
        // The seconds are turned into milliseconds, e.g. 1500000000 becomes 1500000000000.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    /**
     * GCJ-02 (火星坐标) to BD-09 (百度坐标); returns {lat, lng}.
     */
    public static double[] g2b(Double lat, Double lng) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = lng, y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * xPi);
        // The array order is {lat, lng}, the reverse of the x = lng, y = lat order used above.
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    /**
     * Digits only; false for null or "".
     */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("[0-9]+");
    }

    /**
     * 11 digits starting with 1.
     */
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1[0-9]{10}");
    }

    /**
     * Whether now ("HH:mm") lies in [start, stop]; a stop before start wraps past midnight, and
     * unreadable times count as open.
     */
    public static boolean isOpenDoorTime(String start, String stop) {
        int startMin = toMinutes(start);
        int stopMin = toMinutes(stop);
        // A null, empty or unparsable start or stop leaves the door open rather than closed.
        if (startMin < 0 || stopMin < 0) {
            return true;
        }
        Calendar now = Calendar.getInstance();
        int nowMin = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // Both ends are inclusive. From "22:00" to "06:00" gives 1320 and 360, so 23:30 (1410) and
        // 05:00 (300) are open and 12:00 (720) is not.
        if (startMin <= stopMin) {
            return nowMin >= startMin && nowMin <= stopMin;
        }
        return nowMin >= startMin || nowMin <= stopMin;
    }

    private static int toMinutes(String time) {
        if (time == null) {
            return -1;
        }
        // Anything past the second field is ignored, so "08:30:15" gives 510. Neither field is
        // range-checked, so "25:00" gives 1500.
        String[] parts = time.trim().split(":");
        if (parts.length < 2) {
            return -1;
        }
        try {
            return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * 32-char lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String MD5(String str) {
        try {
            // A null str throws inside the try and comes back as "".
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The mask keeps negative bytes at two digits, e.g. byte -1 prints "ff", not
                // "ffffffff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Lower-case file extension without the dot, "" when there is none.
     */
    public static String getFileType(String path) {
        if (path == null) {
            return "";
        }
        // Only the last path segment is searched, so "/a.b/c" has no extension. "a." gives "" and
        // ".bashrc" gives "bashrc".
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    /**
     * MIME type for an extension from getFileType, "application/octet-stream" when unknown.
     */
    public static String getMediaType(String fileType) {
        // This lower-cases again so raw extensions work too. The null guard is needed because a
        // switch on a null String throws.
        String type = fileType == null ? "" : fileType.toLowerCase(Locale.US);
        switch (type) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            case "mp4":
                return "video/mp4";
            case "3gp":
                return "video/3gpp";
            case "mov":
                return "video/quicktime";
            default:
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type);
                return mime == null ? "application/octet-stream" : mime;
        }
    }

    /**
     * A text/plain multipart part; null becomes "".
     */
    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    /**
     * Frame of the video nearest the sync point at timeMs; null when it cannot be read.
     */
    public static Bitmap loadVideoCover(String path, long timeMs) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // getFrameAtTime takes microseconds, hence the factor of 1000.
            return retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception e) {
            return null;
        } finally {
            // Release runs on success and on failure. Its own exceptions are swallowed so they
            // cannot replace the frame or the null.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Opens the dialer with the number filled in (no CALL permission needed).
     */
    public static void startDta(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        start(context, intent);
    }

    /**
     * Opens WeChat when it is installed, otherwise does nothing.
     */
    public static void stat_wx(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent != null) {
            start(context, intent);
        }
    }

    /**
     * On API 26 and up the duration must be positive: createOneShot rejects 0 or less.
     */
    public static void vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // vibrate(long) is deprecated from API 26, so newer devices get a VibrationEffect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }

    /**
     * This starts the intent and drops it quietly when no app can take it.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context without NEW_TASK throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app can handle it
        }
    }
}
