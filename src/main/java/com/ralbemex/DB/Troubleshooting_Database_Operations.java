package com.ralbemex.DB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// The troubleshooting database: decoder error codes and their descriptions
public class Troubleshooting_Database_Operations extends SQLiteOpenHelper {
    private SQLiteDatabase db;

    public Troubleshooting_Database_Operations(Context context) {
        super(context, "troubleshooting.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table error_codes (id integer primary key, error_number, error_title_ar, error_title_en)");
        db.execSQL("create table error_description (id integer primary key, error_id, error_description_ar, error_description_en, error_solution_ar, error_solution_en)");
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
