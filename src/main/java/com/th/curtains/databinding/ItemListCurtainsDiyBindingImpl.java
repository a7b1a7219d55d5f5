/*
 * Creates the item_list_curtains_diy binding from an inflated tree. The first constructor asks
 * mapBindings for three slots: the root, then path_view and select_view, as listed in
 * sViewsWithIds. The second constructor casts them into pathView and selectView, keeps the root
 * ConstraintLayout, tags the root with this binding and marks it dirty. mDirtyFlags under this
 * object's lock is the sole state: it is set by invalidateAll, tested by hasPendingBindings and
 * zeroed by executeBindings.
 */
package com.th.curtains.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.th.curtains.R;

/**
 * Binding for item_list_curtains_diy (generated shape). It has no variables or observed fields, so it only
 * maps the root and the id'd views.
 */
public class ItemListCurtainsDiyBindingImpl extends ItemListCurtainsDiyBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root; each id's slot is the index cast in the second constructor.
        sViewsWithIds.put(R.id.path_view, 1);
        sViewsWithIds.put(R.id.select_view, 2);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemListCurtainsDiyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover the root and the two mapped ids; a new id in sViewsWithIds also needs
        // a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemListCurtainsDiyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] comes from path_view and bindings[2] from select_view, the same order as the
        // parent's parameters.
        super(bindingComponent, root, 0
            , (com.th.common.widget.GridPathView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag the root held, once mapping is finished.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones value the field initializer stored with 0x1 and schedules a
        // single rebind.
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
            // Nonzero, including the all-ones starting value, means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here is observed, so no field change can ask for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to bind, executing only clears the flag so that no rebind stays
            // pending.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
