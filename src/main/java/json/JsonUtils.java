package json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The app's JSON helper: Gson for beans and lists, org.json for single fields of a response's
 * data string. The many names callers give it (fromJson, parseObject, toObject ...) are one
 * operation each.
 */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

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
