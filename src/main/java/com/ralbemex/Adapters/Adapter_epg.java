/*
 * Shows a list of Holders.EPG entries in row_epg rows, each with event name, event type, channel,
 * time and a bell icon for the entry's alarm flag. Colors and background filters come from the
 * theme read in the constructor. Tapping the bell flips the alarm flag on the item in the shared
 * list and swaps the icon to match; nothing else is called.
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

import com.ralbemex.ApplicationDelegate;
import com.ralbemex.Holders;
import com.ralbemex.Operations;
import com.ralbemex.R;
import com.ralbemex.Themes.ThemeItem;

import java.util.ArrayList;

import me.grantland.widget.AutofitHelper;

public class Adapter_epg extends BaseAdapter
{
    LayoutInflater inflater;
    /**
     * Holds the caller's list itself, so alarm changes made by a tap are visible to any other
     * holder of that list.
     */
    ArrayList<Holders.EPG> inputs = new ArrayList<>();
    Context context;
    ThemeItem current_theme;

    public Adapter_epg(Activity context, ArrayList<Holders.EPG> inputs)
    {
        this.inputs = inputs;
        // The inflater comes from ApplicationDelegate.context, not from the activity passed in;
        // the activity supplies only the theme and the context field.
        inflater = (LayoutInflater) ApplicationDelegate.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        current_theme = Operations.getTheme(context);
    }

    @Override
    public int getCount()
    {
        return inputs.size();
    }

    @Override
    public Object getItem(int position)
    {
        return inputs.get(position);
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
            row = inflater.inflate(R.layout.row_epg, viewGroup, false);
        }

        LinearLayout main_bg = (LinearLayout) row.findViewById(R.id.main_bg);
        LinearLayout bottom = (LinearLayout) row.findViewById(R.id.bottom);
        TextView lbl_eventname = (TextView) row.findViewById(R.id.lbl_eventname);
        TextView lbl_eventtype = (TextView) row.findViewById(R.id.lbl_eventtype);
        TextView lbl_channel = (TextView) row.findViewById(R.id.lbl_channel);
        TextView lbl_time = (TextView) row.findViewById(R.id.lbl_time);
        final ImageView img_alarm = (ImageView) row.findViewById(R.id.img_alarm);

        AutofitHelper.create(lbl_channel);

        // These filters tint drawables already set as backgrounds in the layout, so bottom and
        // lbl_eventtype must have one, or getBackground returns null.
        bottom.getBackground().setColorFilter(current_theme.listrowSecondColor_filter);
        lbl_eventname.setBackgroundColor(current_theme.secondBgColor);
        lbl_eventtype.getBackground().setColorFilter(current_theme.secondBgColor_filter);

        lbl_eventname.setText(inputs.get(i).event_name);
        lbl_eventname.setTextColor(current_theme.firstFontColor);

        lbl_eventtype.setText(inputs.get(i).event_type);
        lbl_eventtype.setTextColor(current_theme.firstFontColor);

        lbl_channel.setText(inputs.get(i).channel);
        lbl_channel.setTextColor(current_theme.listitemsFontColor);

        lbl_time.setText(inputs.get(i).time);
        lbl_time.setTextColor(current_theme.listitemsFontColor);

        AutofitHelper.create(lbl_eventname);
        AutofitHelper.create(lbl_eventtype);

        // The icon is set from the item's flag on every bind, so a recycled row never shows the
        // bell of its previous position.
        img_alarm.setImageDrawable(ApplicationDelegate.context.getResources().getDrawable(inputs.get(i).alarm ? R.drawable.bell_full : R.drawable.bell_empty));
        // A new listener is attached on each bind and captures this call's position i, replacing
        // any listener a recycled row had for an earlier position.
        img_alarm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The icon is chosen from the flag before the flag is flipped below; an item with
                // alarm true switches to bell_empty and then becomes false.
                if (inputs.get(i).alarm)
                    img_alarm.setImageDrawable(ApplicationDelegate.context.getResources().getDrawable(R.drawable.bell_empty));
                else
                    img_alarm.setImageDrawable(ApplicationDelegate.context.getResources().getDrawable(R.drawable.bell_full));

                inputs.get(i).alarm = !inputs.get(i).alarm;
            }
        });

        return row;
    }
}
