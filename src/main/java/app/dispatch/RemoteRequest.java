/*
 * Holds the app and device details that are posted to a remote dispatcher. Callers fill it through
 * setters, and toJson turns it into the request JSON. Gson writes each field under its short
 * @SerializedName key, such as "aid" for the device id and "cvc" for the version code. toString is
 * meant for logs.
 */
package app.dispatch;

import com.google.gson.GsonBuilder;

import com.google.gson.annotations.SerializedName;

/**
 * There are no getters. Values go in only through the setters and come out only through toJson and
 * toString.
 */
public class RemoteRequest {
    // String，后台设备ID
    @SerializedName("aid")
    private String deviceId;
    //String，品牌编号
    @SerializedName("brd")
    private String brandCode;
    //String，渠道编号
    @SerializedName("chn")
    private String channel;
    //String，App包名
    @SerializedName("pkg")
    private String packageName;
    //String，版本名称
    @SerializedName("cvn")
    private String versionName;
    //Number，版本号
    @SerializedName("cvc")
    private int versionCode;
    // Android系统版本名称
    @SerializedName("svn")
    private String sysVersionName;
    // Android系统版本号
    @SerializedName("svc")
    private int sysVersionCode;
    // android
    @SerializedName("platform")
    private String platform;
    //SIM卡国家编号
    @SerializedName("mcc")
    private String simCountryCode;
    //所在国家编号
    @SerializedName("cgi")
    private String sysCountryCode;
    // system language
    @SerializedName("lang")
    private String language;
    //来源
    @SerializedName("referrer")
    private String referrer;
    //设备基础信息
    @SerializedName("device_info")
    private String deviceInfo;


    /**
     * None of the setters validate their input. A null or empty value is stored as given.
     */
    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    /**
     * Although this is a single string, the dispatcher puts several SIM country codes in it,
     * joined with commas, for example "us,in" for a device with two SIMs.
     */
    public void setSimCountryCode(String simCountryCode) {
        this.simCountryCode = simCountryCode;
    }

    public void setSysCountryCode(String sysCountryCode) {
        this.sysCountryCode = sysCountryCode;
    }

    /**
     * The dispatcher passes the platform SDK integer here, while sysVersionName gets the release
     * string.
     */
    public void setSysVersionCode(int sysVersionCode) {
        this.sysVersionCode = sysVersionCode;
    }

    public void setSysVersionName(String sysVersionName) {
        this.sysVersionName = sysVersionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * A new Gson instance is built on each call. Gson's default settings leave out null string
     * fields, but the two int fields are always written, as 0 when they were never set.
     */
    public String toJson() {
        // Serialization goes through Gson, so the @SerializedName names decide the keys rather
        // than the field names. Changing a key here changes what the server receives.
        return new GsonBuilder().create().toJson(this);
    }

    /**
     * This lists the Java field names rather than the wire keys, so the log output does not match
     * what toJson sends.
     */
    @Override
    public String toString() {
        return "RemoteRequest{" +
                "deviceId='" + deviceId + '\'' +
                ", brandCode='" + brandCode + '\'' +
                ", channel='" + channel + '\'' +
                ", packageName='" + packageName + '\'' +
                ", versionName='" + versionName + '\'' +
                ", versionCode=" + versionCode +
                ", sysVersionName='" + sysVersionName + '\'' +
                ", sysVersionCode=" + sysVersionCode +
                ", platform='" + platform + '\'' +
                ", simCountryCode='" + simCountryCode + '\'' +
                ", sysCountryCode='" + sysCountryCode + '\'' +
                ", language='" + language + '\'' +
                ", referrer='" + referrer + '\'' +
                ", deviceInfo='" + deviceInfo + '\'' +
                '}';
    }

}
