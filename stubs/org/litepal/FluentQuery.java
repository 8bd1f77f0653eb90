/*
 * Stand-in for LitePal's query builder (see LitePal.java): where(...).find(Class).
 */
package org.litepal;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** The rows that match the where clause, in the order they were saved. */
    public <T> List<T> find(Class<T> modelClass) {
        String selection = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase(modelClass).query(LitePal.tableName(modelClass), null,
                selection, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                T row = modelClass.getDeclaredConstructor().newInstance();
                // Only String fields are filled in this stub, unlike LitePal, which also reads
                // numbers, booleans and dates.
                for (Field field : LitePal.columns(modelClass)) {
                    field.set(row, cursor.getString(cursor.getColumnIndexOrThrow(field.getName())));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }
}
