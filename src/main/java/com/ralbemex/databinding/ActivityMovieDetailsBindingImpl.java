/*
 * Builds the binding for activity_movie_details by locating the layout's views and then keeping a
 * single dirty flag. With no variables or observed fields, a rebind only clears the flag.
 */
package com.ralbemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbemex.R;

public class ActivityMovieDetailsBindingImpl extends ActivityMovieDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Assigns the 18 view ids to slots 1 to 18 in layout order. Slot 0 holds the root, so
        // mapBindings is asked for 19 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_bg, 1);
        sViewsWithIds.put(R.id.lbl_title, 2);
        sViewsWithIds.put(R.id.lbl_title_seperator, 3);
        sViewsWithIds.put(R.id.img_border, 4);
        sViewsWithIds.put(R.id.img_movie, 5);
        sViewsWithIds.put(R.id.layout_specs, 6);
        sViewsWithIds.put(R.id.img_clock, 7);
        sViewsWithIds.put(R.id.lbl_duration, 8);
        sViewsWithIds.put(R.id.btn_order_now, 9);
        sViewsWithIds.put(R.id.layout_age_cat, 10);
        sViewsWithIds.put(R.id.lbl_age_cat, 11);
        sViewsWithIds.put(R.id.lbl_age_cat_details, 12);
        sViewsWithIds.put(R.id.layout_generes, 13);
        sViewsWithIds.put(R.id.lbl_generes, 14);
        sViewsWithIds.put(R.id.lbl_generes_details, 15);
        sViewsWithIds.put(R.id.layout_description, 16);
        sViewsWithIds.put(R.id.lbl_description, 17);
        sViewsWithIds.put(R.id.lbl_description_details, 18);
    }

    /**
     * Starts with all bits set, so a pending binding is reported from construction onward until
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityMovieDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivityMovieDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order. For example, btn_order_now is mapped
        // to 9, so bindings[9] fills btnOrderNow, and the root in bindings[0] fills mainBorder.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[9], (android.widget.LinearLayout) bindings[4], (android.widget.ImageView) bindings[7], (android.widget.ImageView) bindings[5], (androidx.constraintlayout.widget.ConstraintLayout) bindings[10], (androidx.constraintlayout.widget.ConstraintLayout) bindings[16], (androidx.constraintlayout.widget.ConstraintLayout) bindings[13], (android.widget.LinearLayout) bindings[6], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[2], (android.widget.LinearLayout) bindings[3], (android.widget.LinearLayout) bindings[1], (android.widget.LinearLayout) bindings[0]);
        // Clears the root's tag after lookup, and setRootTag then links the root view to this
        // binding.
        this.mainBorder.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Sets one dirty bit, and requestRebind schedules executeBindings, which resets the flag
        // to zero.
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
        // Accepts any variable id without storing a value.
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
