/*
 * Stores the referrer extra of the install broadcast under "referrer" in PrefsStore, and reads it
 * back; until such a broadcast arrives, getReferrer gives what PrefsStore holds for a missing key.
 */
package app.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Receives the store's com.android.vending.INSTALL_REFERRER broadcast and keeps its referrer.
public class ReferrerHelper extends BroadcastReceiver {
    private static final String referrerKey = "referrer";

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra(referrerKey);
        // A broadcast without the extra leaves any referrer stored earlier in place.
        if (referrer != null) {
            PrefsStore.putString(referrerKey, referrer);
        }
    }

    public static String getReferrer() {
        return PrefsStore.getString(referrerKey);
    }
}
