package com.ralbemex.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralbemex.Adapters.Adapter_subscriber_products;
import com.ralbemex.Async.Async_get_products;
import com.ralbemex.Async.Async_get_subscriber_data;
import com.ralbemex.C;
import com.ralbemex.Holders;
import com.ralbemex.Interfaces.Interfaces;
import com.ralbemex.MyClippedView;
import com.ralbemex.Operations;
import com.ralbemex.R;
import com.ralbemex.Themes.ThemeItem;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.ksoap2.serialization.PropertyInfo;

/**
 * Profile screen for the default card: subscriber details and their products, with a tap on a
 * product that has actions opening its actions screen.
 */
public class Fragment_user_info extends Fragment implements Interfaces.Isubscriberdata, Interfaces.Iproducts, AdapterView.OnItemClickListener {

    /**
     * Set by the caller before the fragment is shown. When true, the details request is skipped
     * and the details block is hidden. Products are requested either way.
     */
    public boolean showproducts;
    MyClippedView main_bg;
    TextView lbl_title, lbl_products, lbl_name, lbl_subsnr, lbl_city, lbl_mobile, lbl_email;
    LinearLayout lbl_title_seperator, subscriber_details;
    ListView lv_products;
    LinearLayout loading_indicator_box;
    AVLoadingIndicatorView loading_indicator;
    LinearLayout loading_seperator;
    TextView lbl_loading;
    ThemeItem current_theme;
    String lang;
    ArrayList<Holders.Product> products = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_info, container, false);
        initialize(view);
        applytheme();
        applyLanguage();

        // One list of inputs, the default card under the name "SC", is passed to both requests.
        ArrayList<PropertyInfo> inputs = new ArrayList<>();
        PropertyInfo p0 = new PropertyInfo();
        p0.setType(String.class);
        p0.setName("SC");
        p0.setValue(Operations.getDefaultCard());
        inputs.add(p0);

        // Only productsReady hides the loading box, so the details answer alone doesn't end the
        // loading.
        loading_indicator_box.setVisibility(View.VISIBLE);
        if (showproducts) {
            subscriber_details.setVisibility(View.GONE);
        } else {
            Async_get_subscriber_data async_data = new Async_get_subscriber_data(inputs, C.function_GetSubDetails);
            async_data.delegate = this;
            async_data.execute();
        }
        Async_get_products async_products = new Async_get_products(inputs, C.function_GetSubProducts);
        async_products.delegate = this;
        async_products.execute();
        return view;
    }

    private void initialize(View view) {
        main_bg = (MyClippedView) view.findViewById(R.id.main_bg);
        lbl_title = (TextView) view.findViewById(R.id.lbl_title);
        lbl_title_seperator = (LinearLayout) view.findViewById(R.id.lbl_title_seperator);
        subscriber_details = (LinearLayout) view.findViewById(R.id.subscriber_details);
        lbl_name = (TextView) view.findViewById(R.id.lbl_name);
        lbl_subsnr = (TextView) view.findViewById(R.id.lbl_subsnr);
        lbl_city = (TextView) view.findViewById(R.id.lbl_city);
        lbl_mobile = (TextView) view.findViewById(R.id.lbl_mobile);
        lbl_email = (TextView) view.findViewById(R.id.lbl_email);
        lbl_products = (TextView) view.findViewById(R.id.lbl_products);
        lv_products = (ListView) view.findViewById(R.id.lv_products);
        lv_products.setOnItemClickListener(this);
        loading_indicator_box = (LinearLayout) view.findViewById(R.id.loading_indicator_box);
        loading_indicator = (AVLoadingIndicatorView) view.findViewById(R.id.loading_indicator);
        loading_seperator = (LinearLayout) view.findViewById(R.id.loading_seperator);
        lbl_loading = (TextView) view.findViewById(R.id.lbl_loading);
    }

    private void applytheme() {
        current_theme = Operations.getTheme(getActivity());
        main_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        lbl_title.getBackground().setColorFilter(current_theme.secondBgColor_filter);
        lbl_title.setTextColor(current_theme.firstFontColor);
        lbl_title_seperator.setBackgroundColor(current_theme.firstBgColor);
        lbl_name.setTextColor(current_theme.settingLabelsFontColor);
        lbl_subsnr.setTextColor(current_theme.settingLabelsFontColor);
        lbl_city.setTextColor(current_theme.settingLabelsFontColor);
        lbl_mobile.setTextColor(current_theme.settingLabelsFontColor);
        lbl_email.setTextColor(current_theme.settingLabelsFontColor);
        lbl_products.setTextColor(current_theme.firstFontColor);
        lbl_products.setBackgroundColor(current_theme.secondBgColor);
        lv_products.setBackgroundColor(current_theme.firstBgColor);
        loading_indicator_box.getBackground().setColorFilter(current_theme.loadingIndicatorBox_filter);
        loading_indicator.setIndicatorColor(current_theme.loadingIndicatorColor);
        loading_seperator.setBackgroundColor(current_theme.loadingIndicatorColor);
        lbl_loading.setTextColor(current_theme.firstFontColor);
    }

    private void applyLanguage() {
        lang = Operations.readPreferences(getActivity(), C.language);

        if (lang.equals("ar")) {//Arabic
            main_bg.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            lbl_title.setText(getString(R.string.profile));
            lbl_products.setText(getString(R.string.products));
            lbl_loading.setText(getString(R.string.loading));
        } else {//English
            main_bg.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            lbl_title.setText(getString(R.string.profile_en));
            lbl_products.setText(getString(R.string.products_en));
            lbl_loading.setText(getString(R.string.loading_en));
        }
    }

    @Override
    public void subscriberdataReady(Holders.Subscriber subscriber) {
        // A null subscriber leaves the labels as inflated and shows no dialog. Connection errors
        // are reported only by the products answer.
        if (subscriber == null || getActivity() == null)
            return;
        if (lang.equals("ar")) {//Arabic
            lbl_name.setText(getString(R.string.name) + ": " + subscriber.addrfirstname + " " + subscriber.addrsurname);
            lbl_subsnr.setText(getString(R.string.subscriber_number) + ": " + subscriber.subsnr);
            lbl_city.setText(getString(R.string.city) + ": " + subscriber.smallcity + " - " + subscriber.bigcity);
            lbl_mobile.setText(getString(R.string.mobile) + ": " + subscriber.fax2);
            lbl_email.setText(getString(R.string.email) + ": " + subscriber.email);
        } else {//English
            lbl_name.setText(getString(R.string.name_en) + ": " + subscriber.addrfirstname + " " + subscriber.addrsurname);
            lbl_subsnr.setText(getString(R.string.subscriber_number_en) + ": " + subscriber.subsnr);
            lbl_city.setText(getString(R.string.city_en) + ": " + subscriber.smallcity + " - " + subscriber.bigcity);
            lbl_mobile.setText(getString(R.string.mobile_en) + ": " + subscriber.fax2);
            lbl_email.setText(getString(R.string.email_en) + ": " + subscriber.email);
        }
    }

    @Override
    public void productsReady(ArrayList<Holders.Product> products) {
        if (getActivity() == null)
            return;// the screen was closed before the answer
        loading_indicator_box.setVisibility(View.INVISIBLE);
        if (products == null) {
            if (lang.equals("ar")) {//Arabic
                Operations.showDialog(getActivity(), getString(R.string.warning), getString(R.string.connectionerror));
            } else {//English
                Operations.showDialog(getActivity(), getString(R.string.warning_en), getString(R.string.connectionerror_en));
            }
            return;
        }
        // The field is replaced together with the adapter, so a clicked position indexes the same
        // list the rows came from. Until the answer, the list has no adapter and can't be clicked.
        this.products = products;
        lv_products.setAdapter(new Adapter_subscriber_products(getActivity(), products));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Holders.Product product = products.get(position);
        // Products without actions ignore the tap.
        if (product.hasactions) {
            Fragment_product_actions fragment = new Fragment_product_actions();
            fragment.prodnr = product.prodnr;
            fragment.prodname = product.name;
            fragment.ced = product.ced;
            fragment.prod_status = product.status;
            // Back pops this transaction and brings the profile screen back. Its view is then
            // built again, so onCreateView sends both requests again.
            getFragmentManager().beginTransaction().replace(R.id.fragment_container_mainborder, fragment)
                    .addToBackStack(C.tag_product_actions).commit();
        }
    }
}
