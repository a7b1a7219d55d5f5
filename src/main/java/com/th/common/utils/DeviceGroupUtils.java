package com.th.common.utils;

import android.text.TextUtils;

import com.clj.fastble.data.BleDeviceFilter;
import com.th.common.bean.BlueEqui;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.CloudGroupBean;
import com.th.common.bean.EquipeGroupBean;
import com.th.common.storage.DBManager;
import com.th.common.storage.EquipeGroupBeanDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备分组工具类
 */
public class DeviceGroupUtils {

  /**
   * 设备mac是否在设备列表中
   *
   * @param deviceList device list
   * @param macTarget  目标mac
   * @return mac是否在列表中
   */
  public static boolean containsMac(List<BlueEqui> deviceList, String macTarget) {
    for (BlueEqui device : deviceList) {
      // TextUtils.equals treats two nulls as equal, so a null target matches a device whose mac is
      // null.
      if (TextUtils.equals(macTarget, device.getMac())) return true;
    }
    return false;
  }

  /**
   * 设备mac是否在已配置wifi的设备列表中
   *
   * @param deviceList device list
   * @param macTarget  目标mac
   * @return mac是否在列表中
   */
  public static boolean containsWifiMac(List<BlueEqui> deviceList, String macTarget) {
    for (BlueEqui device : deviceList) {
      // Only devices with Wi-Fi configured count as a match.
      if (device.isWifiConfig() && TextUtils.equals(macTarget, device.getMac())) return true;
    }
    return false;
  }

  /**
   * 清除分组中无效的设备
   */
  public static void cleanInvalidDevices(List<BlueEqui> deviceList){
    // 如果传入空，则查询数据库
    if (deviceList == null)
      deviceList = DBManager.get().queryAllDevice();
    // 删除所有分组中的无效id
    List<EquipeGroupBean> equipeGroupList = DBManager.get().getEquipeGroupBeanDao().loadAll();
    // In cloud groups (cloud id > 0), a mac stays only if its device is Wi-Fi configured. Local
    // groups only need the device to exist. A null list means all stored devices.
    for (EquipeGroupBean groupBean : equipeGroupList) {
      List<String> deviceMacList = groupBean.getMBlueEqui();
      List<String> effectiveMacList = new ArrayList<>(); // 有效的mac
      // 判断原分组列表是否存在云分组
      if (groupBean.getCloudGroupId() > 0) { // 是云分组
        for (String mac : deviceMacList) {
          if (containsWifiMac(deviceList, mac)) {
            effectiveMacList.add(mac);
          }
        }
      } else { // 非云分组
        for (String mac : deviceMacList) {
          if (containsMac(deviceList, mac)) {
            effectiveMacList.add(mac);
          }
        }
      }
      // 如果有无效id
      if (deviceMacList.size() != effectiveMacList.size()) {
        // A group is rewritten only when at least one mac was dropped. Duplicate valid macs are
        // kept.
        groupBean.setMBlueEqui(effectiveMacList);
        DBManager.get().getEquipeGroupBeanDao().insertOrReplace(groupBean);
      }
    }
    // The refresh event is posted whenever the user is logged in, even if no group changed.
    if (DeviceSessionManager.getInstance().isUserLoggedIn()) {
      EventBus.getDefault().post(new BlueMessage("EVENT_REFRESH_GROUP_LIST"));
    }
  }

