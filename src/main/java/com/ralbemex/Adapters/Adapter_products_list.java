/*
 * Binds a list of Holders.Product entries to rows built from the row_product_in_package layout for
 * an Android list. The theme is read once in the constructor and used on every bind to tint the
 * category badge, separator and text. getView picks each row's category icon and label from the
 * product's lowercased category and alternates background colours by position. The adapter keeps
 * the caller's list, so the count, items and rows all come from the same shared list.
 */
package com.ralbemex.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
 * adapter for displaying products within packages
 */

public class Adapter_products_list extends BaseAdapter implements View.OnClickListener{
    /**
     * Replaced by the constructor argument, so the adapter reads the caller's list rather than a
     * copy.
     */
    ArrayList<Holders.Product> products = new ArrayList<>();
    LayoutInflater inflater;
    Activity context;
    ThemeItem current_theme;

    public Adapter_products_list(Activity c , ArrayList<Holders.Product> p){
        products = p;
        inflater = (LayoutInflater) ApplicationDelegate.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = c;
        // The theme is fetched only here, so a theme change after construction shows only in a
        // newly built adapter.
        current_theme = Operations.getTheme(context);
    }
    @Override
    public int getCount() {return products.size();}

    @Override
    public Object getItem(int i) {return products.get(i);}

    /**
     * The position doubles as the id, so ids are not stable when the list is reordered.
     */
    @Override
    public long getItemId(int i) {return i;}

    @Override
    public View getView(int i, View row, ViewGroup viewGroup) {
        // A recycled row is reused and only a null row is inflated, so every widget below must be
        // set again on each call.
        if (row == null) {row = inflater.inflate(R.layout.row_product_in_package, viewGroup, false);}
        TextView lbl_name = (TextView) row.findViewById(R.id.lbl_product_name);
        TextView lbl_frequency = (TextView) row.findViewById(R.id.lbl_product_frequency);
        LinearLayout main_bg= (LinearLayout)row.findViewById(R.id.main_bg);
        RelativeLayout category_border = (RelativeLayout)row.findViewById(R.id.category_border);
        LinearLayout category_image_bg = (LinearLayout)row.findViewById(R.id.category_image_bg);
        ImageView category_image = (ImageView)row.findViewById(R.id.category_image);
        LinearLayout category_seperator = (LinearLayout)row.findViewById(R.id.category_seperator);
        TextView lbl_category_name = (TextView) row.findViewById(R.id.lbl_category_name);

        category_border.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        category_image_bg.getBackground().setColorFilter(current_theme.secondBgColor_filter);
        category_image.setColorFilter(Color.WHITE);
        category_seperator.setBackgroundColor(current_theme.firstBgColor);
        lbl_category_name.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        lbl_category_name.setTextColor(current_theme.copyrightFontColor);

        // AutofitHelper shrinks the text size so long product and category names fit their views.
        AutofitHelper.create(lbl_name);
        AutofitHelper.create(lbl_category_name);
        // A null category throws here. A category matching no case leaves the icon and label as
        // the row already had them. For example, "Sports" lowercases to "sports" and matches the
        // first case.
        switch (products.get(i).category.toLowerCase()){
            case "sports":
                category_image.setImageDrawable(ApplicationDelegate.context.getResources().getDrawable(R.drawable.sports));
                lbl_category_name.setText(ApplicationDelegate.context.getString(R.string.sports));
            break;

            case "movies":
                category_image.setImageDrawable(ApplicationDelegate.context.getResources().getDrawable(R.drawable.movies));
                lbl_category_name.setText(ApplicationDelegate.context.getString(R.string.movies));
            break;

            case "enter":
                category_image.setImageDrawable(ApplicationDelegate.context.getResources().getDrawable(R.drawable.entertainment));
                lbl_category_name.setText(ApplicationDelegate.context.getString(R.string.entertainment));
            break;

            case "kids":
                category_image.setImageDrawable(ApplicationDelegate.context.getResources().getDrawable(R.drawable.kids));
                lbl_category_name.setText(ApplicationDelegate.context.getString(R.string.kids));
            break;

            case "news":
                category_image.setImageDrawable(ApplicationDelegate.context.getResources().getDrawable(R.drawable.news));
                lbl_category_name.setText(ApplicationDelegate.context.getString(R.string.news));
            break;
        }

        // Even positions get the second row colour and odd ones the first. For example, position 0
        // uses listrowSecondColor and position 1 uses listrowFirstColor, giving striped rows.
        if(i % 2 == 0){
            main_bg.setBackgroundColor(current_theme.listrowSecondColor);

        }else{
            main_bg.setBackgroundColor(current_theme.listrowFirstColor);

        }

        // Name and frequency are set on every bind, so a recycled row never keeps another
        // product's text.
        lbl_name.setText(products.get(i).name);
        lbl_frequency.setText(products.get(i).frequency);

        lbl_name.setTextColor(current_theme.listitemsFontColor);
        lbl_frequency.setTextColor(current_theme.listitemsFontColor);

        return row;
    }

    @Override
    public void onClick(View view) {
    }
}
