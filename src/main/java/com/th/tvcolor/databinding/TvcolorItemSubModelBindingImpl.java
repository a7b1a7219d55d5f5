/*
 * Concrete data binding for the sub-model item layout. sViewsWithIds assigns the layout's view ids
 * to slots 1 through 8, and mapBindings fills a 9-slot array with the shadow root in slot 0. The
 * constructor hands those slots to the parent's fields in the order its constructor expects. The
 * dirty flag is set on construction and cleared by executeBindings, which updates no view.
 */
package com.th.tvcolor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.th.tvcolor.R;

public class TvcolorItemSubModelBindingImpl extends TvcolorItemSubModelBinding {


    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;
    /**
     * Root view of the layout, taken from slot 0; the parent class has no field for it.
     */
    @NonNull
    public final ShadowLayout shadowRoot;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_equip, 1);
        sViewsWithIds.put(R.id.rl_layout, 2);
        sViewsWithIds.put(R.id.tv_baibi, 3);
        sViewsWithIds.put(R.id.iv_collect, 4);
        sViewsWithIds.put(R.id.tv_type, 5);
        sViewsWithIds.put(R.id.sb_speed, 6);
        sViewsWithIds.put(R.id.iv_type, 7);
        sViewsWithIds.put(R.id.iv_select_frame, 8);
    }

    public TvcolorItemSubModelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is one slot for the root plus the eight ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public TvcolorItemSubModelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent constructor: for example, slot 4 (iv_collect)
        // becomes collectIcon and slot 1 (ll_equip) becomes equipLayout.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[4]
                , (ImageView) bindings[8]
                , (ImageView) bindings[7]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[2]
                , (SeekBar) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
        );
        this.shadowRoot = (ShadowLayout) bindings[0];
        this.shadowRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind at once, so hasPendingBindings reports
        // true until executeBindings runs.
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
