/*
 * Concrete binding for the scenery adapter row. It maps the inflated tree into a seven-slot array,
 * hands slots 1 to 6 to the superclass fields, and keeps slot 0, the root LinearLayout, in its own
 * field. The layout has no variables or expressions, so after the constructor requests a rebind,
 * executeBindings only clears the dirty flag that invalidateAll set, under the object's lock.
 */
package com.th.tvcolor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.th.tvcolor.R;

public class TvcolorAdapterSceneryBindingImpl extends TvcolorAdapterSceneryBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each index here must match the slot cast in the second constructor; for example,
        // check_scenery at 3 becomes the CheckBox argument.
        sViewsWithIds.put(R.id.ll_equip, 1);
        sViewsWithIds.put(R.id.rl_layout, 2);
        sViewsWithIds.put(R.id.check_scenery, 3);
        sViewsWithIds.put(R.id.tv_type, 4);
        sViewsWithIds.put(R.id.iv_type, 5);
        sViewsWithIds.put(R.id.shoppingtrollery_delete, 6);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public TvcolorAdapterSceneryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six views with IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public TvcolorAdapterSceneryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[3]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[2]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[4]
            );

        // Slot 0 is the root view; it has no ID entry above and gets its own field because the
        // superclass declares none for it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
