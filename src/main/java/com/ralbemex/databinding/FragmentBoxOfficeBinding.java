/*
 * Holds typed references to the views of the box office layout, R.layout.fragment_box_office, so
 * callers reach each widget through a public final field instead of looking it up by id. The
 * inflate overloads build the view tree from that layout, and the bind overloads attach to a tree
 * that is already inflated. Both end in ViewDataBinding.inflateInternal or ViewDataBinding.bind,
 * which return the concrete subclass that finds the views and passes them to the constructor.
 * Besides plain views it exposes the nested LoadingDialogBinding of the included loading layout,
 * which the constructor registers as a contained binding.
 */
package com.ralbemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralbemex.MyClippedView;
import com.ralbemex.R;

@SuppressWarnings("unchecked")
public abstract class FragmentBoxOfficeBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout lblBoSeperator;

    @NonNull
    public final TextView lblNoData;

    @NonNull
    public final TextView lblTitle;

    @NonNull
    public final LinearLayout lblTitleSeperator;

    @NonNull
    public final TextView lblWeekmovies;

    /**
     * A binding rather than a view: it wraps the included loading layout and has its own views and
     * dirty state.
     */
    @NonNull
    public final LoadingDialogBinding loading;

    @NonNull
    public final ListView lvBoxoffice;

    @NonNull
    public final MyClippedView mainBg;

    @NonNull
    public final LinearLayout separatorBoBalance;

    @NonNull
    public final LinearLayout separatorBoOrdered;

    @NonNull
    public final SwipeRefreshLayout swiperefresh;

    @NonNull
    public final TextView txtBoBalance;

    @NonNull
    public final TextView txtBoBalanceOrdered;

    @NonNull
    public final TextView txtBoBalanceOrderedTitle;

    @NonNull
    public final TextView txtBoBalanceRemaining;

    @NonNull
    public final TextView txtBoBalanceRemainingTitle;

    @NonNull
    public final TextView txtBoBalanceTitle;

    /**
     * Receives every view already located by the subclass; _localFieldCount sizes the base class's
     * table of observed fields, which is 1 in the box office subclass because the loading binding
     * is field 0.
     */
    protected FragmentBoxOfficeBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout lblBoSeperator, TextView lblNoData,
        TextView lblTitle, LinearLayout lblTitleSeperator, TextView lblWeekmovies,
        LoadingDialogBinding loading, ListView lvBoxoffice, MyClippedView mainBg,
        LinearLayout separatorBoBalance, LinearLayout separatorBoOrdered,
        SwipeRefreshLayout swiperefresh, TextView txtBoBalance, TextView txtBoBalanceOrdered,
        TextView txtBoBalanceOrderedTitle, TextView txtBoBalanceRemaining,
        TextView txtBoBalanceRemainingTitle, TextView txtBoBalanceTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lblBoSeperator = lblBoSeperator;
        this.lblNoData = lblNoData;
        this.lblTitle = lblTitle;
        this.lblTitleSeperator = lblTitleSeperator;
        this.lblWeekmovies = lblWeekmovies;
        this.loading = loading;
        // Links the included binding to this one as its container, so the nested layout's rebind
        // requests go through this binding instead of being scheduled on their own.
        setContainedBinding(this.loading);
        this.lvBoxoffice = lvBoxoffice;
        this.mainBg = mainBg;
        this.separatorBoBalance = separatorBoBalance;
        this.separatorBoOrdered = separatorBoOrdered;
        this.swiperefresh = swiperefresh;
        this.txtBoBalance = txtBoBalance;
        this.txtBoBalanceOrdered = txtBoBalanceOrdered;
        this.txtBoBalanceOrderedTitle = txtBoBalanceOrderedTitle;
        this.txtBoBalanceRemaining = txtBoBalanceRemaining;
        this.txtBoBalanceRemainingTitle = txtBoBalanceRemainingTitle;
        this.txtBoBalanceTitle = txtBoBalanceTitle;
    }

    /**
     * Uses DataBindingUtil's default component, which is null unless one was installed; when
     * attachToRoot is true the new tree is added to root.
     */
    @NonNull
    public static FragmentBoxOfficeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated; the component argument is handed to the base class unchanged, and null is
     * allowed.
     */
    @NonNull
    @Deprecated
    public static FragmentBoxOfficeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which layout is inflated, and the cast relies on that layout
        // mapping to a FragmentBoxOfficeBinding subclass.
        return (FragmentBoxOfficeBinding)ViewDataBinding.<FragmentBoxOfficeBinding>inflateInternal(inflater, R.layout.fragment_box_office, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBoxOfficeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBoxOfficeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false inflates a detached tree whose root layout params
        // are not built from any parent.
        return (FragmentBoxOfficeBinding)ViewDataBinding.<FragmentBoxOfficeBinding>inflateInternal(inflater, R.layout.fragment_box_office, null, false, component);
    }

    /**
     * view must be the root of a tree inflated from fragment_box_office, because the base bind
     * call is given that layout id.
     */
    public static FragmentBoxOfficeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBoxOfficeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentBoxOfficeBinding)bind(component, view, R.layout.fragment_box_office);
    }
}
