/*
 * Shows one box-office movie in a full-screen themed view and lets the user order it through a
 * confirmation dialog. onCreate reads the serialized BoxOffice and the movie's index from the
 * launching intent and picks that asset. It then calls applyTheme to colour the views, and
 * fillData to fill them and decide what the order button offers. A click on the button opens
 * showConfirmationDialog. Its Yes action packs the account figures and the movie into a PPVOrder
 * and sends it as JSON to the SavePPV web service, and the result callback shows the server's
 * message and closes the activity. fillData sets isFreeMovie and the order reads it, so fillData
 * must run before any order.
 */
package com.ralbemex.BoxOffice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.ralbemex.Async.Async_webservice;
import com.ralbemex.Operations;
import com.ralbemex.R;
import com.ralbemex.Themes.ThemeItem;
import com.ralbemex.databinding.ActivityMovieDetailsBinding;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import me.grantland.widget.AutofitHelper;

import org.ksoap2.serialization.PropertyInfo;

public class Activity_Movie_Details extends Activity implements View.OnClickListener {
    private static final String TAG = "Activity_Movie_Details";
    ActivityMovieDetailsBinding b;
    ThemeItem th = new ThemeItem();
    BoxOffice bo = new BoxOffice();
    Asset asset = new Asset();
    int movieIndex;
    /**
     * True when the movie is ordered from available tokens rather than from pay-per-view balance;
     * fillData sets it and the order copies it into isfreemovie.
     */
    boolean isFreeMovie = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bo and movieIndex must be read before asset, which is the entry at that index in
        // bo.data.assets; the index counts positions in the list after the launching fragment has
        // sorted it.
        bo = (BoxOffice) getIntent().getSerializableExtra("boxoffice");
        movieIndex = getIntent().getIntExtra("movieindex", 0);
        asset = bo.data.assets.get(movieIndex);
        b = DataBindingUtil.setContentView(this, R.layout.activity_movie_details);
        Operations.showfullscreen(this);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        applyTheme();
        fillData();
    }

    private void fillData() {
        b.lblTitle.setText(asset.name);
        // The button state is chosen in priority order: a movie already playing can't be ordered,
        // then free ordering with tokens, then paid ordering with pay-per-view balance, else no
        // action. Example: availabe 3 and token 2 give the order-now label and a free order.
        // availabe 1, token 2, ppvbalance 50 and price 30 give the purchase label with 30 and a
        // paid order. ppvbalance 20 instead leaves the button inert.
        if(asset.isplaying) {
            // Clearing the listener makes the button inert; isFreeMovie keeps its earlier value
            // here but is never sent, because the dialog can't be opened.
            b.btnOrderNow.setOnClickListener(null);
            b.btnOrderNow.setText(getString(R.string.playing_now));
        }
        else if(bo.data.availabe >= asset.token) {
            isFreeMovie = true;
            b.btnOrderNow.setOnClickListener(this);
            b.btnOrderNow.setText(getString(R.string.order_now));
        } else {
            isFreeMovie = false;
            if(bo.data.ppvbalance >= asset.price) {
                b.btnOrderNow.setOnClickListener(this);
                b.btnOrderNow.setText(getString(R.string.purchse_now) + asset.price + " " + getString(R.string.le));
            } else {
                b.btnOrderNow.setOnClickListener(null);
                b.btnOrderNow.setText(getString(R.string.noppvbalance));
            }
        }
        // Picasso loads the poster asynchronously; with no url the image view keeps only its
        // themed background.
        if(asset.url != null) {
            Picasso.get().load(asset.url).into(b.imgMovie);
        }
        b.lblGeneresDetails.setText(asset.genres);
        b.lblAgeCatDetails.setText(asset.category);
        // Duration and box-office number share one label: the duration text, a dash, the boxoffice
        // string and the asset's number.
        b.lblDuration.setText(asset.duration + " - " + getString(R.string.boxoffice) + " " + asset.boxoffice);
        b.lblDescriptionDetails.setText(asset.about);
    }

    private void applyTheme() {
        th = Operations.getTheme(this);
        b.lblTitle.getBackground().setColorFilter(th.secondBgColor_filter);
        b.lblTitle.setTextColor(th.firstFontColor);
        b.mainBg.getBackground().setColorFilter(th.firstBgColor_filter);
        b.mainBorder.getBackground().setColorFilter(th.buttonBorderColor_filter);
        b.lblTitleSeperator.setBackgroundColor(th.buttonBorderColor);
        b.imgClock.setColorFilter(th.copyrightFontColor);
        b.lblDuration.setTextColor(th.copyrightFontColor);
        b.imgMovie.getBackground().setColorFilter(th.secondBgColor_filter);
        b.btnOrderNow.setBackgroundColor(th.secondBgColor);
        b.btnOrderNow.setTextColor(th.firstFontColor);
        b.lblGeneres.getBackground().setColorFilter(th.secondBgColor_filter);
        b.lblGeneres.setTextColor(th.firstFontColor);
        b.lblAgeCat.getBackground().setColorFilter(th.secondBgColor_filter);
        b.lblAgeCat.setTextColor(th.firstFontColor);
        b.lblDescription.getBackground().setColorFilter(th.secondBgColor_filter);
        b.lblDescription.setTextColor(th.firstFontColor);
        b.lblGeneresDetails.setTextColor(th.copyrightFontColor);
        b.lblAgeCatDetails.setTextColor(th.copyrightFontColor);
        b.lblDescriptionDetails.setTextColor(th.copyrightFontColor);
        // AutofitHelper shrinks the text of the title and the button to fit their bounds, as
        // needed for long movie names or the longer purchase label.
        AutofitHelper.create(b.lblTitle);
        AutofitHelper.create(b.btnOrderNow);
    }

    @Override
    public void onClick(View v) {
        // Only the order button is registered with this listener, and only when fillData found the
        // movie orderable.
        if (v.getId() == R.id.btn_order_now) {
            showConfirmationDialog();
        }
    }

    void showConfirmationDialog() {
        new AlertDialog.Builder(this).setTitle(asset.name).setMessage(getString(R.string.movieorderconfirmation))
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d(TAG, "onClick: Order");
                        // The order carries the account counters exactly as loaded, not
                        // recomputed, together with the movie's code, price and token cost and the
                        // card from Operations.getDefaultCard.
                        PPVOrder ppvOrder = new PPVOrder();
                        ppvOrder.availabe = bo.data.availabe;
                        ppvOrder.balance = bo.data.balance;
                        ppvOrder.ppvbalance = bo.data.ppvbalance;
                        ppvOrder.isfreemovie = isFreeMovie;
                        ppvOrder.ordered = bo.data.ordered;
                        ppvOrder.moviecode = asset.code;
                        ppvOrder.price = asset.price;
                        ppvOrder.token = asset.token;
                        ppvOrder.isonlinepayment = 3;
                        ppvOrder.boxoffice = asset.boxoffice;
                        ppvOrder.smartcard = Operations.getDefaultCard();
                        // Declared final so the callback below can reuse the same Gson to parse
                        // the reply.
                        final Gson gson = new Gson();
                        String ppvOrderString = gson.toJson(ppvOrder);
                        Log.d(TAG, "onClick: " + ppvOrderString);
                        // The whole order goes as one string property named addppv to the SavePPV
                        // method.
                        ArrayList<PropertyInfo> properties = new ArrayList<>();
                        PropertyInfo p1 = new PropertyInfo();
                        p1.setName("addppv");
                        p1.setType(String.class);
                        p1.setValue(ppvOrderString);
                        properties.add(p1);
                        Async_webservice task = new Async_webservice("SavePPV", properties, new Async_webservice.IWebService() {
                            @Override
                            public void webserviceResultReady(String methodName, String result) {
                                Log.d(TAG, "webserviceResultReady: " + result);
                                try {
                                    // Whether result is true or false, the server's message_ara is
                                    // shown and the activity closes. A reply that can't be parsed,
                                    // or an empty one that leaves response null, falls into the
                                    // catch, which shows the parse-error text instead.
                                    PPVServiceResponse response = gson.fromJson(result, PPVServiceResponse.class);
                                    if(!response.result) {
                                        Operations.showDialog(Activity_Movie_Details.this, getString(R.string.warning), response.message_ara);
                                        finish();
                                    } else {
                                        Operations.showDialog(Activity_Movie_Details.this, getString(R.string.warning), response.message_ara);
                                        finish();
                                    }
                                } catch (Exception e) {
                                    Operations.showDialog(Activity_Movie_Details.this, getString(R.string.warning), getString(R.string.boxoffice_parse_error_ar));
                                    finish();
                                }
                            }
                        });
                        task.execute();
                    }
                })
                .setNegativeButton(getString(R.string.no), null)
                .show();
    }
}
