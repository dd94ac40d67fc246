/*
 * A screen where the user submits an 11-character card number to a remote reauth call, after which
 * the form is locked for a three-minute cooldown. onCreateView looks up the views, applies the
 * theme and language, starts a one-second countdown loop on a Handler, and asks for the ad setting
 * in the background. The card field is prefilled from the default card. A valid click shows the
 * loading box, disables the form and runs Async_Reauth, whose reauthDone callback hides the
 * loading box and branches on the result string. Each countdown tick reads the last reauth time
 * from preferences, while isReauthing keeps the button disabled during a pending request;
 * onDestroyView stops the loop.
 */
package com.ralbemex.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralbemex.Activity_Dialog;
import com.ralbemex.ApplicationDelegate;
import com.ralbemex.Async.Async_Reauth;
import com.ralbemex.Async.Async_get_setting_ads;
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

public class Fragment_reauth extends Fragment implements View.OnClickListener, Interfaces.Ireauth, View.OnTouchListener, Interfaces.ISettingAds {
    EditText txt_cardnum;
    TextView lbl_title;
    ThemeItem current_theme;
    RelativeLayout btn_reauth;
    TextView lbl_btn_reauth;
    TextView lbl_entercardtoreauth;
    TextView lbl_reauthperiod;
    TextView lbl_countdowntimer;
    MyClippedView btn_reauth_bg;
    AVLoadingIndicatorView loading_indicator;
    LinearLayout loading_indicator_box;
    TextView lbl_loading;
    LinearLayout loading_seperator;
    LinearLayout lbl_title_seperator;
    /**
     * Cooldown length: 3.0 * 60000 gives 180000 ms, which is added to the saved last reauth time
     * on every tick.
     */
    final double periodInMinutes = 3.0;
    /**
     * Set when a request starts and cleared in reauthDone; the timer tick reads it so that a
     * finished cooldown does not re-enable the button while a request is still pending.
     */
    boolean isReauthing;
    /**
     * One Handler drives the repeating countdown, and onDestroyView removes all of its pending
     * callbacks.
     */
    final Handler handler = new Handler();
    /**
     * Checked only in onCreateView, where a non-null value triggers an interstitial ad.
     */
    public String ad;
    /**
     * Filled by applyLanguage during onCreateView, before any click can read it in onClick.
     */
    String lang;

