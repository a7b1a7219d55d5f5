/*
 * Maps this module's eight data-binding layouts to their binding classes.
 * INTERNAL_LAYOUT_ID_LOOKUP translates a resource layout id into a local number from 1 to 8. The
 * root view's tag is then checked against the expected "layout/<name>_0" string, and the matching
 * BindingImpl is built only when they match. getLayoutId runs the reverse path from tag to
 * resource id. convertBrIdToString names the two variable ids, and collectDependencies lists the
 * mappers of eight other modules.
 */
package com.th.tvcolor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.th.tvcolor.databinding.TvcolorAdapterNewdynamicBindingImpl;
import com.th.tvcolor.databinding.TvcolorAdapterSceneryBindingImpl;
import com.th.tvcolor.databinding.TvcolorItemListCollectionBindingImpl;
import com.th.tvcolor.databinding.TvcolorItemListNewClassicBindingImpl;
import com.th.tvcolor.databinding.TvcolorItemRhythmBindingImpl;
import com.th.tvcolor.databinding.TvcolorItemSubModelBindingImpl;
import com.th.tvcolor.databinding.TvcolorLayoutClassicSubEffectBindingImpl;
import com.th.tvcolor.databinding.TvcolorViewHolderMusicBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 has to
   * stay free to mean that a layout does not belong to this module.
   */
  public static final int LAYOUT_TVCOLORADAPTERNEWDYNAMIC = 1;

  public static final int LAYOUT_TVCOLORADAPTERSCENERY = 2;

  public static final int LAYOUT_TVCOLORITEMLISTCOLLECTION = 3;

  public static final int LAYOUT_TVCOLORITEMLISTNEWCLASSIC = 4;

  public static final int LAYOUT_TVCOLORITEMRHYTHM = 5;

  public static final int LAYOUT_TVCOLORITEMSUBMODEL = 6;

  public static final int LAYOUT_TVCOLORLAYOUTCLASSICSUBEFFECT = 7;

  public static final int LAYOUT_TVCOLORVIEWHOLDERMUSIC = 8;

  /**
   * The capacity of 8 matches the eight entries put in the static block below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvcolor_adapter_newdynamic, LAYOUT_TVCOLORADAPTERNEWDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvcolor_adapter_scenery, LAYOUT_TVCOLORADAPTERSCENERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvcolor_item_list_collection, LAYOUT_TVCOLORITEMLISTCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvcolor_item_list_new_classic, LAYOUT_TVCOLORITEMLISTNEWCLASSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvcolor_item_rhythm, LAYOUT_TVCOLORITEMRHYTHM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvcolor_item_sub_model, LAYOUT_TVCOLORITEMSUBMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvcolor_layout_classic_sub_effect, LAYOUT_TVCOLORLAYOUTCLASSICSUBEFFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tvcolor_view_holder_music, LAYOUT_TVCOLORVIEWHOLDERMUSIC);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: passing R.layout.tvcolor_item_rhythm yields 5, so the view's tag must equal
    // "layout/tvcolor_item_rhythm_0" and a TvcolorItemRhythmBindingImpl is returned; a layout id
    // from another module yields 0 and falls through to return null without the tag being read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for this module's layouts; a null tag throws RuntimeException before
      // any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws IllegalArgumentException that includes the
      // received tag, so a known layout with a wrong tag never produces null.
      switch(localizedLayoutId) {
        case  LAYOUT_TVCOLORADAPTERNEWDYNAMIC: {
          if ("layout/tvcolor_adapter_newdynamic_0".equals(tag)) {
            return new TvcolorAdapterNewdynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tvcolor_adapter_newdynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_TVCOLORADAPTERSCENERY: {
          if ("layout/tvcolor_adapter_scenery_0".equals(tag)) {
            return new TvcolorAdapterSceneryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tvcolor_adapter_scenery is invalid. Received: " + tag);
        }
        case  LAYOUT_TVCOLORITEMLISTCOLLECTION: {
          if ("layout/tvcolor_item_list_collection_0".equals(tag)) {
            return new TvcolorItemListCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tvcolor_item_list_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_TVCOLORITEMLISTNEWCLASSIC: {
          if ("layout/tvcolor_item_list_new_classic_0".equals(tag)) {
            return new TvcolorItemListNewClassicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tvcolor_item_list_new_classic is invalid. Received: " + tag);
        }
        case  LAYOUT_TVCOLORITEMRHYTHM: {
          if ("layout/tvcolor_item_rhythm_0".equals(tag)) {
            return new TvcolorItemRhythmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tvcolor_item_rhythm is invalid. Received: " + tag);
        }
        case  LAYOUT_TVCOLORITEMSUBMODEL: {
          if ("layout/tvcolor_item_sub_model_0".equals(tag)) {
            return new TvcolorItemSubModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tvcolor_item_sub_model is invalid. Received: " + tag);
        }
        case  LAYOUT_TVCOLORLAYOUTCLASSICSUBEFFECT: {
          if ("layout/tvcolor_layout_classic_sub_effect_0".equals(tag)) {
            return new TvcolorLayoutClassicSubEffectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tvcolor_layout_classic_sub_effect is invalid. Received: " + tag);
        }
        case  LAYOUT_TVCOLORVIEWHOLDERMUSIC: {
          if ("layout/tvcolor_view_holder_music_0".equals(tag)) {
            return new TvcolorViewHolderMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tvcolor_view_holder_music is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, because every case
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here is resolved from a view array: after this guard and the tag check on the
    // first view, the method returns null even for known layout ids.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // This is the reverse of the tag check: "layout/tvcolor_item_sub_model_0" gives
    // R.layout.tvcolor_item_sub_model, while a null or unlisted tag gives 0, the same value that
    // marks an unknown layout in INTERNAL_LAYOUT_ID_LOOKUP.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 and 1 resolve to "_all" and "music"; any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds new mapper instances, and the capacity of 8 matches the eight added.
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

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "music");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * The keys must equal the tag strings compared in getDataBinder, so renaming a layout means
     * updating both places.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/tvcolor_adapter_newdynamic_0", R.layout.tvcolor_adapter_newdynamic);
      sKeys.put("layout/tvcolor_adapter_scenery_0", R.layout.tvcolor_adapter_scenery);
      sKeys.put("layout/tvcolor_item_list_collection_0", R.layout.tvcolor_item_list_collection);
      sKeys.put("layout/tvcolor_item_list_new_classic_0", R.layout.tvcolor_item_list_new_classic);
      sKeys.put("layout/tvcolor_item_rhythm_0", R.layout.tvcolor_item_rhythm);
      sKeys.put("layout/tvcolor_item_sub_model_0", R.layout.tvcolor_item_sub_model);
      sKeys.put("layout/tvcolor_layout_classic_sub_effect_0", R.layout.tvcolor_layout_classic_sub_effect);
      sKeys.put("layout/tvcolor_view_holder_music_0", R.layout.tvcolor_view_holder_music);
    }
  }
}
