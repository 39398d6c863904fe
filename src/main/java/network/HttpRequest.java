/*
 * Sends one HTTP call built from a Builder's settings and reports the outcome to a NetCallback
 * asynchronously. enqueue joins baseUrl and path into the URL and sends the body bytes as they
 * are. Transport errors and non-2xx codes become failures. A 2xx body is parsed by
 * ApiResponse.parse for the Builder's class, and only a result with non-null data reaches
 * onSuccess. Set client, baseUrl, path and method before calling enqueue.
 */
package network;

import java.io.IOException;

import api.response.ApiResponse;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequest<T> {
    private final Builder<T> builder;

    private HttpRequest(Builder<T> builder) {
        this.builder = builder;
    }

    // Callbacks run on OkHttp's dispatcher thread.
    public void enqueue(NetCallback<T> callback) {
        // With no body bytes the request has no body, which OkHttp accepts only for methods such
        // as GET.
        RequestBody body = builder.body == null ? null : RequestBody.create(builder.body);
        Request request = new Request.Builder()
                .url(builder.baseUrl + builder.path)
                .method(builder.method, body)
                .build();
        builder.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // -1 marks a failure that has no HTTP code, such as a timeout or a refused
                // connection.
                callback.onFailure(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the response on every path, which releases its
                // connection.
                try (response) {
                    if (!response.isSuccessful()) {
                        callback.onFailure(response.code(), response.message());
                        return;
                    }
                    ApiResponse<T> result = ApiResponse.parse(response.body().string(), builder.clz);
                    // ApiResponse.parse gives null for a body that is not JSON, as ApiResponseTest
                    // checks.
                    if (result == null) {
                        callback.onFailure(-1, "unreadable response");
                    } else if (result.getData() == null) {
                        callback.onFailure(result.getCode(), result.getMessage());
                    } else {
                        callback.onSuccess(result.getData());
                    }
                }
            }
        });
    }

    /**
     * Each setter returns the same Builder for chaining; the class token is fixed at construction
     * because parsing the response needs it.
     */
    public static class Builder<T> {
        private final Class<T> clz;
        private OkHttpClient client;
        private String baseUrl;
        private String path;
        private String method;
        private byte[] body;

        public Builder(Class<T> clz) {
            this.clz = clz;
        }

        public Builder<T> client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder<T> baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder<T> path(String path) {
            this.path = path;
            return this;
        }

        public Builder<T> method(String method) {
            this.method = method;
            return this;
        }

        public Builder<T> body(byte[] body) {
            this.body = body;
            return this;
        }

        public HttpRequest<T> build() {
            return new HttpRequest<>(this);
        }
    }
}
