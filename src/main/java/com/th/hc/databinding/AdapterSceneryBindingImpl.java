/*
 * Concrete binding for adapter_scenery. It maps the inflated tree into six slots, with the root
 * LinearLayout at 0 and five id-mapped views at 1 to 5, and passes them to the parent's fields. No
 * variables or observable fields exist, so rebinding only sets and clears a dirty flag and never
 * writes to a view.
 */
package com.th.hc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.th.hc.R;

public class AdapterSceneryBindingImpl extends AdapterSceneryBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // Slot mapping read by the array constructor: iv_type 1 becomes ivType, iv_gif_type 2
        // becomes ivGifType, iv_select 3 becomes ivSelect, iv_edit 4 becomes ivEdit, and tv_type 5
        // becomes typeText.
        sViewsWithIds.put(R.id.iv_type, 1);
        sViewsWithIds.put(R.id.iv_gif_type, 2);
        sViewsWithIds.put(R.id.iv_select, 3);
        sViewsWithIds.put(R.id.iv_edit, 4);
        sViewsWithIds.put(R.id.tv_type, 5);
    }

    public AdapterSceneryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 6 covers the root plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public AdapterSceneryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are read in the parent's alphabetical parameter order, so the index sequence
        // is 4, 2, 3, 1, 0, 5 rather than ascending.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (pl.droidsonroids.gif.GifImageView) bindings[2]
            , (com.th.common.widget.HollowCircleView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            );
        // this.root is the LinearLayout field taken from bindings[0]; the unqualified root on the
        // next line is the View parameter.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag to 1 makes hasPendingBindings return true until executeBindings
                // resets it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing a value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are watched, so this never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The binding pass only resets the flag; no view changes.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
