package slotsc.jump.remote;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

// What the dispatcher answers in "data".
public class RemoteConfig {
    // the address that the app is sent to
    @SerializedName("url")
    private String url;

    /**
     * Gson leaves out a null url by default, so an empty config gives "{}".
     */
    public String toJson() {
        return new GsonBuilder().create().toJson(this);
    }
}
