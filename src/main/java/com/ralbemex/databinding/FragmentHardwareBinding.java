/*
 * Holds typed references to the four views of the hardware layout, R.layout.fragment_hardware: a
 * title, its separator, a clipped background and a ViewPager. The inflate overloads build the tree
 * from that layout and the bind overloads attach to one already inflated. Each goes through
 * ViewDataBinding, which returns the concrete subclass that passes the located views to the
 * constructor.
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
import androidx.viewpager.widget.ViewPager;

import com.ralbemex.MyClippedView_constraints;
import com.ralbemex.R;

@SuppressWarnings("unchecked")
public abstract class FragmentHardwareBinding extends ViewDataBinding {
    @NonNull
    public final TextView lblTitle;

    @NonNull
    public final LinearLayout lblTitleSeperator;

    @NonNull
    public final MyClippedView_constraints mainBg;

    @NonNull
    public final ViewPager viewPagerHW;

    /**
     * Stores the views handed over by the subclass; _localFieldCount is passed on to size the base
     * class's observer table.
     */
    protected FragmentHardwareBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView lblTitle, LinearLayout lblTitleSeperator, MyClippedView_constraints mainBg,
        ViewPager viewPagerHW) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lblTitle = lblTitle;
        this.lblTitleSeperator = lblTitleSeperator;
        this.mainBg = mainBg;
        this.viewPagerHW = viewPagerHW;
    }

    @NonNull
    public static FragmentHardwareBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which may be null; attachToRoot decides
        // whether the tree joins root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHardwareBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast depends on fragment_hardware mapping to a FragmentHardwareBinding subclass.
        return (FragmentHardwareBinding)ViewDataBinding.<FragmentHardwareBinding>inflateInternal(inflater, R.layout.fragment_hardware, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHardwareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHardwareBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Null parent and false: the tree is inflated detached.
        return (FragmentHardwareBinding)ViewDataBinding.<FragmentHardwareBinding>inflateInternal(inflater, R.layout.fragment_hardware, null, false, component);
    }

    public static FragmentHardwareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHardwareBinding bind(@NonNull View view, @Nullable Object component) {
        // view has to be the root of a fragment_hardware tree, since that id is what the base bind
        // checks against.
        return (FragmentHardwareBinding)bind(component, view, R.layout.fragment_hardware);
    }
}
