/*
 * Serves an "apps" SQLite table through the ContentProvider interface, reading and writing through
 * the shared AppDatabaseHelper instance. URI_MATCHER turns each request URI into code 1 for the
 * whole table or code 2 for one row addressed by numeric id, and query, insert, update, delete,
 * getType and bulkInsert branch on that code. Writes notify the resolver so that cursors from
 * query, which watch the request URI, can reload. bulkInsert and applyBatch each wrap their work
 * in one transaction, so an exception part way through rolls back everything written in that call.
 */
package com.cocos.game.content;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

import game.center.core.runtime.AppContext;

public class AppProvider extends ContentProvider {
    private static final String TAG = AppProvider.class.getSimpleName();
    /**
     * Computed once at class load, so AppContext must already hold a context; a package "p" gives
     * the authority "p.appProvider".
     */
    public static final String AUTHORITY = AppContext.get().getPackageName() + ".appProvider";
    /**
     * -1 is the code match() returns when no pattern fits; "#" in the second pattern matches only
     * a numeric segment.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(-1);

    static {
        URI_MATCHER.addURI(AUTHORITY, "apps", 1);
        URI_MATCHER.addURI(AUTHORITY, "apps/#", 2);
    }

    @Override
    public boolean onCreate() {
        // Adds the same two patterns under a second authority from PackageNameProvider, so URIs
        // with either name match; a null or empty name adds nothing.
        String authority = PackageNameProvider.getPackageName();
        if (!TextUtils.isEmpty(authority)) {
            String providerName = authority + ".appProvider";
            URI_MATCHER.addURI(providerName, "apps", 1);
            URI_MATCHER.addURI(providerName, "apps/#", 2);
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder sQLiteQueryBuilder = new SQLiteQueryBuilder();
        int match = URI_MATCHER.match(uri);
        if (match != 1) {
            if (match == 2) {
                sQLiteQueryBuilder.setTables("apps");
                // For apps/7 the path segments are ["apps", "7"], so segment 1 is the id and the
                // clause becomes _id='7' with the value quoted; the builder ANDs any caller
                // selection onto it.
                sQLiteQueryBuilder.appendWhere("_id=");
                sQLiteQueryBuilder.appendWhereEscapeString(uri.getPathSegments().get(1));
            }
        } else {
            sQLiteQueryBuilder.setTables("apps");
        }
        Cursor query = sQLiteQueryBuilder.query(AppDatabaseHelper.getInstance(getContext()).getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
        // Watching the request URI lets the notifyChange calls in the write methods tell this
        // cursor to reload.
        if (getContext() != null) {
            query.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return query;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        int update;
        SQLiteDatabase writableDatabase = AppDatabaseHelper.getInstance(getContext()).getWritableDatabase();
        int match = URI_MATCHER.match(uri);
        if (match != 1) {
            if (match == 2) {
                String id = uri.getPathSegments().get(1);
                StringBuilder sb = new StringBuilder();
                // Builds "_id=?" plus the caller's selection in parentheses when one is given; for
                // apps/5 with selection "name=?" and args ["a"] the clause is "_id=? and (name=?)"
                // with args ["5", "a"], because prependArg puts the id first to bind the first
                // placeholder.
                sb.append("_id=?");
                StringBuilder sb2 = new StringBuilder();
                sb2.append(!TextUtils.isEmpty(selection) ? " and (" + selection + ")" : "");
                sb2.append("");
                sb.append(sb2.toString());
                update = writableDatabase.update("apps", contentValues, sb.toString(), prependArg(id, selectionArgs));
            } else {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
        } else {
            update = writableDatabase.update("apps", contentValues, selection, selectionArgs);
        }
        // A SecurityException from notifying observers is printed and swallowed, so the caller
        // still gets the count for a write that has already happened.
        try {
            if (getContext() != null) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return update;
    }

    @Override
    public String getType(Uri uri) {
        int match = URI_MATCHER.match(uri);
        if (match == 1) {
            return "vnd.android.cursor.dir/AppProvider.users";
        }
        if (match == 2) {
            return "vnd.android.cursor.item/AppProvider.users";
        }
        throw new IllegalArgumentException("this is unkown uri:" + uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        SQLiteDatabase readableDatabase = AppDatabaseHelper.getInstance(getContext()).getReadableDatabase();
        int match = URI_MATCHER.match(uri);
        if (match == 1 || match == 2) {
            long insert = readableDatabase.insert("apps", null, contentValues);
            // insert returns -1 on failure; any id not above 0 is reported as an SQLException
            // rather than a URI.
            if (insert <= 0) {
                throw new SQLException("Failed to insert row into " + uri);
            } else {
                // The new id is appended to the request URI, so apps with id 12 gives apps/12, and
                // that URI is both notified and returned.
                Uri withAppendedId = ContentUris.withAppendedId(uri, insert);
                try {
                    if (getContext() != null) {
                        getContext().getContentResolver().notifyChange(withAppendedId, null);
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
                return withAppendedId;
            }
        } else {
            throw new IllegalArgumentException("Unknow Uri:" + uri);
        }
    }

    @Override // android.content.ContentProvider
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int delete;
        SQLiteDatabase writableDatabase = AppDatabaseHelper.getInstance(getContext()).getWritableDatabase();
        int match = URI_MATCHER.match(uri);
        if (match != 1) {
            if (match == 2) {
                String id = uri.getPathSegments().get(1);
                StringBuilder sb = new StringBuilder();
                sb.append("_id=?");
                StringBuilder sb2 = new StringBuilder();
                sb2.append(!TextUtils.isEmpty(selection) ? " and (" + selection + ")" : "");
                sb2.append("");
                sb.append(sb2.toString());
                delete = writableDatabase.delete("apps", sb.toString(), prependArg(id, selectionArgs));
            } else {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
        } else {
            delete = writableDatabase.delete("apps", selection, selectionArgs);
        }
        try {
            if (getContext() != null) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return delete;
    }

    @Override // android.content.ContentProvider
    public int bulkInsert(Uri uri, ContentValues[] contentValuesArr) {
        if (contentValuesArr.length == 0) {
            return 0;
        }
        int match = URI_MATCHER.match(uri);
        if (match == 1) {
            if (getContext() == null) {
                return 0;
            }
            SQLiteDatabase writableDatabase = AppDatabaseHelper.getInstance(getContext()).getWritableDatabase();
            int inserted = 0;
            writableDatabase.beginTransaction();
            try {
                int length = contentValuesArr.length;
                for (ContentValues contentValues : contentValuesArr) {
                    long insert = writableDatabase.insert("apps", null, contentValues);
                    // A row that fails (negative id) is skipped and not counted, while the other
                    // rows still commit; each successful row's new id is written back into the
                    // caller's ContentValues under _id.
                    if (insert < 0) {
                        String error = "bulkInsert, insert error row id " + insert + ":apps, size:" + length;
                    } else {
                        contentValues.put("_id", Long.valueOf(insert));
                        inserted++;
                    }
                }
                writableDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                String error = "bulkInsert, Exception:" + e;
                inserted = 0;
            } finally {
                writableDatabase.endTransaction();
            }
            return inserted;
        } else if (match == 2) {
            throw new IllegalArgumentException("Invalid URI, cannot insert with ID: " + uri);
        } else {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override // android.content.ContentProvider
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> arrayList) {
        try {
            if (getContext() == null) {
                return new ContentProviderResult[0];
            }
            SQLiteDatabase writableDatabase = AppDatabaseHelper.getInstance(getContext()).getWritableDatabase();
            writableDatabase.beginTransaction();
            try {
                // The base applyBatch runs each operation through this provider's own insert,
                // update and delete, so they share this transaction; if one throws,
                // setTransactionSuccessful is skipped and the whole batch rolls back.
                ContentProviderResult[] results = super.applyBatch(arrayList);
                writableDatabase.setTransactionSuccessful();
                return results;
            } finally {
                writableDatabase.endTransaction();
            }
        } catch (OperationApplicationException e) {
            // Lets the checked OperationApplicationException escape unchanged from an override
            // declared without it; the throw keyword only satisfies the compiler, since
            // sneakyThrow never returns.
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns the id followed by the caller's arguments in a new array, so ("5", ["a", "b"]) gives
     * ["5", "a", "b"], and null or empty args give ["5"].
     */
    private static String[] prependArg(String id, String[] args) {
        if (args == null || args.length == 0) {
            return new String[]{id};
        }
        String[] result = new String[args.length + 1];
        result[0] = id;
        System.arraycopy(args, 0, result, 1, args.length);
        return result;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception object is thrown as is, without
        // wrapping.
        throw (T) thrown;
    }
}
