/*
 * Concrete binding for app_scan_wifi_item_header. mapBindings fills a six-slot array from the
 * inflated tree: slot 0 holds the root, and slots 1 to 5 are filled by id through sViewsWithIds.
 * The second constructor then passes those slots to the parent in the order its parameters expect.
 * mDirtyFlags is the only mutable state, and executeBindings clears it without touching any view.
 */
package com.project.huancaiapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.project.huancaiapp.R;

public class AppScanWifiItemHeaderBindingImpl extends AppScanWifiItemHeaderBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers do not follow the parent's parameter order: the constructor reads cl_recommend
    // from 2, iv_refresh from 5, tvHelpTip from 1, tv_searching from 4 and tv_wifi_group_type from
    // 3, so changing a number here means changing the matching cast below.
    sViewsWithIds.put(R.id.tvHelpTip, 1);
    sViewsWithIds.put(R.id.cl_recommend, 2);
    sViewsWithIds.put(R.id.tv_wifi_group_type, 3);
    sViewsWithIds.put(R.id.tv_searching, 4);
    sViewsWithIds.put(R.id.iv_refresh, 5);
  }

  /**
   * Holds bindings[0], the root. It hides the parent field of the same name, so which one a
   * reference reads depends on its static type.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public AppScanWifiItemHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public AppScanWifiItemHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[2]
        , (AppCompatImageView) bindings[5]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Marks one pending bit; requestRebind asks the framework to schedule executeBindings.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True until executeBindings first clears the flag set by the constructor's invalidateAll.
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