    public Fragment_reauth() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reauth, container, false);
        // The theme must be loaded before applyTheme runs and before any enableReauthBtn call,
        // because both read its colors.
        current_theme = Operations.getTheme(getActivity());

        // Must run first, since every later step touches the views it looks up.
        initialize(view);

        applyTheme();

        // Replaces the loading text that initialize set, choosing Arabic or English strings.
        applyLanguage();

        // The first tick is posted with zero delay, so the lock state and timer label are set
        // right after the view is created.
        startTimer();

        // The result arrives later in adSettingReady, which stores it in preferences.
        setAdSetting();

        if (ad != null) {
            Operations.showInterstatialAd(false);
        }

        // A value of "-1" means there is no default card.
        String cardNum = Operations.getDefaultCard();

        //Analytics
        Operations.saveAnalytics(C.open_reauth, FirebaseInstanceId.getInstance().getToken(), "");

        if (!cardNum.equals("-1")) {
            //Show it on the edittext
            txt_cardnum.setText(cardNum);
        } else {
            txt_cardnum.setText("");
        }

        return view;
    }

    private void applyLanguage() {
        // Any stored value other than "ar" selects the English strings.
        lang = Operations.readPreferences(getActivity(), C.language);

        if (lang.equals("ar")) {//Arabic

            lbl_loading.setText(getString(R.string.loading));
            lbl_title.setText(getString(R.string.reauth));
            lbl_btn_reauth.setText(getString(R.string.send));
            lbl_entercardtoreauth.setText(getString(R.string.entercardtoreauth));
            txt_cardnum.setHint(getString(R.string.entercardtoreauth));
            lbl_reauthperiod.setText(getString(R.string.reauthperiod));

        } else {//English

            lbl_loading.setText(getString(R.string.loading_en));
            lbl_title.setText(getString(R.string.reauth_en));
            lbl_btn_reauth.setText(getString(R.string.send_en));
            lbl_entercardtoreauth.setText(getString(R.string.entercardtoreauth_en));
            txt_cardnum.setHint(getString(R.string.entercardtoreauth_en));
            lbl_reauthperiod.setText(getString(R.string.reauthperiod_en));

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so a number that was typed but not sent is replaced by the default
        // card or cleared.
        String cardNum = Operations.getDefaultCard();

        txt_cardnum.setText("");

        if (!cardNum.equals("-1")) {

            //Show it on the edittext
            txt_cardnum.setText(cardNum);

        } else {
            txt_cardnum.setText("");
        }
    }

    private void initialize(View view) {
        lbl_entercardtoreauth = (TextView) view.findViewById(R.id.lbl_entercardtoreauth);
        lbl_btn_reauth = (TextView) view.findViewById(R.id.lbl_btn_reauth);
        lbl_reauthperiod = (TextView) view.findViewById(R.id.lbl_reauthperiod);
        lbl_countdowntimer = (TextView) view.findViewById(R.id.lbl_countdowntimer);
        txt_cardnum = (EditText) view.findViewById(R.id.txt_cardnum);
        lbl_title = (TextView) view.findViewById(R.id.lbl_title);


        btn_reauth = (RelativeLayout) view.findViewById(R.id.btn_reauth);
        btn_reauth.setOnClickListener(this);
        btn_reauth.setOnTouchListener(this);

        loading_indicator_box = (LinearLayout) view.findViewById(R.id.loading_indicator_box);
        loading_indicator = (AVLoadingIndicatorView) view.findViewById(R.id.loading_indicator);
        lbl_loading = (TextView) view.findViewById(R.id.lbl_loading);
        btn_reauth_bg = (MyClippedView) view.findViewById(R.id.btn_reauth_bg);
        loading_seperator = (LinearLayout) view.findViewById(R.id.loading_seperator);

        AutofitHelper.create(lbl_loading);

        // This text is only a first value; applyLanguage overwrites it right after initialize
        // returns.
        lbl_loading.setText(getActivity().getResources().getString(R.string.reauthing));

        lbl_title_seperator = (LinearLayout) view.findViewById(R.id.lbl_title_seperator);
    }


    private void applyTheme() {
        //set reauth button border color
        btn_reauth.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        lbl_btn_reauth.setTextColor(current_theme.settingLabelsFontColor);

        btn_reauth_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);

        lbl_entercardtoreauth.setTextColor(current_theme.settingLabelsFontColor);
        lbl_reauthperiod.setTextColor(current_theme.settingLabelsFontColor);
        lbl_countdowntimer.setTextColor(current_theme.settingLabelsFontColor);

        //title
        lbl_title.getBackground().setColorFilter(current_theme.secondBgColor_filter);
        lbl_title.setTextColor(current_theme.firstFontColor);

        //loading indicator
        loading_indicator_box.getBackground().setColorFilter(current_theme.secondBgColor_filter);
        loading_indicator.setIndicatorColor(current_theme.loadingIndicatorColor);
        lbl_loading.setTextColor(current_theme.firstFontColor);
        loading_seperator.setBackgroundColor(current_theme.loadingIndicatorColor);

        lbl_title_seperator.setBackgroundColor(current_theme.firstBgColor);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the card field's window token, and flag 0 hides the keyboard however it was opened.
        imm.hideSoftInputFromWindow(txt_cardnum.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reauth:
                hideKeyboard();
                // Only the character count is checked: 10 characters leads to the warning dialog,
                // and 11 characters of any kind start the request.
                if (txt_cardnum.length() == 11) {
                    // Set before the request starts so that the next timer tick, if the cooldown
                    // is already over, keeps the button disabled.
                    isReauthing = true;
                    //show loading
                    loading_indicator_box.setVisibility(View.VISIBLE);
                    //disable btn
                    enableReauthBtn(false);
                    //reauth
                    reauth();
                } else {
                    // The warning dialog text follows the current language, and the dialog slides
                    // in from below with no exit animation for this screen.
                    Intent intent = new Intent(ApplicationDelegate.context, Activity_Dialog.class);
                    if (lang.equals("ar")) {
                        intent.putExtra("title", getResources().getString(R.string.warning));
                        intent.putExtra("body", getString(R.string.invalid_sc));
                    } else {
                        intent.putExtra("title", getResources().getString(R.string.warning_en));
                        intent.putExtra("body", getString(R.string.invalid_sc_en));
                    }
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_up, 0);
                }
                break;
        }
    }

    private void reauth() {
        // The request carries a single String parameter named "SC" holding the field text exactly
        // as typed.
        ArrayList<PropertyInfo> pi = new ArrayList<>();

        PropertyInfo propCard = new PropertyInfo();
        propCard.setName("SC");
        propCard.setValue(txt_cardnum.getText().toString());
        propCard.setType(String.class);
        pi.add(propCard);

        // The delegate is set before execute so that the result comes back to reauthDone on this
        // fragment.
        Async_Reauth aSyncReauth = new Async_Reauth(getActivity(), pi, C.function_Reauth);
        aSyncReauth.delegate = this;
        aSyncReauth.execute();

        //Analytics
        Operations.saveAnalytics(C.action_reauth, FirebaseInstanceId.getInstance().getToken(), txt_cardnum.getText().toString());
    }


    @Override
    public void reauthDone(String result) {
        // The whole callback is wrapped in a catch that ignores every exception, so a null result,
        // for example, just ends it with nothing shown.
        try {
            //hide loading
            loading_indicator_box.setVisibility(View.INVISIBLE);

            // Cleared before branching so that a later tick can re-enable the button once no
            // cooldown is running.
            isReauthing = false;

            // Failure is detected by a case-insensitive substring test: any result containing
            // "Exception" shows the connection error dialog, and the form is enabled again for a
            // retry.
            if (result.toLowerCase().contains("exception")) {

                //enable the button
                enableReauthBtn(true);

                Intent intent = new Intent(ApplicationDelegate.context, Activity_Dialog.class);
                intent.putExtra("title", getResources().getString(R.string.warning));
                intent.putExtra("body", getString(R.string.connectionerror));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_up, 0);

                return;

            } else if (result.equals("1")) {

                //disable the button
                enableReauthBtn(false);

                //get the current date
                long currentDateInMillis = Operations.getCurrentDateInMillis();

                //save it in preferences to start the timer
                Operations.savePreference(ApplicationDelegate.context, C.lastreauthtime, String.valueOf(currentDateInMillis));

                //show dialog with success message
                Intent intent = new Intent(ApplicationDelegate.context, Activity_Dialog.class);
                intent.putExtra("title", ApplicationDelegate.context.getString(R.string.warning));
                intent.putExtra("body", getString(R.string.reauth_done));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_up, 0);

                //start the Timer (a screen already left starts it with its next view)
                if (getView() != null) startTimer();

            } else {

                //enable the button
                enableReauthBtn(true);

                //show Dialog with error message
                Holders.ServerError dbError = new Holders().new ServerError(result);

                Intent intent = new Intent(ApplicationDelegate.context, Activity_Dialog.class);
                intent.putExtra("title", getResources().getString(R.string.warning));
                intent.putExtra("body", dbError.description_ar);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_up, 0);

            }
        } catch (Exception ex) {
        }
    }

    private void startTimer() {
        try {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Each tick recomputes the remaining time from the stored value, so a saved
                    // time always decides the lock state.
                    long currentDateTimeInMillis = Operations.getCurrentDateInMillis();
                    String lastReauthDateTimeInMillis = Operations.readPreferences(ApplicationDelegate.context, C.lastreauthtime);
                    // Example: with a last reauth at 1000000 ms and now 1100000 ms, diff = 1000000
                    // + 180000 - 1100000 = 80000, so the form stays locked for 80 more seconds.
                    double diff = Long.parseLong(lastReauthDateTimeInMillis) + (periodInMinutes * 60000) - currentDateTimeInMillis;

                    if (diff > 0) {

                        // The helper gives the minutes and seconds left, and the hours part of the
                        // label is always the fixed "00".
                        Holders.Date d = Operations.getRemainingTime(ApplicationDelegate.context, Long.parseLong(lastReauthDateTimeInMillis), periodInMinutes);

                        lbl_countdowntimer.setText("00" + ":" + d.Minutes + ":" + d.Seconds);

                        // Disabling again on every tick keeps the form locked for the whole
                        // cooldown.
                        enableReauthBtn(false);

                    } else {

                        // When the cooldown is over, the form is enabled only if no request is
                        // pending.
                        enableReauthBtn(!isReauthing);

                        lbl_countdowntimer.setText("00:00:00");
                    }

                    //Every 1000 msec this will be called
                    handler.postDelayed(this, 1000);
                }
            }, 0);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        // Removing all callbacks stops the loop from posting again onto views that are gone.
        super.onDestroyView();
        // the countdown updates this view: it starts again with the next one
        handler.removeCallbacksAndMessages(null);
    }

    private void enableReauthBtn(boolean isEnable) {
        // The card field is enabled or disabled together with the button.
        txt_cardnum.setEnabled(isEnable);
        if (isEnable) {
            // Enabling attaches both listeners again; disabling removes them, so taps do nothing
            // and the label turns to the disabled color.
            btn_reauth.setOnClickListener(this);
            btn_reauth.setOnTouchListener(this);
            lbl_btn_reauth.setTextColor(current_theme.settingLabelsFontColor);
        } else {
            btn_reauth.setOnClickListener(null);
            btn_reauth.setOnTouchListener(null);
            lbl_btn_reauth.setTextColor(current_theme.disabledFontColor);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_DOWN tints the button background with the highlight color and ACTION_UP restores
        // the normal color; other actions leave the tint as it is.
        switch (v.getId()) {
            case R.id.btn_reauth:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btn_reauth_bg.getBackground().setColorFilter(current_theme.highlightColor_filter);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    btn_reauth_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
                }
                break;
        }
        // Returning false lets the event go on to the click listener, so onClick still runs.
        return false;
    }

    @Override
    public void adSettingReady(int adsetting) {
        //Check for any error:
        if (adsetting == 0) {
            adsetting = -1;
        }
        //Save the setting in preferences (With or without ads)
        Operations.savePreference(getActivity(), C.adsetting, String.valueOf(adsetting));
    }

    public void setAdSetting() {
        // The delegate is set before execute so that the result reaches adSettingReady.
        Async_get_setting_ads asyncSettings = new Async_get_setting_ads(C.function_GetSetting);
        asyncSettings.delegate = this;
        asyncSettings.execute();
    }
}
