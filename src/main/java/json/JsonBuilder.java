package json;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import jsonmapping.JsonField;

public class JsonBuilder {
    private final GsonBuilder builder = new GsonBuilder();

    // Each field is read and written under its @JsonField key; alternate() names are read too.
    public JsonBuilder configure() {
        builder.setFieldNamingStrategy(new FieldNamingStrategy() {
            @Override
            public String translateName(Field f) {
                JsonField field = f.getAnnotation(JsonField.class);
                return field == null ? f.getName() : field.value();
            }

            @Override
            public List<String> alternateNames(Field f) {
                JsonField field = f.getAnnotation(JsonField.class);
                return field == null ? List.of() : Arrays.asList(field.alternate());
            }
        });
        return this;
    }

    public Gson create() {
        return builder.create();
    }
}
