/*
 * Shows the welcome screen with a themed next button and hands a press of that button to the host
 * through IwelcomeFragment. Text and text direction follow the saved language, and colors follow
 * the current theme. The button's inner circle takes the highlight color while a finger is down.
 */
package com.ralbemex.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralbemex.C;
import com.ralbemex.Operations;
import com.ralbemex.R;
import com.ralbemex.Themes.ThemeItem;

public class Fragment_welcome extends Fragment implements View.OnClickListener, View.OnTouchListener {

    TextView lbl_welcome;
    TextView lbl_next;
    LinearLayout main_bg;
    RelativeLayout btn_next;
    LinearLayout inner_circle_next;
    LinearLayout outer_circle_next;
    ImageView img_next;
    ThemeItem current_theme;
    /**
     * The host must set this before the button can be clicked, because onClick calls it without a
     * null check.
     */
    public IwelcomeFragment delegate;

    public interface IwelcomeFragment {
        void fragmentWelcome_nextPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View mview = inflater.inflate(R.layout.fragment_welcome, container, false);
        initialize(mview);
        // applytheme also sets current_theme, which onTouch reads, so it has to run in
        // onCreateView before the view is shown.
        applytheme();
        applyLanguage();
        return mview;
    }

    private void applyLanguage() {
        if (Operations.readPreferences(getActivity(), C.language).equals("ar")) {
            lbl_welcome.setText(getString(R.string.welcome));
            // Arabic text is set right to left and any other language left to right, so the label
            // aligns with its script.
            lbl_welcome.setTextDirection(View.TEXT_DIRECTION_RTL);
            lbl_next.setText(getString(R.string.next));
        } else {
            lbl_welcome.setText(getString(R.string.welcome_en));
            lbl_welcome.setTextDirection(View.TEXT_DIRECTION_LTR);
            lbl_next.setText(getString(R.string.next_en));
        }
    }

    private void initialize(View mview) {
        lbl_welcome = (TextView) mview.findViewById(R.id.lbl_welcome);
        lbl_next = (TextView) mview.findViewById(R.id.lbl_next);
        main_bg = (LinearLayout) mview.findViewById(R.id.main_bg);
        btn_next = (RelativeLayout) mview.findViewById(R.id.btn_next);
        inner_circle_next = (LinearLayout) mview.findViewById(R.id.inner_circle_next);
        outer_circle_next = (LinearLayout) mview.findViewById(R.id.outer_circle_next);
        img_next = (ImageView) mview.findViewById(R.id.img_next);
        btn_next.setOnClickListener(this);
        btn_next.setOnTouchListener(this);
    }

    private void applytheme() {
        current_theme = Operations.getTheme(getActivity());
        main_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        inner_circle_next.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        // The outer circle takes the border color and the inner circle the page background, so the
        // button shows as a ring until it is pressed.
        outer_circle_next.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        img_next.setColorFilter(current_theme.buttonImgColor_filter);
        lbl_welcome.setTextColor(current_theme.copyrightFontColor);
        lbl_next.setTextColor(current_theme.copyrightFontColor);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                delegate.fragmentWelcome_nextPressed();
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Down swaps in the highlight filter and up restores the background filter, so the
                // highlight lasts only while the finger is down.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    inner_circle_next.getBackground().setColorFilter(current_theme.highlightColor_filter);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    inner_circle_next.getBackground().setColorFilter(current_theme.firstBgColor_filter);
                }
                break;
        }
        // Returning false leaves the touch unconsumed so it still produces the click. Returning
        // true would stop onClick, and the delegate would never be told.
        return false;
    }
}
