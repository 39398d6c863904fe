/*
 * Drives the shared UrlDispatcher against a MockWebServer under Robolectric and checks the
 * encrypted request body, the retry counts and the failure results. dispatch sets the URLs and a
 * callback that queues "success json", starts the dispatcher and waits for one result; answer
 * queues identical responses. Together the tests show that each URL is tried four times before the
 * next one, and that no URLs, or all URLs failing, ends in "false null".
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.support.AesUtil;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class UrlDispatcherTest {
    private final MockWebServer server = new MockWebServer();
    private final BlockingQueue<String> results = new LinkedBlockingQueue<>();

    /**
     * poll gives null when no result comes within 20 seconds, which then fails the caller's
     * assertEquals.
     */
    private String dispatch(String... urls) throws InterruptedException {
        UrlDispatcher dispatcher = UrlDispatcher.getInstance();
        dispatcher.setUrls(urls);
        dispatcher.setCallback((success, config) -> results.add(success + " " + (config == null ? null : config.toJson())));
        dispatcher.start();
        return results.poll(20, TimeUnit.SECONDS);
    }

    private void answer(int times, String body) {
        for (int i = 0; i < times; i++) {
            server.enqueue(new MockResponse().setBody(body));
        }
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void postsEncryptedDeviceDetails() throws Exception {
        // The referrer broadcast goes to ReferrerHelper, and idling the main looper delivers it
        // before the dispatch reads the stored referrer.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source%3Dtest"));
        shadowOf(Looper.getMainLooper()).idle();
        answer(1, "{\"code\":0,\"data\":{\"url\":\"u\"}}");
        assertEquals("true {\"url\":\"u\"}", dispatch(server.url("/").toString()));

        // The sent body is AES-encrypted; decrypting it gives the device JSON whose keys and
        // values are checked below.
        byte[] body = server.takeRequest().getBody().readByteArray();
        JSONObject sent = new JSONObject(new String(AesUtil.decrypt(body), StandardCharsets.UTF_8));
        // The joined key list must match exactly, so adding, removing or renaming a request field
        // changes this string.
        assertEquals("aid brd chn pkg cvn cvc svn svc platform mcc cgi lang referrer device_info",
                String.join(" ", (Iterable<String>) sent::keys));
        // Expected values: package slotsc.slotsco, version name 1.0 and code 1, platform android,
        // language en, country US, and the referrer exactly as broadcast.
        assertEquals("slotsc.slotsco 1.0 1 android en US utm_source%3Dtest", String.join(" ", sent.getString("pkg"),
                sent.getString("cvn"), sent.getString("cvc"), sent.getString("platform"), sent.getString("lang"),
                sent.getString("cgi"), sent.getString("referrer")));
    }

    @Test
    public void failedUrlHandsOnToTheNextAfterFourAttempts() throws Exception {
        // Four refusals for /a/ are followed by one success, which is reached only if /a/ is
        // dropped after its fourth attempt.
        answer(4, "{\"code\":1,\"msg\":\"refused\"}");
        answer(1, "{\"code\":0,\"data\":{\"url\":\"b\"}}");
        assertEquals("true {\"url\":\"b\"}", dispatch(server.url("/a/").toString(), server.url("/b/").toString()));
        // Five requests in all, because a code-1 answer counts as a failed attempt even though its
        // HTTP status is 200.
        assertEquals(5, server.getRequestCount());
        for (int i = 0; i < 4; i++) {
            // api/v1/dispatcher is appended to each base URL, so a base URL needs its trailing
            // slash.
            assertEquals("/a/api/v1/dispatcher", server.takeRequest().getPath());
        }
        assertEquals("/b/api/v1/dispatcher", server.takeRequest().getPath());
    }

    @Test
    public void allUrlsFailingEndsInFailureAfterEightRequests() throws Exception {
        // Eight HTTP 500s cover four attempts on each of the two URLs.
        for (int i = 0; i < 8; i++) {
            server.enqueue(new MockResponse().setResponseCode(500));
        }
        assertEquals("false null", dispatch(server.url("/a/").toString(), server.url("/b/").toString()));
        // Exactly eight requests shows that nothing is retried once the last URL is used up.
        assertEquals(8, server.getRequestCount());
    }

    @Test
    public void noUrlsFailsAtOnce() throws Exception {
        // With an empty URL list the callback still fires, with false and a null config, so the
        // caller is not left waiting.
        assertEquals("false null", dispatch());
    }
}
