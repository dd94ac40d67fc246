/*
 * Settings screen that lets the user pick an app theme and a language, switch two
 * push-notification topics on or off, and open social and contact links. onCreateView binds views
 * and listeners in initialize, tints them in applytheme (which ends by calling loadSettings to
 * copy saved preferences into the controls), then sets texts and direction in applyLanguage. Every
 * tap goes through onClick, which saves the choice through Operations, updates Firebase topic
 * subscriptions or the stored theme, and tells the host through delegate. current_theme must be
 * loaded before any setRB_ helper runs, because both read its colors.
 */
package com.ralbemex.Fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ralbemex.C;
import com.ralbemex.Interfaces.Interfaces;
import com.ralbemex.Operations;
import com.ralbemex.R;
import com.ralbemex.Themes.ThemeItem;
import com.ralbemex.Themes.ThemesOperations;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Serves as its own click listener: every interactive view registered in initialize reports to
 * onClick, which branches on the view id.
 */
public class Fragment_settings extends Fragment implements View.OnClickListener{

    TextView lbl_title,lbl_settings_apptheme_label,lbl_settings_header_general,rb_cne,rb_bein,lbl_score,lbl_schedule, rb_english,rb_arabic,lbl_settings_language_label
            ,lbl_settings_header_notifications;
    LinearLayout lbl_title_seperator,settings_general_header,settings_notifications_header,settings_appthemes_rg_border, main_layout,
            theme_seperator1,social_main_bg,btn_facebook_border_bg ,btn_twitter_border_bg,btn_www_border_bg ,btn_youtube_border_bg
            ,btn_email_border_bg ,btn_phone_border_bg,settings_language_rg_border,theme_seperator_l1;
    RelativeLayout btn_facebook_border ,btn_twitter_border,btn_www_border , btn_youtube_border, btn_email_border, btn_phone_border;
    ImageView img_check_score,img_facebook,img_twitter,img_www,img_youtube,img_email,img_phone,img_check_schedule;
    /**
     * Mirror the saved notification preferences: loadSettings sets them from storage and onClick
     * flips them, so each must agree with its checkbox icon and its stored "1" or "-1".
     */
    boolean schedule,score;
    /**
     * Colors of the active theme, fetched in applytheme; setRB_Active and setRB_Inactive
     * dereference it, so it is null until applytheme has run.
     */
    ThemeItem current_theme;
    Button btn_reset;

