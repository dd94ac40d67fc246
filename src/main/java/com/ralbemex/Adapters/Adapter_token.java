/*
 * Shows payment tokens as row_token rows, each with a token label, date, amount and a coloured
 * ticket icon. getView uses the entry's isOnlinePayment code to choose what the label shows, which
 * icon appears and whether the label is struck through. Codes 1 to 3 are judged by the response
 * text, and codes 0 and 4 by the fawry_processed and expired flags. Codes 5 to 7 are always shown
 * as green. The constructor keeps the caller's list and reads the theme once, for the text colour
 * and the alternating row colours.
 */
package com.ralbemex.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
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

import me.grantland.widget.AutofitHelper;

/**
 * Adapter for the payments tokens screen - it just displays data
 */

public class Adapter_token extends BaseAdapter {

    ArrayList<Holders.Token> tokens = new ArrayList<>();
    LayoutInflater inflater;
    /**
     * This default ThemeItem is replaced in the constructor by the result of Operations.getTheme.
     */
    ThemeItem current_theme = new ThemeItem();
    Activity context;
    public Adapter_token(Activity c , ArrayList<Holders.Token> t){
        tokens    = t;
        context = c;
        inflater = (LayoutInflater)(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        current_theme = Operations.getTheme(context);
    }

    @Override
    public int getCount() {return tokens.size();}

    @Override
    public Object getItem(int i) {return tokens.get(i);}

    @Override
    public long getItemId(int i) {return i;}

    @Override
    public View getView(int i, View row, ViewGroup viewGroup) {

        // Rows are recycled, so each branch below explicitly clears or sets the strike-through
        // flag. Without clearing it, a reused row could keep the line drawn for an earlier entry.
        if(row == null){row = inflater.inflate(R.layout.row_token,viewGroup,false);}
        
        LinearLayout row_bg = (LinearLayout)row.findViewById(R.id.row_bg);
        TextView lbl_token = (TextView) row.findViewById(R.id.lbl_token);
        TextView lbl_date_title = (TextView) row.findViewById(R.id.lbl_date_title);
        TextView lbl_date_value = (TextView) row.findViewById(R.id.lbl_date_value);
        TextView lbl_amount_title = (TextView) row.findViewById(R.id.lbl_amount_title);
        TextView lbl_amount_value = (TextView) row.findViewById(R.id.lbl_amount_value);
        ImageView img_status = (ImageView)row.findViewById(R.id.img_status);

        AutofitHelper.create(lbl_date_title);
        AutofitHelper.create(lbl_date_value);
        AutofitHelper.create(lbl_amount_title);
        AutofitHelper.create(lbl_amount_value);

        lbl_token.setTextColor(current_theme.listitemsFontColor);
        lbl_date_title.setTextColor(current_theme.listitemsFontColor);
        lbl_date_value.setTextColor(current_theme.listitemsFontColor);
        lbl_amount_title.setTextColor(current_theme.listitemsFontColor);
        lbl_amount_value.setTextColor(current_theme.listitemsFontColor);
        if(i % 2 == 0){
            row_bg.setBackgroundColor(current_theme.listrowSecondColor);
        }else{
            row_bg.setBackgroundColor(current_theme.listrowFirstColor);
        }

        lbl_date_value.setText(tokens.get(i).date);
        lbl_amount_value.setText(String.valueOf(tokens.get(i).amount));

        // For codes 1, 2 and 3 the label shows ccnr rather than the response.
        if(tokens.get(i).isOnlinePayment == 1 || tokens.get(i).isOnlinePayment == 3 || tokens.get(i).isOnlinePayment == 2){
            lbl_token.setText(tokens.get(i).ccnr);


            // A response of "0" gives an orange ticket and "Approved" (exact case) a green one.
            // Any other text gives a red ticket with the label struck through.
            if(tokens.get(i).response.equals("0")){
                img_status.setImageDrawable(context.getResources().getDrawable(R.drawable.orange_ticket));
                // Clearing uses AND with the inverted flag, so the label's other paint flags stay
                // as they were.
                lbl_token.setPaintFlags(lbl_token.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }else if(tokens.get(i).response.equals("Approved")){
                img_status.setImageDrawable(context.getResources().getDrawable(R.drawable.green_ticket));
                lbl_token.setPaintFlags(lbl_token.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            } else if(!tokens.get(i).response.equals("Approved")){
                img_status.setImageDrawable(context.getResources().getDrawable(R.drawable.red_ticket));
                lbl_token.setPaintFlags(lbl_token.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

        }else if(tokens.get(i).isOnlinePayment == 0 || tokens.get(i).isOnlinePayment == 4){
            // For codes 0 and 4 the label shows the response text itself. fawry_processed equal to
            // 1 is checked first, so an entry stays green even when expired is also 1.
            lbl_token.setText(tokens.get(i).response);
            if(tokens.get(i).fawry_processed == 1){
                img_status.setImageDrawable(context.getResources().getDrawable(R.drawable.green_ticket));
                lbl_token.setPaintFlags(lbl_token.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            } else if(tokens.get(i).expired == 1){
                img_status.setImageDrawable(context.getResources().getDrawable(R.drawable.red_ticket));
                lbl_token.setPaintFlags(lbl_token.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // An entry that is neither processed nor expired gets an orange ticket with no
                // strike-through.
                img_status.setImageDrawable(context.getResources().getDrawable(R.drawable.orange_ticket));
                lbl_token.setPaintFlags(lbl_token.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }else if(tokens.get(i).isOnlinePayment == 5 || tokens.get(i).isOnlinePayment == 6 || tokens.get(i).isOnlinePayment == 7){
            lbl_token.setText(tokens.get(i).response);
            img_status.setImageDrawable(context.getResources().getDrawable(R.drawable.green_ticket));
            lbl_token.setPaintFlags(lbl_token.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        return row;
    }
}
