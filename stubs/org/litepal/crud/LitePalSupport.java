/*
 * Stand-in for LitePal's model base class (see ../LitePal.java): save() inserts the model's String
 * fields as one row.
 */
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {
    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.columns(getClass())) {
                values.put(field.getName(), (String) field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Unlike LitePal, this stub does not set the saved model's id.
        return LitePal.getDatabase(getClass()).insert(LitePal.tableName(getClass()), null, values) != -1;
    }
}
