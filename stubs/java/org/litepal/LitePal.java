package org.litepal;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LitePal ORM (not served by a registry): queries the models kept by
 * {@link LitePalSupport#save()} in the app's database litepal.db, one table a model class.
 */
public class LitePal {
    private static SQLiteDatabase database;
    private static Application owner;

    /** A query whose first condition is the where clause and the rest its values. */
    public static Query where(String... conditions) {
        return new Query(conditions);
    }

    /** Every kept model of the class, in the order saved. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return new Query(new String[]{null}).find(modelClass);
    }

    /** Deletes the rows that the where clause (then its values) names; how many went. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return tableOf(modelClass).delete(modelClass.getSimpleName(), conditions[0], args(conditions));
    }

    static String[] args(String[] conditions) {
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    public static class Query {
        private final String[] conditions;

        Query(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> List<T> find(Class<T> modelClass) {
            String[] args = args(conditions);
            List<T> models = new ArrayList<>();
            List<String> names = new ArrayList<>();
            names.add("rowid");
            for (Field field : columns(modelClass)) names.add(field.getName());
            try (Cursor cursor = tableOf(modelClass).query(modelClass.getSimpleName(), names.toArray(new String[0]), conditions[0], args, null, null, "rowid")) {
                while (cursor.moveToNext()) {
                    T model = modelClass.getDeclaredConstructor().newInstance();
                    for (Field field : columns(modelClass)) {
                        String text = cursor.getString(cursor.getColumnIndexOrThrow(field.getName()));
                        if (text != null) field.set(model, valueOf(field.getType(), text));
                    }
                    Field id = LitePalSupport.class.getDeclaredField("baseObjId");
                    id.setAccessible(true);
                    id.set(model, cursor.getLong(cursor.getColumnIndexOrThrow("rowid")));
                    models.add(model);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return models;
        }
    }

    private static Object valueOf(Class<?> type, String text) {
        if (type == long.class || type == Long.class) return Long.parseLong(text);
        if (type == int.class || type == Integer.class) return Integer.parseInt(text);
        if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(text);
        if (type == double.class || type == Double.class) return Double.parseDouble(text);
        return text;
    }

    /** The fields kept: those of plain types, not static or transient. */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            Class<?> type = field.getType();
            boolean plain = type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type) || type == Boolean.class;
            if (plain && (field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** The app's database, with the model's table made (a rowid, then one text column a field) on first use. */
    public static synchronized SQLiteDatabase tableOf(Class<?> modelClass) {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != owner) {
                owner = app;
                database = app.openOrCreateDatabase("litepal.db", 0, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName() + " (");
        List<Field> fields = columns(modelClass);
        for (int i = 0; i < fields.size(); i++) {
            sql.append(i == 0 ? "" : ", ").append(fields.get(i).getName()).append(" TEXT");
        }
        database.execSQL(sql.append(")").toString());
        return database;
    }
}
