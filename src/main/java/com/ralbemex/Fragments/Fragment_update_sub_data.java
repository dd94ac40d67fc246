/*
 * Shows the email and mobile number stored for the default card and lets the user change and send
 * them. onCreateView leaves at once when there is no default card; otherwise it themes and
 * localizes the views, locks both fields and starts an async fetch whose result, through
 * subscriberdataReady, fills and unlocks them. The save button checks both fields, then sends the
 * card, mobile and email in an async update; updateDone shows the outcome in a dialog and goes
 * back on success. applyLanguage sets lang, which onClick and updateDone later read to pick Arabic
 * or English text.
 */
package com.ralbemex.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralbemex.Activity_Dialog;
import com.ralbemex.Async.Async_get_subscriber_data;
import com.ralbemex.Async.Async_update_email_mobile;
import com.ralbemex.C;
import com.ralbemex.Holders;
import com.ralbemex.Interfaces.Interfaces;
import com.ralbemex.MyClippedView;
import com.ralbemex.Operations;
import com.ralbemex.R;
import com.ralbemex.Themes.ThemeItem;
import com.google.firebase.iid.FirebaseInstanceId;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import me.grantland.widget.AutofitHelper;

import org.ksoap2.serialization.PropertyInfo;

/**
 * Registers itself as the save button's click and touch listener and as the delegate of both async
 * tasks, so every user and server event for this screen comes back to this one object.
 */
public class Fragment_update_sub_data extends Fragment implements View.OnClickListener, View.OnTouchListener, Interfaces.IupdateEmailMobile, Interfaces.Isubscriberdata{
    LinearLayout loading_indicator_box;
    AVLoadingIndicatorView loading_indicator;
    LinearLayout loading_seperator;
    TextView lbl_loading;

    TextView lbl_dearcustomer;
    RelativeLayout btn_save;
    MyClippedView btn_save_bg;
    TextView lbl_btn_save;

    TextView lbl_title;
    MyClippedView border_bg;
    TextView lbl_email;
    TextView lbl_mobile;
    EditText txt_email;
    EditText txt_mobile;
    public String email;
    public String mobile;
    /**
     * Read once in onCreateView before applyTheme runs, and read again by onTouch to swap the
     * button tint.
     */
    ThemeItem current_theme;
    LinearLayout lbl_title_seperator;
    /**
     * Only the value "ar" selects Arabic strings and right-to-left layout; any other value falls
     * to the English branch.
     */
    String lang;


