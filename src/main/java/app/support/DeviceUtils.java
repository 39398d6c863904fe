/*
 * Gathers device facts for a request: an install id kept in PrefsStore, the SIM and system country
 * codes, the language, and a maker, model and screen size string. The id is the only state here,
 * created on the first call and read back on later ones.
 */
package app.support;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class DeviceUtils {
    private static final String deviceIdKey = "device_id";

    // Made once and kept, so the server sees one id for this install.
    public static String getDeviceId() {
        String deviceId = PrefsStore.getString(deviceIdKey);
        // PrefsStore gives an empty string for a missing key, so empty means no id has been stored
        // yet.
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString();
            PrefsStore.putString(deviceIdKey, deviceId);
        }
        return deviceId;
    }

    public static List<String> getSimCountryCodes(Context context) {
        List<String> codes = new ArrayList<>();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // With no telephony service or no SIM country, the list stays empty instead of holding
        // null or an empty string.
        String simCountryCode = tm == null ? null : tm.getSimCountryIso();
        if (!TextUtils.isEmpty(simCountryCode)) {
            codes.add(simCountryCode);
        }
        return codes;
    }

    private static Locale getLocale(Context context) {
        // Only the first configured locale is used, so both the country and the language come from
        // the user's top choice.
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    public static String getSysCountryCode(Context context) {
        return getLocale(context).getCountry();
    }

    public static String getLanguage(Context context) {
        return getLocale(context).getLanguage();
    }

    public static String getDeviceInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: a 1080 by 2340 screen gives the maker, the model and "1080x2340", separated by
        // spaces.
        return Build.MANUFACTURER + " " + Build.MODEL + " " + dm.widthPixels + "x" + dm.heightPixels;
    }
}
