/*
 * Handles the data-binding runtime's lookups for this module, but its tables hold no layouts.
 * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup are empty, so getDataBinder yields null and
 * getLayoutId yields 0. collectDependencies builds a new list of seven mappers from other modules
 * on each call.
 */
package com.th.crop;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a key with no entry. Below, 0 is read as "not a layout of
   * this module".
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
	  int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
	  // A positive local id would mark a layout of this module, and its root would then need a
	  // tag. No case follows the check, so even a tagged view ends in null.
	  if(localizedLayoutId > 0) {
	    final Object tag = view.getTag();
	    if(tag == null) {
	      throw new RuntimeException("view must have a tag");
	    }
	  }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This return comes before views[0] is read, so an empty or null array cannot throw here.
    if(views == null || views.length == 0) {
      return null;
    }
	  int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
	  if(localizedLayoutId > 0) {
	    if(views[0].getTag() == null) {
	      throw new RuntimeException("view must have a tag");
	    }
	  }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A tag missing from the map gives null, which becomes 0 instead of failing on unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
   // Only id 0 is registered, so any other id returns null.
   return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
   // The capacity of 7 matches the seven adds below, and the list keeps the order of the adds.
   ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
   result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
   result.add(new com.clj.fastble.DataBinderMapperImpl());
   result.add(new com.th.cert.DataBinderMapperImpl());
   result.add(new com.th.common.DataBinderMapperImpl());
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
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

  }
}
