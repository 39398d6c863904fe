/*
 * Shows the remote config on launch. onCreate loads the layout, installs the keyboard resizer,
 * hands the dispatcher its URL list from resources with this activity as callback, and starts it.
 * The answer comes back in onResult, which shows the config as JSON or a failure text.
 */
package slotsc.slotsco;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.dispatch.UrlDispatcher;
import app.support.SoftKeyboardResizer;
import slotsc.jump.remote.RemoteCallback;
import slotsc.jump.remote.RemoteConfig;

public class MainActivity extends Activity implements RemoteCallback {
    private TextView resultView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        resultView = findViewById(R.id.result);
        SoftKeyboardResizer.install(this);

        UrlDispatcher dispatcher = UrlDispatcher.getInstance();
        dispatcher.setUrls(getResources().getStringArray(R.array.dispatcher_urls));
        dispatcher.setCallback(this);
        dispatcher.start();
    }

    // Called on OkHttp's thread.
    @Override
    public void onResult(boolean success, RemoteConfig config) {
        // config is read only when success is true, since a failed dispatch passes null.
        runOnUiThread(() -> resultView.setText(success ? config.toJson() : getString(R.string.request_failed)));
    }
}
