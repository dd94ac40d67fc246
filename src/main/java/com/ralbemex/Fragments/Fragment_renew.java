/*
 * Shows a renewal price fetched from a server, registers a random ten-digit code for that price,
 * and then checks a receipt number the user types. The flow is chained through callbacks:
 * onCreateView calls loadData, whose Async_get_payment task answers in priceReady. priceReady
 * starts Async_save_code, which answers in codeSaved. The verify button or the keyboard's done
 * action calls verify, and its Async_verify_payment task answers in paymentVerified. The code
 * field and the text of lbl_renew_value carry state between these steps.
 */
package com.ralbemex.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralbemex.Activity_Dialog;
import com.ralbemex.Async.Async_get_payment;
import com.ralbemex.Async.Async_save_code;
import com.ralbemex.Async.Async_verify_payment;
import com.ralbemex.C;
import com.ralbemex.Holders;
import com.ralbemex.Interfaces.Interfaces;
import com.ralbemex.Operations;
import com.ralbemex.R;
import com.ralbemex.Themes.ThemeItem;
import com.wang.avi.AVLoadingIndicatorView;

import java.security.SecureRandom;
import java.util.ArrayList;

import org.ksoap2.serialization.PropertyInfo;

public class Fragment_renew extends Fragment implements Interfaces.Iprice, View.OnClickListener, Interfaces.IsaveCode, Interfaces.IPayment {

    TextView lbl_renew_value, lbl_renew_currency, lbl_title, lbl_fawry_code, lbl_gotofawry, lbl_ecode;
    EditText txt_fawry_reciept_nr;
    Button btn_verify;
    LinearLayout lbl_title_seperator;
    AVLoadingIndicatorView loadingIndicatorView, loading_indicator_fawry_code;
    /**
     * Ten-digit code made once per view creation; priceReady sends it to the server and codeSaved
     * displays it.
     */
    String code;

