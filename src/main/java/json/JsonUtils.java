package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

/**
 * The app's JSON helper: Gson for beans and lists, org.json for single fields of a response's
 * data string. The many names callers give it (fromJson, parseObject, toObject ...) are one
 * operation each.
 */
public final class JsonUtils {
    /**
     * As the server answers: a String field (a response's data) that gets an object or an array
     * takes its JSON text, for the caller to parse.
     */
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(String.class, new TypeAdapter<String>() {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.BEGIN_OBJECT || token == JsonToken.BEGIN_ARRAY) return JsonParser.parseReader(in).toString();
            return token == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
        }
    }).create();

    private JsonUtils() {
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    /** Parses a JSON object into cls; null or empty text gives null. */
    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> T parseObject(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    public static <T> T parse(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    public static <T> T parseData(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    public static <T> T parseBean(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    public static <T> T toObject(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    public static <T> T toBean(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    public static <T> T convert(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    public static <T> T convertObject(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    /** Parses a JSON array into an ArrayList of cls; null or empty text gives null. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> parseList(String json, Class<T> cls) {
        return (List<T>) GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    public static <T> List<T> parseArray(String json, Class<T> cls) {
        return parseList(json, cls);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        return parseList(json, cls);
    }

    public static <T> List<T> fromJsonArray(String json, Class<T> cls) {
        return parseList(json, cls);
    }

    public static <T> List<T> toList(String json, Class<T> cls) {
        return parseList(json, cls);
    }

    public static <T> List<T> parseListOf(String json, Class<T> cls) {
        return parseList(json, cls);
    }

    public static <T> List<T> parseMemberList(String json, Class<T> cls) {
        return parseList(json, cls);
    }

    /** The field key of a JSON object as text; "" where the text or the field is missing. */
    public static String getString(String json, String key) {
        try {
            return new JSONObject(json).optString(key);
        } catch (JSONException | NullPointerException e) {
            return "";
        }
    }

    /** The field key of a JSON object as int; 0 where the text or the field is missing. */
    public static int getInt(String json, String key) {
        try {
            return new JSONObject(json).optInt(key);
        } catch (JSONException | NullPointerException e) {
            return 0;
        }
    }
}
