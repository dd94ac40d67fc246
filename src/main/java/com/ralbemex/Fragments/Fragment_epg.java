/*
 * Shows the event schedule for one of two providers, "bein" or "art", with a toggle label for each
 * that reloads the list. onCreateView finds and themes the views, may show an interstitial ad,
 * then calls getEvents with events_source and logs an analytics event. getEvents highlights the
 * matching toggle and starts an Async_get_epg request with this fragment as its delegate. The
 * result comes back through epgReady, which hides the loading box and either fills the list
 * through Adapter_epg or shows the no-events label.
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

import com.ralbemex.Adapters.Adapter_epg;
import com.ralbemex.Async.Async_get_epg;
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

public class Fragment_epg extends Fragment implements AdapterView.OnItemClickListener, Interfaces.IEpg, View.OnClickListener {

    /**
     * Both are public and read in onCreateView, so the caller sets them before the view is
     * created: ad equal to "1" shows an interstitial, and events_source picks the first provider
     * loaded, defaulting to "bein" when null.
     */
    public String ad, events_source;

    AVLoadingIndicatorView loading_indicator;
    ListView lv_epg;
    TextView lbl_title, lbl_loading, lbl_no_epg, lbl_bein, lbl_art;
    LinearLayout lbl_title_seperator, loading_indicator_box, loading_seperator, vertical_seperator, horizontal_seperator;
    /**
     * Set true when getEvents starts a request and false when epgReady receives the result.
     */
    boolean isloading;
    ArrayList<Holders.Package> packages = new ArrayList<>();
    ThemeItem current_theme;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_epg, container, false);
        initialize(v);
        // applyTheme needs the views that initialize looks up, so it must run second; getEvents
        // then recolors the two toggles, replacing the starting colors applyTheme gave them.
        applyTheme();

        if (ad != null && ad.equals("1")) {
            Operations.showInterstatialAd(false);
        }

        if (events_source == null)
            events_source = "bein";

        getEvents(events_source);

        // Any source other than "bein" is logged as the art event, including a value getEvents
        // does not recognize.
        if (events_source.equals("bein"))
            Operations.saveAnalytics(C.open_events_bein, FirebaseInstanceId.getInstance().getToken(), "");
        else
            Operations.saveAnalytics(C.open_events_art, FirebaseInstanceId.getInstance().getToken(), "");

        return v;
    }

    /**
     * A provider other than "bein" or "art" is still sent in the request but leaves both toggles
     * colored as they were.
     */
    private void getEvents(String provider) {

        isloading = true;
        if (provider.equals("bein")) {
            setRB_Active(lbl_bein);
            setRB_Inactive(lbl_art);
        } else if(provider.equals("art")) {
            setRB_Active(lbl_art);
            setRB_Inactive(lbl_bein);
        }
        loading_indicator_box.setVisibility(View.VISIBLE);
        // Hidden on every new request so a message from an earlier empty result does not stay on
        // screen while loading.
        lbl_no_epg.setVisibility(View.INVISIBLE);

        // The request carries a single String property named "provider" holding the chosen source,
        // passed with C.function_ShowEvents to Async_get_epg.
        ArrayList<PropertyInfo> properties = new ArrayList<PropertyInfo>();
        PropertyInfo info_provider = new PropertyInfo();
        info_provider.setType(String.class);
        info_provider.setName("provider");
        info_provider.setValue(provider);
        properties.add(info_provider);

        Async_get_epg get_epg = new Async_get_epg(C.function_ShowEvents, properties);
        // The delegate is set before execute so that the finished request reports back to epgReady
        // on this fragment.
        get_epg.delegate = this;
        get_epg.execute();

    }

    private void initialize(View v) {
        current_theme = Operations.getTheme(getActivity());

        lv_epg = v.findViewById(R.id.lv_epg);
        lbl_title = v.findViewById(R.id.lbl_title);
        lv_epg.setOnItemClickListener(this);

        lbl_title_seperator = v.findViewById(R.id.lbl_title_seperator);

        loading_indicator_box = v.findViewById(R.id.loading_indicator_box);
        loading_indicator = v.findViewById(R.id.loading_indicator);
        loading_seperator = v.findViewById(R.id.loading_seperator);
        lbl_loading = v.findViewById(R.id.lbl_loading);

        lbl_bein = v.findViewById(R.id.lbl_bein);
        lbl_art = v.findViewById(R.id.lbl_art);

        lbl_no_epg = v.findViewById(R.id.lbl_no_epg);

        lbl_bein.setOnClickListener(this);
        lbl_art.setOnClickListener(this);

        vertical_seperator = v.findViewById(R.id.vertical_seperator);
        horizontal_seperator = v.findViewById(R.id.horizontal_seperator);
    }

    private void applyTheme() {
        lbl_title.setTextColor(current_theme.firstFontColor);
        lbl_title.setBackgroundColor(current_theme.secondBgColor);
        lbl_title_seperator.setBackgroundColor(current_theme.firstBgColor);
        lv_epg.setBackgroundColor(current_theme.firstBgColor);

        // setColorFilter tints the background drawable already on the view instead of replacing
        // it, so its shape from the layout stays.
        loading_indicator_box.getBackground().setColorFilter(current_theme.loadingIndicatorBox_filter);
        loading_indicator.setIndicatorColor(current_theme.loadingIndicatorColor);
        lbl_loading.setTextColor(current_theme.firstFontColor);
        loading_seperator.setBackgroundColor(current_theme.loadingIndicatorColor);

        // Starting toggle colors only; getEvents overwrites them through setRB_Active and
        // setRB_Inactive right after.
        lbl_bein.setTextColor(current_theme.activeLabelFontColor);
        lbl_bein.getBackground().setColorFilter(current_theme.secondBgColor_filter);
        lbl_art.setTextColor(current_theme.inactiveLabelFontColor);
        lbl_art.getBackground().setColorFilter(current_theme.firstBgColor_filter);

        lbl_no_epg.setTextColor(current_theme.firstFontColor);
        lbl_no_epg.setBackgroundColor(current_theme.secondBgColor);

        vertical_seperator.setBackgroundColor(current_theme.buttonBorderColor);
        horizontal_seperator.setBackgroundColor(current_theme.buttonBorderColor);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lbl_bein:
                // The adapter is cleared first so the previous provider's events are not shown
                // while the new request is loading.
                lv_epg.setAdapter(null);
                getEvents("bein");
                Operations.saveAnalytics(C.open_events_bein, FirebaseInstanceId.getInstance().getToken(), "");
                break;

            case R.id.lbl_art:
                lv_epg.setAdapter(null);
                getEvents("art");
                Operations.saveAnalytics(C.open_events_art, FirebaseInstanceId.getInstance().getToken(), "");
                break;

        }
    }

    /**
     * Active and inactive toggles differ only in the background tint and text color, both taken
     * from current_theme.
     */
    private void setRB_Active(TextView rb) {
        rb.getBackground().setColorFilter(current_theme.settingsSegementSliderColor_filter);
        rb.setTextColor(current_theme.activeLabelFontColor);
    }

    private void setRB_Inactive(TextView rb) {
        rb.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        rb.setTextColor(current_theme.inactiveLabelFontColor);
    }

    @Override
    public void epgReady(ArrayList<Holders.EPG> epg) {
        // The loading box is hidden on both branches, so it disappears whether or not events came
        // back.
        loading_indicator_box.setVisibility(View.INVISIBLE);
        isloading = false;
        // With zero events the no-events label is shown and the list is emptied; otherwise a new
        // Adapter_epg is built over the returned list.
        if (epg.size() == 0) {
            lbl_no_epg.setVisibility(View.VISIBLE);
            lv_epg.setAdapter(null);

        } else {
            Adapter_epg adapter_epg = new Adapter_epg(getActivity(), epg);
            lv_epg.setAdapter(adapter_epg);
        }
    }

}
