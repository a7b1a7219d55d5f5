/*
 * Fetches lighting content from the server through the EasyHttp client and either stores it in the
 * local database or hands it to a caller's callback. Every request body starts from
 * buildBaseParams, which supplies app language, app version and device pid. Rhythm, DIY-type and
 * mode-list requests also add the firmware version stored for the current device MAC, and mode
 * lists add paging fields. Rhythm and DIY-type responses are not returned to the caller: on
 * success they wipe and rewrite their tables through saveRhythms and saveDiyTypes, and on failure
 * the stored data is kept. Mode-class and mode-list results go to a RequestCallback, where null
 * stands for failure or missing data.
 */
package com.th.tvcolor.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.body.JsonBody;
import com.hjq.http.listener.OnHttpListener;
import com.th.common.bean.DeviceListBean;
import com.th.common.bean.DiyListQoListBean;
import com.th.common.bean.MusicListBean;
import com.th.common.bean.PhoneListBean;
import com.th.common.http.model.HttpData;
import com.th.common.http.model.HttpListData;
import com.th.common.interfaces.RequestCallback;
import com.th.common.storage.DBManager;
import com.th.common.utils.AppUtils;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.PidUtil;
import com.th.common.utils.SharedPrefs;
import com.th.tvcolor.api.DiyTypeApi;
import com.th.tvcolor.api.ModeClassApi;
import com.th.tvcolor.api.ModeListApi;
import com.th.tvcolor.api.RhythmApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ColorDataRequester {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    public static ColorDataRequester instance;

    /**
     * Creates the instance lazily inside a lock on the class, so two threads making the first call
     * at the same time still end up with one object.
     */
    public static ColorDataRequester getInstance() {
        synchronized (ColorDataRequester.class) {
            if (instance == null) {
                instance = new ColorDataRequester();
            }
        }
        return instance;
    }

    /**
     * Returns a new map on each call, so a caller can add request-specific keys without touching
     * other requests. The three keys put here go into every request body this class sends.
     */
    public final HashMap<String, Object> buildBaseParams(int equipType) {
        String pid = PidUtil.INSTANCE.getPid();
        new StringBuilder().append("equipType=").append(equipType).append("---pid=").append(pid);
        AppUtils appUtils = AppUtils.INSTANCE;
        String versionName = appUtils.getAppVersionNameAsParam();
        HashMap<String, Object> params = new HashMap<>();
        params.put("appLanguage", appUtils.getHttpApiLanguageParam());
        params.put("versionNumber", versionName);
        params.put("devicePid", pid);
        return params;
    }

    /**
     * Adds paging to the base fields. The limit is fixed at 1000, so page 1 asks for up to the
     * first 1000 modes of the given class.
     */
    public final HashMap<String, Object> buildPagedParams(int modelClassId, int page, int equipType) {
        HashMap<String, Object> params = buildBaseParams(equipType);
        params.put("page", page);
        params.put("modelClassId", modelClassId);
        params.put("limit", 1000);
        return params;
    }

    /**
     * Posts the rhythm request. On success with data, saveRhythms replaces the stored phone, music
     * and device rhythm tables. Nothing is reported to the caller, and a failed response or one
     * with null data leaves the stored rhythms as they were.
     */
    public void requestRhythms(LifecycleOwner lifecycleOwner, int equipType) {
        HashMap<String, Object> params = buildBaseParams(equipType);
        // Firmware version saved for the MAC of the current device session, sent as deviceVersion.
        String ota = SharedPrefs.getFirmwareVersion(DeviceSessionManager.getInstance().getCurrentMac());
        params.put("deviceVersion", ota);
        EasyHttp.post(lifecycleOwner)
                .api(new RhythmApi())
                .body(new JsonBody(params))
                .request(new OnHttpListener<HttpData<RhythmApi.RhythmListBean>>() {
                    @Override
                    public void onSucceed(HttpData<RhythmApi.RhythmListBean> result) {
                        if (result.getData() != null) {
                            saveRhythms(result.getData());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // 发生异常时不进行任何操作
                    }
                });
    }

    /**
     * Same flow as requestRhythms, but for DIY types: a non-null data list replaces the stored DIY
     * table through saveDiyTypes, and a failure keeps the old rows.
     */
    public void requestDiyTypes(LifecycleOwner lifecycleOwner, int equipType) {
        HashMap<String, Object> params = buildBaseParams(equipType);
        String ota = SharedPrefs.getFirmwareVersion(DeviceSessionManager.getInstance().getCurrentMac());
        params.put("deviceVersion", ota);
        EasyHttp.post(lifecycleOwner)
                .api(new DiyTypeApi())
                .body(new JsonBody(params))
                .request(new OnHttpListener<HttpData<List<DiyTypeApi.DiyType>>>() {
                    @Override
                    public void onSucceed(HttpData<List<DiyTypeApi.DiyType>> result) {
                        if (result.getData() != null) {
                            saveDiyTypes(result.getData());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // 发生异常时不进行任何操作
                    }
                });
    }

    /**
     * Mode classes are requested without deviceVersion. The callback gets the list only when it
     * has at least one entry; a null list, an empty list and a failed request all give null, so a
     * caller cannot tell these cases apart.
     */
    public void requestModeClasses(LifecycleOwner lifecycleOwner, int equipType, RequestCallback<List<ModeClassApi.ModeClassBean>> callback) {
        HashMap<String, Object> params = buildBaseParams(equipType);
        EasyHttp.post(lifecycleOwner)
                .api(new ModeClassApi())
                .body(new JsonBody(params))
                .request(new OnHttpListener<HttpData<List<ModeClassApi.ModeClassBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<ModeClassApi.ModeClassBean>> result) {
                        if (result.getData() != null && !result.getData().isEmpty()) {
                            callback.result(result.getData());
                        } else {
                            callback.result(null);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        callback.result(null);
                    }
                });
    }

    /**
     * Requests one page of modes in a class, with paging fields and deviceVersion. Unlike
     * requestModeClasses, an empty page is passed to the callback as it is; null is given only
     * when the response or its data is missing, or the request fails.
     */
    public void requestModeList(LifecycleOwner lifecycleOwner, int modelClassId, int page, int equipType, RequestCallback<HttpListData.ListBean<ModeListApi.ModeListBean>> callback) {
        HashMap<String, Object> params = buildPagedParams(modelClassId, page, equipType);
        String ota = SharedPrefs.getFirmwareVersion(DeviceSessionManager.getInstance().getCurrentMac());
        params.put("deviceVersion", ota);
        EasyHttp.post(lifecycleOwner)
                .api(new ModeListApi())
                .body(new JsonBody(params))
                .request(new OnHttpListener<HttpListData<ModeListApi.ModeListBean>>() {
                    @Override
                    public void onSucceed(HttpListData<ModeListApi.ModeListBean> result) {
                        if (result != null && result.getData() != null) {
                            callback.result(result.getData());
                        } else {
                            callback.result(null);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // 发生异常时回调 null
                        callback.result(null);
                    }
                });
    }

    /**
     * Mirrors the server's three rhythm lists into three tables. All three tables are cleared
     * before any insert, so after a full run they hold only rows from this response. Each entry's
     * qo list becomes its direction list, and an entry with a null qo list is stored with an empty
     * one.
     */
    public final void saveRhythms(RhythmApi.RhythmListBean bean) {
        List<RhythmApi.RhythmBean> phoneList = bean.getPhoneList();
        List<RhythmApi.RhythmBean> musicList = bean.getMusicList();
        List<RhythmApi.RhythmBean> deviceList = bean.getDeviceList();

        // 根据最新的节奏数据重新更新，因此先删除所有数据
        DBManager.get().getPhoneListBeanDao().deleteAll();
        DBManager.get().getMusicListBeanDao().deleteAll();
        DBManager.get().getDeviceListBeanDao().deleteAll();

        // 手机律动
        for (int i = 0; i < phoneList.size(); i++) {
            List<PhoneListBean.RhythmModelDirectionBean> directions = new ArrayList<>();
            List<RhythmApi.RhythmBean.RhythmQo> modelDirections = phoneList.get(i).getQoList();
            if (modelDirections != null) {
                for (int j = 0; j < modelDirections.size(); j++) {
                    PhoneListBean.RhythmModelDirectionBean model = new PhoneListBean.RhythmModelDirectionBean();
                    model.setRhythmId(modelDirections.get(j).getId());
                    model.setRhythmName(modelDirections.get(j).getName());
                    model.setRhythmOrder(modelDirections.get(j).getOrder());
                    model.setRhythmType(modelDirections.get(j).getType());
                    directions.add(model);
                }
            }
            PhoneListBean modelBean = new PhoneListBean();
            modelBean.setRhythmId(phoneList.get(i).getId());
            modelBean.setRhythmName(phoneList.get(i).getName());
            modelBean.setRhythmOrder(phoneList.get(i).getOrder());
            modelBean.setRhythmType(phoneList.get(i).getType());
            modelBean.setRhythmIcon(phoneList.get(i).getIcon());
            modelBean.setRhythmModelDirection(directions);
            DBManager.get().getPhoneListBeanDao().insertOrReplace(modelBean);
        }

        // 音乐律动
        for (int i = 0; i < musicList.size(); i++) {
            List<MusicListBean.RhythmModelDirectionBean> directions = new ArrayList<>();
            List<RhythmApi.RhythmBean.RhythmQo> modelDirections = musicList.get(i).getQoList();
            if (modelDirections != null) {
                for (int j = 0; j < modelDirections.size(); j++) {
                    MusicListBean.RhythmModelDirectionBean model = new MusicListBean.RhythmModelDirectionBean();
                    model.setRhythmId(modelDirections.get(j).getId());
                    model.setRhythmName(modelDirections.get(j).getName());
                    model.setRhythmOrder(modelDirections.get(j).getOrder());
                    model.setRhythmType(modelDirections.get(j).getType());
                    directions.add(model);
                }
            }
            MusicListBean modelBean = new MusicListBean();
            modelBean.setRhythmId(musicList.get(i).getId());
            modelBean.setRhythmName(musicList.get(i).getName());
            modelBean.setRhythmOrder(musicList.get(i).getOrder());
            modelBean.setRhythmType(musicList.get(i).getType());
            modelBean.setRhythmModelDirection(directions);
            DBManager.get().getMusicListBeanDao().insertOrReplace(modelBean);
        }

        // 设备律动
        for (int i = 0; i < deviceList.size(); i++) {
            List<DeviceListBean.RhythmModelDirectionBean> directions = new ArrayList<>();
            List<RhythmApi.RhythmBean.RhythmQo> modelDirections = deviceList.get(i).getQoList();
            if (modelDirections != null) {
                for (int j = 0; j < modelDirections.size(); j++) {
                    DeviceListBean.RhythmModelDirectionBean model = new DeviceListBean.RhythmModelDirectionBean();
                    model.setRhythmId(modelDirections.get(j).getId());
                    model.setRhythmName(modelDirections.get(j).getName());
                    model.setRhythmOrder(modelDirections.get(j).getOrder());
                    model.setRhythmType(modelDirections.get(j).getType());
                    directions.add(model);
                }
            }
            DeviceListBean modelBean = new DeviceListBean();
            modelBean.setRhythmId(deviceList.get(i).getId());
            modelBean.setRhythmName(deviceList.get(i).getName());
            modelBean.setRhythmOrder(deviceList.get(i).getOrder());
            modelBean.setRhythmType(deviceList.get(i).getType());
            modelBean.setRhythmIcon(deviceList.get(i).getIcon());
            modelBean.setRhythmModelDirection(directions);
            DBManager.get().getDeviceListBeanDao().insertOrReplace(modelBean);
        }
    }

    /**
     * Replaces the stored DIY types. The table is cleared first, then one row is written per type,
     * each carrying the four direction values in a nested direction-map bean.
     */
    public final void saveDiyTypes(List<DiyTypeApi.DiyType> data) {
        // 根据最新的DIY数据重新更新，因此先把当前表中的旧数据删除
        DBManager.get().getDiyListQoListBeanDao().deleteAll();
        for (DiyTypeApi.DiyType diyType : data) {
            //DIY方位
            DiyListQoListBean.DiyDirectionMapBean diyDirectionMapBean = new DiyListQoListBean.DiyDirectionMapBean();
            diyDirectionMapBean.setDiyReverse(diyType.getDirectionMap().getReverse());
            diyDirectionMapBean.setDiyExtroversion(diyType.getDirectionMap().getExtroversion());
            diyDirectionMapBean.setDiyForward(diyType.getDirectionMap().getForward());
            diyDirectionMapBean.setDiyIntrovert(diyType.getDirectionMap().getIntrovert());

            // Diy分类数据
            DiyListQoListBean bean = new DiyListQoListBean();
            bean.setDiyId(diyType.getId());
            bean.setDiyIcon(diyType.getIcon());
            bean.setDiyName(diyType.getName());
            bean.setDiyNumber(diyType.getNumber());
            bean.setDiyOrder(diyType.getOrder());
            bean.setDiyNumberMin(diyType.getNumberMin());
            bean.setDiyDirectionMap(diyDirectionMapBean);

            DBManager.get().getDiyListQoListBeanDao().insertOrReplace(bean);
        }
    }
}
