/*
 * SQLiteOpenHelper creates memory.db and calls onCreate to make tb_memory on the first open only.
 * Because _id is an integer primary key, SQLite fills it in when an insert leaves it out.
 */
package com.zenreria.zdzq.rom;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The memo database: tb_memory holds title, content, time and imgpath of each memo.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "memory.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table tb_memory(_id Integer primary key,title String (200),content String (2000),time String (50),imgpath String (500))");
    }

    /**
     * Raising DATABASE_VERSION would run this method and leave tb_memory as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
