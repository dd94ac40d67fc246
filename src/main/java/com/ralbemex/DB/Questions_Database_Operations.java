package com.ralbemex.DB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// The questions database: which questions were viewed
public class Questions_Database_Operations extends SQLiteOpenHelper {
    private SQLiteDatabase db;

    public Questions_Database_Operations(Context context) {
        super(context, "questions.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table questions (qid integer primary key, viewed integer default 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        db = getWritableDatabase();
    }

    public Cursor getData(String sql) {
        return db.rawQuery(sql, null);
    }

    public void executeQuery(String sql) {
        db.execSQL(sql);
    }
}
