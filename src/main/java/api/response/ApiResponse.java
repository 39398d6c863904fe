/*
 * Models a JSON reply envelope holding a numeric code, a message and a typed payload, which Gson
 * fills through the serialized names. parse first reads the raw body to see whether "data" holds
 * an array, then passes the body to ResponseParser's list or object parser. Any exception is
 * printed instead of thrown.
 */
package api.response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import codec.ResponseParser;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {
    /**
     * Gson fills this from the "code" key or from the "status" key, whichever the reply carries.
     */
    @SerializedName(value = "code", alternate = "status")
    private int code;
    @SerializedName("msg")
    private String message;
    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public static ApiResponse parse(String body, Class clz) {
        boolean isArray = false;
        try {
            JSONObject jo = new JSONObject(body);
            if (jo.has("data")) {
                // The "data" text is tokenized again only to learn its JSON kind. If this check
                // throws, isArray stays false and the object parser is used.
                Object object = new JSONTokener(jo.getString("data")).nextValue();
                if (object instanceof JSONArray) {
                    isArray = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This stays null when the chosen parser throws, so callers of parse must handle a null
        // result.
        ApiResponse response = null;
        try {
            if (isArray) {
                response = ResponseParser.parseList(body, clz);
            } else {
                response = ResponseParser.parseObject(body, clz);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    @Override
    public String toString() {
        return "{ code=" + code
                + ", msg='" + message + "'"
                + ", data=" + data
                + " }";
    }
}
