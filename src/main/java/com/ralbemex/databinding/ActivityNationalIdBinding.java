/*
 * Gives typed access to the views of the activity_national_id layout: a text field for the id,
 * send and not-now buttons, and three labels. The static inflate methods create the layout, and
 * the bind methods attach to a view already inflated from it. Each path goes through data binding,
 * which builds the concrete binding and passes the views to the protected constructor. Overloads
 * without a component argument use DataBindingUtil's default component.
 */
package com.ralbemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbemex.R;

@SuppressWarnings("unchecked")
public abstract class ActivityNationalIdBinding extends ViewDataBinding {

    /**
     * bg is an inner container, not the root. The root layout has no field here and is held only
     * by the concrete binding.
     */
    @NonNull
    public final ConstraintLayout bg;
    @NonNull
    public final TextView btnNotnow;
    @NonNull
    public final TextView btnSend;
    @NonNull
    public final TextView lblDisclaimer;
    @NonNull
    public final TextView lblEnterId;
    @NonNull
    public final TextView lblTaxNotification;
    @NonNull
    public final EditText txtId;

    /**
     * Parameters are in alphabetical field order. The concrete binding must pass the bindings
     * slots in this same sequence.
     */
    protected ActivityNationalIdBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ConstraintLayout bg, TextView btnNotnow, TextView btnSend,
                                        TextView lblDisclaimer, TextView lblEnterId, TextView lblTaxNotification,
                                        EditText txtId) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bg = bg;
        this.btnNotnow = btnNotnow;
        this.btnSend = btnSend;
        this.lblDisclaimer = lblDisclaimer;
        this.lblEnterId = lblEnterId;
        this.lblTaxNotification = lblTaxNotification;
        this.txtId = txtId;
    }

    @NonNull
    public static ActivityNationalIdBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the layout is added to root. With false, root only provides
        // layout parameters, and root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNationalIdBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityNationalIdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_national_id, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNationalIdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNationalIdBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        // Returns an unattached root view that the caller must add to a hierarchy.
        return (ActivityNationalIdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_national_id, null, false, component);
    }

    public static ActivityNationalIdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNationalIdBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_national_id, since the lookup uses
        // that layout id.
        return (ActivityNationalIdBinding) bind(component, view, R.layout.activity_national_id);
    }
}
