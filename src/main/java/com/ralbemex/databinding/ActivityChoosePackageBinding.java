/*
 * Gives typed access to the views of the activity_choose_package layout, with the package list
 * held as a ListView. The static inflate methods create that layout, and the bind methods attach
 * to a view already inflated from it. Both paths go through data binding, which builds the
 * concrete binding and passes the views to the protected constructor. Overloads without a
 * component argument supply DataBindingUtil's default component and delegate.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbemex.R;

@SuppressWarnings("unchecked")
public abstract class ActivityChoosePackageBinding extends ViewDataBinding {

    @NonNull
    public final TextView lblTitle;
    @NonNull
    public final LinearLayout lblTitleSeperator;
    @NonNull
    public final ListView lvPackages;
    @NonNull
    public final ConstraintLayout mainBg;

    /**
     * The final fields are set once here, so a binding instance always refers to the views of the
     * single layout it was created for.
     */
    protected ActivityChoosePackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           TextView lblTitle, LinearLayout lblTitleSeperator, ListView lvPackages,
                                           ConstraintLayout mainBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lblTitle = lblTitle;
        this.lblTitleSeperator = lblTitleSeperator;
        this.lvPackages = lvPackages;
        this.mainBg = mainBg;
    }

    @NonNull
    public static ActivityChoosePackageBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the layout is added to root. When false, root only provides
        // layout parameters, and a null root is allowed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChoosePackageBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityChoosePackageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_choose_package, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityChoosePackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChoosePackageBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must place the returned root
        // view into a hierarchy.
        return (ActivityChoosePackageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_choose_package, null, false, component);
    }

    public static ActivityChoosePackageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChoosePackageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from activity_choose_package, because
        // the lookup uses that layout id.
        return (ActivityChoosePackageBinding) bind(component, view, R.layout.activity_choose_package);
    }
}
