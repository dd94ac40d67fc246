/*
 * Shows the upgrade products of one action as a list of rows with alternating backgrounds. Each
 * row shows a product name, its upgrade price and a cart icon when that product is already in the
 * cart. The adapter keeps the caller's action and indexes its upgradeProducts list on every call,
 * so after the list changes the rows update only when the owner calls notifyDataSetChanged. The
 * theme is read once in the constructor.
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

import com.ralbemex.Holders;
import com.ralbemex.Operations;
import com.ralbemex.R;
import com.ralbemex.Themes.ThemeItem;

import me.grantland.widget.AutofitHelper;

public class Adapter_actions_details_upgrade extends BaseAdapter
{

    Activity context;
    /**
     * The action whose upgradeProducts list backs every count, item and row lookup.
     */
    Holders.Action action;
    LayoutInflater inflater;
    ThemeItem current_theme;

    public Adapter_actions_details_upgrade(Activity context, Holders.Action action)
    {
        this.action = action;
        this.context = context;
        current_theme = Operations.getTheme(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        return action.upgradeProducts.size();
    }

    @Override
    public Object getItem(int position)
    {
        return action.upgradeProducts.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is simply the position, so it does not stay with a product if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View row, ViewGroup viewGroup)
    {

        // A recycled row is reused as is, so every view in it is reset below, or it would keep the
        // previous product's values.
        if (row == null)
        {
            row = inflater.inflate(R.layout.row_product_action_details, viewGroup, false);
        }

        LinearLayout row_bg = (LinearLayout) row.findViewById(R.id.row_bg);
        TextView lbl_action = (TextView) row.findViewById(R.id.lbl_action);
        ImageView img_small_cart = (ImageView) row.findViewById(R.id.img_small_cart);
        TextView lbl_price = (TextView) row.findViewById(R.id.lbl_price);
        TextView lbl_le = (TextView) row.findViewById(R.id.lbl_le);


        // The autofit helper shrinks the price text to fit its view instead of cutting it off.
        AutofitHelper.create(lbl_price);
        if(action.upgradeProducts.size() != 0)
        {
            lbl_price.setText(String.valueOf(action.upgradeProducts.get(position).upgrade_price));
        }

        lbl_action.setText(action.upgradeProducts.get(position).prodName);
        lbl_action.setTextColor(current_theme.listitemsFontColor);

        // Rows alternate by position: row 0 gets the second row color, row 1 the first, row 2 the
        // second again.
        if (position % 2 == 0)
        {
            row_bg.setBackgroundColor(current_theme.listrowSecondColor);
        }
        else
        {
            row_bg.setBackgroundColor(current_theme.listrowFirstColor);
        }

        //show cart icon for items in cart
        if (action.upgradeProducts.get(position).IsInCart)
            img_small_cart.setVisibility(View.VISIBLE);

        else
            img_small_cart.setVisibility(View.INVISIBLE);


        // The cart icon is set in both branches, and INVISIBLE keeps its layout space, so a
        // recycled row never carries over an earlier product's icon.
        return row;
    }


}
