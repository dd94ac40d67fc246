/*
 * Asks the user for a national ID and validates it on every edit. The send button is green and
 * clickable only while the current text passes Operations.isValidNationalID. Sending disables the
 * button and posts the default card, the ID as a long, and a fixed app_source to the web service
 * through Async_webservice. The reply comes back in webserviceResultReady: "true" in any letter
 * case closes the screen, while anything else re-enables sending and shows a toast. "Not now"
 * simply finishes.
 */
package com.ralbemex;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.ralbemex.Async.Async_webservice;
import com.ralbemex.databinding.ActivityNationalIdBinding;

import java.util.ArrayList;

import org.ksoap2.serialization.PropertyInfo;

public class Activity_nationalID extends Activity implements View.OnClickListener, Async_webservice.IWebService {
    private static final String TAG = "Activity_nationalID";
    /**
     * Data-binding object for the layout; it is created in onCreate and gives typed access to
     * txtId, btnSend and btnNotnow.
     */
    ActivityNationalIdBinding b;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = DataBindingUtil.setContentView(this,R.layout.activity_national_id);
        Operations.showfullscreen(this);

        // No click listener is attached to btnSend here; the watcher adds one only after the text
        // first validates.
        b.txtId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // throws when the entered ID is not valid
                    Operations.isValidNationalID(s.toString());

                    // Valid input shows the text in black and attaches the listener, so the button
                    // acts only while the ID is valid.
                    b.txtId.setTextColor(getResources().getColor(R.color.colorBlack));
                    b.btnSend.setBackgroundColor(getResources().getColor(R.color.color_green_button));
                    b.btnSend.setOnClickListener(Activity_nationalID.this);

                }catch (Exception ex){
                    b.txtId.setTextColor(getResources().getColor(R.color.colorRed));
                    Log.e(TAG, "afterTextChanged: " + ex.getMessage() );
                    b.btnSend.setBackgroundColor(getResources().getColor(R.color.colorGray));
                    // Removing the listener means an invalid ID cannot reach onClick, which in
                    // turn is what lets onClick parse the text without its own check.
                    b.btnSend.setOnClickListener(null);
                }
            }
        });

        b.btnNotnow.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_notnow:
                finish();
                break;
            case R.id.btn_send:
                // Disabled immediately so repeated taps cannot send duplicate requests while the
                // web service call is pending; webserviceResultReady restores the button on
                // failure.
                b.btnSend.setBackgroundColor(getResources().getColor(R.color.colorGray));
                b.btnSend.setOnClickListener(null);

                ArrayList<PropertyInfo> props = new ArrayList<>();
                PropertyInfo prop1 = new PropertyInfo();
                PropertyInfo prop2 = new PropertyInfo();
                PropertyInfo prop3 = new PropertyInfo();

                prop1.setName("smartcard");
                prop1.setType(String.class);
                prop1.setValue(Operations.getDefaultCard());

                prop2.setName("nationalid");
                prop2.setType(long.class);
                // The text is parsed as a long, so leading zeros are not sent; for example,
                // "0012345678" becomes 12345678.
                prop2.setValue(Long.parseLong(b.txtId.getText().toString()));

                prop3.setName("app_source");
                prop3.setType(Integer.class);
                prop3.setValue(3);

                props.add(prop1);
                props.add(prop2);
                props.add(prop3);

                // Passes this activity as the callback, so the reply arrives in
                // webserviceResultReady with the function name and raw response string.
                Async_webservice webservice = new Async_webservice(C.function_addNationalID, props, this);
                webservice.execute();

                break;
        }
    }

    @Override
    public void webserviceResultReady(String function, String response) {
        // The comparison is case-insensitive, so "True" and "TRUE" also close the screen; any
        // other reply restores the green button and its listener.
        if(response.toLowerCase().equals("true"))
        finish();
        else {
            b.btnSend.setBackgroundColor(getResources().getColor(R.color.color_green_button));
            b.btnSend.setOnClickListener(this);
            Toast.makeText(this, getString(R.string.nationalidnotsaved), Toast.LENGTH_SHORT).show();
        }

        // This log runs on both the success and failure paths, recording the raw response.
        Log.d("nationalid", "webserviceResultReady: saved " + response);
    }
}