  /**
   * 同步云端分组至本地数据库
   *
   * @param cloudGroupList 云分组列表
   */
  public static void syncCloudGroups(List<CloudGroupBean> cloudGroupList){
    // 查询本地云分组
    List<EquipeGroupBean> cloudGroupEntityList = DBManager.get().getEquipeGroupBeanDao().queryBuilder()
        .where(EquipeGroupBeanDao.Properties.Grouptype.eq(1001))
        .list();
    // 查询本地同型分组
    List<EquipeGroupBean> sampleTypeGroupEntityList = DBManager.get().getEquipeGroupBeanDao().queryBuilder()
        .where(EquipeGroupBeanDao.Properties.SameModelType.eq(1005))
        .list();
    // 所有本地云分组合集
    List<EquipeGroupBean> equipeGroupEntityList = new ArrayList<>();
    // The local set is groups with Grouptype 1001 plus groups with SameModelType 1005.
    equipeGroupEntityList.addAll(cloudGroupEntityList);// 云分组
    equipeGroupEntityList.addAll(sampleTypeGroupEntityList);// 同型分组
    // 云端分组列表id列表
    List<Long> cloudIdList = new ArrayList<>();
    for (CloudGroupBean cloudGroup : cloudGroupList) {
      cloudIdList.add(cloudGroup.getGroupId());
    }
    // 匹配的本地分组id
    List<Long> equipeGroupEntityIdList = new ArrayList<>();
    // 云端和本地对比，如果不存在，本地删除此分组
    Iterator<EquipeGroupBean> iterator = equipeGroupEntityList.iterator();
    while (iterator.hasNext()) {
      EquipeGroupBean equipeGroupEntity = iterator.next();
      // 本地云分组id
      long cloudGroupId = equipeGroupEntity.getCloudGroupId();
      // A local group whose cloud id is absent from the cloud list is deleted from the database
      // and from the set. The long is boxed and compared by value.
      if (!cloudIdList.contains(cloudGroupId)) { // 如果已经不在云端，删除
        DBManager.get().getEquipeGroupBeanDao().delete(equipeGroupEntity);
        iterator.remove();
      } else {// 如果在云端，加入到匹配列表
        equipeGroupEntityIdList.add(cloudGroupId);
      }
    }
    // 数据库如果没有云端的分组，新增数据库分组，有更新数据库分组
    for (CloudGroupBean cloudSpace : cloudGroupList) {
      // 本地云分组id
      if (!equipeGroupEntityIdList.contains(cloudSpace.getGroupId())) {
        // Cloud groups with no local match are created. Device ids are turned into macs through
        // stored devices, and unknown ids are dropped.
        EquipeGroupBean equipeGroupEntity = new EquipeGroupBean();
        // 插入云端云分组下的设备列表
        List<String> deviceIdList = cloudSpace.getDeviceIdList();
        List<String> macList = new ArrayList<>();
        for (String deviceId : deviceIdList) {
          BlueEqui blueEquiList = DBManager.get().queryDeviceByCloudDeviceId(deviceId);
          if (blueEquiList != null) {
            macList.add(blueEquiList.getMac());
          }
        }
        equipeGroupEntity.setMBlueEqui(macList);
        equipeGroupEntity.setName(cloudSpace.getGroupName());
        equipeGroupEntity.setCloudGroupId(cloudSpace.getGroupId());
        // Type 3 also sets SameModelType 1005, so the next sync finds the group through the 1005
        // query.
        if (cloudSpace.getGroupType() == 3) { // 同型
          equipeGroupEntity.setGrouptype(1003);
          equipeGroupEntity.setSameModelType(1005);
        } else { // 云分组
          equipeGroupEntity.setGrouptype(1001);
        }
        DBManager.get().getEquipeGroupBeanDao().insertOrReplace(equipeGroupEntity);
      } else {// 有更新，修改现有的数据
        // A matched group is overwritten from the cloud: name, mac list and type. Moving from type
        // 3 to another type sets Grouptype 1001 and leaves SameModelType unchanged.
        EquipeGroupBean equipeGroupEntity = DBManager.get().queryGroupByCloudId(cloudSpace.getGroupId());
        equipeGroupEntity.setName(cloudSpace.getGroupName());
        equipeGroupEntity.setCloudGroupId(cloudSpace.getGroupId());
        // 插入云端云分组下的设备列表
        List<String> deviceIdList = cloudSpace.getDeviceIdList();
        List<String> macList = new ArrayList<>();
        for (String deviceId : deviceIdList) {
          BlueEqui blueEquiList = DBManager.get().queryDeviceByCloudDeviceId(deviceId);
          if (blueEquiList != null) {
            macList.add(blueEquiList.getMac());
          }
        }
        equipeGroupEntity.setMBlueEqui(macList);
        if (cloudSpace.getGroupType() == 3) { // 同型
          equipeGroupEntity.setGrouptype(1003);
          equipeGroupEntity.setSameModelType(1005);
        } else { // 云分组
          equipeGroupEntity.setGrouptype(1001);
        }
        DBManager.get().getEquipeGroupBeanDao().insertOrReplace(equipeGroupEntity);
      }
    }
  }

  /**
   * 刷新设备列表的过滤器
   */
  public static void refreshDeviceFilters(List<BlueEqui> deviceList){
    // A null list means all stored devices.
    if (deviceList == null)
      deviceList = DBManager.get().queryAllDevice();
    for (BlueEqui blueEqui : deviceList) {
      if (blueEqui.getFilter() != null) {
        String realName = blueEqui.getRealName();
        // Locale.ROOT keeps the lowercasing independent of the device locale. The filter is
        // replaced and saved only when one matches both name and UUID.
        String uuid = blueEqui.getFilter().getScanUUID().toLowerCase(Locale.ROOT);
        // 如果名称和UUID都一致，则更新
        BleDeviceFilter deviceFilter = DeviceSessionManager.getInstance().findFilterByNameAndUuid(realName, uuid);
        if (deviceFilter != null) {
          blueEqui.setFilter(deviceFilter);
          DBManager.get().updateDevice(blueEqui);
        }
      }
    }
  }
}
