package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;

/**
 * Stand-in for the LitePal ORM (not served by a registry): a model whose fields of plain types are
 * kept as one row of the table named after its class, in the app's SQLite database.
 */
public class LitePalSupport {
    long baseObjId;

    /** Inserts the row, or updates it once saved; true when written. */
    public boolean save() {
        SQLiteDatabase db = LitePal.tableOf(getClass());
        ContentValues values = values();
        if (values == null) return false;
        if (baseObjId > 0) {
            return db.update(getClass().getSimpleName(), values, "rowid = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        baseObjId = db.insert(getClass().getSimpleName(), null, values);
        return baseObjId > 0;
    }

    /** Writes this model's fields to every row that the where clause (then its values) names; how many. */
    public int updateAll(String... conditions) {
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return LitePal.tableOf(getClass()).update(getClass().getSimpleName(), values(), conditions[0], args);
    }

    private ContentValues values() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.columns(getClass())) {
                Object value = field.get(this);
                values.put(field.getName(), value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            return null;
        }
        return values;
    }
}
