/*
 * Maps the module's six item layouts to their binding classes. A layout resource id is first
 * turned into a local constant from 1 to 6 through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag
 * is then compared with the expected "layout/<name>_0" string before the matching *BindingImpl is
 * built. getLayoutId runs the reverse path, from such a tag back to the resource id through
 * InnerLayoutIdLookup. The static table, the switch and InnerLayoutIdLookup must list the same
 * layouts and tag strings. A layout missing from the switch returns null, and a tag string that
 * differs makes getDataBinder throw.
 */
package com.th.curtains;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.th.curtains.databinding.ItemGifFrameBindingImpl;
import com.th.curtains.databinding.ItemListCurtainsAnimDiyBindingImpl;
import com.th.curtains.databinding.ItemListCurtainsDiyBindingImpl;
import com.th.curtains.databinding.ItemListCurtainsTextEditBindingImpl;
import com.th.curtains.databinding.ItemListCurtainsTextHistoryBindingImpl;
import com.th.curtains.databinding.ItemListCurtainsTextHistoryParentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because a missing entry reads as 0, which must stay free to mean "not
   * this module".
   */
  public static final int LAYOUT_ITEMGIFFRAME = 1;

  public static final int LAYOUT_ITEMLISTCURTAINSANIMDIY = 2;

  public static final int LAYOUT_ITEMLISTCURTAINSDIY = 3;

  public static final int LAYOUT_ITEMLISTCURTAINSTEXTEDIT = 4;

  public static final int LAYOUT_ITEMLISTCURTAINSTEXTHISTORY = 5;

  public static final int LAYOUT_ITEMLISTCURTAINSTEXTHISTORYPARENT = 6;

  /**
   * Keys are R.layout ids and values are the local constants above. The capacity of 6 matches the
   * six puts.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gif_frame, LAYOUT_ITEMGIFFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_curtains_anim_diy, LAYOUT_ITEMLISTCURTAINSANIMDIY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_curtains_diy, LAYOUT_ITEMLISTCURTAINSDIY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_curtains_text_edit, LAYOUT_ITEMLISTCURTAINSTEXTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_curtains_text_history, LAYOUT_ITEMLISTCURTAINSTEXTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_curtains_text_history_parent, LAYOUT_ITEMLISTCURTAINSTEXTHISTORYPARENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
	  // For example, R.layout.item_gif_frame gives 1 and reaches the first case, while another
	  // module's layout gives 0 and falls through to null.
	  int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
	  if(localizedLayoutId > 0) {
	    final Object tag = view.getTag();
	    // The tag check runs before the switch, so an untagged root of a known layout always
	    // throws here, whatever its layout.
	    if(tag == null) {
	      throw new RuntimeException("view must have a tag");
	    }
	    switch(localizedLayoutId) {
	      case  LAYOUT_ITEMGIFFRAME: {
	        // Only the exact tag string is accepted. Any other non-null tag throws with the
	        // received value in the message, rather than returning null.
	        if ("layout/item_gif_frame_0".equals(tag)) {
	          return new ItemGifFrameBindingImpl(component, view);
	        }
	        throw new IllegalArgumentException("The tag for item_gif_frame is invalid. Received: " + tag);
	      }
	      case  LAYOUT_ITEMLISTCURTAINSANIMDIY: {
	        if ("layout/item_list_curtains_anim_diy_0".equals(tag)) {
	          return new ItemListCurtainsAnimDiyBindingImpl(component, view);
	        }
	        throw new IllegalArgumentException("The tag for item_list_curtains_anim_diy is invalid. Received: " + tag);
	      }
	      case  LAYOUT_ITEMLISTCURTAINSDIY: {
	        if ("layout/item_list_curtains_diy_0".equals(tag)) {
	          return new ItemListCurtainsDiyBindingImpl(component, view);
	        }
	        throw new IllegalArgumentException("The tag for item_list_curtains_diy is invalid. Received: " + tag);
	      }
	      case  LAYOUT_ITEMLISTCURTAINSTEXTEDIT: {
	        if ("layout/item_list_curtains_text_edit_0".equals(tag)) {
	          return new ItemListCurtainsTextEditBindingImpl(component, view);
	        }
	        throw new IllegalArgumentException("The tag for item_list_curtains_text_edit is invalid. Received: " + tag);
	      }
	      case  LAYOUT_ITEMLISTCURTAINSTEXTHISTORY: {
	        if ("layout/item_list_curtains_text_history_0".equals(tag)) {
	          return new ItemListCurtainsTextHistoryBindingImpl(component, view);
	        }
	        throw new IllegalArgumentException("The tag for item_list_curtains_text_history is invalid. Received: " + tag);
	      }
	      case  LAYOUT_ITEMLISTCURTAINSTEXTHISTORYPARENT: {
	        if ("layout/item_list_curtains_text_history_parent_0".equals(tag)) {
	          return new ItemListCurtainsTextHistoryParentBindingImpl(component, view);
	        }
	        throw new IllegalArgumentException("The tag for item_list_curtains_text_history_parent is invalid. Received: " + tag);
	      }
	    }
	  }
    // Reached for a layout id that has no entry in the table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
	  // Only the first view's tag is checked. Even a mapped layout with a tagged first view
	  // returns null from this method.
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
    // For example, "layout/item_list_curtains_diy_0" gives R.layout.item_list_curtains_diy, and
    // any tag not in the map gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
   // Only id 0 ("_all") is registered, so any other id returns null.
   return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
   // The capacity of 8 matches the eight adds. The list is rebuilt with new instances on each
   // call.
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
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
	    sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys must match the tag strings compared in getDataBinder exactly, and values are the
     * matching R.layout ids.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
	    sKeys.put("layout/item_gif_frame_0", R.layout.item_gif_frame);
	    sKeys.put("layout/item_list_curtains_anim_diy_0", R.layout.item_list_curtains_anim_diy);
	    sKeys.put("layout/item_list_curtains_diy_0", R.layout.item_list_curtains_diy);
	    sKeys.put("layout/item_list_curtains_text_edit_0", R.layout.item_list_curtains_text_edit);
	    sKeys.put("layout/item_list_curtains_text_history_0", R.layout.item_list_curtains_text_history);
	    sKeys.put("layout/item_list_curtains_text_history_parent_0", R.layout.item_list_curtains_text_history_parent);
    }
  }
}
