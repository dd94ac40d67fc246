/*
 * Binds a list of Holders.Action objects to row_product_action rows, colored from the theme that
 * Operations.getTheme returns once in the constructor. getView alternates row backgrounds, greys
 * out actions already in the cart and keeps normal colors for the action coded "Z". isEnabled uses
 * the same cart and "Z" test to decide which rows can be clicked. An action whose action_name_ar
 * is "?" gets an empty placeholder view instead of a row.
 */
package com.ralbemex.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbemex.Holders;
import com.ralbemex.Operations;
import com.ralbemex.R;
import com.ralbemex.Themes.ThemeItem;

import java.util.ArrayList;

public class Adapter_actions extends BaseAdapter
{

    LayoutInflater inflater;
    /**
     * Holds the caller's list itself, not a copy; the empty list created here is replaced in the
     * constructor.
     */
    ArrayList<Holders.Action> actions = new ArrayList<>();
    Activity context;
    ThemeItem current_theme;

    public Adapter_actions(Activity context,ArrayList<Holders.Action> actions)
    {
        this.actions = actions;
        this.context = context;
        // The theme is read only once, so a theme change shows only in an adapter built after it.
        current_theme = Operations.getTheme(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean isEnabled(int position)
    {
        //no click on cart items except the "Z" action
        if(!actions.get(position).actionInCart || actions.get(position).action_code.equals("Z"))
            return true;

        else
            return false;
    }

    @Override
    public int getCount()
    {
        return actions.size();
    }

    @Override
    public Object getItem(int i)
    {
        return actions.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return i;
    }

    @Override
    public View getView(int i, View row, ViewGroup viewGroup)
    {
        if(actions.get(i).action_name_ar.equals("?"))
        {
            return new View(context);// an empty row: the list takes no null
        }
        else
        {
            // A recycled row may be the bare placeholder View from the "?" branch, which has no
            // row_bg child; checking for that child forces a fresh inflate so the lookups below do
            // not return null.
            if (row == null || row.findViewById(R.id.row_bg) == null)
            {
                row = inflater.inflate(R.layout.row_product_action, viewGroup, false);
            }

            LinearLayout row_bg = (LinearLayout) row.findViewById(R.id.row_bg);
            TextView lbl_action = (TextView) row.findViewById(R.id.lbl_action);
            ImageView img_action = (ImageView) row.findViewById(R.id.img_action);
            ImageView img_small_cart = (ImageView) row.findViewById(R.id.img_small_cart);
            // A new gray filter is built on every call and shared by this row's action image and
            // cart icon.
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(context.getResources().getColor(R.color.myGray), PorterDuff.Mode.SRC_IN);
            LinearLayout vertical_seperator = (LinearLayout) row.findViewById(R.id.vertical_seperator);

            lbl_action.setText(actions.get(i).action_name_ar);

            // Even positions take listrowSecondColor and odd ones listrowFirstColor, so position 0
            // gets the second color and position 1 the first.
            if (i % 2 == 0)
            {
                row_bg.setBackgroundColor(current_theme.listrowSecondColor);
            }
            else
            {
                row_bg.setBackgroundColor(current_theme.listrowFirstColor);
            }

            //grey out grid item's texts when in cart
            if (actions.get(i).actionInCart)
            {
                img_small_cart.setVisibility(View.VISIBLE);
                lbl_action.setTextColor(context.getResources().getColor(R.color.myGray));
                img_action.setColorFilter(colorFilter);
                img_small_cart.setColorFilter(colorFilter);
            }
            else
            {
                img_small_cart.setVisibility(View.INVISIBLE);
                lbl_action.setTextColor(current_theme.listitemsFontColor);
                img_action.setColorFilter(current_theme.listitemsFontColor_filter);
                img_small_cart.setColorFilter(null);
            }


            // Runs after the cart branch, so a "Z" action in the cart keeps its visible cart icon
            // but is drawn in the theme colors like an action outside the cart.
            if(actions.get(i).action_code.equals("Z"))
            {
                lbl_action.setTextColor(current_theme.listitemsFontColor);
                img_action.setColorFilter(current_theme.listitemsFontColor_filter);
                img_small_cart.setColorFilter(null);
            }

            //load the image named by action.action_image
            img_action.setImageDrawable(context.getResources().getDrawable(Operations.getDrawableByName(context,actions.get(i).action_image)));

            //color the vertical seperator
            vertical_seperator.setBackgroundColor(current_theme.listitemsFontColor);
        }

        return row;
    }


}
