/*
 * Concrete binding for item_select_feedback_device: it maps the root and two child views into a
 * bindings array and passes them to the abstract parent. It declares no variables and observes no
 * fields. Its dirty-flag cycle therefore updates no views: invalidateAll sets a flag,
 * requestRebind schedules executeBindings, and executeBindings clears the flag, so the cycle only
 * records whether a rebind is pending.
 */
package com.project.huancaiapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.project.huancaiapp.R;

public class ItemSelectFeedbackDeviceBindingImpl extends ItemSelectFeedbackDeviceBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array mapBindings fills: slot 0 is the root, 1 is
        // tv_device_name and 2 is iv_check, which is why the count passed below is 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_device_name, 1);
        sViewsWithIds.put(R.id.iv_check, 2);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ItemSelectFeedbackDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemSelectFeedbackDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag then records this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first pass is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written and read under the instance lock, so a rebind requested on one
        // thread is seen by hasPendingBindings on another.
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
        // No variable is stored; the value is ignored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole binding step, since no view depends on a variable.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // -1 until the first invalidateAll(); non-zero means a rebind is pending
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
