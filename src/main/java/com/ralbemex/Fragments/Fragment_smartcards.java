/*
 * Shows the registered smartcards in a themed list, with an add button that is hidden once the
 * registered count reaches ApplicationDelegate.maxcountCards. onCreateView binds the views,
 * applies the theme, loads the cards and sets the add button's visibility, in that order. The
 * adapter reports star and delete taps back through the IfavoriteSC callbacks. Starring makes that
 * card the only default and empties the cart. Deleting goes through a confirmation activity, and a
 * confirmed delete refreshes this list, the add button and MainActivity's registration state.
 */
package com.ralbemex.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralbemex.Activity_Confirm;
import com.ralbemex.Adapters.Adapter_smartcard;
import com.ralbemex.ApplicationDelegate;
import com.ralbemex.C;
import com.ralbemex.Holders;
import com.ralbemex.MainActivity;
import com.ralbemex.Operations;
import com.ralbemex.R;
import com.ralbemex.Themes.ThemeItem;
import com.google.firebase.iid.FirebaseInstanceId;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class Fragment_smartcards extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener, Adapter_smartcard.IfavoriteSC {
    /**
     * Replaced with a fresh list from Operations on every loadSmartcards call; the initial empty
     * list is only a placeholder.
     */
    ArrayList<Holders.Smartcard> cards = new ArrayList<>();
    ListView lv_smartcards;
    Adapter_smartcard adapter;
    TextView lbl_title;
    LinearLayout lbl_title_seperator;
    LinearLayout loading_indicator_box;
    AVLoadingIndicatorView loading_indicator;
    LinearLayout loading_seperator;
    TextView lbl_loading;
    ThemeItem current_theme;
    TextView lbl_no_smartcards;
    RelativeLayout btn_add;
    LinearLayout outer_add_circle;
    LinearLayout inner_add_circle;
    ImageView img_add;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.fragment_smartcards,container,false);
        Operations.saveAnalytics(C.open_smartcards,FirebaseInstanceId.getInstance().getToken(),"");
        initialize(rootView);
        // Must run after initialize, because it dereferences the view fields that initialize looks
        // up.
        applyTheme();
        // A second analytics event with a different key; both events send the Firebase instance
        // token.
        Operations.saveAnalytics(C.open_bein_pck_list,FirebaseInstanceId.getInstance().getToken(),"");
        loadSmartcards();
        checkRegistered();
        return rootView;
    }

    private void checkRegistered()
    {

        // Uses equality, so the button hides only when the count exactly matches the maximum: with
        // a maximum of 3, three cards give GONE and two give VISIBLE.
        if(Operations.getCountofRegisteredCards()==ApplicationDelegate.maxcountCards)
        {
            //full
            btn_add.setVisibility(View.GONE);
        }
        else
        {
            btn_add.setVisibility(View.VISIBLE);
        }
    }

    private void loadSmartcards()
    {

        cards=Operations.getRegisteredCards();
        // With no cards, the adapter is detached so rows from an earlier load disappear, and the
        // empty-state label is shown instead.
        if(cards.size()==0)
        {
            lv_smartcards.setAdapter(null);
            lbl_no_smartcards.setVisibility(View.VISIBLE);
            return;
        }
        // INVISIBLE rather than GONE keeps the label's space in the layout.
        lbl_no_smartcards.setVisibility(View.INVISIBLE);
        adapter=new Adapter_smartcard(getActivity(),cards);
        // Routes the adapter's star and delete taps to starClicked and deleteClicked here.
        adapter.delegate = this;
        lv_smartcards.setAdapter(adapter);
    }
    private void initialize(View rootView)
    {
        current_theme=Operations.getTheme(getActivity());
        lv_smartcards = (ListView) rootView.findViewById(R.id.lv_smartcards);
        lbl_title = (TextView) rootView.findViewById(R.id.lbl_title);
        lv_smartcards.setOnItemClickListener(this);
        lbl_title_seperator = (LinearLayout) rootView.findViewById(R.id.lbl_title_seperator);
        loading_indicator_box = (LinearLayout) rootView.findViewById(R.id.loading_indicator_box);
        loading_indicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.loading_indicator);
        loading_seperator = (LinearLayout) rootView.findViewById(R.id.loading_seperator);
        lbl_loading = (TextView) rootView.findViewById(R.id.lbl_loading);
        lbl_no_smartcards = (TextView) rootView.findViewById(R.id.lbl_no_smartcards);
        btn_add = (RelativeLayout) rootView.findViewById(R.id.btn_add);
        outer_add_circle = (LinearLayout) rootView.findViewById(R.id.outer_add_circle);
        inner_add_circle = (LinearLayout) rootView.findViewById(R.id.inner_add_circle);
        img_add = (ImageView) rootView.findViewById(R.id.img_add);
        btn_add.setOnClickListener(this);
    }

    private void applyTheme()
    {
        lbl_title.setTextColor(current_theme.firstFontColor);
        lbl_title.setBackgroundColor(current_theme.secondBgColor);
        lbl_title_seperator.setBackgroundColor(current_theme.firstBgColor);
        lv_smartcards.setBackgroundColor(current_theme.firstBgColor);
        // Color filters tint the existing background drawables of the loading box and add-button
        // circles instead of replacing them.
        loading_indicator_box.getBackground().setColorFilter(current_theme.loadingIndicatorBox_filter);
        loading_indicator.setIndicatorColor(current_theme.loadingIndicatorColor);
        lbl_loading.setTextColor(current_theme.firstFontColor);
        loading_seperator.setBackgroundColor(current_theme.loadingIndicatorColor);
        lbl_no_smartcards.setBackgroundColor(current_theme.secondBgColor);
        lbl_no_smartcards.setTextColor(current_theme.firstFontColor);
        outer_add_circle.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        inner_add_circle.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        img_add.setColorFilter(current_theme.buttonImgColor_filter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
        case R.id.btn_add:
            Fragment_welcome fragment = new Fragment_welcome();
            // Casting the host to MainActivity means this fragment must be hosted by MainActivity.
            fragment.delegate = (MainActivity) getActivity();
            // The back stack entry under C.tag_welcome lets the back button return to this list.
            getFragmentManager().beginTransaction().replace(R.id.fragment_container_mainborder,fragment).addToBackStack(C.tag_welcome).commit();
            break;
        }
    }

    @Override
    public void starClicked(int id,int isDefault) {
        // Acts only when the tapped card is not already the default. Clearing every default flag
        // before setting the new one leaves exactly one default card.
        if(isDefault==0) {
            Operations.updateAllSmartCardsisDefaultFalse();
            Operations.setDefaultCard(id);
            loadSmartcards();
            // The shared cart is emptied whenever the default card changes.
            ApplicationDelegate.cart.clear();
        }
    }

    @Override
    public void deleteClicked(int id,int isDefault) {
        Intent i=new Intent(ApplicationDelegate.context,Activity_Confirm.class);
        i.putExtra("title",getActivity().getResources().getString(R.string.warning));
        i.putExtra("body",getActivity().getResources().getString(R.string.rusure));
        // onActivityResult reads the same "id" and "isdefault" keys from the returned Intent, so
        // the confirmation screen has to pass them back.
        i.putExtra("id",id);
        i.putExtra("isdefault",isDefault);
        // onActivityResult checks only resultCode, not this request code.
        startActivityForResult(i,1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==Activity.RESULT_OK)
        {
            // If either extra is missing, -1 is passed to deleteSmartCard.
            Operations.deleteSmartCard(data.getIntExtra("id",-1),data.getIntExtra("isdefault",-1));
            loadSmartcards();
            ((MainActivity)getActivity()).checkRegistered();
            // Runs after the delete, so a count that drops below the maximum makes the add button
            // visible again.
            checkRegistered();
        }
    }


}
