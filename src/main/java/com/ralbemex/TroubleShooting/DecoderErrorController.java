package com.ralbemex.TroubleShooting;

import android.content.Context;

import com.ralbemex.R;
import com.google.gson.Gson;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

public class DecoderErrorController {

    final Context context;

    public DecoderErrorController(Context context) {
        this.context = context;
    }

    public String readRawResource(int resId) {
        return readStream(context.getResources().openRawResource(resId));
    }

    private String readStream(InputStream is) {
        // The "\A" delimiter makes the whole stream a single token, so the file is read in one
        // call; an empty resource yields "".
        try (Scanner s = new Scanner(is).useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    String getJson() {
        return readRawResource(R.raw.troubleshooting);
    }

    public ArrayList<DecoderError> getErrors() {
        String json = getJson();
        Gson gson = new Gson();

        DecoderError mcArray[] = gson.fromJson(json, DecoderError[].class);
        // The array is copied into an ArrayList because the Arrays.asList view is fixed-size, so
        // callers can add or remove items.
        ArrayList<DecoderError> errors = new ArrayList<DecoderError>(Arrays.asList(mcArray));
        return errors;
    }
}
