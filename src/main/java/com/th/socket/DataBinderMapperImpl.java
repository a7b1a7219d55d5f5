/*
 * Data-binding mapper for this module that registers no bindable layouts of its own. Both
 * getDataBinder overloads only enforce the tag rule and then return null, and collectDependencies
 * supplies the other modules' mappers. The lookup tables are static and filled once in static
 * initializers.
 */
package com.th.socket;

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
  public static final SparseIntArray tagRequiredLayouts;

  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // tagRequiredLayouts is never filled, so get returns its default 0 for every layoutId, the tag
    // check never throws, and null is returned for any layout.
    if (tagRequiredLayouts.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    if (tagRequiredLayouts.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ID 0 is mapped, to "_all"; SparseArray.get returns null for any other ID.
    return BrIds.brIdNames.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 7 matches the seven mappers added below, and the list keeps the
    // order in which they are added.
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

  @Override
  public int getLayoutId(String tag) {
    // A null tag skips the map lookup. A null or unknown tag maps to 0, and since layoutIds is
    // never filled, every tag yields 0.
    Integer tmpVal = tag == null ? null : LayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  static {
    tagRequiredLayouts = new SparseIntArray(0);
  }

  public static class BrIds {
    static {
      SparseArray<String> sparseArray = new SparseArray<String>(1);
      sparseArray.put(0, "_all");
      brIdNames = sparseArray;
    }
    public static final SparseArray<String> brIdNames;
  }

  public static class LayoutIds {
    static {
      HashMap<String, Integer> tmpLayoutIds = new HashMap<String, Integer>(0);
      layoutIds = tmpLayoutIds;
    }
    public static final HashMap<String, Integer> layoutIds;
  }
}
