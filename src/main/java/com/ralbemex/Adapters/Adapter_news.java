/*
 * Shows RSS items as rows with a title above a description. Titles use a fixed themed style, and
 * the description backgrounds alternate from row to row. The item list passed to the constructor
 * is kept and indexed on every call, and the theme is read once.
 */
package com.ralbemex.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbemex.Operations;
import com.ralbemex.R;
import com.ralbemex.RSS.RssItem;
import com.ralbemex.Themes.ThemeItem;

import java.util.ArrayList;

public class Adapter_news extends BaseAdapter
{

    Activity context;
    ArrayList<RssItem> items;
    LayoutInflater inflater;
    /**
     * The default theme created here is replaced in the constructor by the activity's theme.
     */
    ThemeItem current_theme = new ThemeItem();

    public Adapter_news(Activity context, ArrayList<RssItem> items)
    {
        this.context = context;
        this.items = items;
        current_theme = Operations.getTheme(context);
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount()
    {
        return this.items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return this.items.get(position);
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
            row = inflater.inflate(R.layout.row_news, viewGroup, false);
        }

        TextView lbl_news_title = (TextView) row.findViewById(R.id.lbl_news_title);
        TextView lbl_news_body = (TextView) row.findViewById(R.id.lbl_news_body);

        lbl_news_title.setTextColor(current_theme.copyrightFontColor);
        lbl_news_title.setBackgroundColor(current_theme.secondBgColor);
        lbl_news_body.setTextColor(current_theme.listitemsFontColor);

        // Only the description background alternates: even rows use the second row color and odd
        // rows the first.
        if (i % 2 == 0)
        {
            lbl_news_body.setBackgroundColor(current_theme.listrowSecondColor);
        }
        else
        {
            lbl_news_body.setBackgroundColor(current_theme.listrowFirstColor);
        }


        // The title and description of the item at this position are copied into the two labels on
        // every bind, so recycled rows never show stale text.
        lbl_news_title.setText(this.items.get(i).title);
        lbl_news_body.setText(this.items.get(i).description);

        return row;
    }

}
