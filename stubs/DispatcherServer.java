import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.support.AesUtil;

/**
 * Stand-in for the dispatcher server: on 127.0.0.1 it takes POST api/v1/dispatcher, decrypts the
 * device JSON with the app's AES and answers a RemoteConfig whose url is its own address with the
 * request's country code ("cgi") as the path.
 */
public class DispatcherServer {
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/v1/dispatcher", exchange -> {
            String answer;
            try {
                if (!exchange.getRequestMethod().equals("POST")) {
                    throw new IOException("POST only");
                }
                byte[] json = AesUtil.decrypt(exchange.getRequestBody().readAllBytes());
                JsonObject request = JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
                String country = request.has("cgi") ? request.get("cgi").getAsString() : "";
                if (country.isEmpty()) {
                    answer = "{\"code\":2,\"msg\":\"no country in request\"}";
                } else {
                    answer = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"url\":\"http://127.0.0.1:" + port + "/"
                            + country.toLowerCase() + "\"}}";
                }
            } catch (Exception e) {
                answer = "{\"code\":1,\"msg\":\"unreadable request\"}";
            }
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        return server;
    }
}
