/*
 * Lists service packages for three sources, "bein", "art" and "hardware", picked through three
 * toggle labels, and opens a package's product list when one is tapped. onCreateView themes the
 * views, may show an interstitial ad, then calls getPackages with packages_source and logs an
 * analytics event. getPackages records the source, highlights its toggle and starts
 * Async_get_packages_content with this fragment as delegate; packagesReady stores the returned
 * list in packages and shows it through Adapter_packages. onItemClick reads that same list by row
 * position, so the stored list and the adapter must hold the same items in the same order.
 * isloading, set in getPackages and cleared in packagesReady, blocks item taps while a request is
 * pending.
 */
package com.ralbemex.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralbemex.Adapters.Adapter_packages;
import com.ralbemex.Async.Async_get_packages_content;
import com.ralbemex.C;
import com.ralbemex.Holders;
import com.ralbemex.Interfaces.Interfaces;
import com.ralbemex.Operations;
import com.ralbemex.R;
import com.ralbemex.Themes.ThemeItem;
import com.google.firebase.iid.FirebaseInstanceId;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.ksoap2.serialization.PropertyInfo;

public class Fragment_packages extends Fragment implements AdapterView.OnItemClickListener, Interfaces.IpackageContents, View.OnClickListener {

    /**
     * Both are public and read in onCreateView: ad equal to "1" shows an interstitial, and
     * packages_source picks the first source loaded, defaulting to "bein" when null.
     */
    public String ad, packages_source;
    AVLoadingIndicatorView loading_indicator;
    ListView lv_packages;
    TextView lbl_title, lbl_loading, lbl_bein, lbl_art, lbl_hardware;
    LinearLayout lbl_title_seperator, loading_indicator_box, loading_seperator, vertical_seperator, vertical_seperator2, horizontal_seperator;
    /**
     * True from getPackages until packagesReady; while it is set onItemClick ignores taps.
     */
    boolean isloading;
    /**
     * Holds the last non-null list from packagesReady and starts empty; onItemClick indexes it
     * with the tapped row position.
     */
    ArrayList<Holders.Package> packages = new ArrayList<>();
    ThemeItem current_theme;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_packages, container, false);
        initialize(v);
        applyTheme();

        if (ad != null && ad.equals("1")) {
            Operations.showInterstatialAd(false);
        }

        if (packages_source == null)
            packages_source = "bein";

        getPackages(packages_source);
        // A source outside the three known values is still loaded but logs no analytics event.
        if (packages_source.equals("bein"))
            Operations.saveAnalytics(C.open_bein_pck_list, FirebaseInstanceId.getInstance().getToken(), "");
        else if (packages_source.equals("art"))
            Operations.saveAnalytics(C.open_art_pck_list, FirebaseInstanceId.getInstance().getToken(), "");
        else if (packages_source.equals("hardware"))
            Operations.saveAnalytics(C.open_hardware_pck_list, FirebaseInstanceId.getInstance().getToken(), "");

        return v;
    }

    private void getPackages(String provider) {
        // Storing the provider here keeps packages_source current after toggle taps, not only on
        // first load.
        packages_source = provider;

        isloading = true;
        loading_indicator_box.setVisibility(View.VISIBLE);
        // Any provider other than "bein" or "art" highlights the hardware toggle, so an unknown
        // source is shown as hardware while its name is still sent to the service.
        if (provider.equals("bein")) {
            setRB_Active(lbl_bein);
            setRB_Inactive(lbl_art);
            setRB_Inactive(lbl_hardware);
        } else if(provider.equals("art")) {
            setRB_Active(lbl_art);
            setRB_Inactive(lbl_bein);
            setRB_Inactive(lbl_hardware);
        }
        else {
            setRB_Active(lbl_hardware);
            setRB_Inactive(lbl_bein);
            setRB_Inactive(lbl_art);
        }

        // The request carries one String property named "provider", passed with
        // C.function_GetProductsContents to Async_get_packages_content, whose result arrives in
        // packagesReady.
        ArrayList<PropertyInfo> properties = new ArrayList<PropertyInfo>();
        PropertyInfo info_provider = new PropertyInfo();
        info_provider.setType(String.class);
        info_provider.setName("provider");
        info_provider.setValue(provider);
        properties.add(info_provider);

        Async_get_packages_content get_packages_content = new Async_get_packages_content(C.function_GetProductsContents, properties);
        get_packages_content.delegate = this;
        get_packages_content.execute();

    }

    private void initialize(View v) {
        current_theme = Operations.getTheme(getActivity());

        lv_packages = v.findViewById(R.id.lv_packages);
        lbl_title = v.findViewById(R.id.lbl_title);
        lv_packages.setOnItemClickListener(this);

        lbl_title_seperator = v.findViewById(R.id.lbl_title_seperator);

        loading_indicator_box = v.findViewById(R.id.loading_indicator_box);
        loading_indicator = v.findViewById(R.id.loading_indicator);
        loading_seperator = v.findViewById(R.id.loading_seperator);
        lbl_loading = v.findViewById(R.id.lbl_loading);

        lbl_bein = v.findViewById(R.id.lbl_bein);
        lbl_art = v.findViewById(R.id.lbl_art);
        lbl_hardware = v.findViewById(R.id.lbl_hardware);

        lbl_bein.setOnClickListener(this);
        lbl_art.setOnClickListener(this);
        lbl_hardware.setOnClickListener(this);

        vertical_seperator = v.findViewById(R.id.vertical_seperator);
        vertical_seperator2 = v.findViewById(R.id.vertical_seperator2);
        horizontal_seperator = v.findViewById(R.id.horizontal_seperator);
    }

    private void applyTheme() {
        lbl_title.setTextColor(current_theme.firstFontColor);
        lbl_title.setBackgroundColor(current_theme.secondBgColor);
        lbl_title_seperator.setBackgroundColor(current_theme.firstBgColor);
        lv_packages.setBackgroundColor(current_theme.firstBgColor);

        // setColorFilter tints the background drawable from the layout rather than replacing it,
        // keeping its shape.
        loading_indicator_box.getBackground().setColorFilter(current_theme.loadingIndicatorBox_filter);
        loading_indicator.setIndicatorColor(current_theme.loadingIndicatorColor);
        lbl_loading.setTextColor(current_theme.firstFontColor);
        loading_seperator.setBackgroundColor(current_theme.loadingIndicatorColor);

        // Starting toggle colors only; getPackages overwrites all three through setRB_Active and
        // setRB_Inactive right after.
        lbl_bein.setTextColor(current_theme.activeLabelFontColor);
        lbl_bein.getBackground().setColorFilter(current_theme.secondBgColor_filter);
        lbl_art.setTextColor(current_theme.inactiveLabelFontColor);
        lbl_art.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        lbl_hardware.setTextColor(current_theme.inactiveLabelFontColor);
        lbl_hardware.getBackground().setColorFilter(current_theme.firstBgColor_filter);

        vertical_seperator.setBackgroundColor(current_theme.buttonBorderColor);
        vertical_seperator2.setBackgroundColor(current_theme.buttonBorderColor);
        horizontal_seperator.setBackgroundColor(current_theme.buttonBorderColor);

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {

        // isloading is checked first, so packages.get is not called while a request is pending;
        // only packages whose hardware field is 0 open a product list, and taps on other rows do
        // nothing.
        if (!isloading && packages.get(pos).hardware == 0) {
            // The package's products, name and three prices are copied into public fields of the
            // new fragment before the transaction is committed.
            Fragment_products_list products_list = new Fragment_products_list();
            products_list.products = packages.get(pos).products;
            products_list.pck_name = packages.get(pos).name;
            products_list.year_price = packages.get(pos).year_price;
            products_list.bi_price = packages.get(pos).bi_price;
            products_list.q_price = packages.get(pos).q_price;

            // replace puts the product list into fragment_container_mainborder, and addToBackStack
            // under C.tag_products lets Back return to this list.
            getFragmentManager().beginTransaction().replace(R.id.fragment_container_mainborder, products_list).addToBackStack(C.tag_products).commit();
        }

    }

    @Override
    public void packagesReady(ArrayList<Holders.Package> packages) {

        // Loading state is cleared and the loading box hidden on both branches.
        isloading = false;
        loading_indicator_box.setVisibility(View.INVISIBLE);
        // A null result empties the list view but leaves the packages field holding the previous
        // list.
        if (packages == null) {
            lv_packages.setAdapter(null);
        } else {
            // The parameter has the same name as the field, so this.packages is needed to store it
            // for onItemClick.
            this.packages = packages;
            Adapter_packages adapter_packages = new Adapter_packages(getActivity(), packages);
            lv_packages.setAdapter(adapter_packages);
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lbl_bein:
                // The chosen source is saved under C.last_pck before reloading; the adapter is
                // then cleared so the old source's rows are not shown while the new request runs.
                Operations.savePreference(getActivity(), C.last_pck, "bein");
                lv_packages.setAdapter(null);
                getPackages("bein");
                Operations.saveAnalytics(C.open_bein_pck_list, FirebaseInstanceId.getInstance().getToken(), "");
                break;
            case R.id.lbl_art:
                Operations.savePreference(getActivity(), C.last_pck, "art");
                lv_packages.setAdapter(null);
                getPackages("art");
                Operations.saveAnalytics(C.open_art_pck_list, FirebaseInstanceId.getInstance().getToken(), "");
                break;
            case R.id.lbl_hardware:
                Operations.savePreference(getActivity(), C.last_pck, "hardware");
                lv_packages.setAdapter(null);
                getPackages("hardware");
                Operations.saveAnalytics(C.open_hardware_pck_list, FirebaseInstanceId.getInstance().getToken(), "");
                break;

        }
    }

    /**
     * Active and inactive toggles differ only in the background tint and text color from
     * current_theme.
     */
    private void setRB_Active(TextView rb) {
        rb.getBackground().setColorFilter(current_theme.settingsSegementSliderColor_filter);
        rb.setTextColor(current_theme.activeLabelFontColor);
    }

    private void setRB_Inactive(TextView rb) {
        rb.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        rb.setTextColor(current_theme.inactiveLabelFontColor);
    }
}
