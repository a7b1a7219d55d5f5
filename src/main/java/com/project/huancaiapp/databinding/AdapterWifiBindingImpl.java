/*
 * Binds a list-item layout of signal, lock, name, recommendation, arrow and signal-value views
 * that has no data variables. The static table gives eight child ids slots 1 to 8. The view
 * constructor resolves those slots into an array through mapBindings, and the array constructor
 * passes the typed views to the superclass and keeps slot 0 as the root. The only state is a
 * dirty-flag word, guarded by synchronizing on this, which invalidateAll sets and executeBindings
 * clears.
 */
package com.project.huancaiapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.project.huancaiapp.R;

public class AdapterWifiBindingImpl extends AdapterWifiBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Slot numbers here must match the indices the array constructor casts; giving an id
        // another slot hands the superclass the wrong view.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.ivRSSI, 1);
        sViewsWithIds.put(R.id.ivWifiLock, 2);
        sViewsWithIds.put(R.id.tvSSID, 3);
        sViewsWithIds.put(R.id.iv_recommend1, 4);
        sViewsWithIds.put(R.id.iv_recommend2, 5);
        sViewsWithIds.put(R.id.iv_recommend3, 6);
        sViewsWithIds.put(R.id.iv_arrow_right, 7);
        sViewsWithIds.put(R.id.tv_rssi_value, 8);
    }
    /**
     * Starts at -1, every bit set, so the binding counts as pending even before invalidateAll in
     * the constructor narrows it to 0x1.
     */
    public long dirtyFlags = -1;

    public AdapterWifiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 sizes the bindings array: slot 0 for the root and slots 1 to 8 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9,
                sIncludes, sViewsWithIds));
    }

    public AdapterWifiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields; views are passed in the superclass parameter
        // order, not slot order, so slot 7 goes first.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing to bind, a pass only clears the flags, so hasPendingBindings returns
            // false afterwards.
            this.dirtyFlags = 0;
        }
    }
}
