/*
 * Stand-in for LitePal, which the package registry does not serve: only the members this app
 * calls. Each model class is one SQLite table of litepal.db with a text column per String field.
 */
package org.litepal;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePal {
    private static SQLiteDatabase database;

    public static void initialize(Context context) {
        // The file name is fixed here, unlike LitePal, which reads it from litepal.xml.
        database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static int count(Class<?> modelClass) {
        return (int) DatabaseUtils.queryNumEntries(getDatabase(modelClass), tableName(modelClass));
    }

    /** The database, with the model's table made on first use. */
    public static SQLiteDatabase getDatabase(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("create table if not exists ").append(tableName(modelClass))
                .append(" (id integer primary key autoincrement");
        for (Field field : columns(modelClass)) {
            sql.append(", ").append(field.getName()).append(" text");
        }
        database.execSQL(sql.append(")").toString());
        return database;
    }

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    public static List<Field> columns(Class<?> modelClass) {
        List<Field> columns = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            // Only String fields become columns here; LitePal also maps numbers, booleans and
            // dates.
            if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                columns.add(field);
            }
        }
        return columns;
    }
}
