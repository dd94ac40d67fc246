/*
 * Drives the screen where a five-character verification code is typed, sent for checking and, on
 * success, recorded and followed by the next screen. Button clicks start background requests with
 * this fragment as their delegate, so results come back through the interface callbacks below. The
 * fragment inflates its view, binds the widgets, then colours and translates them; these steps run
 * in that order. A successful check writes the SC value as the only default row in the smartcards
 * table, swaps in the user info fragment and asks the web service about a national ID.
 */
package com.ralbemex.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralbemex.Activity_Dialog;
import com.ralbemex.Activity_nationalID;
import com.ralbemex.Async.Async_send_code;
import com.ralbemex.Async.Async_verify_code;
import com.ralbemex.Async.Async_webservice;
import com.ralbemex.C;
import com.ralbemex.DB.Settings_Database_Operations;
import com.ralbemex.Holders;
import com.ralbemex.Interfaces.Interfaces;
import com.ralbemex.MainActivity;
import com.ralbemex.Operations;
import com.ralbemex.R;
import com.ralbemex.Themes.ThemeItem;
import com.google.firebase.iid.FirebaseInstanceId;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.ksoap2.serialization.PropertyInfo;

public class Fragment_entercode extends Fragment implements View.OnClickListener, View.OnTouchListener, Interfaces.Isendcode, Interfaces.IverifyApp, Async_webservice.IWebService {

    TextView lbl_instruction;

    LinearLayout main_bg;
    RelativeLayout btn_next;
    LinearLayout inner_circle_next;
    LinearLayout outer_circle_next;
    ImageView img_next;

    RelativeLayout btn_resend;
    LinearLayout inner_circle_resend;
    LinearLayout outer_circle_resend;
    ImageView img_resend;


    EditText txt_code;

    LinearLayout loading_indicator_box;
    AVLoadingIndicatorView loading_indicator;
    LinearLayout loading_seperator;
    TextView lbl_loading;


