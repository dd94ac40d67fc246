/*
 * Lists the options of one chosen product action (renewal "R", upgrade "U" or "C", installment
 * "I") and lets the user toggle them into the shared cart in ApplicationDelegate.cart.
 * onCreateView builds and themes the screen. onResume re-derives each row's in-cart flag from the
 * cart, since other screens change the cart too, and recomputes prices that depend on it.
 * onItemClick rewrites the cart entries for the current action code and keeps the renewal, upgrade
 * and "Z" entries consistent with each other. The caller must set the public fields, above all
 * action, before the fragment resumes, because onResume reads action straight away.
 */
package com.ralbemex.Fragments;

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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ralbemex.Adapters.Adapter_actions_details_installment;
import com.ralbemex.Adapters.Adapter_actions_details_renewal;
import com.ralbemex.Adapters.Adapter_actions_details_upgrade;
import com.ralbemex.ApplicationDelegate;
import com.ralbemex.C;
import com.ralbemex.Holders;
import com.ralbemex.MyClippedView;
import com.ralbemex.Operations;
import com.ralbemex.R;
import com.ralbemex.Themes.ThemeItem;
import com.google.firebase.iid.FirebaseInstanceId;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import me.grantland.widget.AutofitHelper;

public class Fragment_product_actions_details extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    ThemeItem current_theme;
    TextView lbl_title;
    AVLoadingIndicatorView loading_indicator;
    LinearLayout loading_indicator_box, cart_bg;
    ListView lv_actions_details;
    MyClippedView border_bg;
    LinearLayout lbl_title_seperator, loading_seperator;
    TextView lbl_loading, lbl_cart_item_count, lbl_cart_item_amount, lbl_cart_press_here;
    ImageView img_cart;
    RelativeLayout btn_cart;
    /**
     * Its action_code picks which list and adapter this screen shows. Its renewalProducts,
     * upgradeProducts and installments lists hold the per-row flags that are changed in place.
     */
    public Holders.Action action;
    /**
     * Number of the product being acted on. It becomes from_prodnr on new cart entries and selects
     * the renewal product through Operations.getAllowedRenewalProductByID.
     */
    public int prodnr;
    public String prod_status, prodname;
    Holders.AllowedRenewalProduct allowedRenewalProduct;
    /**
     * Subtracted from Operations.tur_today_to_number() in the upgrade price calculation, so both
     * must count days on the same scale.
     */
    public int current_ced;
    /**
     * Card reference copied onto every cart entry this screen creates. It is null until onResume
     * fills it from Operations.getDefaultCard().
     */
    String sc;
    /**
     * Amounts for the "Z" cart entry: index 0 while an upgrade is selected, index 1 once it is
     * removed. Callers should supply element 0 whenever a "Z" entry may be in the cart.
     */
    public ArrayList<Integer> worldcupPrices = new ArrayList<Integer>();
    ArrayList<Boolean> isInCart = new ArrayList<Boolean>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_product_actions_details,container,false);
        // The theme is loaded before initilize and applytheme, and applytheme needs the views
        // initilize binds, so these three calls must stay in this order.
        current_theme = Operations.getTheme(getActivity());
        initilize(v);
        applytheme();
        // Records a visit to this screen together with the Firebase token and the default card.
        Operations.saveAnalytics(C.action_prod_actions_details, FirebaseInstanceId.getInstance().getToken(), Operations.getDefaultCard());
        return v;
    }
    /**
     * Colours titles, list, loading box and cart bar from current_theme. Drawable backgrounds are
     * tinted with colour filters instead of being replaced.
     */
    private void applytheme() {
        lbl_title.setTextColor(current_theme.firstFontColor);
        lbl_title.setBackgroundColor(current_theme.secondBgColor);
        lbl_title_seperator.setBackgroundColor(current_theme.firstBgColor);
        lv_actions_details.setBackgroundColor(current_theme.firstBgColor);
        border_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        loading_indicator_box.getBackground().setColorFilter(current_theme.secondBgColor_filter);
        loading_indicator.setIndicatorColor(current_theme.loadingIndicatorColor);
        lbl_loading.setTextColor(current_theme.firstFontColor);
        loading_seperator.setBackgroundColor(current_theme.loadingIndicatorColor);
        lbl_cart_item_count.getBackground().setColorFilter(current_theme.secondBgColor_filter);
        lbl_cart_item_count.setTextColor(current_theme.firstFontColor);
        lbl_cart_item_amount.setTextColor(current_theme.listitemsFontColor);
        lbl_cart_press_here.setTextColor(current_theme.listitemsFontColor);
        cart_bg.setBackgroundColor(current_theme.listrowSecondColor);
        lbl_cart_press_here.setBackgroundColor(current_theme.listrowFirstColor);
    }

    /**
     * Binds the views and registers this fragment as listener for list rows and the cart button.
     * Nothing else handles those clicks.
     */
    private void initilize(View v) {
        lbl_title = (TextView) v.findViewById(R.id.lbl_title);
        lv_actions_details = (ListView)v.findViewById(R.id.lv_actions);
        lv_actions_details.setOnItemClickListener(this);
        lbl_title_seperator = (LinearLayout)v.findViewById(R.id.lbl_title_seperator);
        border_bg = (MyClippedView)v.findViewById(R.id.border_bg);
        loading_indicator_box = (LinearLayout)v.findViewById(R.id.loading_indicator_box);
        loading_indicator = (AVLoadingIndicatorView)v.findViewById(R.id.loading_indicator);
        loading_seperator = (LinearLayout)v.findViewById(R.id.loading_seperator);
        lbl_loading = (TextView)v.findViewById(R.id.lbl_loading);
        img_cart = (ImageView)v.findViewById(R.id.img_cart);
        lbl_cart_item_count = (TextView)v.findViewById(R.id.lbl_cart_items_count);
        lbl_cart_item_amount = (TextView)v.findViewById(R.id.lbl_cart_items_amount);
        lbl_cart_press_here = (TextView)v.findViewById(R.id.lbl_cart_press_here);
        cart_bg = (LinearLayout)v.findViewById(R.id.cart_bg);
        btn_cart = (RelativeLayout)v.findViewById(R.id.btn_cart);
        btn_cart.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (action.action_code) {
            case "R":
                // Reads the renewal product for prodnr again on each tap, so flags set in onResume
                // and here refer to the same object.
                allowedRenewalProduct = action.renewalProducts.get(Operations.getAllowedRenewalProductByID(action, prodnr));
                allowedRenewalProduct.IsInCart.set(position, !allowedRenewalProduct.IsInCart.get(position));
                if(allowedRenewalProduct.IsInCart.get(position))
                {
                    // Only one period can be selected. For example, tapping row 2 while row 0 is
                    // on turns row 0 off and leaves only row 2 on.
                    for (int i = 0; i < allowedRenewalProduct.IsInCart.size(); i++) {
                        if(i!=position)
                            allowedRenewalProduct.IsInCart.set(i, false);
                    }
                    // Entries for this action code are cleared first, so the new renewal replaces
                    // the old one instead of sitting beside it.
                    Operations.clearActionFromCart(action.action_code);
                    Holders h = new Holders();
                    Holders.Cart cart_action = h.new Cart();
                    cart_action.action = action.action_code;
                    cart_action.period = allowedRenewalProduct.Periods.get(position);
                    cart_action.amount = allowedRenewalProduct.Prices.get(position);
                    cart_action.sc = sc;
                    // an upgrade in the cart replaces the product being renewed
                    int from_prodnr = prodnr;
                    // When several "U" entries exist, the last one in the cart decides
                    // from_prodnr.
                    for (int i = 0; i < ApplicationDelegate.cart.size(); i++) {
                        if(ApplicationDelegate.cart.get(i).action.equals("U"))
                            from_prodnr = ApplicationDelegate.cart.get(i).to_product_nr;
                    }
                    // No payment details are gathered on this screen, so the online-payment flag
                    // is 0 and the card fields are empty strings.
                    cart_action.isonlinepayment=0;
                    cart_action.ccnr = "";
                    cart_action.exp = "";
                    cart_action.ccv = "";
                    cart_action.from_prodnr = from_prodnr;
                    cart_action.from_status = prod_status;
                    ApplicationDelegate.cart.add(cart_action);
                }
                else {
                    // Deselecting removes the renewal from the cart and clears every period flag,
                    // not only the tapped one.
                    Operations.clearActionFromCart(action.action_code);
                    for (int i = 0; i < allowedRenewalProduct.IsInCart.size(); i++) {
                        allowedRenewalProduct.IsInCart.set(i, false);
                    }
                }
                Adapter_actions_details_renewal adapter = new Adapter_actions_details_renewal(getActivity(), allowedRenewalProduct);
                lv_actions_details.setAdapter(adapter);
                break;
            case "U":
            // Both codes share the upgrade list and the same single-selection handling.
            case "C":
                action.upgradeProducts.get(position).IsInCart = !action.upgradeProducts.get(position).IsInCart;
                if(action.upgradeProducts.get(position).IsInCart)
                {
                    for (int i = 0; i < action.upgradeProducts.size(); i++) {
                        if(i!=position)
                            action.upgradeProducts.get(i).IsInCart = false;
                    }
                    // Looks up the renewal entry before the upgrade entries are cleared, so it can
                    // be linked to the newly chosen product.
                    int index = Operations.getIndexofActionInCart("R");
                    if(index!=-1)
                    {
                        // cart have renewal so i will replace from_prodnr to upgraded product nr
                        ApplicationDelegate.cart.get(index).from_prodnr = action.upgradeProducts.get(position).prodnr;
                    }
                    Operations.clearActionFromCart(action.action_code);
                    Holders h = new Holders();
                    Holders.Cart cart_action = h.new Cart();
                    cart_action.action = action.action_code;
                    // upgrade_price may already have been recomputed in onResume from the period
                    // of a renewal in the cart.
                    cart_action.amount = action.upgradeProducts.get(position).upgrade_price;
                    cart_action.sc = sc;
                    // The upgrade always starts from the original prodnr, even when a renewal is
                    // also in the cart.
                    cart_action.from_prodnr = prodnr;
                    cart_action.from_status = prod_status;
                    cart_action.to_product_nr = action.upgradeProducts.get(position).prodnr;
                    cart_action.to_product_name = action.upgradeProducts.get(position).prodName;
                    cart_action.isonlinepayment=0;
                    cart_action.ccnr = "";
                    cart_action.exp = "";
                    cart_action.ccv = "";
                    ApplicationDelegate.cart.add(cart_action);

                    // A "Z" entry already in the cart takes the first price while an upgrade is
                    // selected.
                    int index2 = Operations.getIndexofActionInCart("Z");
                    if(index2 != -1)
                    {
                        ApplicationDelegate.cart.get(index2).amount = worldcupPrices.get(0);
                    }

                }
                else {
                    // After removal, the renewal entry points back at the original product, and
                    // the "Z" entry switches to its second price.
                    Operations.clearActionFromCart(action.action_code);
                    int index = Operations.getIndexofActionInCart("R");
                    if(index!=-1)
                    {
                        // no upgrade in the cart: the renewal is of the product itself again
                        ApplicationDelegate.cart.get(index).from_prodnr = prodnr;
                    }
                    int index2 = Operations.getIndexofActionInCart("Z");
                    if(index2 != -1)
                    {
                        // If worldcupPrices has fewer than two elements, the exception is
                        // swallowed and the "Z" amount stays as it was.
                        try{
                        ApplicationDelegate.cart.get(index2).amount = worldcupPrices.get(1);
                        }catch (Exception ex){}
                    }
                }
                Adapter_actions_details_upgrade adapter_upgrade = new Adapter_actions_details_upgrade(getActivity(), action);
                lv_actions_details.setAdapter(adapter_upgrade);
                break;
            case "I":
                // Flipping the tapped flag decides below whether the tapped installment is being
                // added or removed.
                action.installments.get(position).isInCart = !action.installments.get(position).isInCart;
                Adapter_actions_details_installment adapter_installment = new Adapter_actions_details_installment(getActivity(), action);
                lv_actions_details.setAdapter(adapter_installment);
                if(action.installments.get(position).isInCart)
                {
                    // Installments are paid in order, so selecting one adds it and every earlier
                    // one. For example, tapping position 2 adds cart entries for positions 0, 1
                    // and 2 in that order.
                    Operations.clearActionFromCart(action.action_code);
                    // i should add all include of installment nr = position
                    for (int i = 0; i <= position; i++) {
                        action.installments.get(i).isInCart = true;
                        Holders h = new Holders();
                        Holders.Cart cart_action = h.new Cart();
                        cart_action.action = action.action_code;
                        cart_action.sc = sc;
                        cart_action.installment_number = action.installments.get(i).installment;
                        cart_action.amount = action.installments.get(i).price;
                        cart_action.from_prodnr = prodnr;
                        cart_action.from_status = prod_status;
                        cart_action.isonlinepayment=0;
                        cart_action.ccnr = "";
                        cart_action.exp = "";
                        cart_action.ccv = "";
                        ApplicationDelegate.cart.add(cart_action);
                    }
                }
                else {
                    // i should exclude put all to false and all include of installment nr < position to true
                    Operations.clearActionFromCart(action.action_code);
                    // Deselecting keeps only the installments before the tapped one. For example,
                    // with positions 0 to 3 in the cart, tapping 2 leaves 0 and 1 selected and
                    // re-added, and 2 and 3 out.
                    for (int i = 0; i < action.installments.size(); i++) {
                        action.installments.get(i).isInCart = false;
                    }
                    for (int i = 0; i < position; i++) {
                        action.installments.get(i).isInCart = true;
                        Holders h = new Holders();
                        Holders.Cart cart_action = h.new Cart();
                        cart_action.action = action.action_code;
                        cart_action.sc = sc;
                        cart_action.installment_number = action.installments.get(i).installment;
                        cart_action.amount = action.installments.get(i).price;
                        cart_action.from_prodnr = prodnr;
                        cart_action.from_status = prod_status;
                        cart_action.isonlinepayment=0;
                        cart_action.ccnr = "";
                        cart_action.exp = "";
                        cart_action.ccv = "";
                        ApplicationDelegate.cart.add(cart_action);
                    }
                }
                // This adapter reflects the flags as the loops above left them.
                Adapter_actions_details_installment adapter_ins = new Adapter_actions_details_installment(getActivity(), action);
                lv_actions_details.setAdapter(adapter_ins);
                break;
            default:
                break;
        }
        //set cart items
        lbl_cart_item_count.setText(String.valueOf(ApplicationDelegate.cart.size()));
        // The total is recomputed over the whole cart, so entries from other actions are included.
        lbl_cart_item_amount.setText(String.valueOf(Operations.getTotalCartAmount()));
    }
    @Override
    public void onResume() {
        super.onResume();
        lbl_title.setText(action.action_name_ar);
        // Autofit shrinks the title text to fit the label width.
        AutofitHelper.create(lbl_title);
        // sc is refreshed here before any tap can use it in onItemClick.
        sc = Operations.getDefaultCard();
        switch (action.action_code) {
            case "R":
                Holders.AllowedRenewalProduct product = action.renewalProducts.get(Operations.getAllowedRenewalProductByID(action, prodnr));
                // With an upgrade in the cart but no renewal yet, this product's renewal prices
                // are overwritten in place with those of the upgraded product. For example, if the
                // upgrade targets product 7, whose Prices are [100, 180], this list becomes [100,
                // 180]. The upgraded product needs at least as many prices as this one.
                if(Operations.getIndexofActionInCart("U")!=-1 && Operations.getIndexofActionInCart("R")==-1)
                {
                    int index = Operations.getIndexofActionInCart("U");
                    int upgraded_prodnr = ApplicationDelegate.cart.get(index).to_product_nr;
                    for (int i = 0; i < action.renewalProducts.size(); i++) {
                        if(action.renewalProducts.get(i).prodnr==upgraded_prodnr) // i have upgrade
                        {
                            for (int j = 0; j < product.Prices.size(); j++) {
                                product.Prices.set(j, action.renewalProducts.get(i).Prices.get(j));
                            }
                        }
                    }
                }
                // Flags are reset first, so only periods still present in the cart end up marked.
                for (int i = 0; i < product.Periods.size(); i++) {
                    product.IsInCart.set(i, false);
                }
                try{
                if(ApplicationDelegate.cart.size()!=0)
                {
                    for (int i = 0; i < ApplicationDelegate.cart.size(); i++) {
                        // The "Z" index is looked up again on each pass. Any other cart entry
                        // whose period equals a listed period marks that row.
                        if(Operations.getIndexofActionInCart("Z")!=i) {
                            // to avoid the world cup adding items in renewal cart
                            int period = ApplicationDelegate.cart.get(i).period;
                            for (int j = 0; j < product.Periods.size(); j++) {
                                if (period == product.Periods.get(j))
                                    product.IsInCart.set(j, true);
                            }
                        }
                    }
                }}catch (Exception ex){}
                Adapter_actions_details_renewal adapter = new Adapter_actions_details_renewal(getActivity(), product);
                lv_actions_details.setAdapter(adapter);
                break;

            case "U":
            case "C":
                // A renewal alone in the cart extends the time an upgrade must cover, so every
                // upgrade price is recomputed from the renewal period.
                if(Operations.getIndexofActionInCart("R")!=-1 && Operations.getIndexofActionInCart("U")==-1)
                {
                // renewal have this case
                int remaining_period = ApplicationDelegate.cart.get(Operations.getIndexofActionInCart("R")).period;
                // Days left until current_ced, plus whole years of renewal rounded up. For
                // example, 30 days left with an 18-month renewal gives 30 + ceil(1.5)*365 = 760
                // days. A daily_rate of 0.5 then gives a price of ceil(380.0) = 380.
                int remaining_days = (current_ced-(int)Operations.tur_today_to_number()) + (int)Math.ceil((remaining_period/12.0))*365;
                for (int j = 0; j < action.upgradeProducts.size(); j++) {
                    double daily_rate = action.upgradeProducts.get(j).daily_rate;
                    int price = (int)Math.ceil(remaining_days*daily_rate);
                    action.upgradeProducts.get(j).upgrade_price = price;
                }
                }
                // Flags are cleared, then a row is marked when its prodnr equals any cart entry's
                // to_product_nr.
                for (int i = 0; i < action.upgradeProducts.size(); i++) {
                    action.upgradeProducts.get(i).IsInCart = false;
                }
                try{
                if(ApplicationDelegate.cart.size()!=0)
                {
                    for (int i = 0; i < ApplicationDelegate.cart.size(); i++) {
                        int upgrade_prodnr = ApplicationDelegate.cart.get(i).to_product_nr;
                        for (int j = 0; j < action.upgradeProducts.size(); j++) {
                            if(upgrade_prodnr==action.upgradeProducts.get(j).prodnr)
                                action.upgradeProducts.get(j).IsInCart = true;
                        }
                    }
                }}catch (Exception ex){}
                Adapter_actions_details_upgrade adapter_upgrade = new Adapter_actions_details_upgrade(getActivity(), action);
                lv_actions_details.setAdapter(adapter_upgrade);
                break;
            case "I":
                // Installment rows are matched to cart entries by comparing installment strings
                // with equals.
                for (int i = 0; i < action.installments.size(); i++) {
                    action.installments.get(i).isInCart = false;
                }

                // Any exception inside is swallowed and ends the marking at that entry.
                try{
                if(ApplicationDelegate.cart.size()!=0)
                {
                    for (int i = 0; i < ApplicationDelegate.cart.size(); i++) {
                        String ins = ApplicationDelegate.cart.get(i).installment_number;
                        for (int j = 0; j < action.installments.size(); j++) {
                            if(ins.equals(action.installments.get(j).installment))
                                action.installments.get(j).isInCart = true;
                        }
                    }
                }}catch (Exception ex){}
                Adapter_actions_details_installment adapter_ins = new Adapter_actions_details_installment(getActivity(), action);
                lv_actions_details.setAdapter(adapter_ins);
                break;
            default:
                break;
        }
        //set cart items
        lbl_cart_item_count.setText(String.valueOf(ApplicationDelegate.cart.size()));
        lbl_cart_item_amount.setText(String.valueOf(Operations.getTotalCartAmount()));
    }

    @Override
    public void onClick(View view) {
        // Only btn_cart is handled.
        switch (view.getId()) {
            case R.id.btn_cart:
                // The cart is serialised before the summary fragment replaces this one.
                // addToBackStack with C.tag_cart lets Back return here, where onResume rebuilds
                // the flags.
                Operations.createJSONcart();
                Fragment_cart_summary newFragment = new Fragment_cart_summary();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container_mainborder, newFragment).addToBackStack(C.tag_cart).commit();
                break;
        }
    }
}
