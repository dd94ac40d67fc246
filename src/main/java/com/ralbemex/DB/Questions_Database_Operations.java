package com.ralbemex.DB;

import android.content.Context;

// The questions database: which questions were viewed
public class Questions_Database_Operations extends Settings_Database_Operations {

    public Questions_Database_Operations(Context context) {
        super(context, "questions.db", "create table questions (qid integer primary key, viewed integer default 0)");
    }
}
