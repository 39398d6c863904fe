/*
 * A process-wide singleton posts a description of the device and app to a list of base URLs, one
 * URL at a time. It reports either the first RemoteConfig it receives or a final failure through a
 * RemoteCallback. start resets the position and then calls sendRequest, which builds the JSON,
 * encodes it with BodyCodec and posts it to "api/v1/dispatcher". Each failure goes to retry, which
 * tries the same URL again or moves on to the next one. init must run before getInstance. Call
 * setUrls and setCallback before start, because urlIndex and retryCount are shared state that the
 * network callbacks read and change.
 */
package app.dispatch;

import android.content.Context;
import android.os.Build;

import java.util.Objects;

import app.support.AppInfo;
import app.support.DeviceUtils;
import app.support.HttpConfig;
import app.support.LogUtils;
import app.support.ReferrerHelper;
import codec.BodyCodec;
import network.HttpRequest;
import network.NetCallback;
import slotsc.jump.remote.RemoteCallback;
import slotsc.jump.remote.RemoteConfig;

public class UrlDispatcher {
    private static final String logTag = "\u00a2";
    private static UrlDispatcher instance;
    private Context context;

    private String[] urls = new String[0];
    private int urlIndex = 0;
    private int retryCount = 0;
    private RemoteCallback callback;

    private UrlDispatcher(Context context) {
        this.context = context;
    }

    /**
     * Only the first Context is kept. Later calls return the same instance and ignore their
     * argument.
     */
    public static UrlDispatcher init(Context context) {
        if (instance == null) {
            instance = new UrlDispatcher(context);
        }
        return instance;
    }

    public static UrlDispatcher getInstance() {
        // This throws NullPointerException with the given message when init has not run yet.
        return Objects.requireNonNull(instance, "Please call init first");
    }

    public void setCallback(RemoteCallback callback) {
        this.callback = callback;
    }

    public void setUrls(String[] urls) {
        this.urls = urls;
    }

    private RemoteRequest buildRequest() {
        String deviceId = DeviceUtils.getDeviceId();
        String packageName = AppInfo.getPackageName();
        String channel = AppInfo.getChannel();
        String brandCode = AppInfo.getBrandCode();
        int appVersionCode = AppInfo.getVersionCode();
        String appVersionName = AppInfo.getVersionName();
        int sysVersionCode = Build.VERSION.SDK_INT;
        String sysVersionName = Build.VERSION.RELEASE;
        // Every SIM country code is joined with commas into one field, for example "us,in".
        String simCountryCode = String.join(",", DeviceUtils.getSimCountryCodes(context));
        String sysCountryCode = DeviceUtils.getSysCountryCode(context);
        String language = DeviceUtils.getLanguage(context);
        String referrer = ReferrerHelper.getReferrer();
        String deviceInfo = DeviceUtils.getDeviceInfo(context);

        RemoteRequest request = new RemoteRequest();
        request.setDeviceId(deviceId);
        request.setPackageName(packageName);
        request.setChannel(channel);
        request.setBrandCode(brandCode);
        request.setVersionCode(appVersionCode);
        request.setVersionName(appVersionName);
        request.setSysVersionCode(sysVersionCode);
        request.setSysVersionName(sysVersionName);
        request.setSimCountryCode(simCountryCode);
        request.setSysCountryCode(sysCountryCode);
        request.setLanguage(language);
        request.setPlatform("android");
        request.setReferrer(referrer);
        request.setDeviceInfo(deviceInfo);
        return request;
    }

    private void sendRequest() {
        // If the index is out of range, this returns without calling the callback, so the callback
        // never hears about it.
        if (urlIndex < 0 || urlIndex >= urls.length) {
            return;
        }

        String url = urls[urlIndex];
        String json = buildRequest().toJson();
        LogUtils.debug("okhttp.OkHttpClient", "request=" + json);
        byte[] body = BodyCodec.encode(json);

        new HttpRequest.Builder<>(RemoteConfig.class)
            .client(HttpConfig.getClient())
            .baseUrl(url)
            .path("api/v1/dispatcher")
            .method("POST")
            .body(body)
            .build()
            .enqueue(new NetCallback<RemoteConfig>() {
                @Override
                public void onSuccess(RemoteConfig config) {
                    LogUtils.info(logTag, "URL[%s] request success: %s", url, config.toJson());
                    if (callback != null) {
                        callback.onResult(true, config);
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    LogUtils.warn(logTag, "URL[%s] request failed: code=%d, message=%s", url, code, message);
                    // The failure is final only on the last URL after its three retries. With two
                    // URLs, each one gets four attempts: one first try plus three retries. The
                    // callback fires false after the eighth failure.
                    if (urlIndex == urls.length - 1 && retryCount >= 3) {
                        LogUtils.error(logTag, "request all fail，please check your url");
                        if (callback != null) {
                            callback.onResult(false, null);
                        }
                        return;
                    }
                    retry();
                }
            });
    }


    // 请求失败重试策略
    private void retry() {
        // retryCount counts retries of the current URL. When it reaches 3, it is reset to 0 and
        // the next URL is tried.
        if (retryCount < 3) {
            retryCount++;
            sendRequest();
            LogUtils.info(logTag, "URL[%s]：retry [%d] times", urls[urlIndex], retryCount);
        } else {
            retryCount = 0;
            urlIndex++;
            sendRequest();
        }
    }

    // 开始请求
    public void start() {
        // The null check is needed because setUrls accepts null. In that case the callback reports
        // failure at once and no request is made.
        if (urls == null || urls.length == 0) {
            LogUtils.error(logTag, "～～～ Url is empty, can not start request ～～～");
            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }

        // Both counters are reset so that a later start begins again at the first URL with no
        // retries used.
        retryCount = 0;
        urlIndex = 0;
        sendRequest();
    }
}
