/*
 * Concrete binding for the user type layout: it finds the twelve views in one pass and assigns
 * them to the inherited fields. It observes no fields and stores no variables, so its single dirty
 * flag only records that a rebind was requested. executeBindings clears that flag and updates no
 * view.
 */
package com.ralbemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralbemex.R;

public class FragmentChooseUserTypeBindingImpl extends FragmentChooseUserTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so mapBindings receives null here.
        sIncludes = null;
        // Maps view ids to slots 1 to 11; slot 0 is always the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lbl_title, 1);
        sViewsWithIds.put(R.id.lbl_title_seperator, 2);
        sViewsWithIds.put(R.id.lbl_choose_description, 3);
        sViewsWithIds.put(R.id.btn_new_customer, 4);
        sViewsWithIds.put(R.id.outer_button_new_customer, 5);
        sViewsWithIds.put(R.id.inner_btn_new_customer, 6);
        sViewsWithIds.put(R.id.lbl_new_customer, 7);
        sViewsWithIds.put(R.id.btn_existing, 8);
        sViewsWithIds.put(R.id.outer_button_existing, 9);
        sViewsWithIds.put(R.id.inner_btn_existing, 10);
        sViewsWithIds.put(R.id.lbl_existing, 11);
    }

    public FragmentChooseUserTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at index 0 plus the eleven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentChooseUserTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which matches onFieldChange returning false for every id.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.ralbemex.MyClippedView_constraints) bindings[0]
            , (com.ralbemex.MyClippedView) bindings[9]
            , (com.ralbemex.MyClippedView) bindings[5]
            );
        // Removes the layout tag used to find the root once the view is held in mainBg.
        this.mainBg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 (0x1) is the only flag and means a rebind was requested.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored; any id is reported as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing is all the pass does, because no view values depend on data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
