package com.ralbemex.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralbemex.Adapters.Adapter_cart;
import com.ralbemex.ApplicationDelegate;
import com.ralbemex.Async.Async_save_payment_verify;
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
 * Shows ApplicationDelegate.cart with its total, and sends the whole cart as one JSON string to
 * C.function_SaveCartPayment.
 */
public class Fragment_cart_summary extends Fragment implements Interfaces.IcartDeleteItem, Interfaces.IpaymentVerify, View.OnClickListener {

    MyClippedView border_bg, btn_pay_bg;
    TextView lbl_title, lbl_cart_empty, lbl_total_title, lbl_total, lbl_total_le, lbl_btn_pay;
    LinearLayout lbl_title_seperator, total_bg;
    ListView lv_cart;
    RelativeLayout btn_pay;
    LinearLayout loading_indicator_box;
    AVLoadingIndicatorView loading_indicator;
    LinearLayout loading_seperator;
    TextView lbl_loading;
    ThemeItem current_theme;
    String lang;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initialize must run first because the theme and language steps use its views.
        // applyLanguage must run before any click or answer, since both read lang.
        View view = inflater.inflate(R.layout.fragment_cart_summary, container, false);
        initialize(view);
        applytheme();
        applyLanguage();
        loadCart();
        return view;
    }

    private void initialize(View view) {
        border_bg = (MyClippedView) view.findViewById(R.id.border_bg);
        lbl_title = (TextView) view.findViewById(R.id.lbl_title);
        lbl_title_seperator = (LinearLayout) view.findViewById(R.id.lbl_title_seperator);
        lbl_cart_empty = (TextView) view.findViewById(R.id.lbl_cart_empty);
        lv_cart = (ListView) view.findViewById(R.id.lv_cart);
        total_bg = (LinearLayout) view.findViewById(R.id.total_bg);
        lbl_total_title = (TextView) view.findViewById(R.id.lbl_total_title);
        lbl_total = (TextView) view.findViewById(R.id.lbl_total);
        lbl_total_le = (TextView) view.findViewById(R.id.lbl_total_le);
        btn_pay = (RelativeLayout) view.findViewById(R.id.btn_pay);
        btn_pay_bg = (MyClippedView) view.findViewById(R.id.btn_pay_bg);
        lbl_btn_pay = (TextView) view.findViewById(R.id.lbl_btn_pay);
        btn_pay.setOnClickListener(this);
        loading_indicator_box = (LinearLayout) view.findViewById(R.id.loading_indicator_box);
        loading_indicator = (AVLoadingIndicatorView) view.findViewById(R.id.loading_indicator);
        loading_seperator = (LinearLayout) view.findViewById(R.id.loading_seperator);
        lbl_loading = (TextView) view.findViewById(R.id.lbl_loading);
    }

    private void applytheme() {
        current_theme = Operations.getTheme(getActivity());
        border_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        lbl_title.getBackground().setColorFilter(current_theme.secondBgColor_filter);
        lbl_title.setTextColor(current_theme.firstFontColor);
        lbl_title_seperator.setBackgroundColor(current_theme.firstBgColor);
        lbl_cart_empty.setTextColor(current_theme.firstFontColor);
        lv_cart.setBackgroundColor(current_theme.firstBgColor);
        total_bg.setBackgroundColor(current_theme.secondBgColor);
        lbl_total_title.setTextColor(current_theme.firstFontColor);
        lbl_total.setTextColor(current_theme.copyrightFontColor);
        lbl_total_le.setTextColor(current_theme.firstFontColor);
        btn_pay.getBackground().setColorFilter(current_theme.buttonBorderColor_filter);
        btn_pay_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        lbl_btn_pay.setTextColor(current_theme.settingLabelsFontColor);
        loading_indicator_box.getBackground().setColorFilter(current_theme.loadingIndicatorBox_filter);
        loading_indicator.setIndicatorColor(current_theme.loadingIndicatorColor);
        loading_seperator.setBackgroundColor(current_theme.loadingIndicatorColor);
        lbl_loading.setTextColor(current_theme.firstFontColor);
    }

    private void applyLanguage() {
        // Any value other than "ar" gives the English texts and left-to-right layout.
        lang = Operations.readPreferences(getActivity(), C.language);

        if (lang.equals("ar")) {//Arabic
            border_bg.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            lbl_title.setText(getString(R.string.cart));
            lbl_cart_empty.setText(getString(R.string.cart_empty));
            lbl_total_title.setText(getString(R.string.total));
            lbl_btn_pay.setText(getString(R.string.pay));
            lbl_loading.setText(getString(R.string.loading));
        } else {//English
            border_bg.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            lbl_title.setText(getString(R.string.cart_en));
            lbl_cart_empty.setText(getString(R.string.cart_empty_en));
            lbl_total_title.setText(getString(R.string.total_en));
            lbl_btn_pay.setText(getString(R.string.pay_en));
            lbl_loading.setText(getString(R.string.loading_en));
        }
    }

    /**
     * Builds a new adapter on every call, so the list, total and buttons always match the cart.
     * Runs again after a delete and after a paid cart is cleared.
     */
    private void loadCart() {
        Adapter_cart adapter = new Adapter_cart(getActivity());
        adapter.delegate = this;
        lv_cart.setAdapter(adapter);
        lbl_total.setText(String.valueOf(Operations.getTotalCartAmount()));
        lbl_cart_empty.setVisibility(ApplicationDelegate.cart.isEmpty() ? View.VISIBLE : View.GONE);
        // On an empty cart the pay button is INVISIBLE rather than GONE, so it keeps its space in
        // the layout.
        btn_pay.setVisibility(ApplicationDelegate.cart.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void cartItemsDeleted() {
        loadCart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                // An invalid cart only shows a dialog, and no request is sent.
                if (!Operations.isCartValid()) {
                    if (lang.equals("ar")) {//Arabic
                        Operations.showDialog(getActivity(), getString(R.string.warning), getString(R.string.error_invalid_data));
                    } else {//English
                        Operations.showDialog(getActivity(), getString(R.string.warning_en), getString(R.string.error_invalid_data_en));
                    }
                    break;
                }
                ArrayList<PropertyInfo> inputs = new ArrayList<>();
                PropertyInfo p0 = new PropertyInfo();
                p0.setType(String.class);
                p0.setName("cart");
                p0.setValue(Operations.createJSONcart());
                inputs.add(p0);
                loading_indicator_box.setVisibility(View.VISIBLE);
                // The listener is removed so a second tap can't send the cart twice while the
                // request runs. It is restored on every answer that arrives while the fragment is
                // attached.
                btn_pay.setOnClickListener(null);
                Async_save_payment_verify async = new Async_save_payment_verify(C.function_SaveCartPayment, inputs);
                async.delegate = this;
                async.execute();
                break;
        }
    }

    @Override
    public void paymentSaved(String result) {
        // getActivity() is null once the fragment is detached. The views, lang and getString can't
        // be used then, so only the cart is touched.
        if (getActivity() == null) {
            // the app was closed before the answer: a reference code still empties the cart
            if (result.matches("\\d+")) ApplicationDelegate.cart.clear();
            return;
        }
        // The box and listener are restored before the result is read, so every outcome leaves the
        // button usable again.
        loading_indicator_box.setVisibility(View.INVISIBLE);
        btn_pay.setOnClickListener(this);
        // The checks run in this order. Any text containing "exception" in any case is a
        // connection error. A reply of digits only, such as "48213", is a reference code. Anything
        // else is parsed as a server error.
        if (result.toLowerCase().contains("exception")) {
            if (lang.equals("ar")) {//Arabic
                Operations.showDialog(getActivity(), getString(R.string.warning), getString(R.string.connectionerror));
            } else {//English
                Operations.showDialog(getActivity(), getString(R.string.warning_en), getString(R.string.connectionerror_en));
            }
        } else if (result.matches("\\d+")) {
            // the payment reference code
            if (lang.equals("ar")) {//Arabic
                Operations.showDialog(getActivity(), getString(R.string.warning), getString(R.string.reference_code) + "\n" + result);
            } else {//English
                Operations.showDialog(getActivity(), getString(R.string.warning_en), getString(R.string.reference_code_en) + "\n" + result);
            }
            // The cart is emptied only after a reference code. loadCart then shows the empty label
            // and hides the pay button.
            ApplicationDelegate.cart.clear();
            loadCart();
        } else {
            // ServerError is an inner class, so it needs a Holders instance to be created.
            Holders.ServerError error = new Holders().new ServerError(result);
            if (lang.equals("ar")) {//Arabic
                Operations.showDialog(getActivity(), getString(R.string.warning), error.description_ar);
            } else {//English
                Operations.showDialog(getActivity(), getString(R.string.warning_en), error.description_en);
            }
        }
    }
}
