/*
 * Builds the binding for activity_national_id by locating its views, keeping the root layout in a
 * private field, and tracking a single dirty flag. With no variables, a rebind only clears the
 * flag.
 */
package com.ralbemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbemex.R;

public class ActivityNationalIdBindingImpl extends ActivityNationalIdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Assigns the seven view ids to slots 1 to 7. Slot 0 is the root, so mapBindings is asked
        // for 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg, 1);
        sViewsWithIds.put(R.id.lbl_tax_notification, 2);
        sViewsWithIds.put(R.id.lbl_enter_id, 3);
        sViewsWithIds.put(R.id.txt_id, 4);
        sViewsWithIds.put(R.id.btn_send, 5);
        sViewsWithIds.put(R.id.btn_notnow, 6);
        sViewsWithIds.put(R.id.lbl_disclaimer, 7);
    }

    private long mDirtyFlags = -1L;

    /**
     * The root LinearLayout from slot 0 lives here because the parent class declares no field for
     * it.
     */
    private final android.widget.LinearLayout rootLayout;

    public ActivityNationalIdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityNationalIdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, btn_send maps to 5, so bindings[5] becomes btnSend, and slot 1 becomes bg.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2], (android.widget.EditText) bindings[4]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after lookup, and setRootTag then links the root view to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
