import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import slotsc.slotsco.MainActivity;
import slotsc.slotsco.R;

/**
 * Plays the phone's part: starts the stand-in dispatcher server at the port of the app's URL
 * setting, opens MainActivity under Robolectric, waits (at most 60 s) for its result and prints it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        String url = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.dispatcher_urls)[0];
        HttpServer server = DispatcherServer.start(Uri.parse(url).getPort());
        TextView view = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.result);
        for (int i = 0; i < 600 && view.getText().length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);
        System.out.println("Result: " + view.getText());
    }
}
