/*
 * Reads facts about the installed app: package name, version code and name from the package
 * manager, and the channel and brand code string resources. Every method goes through the
 * Application that slotsMApp stores in its onCreate, so none can be used before that has run.
 */
package app.support;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import slotsc.slotsco.R;
import slotsc.slotsco.slotsMApp;

public class AppInfo {
    private static PackageInfo getPackageInfo() {
        try {
            return slotsMApp.getInstance().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package should not fail; if it does, the checked exception
            // becomes unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    public static String getPackageName() {
        return slotsMApp.getInstance().getPackageName();
    }

    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    public static String getChannel() {
        return slotsMApp.getInstance().getString(R.string.channel);
    }

    public static String getBrandCode() {
        return slotsMApp.getInstance().getString(R.string.brand_code);
    }
}
