/*
 * Shows two labels that each dial a support line, themed from the app's current theme.
 * onCreateView binds the labels, registers this fragment as their click listener and applies the
 * theme colours. onClick picks the phone number by the clicked view's id and starts an activity
 * for a "tel:" URI.
 */
package com.ralbemex.Fragments;

import android.content.Intent;
import android.net.Uri;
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

public class Fragment_phone_list extends Fragment implements View.OnClickListener {
    TextView lbl_title, lbl_beincall, lbl_artcall;
    ThemeItem current_theme ;
    MyClippedView main_bg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_phone_list, container, false);
            initialize(view);
            applyTheme();
        return  view;
    }


    private void initialize(View view) {
        main_bg = (MyClippedView)view.findViewById(R.id.main_bg);
        lbl_title = (TextView)view.findViewById(R.id.lbl_title);
        lbl_beincall = (TextView)view.findViewById(R.id.lbl_beincall);
        lbl_artcall = (TextView)view.findViewById(R.id.lbl_artcall);
        lbl_beincall.setOnClickListener(this);
        lbl_artcall.setOnClickListener(this);
    }

    /**
     * Needs initialize to have run first, since it tints views bound there.
     */
    private void applyTheme() {
        current_theme = Operations.getTheme(getActivity());
        main_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        // The title keeps its own background drawable and is only tinted, while the two call
        // labels get a flat colour.
        lbl_title.getBackground().setColorFilter(current_theme.secondBgColor_filter);
        lbl_title.setTextColor(current_theme.firstFontColor);
        lbl_beincall.setBackgroundColor(current_theme.secondBgColor);
        lbl_beincall.setTextColor(current_theme.firstFontColor);
        lbl_artcall.setBackgroundColor(current_theme.secondBgColor);
        lbl_artcall.setTextColor(current_theme.firstFontColor);
    }

    @Override
    public void onClick(View v) {
        // uri and intent are declared in the first case and reused in the second, since switch
        // cases share one scope. Any other id does nothing.
        switch (v.getId()) {
            case R.id.lbl_artcall:
                String uri = "tel:" + getResources().getString(R.string.arthotnumber);
                // ACTION_VIEW on a "tel:" URI hands the number to a dialer app to show, without
                // placing the call itself.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(uri));
                startActivity(intent);
            break;
            case R.id.lbl_beincall:
                uri = "tel:" + getResources().getString(R.string.beinhotnumber);
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(uri));
                startActivity(intent);
            break;
        }

    }
}
