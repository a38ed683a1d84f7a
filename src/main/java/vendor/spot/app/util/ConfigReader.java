package vendor.spot.app.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The mine tab's default entries, shipped with the app (assets/mine_configure/LANGUAGE.json),
 * for when no configuration from the server is cached: the language's file, else the English one.
 */
public class ConfigReader {

    public static String readAsset(Context context, String language) {
        String json = read(context, "mine_configure/" + language + ".json");
        return json != null ? json : read(context, "mine_configure/en.json");
    }

    private static String read(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
