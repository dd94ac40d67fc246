/*
 * Shows a themed full-screen message dialog with a single close button, taking its title and body
 * from intent extras. The integer extra "action" decides what the close button does. -1 closes the
 * task's activities and opens this app's store listing, -2 only closes them, and any other value
 * finishes just this dialog. When "ismustupdate" is true, Back is ignored, so the close button is
 * the only way out. As in the other dialogs, the theme is loaded before initialize and applytheme
 * run, and applytheme's colours override those set in initialize.
 */
package com.ralbemex;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbemex.Themes.ThemeItem;

import me.grantland.widget.AutofitHelper;

public class Activity_Dialog extends Activity implements View.OnClickListener {

    //globals ============================
    String title, body;
    /**
     * A missing "action" extra reads as 0 through getInt, which takes the plain finish() branch.
     */
    int action;
    /**
     * Defaults to false, so Back works normally unless the caller asks otherwise.
     */
    boolean isMustUpdate;
    ThemeItem current_theme;

    //views ============================
    LinearLayout main_bg,firstline,secondline, border;
    TextView lbl_btn_close, lbl_dialog_title, lbl_dialog_body;
    Typeface titles_font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called before setContentView, so the full-screen flags are in place when the layout is
        // attached.
        Operations.showfullscreen(this);

        current_theme = Operations.getTheme(this);
        title = getIntent().getExtras().getString("title");
        body = getIntent().getExtras().getString("body");
        action = getIntent().getExtras().getInt("action");
        isMustUpdate = getIntent().getBooleanExtra("ismustupdate", false);
        setContentView(R.layout.activity_dialog);

        initialize();
        applytheme();

        title = getIntent().getExtras().getString("title");
        body = getIntent().getExtras().getString("body");
        lbl_dialog_title.setText(title);
        lbl_dialog_body.setText(body);
    }

    private void initialize() {
        main_bg = findViewById(R.id.main_bg);
        firstline = findViewById(R.id.firstline);
        secondline = findViewById(R.id.secondline);
        lbl_btn_close = findViewById(R.id.lbl_btn_close);
        lbl_dialog_title = findViewById(R.id.lbl_dialog_title);
        lbl_dialog_body = findViewById(R.id.lbl_dialog_body);

        border = findViewById(R.id.border);

        lbl_btn_close.setOnClickListener(this);
        lbl_btn_close.setTextColor(current_theme.settingLabelsFontColor);

        // Lets the body text scale down to fit the label instead of being clipped.
        AutofitHelper.create(lbl_dialog_body);

    }

    private void applytheme(){
        main_bg.getBackground().setColorFilter(current_theme.secondBgColor_filter);
        border.getBackground().setColorFilter(current_theme.buttonImgColor_filter);
        firstline.setBackgroundColor(current_theme.buttonBorderColor);
        secondline.setBackgroundColor(current_theme.buttonBorderColor);

        lbl_dialog_title.setTextColor(current_theme.firstFontColor);
        lbl_dialog_body.setTextColor(current_theme.firstFontColor);

        // Overrides the settingLabelsFontColor set in initialize, because applytheme runs second.
        lbl_btn_close.setTextColor(current_theme.copyrightFontColor);
        lbl_btn_close.getBackground().setColorFilter(current_theme.firstBgColor_filter);

        lbl_dialog_title.setBackgroundColor(current_theme.secondBgColor);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lbl_btn_close:
                // The forced-update path: every activity in this task with the same affinity is
                // finished, and then the store is opened so the user can update.
                if(action == -1){
                    finishAffinity();

                    final String appPackageName = this.getPackageName();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }else if(action == -2){
                    // Closes the whole task stack without opening anything else.
                    finishAffinity();
                }else{
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Swallowing Back when isMustUpdate is true keeps the user on this dialog until the close
        // button runs its action.
        if(!isMustUpdate){
            super.onBackPressed();
        }
    }
}
