/*
 * Collects a number typed by the user, submits it to a remote "SendCode" call and, on success,
 * moves to the code-entry fragment carrying that number. A tap on the next button checks the
 * text's format and compares it with the value from Operations.getDefaultCard. If it passes,
 * sendcode disables input, shows the loading box and starts Async_send_code with this fragment as
 * delegate. The task reports back through codeSent, which either shows an error dialog and
 * re-enables input or replaces this fragment in the main container. onTouch only recolors the
 * button while it is pressed.
 */
package com.ralbemex.Fragments;

import android.content.Context;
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

import com.ralbemex.Async.Async_send_code;
import com.ralbemex.C;
import com.ralbemex.Holders;
import com.ralbemex.Interfaces.Interfaces;
import com.ralbemex.Operations;
import com.ralbemex.R;
import com.ralbemex.Themes.ThemeItem;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.ksoap2.serialization.PropertyInfo;

public class Fragment_entercard extends Fragment implements View.OnClickListener, View.OnTouchListener, Interfaces.Isendcode {

    TextView lbl_instruction;

    LinearLayout main_bg;
    RelativeLayout btn_next;
    LinearLayout inner_circle_next;
    LinearLayout outer_circle_next;
    ImageView img_next;
    EditText txt_cardnum;
    LinearLayout loading_indicator_box;
    AVLoadingIndicatorView loading_indicator;
    LinearLayout loading_seperator;
    TextView lbl_loading;
    ThemeItem current_theme;
    public Interfaces.IenterCard delegate;
    /**
     * Holds the number last passed to sendcode, so that codeSent, which receives only the server
     * reply, can hand it to the next fragment.
     */
    private String SC;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View mview = inflater.inflate(R.layout.fragment_entercard, container, false);
        initialize(mview);
        applytheme();
        applyLanguage();
        return mview;

    }

    private void applyLanguage() {
        // Arabic strings and right-to-left direction are used only when the stored language
        // preference equals "ar"; any other value gets the English strings.
        if (Operations.readPreferences(getActivity(), C.language).equals("ar"))
        {
            lbl_instruction.setText(getString(R.string.instruction_1));
            lbl_instruction.setTextDirection(View.TEXT_DIRECTION_RTL);
            lbl_loading.setText(getString(R.string.loading));
        }
        else
        {
            lbl_instruction.setText(getString(R.string.instruction_1_en));
            lbl_instruction.setTextDirection(View.TEXT_DIRECTION_LTR);
            lbl_loading.setText(getString(R.string.loading_en));
        }

    }

    private void initialize(View mview) {

        lbl_instruction = (TextView) mview.findViewById(R.id.lbl_instruction);
        main_bg = (LinearLayout) mview.findViewById(R.id.main_bg);
        btn_next = (RelativeLayout) mview.findViewById(R.id.btn_next);
        inner_circle_next = (LinearLayout) mview.findViewById(R.id.inner_circle_next);
        outer_circle_next = (LinearLayout) mview.findViewById(R.id.outer_circle_next);
        img_next = (ImageView) mview.findViewById(R.id.img_next);
        btn_next.setOnTouchListener(this);
        txt_cardnum = (EditText) mview.findViewById(R.id.txt_cardnum);
        btn_next.setOnClickListener(this);
        loading_indicator_box = (LinearLayout) mview.findViewById(R.id.loading_indicator_box);
        loading_indicator = (AVLoadingIndicatorView) mview.findViewById(R.id.loading_indicator);
        loading_seperator = (LinearLayout) mview.findViewById(R.id.loading_seperator);
        lbl_loading = (TextView) mview.findViewById(R.id.lbl_loading);
    }




    private void applytheme() {
        // The theme is kept in a field because onTouch later needs its highlight and base filters
        // to recolor the button.
        current_theme = Operations.getTheme(getActivity());

        inner_circle_next.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        outer_circle_next.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);

        main_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);

        img_next.setColorFilter(current_theme.buttonImgColor_filter);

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
                String dc=Operations.getDefaultCard();
                // When getDefaultCard returns "-1", the number is only format-checked. Otherwise,
                // a well-formed number equal to the stored value is refused with the
                // already-registered message instead of being sent again.
                if(dc.equals("-1")) {

                    if (isValidFormat(txt_cardnum.getText().toString())) {

                        sendcode(txt_cardnum.getText().toString());
                    } else {
                        Operations.showDialog(getActivity(), getResources().getString(R.string.warning), getString(R.string.invalid_sc));

                    }

                }
                else{

                   if(isValidFormat(txt_cardnum.getText().toString())) {
                       if (txt_cardnum.getText().toString().equals(dc)) {
                           Operations.showDialog(getActivity(), getResources().getString(R.string.warning), getString(R.string.alreadregistered));
                       } else {

                           sendcode(txt_cardnum.getText().toString());
                       }
                   }else
                   {Operations.showDialog(getActivity(), getResources().getString(R.string.warning), getString(R.string.invalid_sc));


                   }
                }
                break;
        }
    }
    private boolean isValidFormat(String text)
    {
        boolean result;
        // String.matches must cover the whole text, so this accepts exactly eleven digits:
        // "12345678901" passes, while ten digits, twelve digits, spaces or a leading plus fail.
        result = text.matches("^\\d{11}");
        return result;
    }


    private void hideKeyboard()
    {
        InputMethodManager inputManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(txt_cardnum.getWindowToken(), 0);
    }



    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch (view.getId()){
            case R.id.btn_next:
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    inner_circle_next.getBackground().setColorFilter(current_theme.highlightColor_filter);
                }
                else if(motionEvent.getAction()==MotionEvent.ACTION_UP)
                {
                    inner_circle_next.getBackground().setColorFilter(current_theme.firstBgColor_filter);

                }
                break;
        }


        // Returning false leaves the event unconsumed, so the click listener on the same button
        // still fires after the press highlight.
        return false;
    }


    private void sendcode(String smartcard)
    {
        // The field is disabled so the number cannot change while the call is in flight. codeSent
        // re-enables it on both failure paths but leaves it disabled when moving to the next
        // fragment.
        txt_cardnum.setEnabled(false);
        hideKeyboard();
        loading_indicator_box.setVisibility(View.VISIBLE);


        // The request carries one String property named "SC" that holds the typed number.
        ArrayList<PropertyInfo> params = new ArrayList<PropertyInfo>();

        PropertyInfo param_pass = new PropertyInfo();
        param_pass.setName("SC");
        this.SC=smartcard;
        param_pass.setValue(smartcard);
        param_pass.setType(String.class);
        params.add(param_pass);


        Async_send_code task = new Async_send_code(getActivity(), "SendCode", params);
        task.delegate=this;
        // execute returns at once; the outcome arrives later through codeSent because the delegate
        // is this fragment.
        task.execute();

    }


    @Override
    public void codeSent(String result) {
        loading_indicator_box.setVisibility(View.INVISIBLE);
        // Any reply containing "exception" in any letter case is treated as a connection error;
        // this check runs before the success test.
        if (result.toLowerCase().contains("exception")) {
            txt_cardnum.setEnabled(true);

            Operations.showDialog(getActivity(), getResources().getString(R.string.warning), getString(R.string.connectionerror));

        } else {
            // Only the exact reply "1" counts as success. The transaction is added to the back
            // stack under C.tag_entercode, so Back returns to this screen.
            if(result.equals("1")) {



                Fragment_entercode fragment_entercode = new Fragment_entercode();
                fragment_entercode.SC=SC;
                getFragmentManager().beginTransaction().
                        replace(R.id.fragment_container_mainborder, fragment_entercode).
                        addToBackStack(C.tag_entercode).
                        commit();


            }else
            {   txt_cardnum.setEnabled(true);
                // ServerError is an inner class and needs an enclosing Holders instance. Its
                // Arabic description is shown whatever the language preference is.
                Holders h=new Holders();
                Holders.ServerError ser=h.new ServerError(result);

                Operations.showDialog(getActivity(), getResources().getString(R.string.warning), ser.description_ar);


            }
        }


    }




}
