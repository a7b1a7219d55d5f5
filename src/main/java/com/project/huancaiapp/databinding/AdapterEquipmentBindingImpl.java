/*
 * Concrete binding for the adapter_equipment row. Its constructor maps twenty id-bearing views
 * plus the root into a 21-slot array and passes them by position to AdapterEquipmentBinding. It
 * then clears the root's tag and schedules a first rebind. Two variables are accepted through
 * setVariable and stored in the inherited fields, but executeBindings only resets the dirty flags,
 * so neither value reaches a view through this class.
 */
package com.project.huancaiapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.project.huancaiapp.R;

public class AdapterEquipmentBindingImpl extends AdapterEquipmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 20 are assigned in this block. Slot 0 is the root ConstraintLayout, which
        // gives 21 slots in total.
        sViewsWithIds.put(R.id.ll_equip, 1);
        sViewsWithIds.put(R.id.iv_ble_connect_state, 2);
        sViewsWithIds.put(R.id.iv_wifi_online_state, 3);
        sViewsWithIds.put(R.id.rlDevice, 4);
        sViewsWithIds.put(R.id.iv_device, 5);
        sViewsWithIds.put(R.id.tv_device_name, 6);
        sViewsWithIds.put(R.id.tvMoldName, 7);
        sViewsWithIds.put(R.id.iv_more, 8);
        sViewsWithIds.put(R.id.iv_select_state, 9);
        sViewsWithIds.put(R.id.tv_share_tag, 10);
        sViewsWithIds.put(R.id.llHumiture, 11);
        sViewsWithIds.put(R.id.tvTemperature, 12);
        sViewsWithIds.put(R.id.tvHumidity, 13);
        sViewsWithIds.put(R.id.tvPower, 14);
        sViewsWithIds.put(R.id.ivRefresh, 15);
        sViewsWithIds.put(R.id.ll_switch, 16);
        sViewsWithIds.put(R.id.tvSwitchON, 17);
        sViewsWithIds.put(R.id.tvSwitchOFF, 18);
        sViewsWithIds.put(R.id.iv_new_tag, 19);
        sViewsWithIds.put(R.id.llDaybetter, 20);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll sets it to 4.
     */
    public long mDirtyFlags = -1L;

    public AdapterEquipmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public AdapterEquipmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers here must match the static map. For example, slot 2 is iv_ble_connect_state
        // and goes to bleConnectState, and slot 19 is iv_new_tag and goes to newTagImage.
        super(bindingComponent, root, 0
            , (com.th.common.widget.ConnectStateImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.th.common.widget.ConnectStateImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (com.th.common.widget.UnderLineTextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag, then setRootTag attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the bit with value 4. Neither setter in this class touches the flags,
                // so within this class only this method makes them non-zero after construction.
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
        // Id 2 maps to title and id 3 maps to selected. Any other id leaves both fields unchanged
        // and returns false.
        if (2 == variableId) {
            setTitle((String) variable);
        }
        else if (3 == variableId) {
            // Unboxes the argument, so passing null for id 3 throws NullPointerException and a
            // non-Boolean value throws ClassCastException.
            setSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // Stores the value without notifying observers or requesting a rebind.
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
            // Clears all pending bits, and no view is written.
            mDirtyFlags = 0;
        }
    }
}
