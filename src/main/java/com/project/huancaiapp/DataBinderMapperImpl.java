/*
 * Creates the typed binding object for a view inflated from one of twelve layouts of this module.
 * It also resolves tags and binding variable ids, and returns the mappers of other modules. A
 * layout resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP to a local index from 1
 * to 12. The view's root tag, of the form "layout/<name>_0", must then match that layout before
 * the binding is built. getLayoutId runs the reverse direction, from tag to resource id, through
 * InnerLayoutIdLookup. convertBrIdToString turns a variable id into its name through
 * InnerBrLookup.
 */
package com.project.huancaiapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.project.huancaiapp.databinding.ActivityCheckAccountBindingImpl;
import com.project.huancaiapp.databinding.ActivityResetPwdBindingImpl;
import com.project.huancaiapp.databinding.ActivitySplashBindingImpl;
import com.project.huancaiapp.databinding.AdapterAddequipBindingImpl;
import com.project.huancaiapp.databinding.AdapterEquipmentBindingImpl;
import com.project.huancaiapp.databinding.AdapterEquipmentGroupBindingImpl;
import com.project.huancaiapp.databinding.AdapterWifiBindingImpl;
import com.project.huancaiapp.databinding.AppItemSavedWifiBindingImpl;
import com.project.huancaiapp.databinding.AppScanWifiItemHeaderBindingImpl;
import com.project.huancaiapp.databinding.DialogAddequipmentBindingImpl;
import com.project.huancaiapp.databinding.ItemEmptyGroupBindingImpl;
import com.project.huancaiapp.databinding.ItemSelectFeedbackDeviceBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 so that 0, which SparseIntArray.get returns for an absent key, can
   * mean that this mapper does not handle the layout.
   */
  public static final int LAYOUT_ACTIVITYCHECKACCOUNT = 1;

  public static final int LAYOUT_ACTIVITYRESETPWD = 2;

  public static final int LAYOUT_ACTIVITYSPLASH = 3;

  public static final int LAYOUT_ADAPTERADDEQUIP = 4;

  public static final int LAYOUT_ADAPTEREQUIPMENT = 5;

  public static final int LAYOUT_ADAPTEREQUIPMENTGROUP = 6;

  public static final int LAYOUT_ADAPTERWIFI = 7;

  public static final int LAYOUT_APPITEMSAVEDWIFI = 8;

  public static final int LAYOUT_APPSCANWIFIITEMHEADER = 9;

  public static final int LAYOUT_DIALOGADDEQUIPMENT = 10;

  public static final int LAYOUT_ITEMEMPTYGROUP = 11;

  public static final int LAYOUT_ITEMSELECTFEEDBACKDEVICE = 12;

  /**
   * Keyed by R.layout resource id and valued by local index. The capacity of 12 matches the twelve
   * entries put in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // Each resource id must be paired with the index whose case in getDataBinder builds the
    // binding for that same layout; the order of the put calls does not matter.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_account, LAYOUT_ACTIVITYCHECKACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_pwd, LAYOUT_ACTIVITYRESETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_addequip, LAYOUT_ADAPTERADDEQUIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_equipment, LAYOUT_ADAPTEREQUIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_equipment_group, LAYOUT_ADAPTEREQUIPMENTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_wifi, LAYOUT_ADAPTERWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_item_saved_wifi, LAYOUT_APPITEMSAVEDWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_scan_wifi_item_header, LAYOUT_APPSCANWIFIITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_addequipment, LAYOUT_DIALOGADDEQUIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_group, LAYOUT_ITEMEMPTYGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_feedback_device, LAYOUT_ITEMSELECTFEEDBACKDEVICE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table yields 0, so the method skips the view entirely and returns
    // null. For example, R.layout.adapter_wifi yields 7 and selects the adapter_wifi case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Any layout handled here requires a root tag, and a missing tag throws a RuntimeException
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHECKACCOUNT: {
          // Each case accepts only the exact tag string of its own layout. A view whose tag
          // differs throws an IllegalArgumentException that includes the received tag, which helps
          // trace a mismatched inflation.
          if ("layout/activity_check_account_0".equals(tag)) {
            return new ActivityCheckAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPWD: {
          if ("layout/activity_reset_pwd_0".equals(tag)) {
            return new ActivityResetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERADDEQUIP: {
          if ("layout/adapter_addequip_0".equals(tag)) {
            return new AdapterAddequipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_addequip is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTEREQUIPMENT: {
          if ("layout/adapter_equipment_0".equals(tag)) {
            return new AdapterEquipmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_equipment is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTEREQUIPMENTGROUP: {
          if ("layout/adapter_equipment_group_0".equals(tag)) {
            return new AdapterEquipmentGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_equipment_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERWIFI: {
          if ("layout/adapter_wifi_0".equals(tag)) {
            return new AdapterWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_APPITEMSAVEDWIFI: {
          if ("layout/app_item_saved_wifi_0".equals(tag)) {
            return new AppItemSavedWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_item_saved_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_APPSCANWIFIITEMHEADER: {
          if ("layout/app_scan_wifi_item_header_0".equals(tag)) {
            return new AppScanWifiItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_scan_wifi_item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDEQUIPMENT: {
          if ("layout/dialog_addequipment_0".equals(tag)) {
            return new DialogAddequipmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_addequipment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPTYGROUP: {
          if ("layout/item_empty_group_0".equals(tag)) {
            return new ItemEmptyGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTFEEDBACKDEVICE: {
          if ("layout/item_select_feedback_device_0".equals(tag)) {
            return new ItemSelectFeedbackDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_feedback_device is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts absent from the lookup, since every case either returns a binding
    // or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before the lookup, which keeps the views[0] access below in
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and no case here builds a binding from several root
      // views. Every call that does not throw returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag. For example, "layout/adapter_wifi_0"
    // gives R.layout.adapter_wifi, while an unlisted tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an absent key, so the null check guards the unboxing to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids other than 0 to 3, so callers can receive null here.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 26 equals the number of mappers added below. Each call builds a
    // fresh list with new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(26);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.clj.fastble.DataBinderMapperImpl());
    result.add(new com.th.assistant.DataBinderMapperImpl());
    result.add(new com.th.automatic.DataBinderMapperImpl());
    result.add(new com.th.bulb.DataBinderMapperImpl());
    result.add(new com.th.cert.DataBinderMapperImpl());
    result.add(new com.th.common.DataBinderMapperImpl());
    result.add(new com.th.crop.DataBinderMapperImpl());
    result.add(new com.th.curtains.DataBinderMapperImpl());
    result.add(new com.th.group.DataBinderMapperImpl());
    result.add(new com.th.hc.DataBinderMapperImpl());
    result.add(new com.th.help.DataBinderMapperImpl());
    result.add(new com.th.humiture.DataBinderMapperImpl());
    result.add(new com.th.logger.DataBinderMapperImpl());
    result.add(new com.th.mask.DataBinderMapperImpl());
    result.add(new com.th.oneline.DataBinderMapperImpl());
    result.add(new com.th.ota.DataBinderMapperImpl());
    result.add(new com.th.pir.DataBinderMapperImpl());
    result.add(new com.th.qc.DataBinderMapperImpl());
    result.add(new com.th.resources.DataBinderMapperImpl());
    result.add(new com.th.segment.DataBinderMapperImpl());
    result.add(new com.th.share.DataBinderMapperImpl());
    result.add(new com.th.socket.DataBinderMapperImpl());
    result.add(new com.th.statistics.DataBinderMapperImpl());
    result.add(new com.th.tvcolor.DataBinderMapperImpl());
    result.add(new com.th.web.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids to their names. Id 0 is "_all", and ids 1 to 3 are music, title and
   * selected.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "music");
      sKeys.put(2, "title");
      sKeys.put(3, "selected");
    }
  }

  /**
   * Holds the reverse of the tag check in getDataBinder. Each key is the exact tag string one case
   * accepts, and each value is that layout's resource id, so a tag resolves to the id that
   * INTERNAL_LAYOUT_ID_LOOKUP maps back to its local index.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_check_account_0", R.layout.activity_check_account);
      sKeys.put("layout/activity_reset_pwd_0", R.layout.activity_reset_pwd);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/adapter_addequip_0", R.layout.adapter_addequip);
      sKeys.put("layout/adapter_equipment_0", R.layout.adapter_equipment);
      sKeys.put("layout/adapter_equipment_group_0", R.layout.adapter_equipment_group);
      sKeys.put("layout/adapter_wifi_0", R.layout.adapter_wifi);
      sKeys.put("layout/app_item_saved_wifi_0", R.layout.app_item_saved_wifi);
      sKeys.put("layout/app_scan_wifi_item_header_0", R.layout.app_scan_wifi_item_header);
      sKeys.put("layout/dialog_addequipment_0", R.layout.dialog_addequipment);
      sKeys.put("layout/item_empty_group_0", R.layout.item_empty_group);
      sKeys.put("layout/item_select_feedback_device_0", R.layout.item_select_feedback_device);
    }
  }
}
