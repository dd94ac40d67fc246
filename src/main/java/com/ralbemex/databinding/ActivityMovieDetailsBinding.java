/*
 * Gives typed access to the nineteen views of the activity_movie_details layout: an image with its
 * border, a duration row with a clock icon, an order button, and three label-and-detail sections.
 * The static inflate methods create the layout, and the bind methods wrap a view already inflated
 * from it. Both paths reach data binding, which builds the concrete binding and passes every view
 * to the protected constructor. Overloads without a component argument fill in DataBindingUtil's
 * default component and delegate to the ones that take it.
 */
package com.ralbemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbemex.R;

@SuppressWarnings("unchecked")
public abstract class ActivityMovieDetailsBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnOrderNow;
    @NonNull
    public final LinearLayout imgBorder;
    @NonNull
    public final ImageView imgClock;
    @NonNull
    public final ImageView imgMovie;
    @NonNull
    public final ConstraintLayout layoutAgeCat;
    @NonNull
    public final ConstraintLayout layoutDescription;
    @NonNull
    public final ConstraintLayout layoutGeneres;
    @NonNull
    public final LinearLayout layoutSpecs;
    @NonNull
    public final TextView lblAgeCat;
    @NonNull
    public final TextView lblAgeCatDetails;
    @NonNull
    public final TextView lblDescription;
    @NonNull
    public final TextView lblDescriptionDetails;
    @NonNull
    public final TextView lblDuration;
    @NonNull
    public final TextView lblGeneres;
    @NonNull
    public final TextView lblGeneresDetails;
    @NonNull
    public final TextView lblTitle;
    @NonNull
    public final LinearLayout lblTitleSeperator;
    /**
     * mainBg is not the root view. The concrete binding fills mainBorder from the root slot and
     * mainBg from the first inner slot.
     */
    @NonNull
    public final LinearLayout mainBg;
    @NonNull
    public final LinearLayout mainBorder;

    /**
     * Parameters follow the alphabetical order of the field names, not the layout order. The
     * concrete binding has to pass each bindings slot in exactly this sequence, or a view lands in
     * the wrong field or the cast fails.
     */
    protected ActivityMovieDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          TextView btnOrderNow, LinearLayout imgBorder, ImageView imgClock,
                                          ImageView imgMovie, ConstraintLayout layoutAgeCat,
                                          ConstraintLayout layoutDescription, ConstraintLayout layoutGeneres,
                                          LinearLayout layoutSpecs, TextView lblAgeCat, TextView lblAgeCatDetails,
                                          TextView lblDescription, TextView lblDescriptionDetails,
                                          TextView lblDuration, TextView lblGeneres, TextView lblGeneresDetails,
                                          TextView lblTitle, LinearLayout lblTitleSeperator, LinearLayout mainBg,
                                          LinearLayout mainBorder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOrderNow = btnOrderNow;
        this.imgBorder = imgBorder;
        this.imgClock = imgClock;
        this.imgMovie = imgMovie;
        this.layoutAgeCat = layoutAgeCat;
        this.layoutDescription = layoutDescription;
        this.layoutGeneres = layoutGeneres;
        this.layoutSpecs = layoutSpecs;
        this.lblAgeCat = lblAgeCat;
        this.lblAgeCatDetails = lblAgeCatDetails;
        this.lblDescription = lblDescription;
        this.lblDescriptionDetails = lblDescriptionDetails;
        this.lblDuration = lblDuration;
        this.lblGeneres = lblGeneres;
        this.lblGeneresDetails = lblGeneresDetails;
        this.lblTitle = lblTitle;
        this.lblTitleSeperator = lblTitleSeperator;
        this.mainBg = mainBg;
        this.mainBorder = mainBorder;
    }

    @NonNull
    public static ActivityMovieDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the layout is added to root. With false, root only supplies
        // layout parameters, and null is allowed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMovieDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityMovieDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_movie_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMovieDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, with no parent, and leaves the layout unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMovieDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        // The returned root has no parent, so the caller must add it to a view hierarchy.
        return (ActivityMovieDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_movie_details, null, false, component);
    }

    public static ActivityMovieDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMovieDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup uses the activity_movie_details layout id, so the view passed in must come
        // from that layout for the cast to hold.
        return (ActivityMovieDetailsBinding) bind(component, view, R.layout.activity_movie_details);
    }
}
