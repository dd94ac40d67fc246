/*
 * Gives Settings_Database_Operations the file name and two create statements. Columns other than
 * id are declared without a type, so SQLite stores each value with whatever type it is given.
 */
package com.ralbemex.DB;

import android.content.Context;

// The troubleshooting database: decoder error codes and their descriptions
public class Troubleshooting_Database_Operations extends Settings_Database_Operations {

    public Troubleshooting_Database_Operations(Context context) {
        super(context, "troubleshooting.db",
                "create table error_codes (id integer primary key, error_number, error_title_ar, error_title_en)",
                "create table error_description (id integer primary key, error_id, error_description_ar, error_description_en, error_solution_ar, error_solution_en)");
    }
}
