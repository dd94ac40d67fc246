/*
 * Shows a themed yes/no confirmation dialog whose title, body and optional confirm label come from
 * the starting intent's extras. onCreate loads the theme first, reads the extras, inflates the
 * layout, and then calls initialize and applytheme in that order. initialize finds the views and
 * wires both buttons, and applytheme then recolours them. Pressing confirm returns RESULT_OK with
 * the caller's "id" and "isdefault" extras echoed back. Pressing cancel finishes without setting a
 * result, so the caller receives the default RESULT_CANCELED.
 */
package com.ralbemex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbemex.Themes.ThemeItem;

import me.grantland.widget.AutofitHelper;

public class Activity_Confirm extends Activity implements View.OnClickListener {

    //globals ============================
    String title, body, yes_label;
    int action;
    /**
     * Set once in onCreate before initialize, because both initialize and applytheme read its
     * colours and filters.
     */
    ThemeItem current_theme;

    //views ============================
    LinearLayout main_bg,firstline,secondline, border;
    TextView lbl_btn_delete, lbl_btn_cancel, lbl_dialog_title, lbl_dialog_body;
    Typeface titles_font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before initialize, since initialize dereferences current_theme for the
        // button colours.
        current_theme = Operations.getTheme(this);
        // getExtras() is dereferenced directly, so the starting intent must carry extras or this
        // throws a NullPointerException.
        title = getIntent().getExtras().getString("title");
        body = getIntent().getExtras().getString("body");
        action = getIntent().getExtras().getInt("action");
        yes_label = getIntent().getExtras().getString("yes_label");
        // The layout must be set before initialize, because findViewById returns null until the
        // views exist.
        setContentView(R.layout.activity_confirm);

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
        lbl_btn_delete = findViewById(R.id.lbl_btn_delete);
        lbl_btn_cancel = findViewById(R.id.lbl_btn_cancel);
        lbl_dialog_title = findViewById(R.id.lbl_dialog_title);
        lbl_dialog_body = findViewById(R.id.lbl_dialog_body);

        border = findViewById(R.id.border);

        // A missing "yes_label" extra leaves the confirm button with the text from the layout.
        if(yes_label != null)
            lbl_btn_delete.setText(yes_label);

        lbl_btn_delete.setOnClickListener(this);
        lbl_btn_delete.setTextColor(current_theme.settingLabelsFontColor);
        lbl_btn_cancel.setOnClickListener(this);
        lbl_btn_cancel.setTextColor(current_theme.settingLabelsFontColor);

        // Lets the body label shrink its text size so long messages fit the dialog's bounds.
        AutofitHelper.create(lbl_dialog_body);

    }

    private void applytheme(){
        // Tints the layout's background drawable rather than replacing it, so its shape is kept;
        // the view must have a background or this throws.
        main_bg.getBackground().setColorFilter(current_theme.secondBgColor_filter);
        border.getBackground().setColorFilter(current_theme.buttonImgColor_filter);
        firstline.setBackgroundColor(current_theme.buttonBorderColor);
        secondline.setBackgroundColor(current_theme.buttonBorderColor);

        lbl_dialog_title.setTextColor(current_theme.firstFontColor);
        lbl_dialog_body.setTextColor(current_theme.firstFontColor);

        lbl_btn_delete.setTextColor(current_theme.copyrightFontColor);
        lbl_btn_delete.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        lbl_btn_cancel.setTextColor(current_theme.copyrightFontColor);
        lbl_btn_cancel.getBackground().setColorFilter(current_theme.firstBgColor_filter);

        lbl_dialog_title.setBackgroundColor(current_theme.secondBgColor);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lbl_btn_delete:
                Intent data = new Intent();
                // Each value defaults to -1 when the caller did not send it, so a caller reading
                // -1 knows the extra was absent.
                data.putExtra("id", getIntent().getIntExtra("id", -1));
                data.putExtra("isdefault", getIntent().getIntExtra("isdefault", -1));
                setResult(RESULT_OK, data);
                finish();
                break;
            // Only finishes; with no setResult call, the caller's onActivityResult sees
            // RESULT_CANCELED and no data.
            case R.id.lbl_btn_cancel:
                finish();
                break;
        }
    }

}
