/*
 * Shows a list of decoder errors as rows with alternating backgrounds. Each row shows an error
 * number and title. Theme colors are applied as color filters to the row's border and inner
 * background drawables. The list passed to the constructor is kept and read on every call.
 */
package com.ralbemex.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbemex.ApplicationDelegate;
import com.ralbemex.Operations;
import com.ralbemex.R;
import com.ralbemex.Themes.ThemeItem;
import com.ralbemex.TroubleShooting.DecoderError;

import java.util.ArrayList;

public class Adapter_decoder_errors extends BaseAdapter
{
    LayoutInflater inflater;
    /**
     * The empty list set here is always replaced by the constructor's argument.
     */
    ArrayList<DecoderError> errors = new ArrayList<DecoderError>();
    Activity context;
    ThemeItem current_theme;

    public Adapter_decoder_errors(Activity context, ArrayList<DecoderError> errors)
    {
        this.errors = errors;
        // The inflater comes from the static application context in ApplicationDelegate, while
        // theme lookups use the activity passed in.
        inflater = (LayoutInflater) ApplicationDelegate.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        current_theme = Operations.getTheme(context);
    }

    @Override
    public int getCount()
    {
        return this.errors.size();
    }

    @Override
    public Object getItem(int position)
    {
        return this.errors.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int i, View row, ViewGroup viewGroup)
    {
        if (row == null)
        {
            row = inflater.inflate(R.layout.row_decoder_error, viewGroup, false);
        }

        LinearLayout row_bg = (LinearLayout) row.findViewById(R.id.row_bg);
        RelativeLayout border = (RelativeLayout) row.findViewById(R.id.border);
        LinearLayout border_bg = (LinearLayout) row.findViewById(R.id.border_bg);
        TextView lbl_error_code = (TextView) row.findViewById(R.id.lbl_error_code);
        TextView lbl_error_title = (TextView) row.findViewById(R.id.lbl_error_title);

        // The theme supplies ready-made color filters that tint the border and inner background
        // drawables on each bind, not only when a row is first inflated.
        border.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        border_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        // The code label uses the settings label color and the title uses the list item color.
        lbl_error_code.setTextColor(current_theme.settingLabelsFontColor);
        lbl_error_title.setTextColor(current_theme.listitemsFontColor);

        // The number and title fields of the error at this position fill the two labels.
        lbl_error_code.setText(this.errors.get(i).errorNumber);
        lbl_error_title.setText(this.errors.get(i).errorTitleAr);

        // Position 0 gets the second row color, position 1 the first, and so on.
        if (i % 2 == 0)
            row_bg.setBackgroundColor(current_theme.listrowSecondColor);
        else
            row_bg.setBackgroundColor(current_theme.listrowFirstColor);

        return row;
    }
}
