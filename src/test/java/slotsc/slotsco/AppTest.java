/*
 * Launches MainActivity under Robolectric and checks what its result view shows with and without a
 * server on the configured port. It also checks PrefsStore's string storage and the keyboard
 * resizer's height rule. launch polls the view, idling the main looper each round so that posts
 * from runOnUiThread run.
 */
package slotsc.slotsco;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.support.PrefsStore;
import app.support.SoftKeyboardResizer;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static String launch() throws InterruptedException {
        TextView view = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.result);
        // 100 rounds of 100 ms allow about ten seconds, and the loop ends early once any text is
        // shown.
        for (int i = 0; i < 100 && view.getText().length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getText().toString();
    }

    @Test
    public void launchShowsTheConfigFromTheConfiguredUrl() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"url\":\"http://x/us\"}}"));
            // 18427 must be the port in the app's dispatcher URL resource, since the launch
            // reaches this server.
            server.start(18427);
            assertEquals("{\"url\":\"http://x/us\"}", launch());
        }
    }

    @Test
    public void launchShowsFailureWhenNothingListens() throws Exception {
        // With nothing listening, every attempt fails to connect and the request_failed string is
        // shown.
        assertEquals("Request failed", launch());
    }

    @Test
    public void prefsStoreKeepsStrings() {
        PrefsStore.putString("k", "v");
        assertEquals("v", PrefsStore.getString("k"));
        // A missing key reads as an empty string, not null.
        assertEquals("", PrefsStore.getString("missing"));
        assertEquals("v", PrefsStore.getAll().get("k"));
    }

    @Test
    public void keyboardResizerFitsContentToVisibleHeight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous View read a height that the test changes between
        // layouts.
        int[] visible = {0};
        View content = new View(activity) {
            @Override
            public void getWindowVisibleDisplayFrame(Rect r) {
                r.set(0, 0, 10, visible[0]);
            }
        };
        activity.setContentView(content);
        SoftKeyboardResizer.install(activity);
        // Idling lets the window lay out, so the root view has a real height before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        int root = content.getRootView().getHeight();
        // With half the root visible, as with a keyboard open, the content is sized to exactly
        // that height.
        visible[0] = root / 2;
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(root / 2, content.getLayoutParams().height);
        // When only a fifth of the root is covered, this counts as no keyboard, so the content
        // goes back to the full root height.
        visible[0] = root * 4 / 5;
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(root, content.getLayoutParams().height);
    }
}
