package slotsc.jump.remote;

import json.JsonBuilder;

import jsonmapping.JsonField;

// What the dispatcher answers in "data".
public class RemoteConfig {
    // the address that the app is sent to
    @JsonField("url")
    private String url;

    public String toJson() {
        return new JsonBuilder().configure().create().toJson(this);
    }
}
