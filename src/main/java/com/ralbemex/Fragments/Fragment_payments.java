/*
 * Shows the default card's payment tokens in a list and its subscription balance in a label, and
 * refreshes both on a pull-to-refresh. onCreateView binds and themes the views, builds one request
 * parameter ("SC" holding the default card) in inputs, and starts two background tasks with this
 * fragment as their delegate. Token results come back through tokensReady, which fills the list,
 * and the balance through balanceReady, which formats the credit label. onRefresh reuses the same
 * inputs list, so it relies on onCreateView having filled it first.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralbemex.Adapters.Adapter_token;
import com.ralbemex.Async.Async_SubsBalance;
import com.ralbemex.Async.Async_get_reference_status;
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

public class Fragment_payments extends Fragment implements Interfaces.ITokens, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, Interfaces.IBalance {
    ListView lv_tokens;
    TextView  lbl_title, lbl_no_data, lbl_loading;
    LinearLayout loading_indicator_box, loading_seperator;
    AVLoadingIndicatorView loading_indicator;
    LinearLayout lbl_title_seperator;
    LinearLayout subs_credit_seperator;
    MyClippedView main_bg;
    RelativeLayout list_border;
    /**
     * Request parameters shared by both tasks on every load and refresh; it holds the single "SC"
     * entry added in onCreateView.
     */
    ArrayList<PropertyInfo> inputs= new ArrayList<PropertyInfo>();
    TextView lbl_processed, lbl_notpaidyet, lbl_expired, lbl_subs_credit, lbl_subs_creditvalue;
    ThemeItem current_theme ;
    /**
     * Rows currently shown in lv_tokens; onItemClick reads it by list position, so it must stay
     * the list the adapter was built from.
     */
    ArrayList<Holders.Token> tokens = new ArrayList<Holders.Token>();
    SwipeRefreshLayout swiperefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_payments, container, false);
            initilaize(view);
            applyTheme();

            PropertyInfo p0 = new PropertyInfo();
            p0.setType(String.class);
            p0.setValue(Operations.getDefaultCard());
            p0.setName("SC");
            inputs.add(p0);
            // The loading box stays visible until tokensReady hides it; the balance task does not
            // touch it.
            loading_indicator_box.setVisibility(View.VISIBLE);
            Async_get_reference_status async = new Async_get_reference_status(inputs, C.function_GetReferenceStatus);
            async.delegate = this;
            async.execute();

            // Passes the same inputs list as the token task, so both requests go out for the same
            // card.
            Async_SubsBalance background_subsBalance = new Async_SubsBalance(inputs, C.function_SubBalance);
            background_subsBalance.delegate = this;
            background_subsBalance.execute();

        return  view;
    }

    private void initilaize(View view) {
        lv_tokens = (ListView)view.findViewById(R.id.lv_tokens);
        lv_tokens.setOnItemClickListener(this);
        lbl_title = (TextView)view.findViewById(R.id.lbl_title);
        lbl_no_data = (TextView)view.findViewById(R.id.lbl_no_data);
        loading_indicator_box = (LinearLayout) view.findViewById(R.id.loading_indicator_box);
        loading_indicator = (AVLoadingIndicatorView)view.findViewById(R.id.loading_indicator);
        loading_seperator = (LinearLayout)view.findViewById(R.id.loading_seperator);
        lbl_loading = (TextView)view.findViewById(R.id.lbl_loading);
        lbl_title_seperator = (LinearLayout)view.findViewById(R.id.lbl_title_seperator);
        subs_credit_seperator = (LinearLayout)view.findViewById(R.id.subs_credit_seperator);
        main_bg = (MyClippedView)view.findViewById(R.id.main_bg);
        list_border = (RelativeLayout) view.findViewById(R.id.list_border);
        lbl_processed = (TextView)view.findViewById(R.id.lbl_processed);
        lbl_notpaidyet = (TextView)view.findViewById(R.id.lbl_notpaidyet);
        lbl_expired = (TextView)view.findViewById(R.id.lbl_expired);

        lbl_subs_credit = (TextView)view.findViewById(R.id.lbl_subs_credit);
        lbl_subs_creditvalue = (TextView)view.findViewById(R.id.lbl_subs_creditvalue);
        lbl_subs_credit.setText(getString(R.string.subscredit));
        swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        // The swipe spinner started here is stopped only in tokensReady, not when the balance
        // arrives.
        swiperefresh.setOnRefreshListener(this);
    }

    private void applyTheme() {
        current_theme = Operations.getTheme(getActivity());
        lbl_title.setTextColor(current_theme.firstFontColor);
        lbl_title.setBackgroundColor(current_theme.secondBgColor);
        lbl_title_seperator.setBackgroundColor(current_theme.firstBgColor);
        subs_credit_seperator.setBackgroundColor(current_theme.firstBgColor);
        lbl_no_data.setBackgroundColor(current_theme.secondBgColor);
        lbl_no_data.setTextColor(current_theme.firstFontColor);
        // Tints the existing background drawables rather than replacing them, so their shape stays
        // and only the colour changes.
        loading_indicator_box.getBackground().setColorFilter(current_theme.loadingIndicatorBox_filter);
        loading_indicator.setIndicatorColor(current_theme.loadingIndicatorColor);
        lbl_loading.setTextColor(current_theme.firstFontColor);
        loading_seperator.setBackgroundColor(current_theme.loadingIndicatorColor);
        main_bg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        lbl_title_seperator.setBackgroundColor(current_theme.buttonBorderColor);
        subs_credit_seperator.setBackgroundColor(current_theme.buttonBorderColor);
        lbl_processed.setTextColor(current_theme.copyrightFontColor);
        lbl_notpaidyet.setTextColor(current_theme.copyrightFontColor);
        lbl_expired.setTextColor(current_theme.copyrightFontColor);
        lbl_subs_credit.setTextColor(current_theme.copyrightFontColor);
        lbl_subs_creditvalue.setTextColor(current_theme.copyrightFontColor);
    }

    @Override
    public void tokensReady(ArrayList<Holders.Token> tokens) {
        loading_indicator_box.setVisibility(View.INVISIBLE);
        this.tokens = tokens;
        swiperefresh.setRefreshing(false);
        if (tokens.size() > 0) {
            Adapter_token arrayadapater = new Adapter_token(getActivity(), tokens);
            lv_tokens.setAdapter(arrayadapater);
        }
        else {
            lbl_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // Clears the old rows at once so stale tokens are not shown or clicked while the new
        // request runs.
        lv_tokens.setAdapter(null);
        Async_get_reference_status  async = new Async_get_reference_status(inputs, C.function_GetReferenceStatus);
        async.delegate = this;
        async.execute();

        // "--" shows that the balance is being fetched; balanceReady replaces it.
        lbl_subs_creditvalue.setText("--");
        Async_SubsBalance subsBalance = new Async_SubsBalance(inputs, C.function_SubBalance);
        subsBalance.delegate = this;
        subsBalance.execute();

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String dialog_message = "";
            if (tokens.get(position).isOnlinePayment == 1 ||
                tokens.get(position).isOnlinePayment == 2 ||
                tokens.get(position).isOnlinePayment == 3) {
                dialog_message =
                        "Card: " + tokens.get(position).ccnr + "\n" +
                        "Bank Reference: " + tokens.get(position).authorizecode + "\n" +
                        "Bank Response: " + tokens.get(position).response;
            }
            if (!dialog_message.equals("")) {
                Operations.showDialogNotification(getActivity(), dialog_message);
            }

    }
    @Override
    public void balanceReady(Double balance) {
        if (balance < 0) {
            lbl_subs_creditvalue.setTextColor(getResources().getColor(R.color.colorGreen));
            Double c = balance * (-1);

            lbl_subs_creditvalue.setText(c + " " + getString(R.string.credit));
        }
        else if (balance > 0) {
            lbl_subs_creditvalue.setTextColor(getResources().getColor(R.color.colorRed));
            lbl_subs_creditvalue.setText(balance + " " + getString(R.string.debit));
        }
        else {
            lbl_subs_creditvalue.setTextColor(current_theme.copyrightFontColor);
            lbl_subs_creditvalue.setText(String.valueOf(balance));
        }
    }
}