    /**
     * Host callback for theme and language changes; onClick calls it without a null check, so the
     * host must assign it before the user taps a theme or language option.
     */
    public Interfaces.ISettings delegate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_settings, container, false);
        // Order matters: views must be bound before applytheme tints them, and applytheme sets
        // current_theme before its own loadSettings call uses the setRB_ helpers.
        initialize(rootView);
        applytheme();
        applyLanguage();
        return rootView;
    }

    /**
     * Copies stored preferences into the controls. For the theme, "theme_cne" highlights rb_cne,
     * "theme_bein" highlights rb_bein, "theme_art" leaves both inactive, and any other value
     * leaves both segments as they were.
     */
    private void loadSettings()
    {
        // load theme
        String app_theme = Operations.readPreferences(getActivity(),C.setting_theme_name);
        if(app_theme.equals("theme_cne"))
        {
            setRB_Inactive(rb_bein);
            setRB_Active(rb_cne);
        }
        else if (app_theme.equals("theme_bein"))
        {
            setRB_Inactive(rb_cne);
            setRB_Active(rb_bein);
        }
        else if(app_theme.equals("theme_art"))
        {
            setRB_Inactive(rb_cne);
            setRB_Inactive(rb_bein);
        }

        // load language
        String app_language = Operations.readPreferences(getActivity(),C.language);
        // Only the exact value "ar" selects Arabic; any other stored value, including an unset
        // one, highlights English.
        if(app_language.equals("ar"))
        {
            setRB_Active(rb_arabic);
            setRB_Inactive(rb_english);
        }
        else
        {
            setRB_Inactive(rb_arabic);
            setRB_Active(rb_english);
        }

        // Load Notifications

        schedule = (Operations.readPreferences(getActivity(),C.setting_schedule).equals("-1")) ? false : true;
        // Only the exact string "-1" means disabled; "1", the value onClick writes when enabling,
        // or any other stored value counts as enabled.
        score = (Operations.readPreferences(getActivity(),C.setting_score).equals("-1")) ? false : true;

        if(schedule)
            img_check_schedule.setImageDrawable(getResources().getDrawable(R.drawable.checked));
        else
            img_check_schedule.setImageDrawable(getResources().getDrawable(R.drawable.unchecked));

        if(score)
            img_check_score.setImageDrawable(getResources().getDrawable(R.drawable.checked));
        else
            img_check_score.setImageDrawable(getResources().getDrawable(R.drawable.unchecked));
    }

    /**
     * Looks up the views in the inflated layout and registers this fragment as listener for the
     * theme and language segments, both notification checkboxes and their labels, the reset button
     * and the six contact buttons.
     */
    private void initialize(View view)
    {
        lbl_title = (TextView) view.findViewById(R.id.lbl_title);
        lbl_schedule = (TextView) view.findViewById(R.id.lbl_schedule);
        lbl_score = (TextView) view.findViewById(R.id.lbl_score);
        lbl_settings_apptheme_label = (TextView) view.findViewById(R.id.lbl_settings_apptheme_label);
        lbl_settings_header_general = (TextView) view.findViewById(R.id.lbl_settings_header_general);
        lbl_settings_header_notifications = (TextView) view.findViewById(R.id.lbl_settings_header_notifications);

        rb_bein = (TextView) view.findViewById(R.id.rb_bein);
        rb_cne = (TextView) view.findViewById(R.id.rb_cne);

        settings_appthemes_rg_border = (LinearLayout) view.findViewById(R.id.settings_appthemes_rg_border);
        settings_general_header = (LinearLayout) view.findViewById(R.id.settings_general_header);
        settings_notifications_header = (LinearLayout) view.findViewById(R.id.settings_notifications_header);
        theme_seperator1 = (LinearLayout) view.findViewById(R.id.theme_seperator1);
        btn_reset = (Button) view.findViewById(R.id.btn_reset);
        btn_reset.setOnClickListener(this);

        img_check_schedule = (ImageView) view.findViewById(R.id.img_check_schedule);
        img_check_score = (ImageView) view.findViewById(R.id.img_check_score);

        rb_cne.setOnClickListener(this);
        rb_bein.setOnClickListener(this);
        img_check_schedule.setOnClickListener(this);
        img_check_score.setOnClickListener(this);
        // Labels share the handler with their icons, so tapping either one toggles the same
        // setting.
        lbl_score.setOnClickListener(this);
        lbl_schedule.setOnClickListener(this);

        ////////// Social
        lbl_title_seperator = (LinearLayout) view.findViewById(R.id.lbl_title_seperator);
        social_main_bg = (LinearLayout) view.findViewById(R.id.social_main_bg);

        btn_facebook_border = (RelativeLayout) view.findViewById(R.id.btn_facebook_border);
        btn_facebook_border_bg = (LinearLayout) view.findViewById(R.id.btn_facebook_border_bg);
        img_facebook = (ImageView) view.findViewById(R.id.img_facebook);

        btn_twitter_border = (RelativeLayout) view.findViewById(R.id.btn_twitter_border);
        btn_twitter_border_bg = (LinearLayout) view.findViewById(R.id.btn_twitter_border_bg);
        img_twitter = (ImageView) view.findViewById(R.id.img_twitter);

        btn_www_border = (RelativeLayout) view.findViewById(R.id.btn_www_border);
        btn_www_border_bg = (LinearLayout) view.findViewById(R.id.btn_www_border_bg);
        img_www = (ImageView) view.findViewById(R.id.img_www);

        btn_youtube_border = (RelativeLayout) view.findViewById(R.id.btn_youtube_border);
        btn_youtube_border_bg = (LinearLayout) view.findViewById(R.id.btn_youtube_border_bg);
        img_youtube = (ImageView) view.findViewById(R.id.img_youtube);

        btn_email_border = (RelativeLayout) view.findViewById(R.id.btn_email_border);
        btn_email_border_bg = (LinearLayout) view.findViewById(R.id.btn_email_border_bg);
        img_email = (ImageView) view.findViewById(R.id.img_email);

        btn_phone_border = (RelativeLayout) view.findViewById(R.id.btn_phone_border);
        btn_phone_border_bg = (LinearLayout) view.findViewById(R.id.btn_phone_border_bg);
        img_phone = (ImageView) view.findViewById(R.id.img_phone);


        btn_facebook_border.setOnClickListener(this);
        btn_twitter_border.setOnClickListener(this);
        btn_youtube_border.setOnClickListener(this);
        btn_www_border.setOnClickListener(this);
        btn_email_border.setOnClickListener(this);
        btn_phone_border.setOnClickListener(this);

        // Language
        rb_arabic = (TextView) view.findViewById(R.id.rb_arabic);
        rb_english = (TextView) view.findViewById(R.id.rb_english);
        lbl_settings_language_label = (TextView) view.findViewById(R.id.lbl_settings_language_label);
        settings_language_rg_border = (LinearLayout) view.findViewById(R.id.settings_language_rg_border);
        theme_seperator_l1 = (LinearLayout) view.findViewById(R.id.theme_seperator_l1);

        rb_arabic.setOnClickListener(this);
        rb_english.setOnClickListener(this);

        main_layout = (LinearLayout) view.findViewById(R.id.main_layout);

    }

    /**
     * Repaints the themed views from the theme Operations currently returns, then calls
     * loadSettings; onClick calls it again after a theme switch to repaint the screen in the new
     * colors.
     */
    private void applytheme()
    {
        current_theme = Operations.getTheme(getActivity());

        // Normalizes the stored language to "ar" or "en", treating any value other than "ar" as
        // English.
        String language = ((Operations.readPreferences(getActivity(),C.language).equals("ar"))) ? "ar" : "en";
        if(language.equals("ar"))
        {
            setRB_Active(rb_arabic);
            setRB_Inactive(rb_english);
            // The rounded_left and rounded_right backgrounds swap with the language, following the
            // RTL or LTR direction that applyLanguage sets on main_layout.
            rb_arabic.setBackground(getResources().getDrawable(R.drawable.rounded_right));
            rb_english.setBackground(getResources().getDrawable(R.drawable.rounded_left));
            rb_cne.setBackground(getResources().getDrawable(R.drawable.rounded_right));
        }
        else
        {
            setRB_Inactive(rb_arabic);
            setRB_Active(rb_english);
            rb_arabic.setBackground(getResources().getDrawable(R.drawable.rounded_left));
            rb_english.setBackground(getResources().getDrawable(R.drawable.rounded_right));
            rb_cne.setBackground(getResources().getDrawable(R.drawable.rounded_left));
        }

        // Headers use the theme's main font color, while the labels beside each control use the
        // separate settings label color.
        lbl_title.setTextColor(current_theme.firstFontColor);
        lbl_settings_header_notifications.setTextColor(current_theme.firstFontColor);
        lbl_settings_header_general.setTextColor(current_theme.firstFontColor);
        lbl_title.setTextColor(current_theme.firstFontColor);
        lbl_score.setTextColor(current_theme.settingLabelsFontColor);
        lbl_schedule.setTextColor(current_theme.settingLabelsFontColor);
        lbl_settings_apptheme_label.setTextColor(current_theme.settingLabelsFontColor);
        rb_cne.setTextColor(current_theme.firstFontColor);
        rb_bein.setTextColor(current_theme.firstFontColor);

        // Tints act on existing background drawables through color filters, so each of these views
        // needs a background in the layout.
        settings_appthemes_rg_border.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        settings_general_header.setBackgroundColor(current_theme.settingsHeaderColor);
        settings_notifications_header.setBackgroundColor(current_theme.settingsHeaderColor);

        //// icons
        img_check_schedule.setColorFilter(current_theme.buttonBorderColor_filter);
        img_check_score.setColorFilter(current_theme.buttonBorderColor_filter);

        theme_seperator1.setBackgroundColor(current_theme.buttonBorderColor);

        ////////// Social
        lbl_title.getBackground().setColorFilter(current_theme.secondBgColor_filter);
        lbl_title_seperator.setBackgroundColor(current_theme.firstBgColor);
        social_main_bg.getBackground().setColorFilter(current_theme.secondBgColor_filter);

        // Facebook
        btn_facebook_border.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        btn_facebook_border_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        img_facebook.setColorFilter(current_theme.buttonImgColor_filter);

        //twitter
        btn_twitter_border.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        btn_twitter_border_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        img_twitter.setColorFilter(current_theme.buttonImgColor_filter);

        //www
        btn_www_border.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        btn_www_border_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        img_www.setColorFilter(current_theme.buttonImgColor_filter);

        //youtube
        btn_youtube_border.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        btn_youtube_border_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        img_youtube.setColorFilter(current_theme.buttonImgColor_filter);

        //email
        btn_email_border.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        btn_email_border_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        img_email.setColorFilter(current_theme.buttonImgColor_filter);

        //phone
        btn_phone_border.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        btn_phone_border_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        img_phone.setColorFilter(current_theme.buttonImgColor_filter);

        // Language

        rb_arabic.setTextColor(current_theme.firstFontColor);
        rb_english.setTextColor(current_theme.firstFontColor);
        settings_language_rg_border.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        lbl_settings_language_label.setTextColor(current_theme.settingLabelsFontColor);
        theme_seperator_l1.setBackgroundColor(current_theme.buttonBorderColor);

        // Runs last so the active and inactive tints are applied to the backgrounds set above,
        // with colors from the freshly loaded current_theme.
        loadSettings();
    }

    /**
     * Marks one segment of a two-option selector as chosen: the slider color tints its background
     * and its text takes the active label color.
     */
    private void setRB_Active(TextView tv)
    {
        tv.getBackground().setColorFilter(current_theme.settingsSegementSliderColor_filter);
        tv.setTextColor(current_theme.activeLabelFontColor);
    }

    /**
     * Returns a segment to the unselected look by tinting it with the page background color and
     * using the inactive label color.
     */
    private void setRB_Inactive(TextView tv)
    {
        tv.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        tv.setTextColor(current_theme.inactiveLabelFontColor);
    }

    /**
     * Loads the named theme through ThemesOperations and stores it with Operations.setTheme. If
     * parsing throws XmlPullParserException or IOException, the stack trace is printed and
     * Operations.setTheme is skipped.
     */
    private void setTheme(String themeName){
        ThemesOperations themesOperations = new ThemesOperations(getActivity(), themeName);
        try {
            ThemeItem theme = themesOperations.loadTheme();
            Operations.setTheme(getActivity(), theme);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        // Every case first changes persistent state (preferences, topic subscriptions, stored
        // theme) and then updates the views, so the screen matches what loadSettings will read
        // later.
        switch (v.getId())
        {
            case R.id.img_check_schedule:
            case R.id.lbl_schedule:

                // Flips the schedule setting. Turning it off unsubscribes from the topic and
                // stores "-1"; turning it on subscribes and stores "1", the values loadSettings
                // checks.
                if(schedule){
                    schedule = false;
                    img_check_schedule.setImageDrawable(getResources().getDrawable(R.drawable.unchecked));

                    // Firebase subscription follows the checkbox, so the device only gets messages
                    // for this topic while the box is checked.
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(C.firbase_topic_match_schedule);
                    Operations.savePreference(getActivity(), C.setting_schedule, "-1");
                }
                else {
                    schedule = true;
                    img_check_schedule.setImageDrawable(getResources().getDrawable(R.drawable.checked));

                    FirebaseMessaging.getInstance().subscribeToTopic(C.firbase_topic_match_schedule);
                    Operations.savePreference(getActivity(), C.setting_schedule, "1");
                }
                break;

            case R.id.img_check_score:
            case R.id.lbl_score:
                // Same toggle pattern as schedule, applied to the score topic and the score
                // preference key.
                if(score){

                    score = false;
                    img_check_score.setImageDrawable(getResources().getDrawable(R.drawable.unchecked));

                    FirebaseMessaging.getInstance().unsubscribeFromTopic(C.firbase_topic_score);
                    Operations.savePreference(getActivity(), C.setting_score, "-1");
                }
                else {

                    score = true;
                    img_check_score.setImageDrawable(getResources().getDrawable(R.drawable.checked));

                    FirebaseMessaging.getInstance().subscribeToTopic(C.firbase_topic_score);
                    Operations.savePreference(getActivity(), C.setting_score, "1");
                }
                break;
            case R.id.rb_cne:

                // Logs the theme choice along with the device's Firebase instance token.
                Operations.saveAnalytics(C.theme_cne, FirebaseInstanceId.getInstance().getToken(), "");

                // The name is saved before applytheme runs, because loadSettings inside it reads
                // this preference to pick which segment is highlighted.
                Operations.savePreference(getActivity(),C.setting_theme_name,"theme_cne");

                setTheme("theme_cne");
                applytheme();

                // The host gets the new theme name so it can restyle views this fragment does not
                // own.
                delegate.themeChanged("theme_cne");

                // Sets the same highlight loadSettings just applied from the saved name, this time
                // directly.
                setRB_Active(rb_cne);
                setRB_Inactive(rb_bein);

                break;

            case R.id.rb_bein:

                Operations.saveAnalytics(C.theme_bein, FirebaseInstanceId.getInstance().getToken(), "");

                Operations.savePreference(getActivity(),C.setting_theme_name,"theme_bein");

                // Same flow as the CNE case: save, load the theme, repaint, notify the host, then
                // highlight.
                setTheme("theme_bein");
                Operations.setTheme(getActivity(), Operations.getTheme(getActivity()));
                applytheme();

                delegate.themeChanged("theme_bein");

                setRB_Active(rb_bein);
                setRB_Inactive(rb_cne);

                break;

            case R.id.rb_arabic:

                // Saved first so applyLanguage, and the view rebuilt by refreshFragment, read the
                // new value.
                Operations.savePreference(getActivity(),C.language,"ar");
                delegate.languageChanged("ar");

                setRB_Active(rb_arabic);
                setRB_Inactive(rb_english);

                applyLanguage();
                // Detaching and reattaching rebuilds the view, so onCreateView runs again and
                // every text and direction follows the new language.
                refreshFragment();
                break;

            case R.id.rb_english:

                // Mirror of the Arabic case; applyLanguage switches main_layout back to LTR and to
                // the English strings.
                Operations.savePreference(getActivity(),C.language,"en");
                delegate.languageChanged("en");

                setRB_Active(rb_english);
                setRB_Inactive(rb_arabic);

                applyLanguage();
                refreshFragment();
                break;

            case R.id.btn_email_border:

                Operations.saveAnalytics(C.btn_email, FirebaseInstanceId.getInstance().getToken(), "");

                // The phone and email lists replace the content of the host's
                // fragment_container_mainborder and go on the back stack under their tags, so Back
                // returns to settings.
                Fragment_emails_list fragment_emails_list = new Fragment_emails_list();
                FragmentTransaction transaction_emails_L = getFragmentManager().beginTransaction();
                transaction_emails_L.replace(R.id.fragment_container_mainborder, fragment_emails_list);
                transaction_emails_L.addToBackStack(C.tag_email).commit();
                break;

            case R.id.btn_facebook_border:

                Operations.saveAnalytics(C.btn_facebook, FirebaseInstanceId.getInstance().getToken(), "");

                // Opens the page in the installed app if there is one, otherwise in the browser;
                // see getOpenFacebookIntent.
                startActivity(getOpenFacebookIntent(getActivity()));

                break;

            case R.id.btn_phone_border:

                Operations.saveAnalytics(C.btn_call_us, FirebaseInstanceId.getInstance().getToken(), "");

                Fragment_phone_list fragment_phone_list = new Fragment_phone_list();
                FragmentTransaction transaction_phone_L = getFragmentManager().beginTransaction();
                transaction_phone_L.replace(R.id.fragment_container_mainborder, fragment_phone_list);
                transaction_phone_L.addToBackStack(C.tag_phone).commit();
                break;

            case R.id.btn_twitter_border:

                Operations.saveAnalytics(C.btn_twitter, FirebaseInstanceId.getInstance().getToken(), "");

                // Twitter and YouTube use a plain ACTION_VIEW intent with a link from string
                // resources, so the system picks the app or browser that handles it.
                String tt_link = getResources().getString(R.string.link_twitter);
                Intent intent_tt = new Intent(Intent.ACTION_VIEW);
                intent_tt.setData(Uri.parse(tt_link));
                startActivity(intent_tt);
                break;

            case R.id.btn_www_border:
                // The website button opens the address from R.string.website the same way, without
                // logging an analytics event.
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getResources().getString(R.string.website))
                ));
                break;

            case R.id.btn_youtube_border:

                Operations.saveAnalytics(C.btn_youtube, FirebaseInstanceId.getInstance().getToken(), "");

                String yt_link = getResources().getString(R.string.link_youtube);
                Intent intent_yt = new Intent(Intent.ACTION_VIEW);
                intent_yt.setData(Uri.parse(yt_link));
                startActivity(intent_yt);
                break;
        }
    }

    /**
     * Chooses layout direction and the label strings from the saved language: "ar" gives RTL with
     * the base strings, anything else gives LTR with the _en strings. Only the title, general
     * header, theme label, language label and the two language segments are relabelled here.
     */
    private void applyLanguage()
    {
        if(Operations.readPreferences(getActivity(),C.language).equals("ar"))
        {
            main_layout.setTextDirection(View.TEXT_DIRECTION_RTL);
            main_layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

            lbl_title.setText(getString(R.string.settings));
            lbl_settings_header_general.setText(getString(R.string.settings_general));
            lbl_settings_apptheme_label.setText(getString(R.string.appthemes));
            lbl_settings_language_label.setText(getString(R.string.language));
            rb_arabic.setText(getString(R.string.arabic));
            rb_english.setText(getString(R.string.english));
        }
        else
        {
            main_layout.setTextDirection(View.TEXT_DIRECTION_LTR);
            main_layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

            lbl_title.setText(getString(R.string.settings_en));
            lbl_settings_header_general.setText(getString(R.string.settings_general_en));
            lbl_settings_apptheme_label.setText(getString(R.string.appthemes_en));
            lbl_settings_language_label.setText(getString(R.string.language_en));
            rb_arabic.setText(getString(R.string.arabic_en));
            rb_english.setText(getString(R.string.english_en));
        }
    }

    /**
     * Detach followed by attach in one transaction makes the fragment manager tear down and
     * recreate this fragment's view, running onCreateView again with current preferences.
     */
    public void refreshFragment()
    {
        FragmentTransaction transaction_ = getFragmentManager().beginTransaction();
        transaction_.detach(this);
        transaction_.attach(this);
        transaction_.commit();
    }

    /**
     * getPackageInfo throws when the com.facebook.katana package is not installed, and the catch
     * then returns the web link from R.string.link_facebook. Any other exception also takes that
     * fallback, so the method always returns an intent.
     */
    public Intent getOpenFacebookIntent(Context context) {

        try {
            context.getPackageManager()
                    .getPackageInfo("com.facebook.katana", 0);
            return new Intent(Intent.ACTION_VIEW,
                    Uri.parse("fb://page/000000000000000"));
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.link_facebook)));
        }
    }
}
