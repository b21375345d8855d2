/* Stand-in for xUtils 2 (com.lidroid.xutils), which is not served by Maven Central: only what the app's callers use.
 * A small working replacement: entities (@Table, @Id, @Column) are kept in a SQLite database of the app. */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Entity store over SQLite. The @Id field (int or long) is the auto-incremented key; save() does not
 * write it back into the entity, as in xUtils. Stored field types: int, long, String.
 */
public class DbUtils {
    private final SQLiteDatabase database;
    private final Set<String> createdTables = new HashSet<>();

    private DbUtils(Context context, String dbName) {
        database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    public static DbUtils create(Context context, String dbName) {
        return new DbUtils(context.getApplicationContext() == null ? context : context.getApplicationContext(), dbName);
    }

    public synchronized void save(Object entity) throws DbException {
        Class<?> type = entity.getClass();
        createTableIfNotExist(type);
        ContentValues values = toValues(entity);
        if (database.insert(tableName(type), null, values) == -1) {
            throw new DbException("insert into " + tableName(type) + " failed");
        }
    }

    public synchronized void update(Object entity) throws DbException {
        Class<?> type = entity.getClass();
        createTableIfNotExist(type);
        Field idField = idField(type);
        database.update(tableName(type), toValues(entity), quote(columnName(idField)) + "=?",
                new String[]{String.valueOf(fieldValue(idField, entity))});
    }

    public synchronized void delete(Object entity) throws DbException {
        Class<?> type = entity.getClass();
        createTableIfNotExist(type);
        Field idField = idField(type);
        database.delete(tableName(type), quote(columnName(idField)) + "=?",
                new String[]{String.valueOf(fieldValue(idField, entity))});
    }

    public synchronized void deleteAll(Class<?> entityType) throws DbException {
        createTableIfNotExist(entityType);
        database.delete(tableName(entityType), null, null);
    }

    /**
     * Returns an empty list for a table with no rows and creates a missing table first, whereas
     * xUtils returns null when the table does not exist.
     */
    public synchronized <T> List<T> findAll(Class<T> entityType) throws DbException {
        createTableIfNotExist(entityType);
        List<T> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query(tableName(entityType), null, null, null, null, null, null);
            List<Field> fields = storedFields(entityType);
            while (cursor.moveToNext()) {
                T entity = entityType.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(columnName(field));
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> fieldType = field.getType();
                    if (fieldType == int.class || fieldType == Integer.class) {
                        field.set(entity, cursor.getInt(index));
                    } else if (fieldType == long.class || fieldType == Long.class) {
                        field.set(entity, cursor.getLong(index));
                    } else {
                        // Any field type other than int or long is read back as a String. So a
                        // boolean, double or Date field makes the set fail and surfaces as
                        // DbException, where xUtils converts such types.
                        field.set(entity, cursor.getString(index));
                    }
                }
                result.add(entity);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private void createTableIfNotExist(Class<?> type) throws DbException {
        String table = tableName(type);
        if (createdTables.contains(table)) {
            return;
        }
        try {
            Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?", new String[]{table});
            boolean exists;
            try {
                exists = cursor.moveToFirst() && cursor.getInt(0) > 0;
            } finally {
                cursor.close();
            }
            if (!exists) {
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table)).append(" (");
                Field idField = idField(type);
                sql.append(quote(columnName(idField))).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
                for (Field field : storedFields(type)) {
                    if (field.equals(idField)) {
                        continue;
                    }
                    Class<?> fieldType = field.getType();
                    boolean isInteger = fieldType == int.class || fieldType == Integer.class
                            || fieldType == long.class || fieldType == Long.class;
                    sql.append(", ").append(quote(columnName(field))).append(isInteger ? " INTEGER" : " TEXT");
                }
                sql.append(")");
                database.execSQL(sql.toString());
                Table annotation = type.getAnnotation(Table.class);
                if (annotation != null && !TextUtils.isEmpty(annotation.execAfterTableCreated())) {
                    database.execSQL(annotation.execAfterTableCreated());
                }
            }
            createdTables.add(table);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /** The stored fields except the @Id key. */
    private ContentValues toValues(Object entity) throws DbException {
        ContentValues values = new ContentValues();
        Field idField = idField(entity.getClass());
        for (Field field : storedFields(entity.getClass())) {
            if (field.equals(idField)) {
                continue;
            }
            Object value = fieldValue(field, entity);
            String column = columnName(field);
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof Integer) {
                values.put(column, (Integer) value);
            } else if (value instanceof Long) {
                values.put(column, (Long) value);
            } else {
                values.put(column, value.toString());
            }
        }
        return values;
    }

    private static Object fieldValue(Field field, Object entity) throws DbException {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    private static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        if (table != null && !TextUtils.isEmpty(table.name())) {
            return table.name();
        }
        return type.getName().replace('.', '_');
    }

    private static Field idField(Class<?> type) throws DbException {
        for (Field field : storedFields(type)) {
            if (field.isAnnotationPresent(Id.class)) {
                return field;
            }
        }
        throw new DbException(type.getName() + " has no @Id field");
    }

    private static String columnName(Field field) {
        Id id = field.getAnnotation(Id.class);
        if (id != null && !TextUtils.isEmpty(id.column())) {
            return id.column();
        }
        Column column = field.getAnnotation(Column.class);
        if (column != null && !TextUtils.isEmpty(column.column())) {
            return column.column();
        }
        return field.getName();
    }

    /** Fields marked @Id or @Column, in declaration order. */
    private static List<Field> storedFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            if (field.isAnnotationPresent(Id.class) || field.isAnnotationPresent(Column.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }
}
