/*
 * Shows a themed dialog for an incoming notification, displaying only the "body" extra. The close
 * button acts on two optional extras before the dialog finishes. A "fragment" of "store" opens
 * this app's store listing, and "tokens" pushes Fragment_payments unless it is already on top of
 * the back stack. A non-null "url" is then opened in a viewer. As in the other dialogs, the theme
 * must be loaded before initialize and applytheme, and Back is blocked when "ismustupdate" is
 * true.
 */
package com.ralbemex;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralbemex.Fragments.Fragment_payments;
import com.ralbemex.Themes.ThemeItem;

public class Activity_Dialog_Notification extends AppCompatActivity implements View.OnClickListener {

    //globals ============================
    String title, body, url, action, fragment, packages_source, events_source;
    /**
     * Read with a default of false, so Back stays enabled for notifications that do not set it.
     */
    boolean isMustUpdate;
    ThemeItem current_theme;

    //views ============================
    LinearLayout main_bg,firstline,secondline;
    /**
     * Held as a ScrollView, so applytheme tints the scrolling container's background.
     */
    ScrollView border;
    TextView lbl_btn_close, lbl_dialog_title, lbl_dialog_body;
    Typeface titles_font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        current_theme = Operations.getTheme(this);
        title = getIntent().getExtras().getString("title");
        body = getIntent().getExtras().getString("body");
        action = getIntent().getExtras().getString("action");
        fragment = getIntent().getExtras().getString("fragment");
        packages_source = getIntent().getExtras().getString("packages_source");
        events_source = getIntent().getExtras().getString("events_source");
        url = getIntent().getExtras().getString("url");
        isMustUpdate = getIntent().getBooleanExtra("ismustupdate", false);
        // The layout must be in place before initialize runs findViewById on it.
        setContentView(R.layout.activity_dialog_notification);

        initialize();
        applytheme();

        title = getIntent().getExtras().getString("title");
        body = getIntent().getExtras().getString("body");
        // Only the body label receives text here; the title label keeps whatever the layout gives
        // it.
        lbl_dialog_body.setText(body);
    }

    private void initialize() {
        main_bg = findViewById(R.id.main_bg);
        lbl_btn_close = findViewById(R.id.lbl_btn_close);
        lbl_dialog_title = findViewById(R.id.lbl_dialog_title);
        lbl_dialog_body = findViewById(R.id.lbl_dialog_body);

        border = findViewById(R.id.border);

        lbl_btn_close.setOnClickListener(this);
        lbl_btn_close.setTextColor(current_theme.settingLabelsFontColor);
    }

    private void applytheme(){
        main_bg.getBackground().setColorFilter(current_theme.secondBgColor_filter);
        // This tint needs the ScrollView to have a background drawable in the layout, or
        // getBackground() returns null.
        border.getBackground().setColorFilter(current_theme.buttonImgColor_filter);

        lbl_dialog_body.setTextColor(current_theme.firstFontColor);

        lbl_btn_close.setTextColor(current_theme.copyrightFontColor);
        lbl_btn_close.getBackground().setColorFilter(current_theme.firstBgColor_filter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lbl_btn_close:
                // The null check must come before equals, because the extra may be absent; values
                // other than "store" and "tokens" do nothing here.
                if(fragment != null){
                    if (fragment.equals("store")) {
                        final String appPackageName = this.getPackageName();
                        try {
                            // Prefers the market: scheme and falls back to the web listing when no
                            // installed app handles it.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                    else if (fragment.equals("tokens")) {
                        // Pushes the payments fragment only when the top back-stack entry is not
                        // tagged C.tag_tokens, so repeated taps do not stack duplicates.
                        if (!Operations.getTopFragmentinStack(this).equals(C.tag_tokens)) {
                            Fragment_payments fragmentPayments = new Fragment_payments();
                            // Adds to the back stack with the same tag that the check above reads,
                            // which is what makes that check work on later clicks.
                            getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.fragment_container_mainborder, fragmentPayments).addToBackStack(C.tag_tokens).commit();
                        }
                    }
                }

                // Runs independently of the fragment branch, so a notification can both switch
                // screens and open a link.
                if(url != null){
                    Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse(url));
                    startActivity( browse );
                }
                // Reached after every branch, so the dialog always closes once the close button is
                // pressed.
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With isMustUpdate true, Back does nothing and the close button is the only exit.
        if(!isMustUpdate){
            super.onBackPressed();
        }
    }
}
