/*
 * Shows a list of Holders.Smartcard entries as row_smartcard rows, each with its card text, a star
 * and a delete button. The constructor keeps the caller's list and reads the theme once. getView
 * binds one position and attaches click listeners that report that card's id and isdefault value
 * to the IfavoriteSC delegate. The delegate is a public field that the caller assigns. The adapter
 * itself never changes the list or the default flag.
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

/**
 * Adapter for smartcard List
 */
public class Adapter_smartcard extends BaseAdapter{
    ArrayList<Holders.Smartcard> cards = new ArrayList<>();
    LayoutInflater inflater;
    Activity context;
    /**
     * Must be assigned before any star or delete tap, because the listeners call it directly.
     */
    public IfavoriteSC delegate;
    ThemeItem current_theme;

    public Adapter_smartcard(Activity c , ArrayList<Holders.Smartcard> list){
        cards = list;
        context = c;
        inflater = (LayoutInflater) ApplicationDelegate.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        current_theme = Operations.getTheme(context);
    }

    @Override
    public int getCount() {return cards.size();}

    @Override
    public Object getItem(int i) {return cards.get(i);}

    @Override
    public long getItemId(int i) {return i;}

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view == null){view = inflater.inflate(R.layout.row_smartcard, viewGroup,false );}
        ImageView img_star = (ImageView)view.findViewById(R.id.img_star);
        TextView lbl_sc = (TextView)view.findViewById(R.id.lbl_sc);
        ImageView img_delete = (ImageView)view.findViewById(R.id.img_delete);
        LinearLayout btn_delete = (LinearLayout)view.findViewById(R.id.btn_delete);
        LinearLayout btn_star = (LinearLayout)view.findViewById(R.id.btn_star);
        LinearLayout row_seperator = (LinearLayout)view.findViewById(R.id.row_seperator);

        AutofitHelper.create(lbl_sc);

        // An isdefault value of 1 shows the full star; any other value, including 0, shows the
        // empty one.
        if(cards.get(i).isdefault == 1){
            img_star.setImageDrawable(ApplicationDelegate.context.getResources().getDrawable(R.drawable.star_full));
        }else{
            img_star.setImageDrawable(ApplicationDelegate.context.getResources().getDrawable(R.drawable.star_empty));
        }
        lbl_sc.setText(cards.get(i).sc);

        btn_delete.setBackgroundColor(current_theme.secondBgColor);
        btn_star.setBackgroundColor(current_theme.secondBgColor);
        row_seperator.setBackgroundColor(current_theme.buttonBorderColor);
        lbl_sc.setTextColor(current_theme.copyrightFontColor);
        // The star is tinted with the theme's star filter whichever drawable was chosen above.
        img_star.setColorFilter(current_theme.starColor_filter);

        // Listeners are replaced on every bind and read the entry from the list only when the tap
        // happens. A recycled row therefore reports the card now at position i, with its isdefault
        // value as it is at tap time.
        btn_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delegate.starClicked(cards.get(i).id, cards.get(i).isdefault);
            }
        });
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delegate.deleteClicked(cards.get(i).id, cards.get(i).isdefault);
            }
        });
        return view;
    }

    /**
     * Row tap callbacks, implemented by whoever owns the list; both receive the card's id and
     * isdefault value, and acting on them is left entirely to the receiver.
     */
    public interface IfavoriteSC {
        void starClicked(int id, int is_default);
        void deleteClicked(int id, int is_default);
    }
}
