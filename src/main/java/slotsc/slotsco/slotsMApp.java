/*
 * Keeps the running Application in a static field for code without a Context, and initialises the
 * dispatcher once that field is set.
 */
package slotsc.slotsco;

import android.app.Application;

import app.dispatch.UrlDispatcher;

public class slotsMApp extends Application {
    private static slotsMApp instance;

    public static slotsMApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        UrlDispatcher.init(this);
    }
}
