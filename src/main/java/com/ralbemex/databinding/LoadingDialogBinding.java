/*
 * Data-binding class for the loading_dialog layout. It holds typed references to that layout's
 * loading indicator, its two linear layouts and its label. Instances come either from inflating
 * the layout or from binding a view that is already inflated, and both routes use the default
 * binding component.
 */
package com.ralbemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbemex.R;
import com.wang.avi.AVLoadingIndicatorView;

@SuppressWarnings("unchecked")
public abstract class LoadingDialogBinding extends ViewDataBinding {
    @NonNull
    public final AVLoadingIndicatorView loadingIndicator;

    @NonNull
    public final LinearLayout loadingIndicatorBox;

    @NonNull
    public final LinearLayout loadingSeperator;

    @NonNull
    public final TextView lblLoading;

    /**
     * Takes the views already found in the layout, so each final field is set once here and never
     * changes.
     */
    protected LoadingDialogBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AVLoadingIndicatorView loadingIndicator, LinearLayout loadingIndicatorBox,
        LinearLayout loadingSeperator, TextView lblLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingIndicator = loadingIndicator;
        this.loadingIndicatorBox = loadingIndicatorBox;
        this.loadingSeperator = loadingSeperator;
        this.lblLoading = lblLoading;
    }

    @NonNull
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters, and the new root view
        // is not added to it.
        return (LoadingDialogBinding)ViewDataBinding.<LoadingDialogBinding>inflateInternal(inflater, R.layout.loading_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoadingDialogBinding bind(@NonNull View view) {
        // Passes the layout id so the binding is made for loading_dialog. The view given should be
        // that layout's root.
        return (LoadingDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.loading_dialog);
    }
}
