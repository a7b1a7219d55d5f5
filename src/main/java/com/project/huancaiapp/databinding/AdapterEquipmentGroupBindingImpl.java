/*
 * Concrete binding for the adapter_equipment_group row. It gathers the root and four id-bearing
 * views into a five-slot array, hands them to AdapterEquipmentGroupBinding and schedules a first
 * rebind. It accepts title and selected through setVariable and stores them in the inherited
 * fields, while executeBindings only resets the dirty flags.
 */
package com.project.huancaiapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.project.huancaiapp.R;

public class AdapterEquipmentGroupBindingImpl extends AdapterEquipmentGroupBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These fill slots 1 to 4. Slot 0 is the root, so mapBindings below is sized 5.
        sViewsWithIds.put(R.id.ll_delect, 1);
        sViewsWithIds.put(R.id.iv_myCommunityAdd, 2);
        sViewsWithIds.put(R.id.tv_myCommunitAdd, 3);
        sViewsWithIds.put(R.id.tv_device_count, 4);
    }

    /**
     * Every bit is set at first, then the constructor's invalidateAll replaces this with 4.
     */
    public long mDirtyFlags = -1L;

    public AdapterEquipmentGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public AdapterEquipmentGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // This class has no separate root field. The inherited rootView holds slot 0, and its tag
        // is cleared through it before setRootTag attaches this binding.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the bit with value 4 is set, and neither setter in this class changes the
                // flags.
                mDirtyFlags = 4L;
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
        if (2 == variableId) {
            setTitle((String) variable);
        }
        else if (3 == variableId) {
            // A null or non-Boolean argument for id 3 fails on the cast and unboxing.
            setSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // Stores the title without notifying observers or requesting a rebind.
        this.mTitle = Title;
    }
    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears all pending bits without writing any view.
            mDirtyFlags = 0;
        }
    }
}
