/*
 * Holds typed view references for the new customer form,
 * R.layout.fragment_new_customer_name_address. The form holds two EditText fields, one for name
 * and one for address, a Spinner for the city, their labels, and a next button made of a
 * RelativeLayout, a clipped view, an inner LinearLayout and a label. All of them are public final
 * fields set once in the constructor. The inflate overloads build the tree from the layout, and
 * the bind overloads attach to an inflated one. Both delegate to ViewDataBinding, which returns
 * the concrete subclass that supplies the views.
 */
package com.ralbemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbemex.MyClippedView;
import com.ralbemex.MyClippedView_constraints;
import com.ralbemex.R;

@SuppressWarnings("unchecked")
public abstract class FragmentNewCustomerNameAddressBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout btnNext;

    @NonNull
    public final LinearLayout innerBtnNext;

    @NonNull
    public final TextView lblCustomerAddress;

    @NonNull
    public final TextView lblCustomerCity;

    @NonNull
    public final TextView lblCustomerName;

    @NonNull
    public final TextView lblNext;

    @NonNull
    public final TextView lblTitle;

    @NonNull
    public final LinearLayout lblTitleSeperator;

    /**
     * The root uses the constraints variant of the clipped view; the next button's outer view uses
     * the plain one.
     */
    @NonNull
    public final MyClippedView_constraints mainBg;

    @NonNull
    public final MyClippedView outerButtonNext;

    /**
     * Spinner for the city choice; entries come from whatever adapter the caller sets, since this
     * binding supplies none.
     */
    @NonNull
    public final Spinner spinnerCity;

    /**
     * Editable field whose text is read from the view itself, because this binding holds no
     * variable tied to it.
     */
    @NonNull
    public final EditText txtCustomerAddress;

    @NonNull
    public final EditText txtCustomerName;

    /**
     * Receives the views the subclass located; _localFieldCount goes to the base class to size its
     * table of observed fields.
     */
    protected FragmentNewCustomerNameAddressBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RelativeLayout btnNext, LinearLayout innerBtnNext,
        TextView lblCustomerAddress, TextView lblCustomerCity, TextView lblCustomerName,
        TextView lblNext, TextView lblTitle, LinearLayout lblTitleSeperator,
        MyClippedView_constraints mainBg, MyClippedView outerButtonNext, Spinner spinnerCity,
        EditText txtCustomerAddress, EditText txtCustomerName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.innerBtnNext = innerBtnNext;
        this.lblCustomerAddress = lblCustomerAddress;
        this.lblCustomerCity = lblCustomerCity;
        this.lblCustomerName = lblCustomerName;
        this.lblNext = lblNext;
        this.lblTitle = lblTitle;
        this.lblTitleSeperator = lblTitleSeperator;
        this.mainBg = mainBg;
        this.outerButtonNext = outerButtonNext;
        this.spinnerCity = spinnerCity;
        this.txtCustomerAddress = txtCustomerAddress;
        this.txtCustomerName = txtCustomerName;
    }

    @NonNull
    public static FragmentNewCustomerNameAddressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which may be null; with attachToRoot
        // true the tree is attached to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that gives component to the base inflation unchanged.
     */
    @NonNull
    @Deprecated
    public static FragmentNewCustomerNameAddressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is valid because this layout id maps to a FragmentNewCustomerNameAddressBinding
        // subclass.
        return (FragmentNewCustomerNameAddressBinding)ViewDataBinding.<FragmentNewCustomerNameAddressBinding>inflateInternal(inflater, R.layout.fragment_new_customer_name_address, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNewCustomerNameAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNewCustomerNameAddressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the tree is detached and the root's layout params are not
        // resolved against a parent.
        return (FragmentNewCustomerNameAddressBinding)ViewDataBinding.<FragmentNewCustomerNameAddressBinding>inflateInternal(inflater, R.layout.fragment_new_customer_name_address, null, false, component);
    }

    public static FragmentNewCustomerNameAddressBinding bind(@NonNull View view) {
        // view must be the root of a tree inflated from fragment_new_customer_name_address.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNewCustomerNameAddressBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Passes this layout id to the base bind, which creates or returns the binding for that
        // tree.
        return (FragmentNewCustomerNameAddressBinding)bind(component, view, R.layout.fragment_new_customer_name_address);
    }
}
