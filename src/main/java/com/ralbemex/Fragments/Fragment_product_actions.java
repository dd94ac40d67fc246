/*
 * Lists the actions a user may take on one product and lets them either put a "Z" action straight
 * into the shared cart or open a details screen for any other action. onCreateView binds and
 * themes the views, then each onResume sends the default card and product number to
 * Async_get_actions, which calls back actionsReady with either the actions or an error text.
 * actionsReady flags actions whose Arabic name already appears in ApplicationDelegate.cart and
 * rebuilds the list adapter from the same list that onItemClick indexes. The public fields prodnr,
 * prodname, ced and prod_status are read at resume time and when opening details, so they need
 * values before the fragment resumes.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralbemex.Adapters.Adapter_actions;
import com.ralbemex.ApplicationDelegate;
import com.ralbemex.Async.Async_get_actions;
import com.ralbemex.C;
import com.ralbemex.Holders;
import com.ralbemex.Interfaces.Interfaces;
import com.ralbemex.MyClippedView;
import com.ralbemex.Operations;
import com.ralbemex.R;
import com.ralbemex.Themes.ThemeItem;
import com.google.firebase.iid.FirebaseInstanceId;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import me.grantland.widget.AutofitHelper;

import org.ksoap2.serialization.PropertyInfo;

public class Fragment_product_actions extends Fragment implements Interfaces.IgetActions, AdapterView.OnItemClickListener, View.OnClickListener {
    ListView lv_actions;
    TextView lbl_title, lbl_loading, lbl_cart_item_count, lbl_error, lbl_cart_item_amount, lbl_cart_press_here;
    LinearLayout lbl_title_seperator, loading_indicator_box, loading_seperator, cart_bg;
    RelativeLayout  btn_cart;
    ThemeItem current_theme;
    ImageView img_cart;
    String sc;
    AVLoadingIndicatorView loading_indicator;
    MyClippedView border_bg;
    /**
     * Sent as the ProdID request parameter and handed on to the details fragment.
     */
    public int prodnr;
    public String prodname;
    public int ced;
    public String prod_status;
    String error;
    /**
     * Replaced wholesale by each actionsReady result; row positions in onItemClick map onto this
     * list because every adapter is built from it.
     */
    ArrayList<Holders.Action> actions = new ArrayList<Holders.Action>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            View view = inflater.inflate(R.layout.fragment_product_actions, container, false);
            current_theme = Operations.getTheme(getActivity());
            initilize(view);
            applytheme();
            // Logs one analytics event per view creation, tagged with the Firebase token and the
            // default card.
            Operations.saveAnalytics(C.action_prod_actions, FirebaseInstanceId.getInstance().getToken(), Operations.getDefaultCard());
        return  view;
    }

    private void applytheme() {
        lbl_title.setTextColor(current_theme.firstFontColor);
        lbl_title.setBackgroundColor(current_theme.secondBgColor);
        lbl_title_seperator.setBackgroundColor(current_theme.firstBgColor);
        lv_actions.setBackgroundColor(current_theme.firstBgColor);
        // The drawable backgrounds are tinted with color filters rather than replaced, so their
        // shapes are kept.
        border_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);

        loading_indicator_box.getBackground().setColorFilter(current_theme.secondBgColor_filter);
        loading_indicator.setIndicatorColor(current_theme.loadingIndicatorColor);
        lbl_loading.setTextColor(current_theme.firstFontColor);
        loading_seperator.setBackgroundColor(current_theme.loadingIndicatorColor);
        lbl_cart_item_count.getBackground().setColorFilter(current_theme.secondBgColor_filter);
        lbl_cart_item_count.setTextColor(current_theme.firstFontColor);
        cart_bg.setBackgroundColor(current_theme.listrowSecondColor);

        lbl_cart_press_here.setBackgroundColor(current_theme.listrowFirstColor);
        lbl_cart_item_amount.setTextColor(current_theme.listitemsFontColor);
        lbl_cart_press_here.setTextColor(current_theme.listitemsFontColor);

        lbl_error.setBackgroundColor(current_theme.secondBgColor);
        lbl_error.setTextColor(current_theme.firstFontColor);
    }

    private void initilize(View view) {
        lbl_title = (TextView)view.findViewById(R.id.lbl_title);
        lv_actions = (ListView)view.findViewById(R.id.lv_actions);
        lbl_title_seperator = (LinearLayout)view.findViewById(R.id.lbl_title_seperator);
        border_bg = (MyClippedView)view.findViewById(R.id.border_bg);
        loading_indicator_box = (LinearLayout) view.findViewById(R.id.loading_indicator_box);
        loading_indicator = (AVLoadingIndicatorView)view.findViewById(R.id.loading_indicator);
        loading_seperator = (LinearLayout)view.findViewById(R.id.loading_seperator);
        lbl_loading = (TextView)view.findViewById(R.id.lbl_loading);
        lv_actions.setOnItemClickListener(this);


        img_cart = (ImageView)view.findViewById(R.id.img_cart);
        lbl_cart_item_count = (TextView)view.findViewById(R.id.lbl_cart_items_count);
        lbl_cart_item_amount = (TextView)view.findViewById(R.id.lbl_cart_items_amount);
        lbl_cart_press_here = (TextView)view.findViewById(R.id.lbl_cart_press_here);
        cart_bg = (LinearLayout)view.findViewById(R.id.cart_bg);

        btn_cart = (RelativeLayout) view.findViewById(R.id.btn_cart);
        btn_cart.setOnClickListener(this);

        lbl_error = (TextView)view.findViewById(R.id.lbl_error);

    }

    @Override
    public void actionsReady(Holders.ActionsWithErrorMessage result) {
        // Hidden on both the error and success paths so the spinner never outlives the request.
        loading_indicator_box.setVisibility(View.INVISIBLE);
        this.actions = result.actions;
        error = result.error;
        // A non-null error takes priority over any actions in the result, and the list is then
        // left untouched.
        if (error != null) {
            // ServerError is an inner class, so it needs a Holders instance to be created.
            Holders.ServerError serverError = (new Holders()).new ServerError(error);
            // Case-insensitive match: an error such as "java.net.SocketException" gets the generic
            // connection dialog, while any other text is shown in the inline error label.
            if (error.toLowerCase().contains("exception")){
                Operations.showDialog(getActivity(), getString(R.string.warning), getString(R.string.connectionerror));
            }
            else{
                lbl_error.setText(serverError.description_ar);
                lbl_error.setVisibility(View.VISIBLE);
            }
        }
        else{
            // Every action is compared with every cart entry by Arabic name; a match sets
            // actionInCart to true, and this loop never sets it back to false.
            for(int i=0;i<actions.size();i++) {
                for(int y=0;y<ApplicationDelegate.cart.size();y++) {

                    if(actions.get(i).action_name_ar.equals(ApplicationDelegate.cart.get(y).from_name)){
                        actions.get(i).actionInCart = true;
                    }
                }
            }
            updateCartLabels();

            Adapter_actions arrayadapater = new Adapter_actions(getActivity(), actions);
            lv_actions.setAdapter(arrayadapater);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only "Z" actions toggle their cart membership in place; every other code opens the
            // details screen.
            if(actions.get(position).action_code.equals("Z")){
                boolean currentState = actions.get(position).actionInCart;
                actions.get(position).actionInCart = !currentState;
                // The product's own IsInCart flag is kept equal to the action's flag so both views
                // agree.
                actions.get(position).worldCupProduct.IsInCart= !currentState;
                if (actions.get(position).actionInCart == false) {
                    try{
                        // The entry is found by Arabic name; any exception from the lookup or
                        // removal is ignored, so the labels and list still refresh.
                        ApplicationDelegate.cart.remove(Operations.getIndexofActionInCart_byname(actions.get(position).action_name_ar));
                    }
                    catch(Exception ex) {}
                    updateCartLabels();
                    Adapter_actions arrayadapater = new Adapter_actions(getActivity(), actions);
                    lv_actions.setAdapter(arrayadapater);
                }
                else{
                    // Cart is an inner class of Holders, so it needs an outer instance.
                    Holders.Cart c = (new Holders()).new Cart();
                    c.isonlinepayment = 3;
                    c.action = "Z";
                    c.ccv = "";
                    c.from_name = actions.get(position).action_name_ar;

                    // With one price that price is charged and the status is "Active"; otherwise,
                    // for Prices [100, 150], the amount is 150 when no "C" action is in the cart
                    // and 100 when one is, with status "Disconnected".
                    if(actions.get(position).worldCupProduct.Prices.size() ==1){
                       c.amount = actions.get(position).worldCupProduct.Prices.get(0).intValue();
                        c.from_status = "Active";
                    }
                    else{
                        if(Operations.getIndexofActionInCart("C") ==-1)
                            c.amount = actions.get(position).worldCupProduct.Prices.get(1).intValue();
                        else
                            c.amount = actions.get(position).worldCupProduct.Prices.get(0).intValue();
                        c.from_status = "Disconnected";
                    }
                    c.ccnr = "";
                    c.exp = "";
                    c.fawry_code = "";
                    c.from_prodnr = actions.get(position).worldCupProduct.prodnr;
                    c.period = 12;
                    c.from_name = actions.get(position).action_name_ar;
                    c.sc = Operations.getDefaultCard();
                    // Appended without a duplicate check; the toggle logic relies on actionInCart
                    // being false before this branch runs.
                    ApplicationDelegate.cart.add(c);
                    // A new adapter is set so the tapped row shows its changed in-cart state.
                    Adapter_actions arrayadapater = new Adapter_actions(getActivity(), actions);
                    lv_actions.setAdapter(arrayadapater);
                    updateCartLabels();
                }
            }
            else{
                Fragment_product_actions_details fragment_product_actions_details = new Fragment_product_actions_details();
                // Copies the prices of the "Z" action for the details screen; if several match,
                // the last one wins, and if none match the field is left as it was.
                for(int i =0;i<actions.size();i++) {
                    if (actions.get(i).action_code.equals("Z"))
                        fragment_product_actions_details.worldcupPrices = actions.get(i).worldCupProduct.Prices;
                }
                fragment_product_actions_details.action = actions.get(position);
                fragment_product_actions_details.prodnr = prodnr;
                fragment_product_actions_details.prod_status = prod_status;
                fragment_product_actions_details.current_ced = ced;
                FragmentManager fragmentManager = getFragmentManager();
                // Adding to the back stack lets Back return here, and the resulting onResume
                // reloads the actions.
                fragmentManager.beginTransaction().replace(R.id.fragment_container_mainborder, fragment_product_actions_details)
                        .addToBackStack(C.tag_actiondetails)
                        .commit();

            }
        // Runs on every path, including after the details screen has been opened.
        updateCartLabels();
    }


    /**
     * Count is the number of cart entries; the amount comes from Operations.getTotalCartAmount
     * over the whole shared cart.
     */
    private void updateCartLabels() {
        lbl_cart_item_count.setText(String.valueOf(ApplicationDelegate.cart.size()));
        lbl_cart_item_amount.setText(String.valueOf(Operations.getTotalCartAmount()));
    }
    @Override
    public void onResume() {
        super.onResume();

        // Set on each resume so the title follows prodname; AutofitHelper then shrinks the text to
        // fit the label.
        lbl_title.setText(prodname);
        AutofitHelper.create(lbl_title);
        sc = Operations.getDefaultCard();

        // The two inputs are sent with the names SC and ProdID to the GetAllowedActions call.
        ArrayList<PropertyInfo> inputs = new ArrayList<PropertyInfo>();
        PropertyInfo p0 = new PropertyInfo();
        p0.setType(String.class);
        p0.setName("SC");
        p0.setValue(sc);
        inputs.add(p0);

        PropertyInfo p1 = new PropertyInfo();
        p1.setType(Integer.class);
        p1.setName("ProdID");
        p1.setValue(prodnr);
        inputs.add(p1);
        // Stays visible until actionsReady hides it.
        loading_indicator_box.setVisibility(View.VISIBLE);

        Async_get_actions async = new Async_get_actions(C.function_GetAllowedActions, inputs);
        // The delegate is set before execute so the result reaches this fragment.
        async.delegate = this;
        async.execute();
        // Shows the current cart at once, before the request returns, in the same way
        // updateCartLabels does.
        lbl_cart_item_count.setText(String.valueOf(ApplicationDelegate.cart.size()));
        lbl_cart_item_amount.setText(String.valueOf(Operations.getTotalCartAmount()));
    }

    @Override
    public void onClick(View v) {
        // Only the cart button is registered with this listener, so it is the only id handled.
        switch (v.getId()) {
            case R.id.btn_cart:
                // The cart is serialized before the summary screen is opened.
                Operations.createJSONcart();
                Fragment_cart_summary fragment_cart_summary = new Fragment_cart_summary();
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.fragment_container_mainborder, fragment_cart_summary)
                        .addToBackStack(C.tag_cart)
                        .commit();
                break;
        }
    }
}
