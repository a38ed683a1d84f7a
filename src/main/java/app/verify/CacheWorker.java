package app.verify;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.transsion.xuanniao.account.model.data.CountryData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * The country picker's disk cache: the last list the server sent, as JSON in the app's cache
 * directory. CountryCacheTask writes it, CountryLoader reads it back when the picker opens.
 */
public final class CacheWorker {

    public static File countryFile(Context context) {
        return new File(context.getCacheDir(), "xn_country_list.json");
    }

    /** Writes are serialized, so a read never sees half a list. */
    public static void saveCountries(Context context, CountryData countryData) {
        synchronized (CacheWorker.class) {
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(countryFile(context)), StandardCharsets.UTF_8)) {
                new Gson().toJson(countryData, writer);
            } catch (Exception e) {
                Log.d("com.palm.id.log", Log.getStackTraceString(e));
            }
        }
    }

    /** Null when nothing is cached or the file cannot be read. */
    public static CountryData loadCountries(Context context) {
        synchronized (CacheWorker.class) {
            File file = countryFile(context);
            if (!file.exists()) {
                return null;
            }
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                CountryData countryData = new Gson().fromJson(reader, CountryData.class);
                // A list without countries counts as nothing cached.
                return countryData == null || countryData.countries == null || countryData.countries.isEmpty() ? null : countryData;
            } catch (Exception e) {
                Log.d("com.palm.id.log", Log.getStackTraceString(e));
                return null;
            }
        }
    }
}
