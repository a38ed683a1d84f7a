/*
 * Keeps a search history as a JSON array of name and date objects in one file under the app's
 * external cache directory. Each method reads the whole file through FileUtils and parses it.
 * Methods that change data write the whole array back, and nothing is held in memory between
 * calls. insert appends new names, queryTen returns stored entries with non-empty names,
 * deleteRealmObject filters out one name and deleteRealmAll empties the file. The Context passed
 * in is stored, but file paths come from MyApp's context.
 */
package com.transsion.tecnospot.db;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.db.bean.SearchRecordsInfo;
import com.transsion.tecnospot.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchRecordsPresenter {

    private final Context mContext;
    private final String PATH = "/searchrecorder";

    public SearchRecordsPresenter(Context context) {
        mContext = context;
    }

    /**
     * A linear scan by name. Stored entries or a query with an empty name never match, so an empty
     * name counts as absent. getString throws JSONException if an element has no name key.
     */
    private boolean containsKey(String name, JSONArray array) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (!TextUtils.isEmpty(array.getJSONObject(i).getString("name"))) {
                if (!TextUtils.isEmpty(name)) {
                    if (TextUtils.equals(array.getJSONObject(i).getString("name"),name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * Returns false only when an exception escapes; a skipped duplicate or a file that fails to
     * parse as JSON still returns true.
     */
    public boolean insert(SearchRecordsInfo searchRecords) {
        try {
            String path = MyApp.getInstance().getContext().getExternalCacheDir().getAbsolutePath() + PATH;
            String infos = FileUtils.readFile(path);
            if (!TextUtils.isEmpty(infos)) {
                try {
                    JSONArray array = new JSONArray(infos);
                    // Appends only when the name is new and both name and date are non-empty; e.g.
                    // inserting "phone" twice keeps a single entry.
                    if (!containsKey(searchRecords.getName(), array) && !TextUtils.isEmpty(searchRecords.getName()) && !TextUtils.isEmpty(searchRecords.getDate())) {
                        JSONObject object = new JSONObject();
                        object.put("name", searchRecords.getName());
                        object.put("date", searchRecords.getDate());
                        array.put(object);
                        FileUtils.writeFile(path, array + "=====");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // When the file content is empty, the record starts a new array without the
                // duplicate or empty-value checks.
                JSONArray array = new JSONArray();
                JSONObject object = new JSONObject();
                object.put("name", searchRecords.getName());
                object.put("date", searchRecords.getDate());
                array.put(object);
                FileUtils.writeFile(path, array.toString());
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Returns an empty list when the cache directory is missing, the file is empty or parsing
     * fails. Entries with an empty name are dropped, and the rest keep their stored order.
     */
    public List<SearchRecordsInfo> queryTen() {
        List<SearchRecordsInfo> searchRecords = new ArrayList<>();
        long date = System.currentTimeMillis();
        if (MyApp.getInstance().getContext().getExternalCacheDir() == null) {
            return searchRecords;
        }
        String path = MyApp.getInstance().getContext().getExternalCacheDir().getAbsolutePath() + PATH;
        String infos = FileUtils.readFile(path);
        if (!TextUtils.isEmpty(infos)) {
            try {
                JSONArray array = new JSONArray(infos);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    SearchRecordsInfo records = new Gson().fromJson(object.toString(), SearchRecordsInfo.class);
                    if (!TextUtils.isEmpty(records.getName())) {
                        searchRecords.add(records);
                    }
                }
                JSONArray array1 = new JSONArray();
                for (int i = 0; i < searchRecords.size(); i++) {
                    JSONObject object = new JSONObject();
                    object.put("name", searchRecords.get(i).getName());
                    object.put("date", searchRecords.get(i).getDate());
                    array1.put(object);
                }
                return searchRecords;
            } catch (JSONException e) {
                e.printStackTrace();
                return new ArrayList<>();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Rewrites the file with every entry whose name differs from key, so all copies of key are
     * removed; returns true even when nothing matched.
     */
    public boolean deleteRealmObject(String key) {
        if (MyApp.getInstance().getContext().getExternalCacheDir() == null) return false;
        String path = MyApp.getInstance().getContext().getExternalCacheDir().getAbsolutePath() + PATH;
        String infos = FileUtils.readFile(path);
        if (!TextUtils.isEmpty(infos)) {
            try {
                JSONArray array = new JSONArray(infos);
                JSONArray array1 = new JSONArray();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    if (!TextUtils.equals(key,object.getString("name"))) {
                        array1.put(object);
                    }
                }
                FileUtils.writeFile(path,array1.toString());
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public boolean deleteRealmAll() {
        if (MyApp.getInstance().getContext() == null || MyApp.getInstance().getContext().getExternalCacheDir() == null) return false;
        String path = MyApp.getInstance().getContext().getExternalCacheDir().getAbsolutePath() + PATH;
        // After this, reads find empty content, so queryTen returns an empty list and insert
        // starts a new array.
        FileUtils.writeFile(path,"");
        return true;
    }
}
