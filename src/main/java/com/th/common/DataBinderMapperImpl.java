/*
 * Maps this module's data-binding layouts to their generated binding classes. A layout resource id
 * is first turned into a small local code, and a binding is built only when the view's root tag
 * matches the expected layout tag string. The inner lookups supply the reverse tag-to-layout and
 * BR-id-to-name tables. collectDependencies lists the mappers of the library modules, which handle
 * their own layouts.
 */
package com.th.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.th.common.databinding.DialogAddGroupBindingImpl;
import com.th.common.databinding.DialogDeitnameBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_DIALOGADDGROUP = 1;

  public static final int LAYOUT_DIALOGDEITNAME = 2;

  /**
   * SparseIntArray.get returns 0 for an id it lacks, and the "> 0" checks below treat that as a
   * layout from another module.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(2);

  static {
    layoutCodes.put(R.layout.dialog_add_group, LAYOUT_DIALOGADDGROUP);
    layoutCodes.put(R.layout.dialog_deitname, LAYOUT_DIALOGDEITNAME);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutCodes.get(layoutId);
    // For example, a layout from another module maps to 0, so this method returns null without
    // looking at the view.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGADDGROUP: {
          // Only the exact tag builds the binding; any other tag throws IllegalArgumentException
          // naming the tag it got.
          if ("layout/dialog_add_group_0".equals(tag)) {
            return new DialogAddGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_group is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEITNAME: {
          if ("layout/dialog_deitname_0".equals(tag)) {
            return new DialogDeitnameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_deitname is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Neither known layout has a case in this variant, so a known id with a tagged first view
    // still ends in null; an untagged first view throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same "not ours" value layoutCodes uses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, "_all", is known here; any other id gives null from the SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.clj.fastble.DataBinderMapperImpl());
    result.add(new com.th.cert.DataBinderMapperImpl());
    result.add(new com.th.logger.DataBinderMapperImpl());
    result.add(new com.th.mask.DataBinderMapperImpl());
    result.add(new com.th.resources.DataBinderMapperImpl());
    result.add(new com.th.segment.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/dialog_add_group_0", com.th.common.R.layout.dialog_add_group);
      sKeys.put("layout/dialog_deitname_0", com.th.common.R.layout.dialog_deitname);
    }
  }
}
