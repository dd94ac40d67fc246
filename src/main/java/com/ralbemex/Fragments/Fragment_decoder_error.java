/*
 * Shows the decoder errors loaded from DecoderErrorController in a list, styled with the current
 * theme and titled in Arabic or English by the saved language. Tapping a row opens a dialog with
 * that error's number, title, description and solution in the same language. The errors field is
 * the one list behind both the adapter and the click handler, so a row position indexes straight
 * into it.
 */
package com.ralbemex.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralbemex.Adapters.Adapter_decoder_errors;
import com.ralbemex.C;
import com.ralbemex.MyClippedView;
import com.ralbemex.Operations;
import com.ralbemex.R;
import com.ralbemex.Themes.ThemeItem;
import com.ralbemex.TroubleShooting.DecoderError;
import com.ralbemex.TroubleShooting.DecoderErrorController;

import java.util.ArrayList;

public class Fragment_decoder_error extends Fragment implements AdapterView.OnItemClickListener {

    MyClippedView main_bg;
    TextView lbl_title;
    ListView lv_decoder_errors;
    LinearLayout lbl_title_seperator;
    ArrayList<DecoderError> errors = new ArrayList<DecoderError>();
    ThemeItem current_theme;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_decoder_error, container, false);
        // initialize must run first, because applyTheme needs current_theme and the views it looks
        // up, and applyLanguage needs lbl_title.
        initialize(v);
        applyTheme();
        applyLanguage();

        // The loaded list replaces the empty initial one before the adapter is built on it.
        // Assigning errors a new list later without a new adapter would make click positions index
        // a different list from the one shown.
        errors = new DecoderErrorController(getActivity()).getErrors();
        lv_decoder_errors.setAdapter(new Adapter_decoder_errors(getActivity(), errors));
        return v;
    }

    private void initialize(View v) {
        current_theme = Operations.getTheme(getActivity());
        main_bg = (MyClippedView) v.findViewById(R.id.main_bg);
        lbl_title = (TextView) v.findViewById(R.id.lbl_title);
        lbl_title_seperator = (LinearLayout) v.findViewById(R.id.lbl_title_seperator);
        lv_decoder_errors = (ListView) v.findViewById(R.id.lv_decoder_errors);
        lv_decoder_errors.setOnItemClickListener(this);
    }

    private void applyTheme() {
        // Each background gets a color filter instead of a new drawable, so the layout's shapes
        // keep their form and only their color follows the theme.
        main_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        lbl_title.getBackground().setColorFilter(current_theme.secondBgColor_filter);
        lbl_title.setTextColor(current_theme.firstFontColor);
        lbl_title_seperator.setBackgroundColor(current_theme.firstBgColor);
        lv_decoder_errors.setBackgroundColor(current_theme.firstBgColor);
    }

    private void applyLanguage() {
        if (Operations.readPreferences(getActivity(), C.language).equals("ar"))
            lbl_title.setText(getString(R.string.techsupport));
        else
            lbl_title.setText(getString(R.string.techsupport_en));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DecoderError error = errors.get(position);
        // The language is read again on each click, so the dialog follows the current setting even
        // if it changed after the view was built.
        if (Operations.readPreferences(getActivity(), C.language).equals("ar")) {
            // The title is the error number, a dash and the title; the body puts the description
            // and the solution on two lines, each after its localized label.
            Operations.showDialog(getActivity(), error.errorNumber + " - " + error.errorTitleAr,
                    getString(R.string.description) + ": " + error.errorDescriptionAr + "\n"
                            + getString(R.string.solution) + ": " + error.errorSolutionAr);
        } else {
            Operations.showDialog(getActivity(), error.errorNumber + " - " + error.errorTitleEn,
                    getString(R.string.description_en) + ": " + error.errorDescriptionEn + "\n"
                            + getString(R.string.solution_en) + ": " + error.errorSolutionEn);
        }
    }
}
