package com.ralbemex.DB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralbemex.ApplicationDelegate;

// The app's settings database (the registered smartcards); its other databases open the same way
public class Settings_Database_Operations extends SQLiteOpenHelper {
    private final String[] tables;
    private SQLiteDatabase db;

    /**
     * The default opens settings.db with the smartcards table only. The sc and isdefault columns
     * have no declared type, so SQLite keeps each value as inserted, and a quoted card number
     * keeps its leading zero.
     */
    public Settings_Database_Operations() {
        this(ApplicationDelegate.context, "settings.db",
                "create table smartcards (id integer primary key autoincrement, sc, isdefault)");
    }

    protected Settings_Database_Operations(Context context, String name, String... tables) {
        // Version 1 and an empty onUpgrade mean the table statements run only when the file is
        // first created. A changed statement never reaches an existing database.
        super(context, name, null, 1);
        this.tables = tables;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : tables) {
            db.execSQL(table);
        }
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

    public void executeQuery(String sql, Object... args) {
        db.execSQL(sql, args);
    }
}
