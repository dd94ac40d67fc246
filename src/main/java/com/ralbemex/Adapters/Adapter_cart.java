package com.ralbemex.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbemex.ApplicationDelegate;
import com.ralbemex.Holders;
import com.ralbemex.Interfaces.Interfaces;
import com.ralbemex.Operations;
import com.ralbemex.R;
import com.ralbemex.Themes.ThemeItem;

import me.grantland.widget.AutofitHelper;

public class Adapter_cart extends BaseAdapter
{

    LayoutInflater inflater;
    Activity context;
    /**
     * Called after every delete click. It is not set here, so it must be assigned before the list
     * is shown.
     */
    public Interfaces.IcartDeleteItem delegate;
    ThemeItem current_theme;

    public Adapter_cart(Activity context)
    {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        current_theme = Operations.getTheme(context);
    }

    @Override
    public int getCount()
    {
        // Reads the shared static cart directly, so changes made elsewhere show after the next
        // refresh.
        return ApplicationDelegate.cart.size();
    }

    @Override
    public Object getItem(int position)
    {
        return ApplicationDelegate.cart.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int i, View row, ViewGroup viewGroup)
    {

        if (row == null)
        {
            row = inflater.inflate(R.layout.row_cart_item, viewGroup, false);
        }

        //Declare Row Items
        TextView lbl_name = (TextView) row.findViewById(R.id.lbl_name);
        TextView lbl_price = (TextView) row.findViewById(R.id.lbl_price);
        TextView lbl_le = (TextView) row.findViewById(R.id.lbl_le);
        LinearLayout btn_delete = (LinearLayout) row.findViewById(R.id.btn_delete);
        LinearLayout row_bg = (LinearLayout) row.findViewById(R.id.row_bg);

        //AutoFit Texts
        AutofitHelper.create(lbl_name);
        AutofitHelper.create(lbl_le);
        AutofitHelper.create(lbl_price);

        btn_delete.setBackgroundColor(current_theme.secondBgColor);
        // The amount is turned into text with String.valueOf before it is shown.
        lbl_price.setText(String.valueOf(ApplicationDelegate.cart.get(i).amount));

        // Even rows use the second row color and odd rows the first, as in the other lists.
        if (i % 2 == 0)
            row_bg.setBackgroundColor(current_theme.listrowSecondColor);
        else
            row_bg.setBackgroundColor(current_theme.listrowFirstColor);

        //Determine Cart Row action type and make a text out of it
        switch (ApplicationDelegate.cart.get(i).action)
        {
            // Upgrade rows read as the upgrade word, the word "to", then the target product name,
            // each joined by one space.
            case "U":
                lbl_name.setText(context.getString(R.string.upgradeAr) + " " + context.getString(R.string.to) + " " + ApplicationDelegate.cart.get(i).to_product_name);
                break;

            // Renewal rows show the period between the renewal word and the months word, for
            // example "<renewal> 3 <months>".
            case "R":
                lbl_name.setText(context.getString(R.string.renewalAR) + " " + ApplicationDelegate.cart.get(i).period + " " + context.getString(R.string.months));
                break;

            case "C":
                lbl_name.setText(ApplicationDelegate.cart.get(i).to_product_name);
                break;

            // Installment rows show the installment label followed by the entry's installment
            // number.
            case "I":
                lbl_name.setText(context.getString(R.string.installment_number) + " " + ApplicationDelegate.cart.get(i).installment_number);
                break;


            // Offer rows are named by looking up from_prodnr. When no offer matches and the lookup
            // returns null, the row shows "?".
            case "Z":
                Holders.OfferName offerNameHolder = Operations.getOfferNameByID(ApplicationDelegate.cart.get(i).from_prodnr);
                if (offerNameHolder != null)
                    lbl_name.setText(offerNameHolder.name);
                else
                    lbl_name.setText("?");
                break;

        }




        //Cart Row Delete Button
        btn_delete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The listener keeps the index i it was bound with and reads the cart at that
                // index when clicked, not when bound.
                switch (ApplicationDelegate.cart.get(i).action)
                {
                    case "R":
                    case "U":
                    case "C":
                    case "I":
                        // Removing by index shifts every later entry down by one, so the rows must
                        // be rebound before a stale index is used again.
                        ApplicationDelegate.cart.remove(i);
                        break;
                }

                // Runs for every click whatever the action code, so a Z row click still notifies
                // the delegate.
                delegate.cartItemsDeleted();
            }
        });


        return row;
    }


}
