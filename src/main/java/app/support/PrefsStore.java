package app.support;

import android.content.SharedPreferences;

import java.util.Map;

import slotsc.slotsco.slotsMApp;

public class PrefsStore {
    public static Map<String, ?> getAll2() {
        return getPrefs().getAll();
    }

    private static SharedPreferences getPrefs() {
        return slotsMApp.getInstance().getSharedPreferences("cocos", 0);
    }

    public static String getString2(String key) {
        return getPrefs().getString(key, "");
    }

    public static boolean putString2(String key, String val) {
        return getPrefs().edit().putString(key, val).commit();
    }
}
