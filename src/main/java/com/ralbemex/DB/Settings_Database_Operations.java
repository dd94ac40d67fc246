package com.ralbemex.DB;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralbemex.ApplicationDelegate;

// The app's settings database: the registered smartcards
public class Settings_Database_Operations extends SQLiteOpenHelper {
    private SQLiteDatabase db;

    public Settings_Database_Operations() {
        super(ApplicationDelegate.context, "settings.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table smartcards (id integer primary key autoincrement, sc, isdefault)");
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
