/*
 * Shows a themed screen with a title and two tappable email labels. Tapping a label opens a system
 * chooser for a send intent addressed to that label's address resource, with a fixed subject
 * resource and an empty body. onCreateView inflates the layout, calls initialize to look up the
 * views and register the fragment as their click listener, then calls applyTheme to tint them from
 * the theme returned by Operations.getTheme. applyTheme relies on the fields that initialize
 * fills, so the two calls must keep that order.
 */
package com.ralbemex.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralbemex.MyClippedView;
import com.ralbemex.Operations;
import com.ralbemex.R;
import com.ralbemex.Themes.ThemeItem;

public class Fragment_emails_list extends Fragment implements View.OnClickListener {

    MyClippedView main_bg;
    TextView lbl_title;
    TextView lbl_beinmail;
    TextView lbl_artmail;
    ThemeItem current_theme;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View mview = inflater.inflate(R.layout.fragment_emails_list, container, false);
        initialize(mview);
        applyTheme();
        return mview;
    }

    private void initialize(View mview) {
        main_bg = (MyClippedView) mview.findViewById(R.id.main_bg);
        lbl_title = (TextView) mview.findViewById(R.id.lbl_title);
        lbl_beinmail = (TextView) mview.findViewById(R.id.lbl_beinmail);
        lbl_artmail = (TextView) mview.findViewById(R.id.lbl_artmail);
        lbl_beinmail.setOnClickListener(this);
        lbl_artmail.setOnClickListener(this);
    }

    private void applyTheme() {
        current_theme = Operations.getTheme(getActivity());

        // The background drawables here are tinted through color filters, while the two email
        // labels below have their backgrounds replaced outright with the plain theme color.
        main_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        lbl_title.getBackground().setColorFilter(current_theme.secondBgColor_filter);

        lbl_title.setTextColor(current_theme.firstFontColor);

        lbl_beinmail.setBackgroundColor(current_theme.secondBgColor);
        lbl_beinmail.setTextColor(current_theme.firstFontColor);

        lbl_artmail.setBackgroundColor(current_theme.secondBgColor);
        lbl_artmail.setTextColor(current_theme.firstFontColor);
    }

    @Override
    public void onClick(View view) {


        // Only the two labels registered in initialize reach this listener; any other id falls
        // through the switch with no effect.
        switch (view.getId()){

            case R.id.lbl_beinmail:

                final Intent email_bein = new Intent(Intent.ACTION_SEND);
                email_bein.setType("plain/text");
                // EXTRA_EMAIL takes an array of recipients, so the single address resource is
                // wrapped in a one-element array.
                email_bein.putExtra(Intent.EXTRA_EMAIL, new String[]{
                        getResources().getString(R.string.email_bein)});
                email_bein.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.mailfromapp));
                email_bein.putExtra(Intent.EXTRA_TEXT, "");
                // Wrapping the intent in a chooser makes the user pick a sending app each time.
                startActivity(Intent.createChooser(email_bein, ""));


                break;


            case R.id.lbl_artmail:

                final Intent email_art = new Intent(Intent.ACTION_SEND);
                email_art.setType("plain/text");
                email_art.putExtra(Intent.EXTRA_EMAIL, new String[]{
                        getResources().getString(R.string.email_art)});
                email_art.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.mailfromapp));
                email_art.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(email_art, ""));

                break;


        }


    }
}
