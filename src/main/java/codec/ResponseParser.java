/*
 * Parses a JSON envelope into an ApiResponse with Gson, typing its data either as one object of a
 * given class or as a list of them. Both entry points build a Gson Type and share parse, which
 * first unwraps data that was sent as a JSON string.
 */
package codec;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import api.response.ApiResponse;

public class ResponseParser {
    public static ApiResponse parseObject(String body, Class clz) {
        return parse(body, clz);
    }

    public static ApiResponse parseList(String body, Class clz) {
        // getParameterized builds List of clz at run time, because a generic type cannot be
        // written from a class value.
        return parse(body, TypeToken.getParameterized(List.class, clz).getType());
    }

    // "data" may hold the value itself or a string with its JSON text.
    private static ApiResponse parse(String body, Type dataType) {
        // A body that is not a JSON object throws here, and nothing in this method catches it.
        JsonObject jo = JsonParser.parseString(body).getAsJsonObject();
        JsonElement data = jo.get("data");
        if (data != null && data.isJsonPrimitive() && data.getAsJsonPrimitive().isString()) {
            // Example: "data":"[{\"url\":\"u\"}]" is replaced by the array itself before Gson maps
            // it.
            jo.add("data", JsonParser.parseString(data.getAsString()));
        }
        Type type = TypeToken.getParameterized(ApiResponse.class, dataType).getType();
        return new Gson().fromJson(jo, type);
    }
}
