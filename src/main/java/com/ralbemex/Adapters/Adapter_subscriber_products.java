/*
 * Fills the subscriber's products list with row_products rows, one per Holders.Product. For each
 * position, getView takes the first letter of the product type as a badge and picks the status
 * wording from the stored language and the product status. The date line appears only for types
 * starting with P, and the arrow only for products with actions. Colours come from the theme read
 * once in the constructor, with row backgrounds alternating by position.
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
import android.widget.TextView;

import com.ralbemex.C;
import com.ralbemex.Holders;
import com.ralbemex.Operations;
import com.ralbemex.R;
import com.ralbemex.Themes.ThemeItem;

import java.util.ArrayList;

/**
 * Adapter to fill the subscriber's products list - basically just to display UI
 */

public class Adapter_subscriber_products extends BaseAdapter {
    ArrayList<Holders.Product> products = new ArrayList<>();
    LayoutInflater inflater;
    Activity context;
    ThemeItem current_theme;
    /**
     * Holds the status wording while a row is built; it is overwritten on every getView call
     * before it is used.
     */
    String from_till;
    public Adapter_subscriber_products(Activity c , ArrayList<Holders.Product> p){
    context = c;
    products = p;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    current_theme = Operations.getTheme(context);
    }
    @Override
    public int getCount() {return products.size();}

    @Override
    public Object getItem(int i) {return products.get(i);}

    @Override
    public long getItemId(int i) {return i;}

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if(convertView == null){convertView = inflater.inflate(R.layout.row_products, viewGroup, false);}

        LinearLayout outer_circle_product_image = (LinearLayout) convertView.findViewById(R.id.outer_circle_product_image);
        LinearLayout inner_circle_product_image = (LinearLayout) convertView.findViewById(R.id.inner_circle_product_image);
        LinearLayout row_bg= (LinearLayout) convertView.findViewById(R.id.row_bg);
        ImageView img_next= (ImageView) convertView.findViewById(R.id.img_next);
        TextView lbl_product_name = (TextView) convertView.findViewById(R.id.lbl_product_name);
        TextView lbl_product_details = (TextView) convertView.findViewById(R.id.lbl_product_details);
        TextView lbl_product_char = (TextView) convertView.findViewById(R.id.lbl_product_char);

        // Takes the upper-cased first character of type, so "p1" gives "P"; an empty type makes
        // substring throw.
        String product_char = products.get(i).type.substring(0 , 1).toUpperCase();
        lbl_product_name.setText(products.get(i).name);


        // Only a stored language of exactly "ar" selects the Arabic strings; any other value,
        // including "AR", gets the English ones.
        if(Operations.readPreferences(context,C.language).equals("ar")){
            // Status is compared ignoring case, so "ACTIVE" also counts as active; every other
            // status gets the disconnected wording.
            if(products.get(i).status.equalsIgnoreCase("active")){from_till = context.getString(R.string.active_till);}else{from_till = context.getString(R.string.disconnected_from);}
        }else {
            if(products.get(i).status.equalsIgnoreCase("active")){from_till = context.getString(R.string.active_till_en);}else{from_till = context.getString(R.string.disconnected_from_en);}
        }

        if (product_char.equals("P")){
            lbl_product_details.setVisibility(View.VISIBLE);
            // The line reads the chosen wording, a space, then the ced value as converted to text
            // by Operations.tur_number_to_date.
            lbl_product_details.setText(from_till+" "+Operations.tur_number_to_date(products.get(i).ced));
            img_next.setVisibility(View.VISIBLE);
        }else{
            // GONE rather than INVISIBLE, so rows without a date line collapse that space.
            lbl_product_details.setVisibility(View.GONE);
        }
        // This check runs after the P branch, so hasactions alone decides the arrow's final
        // visibility.
        if(products.get(i).hasactions){
            img_next.setVisibility(View.VISIBLE);

        }else{
            img_next.setVisibility(View.INVISIBLE);
        }
        // Position 0 uses listrowSecondColor and position 1 listrowFirstColor, alternating from
        // there.
        if((i % 2 == 0)){
            row_bg.setBackgroundColor(current_theme.listrowSecondColor);

        }else{
            row_bg.setBackgroundColor(current_theme.listrowFirstColor);

        }
        lbl_product_char.setText(product_char);
        outer_circle_product_image.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        inner_circle_product_image.getBackground().setColorFilter(current_theme.firstBgColor_filter);

        lbl_product_char.setTextColor(current_theme.buttonImgColor);
        lbl_product_details.setTextColor(current_theme.listitemsFontColor);
        lbl_product_name.setTextColor(current_theme.listitemsFontColor);
        return convertView;
    }

}
