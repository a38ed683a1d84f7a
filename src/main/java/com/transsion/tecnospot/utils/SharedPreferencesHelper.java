/*
 * Reads and writes app values in one private SharedPreferences file reached through the global
 * application context; the Context parameters are not used to open it. Primitive and string values
 * map directly to SharedPreferences calls, and each write commits synchronously. Serializable
 * objects are stored as Base64 text of their Java serialization. Forum lists are spread over
 * indexed keys, with a count under the base key and one encoded entry under the base key plus its
 * index, a layout that saveArray and loadArray define and the list writer and reader depend on.
 */
package com.transsion.tecnospot.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.model.beans.Forum;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Stores data shared by various Activities by saving it in SharedPreferences.
 * Also, this class helps updating/refreshing intermediate Activities.
 * 
 */
public class SharedPreferencesHelper {
    /**
     * Key names; the string values are what is stored on disk, so changing one makes values saved
     * under the old name unreachable.
     */
    public static final String KEY_PMLISTINBOX_DIRTY = "pmListInboxDirty";

    public static final String KEY_PMLISTSENT_DIRTY = "pmListSentDirty";

    public static final String KEY_FOLDERPMLIST_DIRTY = "pmFolderListDirty";

    public static final String KEY_SHOWPM_FOLDER = "pmShowPMFolder";

    public static final String KEY_COMMENTLIST_DIRTY = "commentListDirty";

    public static final String KEY_ALBUMLIST_DIRTY = "albumListDirty";

    public static final String KEY_ALBUMGALLERY_DIRTY = "albumGalleryDirty";

    public static final String KEY_ALBUMGRIDVIEW_DIRTY = "albumGridViewDirty";

    public static final String KEY_POST_DIRTY = "postDirty";

    public static final String KEY_THREADLIST_DIRTY = "threadListDirty";

    public static final String KEY_POSTLIST_DIRTY = "postListDirty";

    public static final String KEY_VISITORMESSAGESLIST_DIRTY = "visitorMessagesListDirty";

    public static final String KEY_ARTICLECATEGORIESLIST_DIRTY = "articleCategoriesListDirty";

    public static final String KEY_ARTICLESECTIONLIST_DIRTY = "articleSectionListDirty";

    public static final String KEY_ARTICLELIST_DIRTY = "articleListDirty";

    public static final String KEY_ARTICLE_DIRTY = "articleDirty";

    public static final String KEY_LAST_READ_POSTS = "lastReadPosts";

    public static final String KEY_BLOGENTRYITEM_DIRTY = "blogEntryItemDirty";

    public static final String KEY_BLOGENTRYLIST_DIRTY = "blogEntryListDirty";

    public static final String KEY_DEMO_TIMESTAMP = "demoTimestamp";

    public static final String KEY_DEMO_API_KEY = "demoApiKey";

    public static final String KEY_DEMO_FORUM_URL = "demoForumUrl";

    public static final String KEY_USER_REGISTRATION_ALLOWED = "userRegistrationAllowed";

    /**
     * Name of the preferences file that every method here shares.
     */
    private static final String PREFS_NAME = "VBULLETIN_PREFERENCES";

    private static final String UTF8 = "UTF8";

    private static final String TAG = SharedPreferencesHelper.class.getName();

    /**
     * Mirrors the SharedPreferences calls using the app context.
     * 
     * @return SharedPreferences object.
     */
    public static synchronized SharedPreferences getSharedPreference() {
        SharedPreferences settings = MyApp.getGlobalContext().getSharedPreferences(
                PREFS_NAME,
                Context.MODE_PRIVATE);
        return settings;
    }

    public static synchronized long getLongPreference(Context context, String key, long defaultValue) {
        SharedPreferences settings = getSharedPreference();
        return settings.getLong(key, defaultValue);
    }

    public static synchronized void setPreference(Context context, String key, long value) {
        SharedPreferences settings = getSharedPreference();
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        // commit writes before returning, so the value is persisted when the method returns; its
        // success flag is not passed back to the caller.
        editor.commit();
    }

    public static synchronized boolean getBooleanPreference(Context context, String key, boolean dValue) {
        SharedPreferences settings = getSharedPreference();
        return settings.getBoolean(key, dValue);
    }

