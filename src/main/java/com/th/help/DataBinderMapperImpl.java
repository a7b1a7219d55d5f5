/*
 * Handles data binding lookups for this module, which keeps only empty or near-empty tables of its
 * own. Its getDataBinder methods only check view tags and return no binder. Tag and binding-id
 * lookups read the two static tables below, and collectDependencies lists the mappers of the
 * libraries and modules this one builds on.
 */
package com.th.help;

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
     * SparseIntArray.get returns 0 for an absent key, so only layout ids stored with a positive
     * value make a missing view tag throw.
     */
    public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View view, int layoutId) {
        if (tagRequiredIds.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Returns no binding for any layout id.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        if (tagRequiredIds.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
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
    public String convertBrIdToString(int id) {
        // Only id 0 is stored, as "_all", so any other id gives null.
        String tmpVal = BrIdMap.brNames.get(id);
        return tmpVal;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Null and unknown tags both map to 0. The null check on the boxed Integer avoids an
        // unboxing NullPointerException.
        Integer tmpVal = LayoutIdMap.idsByName.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    public static class LayoutIdMap {
        public static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(0);
    }

    public static class BrIdMap {
        public static final SparseArray<String> brNames = new SparseArray<String>(1);

        static {
            brNames.put(0, "_all");
        }
    }
}
