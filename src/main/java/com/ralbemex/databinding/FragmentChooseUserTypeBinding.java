/*
 * Holds typed view references for the user type layout, R.layout.fragment_choose_user_type,
 * exposing two choices, new customer and existing. Each choice is made of four views held in
 * public final fields: a RelativeLayout, a clipped view, an inner LinearLayout and a TextView
 * label. The inflate overloads create the tree and the bind overloads attach to an inflated one.
 * Both delegate to ViewDataBinding, which returns the concrete subclass that locates the views and
 * passes them to the constructor. This layout has no nested bindings.
 */
package com.ralbemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbemex.MyClippedView;
import com.ralbemex.MyClippedView_constraints;
import com.ralbemex.R;

@SuppressWarnings("unchecked")
public abstract class FragmentChooseUserTypeBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout btnExisting;

    @NonNull
    public final RelativeLayout btnNewCustomer;

    @NonNull
    public final LinearLayout innerBtnExisting;

    @NonNull
    public final LinearLayout innerBtnNewCustomer;

    @NonNull
    public final TextView lblChooseDescription;

    @NonNull
    public final TextView lblExisting;

    @NonNull
    public final TextView lblNewCustomer;

    @NonNull
    public final TextView lblTitle;

    @NonNull
    public final LinearLayout lblTitleSeperator;

    /**
     * The root uses the constraints variant of the clipped view, while the two outer button views
     * use the plain one.
     */
    @NonNull
    public final MyClippedView_constraints mainBg;

    @NonNull
    public final MyClippedView outerButtonExisting;

    @NonNull
    public final MyClippedView outerButtonNewCustomer;

    /**
     * Gets the views already found by the subclass; _localFieldCount is 0 there because nothing is
     * observed.
     */
    protected FragmentChooseUserTypeBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RelativeLayout btnExisting, RelativeLayout btnNewCustomer,
        LinearLayout innerBtnExisting, LinearLayout innerBtnNewCustomer,
        TextView lblChooseDescription, TextView lblExisting, TextView lblNewCustomer,
        TextView lblTitle, LinearLayout lblTitleSeperator,
        MyClippedView_constraints mainBg, MyClippedView outerButtonExisting,
        MyClippedView outerButtonNewCustomer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnExisting = btnExisting;
        this.btnNewCustomer = btnNewCustomer;
        this.innerBtnExisting = innerBtnExisting;
        this.innerBtnNewCustomer = innerBtnNewCustomer;
        this.lblChooseDescription = lblChooseDescription;
        this.lblExisting = lblExisting;
        this.lblNewCustomer = lblNewCustomer;
        this.lblTitle = lblTitle;
        this.lblTitleSeperator = lblTitleSeperator;
        this.mainBg = mainBg;
        this.outerButtonExisting = outerButtonExisting;
        this.outerButtonNewCustomer = outerButtonNewCustomer;
    }

    /**
     * The default component from DataBindingUtil may be null; with attachToRoot true the tree is
     * added to root.
     */
    @NonNull
    public static FragmentChooseUserTypeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that passes component straight to the base inflation.
     */
    @NonNull
    @Deprecated
    public static FragmentChooseUserTypeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because this layout id maps to a FragmentChooseUserTypeBinding subclass.
        return (FragmentChooseUserTypeBinding)ViewDataBinding.<FragmentChooseUserTypeBinding>inflateInternal(inflater, R.layout.fragment_choose_user_type, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentChooseUserTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChooseUserTypeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent, so the tree stays detached and its root gets no
        // parent-derived layout params.
        return (FragmentChooseUserTypeBinding)ViewDataBinding.<FragmentChooseUserTypeBinding>inflateInternal(inflater, R.layout.fragment_choose_user_type, null, false, component);
    }

    /**
     * view must be the root of a fragment_choose_user_type tree, since that layout id is passed to
     * the base bind.
     */
    public static FragmentChooseUserTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChooseUserTypeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentChooseUserTypeBinding)bind(component, view, R.layout.fragment_choose_user_type);
    }
}
