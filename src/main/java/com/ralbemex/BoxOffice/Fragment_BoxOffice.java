/*
 * Shows the week's box-office movies with the account's balance, ordered and remaining counts, and
 * opens the details screen when a movie is picked. On creation it themes the views, shows the
 * loading box and asks the controller for availability. A true answer hides the no-data label and
 * calls loadmovies, whose request comes back through boxOfficeReady. A swipe to refresh calls
 * loadmovies again. The loaded BoxOffice is kept in bo and its sorted asset list in assets, so a
 * clicked position maps to the same movie the details activity picks by index.
 */
package com.ralbemex.BoxOffice;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralbemex.Operations;
import com.ralbemex.R;
import com.ralbemex.Themes.ThemeItem;
import com.ralbemex.databinding.FragmentBoxOfficeBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import me.grantland.widget.AutofitHelper;

public class Fragment_BoxOffice extends Fragment implements BoxOffice_Controller.iPPV, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "Fragment_BoxOffice";
    BoxOffice_Controller boxOffice_controller;
    FragmentBoxOfficeBinding b;
    ArrayList<Asset> assets = new ArrayList<>();
    private BoxOffice bo;
    ThemeItem current_theme;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        b = DataBindingUtil.inflate(inflater, R.layout.fragment_box_office, container, false);

        // The controller reports back to this fragment through iPPV, so it must exist before
        // checkAvailability runs.
        boxOffice_controller = new BoxOffice_Controller(this, getActivity());
        current_theme = Operations.getTheme(getActivity());
        applytheme();
        checkAvailability();
        b.swiperefresh.setOnRefreshListener(this);
        return b.getRoot();
    }

    private void checkAvailability() {
        b.loading.loadingIndicatorBox.setVisibility(View.VISIBLE);
        boxOffice_controller.checkAvailability();
    }

    private void loadmovies() {
        // Dashes mark the counters as unknown until the reply arrives.
        b.txtBoBalanceOrdered.setText("-");
        b.txtBoBalance.setText("-");
        b.txtBoBalanceRemaining.setText("-");
        boxOffice_controller.getBackOffice();
    }

    private void applytheme() {
        b.lblTitle.setTextColor(current_theme.firstFontColor);
        b.lblTitle.setBackgroundColor(current_theme.secondBgColor);
        b.lblWeekmovies.setTextColor(current_theme.firstFontColor);
        b.lblWeekmovies.setBackgroundColor(current_theme.secondBgColor);
        b.lblTitleSeperator.setBackgroundColor(current_theme.firstBgColor);
        b.mainBg.getBackground().setColorFilter(current_theme.firstBgColor_filter);
        b.lblNoData.setBackgroundColor(current_theme.secondBgColor);
        b.lblNoData.setTextColor(current_theme.firstFontColor);
        b.loading.loadingIndicatorBox.getBackground().setColorFilter(current_theme.loadingIndicatorBox_filter);
        b.loading.loadingIndicator.setIndicatorColor(current_theme.loadingIndicatorColor);
        b.loading.lblLoading.setTextColor(current_theme.firstFontColor);
        b.loading.loadingSeperator.setBackgroundColor(current_theme.loadingIndicatorColor);

        b.txtBoBalance.setTextColor(current_theme.secondFontColor);
        b.txtBoBalanceTitle.setTextColor(current_theme.secondFontColor);
        b.txtBoBalanceOrderedTitle.setTextColor(current_theme.secondFontColor);
        b.txtBoBalanceOrdered.setTextColor(current_theme.secondFontColor);
        b.txtBoBalanceRemaining.setTextColor(current_theme.secondFontColor);
        b.txtBoBalanceRemainingTitle.setTextColor(current_theme.secondFontColor);
        b.separatorBoBalance.getBackground().setColorFilter(current_theme.secondBgColor_filter);
        b.separatorBoOrdered.getBackground().setColorFilter(current_theme.secondBgColor_filter);
        AutofitHelper.create(b.txtBoBalanceTitle);
        AutofitHelper.create(b.txtBoBalanceOrderedTitle);
        AutofitHelper.create(b.txtBoBalanceRemainingTitle);

    }

    @Override
    public void isBoxOfficeAvailable(boolean isAvailable) {
        if (isAvailable) {
            b.lblNoData.setVisibility(View.INVISIBLE);
            loadmovies();
        } else {
            b.loading.loadingIndicatorBox.setVisibility(View.INVISIBLE);
            b.lblNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void boxOfficeReady(BoxOffice bo) {
        // Stops the swipe spinner in every outcome, since a refresh ends here whether or not data
        // came back.
        b.swiperefresh.setRefreshing(false);
        this.bo = bo;
        b.loading.loadingIndicatorBox.setVisibility(View.INVISIBLE);
        if (bo.result) {
            b.lblNoData.setVisibility(View.INVISIBLE);
            // Sorts in place by ascending boxoffice number, which reorders bo.data.assets itself.
            // The adapter and the details activity both read that list, so row positions and
            // passed indexes agree. For example, numbers 3, 1, 2 become 1, 2, 3.
            Collections.sort(bo.data.assets, new Comparator<Asset>() {
                @Override
                public int compare(Asset o1, Asset o2) {
                    return o1.boxoffice - o2.boxoffice;
                }
            });
            b.lvBoxoffice.setOnItemClickListener(this);
            assets = bo.data.assets;
            // With no movies the adapter is removed, so the closing row isn't shown on its own.
            if (assets.size() != 0) {
                final Adapter_BoxOffice adapter = new Adapter_BoxOffice(bo, getActivity());
                b.lvBoxoffice.setAdapter(adapter);
            } else {
                b.lvBoxoffice.setAdapter(null);
            }
            int balance = bo.data.balance;
            int ordered = bo.data.ordered;
            b.txtBoBalance.setText(String.valueOf(balance));
            b.txtBoBalanceOrdered.setText(String.valueOf(ordered));
            // Remaining is balance minus ordered; for example, 5 and 2 show 3.
            b.txtBoBalanceRemaining.setText(String.valueOf(balance - ordered));
        } else {
            // On failure, including a reply the controller couldn't parse, the message is shown in
            // the no-data label and the counters go back to dashes.
            b.lblNoData.setText(bo.messageAra);
            b.lblNoData.setVisibility(View.VISIBLE);
            b.txtBoBalance.setText("-");
            b.txtBoBalanceOrdered.setText("-");
            b.txtBoBalanceRemaining.setText("-");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's closing row sits at position assets.size(), so clicking it opens nothing.
        if (position < assets.size()) {
            Intent intent = new Intent(getActivity(), Activity_Movie_Details.class);
            // The whole BoxOffice is passed as a serializable extra along with the index, since
            // the details screen needs the account counters as well as the movie.
            intent.putExtra("boxoffice", bo);
            intent.putExtra("movieindex", position);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh skips the availability check and requests the data directly; the loading box
        // isn't shown again, and the swipe spinner stands in for it.
        loadmovies();
    }
}