    /**
     * Set by applytheme and read again by onTouch, so the pressed and released colours of the next
     * button follow the same theme.
     */
    ThemeItem current_theme;
    /**
     * Public so the value can be set from outside before the screen is used. It is sent with each
     * verification and resend, and sendcode overwrites it only when the new value passes its
     * length check.
     */
    public String SC;
    public Interfaces.IverifyApp delegate;
    /**
     * Kept so webserviceResultReady can still start an activity after this fragment has been
     * replaced and getActivity may no longer return one.
     */
    Activity activity;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View mview = inflater.inflate(R.layout.fragment_entercode, container, false);
        // initialize must run first, because applytheme and applyLanguage use the widget fields it
        // fills.
        initialize(mview);
        applytheme();
        applyLanguage();
        return mview;
    }

    private void applyLanguage() {

        // Only the exact value "ar" selects the Arabic strings and right-to-left text. Any other
        // value, including an empty one, gets the English strings.
        if (Operations.readPreferences(getActivity(), C.language).equals("ar"))
        {
            lbl_instruction.setText(getString(R.string.instruction_2));
            lbl_instruction.setTextDirection(View.TEXT_DIRECTION_RTL);
            lbl_loading.setText(getString(R.string.loading));
        }
        else
        {
            lbl_instruction.setText(getString(R.string.instruction_2_en));
            lbl_instruction.setTextDirection(View.TEXT_DIRECTION_LTR);
            lbl_loading.setText(getString(R.string.loading_en));
        }
    }

    private void initialize(View mview) {
        lbl_instruction = (TextView) mview.findViewById(R.id.lbl_instruction);

        main_bg = (LinearLayout) mview.findViewById(R.id.main_bg);


        btn_next = (RelativeLayout)mview.findViewById(R.id.btn_next);
        inner_circle_next = (LinearLayout) mview.findViewById(R.id.inner_circle_next);
        outer_circle_next = (LinearLayout) mview.findViewById(R.id.outer_circle_next);
        img_next = (ImageView) mview.findViewById(R.id.img_next);


        btn_resend= (RelativeLayout)mview.findViewById(R.id.btn_resend);
        inner_circle_resend = (LinearLayout) mview.findViewById(R.id.inner_circle_resend);
        outer_circle_resend = (LinearLayout) mview.findViewById(R.id.outer_circle_resend);
        img_resend = (ImageView) mview.findViewById(R.id.img_resend);

        txt_code = (EditText) mview.findViewById(R.id.txt_code);

        btn_next.setOnClickListener(this);
        btn_resend.setOnClickListener(this);

        // Only the next button gets a touch listener, so the resend button shows no pressed
        // colour.
        btn_next.setOnTouchListener(this);


        loading_indicator_box = (LinearLayout) mview.findViewById(R.id.loading_indicator_box);
        loading_indicator = (AVLoadingIndicatorView) mview.findViewById(R.id.loading_indicator);
        loading_seperator = (LinearLayout) mview.findViewById(R.id.loading_seperator);
        lbl_loading = (TextView) mview.findViewById(R.id.lbl_loading);

    }

    private void applytheme() {

        current_theme = Operations.getTheme(getActivity());

        main_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);

        inner_circle_next.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        outer_circle_next.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        img_next.setColorFilter(current_theme.buttonImgColor_filter);


        inner_circle_resend.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        outer_circle_resend.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        img_resend.setColorFilter(current_theme.buttonImgColor_filter);

        lbl_instruction.setTextColor(current_theme.copyrightFontColor);

        loading_indicator_box.getBackground().setColorFilter(current_theme.loadingIndicatorBox_filter);
        loading_indicator.setIndicatorColor(current_theme.loadingIndicatorColor);

        loading_seperator.setBackgroundColor(current_theme.loadingIndicatorColor);

        lbl_loading.setTextColor(current_theme.firstFontColor);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.btn_next:

                // Exactly five characters are accepted. "12345" sends a request, while "1234" or
                // "123456" opens the warning dialog instead.
                if(txt_code.length()==5) {
                    // The field stays disabled until verificationResultReady answers. The failure
                    // branches enable it again, and the success branch leaves it disabled because
                    // the screen is replaced.
                    txt_code.setEnabled(false);
                    hideKeyboard();
                    loading_indicator_box.setVisibility(View.VISIBLE);

                    ArrayList<PropertyInfo> params = new ArrayList<PropertyInfo>();

                    PropertyInfo param_smartcard = new PropertyInfo();
                    param_smartcard.setName("SC");
                    param_smartcard.setValue(SC);
                    param_smartcard.setType(String.class);
                    params.add(param_smartcard);

                    PropertyInfo param_token = new PropertyInfo();
                    param_token.setName("TokenID");
                    // Sends the current messaging token together with the SC value and the code.
                    param_token.setValue(FirebaseInstanceId.getInstance().getToken());
                    param_token.setType(String.class);
                    params.add(param_token);

                    PropertyInfo param_code = new PropertyInfo();
                    param_code.setName("AuthCode");
                    param_code.setValue(txt_code.getText().toString());
                    param_code.setType(String.class);
                    params.add(param_code);

                    Async_verify_code task = new Async_verify_code(getActivity(), "CreateLogin", params);
                    // Makes this fragment the receiver of the result, which arrives in
                    // verificationResultReady.
                    task.delegate = this;
                    task.execute();
                }
                else
                {
                    Intent dlg = new Intent(getActivity(), Activity_Dialog.class);
                    dlg.putExtra("title",getResources().getString(R.string.warning));
                    dlg.putExtra("body",getResources().getString(R.string.invalid_code));
                    startActivity(dlg);
                    getActivity().overridePendingTransition(R.anim.slide_in_up, 0);

                }

                break;

            case R.id.btn_resend:
                sendcode(SC);
                break;
        }

    }



    private void hideKeyboard()
    {
        InputMethodManager inputManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the code field's window token, so the field must still be attached to a window.
        inputManager.hideSoftInputFromWindow(txt_code.getWindowToken(), 0);
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()){
            case R.id.btn_next:
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    // Highlights the inner circle while the finger is down. ACTION_UP puts the
                    // theme's background filter back.
                    inner_circle_next.getBackground().setColorFilter(current_theme.highlightColor_filter);
                }
                else if(motionEvent.getAction()==MotionEvent.ACTION_UP)
                {
                    inner_circle_next.getBackground().setColorFilter(current_theme.firstBgColor_filter);

                }

        }


        // Returning false leaves the event unconsumed, so the same tap still reaches onClick.
        return false;
    }

    @Override
    public void codeEntered() {

    }


    @Override
    public void codeSent(String result) {

    }

    private void sendcode(String smartcard)
    {


        // Rejects any value shorter than 11 characters, for example one of 10, before SC is
        // changed or any request is made.
        if(smartcard.length()<11)
        {
            Intent dlg = new Intent(getActivity(), Activity_Dialog.class);
            dlg.putExtra("title",getResources().getString(R.string.warning));
            dlg.putExtra("body",getResources().getString(R.string.invalid_sc));
            startActivity(dlg);
            getActivity().overridePendingTransition(R.anim.slide_in_up, 0);
            return;

        }


        // Stored only after the length check passes, so a rejected value leaves the previous SC in
        // place.
        this.SC=smartcard;

        ArrayList<PropertyInfo> params = new ArrayList<PropertyInfo>();

        PropertyInfo param_pass = new PropertyInfo();
        param_pass.setName("SC");

        param_pass.setValue(smartcard);
        param_pass.setType(String.class);
        params.add(param_pass);


        Async_send_code task = new Async_send_code(getActivity(), "SendCode", params);
        // The outcome comes back through codeSent.
        task.delegate=this;
        task.execute();

    }



    @Override
    public void verificationResultReady(String result) {

        // The loading box is hidden first, whatever the result.
        loading_indicator_box.setVisibility(View.GONE);
        // Any result containing "exception", in any letter case, is treated as a connection
        // failure rather than a server answer.
        if (result.toLowerCase().contains("exception")) {
            txt_code.setEnabled(true);

            Operations.showDialog(getActivity(), getResources().getString(R.string.warning), getString(R.string.connectionerror));

        }
        else {
            // Only the exact string "1" counts as success. Every other non-exception result is
            // passed to ServerError.
            if(result.equals("1"))
            {

                Settings_Database_Operations db=new Settings_Database_Operations();
                db.open();
                // Clearing every isdefault flag before the insert leaves the new SC row as the
                // only default one.
                db.executeQuery("update smartcards set isdefault=0;");
                db.executeQuery("insert into smartcards (sc,isdefault) values(?,?)",SC,1);
                // The database is closed before the activity and fragment calls that follow.
                db.close();

                ((MainActivity) getActivity()).checkRegistered();

                Fragment_user_info fragment_user_info =new Fragment_user_info();


                // Replaces this screen in the main container. After the commit this fragment may
                // soon be detached, which is why checkNationalID saves the activity first.
                getFragmentManager().beginTransaction().
                        replace(R.id.fragment_container_mainborder, fragment_user_info).
                        commit();

                // Called after the replace, so its result is handled through the saved activity
                // field.
                checkNationalID();
            }


            else
            {   txt_code.setEnabled(true);
                Holders h=new Holders();
                // ServerError is an inner class of Holders, so an enclosing Holders instance is
                // needed to create it.
                Holders.ServerError ser=h.new ServerError(result);

                // Shows the Arabic description whatever language is selected.
                Operations.showDialog(getActivity(), getResources().getString(R.string.warning), ser.description_ar);

            }
            }

    }

    void checkNationalID(){
        // the answer comes after this screen is replaced: the activity starts the next one
        activity = getActivity();

        ArrayList<PropertyInfo> params = new ArrayList<>();

        PropertyInfo param_sc = new PropertyInfo();
        param_sc.setName("smartcard");
        param_sc.setType(String.class);
        // The card sent is whatever Operations.getDefaultCard returns, under the name "smartcard",
        // and not the SC field directly.
        param_sc.setValue(Operations.getDefaultCard());
        params.add(param_sc);

        // Passing this as the listener routes the answer to webserviceResultReady, labelled with
        // the function name.
        Async_webservice task = new Async_webservice(C.function_CheckNationalID,params,this);
        task.execute();
    }

    @Override
    public void webserviceResultReady(String function, String result) {
        // Results of other functions are ignored here.
        if (function.equals(C.function_CheckNationalID)){
            // Only a case-insensitive "false" opens the national ID screen. Any other answer,
            // "true" included, does nothing.
            if (result.toLowerCase().equals("false"))
                activity.startActivity(new Intent(activity,Activity_nationalID.class));
        }
    }



}
