/*
 * Reads and writes string entries in the private SharedPreferences file "cocos", reached through
 * the slotsMApp instance, fetching the preferences again on each call.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import slotsc.slotsco.slotsMApp;

public class PrefsStore {
    public static Map<String, ?> getAll() {
        return getPrefs().getAll();
    }

    private static SharedPreferences getPrefs() {
        return slotsMApp.getInstance().getSharedPreferences("cocos", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key returns an empty string, never null.
        return getPrefs().getString(key, "");
    }

    public static boolean putString(String key, String val) {
        // commit writes synchronously and reports whether the write succeeded.
        return getPrefs().edit().putString(key, val).commit();
    }
}
