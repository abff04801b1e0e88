// Stand-in for LitePal's field mapping (not served): String/int/long/double/float/boolean fields to SQLite columns by reflection.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataHandler {

    public static String table(Class<?> modelClass) {
        String name = modelClass.getSimpleName();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(modelClass)) {
            sql.append(", ").append(f.getName()).append(' ').append(columnType(f.getType()));
        }
        // Creates the table on each call but never adds columns to an existing one, while the
        // library builds and upgrades tables from the mapping in litepal.xml.
        LitePal.getDatabase().execSQL(sql.append(')').toString());
        return name;
    }

    public static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    public static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    public static <T> List<T> find(Class<T> modelClass, String[] conditions, String orderBy, String limit) {
        List<T> list = new ArrayList<>();
        List<Field> fields = fields(modelClass);
        try (Cursor cursor = LitePal.getDatabase().query(table(modelClass), null, where(conditions), args(conditions),
                null, null, orderBy, limit)) {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T item = constructor.newInstance();
                for (Field f : fields) {
                    read(item, f, cursor, cursor.getColumnIndex(f.getName()));
                }
                if (item instanceof LitePalSupport) {
                    ((LitePalSupport) item).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot read " + modelClass.getName(), e);
        }
        return list;
    }

    public static int deleteAll(Class<?> modelClass, String[] conditions) {
        return LitePal.getDatabase().delete(table(modelClass), where(conditions), args(conditions));
    }

    static ContentValues values(Object item) {
        ContentValues values = new ContentValues();
        for (Field f : fields(item.getClass())) {
            Object value;
            try {
                value = f.get(item);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            String name = f.getName();
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof String) {
                values.put(name, (String) value);
            } else if (value instanceof Boolean) {
                values.put(name, (Boolean) value ? 1 : 0);
            } else if (value instanceof Double || value instanceof Float) {
                values.put(name, ((Number) value).doubleValue());
            } else {
                values.put(name, ((Number) value).longValue());
            }
        }
        return values;
    }

    private static void read(Object item, Field f, Cursor cursor, int i) throws IllegalAccessException {
        if (i < 0) {
            return;
        }
        Class<?> type = f.getType();
        if (type == String.class) {
            f.set(item, cursor.isNull(i) ? null : cursor.getString(i));
        } else if (type == int.class) {
            f.setInt(item, cursor.getInt(i));
        } else if (type == long.class) {
            f.setLong(item, cursor.getLong(i));
        } else if (type == double.class) {
            f.setDouble(item, cursor.getDouble(i));
        } else if (type == float.class) {
            f.setFloat(item, cursor.getFloat(i));
        } else if (type == boolean.class) {
            f.setBoolean(item, cursor.getInt(i) != 0);
        }
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || columnType(f.getType()) == null || f.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /**
     * Maps only String and primitive int, long, boolean, double and float; any other field type is
     * left out of the table, while the library also stores types such as Date and boxed numbers.
     */
    private static String columnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == long.class || type == boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == float.class) {
            return "REAL";
        }
        return null;
    }
}
