/*
 * Gives typed access to the views of the activity_choose_decoder layout. The static inflate
 * methods create that layout, and the bind methods attach to a view already inflated from it. Each
 * path ends in a data binding call that builds the concrete binding and hands the found views to
 * the protected constructor. The overloads without a component argument pass DataBindingUtil's
 * default component to the ones that take it.
 */
package com.ralbemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbemex.R;

@SuppressWarnings("unchecked")
public abstract class ActivityChooseDecoderBinding extends ViewDataBinding {

    @NonNull
    public final GridView gvDecoders;
    @NonNull
    public final TextView lblTitle;
    @NonNull
    public final LinearLayout lblTitleSeperator;
    @NonNull
    public final ConstraintLayout mainBg;

    /**
     * Each view reference is stored once in a final field, so a binding always points at the views
     * of the one layout instance it was made for.
     */
    protected ActivityChooseDecoderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           GridView gvDecoders, TextView lblTitle, LinearLayout lblTitleSeperator,
                                           ConstraintLayout mainBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gvDecoders = gvDecoders;
        this.lblTitle = lblTitle;
        this.lblTitleSeperator = lblTitleSeperator;
        this.mainBg = mainBg;
    }

    @NonNull
    public static ActivityChooseDecoderBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root. With false, root only
        // supplies layout parameters. Root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChooseDecoderBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityChooseDecoderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_choose_decoder, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityChooseDecoderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChooseDecoderBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // to a hierarchy itself.
        return (ActivityChooseDecoderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_choose_decoder, null, false, component);
    }

    public static ActivityChooseDecoderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChooseDecoderBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding by the activity_choose_decoder layout id, so the view passed in
        // must come from that layout for the cast to hold.
        return (ActivityChooseDecoderBinding) bind(component, view, R.layout.activity_choose_decoder);
    }
}
