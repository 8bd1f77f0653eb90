/*
 * Opens the dxgBw.db database at version 1 and creates the tb_dxgbw table when the database file
 * is first created. DeleteConfirmListener in this package deletes from that table by matching
 * title, content and mtime.
 */
package com.zenreria.zdzq.jAdapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DxgBwDatabaseHelper extends SQLiteOpenHelper {
    private static String DATABASE_NAME = "dxgBw.db";
    private static int DATABASE_VERSION = 1;

    public DxgBwDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建tb_dxgbw表
        String sql="create table tb_dxgbw(_id Integer primary key,title String (200),content String (2000),mtime String (50))";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
