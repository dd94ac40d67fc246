/*
 * Shows one package's products in a sorted, themed list, along with three price labels whose
 * fields are named year, bi and q. The code that creates the fragment must fill the public fields
 * pck_name, products, year_price, bi_price and q_price before the view is built, because
 * onCreateView reads them at once. onCreateView binds the views in initialize and colours them in
 * applyTheme, in that order. It then fills the title, list and prices and logs an analytics event.
 * Later, the packagesReady callback can swap the product list for a list of packages and hides the
 * loading box.
 */
package com.ralbemex.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralbemex.Adapters.Adapter_packages;
import com.ralbemex.Adapters.Adapter_products_list;
import com.ralbemex.C;
import com.ralbemex.Holders;
import com.ralbemex.Interfaces.Interfaces;
import com.ralbemex.Operations;
import com.ralbemex.R;
import com.ralbemex.Themes.ThemeItem;
import com.google.firebase.iid.FirebaseInstanceId;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import me.grantland.widget.AutofitHelper;

/**
 * Acts as the list's click listener and as the receiver of package results through
 * Interfaces.IpackageContents.
 */
public class Fragment_products_list extends Fragment implements AdapterView.OnItemClickListener,
        Interfaces.IpackageContents {
    LinearLayout border_year_bg;
    LinearLayout border_bi_bg;
    LinearLayout border_q_bg;
    LinearLayout lbl_title_seperator;
    ListView lv_products;
    /**
     * Package name, set by the caller and shown in the title and analytics event.
     */
    public String pck_name;
    /**
     * Holds the most recent non-null list passed to packagesReady; a null result leaves the
     * earlier list here.
     */
    ArrayList<Holders.Package> packages = new ArrayList<>();
    ThemeItem current_theme;
    TextView lbl_title;
    RelativeLayout bi_border;
    RelativeLayout year_border;
    RelativeLayout q_border;
    TextView lbl_bi_currency;
    TextView lbl_bi_price;
    TextView lbl_year_currency;
    TextView lbl_year_price;
    TextView lbl_q_currency;
    TextView lbl_q_price;
    /**
     * The three prices must be non-null before onCreateView runs, because Math.abs unboxes them
     * and unboxing a null Double throws NullPointerException.
     */
    public Double bi_price;
    public Double year_price;
    public Double q_price;
    LinearLayout seperator_bi_package_price;
    LinearLayout seperator_q_package_price;
    LinearLayout seperator_year_package_price;
    /**
     * Caller-supplied list, sorted in place by name when the view is created, so the caller's own
     * list changes order too.
     */
    public ArrayList<Holders.Product> products = new ArrayList<>();
    LinearLayout price_panel_bg;
    RelativeLayout btn_cart;
    AVLoadingIndicatorView loading_indicator;
    LinearLayout loading_indicator_box;
    LinearLayout loading_seperator;
    TextView lbl_loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_products_list, container, false);
        // initialize must run before applyTheme, which dereferences every view field and
        // current_theme that initialize assigns.
        initialize(view);

        applyTheme();

        // For example, pck_name "Gold" with 3 products gives "Gold - 3 Products"; an empty list
        // gives "Gold - 0 Products".
        lbl_title.setText(pck_name + " - " + products.size() + " " + "Products");
        AutofitHelper.create(lbl_title);

        // Orders products by the natural ordering of their name field before the adapter is built,
        // so the list shows them in that order.
        Collections.sort(products, new Comparator<Holders.Product>() {
            @Override
            public int compare(Holders.Product product, Holders.Product product2) {
                return product.name.compareTo(product2.name);
            }
        });
        Adapter_products_list adpProducts = new Adapter_products_list(getActivity(), products);
        lv_products.setAdapter(adpProducts);

        // Prices are shown as whole numbers without a sign: -149.99 becomes 149.99 through abs,
        // then the int cast truncates it to 149, so the label reads "149".
        lbl_year_price.setText(String.valueOf((int) Math.abs(year_price)));
        lbl_bi_price.setText(String.valueOf((int) Math.abs(bi_price)));
        lbl_q_price.setText(String.valueOf((int) Math.abs(q_price)));

        //Analytics
        Operations.saveAnalytics(C.open_pck_content, FirebaseInstanceId.getInstance().getToken(), pck_name);

        return view;
    }

    private void initialize(View view) {
        // The theme is fetched here so that applyTheme can use it right after the views are bound.
        current_theme = Operations.getTheme(getActivity());

        lv_products = (ListView) view.findViewById(R.id.lv_products);
        lbl_title = (TextView) view.findViewById(R.id.lbl_title);
        // Registers this fragment as the listener, although onItemClick has an empty body, so taps
        // on rows have no effect.
        lv_products.setOnItemClickListener(this);
        lbl_title_seperator = (LinearLayout) view.findViewById(R.id.lbl_title_seperator);

        loading_indicator_box = (LinearLayout) view.findViewById(R.id.loading_indicator_box);
        loading_indicator = (AVLoadingIndicatorView) view.findViewById(R.id.loading_indicator);
        loading_seperator = (LinearLayout) view.findViewById(R.id.loading_seperator);
        lbl_loading = (TextView) view.findViewById(R.id.lbl_loading);

        seperator_year_package_price = (LinearLayout) view.findViewById(R.id.seperator_year_package_price);
        lbl_year_currency = (TextView) view.findViewById(R.id.lbl_year_currency);
        lbl_year_price = (TextView) view.findViewById(R.id.lbl_year_price);
        year_border = (RelativeLayout) view.findViewById(R.id.year_border);

        seperator_bi_package_price = (LinearLayout) view.findViewById(R.id.seperator_bi_package_price);
        lbl_bi_currency = (TextView) view.findViewById(R.id.lbl_bi_currency);
        lbl_bi_price = (TextView) view.findViewById(R.id.lbl_bi_price);
        bi_border = (RelativeLayout) view.findViewById(R.id.bi_border);

        seperator_q_package_price = (LinearLayout) view.findViewById(R.id.seperator_q_package_price);
        lbl_q_currency = (TextView) view.findViewById(R.id.lbl_q_currency);
        lbl_q_price = (TextView) view.findViewById(R.id.lbl_q_price);
        q_border = (RelativeLayout) view.findViewById(R.id.q_border);

        border_year_bg = (LinearLayout) view.findViewById(R.id.year_border_bg);
        border_bi_bg = (LinearLayout) view.findViewById(R.id.bi_border_bg);
        border_q_bg = (LinearLayout) view.findViewById(R.id.q_border_bg);
        price_panel_bg = (LinearLayout) view.findViewById(R.id.price_panel_bg);
    }

    /**
     * Colours each view with values from current_theme. Backgrounds that are drawables get a
     * colour filter, and plain layouts get a solid background colour.
     */
    private void applyTheme() {
        //set text colors
        lbl_title.setTextColor(current_theme.firstFontColor);
        lbl_title.setBackgroundColor(current_theme.secondBgColor);

        //title separator
        lbl_title_seperator.setBackgroundColor(current_theme.firstBgColor);


        //products listview
        lv_products.setBackgroundColor(current_theme.firstBgColor);

        //loading indicator
        loading_indicator_box.getBackground().setColorFilter(current_theme.secondBgColor_filter);
        // The loading spinner and its separator share one theme colour, which makes them look like
        // a single unit.
        loading_indicator.setIndicatorColor(current_theme.loadingIndicatorColor);
        lbl_loading.setTextColor(current_theme.firstFontColor);
        loading_seperator.setBackgroundColor(current_theme.loadingIndicatorColor);

        //button border colors
        year_border.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        seperator_year_package_price.setBackgroundColor(current_theme.buttonBorderColor);

        //price and currency labels
        lbl_year_currency.getBackground().setColorFilter(current_theme.secondBgColor_filter);//second color
        lbl_year_price.setTextColor(current_theme.copyrightFontColor);
        lbl_year_currency.setTextColor(current_theme.firstFontColor);


        //button border colors
        bi_border.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        seperator_bi_package_price.setBackgroundColor(current_theme.buttonBorderColor);

        //price and currency labels
        lbl_bi_currency.getBackground().setColorFilter(current_theme.secondBgColor_filter);//second color
        lbl_bi_price.setTextColor(current_theme.copyrightFontColor);
        lbl_bi_currency.setTextColor(current_theme.firstFontColor);

        //button border colors
        q_border.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        seperator_q_package_price.setBackgroundColor(current_theme.buttonBorderColor);

        //price and currency labels
        lbl_q_currency.getBackground().setColorFilter(current_theme.secondBgColor_filter);//second color
        lbl_q_price.setTextColor(current_theme.copyrightFontColor);
        lbl_q_currency.setTextColor(current_theme.firstFontColor);

        //package boxes
        border_year_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        border_bi_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        border_q_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);

        price_panel_bg.setBackgroundColor(current_theme.firstBgColor);
    }

    @Override
    public void packagesReady(ArrayList<Holders.Package> products) {
        loading_indicator_box.setVisibility(View.INVISIBLE);

        // A null result empties the list view, while the previous contents of packages stay in
        // place.
        if (products == null) {
            lv_products.setAdapter(null);
        } else {
            this.packages = products;
            // Replaces the product adapter set in onCreateView with a packages adapter, so from
            // this point the same ListView shows packages instead of products.
            Adapter_packages adp = new Adapter_packages(getActivity(), products);
            lv_products.setAdapter(adp);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View container, int position, long id) {
    }
}
