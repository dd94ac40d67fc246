/*
 * Turns a list of Holders.Package entries into themed rows of the row_package layout. The
 * constructor keeps the caller's list and reads the theme once through Operations.getTheme. The
 * count, item and id methods index that same list. getView fills the row for one position with an
 * alternating background, the package name, the yearly price, and either a border or an arrow
 * depending on the hardware flag.
 */
package com.ralbemex.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbemex.ApplicationDelegate;
import com.ralbemex.Holders;
import com.ralbemex.Operations;
import com.ralbemex.R;
import com.ralbemex.Themes.ThemeItem;

import java.util.ArrayList;

import me.grantland.widget.AutofitHelper;

/**
 * Adapter for the packages list
 * Responsible for filling the list with the given packages
 *
 */

public class Adapter_packages extends BaseAdapter {

    /**
     * The caller's list is held, not copied, so later edits to it are what getCount and getView
     * see.
     */
    ArrayList<Holders.Package> packages = new ArrayList<>();
    LayoutInflater inflater;
    Activity context;
    ThemeItem current_theme;

    LinearLayout border_bg;

    public Adapter_packages(Activity c , ArrayList<Holders.Package> p){
        packages = p;
        inflater = (LayoutInflater)(ApplicationDelegate.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        context = c;
        current_theme = Operations.getTheme(context);
    }
    @Override
    public int getCount() {return packages.size();}

    @Override
    public Object getItem(int i) {return packages.get(i);}

    /**
     * The position doubles as the id, so ids shift whenever entries are inserted or removed before
     * a row.
     */
    @Override
    public long getItemId(int i) {return i;}

    @Override
    public View getView(int i, View row, ViewGroup viewGroup) {

        // A recycled row is reused as it is, which is why colours and text below are set again on
        // every call rather than only after inflation.
        if (row == null) {row = inflater.inflate(R.layout.row_package, viewGroup, false);}
        LinearLayout main_bg= (LinearLayout)row.findViewById(R.id.main_bg);
        TextView lbl_name = (TextView) row.findViewById(R.id.lbl_packagename);
        ImageView img_next = (ImageView) row.findViewById(R.id.img_next);
        LinearLayout seperator_package_price = (LinearLayout)row.findViewById(R.id.seperator_package_price);
        TextView lbl_currency = (TextView) row.findViewById(R.id.lbl_currency);
        TextView lbl_price = (TextView) row.findViewById(R.id.lbl_price);
        RelativeLayout border = (RelativeLayout)row.findViewById(R.id.border);
        border_bg = (LinearLayout)row.findViewById(R.id.border_bg);

        AutofitHelper.create(lbl_name);

        // Even positions take listrowSecondColor and odd ones listrowFirstColor, so position 0
        // uses the second colour and position 1 the first.
        if(i % 2 == 0){
            main_bg.setBackgroundColor(current_theme.listrowSecondColor);

        }else{
            main_bg.setBackgroundColor(current_theme.listrowFirstColor);

        }
        border.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        border_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        seperator_package_price.setBackgroundColor(current_theme.buttonBorderColor);
        lbl_currency.getBackground().setColorFilter(current_theme.secondBgColor_filter);

        lbl_name.setText(packages.get(i).name);
        // The int cast drops any fractional part, so a price of 99.9 would be shown as "99".
        lbl_price.setText(String.valueOf((int)packages.get(i).year_price));

        lbl_name.setTextColor(current_theme.listitemsFontColor);
        lbl_price.setTextColor(current_theme.copyrightFontColor);
        lbl_currency.setTextColor(current_theme.firstFontColor);

        // A hardware value of 1 shows the border and hides the arrow while keeping its space; any
        // other value shows the arrow.
        if(packages.get(i).hardware == 1){
            border.setVisibility(View.VISIBLE);
            img_next.setVisibility(View.INVISIBLE);
        }else{
            img_next.setVisibility(View.VISIBLE);
        }
        return row;
    }
}