    public static synchronized void setPreference(Context context, String key, boolean value) {
        SharedPreferences settings = getSharedPreference();
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static synchronized String getStringPreference(Context context, String key, String defValue) {
        SharedPreferences settings = getSharedPreference();
        return settings.getString(key, defValue);
    }

    public static synchronized void setPreference(Context context, String key, String value) {
        SharedPreferences settings = getSharedPreference();
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static synchronized void removePreference(Context context, String key) {
        SharedPreferences settings = getSharedPreference();
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * A null value leaves any existing entry untouched. The whole object graph must be
     * serializable; any failure is logged and nothing is stored.
     */
    public static synchronized void setPreference(Context context, String key, Serializable value) {
        if (null != value) {
            String valueEncoded;
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(bos);
                oos.writeObject(value);
                // Base64.DEFAULT inserts line breaks, which getObjectPreference removes again by
                // decoding with the same flag.
                valueEncoded = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT), "UTF-8");
                SharedPreferences settings = getSharedPreference();
                SharedPreferences.Editor editor = settings.edit();
                editor.putString(key, valueEncoded);
                editor.commit();
                bos.close();
                oos.close();
            }
            catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Serializes every forum of the list and saves the encoded strings as an array under the given key.
     */
    @SuppressWarnings("unused")
    public static synchronized void setObjectPreference(Context context, ArrayList<Forum> value, String key) {
        String valueEncoded;

        ArrayList<String> strList = new ArrayList<String>();
        strList.clear();
        // A null list writes nothing, so a previously saved list stays in place.
        if (null != value) {
            try {
                for (Forum item2 : value) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    ObjectOutputStream oos = new ObjectOutputStream(bos);
                    oos.writeObject(item2);
                    // Each forum is encoded on its own, so one entry can be decoded without the
                    // others; an exception partway through stops before saveArray, leaving the
                    // stored list unchanged.
                    valueEncoded = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT), "UTF-8");
                    strList.add(valueEncoded);
                }
                // With key "forums" and two items this writes "forums" = 2, "forums0" and
                // "forums1".
                SharedPreferencesHelper.saveArray(context, strList, key);
            }
            catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * The loaded strings only supply the count; each entry is re-read by key plus index and
     * decoded, and a missing or undecodable entry becomes null in the list.
     */
    public static ArrayList<Forum> getListPreference(Context context, String key) {
        ArrayList<String> bar = loadArray(context, key);
        ArrayList<Forum> snapShotList = new ArrayList<>();
        snapShotList.clear();
        for (int i = 0; i < bar.size(); i++) {
            snapShotList.add((Forum) getObjectPreference(context, key + i, null));
        }
        return snapShotList;
    }

    public static Object getObjectPreference(Context context, String key, Object type) {
        SharedPreferences settings = getSharedPreference();
        String valueEncoded = settings.getString(key, "");
        // Missing and empty strings both return the caller's fallback object.
        if (valueEncoded.length() <= 0) {
            return type;
        }
        Object retVal;
        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(Base64.decode(
                    valueEncoded.getBytes("UTF-8"), Base64.DEFAULT));
            ObjectInputStream ois = new ObjectInputStream(bis);
            // Any decoding failure also returns the fallback, so callers cannot tell a bad entry
            // from a missing one.
            retVal = ois.readObject();
            ois.close();
            bis.close();
        }
        catch (Exception e) {
            e.printStackTrace();
            retVal = type;
        }
        return retVal;
    }

    /**
     * 保存入数组*
     */

    public static boolean saveArray(Context mContext, ArrayList<String> sKey, String lenKey) {
        SharedPreferences sp = getSharedPreference();
        SharedPreferences.Editor mEdit1 = sp.edit();
        // The count goes under lenKey itself, the same key loadArray reads first.
        mEdit1.putInt(lenKey, sKey.size()); /* sKey是一个数组 */

        for (int i = 0; i < sKey.size(); i++) {
            mEdit1.remove(sKey.get(i));
            // Entries left over from a longer earlier list stay stored but lie beyond the new
            // count, so loadArray skips them.
            mEdit1.putString(lenKey + i, sKey.get(i));
        }

        return mEdit1.commit();
    }

    /**
     * 取得key对应的数组*
     */

    public static ArrayList<String> loadArray(Context mContext, String lenKey) {
        SharedPreferences mSharedPreference = getSharedPreference();

        ArrayList<String> sKey = new ArrayList<>();
        sKey.clear();
        // A missing count gives 0 and an empty list; a missing entry within the count is added as
        // null.
        int size = mSharedPreference.getInt(lenKey, 0);

        for (int i = 0; i < size; i++) {
            sKey.add(mSharedPreference.getString(lenKey + i, null));
        }
        return sKey;
    }
}
