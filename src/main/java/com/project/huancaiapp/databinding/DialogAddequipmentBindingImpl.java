/*
 * Concrete binding for dialog_addequipment. mapBindings fills a four-slot array, slot 0 with the
 * root and slots 1 to 3 by id, and the constructor passes slots 1 to 3 to the parent's fields. The
 * dirty flag is the only state, and it is set at construction and cleared by executeBindings.
 */
package com.project.huancaiapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.project.huancaiapp.R;

public class DialogAddequipmentBindingImpl extends DialogAddequipmentBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Ids map to slots 1 to 3 in the same order as the parent constructor's parameters; with the
    // root in slot 0 this gives the count of 4 passed to mapBindings.
    sViewsWithIds.put(R.id.addequip, 1);
    sViewsWithIds.put(R.id.addequip_group, 2);
    sViewsWithIds.put(R.id.close, 3);
  }

  @NonNull
  public final LinearLayout rootLayout;

  public DialogAddequipmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public DialogAddequipmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[3]
        );
    // The root is typed LinearLayout here, so the layout's root must be one or the cast fails.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and schedules the first executeBindings.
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
    // Returns true for any id and stores nothing.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flag is the whole binding step, since no view values are set.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
