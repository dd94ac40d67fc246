/*
 * Feeds a list view with one row per movie in bo.data.assets, plus one extra closing row that
 * shows bo.messageAra. The count is the asset count plus one, and the two view types keep recycled
 * rows apart, so a movie layout is never reused for the closing row or the other way round. Each
 * movie row is tinted from the theme read in the constructor. The playing movie shows a running
 * animation and the others a white static icon.
 */
package com.ralbemex.BoxOffice;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbemex.Operations;
import com.ralbemex.R;
import com.ralbemex.Themes.ThemeItem;

public class Adapter_BoxOffice extends BaseAdapter {
    final Activity context;
    LayoutInflater inflater;
    BoxOffice bo;
    ThemeItem themeItem;

    public Adapter_BoxOffice(BoxOffice bo, Activity context) {
        this.bo = bo;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The theme is read once here, so rows built later keep these colours even if the theme
        // changes while the adapter lives.
        themeItem = Operations.getTheme(context);
    }

    @Override
    public int getCount() {
        // For example, three movies give four rows: positions 0 to 2 for movies and 3 for the
        // closing message.
        return bo.data.assets.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Indexes straight into the asset list, so it only suits movie positions below the asset
        // count.
        return bo.data.assets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // a movie, or the closing message of the last row
        return position < bo.data.assets.size() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < bo.data.assets.size()) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_boxoffice, parent, false);
            }
            LinearLayout rowbg = convertView.findViewById(R.id.row_bg);
            LinearLayout img_bg = convertView.findViewById(R.id.img_bg);
            LottieAnimationView imgplay = convertView.findViewById(R.id.img_play);
            TextView txtmoviename = convertView.findViewById(R.id.txt_moviename);
            CardView card = convertView.findViewById(R.id.card);
            rowbg.getBackground().setColorFilter(themeItem.firstBgColor_filter);
            txtmoviename.setTextColor(themeItem.secondFontColor);
            img_bg.getBackground().setColorFilter(themeItem.secondBgColor_filter);
            // Both branches set the icon, so a recycled row that showed the animation is reset for
            // a movie that isn't playing.
            if(bo.data.assets.get(position).isplaying) {
                imgplay.setAnimation("play.json");
            } else {
                imgplay.setImageResource(R.drawable.play);
                imgplay.setColorFilter(0xFFFFFFFF);
            }
            card.setCardBackgroundColor(themeItem.secondBgColor);
            txtmoviename.setText(bo.data.assets.get(position).name);
        } else {
            // Last row shows the closing message
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_txtonlyrow, parent, false);
            }
            TextView lblMovieEnd = convertView.findViewById(R.id.lbl_movie_end);
            lblMovieEnd.setTextColor(themeItem.secondFontColor);
            lblMovieEnd.setText(bo.messageAra);
        }
        return convertView;
    }
}
