/*
 * Concrete binding for the box office layout: it walks the inflated tree once, fills the typed
 * fields of FragmentBoxOfficeBinding, and keeps a dirty-flag word that decides when a rebind is
 * due. No variables are stored, so the only binding work is passing control to the included
 * loading binding, whose changes are observed as local field 0. Construction ends with
 * invalidateAll, which marks this binding dirty, invalidates the child and schedules a rebind.
 * executeBindings later clears the flags and runs the child's pending bindings. Every read or
 * write of mDirtyFlags is synchronized on the binding itself.
 */
package com.ralbemex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralbemex.R;

public class FragmentBoxOfficeBindingImpl extends FragmentBoxOfficeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 18 slots: index 0 is the root, 1 the id-less LinearLayout holding the include, 2 the
        // loading binding, and 3 to 17 the views mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The view at slot 1 contains one include of loading_dialog, and its binding is stored in
        // slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"loading_dialog"},
            new int[] {2},
            new int[] {R.layout.loading_dialog});
        // Maps each view id to its slot in the array that mapBindings fills; for example,
        // R.id.lv_boxoffice goes to slot 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lbl_title, 3);
        sViewsWithIds.put(R.id.lbl_title_seperator, 4);
        sViewsWithIds.put(R.id.txt_bo_balance_title, 5);
        sViewsWithIds.put(R.id.txt_bo_balance, 6);
        sViewsWithIds.put(R.id.separator_bo_balance, 7);
        sViewsWithIds.put(R.id.txt_bo_balance_ordered_title, 8);
        sViewsWithIds.put(R.id.txt_bo_balance_ordered, 9);
        sViewsWithIds.put(R.id.separator_bo_ordered, 10);
        sViewsWithIds.put(R.id.txt_bo_balance_remaining_title, 11);
        sViewsWithIds.put(R.id.txt_bo_balance_remaining, 12);
        sViewsWithIds.put(R.id.lbl_bo_seperator, 13);
        sViewsWithIds.put(R.id.lbl_weekmovies, 14);
        sViewsWithIds.put(R.id.swiperefresh, 15);
        sViewsWithIds.put(R.id.lv_boxoffice, 16);
        sViewsWithIds.put(R.id.lbl_no_data, 17);
    }
    /**
     * Slot-1 layout with no field in the parent class; it is kept here so its layout tag can be
     * cleared.
     */
    @NonNull
    private final LinearLayout mboundView1;

    public FragmentBoxOfficeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root once and returns an Object[18] filled according to sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentBoxOfficeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields; each argument is cast from its slot, for
        // example mainBg from slot 0 and txtBoBalanceTitle from slot 5.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (com.ralbemex.databinding.LoadingDialogBinding) bindings[2]
            , (android.widget.ListView) bindings[16]
            , (com.ralbemex.MyClippedView) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        // The layout tags that mapBindings used to find views are removed once the views are held
        // in fields.
        this.mainBg.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding so a later bind on the same view finds it.
        setRootTag(root);
        // Runs last because invalidateAll calls loading, which must already be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly flag 1 (0x2), replacing the all-ones start value or any earlier
                // flags.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so the next pass refreshes the included views as well.
        loading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True if either level still has work; for example, mDirtyFlags 0 with a dirty loading
            // binding still returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so LiveData observed inside the included layout follows
        // the same lifecycle.
        loading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored; every variable id is reported as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the loading binding, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((com.ralbemex.databinding.LoadingDialogBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(com.ralbemex.databinding.LoadingDialogBinding Loading, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets flag 0 (0x1); if flag 1 is still pending, the word becomes 0x3.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class the change requires a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so a change that arrives during the child
            // pass sets a new flag instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the loading binding's pending bindings now, as part of this pass.
        executeBindingsOn(loading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): null
    flag mapping end*/
}
