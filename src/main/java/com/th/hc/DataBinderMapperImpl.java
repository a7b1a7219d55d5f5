/*
 * Turns an Android layout resource id and the tag on an inflated root view into the matching
 * generated data-binding class for this module's ten layouts. getDataBinder maps the resource id
 * to a local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks that the view's tag names the
 * expected layout, and constructs the binding. getLayoutId runs the reverse direction, from tag
 * string to resource id, through InnerLayoutIdLookup. convertBrIdToString names binding variable
 * ids through InnerBrLookup. collectDependencies lists the mappers of the other modules so lookups
 * this one cannot answer can go to them.
 */
package com.th.hc;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.th.hc.databinding.AdapterDirectionBindingImpl;
import com.th.hc.databinding.AdapterNewdynamicBindingImpl;
import com.th.hc.databinding.AdapterSceneryBindingImpl;
import com.th.hc.databinding.HcItemListModeClassicBindingImpl;
import com.th.hc.databinding.HcLayoutModeClassicSubEffectBindingImpl;
import com.th.hc.databinding.ItemListCollectionBindingImpl;
import com.th.hc.databinding.ItemListNewClassicBindingImpl;
import com.th.hc.databinding.ItemListSubModelBindingImpl;
import com.th.hc.databinding.LayoutClassicSubEffectBindingImpl;
import com.th.hc.databinding.ViewHolderMusicBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout indices start at 1 because SparseIntArray.get returns 0 for an absent key, so 0
   * can stand for a layout that this module does not own.
   */
  public static final int LAYOUT_ADAPTERDIRECTION = 1;

  public static final int LAYOUT_ADAPTERNEWDYNAMIC = 2;

  public static final int LAYOUT_ADAPTERSCENERY = 3;

  public static final int LAYOUT_HCITEMLISTMODECLASSIC = 4;

  public static final int LAYOUT_HCLAYOUTMODECLASSICSUBEFFECT = 5;

  public static final int LAYOUT_ITEMLISTCOLLECTION = 6;

  public static final int LAYOUT_ITEMLISTNEWCLASSIC = 7;

  public static final int LAYOUT_ITEMLISTSUBMODEL = 8;

  public static final int LAYOUT_LAYOUTCLASSICSUBEFFECT = 9;

  public static final int LAYOUT_VIEWHOLDERMUSIC = 10;

  /**
   * Filled once in the static block and read by both getDataBinder overloads; it holds exactly the
   * ten layouts that the switch below handles.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_direction, LAYOUT_ADAPTERDIRECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_newdynamic, LAYOUT_ADAPTERNEWDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_scenery, LAYOUT_ADAPTERSCENERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hc_item_list_mode_classic, LAYOUT_HCITEMLISTMODECLASSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hc_layout_mode_classic_sub_effect, LAYOUT_HCLAYOUTMODECLASSICSUBEFFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_collection, LAYOUT_ITEMLISTCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_new_classic, LAYOUT_ITEMLISTNEWCLASSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_sub_model, LAYOUT_ITEMLISTSUBMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_classic_sub_effect, LAYOUT_LAYOUTCLASSICSUBEFFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_holder_music, LAYOUT_VIEWHOLDERMUSIC);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id from another module is absent from the table, so this yields 0 and the method
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A layout owned here must carry a tag naming its layout file, and that tag is compared as a
      // string below; a missing tag is an error, not a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADAPTERDIRECTION: {
          // Only the tag with suffix _0 is accepted, and a wrong tag throws instead of returning
          // null, so a layout whose id matches but whose tag differs is not handed on to other
          // mappers.
          if ("layout/adapter_direction_0".equals(tag)) {
            return new AdapterDirectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_direction is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERNEWDYNAMIC: {
          if ("layout/adapter_newdynamic_0".equals(tag)) {
            return new AdapterNewdynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_newdynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSCENERY: {
          if ("layout/adapter_scenery_0".equals(tag)) {
            return new AdapterSceneryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_scenery is invalid. Received: " + tag);
        }
        case  LAYOUT_HCITEMLISTMODECLASSIC: {
          if ("layout/hc_item_list_mode_classic_0".equals(tag)) {
            return new HcItemListModeClassicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hc_item_list_mode_classic is invalid. Received: " + tag);
        }
        case  LAYOUT_HCLAYOUTMODECLASSICSUBEFFECT: {
          if ("layout/hc_layout_mode_classic_sub_effect_0".equals(tag)) {
            return new HcLayoutModeClassicSubEffectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hc_layout_mode_classic_sub_effect is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTCOLLECTION: {
          if ("layout/item_list_collection_0".equals(tag)) {
            return new ItemListCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTNEWCLASSIC: {
          if ("layout/item_list_new_classic_0".equals(tag)) {
            return new ItemListNewClassicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_new_classic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTSUBMODEL: {
          if ("layout/item_list_sub_model_0".equals(tag)) {
            return new ItemListSubModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_sub_model is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCLASSICSUBEFFECT: {
          if ("layout/layout_classic_sub_effect_0".equals(tag)) {
            return new LayoutClassicSubEffectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_classic_sub_effect is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERMUSIC: {
          if ("layout/view_holder_music_0".equals(tag)) {
            return new ViewHolderMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_music is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup happens.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a layout owned here, this overload only checks that the first view is tagged and never
    // builds a binding; every path through it returns null.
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
    // A null tag and an unknown tag both map to 0.
    if (tag == null) {
      return 0;
    }
    // For example, the tag "layout/adapter_scenery_0" gives R.layout.adapter_scenery, the same key
    // that INTERNAL_LAYOUT_ID_LOOKUP maps to LAYOUT_ADAPTERSCENERY.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not listed in InnerBrLookup, so only 0 and 1 resolve.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list of new mapper instances on each call; the capacity of 8 matches the
    // entries added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.clj.fastble.DataBinderMapperImpl());
    result.add(new com.th.cert.DataBinderMapperImpl());
    result.add(new com.th.common.DataBinderMapperImpl());
    result.add(new com.th.mask.DataBinderMapperImpl());
    result.add(new com.th.ota.DataBinderMapperImpl());
    result.add(new com.th.resources.DataBinderMapperImpl());
    result.add(new com.th.segment.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids to their names, with 0 reserved for "_all".
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "music");
    }
  }

  /**
   * The reverse of the tag check in getDataBinder; every key here is a tag that getDataBinder
   * accepts.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/adapter_direction_0", com.th.hc.R.layout.adapter_direction);
      sKeys.put("layout/adapter_newdynamic_0", com.th.hc.R.layout.adapter_newdynamic);
      sKeys.put("layout/adapter_scenery_0", com.th.hc.R.layout.adapter_scenery);
      sKeys.put("layout/hc_item_list_mode_classic_0", com.th.hc.R.layout.hc_item_list_mode_classic);
      sKeys.put("layout/hc_layout_mode_classic_sub_effect_0", com.th.hc.R.layout.hc_layout_mode_classic_sub_effect);
      sKeys.put("layout/item_list_collection_0", com.th.hc.R.layout.item_list_collection);
      sKeys.put("layout/item_list_new_classic_0", com.th.hc.R.layout.item_list_new_classic);
      sKeys.put("layout/item_list_sub_model_0", com.th.hc.R.layout.item_list_sub_model);
      sKeys.put("layout/layout_classic_sub_effect_0", com.th.hc.R.layout.layout_classic_sub_effect);
      sKeys.put("layout/view_holder_music_0", com.th.hc.R.layout.view_holder_music);
    }
  }
}