    ThemeItem current_theme;


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The code must exist before loadData starts the chain that ends in priceReady sending it;
        // initialize must run before applytheme, which uses the views it looks up.
        code = generateFawryCode();
        current_theme = Operations.getTheme(getActivity());
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_renew, container, false);
        initialize(view);
        applytheme();
        loadData();
        return view;
    }


    /**
     * Asks for the price for the default card and shows both spinners; the answer arrives in
     * priceReady because this fragment is the task's delegate.
     */
    private void loadData() {
        ArrayList<PropertyInfo> params = new ArrayList<>();
        //insert parameters
        PropertyInfo info_sc = new PropertyInfo();
        info_sc.setType(String.class);
        info_sc.setName("SC");
        info_sc.setValue(Operations.getDefaultCard());
        params.add(info_sc);

        loadingIndicatorView.setVisibility(View.VISIBLE);
        loading_indicator_fawry_code.setVisibility(View.VISIBLE);
        Async_get_payment get_payment = new Async_get_payment(C.function_GetPrices, params);
        get_payment.delegate = this;
        get_payment.execute();
    }

    private void applytheme() {

        // Tints the background drawables of the title and price labels through a color filter
        // rather than replacing them.
        lbl_title.getBackground().setColorFilter(current_theme.secondBgColor_filter);
        lbl_ecode.setTextColor(current_theme.settingLabelsFontColor);
        lbl_fawry_code.setTextColor(current_theme.settingLabelsFontColor);
        lbl_gotofawry.setTextColor(current_theme.settingLabelsFontColor);
        loading_indicator_fawry_code.setIndicatorColor(current_theme.loadingIndicatorColor);
        lbl_renew_currency.getBackground().setColorFilter(current_theme.secondBgColor_filter);
        lbl_renew_value.getBackground().setColorFilter(current_theme.secondBgColor_filter);
        lbl_title_seperator.setBackgroundColor(current_theme.firstBgColor);

    }

    private void initialize(View view) {
        lbl_renew_value = (TextView) view.findViewById(R.id.lbl_renew_value);
        lbl_renew_currency = (TextView) view.findViewById(R.id.lbl_renew_currency);
        lbl_title = (TextView) view.findViewById(R.id.lbl_title);

        btn_verify = (Button) view.findViewById(R.id.btn_verify);
        btn_verify.setOnClickListener(this);

        loadingIndicatorView = (AVLoadingIndicatorView) view.findViewById(R.id.loading_indicator);
        loading_indicator_fawry_code = (AVLoadingIndicatorView) view.findViewById(R.id.loading_indicator_fawry_code);

        lbl_fawry_code = (TextView) view.findViewById(R.id.lbl_fawry_code);
        lbl_gotofawry = (TextView) view.findViewById(R.id.lbl_gotofawry);

        lbl_title_seperator = (LinearLayout) view.findViewById(R.id.lbl_title_seperator);

        lbl_ecode = (TextView) view.findViewById(R.id.lbl_ecode);

        txt_fawry_reciept_nr = (EditText) view.findViewById(R.id.txt_fawry_reciept_nr);
        // The keyboard's done action runs the same verify as the button; returning false leaves
        // the event unconsumed, so default editor-action handling still runs.
        txt_fawry_reciept_nr.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    verify();
                }
                return false;
            }
        });
    }

    @Override
    public void priceReady(Integer price) {
        loadingIndicatorView.setVisibility(View.INVISIBLE);
        if (price == null) {
            loading_indicator_fawry_code.setVisibility(View.INVISIBLE);
            Operations.showDialog(getActivity(), getResources().getString(R.string.warning), getString(R.string.connectionerror));
            return;
        }
        // The displayed text is the amount source for verify, which parses it back into an int.
        lbl_renew_value.setText(String.valueOf(price));

        //insert code in database to verify payment
        ArrayList<PropertyInfo> params = new ArrayList<>();
        //insert parameters
        PropertyInfo info_sc = new PropertyInfo();
        info_sc.setType(String.class);
        info_sc.setName("SC");
        info_sc.setValue(Operations.getDefaultCard());
        params.add(info_sc);

        PropertyInfo info_amount = new PropertyInfo();
        info_amount.setType(Integer.class);
        info_amount.setName("Amount");
        info_amount.setValue(price);
        params.add(info_amount);

        PropertyInfo info_code = new PropertyInfo();
        info_code.setType(Long.class);
        info_code.setName("Genrated_Code");
        info_code.setValue(code);
        params.add(info_code);

        // The delegate is this fragment, so its codeSaved receives the result and reveals the
        // code.
        Async_save_code savecode = new Async_save_code(C.function_saveCode, params);
        savecode.delegate = this;
        savecode.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_verify: {
                verify();
                break;
            }

        }
    }

    //  generate fawry code
    private String generateFawryCode() {
        // The first term is 1 to 9 times 1,000,000,000 and the second is 0 to 999,999,999, so the
        // result spans 1,000,000,000 to 9,999,999,999 and always has ten digits with no leading
        // zero; for example, draws of 3 and 42 give 4,000,000,042. The L suffix keeps the
        // multiplication in long, since an int tops out at 2,147,483,647.
        SecureRandom rnd = new SecureRandom();
        long randomcode = (rnd.nextInt(9) + 1) * 1000000000L + rnd.nextInt(1000000000);
        return String.valueOf(randomcode);
    }

    @Override
    public void codeSaved() {
        // The code is shown only after the server stores it, along with the instruction label, so
        // the user is never shown a code that was not saved.
        lbl_fawry_code.setText(code);
        loading_indicator_fawry_code.setVisibility(View.INVISIBLE);
        lbl_gotofawry.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the card, the amount read back from the price label, and the receipt number exactly as
     * typed.
     */
    private void verify() {
        ArrayList<PropertyInfo> params = new ArrayList<>();
        //insert parameters
        PropertyInfo info_sc = new PropertyInfo();
        info_sc.setType(String.class);
        info_sc.setName("SC");
        info_sc.setValue(Operations.getDefaultCard());
        params.add(info_sc);

        PropertyInfo info_amount = new PropertyInfo();
        info_amount.setType(Integer.class);
        info_amount.setName("Amount");
        info_amount.setValue(Integer.parseInt(lbl_renew_value.getText().toString()));
        params.add(info_amount);

        PropertyInfo info_payment_code = new PropertyInfo();
        info_payment_code.setType(String.class);
        info_payment_code.setName("Payment_Code");
        info_payment_code.setValue(txt_fawry_reciept_nr.getText().toString());
        params.add(info_payment_code);

        //insert payment parameters
        Async_verify_payment payment = new Async_verify_payment(C.function_VerifyPaymentCode, params);
        payment.delegate = this;
        payment.execute();
    }

    @Override
    public void paymentVerified(String message) {
        // Any reply containing "exception", in any letter case, is shown as a connection error.
        // The reply "1" triggers no dialog here. Every other reply is treated as a server error
        // code whose description_ar text is shown.
        if (message.toLowerCase().contains("exception")) {
            Intent intent = new Intent(getActivity(), Activity_Dialog.class);
            intent.putExtra("title", getResources().getString(R.string.warning));
            intent.putExtra("body", getString(R.string.connectionerror));
            startActivity(intent);
            // The dialog slides in from below, and 0 gives this screen no exit animation.
            getActivity().overridePendingTransition(R.anim.slide_in_up, 0);

        } else if (!message.equals("1")) {
            Holders hold=new Holders();
            // ServerError is an inner class of Holders, so it needs an enclosing Holders instance
            // to be created.
            Holders.ServerError error= hold.new ServerError(message);
            Intent intent = new Intent(getActivity(), Activity_Dialog.class);
            intent.putExtra("title", getResources().getString(R.string.warning));
            intent.putExtra("body", error.description_ar);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_up, 0);

        }
    }
}
