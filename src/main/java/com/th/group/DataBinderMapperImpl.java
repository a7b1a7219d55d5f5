/*
 * Supplies this module's data-binding lookup tables and lists the mappers of twelve dependent
 * modules. With the tables as created here, getDataBinder returns null for every layout and
 * getLayoutId returns 0 for every tag. Only binding ids 0 and 1 have names.
 */
package com.th.group;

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
   * Maps a layout id to a nonzero marker for layouts whose root view must carry a tag. It is
   * created empty, so get() falls back to 0 and the tag checks are skipped.
   */
  public static final SparseIntArray tagRequired = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = tagRequired.get(layoutId);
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
    // A null or empty array yields null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = tagRequired.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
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
    // A missing tag gives null, which the next line turns into 0 rather than unboxing it.
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BrStrings.brStrings.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the twelve mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.clj.fastble.DataBinderMapperImpl());
    result.add(new com.th.cert.DataBinderMapperImpl());
    result.add(new com.th.common.DataBinderMapperImpl());
    result.add(new com.th.curtains.DataBinderMapperImpl());
    result.add(new com.th.hc.DataBinderMapperImpl());
    result.add(new com.th.mask.DataBinderMapperImpl());
    result.add(new com.th.oneline.DataBinderMapperImpl());
    result.add(new com.th.ota.DataBinderMapperImpl());
    result.add(new com.th.qc.DataBinderMapperImpl());
    result.add(new com.th.resources.DataBinderMapperImpl());
    result.add(new com.th.segment.DataBinderMapperImpl());
    return result;
  }

  public static class BrStrings {
    /**
     * Binding-resource ids 0 and 1 are named here; convertBrIdToString gets null for any other id.
     */
    public static final SparseArray<String> brStrings = new SparseArray<String>(2);

    static {
      brStrings.put(0, "_all");
      brStrings.put(1, "music");
    }
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
