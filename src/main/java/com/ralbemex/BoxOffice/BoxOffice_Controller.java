/*
 * Fetches the box-office data for the default smartcard from the GetPPVdetails web service and
 * hands it to a listener through the iPPV interface. getBackOffice starts the request with this
 * object as its callback. webserviceResultReady turns the JSON reply into a BoxOffice, or on any
 * failure builds one with result false and a parse-error message, so boxOfficeReady is called in
 * both cases. A helper also reads a raw resource into one string.
 */
package com.ralbemex.BoxOffice;

import android.content.Context;
import android.util.Log;

import com.ralbemex.Async.Async_webservice;
import com.ralbemex.Operations;
import com.ralbemex.R;
import com.google.gson.Gson;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import org.ksoap2.serialization.PropertyInfo;

public class BoxOffice_Controller implements Async_webservice.IWebService {
    private static final String TAG = "BoxOffice_Controller";
    final iPPV delegate;
    final Context context;
    BoxOffice bo = new BoxOffice();

    public BoxOffice_Controller(iPPV delegate, Context context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public void webserviceResultReady(String methodName, String result) {
        Log.d(TAG, "response: " + result);
        try {
            bo = new Gson().fromJson(result, BoxOffice.class);
            delegate.boxOfficeReady(bo);
        } catch (Exception e) {
            Log.e(TAG, "responseError: " + e.getMessage());
            BoxOffice boxOffice = new BoxOffice();
            boxOffice.result = false;
            boxOffice.messageAra = context.getString(R.string.boxoffice_parse_error_ar);
            delegate.boxOfficeReady(boxOffice);
        }
    }

    public void checkAvailability() {
        // The box office is always reported as available
        delegate.isBoxOfficeAvailable(true);
    }

    public String readRawResource(int res) {
        InputStream inputStream = context.getResources().openRawResource(res);
        return readStream(inputStream);
    }

    private String readStream(InputStream in) {
        // The \\A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token; an empty stream has no token and gives an empty string. try-with-resources
        // closes the scanner and, with it, the stream.
        try (Scanner s = new Scanner(in).useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    public void getBackOffice() {
        ArrayList<PropertyInfo> params = new ArrayList<>();
        PropertyInfo p1 = new PropertyInfo();
        p1.setName("smartcard");
        p1.setValue(Operations.getDefaultCard());
        p1.setType(String.class);
        params.add(p1);
        new Async_webservice("GetPPVdetails", params, this).execute();
    }

    public interface iPPV {
        void boxOfficeReady(BoxOffice bo);
        void isBoxOfficeAvailable(boolean isAvailable);
    }
}