    RelativeLayout main_layout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // The value "-1" marks that no default card is set. The screen then pops itself and
        // returns null, so no layout is built.
        String strCard =Operations.getDefaultCard();
        if (strCard.equals("-1"))
        {
            getFragmentManager().popBackStack();
            return null;
        }
        View rootView = inflater.inflate(R.layout.fragment_update_sub_data,container,false);
        // The theme must be loaded and initialize must bind the views before applyTheme and
        // applyLanguage touch those views, otherwise they would meet null fields.
        current_theme=Operations.getTheme(getActivity());
        initialize(rootView);
        applyTheme();
        applyLanguage();
        Operations.saveAnalytics(C.open_edit_data,FirebaseInstanceId.getInstance().getToken(),"");
        loading_indicator_box.setVisibility(View.VISIBLE);
        // Both fields stay disabled until subscriberdataReady enables them, so the user cannot
        // type text that the fetched values would then overwrite.
        txt_mobile.setEnabled(false);
        txt_email.setEnabled(false);
        //load subscriber data for the default card
        ArrayList<PropertyInfo> properties=new ArrayList<>();
        PropertyInfo pi=new PropertyInfo();
        pi.setType(String.class);
        // The card goes out under the parameter name "SC", the same name the update request in
        // onClick uses.
        pi.setName("SC");
        pi.setValue(Operations.getDefaultCard());
        properties.add(pi);
        Async_get_subscriber_data async_get_subscriber_data=new Async_get_subscriber_data(properties, C.function_GetSubDetails);
        // The delegate is set before execute so the task has a target for its result callback.
        async_get_subscriber_data.delegate=this;
        async_get_subscriber_data.execute();
        return rootView;

    }
    private void applyLanguage()
    {
       lang=Operations.readPreferences(getActivity(),C.language);
        // Sets text and layout direction on the root layout so every child follows the chosen
        // language direction.
        if(lang.equals("ar"))
        {
            main_layout.setTextDirection(View.TEXT_DIRECTION_RTL);
            main_layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            //set labels
            lbl_title.setText(getString(R.string.personal_info_edit));
            lbl_email.setText(getString(R.string.email));
            lbl_mobile.setText(getString(R.string.mobile));
            lbl_btn_save.setText(getString(R.string.send));
            lbl_loading.setText(getString(R.string.loading));
            lbl_dearcustomer.setText(getString(R.string.dearcustomer_editdata));
        }
        else
        {
            //set labels
            main_layout.setTextDirection(View.TEXT_DIRECTION_LTR);
            main_layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            lbl_title.setText(getString(R.string.personal_info_edit_en));
            lbl_email.setText(getString(R.string.email_en));
            lbl_mobile.setText(getString(R.string.mobile_en));
            lbl_btn_save.setText(getString(R.string.send_en));
            lbl_loading.setText(getString(R.string.loading_en));
            lbl_dearcustomer.setText(getString(R.string.dearcustomer_editdata_en));
        }
    }

    private void initialize(View rootView)
    {
        border_bg = (MyClippedView) rootView.findViewById(R.id.border_bg);
        main_layout=(RelativeLayout) rootView.findViewById(R.id.main_layout);
        lbl_title = (TextView) rootView.findViewById(R.id.lbl_title);
        lbl_btn_save = (TextView) rootView.findViewById(R.id.lbl_btn_save);
        lbl_dearcustomer = (TextView) rootView.findViewById(R.id.lbl_dearcustomer);

        lbl_email = (TextView) rootView.findViewById(R.id.lbl_email);
        lbl_mobile = (TextView) rootView.findViewById(R.id.lbl_mobile);
        txt_email = (EditText) rootView.findViewById(R.id.txt_email);
        txt_mobile = (EditText) rootView.findViewById(R.id.txt_mobile);

        btn_save = (RelativeLayout) rootView.findViewById(R.id.btn_save);
        // The same button gets both listeners. onTouch only changes its tint and returns false, so
        // the click still reaches onClick.
        btn_save.setOnClickListener(this);
        btn_save.setOnTouchListener(this);
        btn_save_bg = (MyClippedView) rootView.findViewById(R.id.btn_save_bg);

        loading_indicator_box = (LinearLayout) rootView.findViewById(R.id.loading_indicator_box);
        loading_seperator = (LinearLayout) rootView.findViewById(R.id.loading_seperator);
        loading_indicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.loading_indicator);
        lbl_loading = (TextView) rootView.findViewById(R.id.lbl_loading);

        lbl_title_seperator = (LinearLayout) rootView.findViewById(R.id.lbl_title_seperator);
        // Lets the text in the two input fields shrink to fit their width.
        AutofitHelper.create(txt_email);
        AutofitHelper.create(txt_mobile);
    }

    private void applyTheme()
    {
        // Every background is tinted with a color filter instead of being replaced. btn_save_bg
        // gets firstBgColor_filter here, which is the tint onTouch restores when the finger is
        // lifted.
        border_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        lbl_title.setTextColor(current_theme.firstFontColor);
        lbl_title.getBackground().setColorFilter(current_theme.secondBgColor_filter);

        lbl_mobile.setTextColor(current_theme.secondFontColor);
        lbl_email.setTextColor(current_theme.secondFontColor);

        lbl_dearcustomer.setTextColor(current_theme.secondFontColor);
        lbl_btn_save.setTextColor(current_theme.secondFontColor);

        txt_mobile.getBackground().setColorFilter(current_theme.secondBgColor_filter);
        txt_email.getBackground().setColorFilter(current_theme.secondBgColor_filter);
        txt_email.setTextColor(current_theme.firstFontColor);
        txt_mobile.setTextColor(current_theme.firstFontColor);

        btn_save.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        btn_save_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);

        lbl_loading.setTextColor(current_theme.firstFontColor);
        loading_indicator.setIndicatorColor(current_theme.loadingIndicatorColor);
        loading_indicator_box.getBackground().setColorFilter(current_theme.loadingIndicatorBox_filter);
        loading_seperator.setBackgroundColor(current_theme.loadingIndicatorColor);
        lbl_title_seperator.setBackgroundColor(current_theme.firstBgColor);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btn_save:
                // Both validators also accept an empty field, so a blank email or mobile passes
                // and is sent as an empty string.
                if(isValidEmail(txt_email.getText().toString())&&isValidPhone(txt_mobile.getText().toString())) {
                    //send data
                    ArrayList<PropertyInfo> properties = new ArrayList<>();
                    PropertyInfo pi_SC = new PropertyInfo();
                    pi_SC.setName("SC");
                    pi_SC.setType(String.class);
                    pi_SC.setValue(Operations.getDefaultCard());
                    properties.add(pi_SC);

                    PropertyInfo pi_mobile = new PropertyInfo();
                    // The mobile is sent as "FAX2", the same field that subscriberdataReady reads
                    // from subscriber.fax2 to prefill it. Both values are trimmed, like the text
                    // the validators checked.
                    pi_mobile.setName("FAX2");
                    pi_mobile.setType(String.class);
                    pi_mobile.setValue(txt_mobile.getText().toString().trim());
                    properties.add(pi_mobile);

                    PropertyInfo pi_email = new PropertyInfo();
                    pi_email.setName("SubsEmail");
                    pi_email.setType(String.class);
                    pi_email.setValue(txt_email.getText().toString().trim());
                    properties.add(pi_email);

                    Async_update_email_mobile async_update_email_mobile = new Async_update_email_mobile(C.function_UpdateSubsMobile, properties);
                    async_update_email_mobile.delegate = this;
                    async_update_email_mobile.execute();
                    // The loading box is shown again while the update runs, and updateDone hides
                    // it.
                    loading_indicator_box.setVisibility(View.VISIBLE);
                    Operations.saveAnalytics(C.action_edit_data, FirebaseInstanceId.getInstance().getToken(), Operations.getDefaultCard());
                }
                else
                {
                    // On invalid input a separate dialog activity opens, with its title and body
                    // chosen by lang, and slides up into view.
                    Intent i=new Intent(getActivity(),Activity_Dialog.class);
                    i.putExtra("title",getResources().getString(lang.equals("ar")?R.string.warning:R.string.warning_en));
                    i.putExtra("body",getResources().getString(lang.equals("ar")?R.string.entervaliddata:R.string.entervaliddata_en));
                    startActivity(i);
                    getActivity().overridePendingTransition(R.anim.slide_in_up,0);
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId())
        {
            case R.id.btn_save:
                // ACTION_DOWN applies the highlight tint and ACTION_UP puts back the normal
                // background tint.
                if(event.getAction()==MotionEvent.ACTION_DOWN)
                {
                    btn_save_bg.getBackground().setColorFilter(current_theme.highlightColor_filter);
                }
                else if(event.getAction()==MotionEvent.ACTION_UP)
                {
                    btn_save_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
                }
                break;
        }
        return false;
    }

    @Override
    public void updateDone(String data) {
        if (!isAdded())
            return;// left before the answer: its dialog and its Back are not for the screen shown now
        // The result is sorted in this order. Any text containing "exception", in any letter case,
        // counts as a connection error. Exactly "1" counts as success. Anything else is passed to
        // ServerError for a localized message. Because of this order, an exception text never
        // reaches the ServerError parsing.
        loading_indicator_box.setVisibility(View.INVISIBLE);
        if(data.toLowerCase().contains("exception"))
        {
            if(lang.equals("ar"))
                Operations.showDialog(getActivity(),getResources().getString(R.string.warning),getString(R.string.connectionerror));
            else
                Operations.showDialog(getActivity(),getResources().getString(R.string.warning_en),getString(R.string.connectionerror_en));
        }
        else
        if(data.equals("1"))
        {
            if(lang.equals("ar"))
            {
                Operations.showDialog(getActivity(),getResources().getString(R.string.warning),getResources().getString(R.string.datasent));
            }
            else
            {
                Operations.showDialog(getActivity(),getResources().getString(R.string.warning_en),getResources().getString(R.string.datasent_en));
            }
            // Only on success does the screen pop itself, after the confirmation dialog has been
            // requested.
            getFragmentManager().popBackStack();
        }
        else
        {
            // ServerError is built through a Holders instance, so it is an inner class of Holders
            // that needs an enclosing object.
            Holders holders=new Holders();
            // The raw server reply is handed to ServerError, which supplies both description_ar
            // and description_en. The one that matches lang is shown.
            Holders.ServerError serverError=holders.new ServerError(data);
            if(lang.equals("ar"))
            {
                Operations.showDialog(getActivity(),getResources().getString(R.string.warning),serverError.description_ar);
            }
            else
            {
                Operations.showDialog(getActivity(),getResources().getString(R.string.warning_en),serverError.description_en);
            }
        }
    }

    private boolean isValidEmail(String email)
    {
        // The input is trimmed before the check, so surrounding spaces do not cause a rejection,
        // and an empty result is accepted.
        email=email.trim();
        return (Patterns.EMAIL_ADDRESS.matcher(email).matches()||email.equals(""));
    }

    private boolean isValidPhone(String phone)
    {
        phone=phone.trim();
        // Requires a leading 0 and then exactly ten digits, eleven characters in all. For example,
        // "01234567890" passes, while "1234567890" (ten characters) and "+201234567890" fail.
        return (phone.matches("^0[0-9]{10}$")||phone.equals(""));
    }

    @Override
    public void subscriberdataReady(Holders.Subscriber subscriber) {
        // Hidden with GONE here, while updateDone uses INVISIBLE. The email goes into the email
        // field and fax2 into the mobile field, and only then are both fields unlocked for
        // editing.
        loading_indicator_box.setVisibility(View.GONE);
        txt_email.setText(subscriber.email);
        txt_mobile.setText(subscriber.fax2);
        txt_mobile.setEnabled(true);
        txt_email.setEnabled(true);
    }
}
