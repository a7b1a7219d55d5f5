/*
 * Builds JSON request bodies from shared app, device and firmware values, posts them with EasyHttp
 * bound to a lifecycle owner, and either hands the result to a caller's callback or writes it into
 * local DAO tables. buildBaseParams supplies appLanguage, versionNumber and devicePid, and
 * buildPageParams adds paging keys on top. Requests that depend on firmware add a deviceVersion
 * looked up by the current device MAC. The mode edition, mode class and mode list requests report
 * null to their callback on failure or missing data. The DIY type and rhythm requests take no
 * callback and instead replace stored rows through saveDiyTypes and saveRhythms.
 */
package com.th.hc.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.body.JsonBody;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;
import com.th.common.bean.DeviceListBean;
import com.th.common.bean.DiyListQoListBean;
import com.th.common.bean.MusicListBean;
import com.th.common.bean.PhoneListBean;
import com.th.common.http.model.HttpData;
import com.th.common.http.model.HttpListData;
import com.th.common.interfaces.RequestCallback;
import com.th.common.storage.DBManager;
import com.th.common.utils.AppUtils;
import com.th.common.utils.PidUtil;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.DeviceSessionManager;
import com.th.hc.api.DiyTypeApi;
import com.th.hc.api.GetModelNewEditionPageApi;
import com.th.hc.api.ModeClassApi;
import com.th.hc.api.ModeListApi;
import com.th.hc.api.RhythmApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResourceRepository {

    /**
     * Holds the shared instance; it stays null until getInstance runs for the first time.
     */
    public static ResourceRepository instance;

    public static ResourceRepository getInstance() {
        // Checking and creating inside the class lock means concurrent first calls create only one
        // instance; the lock is taken on every call, not only the first.
        synchronized (ResourceRepository.class) {
            if (instance == null) {
                instance = new ResourceRepository();
            }
        }
        return instance;
    }

    /**
     * <ul>
     *     <li>入参（Body / JSON）：公共参数(equipType) + page, modelClassId, limit=1000, deviceVersion</li>
     *     <li>出参：HttpListData&lt;ModelEditionItem&gt;；失败或无数据时回调 null</li>
     * </ul>
     */
    public void requestModelNewEditionPage(LifecycleOwner owner,
                                           int modelClassId,
                                           int page,
                                           int equipType,
                                           RequestCallback<HttpListData.ListBean<GetModelNewEditionPageApi.ModelEditionItem>> callback) {
        // For example, modelClassId 5 and page 2 give appLanguage, versionNumber, devicePid,
        // page=2, modelClassId=5 and limit=1000 before deviceVersion is added.
        HashMap<String, Object> params = buildPageParams(modelClassId, page, equipType);
        // The firmware version is read for whichever device MAC the session currently holds, so
        // the same call can send different versions after the user switches devices.
        String mac = DeviceSessionManager.getInstance().getCurrentMac();
        String deviceVersion = SharedPrefs.getFirmwareVersion(mac);
        params.put("deviceVersion", deviceVersion);
        // Binding the post to the owner ties the request to that lifecycle, so the callback below
        // is expected to run only while the owner is still active.
        EasyHttp.post(owner)
                .api(new GetModelNewEditionPageApi())
                .body(new JsonBody(params))
                .request(new OnHttpListener<HttpListData<GetModelNewEditionPageApi.ModelEditionItem>>() {
                    @Override
                    public void onSucceed(HttpListData<GetModelNewEditionPageApi.ModelEditionItem> result) {
                        // Only the inner page wrapper from getData is passed on, not the whole
                        // HttpListData envelope.
                        if (result != null && result.getData() != null) {
                            callback.result(result.getData());
                        } else {
                            callback.result(null);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Errors collapse to the same null as missing data, so a caller cannot
                        // tell a network failure from an empty response.
                        callback.result(null);
                    }
                });
    }

    /**
     * 拼接分页接口入参：基础公共参数 + page + modelClassId + limit(1000)。
     */
    public final HashMap<String, Object> buildPageParams(int modelClassId, int page, int equipType) {
        // Starts from a fresh base map, so the paging keys never leak into other requests.
        HashMap<String, Object> params = buildBaseParams(equipType);
        params.put("page", page);
        params.put("modelClassId", Integer.valueOf(modelClassId));
        // The limit is fixed at 1000, so a single page normally carries the whole class and
        // callers rarely need a page above 1.
        params.put("limit", Integer.valueOf(1000));
        return params;
    }

    /**
     * 拼接公共请求参数：appLanguage、versionNumber、devicePid。
     */
    public final HashMap<String, Object> buildBaseParams(int equipType) {
        // The pid is read anew on every call, so each request reflects the pid current at that
        // moment.
        String pid = PidUtil.INSTANCE.getPid();
        StringBuilder sbLog = new StringBuilder();
        sbLog.append("equipType=").append(equipType).append("---pid=").append(pid);
        AppUtils appUtils = AppUtils.INSTANCE;
        String versionNumber = appUtils.getAppVersionNameAsParam();
        // A new map is returned on every call, so callers can add keys such as deviceVersion
        // without affecting other requests.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appLanguage", appUtils.getHttpApiLanguageParam());
        params.put("versionNumber", versionNumber);
        params.put("devicePid", pid);
        return params;
    }

    /**
     * <ul>
     *     <li>入参（Body / JSON）：公共参数(equipType) + deviceVersion</li>
     *     <li>出参：List`<DiyItem>` → 写入本地 DIY 列表</li>
     * </ul>
     */
    public void requestDiyTypes(LifecycleOwner owner, final int equipType) {
        // The response is only persisted; callers read the refreshed DIY types from the local
        // table afterwards.
        HashMap<String, Object> params = buildBaseParams(equipType);
        String mac = DeviceSessionManager.getInstance().getCurrentMac();
        String deviceVersion = SharedPrefs.getFirmwareVersion(mac);
        params.put("deviceVersion", deviceVersion);
        EasyHttp.post(owner)
                .api(new DiyTypeApi())
                .body(new JsonBody(params))
                .request(new OnHttpListener<HttpData<List<DiyTypeApi.DiyItem>>>() {
                    @Override
                    public void onSucceed(HttpData<List<DiyTypeApi.DiyItem>> result) {
                        // When data is null, or when the request fails, the stored DIY table is
                        // left as it was, so the previous sync stays in use.
                        if (result.getData() != null) {
                            saveDiyTypes(result.getData());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
    }

    /**
     * 把 DIY 类型接口返回的列表写入本地，替换旧数据。
     */
    public final void saveDiyTypes(List<DiyTypeApi.DiyItem> list) {
        // Clearing the table first means types no longer sent by the server do not linger; an
        // empty list leaves the table empty.
        DBManager.get().getDiyListQoListBeanDao().deleteAll();
        for (int i = 0; i < list.size(); i++) {
            // Each item must carry a direction map, because its four direction values are copied
            // into a nested bean before the parent row is built.
            DiyListQoListBean.DiyDirectionMapBean bean0 = new DiyListQoListBean.DiyDirectionMapBean();
            bean0.setDiyReverse(list.get(i).getDirectionMap().getReverse());
            bean0.setDiyExtroversion(list.get(i).getDirectionMap().getExtroversion());
            bean0.setDiyForward(list.get(i).getDirectionMap().getForward());
            bean0.setDiyIntrovert(list.get(i).getDirectionMap().getIntrovert());
            DiyListQoListBean bean = new DiyListQoListBean();
            bean.setDiyId(list.get(i).getId());
            bean.setDiyIcon(list.get(i).getIcon());
            bean.setDiyName(list.get(i).getName());
            bean.setDiyNumber(list.get(i).getNumber());
            bean.setDiyOrder(list.get(i).getOrder());
            bean.setDiyNumberMin(list.get(i).getNumberMin());
            bean.setDiyDirectionMap(bean0);
            // insertOrReplace overwrites any row with the same key, so repeated items in one
            // response end up as one row.
            DBManager.get().getDiyListQoListBeanDao().insertOrReplace(bean);
        }
    }

    /**
     * <ul>
     *     <li>入参（Body / JSON）：公共参数(equipType)</li>
     *     <li>出参：List`<ModelClass>`；空集合、失败时回调 null</li>
     * </ul>
     */
    public void requestModeClasses(LifecycleOwner owner,
                                   int equipType,
                                   RequestCallback<List<ModeClassApi.ModelClass>> callback) {
        // Mode classes are not filtered by firmware, so only the base keys are sent.
        HashMap<String, Object> params = buildBaseParams(equipType);
        EasyHttp.post(owner)
                .api(new ModeClassApi())
                .body(new JsonBody(params))
                .request(new OnHttpListener<HttpData<List<ModeClassApi.ModelClass>>>() {
                    @Override
                    public void onSucceed(HttpData<List<ModeClassApi.ModelClass>> result) {
                        // An empty list is reported as null, just like a failure, so callers need
                        // only one null check.
                        if (result.getData() == null || result.getData().isEmpty()) {
                            callback.result(null);
                        } else {
                            callback.result(result.getData());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        callback.result(null);
                    }
                });
    }

    /**
     * <ul>
     *     <li>入参（Body / JSON）：公共参数(equipType) + page, modelClassId, limit=1000, deviceVersion</li>
     *     <li>出参：HttpListData&lt;ModelListItem&gt;；失败或无数据时回调 null</li>
     * </ul>
     */
    public void requestModeList(LifecycleOwner owner,
                                int modelClassId,
                                int page,
                                int equipType,
                                RequestCallback<HttpListData.ListBean<ModeListApi.ModelListItem>> callback) {
        // The body is built the same way as for the edition page: paging keys plus deviceVersion
        // for the current MAC.
        HashMap<String, Object> params = buildPageParams(modelClassId, page, equipType);
        String mac = DeviceSessionManager.getInstance().getCurrentMac();
        String deviceVersion = SharedPrefs.getFirmwareVersion(mac);
        params.put("deviceVersion", deviceVersion);
        EasyHttp.post(owner)
                .api(new ModeListApi())
                .body(new JsonBody(params))
                .request(new OnHttpListener<HttpListData<ModeListApi.ModelListItem>>() {
                    @Override
                    public void onSucceed(HttpListData<ModeListApi.ModelListItem> result) {
                        // As with the edition page, the inner page wrapper is passed on, or null
                        // when the response or its data is missing.
                        if (result != null && result.getData() != null) {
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
     * <ul>
     *     <li>入参（Body / JSON）：公共参数(equipType) + deviceVersion</li>
     *     <li>出参：RhythmLists（phone / music / device 三类）→ 写入本地节奏列表</li>
     * </ul>
     */
    public void requestRhythms(LifecycleOwner owner, int equipType) {
        // The rhythm lists depend on firmware, so deviceVersion is added to the base keys before
        // posting.
        HashMap<String, Object> params = buildBaseParams(equipType);
        String mac = DeviceSessionManager.getInstance().getCurrentMac();
        String deviceVersion = SharedPrefs.getFirmwareVersion(mac);
        params.put("deviceVersion", deviceVersion);
        EasyHttp.post(owner)
                .api(new RhythmApi())
                .body(new JsonBody(params))
                .request(new OnHttpListener<HttpData<RhythmApi.RhythmLists>>() {
                    @Override
                    public void onSucceed(HttpData<RhythmApi.RhythmLists> result) {
                        // Stored rhythm tables are kept unchanged when data is null or the request
                        // fails.
                        if (result.getData() != null) {
                            saveRhythms(result.getData());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
    }

    /**
     * 把节奏模式接口按 phone / music / device 分组写入各自本地表；写入前先逐表 deleteAll，
     * 以保持"每类列表只保留本次接口下发的内容"。
     */
    public final void saveRhythms(RhythmApi.RhythmLists lists) {
        // All three group lists must be non-null, because each loop below calls size() on its list
        // without a check.
        List<RhythmApi.Rhythm> phoneList = lists.getPhones();
        List<RhythmApi.Rhythm> musicList = lists.getMusic();
        List<RhythmApi.Rhythm> deviceList = lists.getDevices();
        // All three tables are cleared before any insert, so after a successful save each table
        // holds exactly the groups from this response.
        DBManager.get().getPhoneListBeanDao().deleteAll();
        DBManager.get().getMusicListBeanDao().deleteAll();
        DBManager.get().getDeviceListBeanDao().deleteAll();
        for (int i = 0; i < phoneList.size(); i++) {
            // Each group gets its own child list, built from the group's models and stored inside
            // the group bean.
            List<PhoneListBean.RhythmModelDirectionBean> table1 = new ArrayList<>();
            List<RhythmApi.Rhythm.RhythmItem> list = phoneList.get(i).getModels();
            // A group with no models is still saved, with an empty child list.
            if (list != null) {
                for (int j = 0; j < list.size(); j++) {
                    PhoneListBean.RhythmModelDirectionBean bean = new PhoneListBean.RhythmModelDirectionBean();
                    bean.setRhythmId(list.get(j).getId());
                    bean.setRhythmName(list.get(j).getName());
                    bean.setRhythmOrder(list.get(j).getOrder());
                    bean.setRhythmType(list.get(j).getType());
                    table1.add(bean);
                }
            }
            // The group's own id, name, order, type and icon are copied after its children, and
            // the finished bean is then written in one insertOrReplace.
            PhoneListBean bean0 = new PhoneListBean();
            bean0.setRhythmId(phoneList.get(i).getId());
            bean0.setRhythmName(phoneList.get(i).getName());
            bean0.setRhythmOrder(phoneList.get(i).getOrder());
            bean0.setRhythmType(phoneList.get(i).getType());
            bean0.setRhythmIcon(phoneList.get(i).getIcon());
            bean0.setRhythmModelDirection(table1);
            DBManager.get().getPhoneListBeanDao().insertOrReplace(bean0);
        }
        // Music groups follow the same steps as phone groups but map into MusicListBean types.
        for (int i = 0; i < musicList.size(); i++) {
            List<MusicListBean.RhythmModelDirectionBean> table2 = new ArrayList<>();
            List<RhythmApi.Rhythm.RhythmItem> list = musicList.get(i).getModels();
            if (list != null) {
                for (int j = 0; j < list.size(); j++) {
                    MusicListBean.RhythmModelDirectionBean bean = new MusicListBean.RhythmModelDirectionBean();
                    bean.setRhythmId(list.get(j).getId());
                    bean.setRhythmName(list.get(j).getName());
                    bean.setRhythmOrder(list.get(j).getOrder());
                    bean.setRhythmType(list.get(j).getType());
                    table2.add(bean);
                }
            }
            MusicListBean bean0 = new MusicListBean();
            bean0.setRhythmId(musicList.get(i).getId());
            bean0.setRhythmName(musicList.get(i).getName());
            bean0.setRhythmOrder(musicList.get(i).getOrder());
            bean0.setRhythmType(musicList.get(i).getType());
            bean0.setRhythmIcon(musicList.get(i).getIcon());
            bean0.setRhythmModelDirection(table2);
            DBManager.get().getMusicListBeanDao().insertOrReplace(bean0);
        }
        // Device groups repeat the same steps and map into DeviceListBean types.
        for (int i = 0; i < deviceList.size(); i++) {
            List<DeviceListBean.RhythmModelDirectionBean> table3 = new ArrayList<>();
            List<RhythmApi.Rhythm.RhythmItem> list = deviceList.get(i).getModels();
            if (list != null) {
                for (int j = 0; j < list.size(); j++) {
                    DeviceListBean.RhythmModelDirectionBean bean = new DeviceListBean.RhythmModelDirectionBean();
                    bean.setRhythmId(list.get(j).getId());
                    bean.setRhythmName(list.get(j).getName());
                    bean.setRhythmOrder(list.get(j).getOrder());
                    bean.setRhythmType(list.get(j).getType());
                    table3.add(bean);
                }
            }
            // For example, a device group with two models is stored as one row whose child list
            // holds two direction beans, ordered as the response listed them.
            DeviceListBean bean0 = new DeviceListBean();
            bean0.setRhythmId(deviceList.get(i).getId());
            bean0.setRhythmName(deviceList.get(i).getName());
            bean0.setRhythmOrder(deviceList.get(i).getOrder());
            bean0.setRhythmType(deviceList.get(i).getType());
            bean0.setRhythmIcon(deviceList.get(i).getIcon());
            bean0.setRhythmModelDirection(table3);
            DBManager.get().getDeviceListBeanDao().insertOrReplace(bean0);
        }
    }
}
