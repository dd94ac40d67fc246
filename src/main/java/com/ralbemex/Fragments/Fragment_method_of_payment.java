/*
 * Builds the fragment_method_of_payment view and, during view creation, fetches the hosting
 * activity's current theme and then calls applyTheme.
 */
package com.ralbemex.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralbemex.Holders;
import com.ralbemex.Operations;
import com.ralbemex.R;
import com.ralbemex.Themes.ThemeItem;

import java.util.ArrayList;

public class Fragment_method_of_payment extends Fragment {

    TextView lbl_title;
    ListView lv_decoder_errors;
    LinearLayout lbl_title_seperator;
    ArrayList<Holders.DecoderError> errors = new ArrayList<Holders.DecoderError>();
    ThemeItem current_theme;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        View v = inflater.inflate(R.layout.fragment_method_of_payment, container, false);
        // initialize runs before applyTheme so current_theme is already set when the theme step
        // runs.
        initialize(v);
        applyTheme();

        return v;
    }

    private void initialize(View v) {
        // The fragment is attached during onCreateView, so getActivity() returns the host activity
        // here.
        current_theme = Operations.getTheme(getActivity());

    }

    private void applyTheme() {

    }


}
