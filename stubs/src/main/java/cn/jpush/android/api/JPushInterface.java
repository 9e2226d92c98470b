// Stand-in for JPush (cn.jpush.android.api.JPushInterface), written from the app's calls.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * A plain stand-in for the push service: no messages arrive here. It keeps what the app sets
 * (push on/off, alias, tags) in the app's preferences, as the service would keep it on the device.
 */
public class JPushInterface {
    private static final String PREFS = "jpush_stand_in";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    /** An empty alias clears it. */
    public static void setAlias(Context context, int sequence, String alias) {
        // The sequence is ignored here; JPush reports each alias or tag result with it to a
        // message receiver.
        if (alias == null || alias.isEmpty()) {
            prefs(context).edit().remove("alias").apply();
        } else {
            prefs(context).edit().putString("alias", alias).apply();
        }
    }

    /** Null tags clear them. */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        if (tags == null) {
            prefs(context).edit().remove("tags").apply();
        } else {
            prefs(context).edit().putStringSet("tags", new HashSet<>(tags)).apply();
        }
    }
}
