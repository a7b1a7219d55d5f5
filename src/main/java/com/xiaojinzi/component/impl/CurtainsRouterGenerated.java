/*
 * Registers the curtains module's page routes with the Component router. initMap overrides the
 * ModuleRouterImpl method: it first lets the parent initialize, then reads the configured default
 * scheme once. It then fills the inherited routerBeanMap with fifteen RouterBean entries, each
 * pairing a URL key with one Activity class. getHost reports the host "curtains", which most keys
 * use, but two entries are keyed under the "group" host instead. Every entry gets an empty
 * description and an empty page-interceptor list.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

/** 本类由 Component 框架自动生成,请不要手动修改 */
@Keep
@ComponentGeneratedAnno
final public class CurtainsRouterGenerated extends ModuleRouterImpl {
    /**
     * Host name for this module. It matches the host segment of thirteen of the fifteen keys built
     * in initMap. The sameGroupCurtainSetting and groupCurtainSetting keys use "group" instead, so
     * this value does not describe every route this class registers.
     */
    public String getHost() {
        return "curtains";
    }

    @Override
    public void initMap() {
        // The parent's initMap runs before any put below, so whatever it prepares in routerBeanMap
        // is in place before these entries are added.
        super.initMap();
        String scheme = Component.getConfig().getDefaultScheme();
        // #0 curtains_color
        RouterBean curtainsColor_RouterBean = new RouterBean();
        // Every route in this class stores an empty string as its description, not null.
        curtainsColor_RouterBean.setDesc("");
        // The target is a class literal, so renaming or moving this Activity must be mirrored here
        // or the class no longer compiles.
        curtainsColor_RouterBean.setTargetClass(com.th.curtains.activity.CurtainsColorActivity.class);
        // A new empty ArrayList is created for each route instead of one list instance being
        // shared between beans.
        curtainsColor_RouterBean.setPageInterceptors(new ArrayList<>(0));
        // All fifteen keys built in this method are distinct, so no put here lands on a key
        // already used by another entry from this class.
        routerBeanMap.put(scheme + "://curtains/curtains_color", curtainsColor_RouterBean);
        // #1 curtainsDeviceInfo
        RouterBean curtainsDeviceInfo_RouterBean = new RouterBean();
        curtainsDeviceInfo_RouterBean.setDesc("");
        curtainsDeviceInfo_RouterBean.setTargetClass(com.th.curtains.activity.CurtainsDeviceInfoActivity.class);
        curtainsDeviceInfo_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://curtains/curtainsDeviceInfo", curtainsDeviceInfo_RouterBean);
        // #2 curtainsDiyAnim
        RouterBean curtainsDiyAnim_RouterBean = new RouterBean();
        curtainsDiyAnim_RouterBean.setDesc("");
        curtainsDiyAnim_RouterBean.setTargetClass(com.th.curtains.activity.CurtainsDiyAnimActivity.class);
        curtainsDiyAnim_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://curtains/curtainsDiyAnim", curtainsDiyAnim_RouterBean);
        // #3 curtainsTextEdit
        RouterBean curtainsTextEdit_RouterBean = new RouterBean();
        curtainsTextEdit_RouterBean.setDesc("");
        curtainsTextEdit_RouterBean.setTargetClass(com.th.curtains.activity.CurtainsTextEditActivity.class);
        curtainsTextEdit_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://curtains/curtainsTextEdit", curtainsTextEdit_RouterBean);
        // #4 curtainsDiy
        RouterBean curtainsDiy_RouterBean = new RouterBean();
        curtainsDiy_RouterBean.setDesc("");
        curtainsDiy_RouterBean.setTargetClass(com.th.curtains.activity.CurtainsDiyActivity.class);
        curtainsDiy_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://curtains/curtainsDiy", curtainsDiy_RouterBean);
        // #5 curtains_time
        RouterBean curtainsTime_RouterBean = new RouterBean();
        curtainsTime_RouterBean.setDesc("");
        curtainsTime_RouterBean.setTargetClass(com.th.curtains.activity.CurtainsTimeActivity.class);
        curtainsTime_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://curtains/curtains_time", curtainsTime_RouterBean);
        // #6 curtains_mode
        RouterBean curtainsMode_RouterBean = new RouterBean();
        curtainsMode_RouterBean.setDesc("");
        curtainsMode_RouterBean.setTargetClass(com.th.curtains.activity.CurtainsModeActivity.class);
        curtainsMode_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://curtains/curtains_mode", curtainsMode_RouterBean);
        // #7 sameGroupCurtainSetting
        RouterBean sameGroupCurtainSetting_RouterBean = new RouterBean();
        sameGroupCurtainSetting_RouterBean.setDesc("");
        sameGroupCurtainSetting_RouterBean.setTargetClass(com.th.curtains.activity.CurtainSameGroupSettingActivity.class);
        sameGroupCurtainSetting_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://group/sameGroupCurtainSetting", sameGroupCurtainSetting_RouterBean);
        // #8 curtains_melody
        RouterBean curtainsMelody_RouterBean = new RouterBean();
        curtainsMelody_RouterBean.setDesc("");
        curtainsMelody_RouterBean.setTargetClass(com.th.curtains.activity.CurtainsMelodyActivity.class);
        curtainsMelody_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://curtains/curtains_melody", curtainsMelody_RouterBean);
        // #9 gifFrame
        RouterBean gifFrame_RouterBean = new RouterBean();
        gifFrame_RouterBean.setDesc("");
        gifFrame_RouterBean.setTargetClass(com.th.curtains.activity.GifFrameActivity.class);
        gifFrame_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://curtains/gifFrame", gifFrame_RouterBean);
        // #10 groupCurtainSetting
        RouterBean groupCurtainSetting_RouterBean = new RouterBean();
        groupCurtainSetting_RouterBean.setDesc("");
        groupCurtainSetting_RouterBean.setTargetClass(com.th.curtains.activity.CurtainGroupSettingActivity.class);
        groupCurtainSetting_RouterBean.setPageInterceptors(new ArrayList<>(0));
        // Also under the "group" host. A URL with host group and path groupCurtainSetting is
        // mapped to CurtainGroupSettingActivity by this class, not by GroupRouterGenerated.
        routerBeanMap.put(scheme + "://group/groupCurtainSetting", groupCurtainSetting_RouterBean);
        // #11 curtainsMain
        RouterBean curtainsMain_RouterBean = new RouterBean();
        curtainsMain_RouterBean.setDesc("");
        curtainsMain_RouterBean.setTargetClass(com.th.curtains.activity.CurtainsActivity.class);
        curtainsMain_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://curtains/curtainsMain", curtainsMain_RouterBean);
        // #12 curtainsDiyList
        RouterBean curtainsDiyList_RouterBean = new RouterBean();
        curtainsDiyList_RouterBean.setDesc("");
        curtainsDiyList_RouterBean.setTargetClass(com.th.curtains.activity.CurtainsDiyListActivity.class);
        curtainsDiyList_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://curtains/curtainsDiyList", curtainsDiyList_RouterBean);
        // #13 curtainsText
        RouterBean curtainsText_RouterBean = new RouterBean();
        curtainsText_RouterBean.setDesc("");
        curtainsText_RouterBean.setTargetClass(com.th.curtains.activity.CurtainsTextActivity.class);
        curtainsText_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://curtains/curtainsText", curtainsText_RouterBean);
        // #14 curtainsRhythm2
        RouterBean curtainsRhythm2_RouterBean = new RouterBean();
        curtainsRhythm2_RouterBean.setDesc("");
        // The path curtainsRhythm2 leads to CurtainMelody2Activity, while curtains_melody above
        // leads to CurtainsMelodyActivity, so the two melody screens are reached by different
        // paths.
        curtainsRhythm2_RouterBean.setTargetClass(com.th.curtains.activity.CurtainMelody2Activity.class);
        curtainsRhythm2_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://curtains/curtainsRhythm2", curtainsRhythm2_RouterBean);
    }
}
