/*
 * Registers the group module's page routes. initMap calls the parent's initMap, reads the default
 * scheme once, and puts six RouterBean entries into the inherited routerBeanMap. Each is keyed
 * scheme + "://group/" + path and points at one Activity in com.th.group.activity. getHost returns
 * "group", matching every key here. CurtainsRouterGenerated registers two further paths under the
 * same host, and neither equals a path used here.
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
final public class GroupRouterGenerated extends ModuleRouterImpl {
    /**
     * Host segment used in all six keys built by initMap.
     */
    public String getHost() {
        return "group";
    }

    @Override
    public void initMap() {
        // Runs first, so the parent's setup of routerBeanMap precedes these puts.
        super.initMap();
        String scheme = Component.getConfig().getDefaultScheme();
        // #0 common_control
        RouterBean commonControl_RouterBean = new RouterBean();
        commonControl_RouterBean.setDesc("");
        commonControl_RouterBean.setTargetClass(com.th.group.activity.CommonControlActivity.class);
        // An empty interceptor list, so no route in this class carries a page-level interceptor.
        commonControl_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://group/common_control", commonControl_RouterBean);
        // #1 sameModel
        RouterBean sameModel_RouterBean = new RouterBean();
        sameModel_RouterBean.setDesc("");
        sameModel_RouterBean.setTargetClass(com.th.group.activity.SameModelControlActivity.class);
        sameModel_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://group/sameModel", sameModel_RouterBean);
        // #2 curtain
        RouterBean curtain_RouterBean = new RouterBean();
        curtain_RouterBean.setDesc("");
        curtain_RouterBean.setTargetClass(com.th.group.activity.CurtainGroupActivity.class);
        curtain_RouterBean.setPageInterceptors(new ArrayList<>(0));
        // The curtain path opens CurtainGroupActivity, which is separate from the curtain-group
        // setting screens that CurtainsRouterGenerated registers under this same host.
        routerBeanMap.put(scheme + "://group/curtain", curtain_RouterBean);
        // #3 device_manage
        RouterBean deviceManage_RouterBean = new RouterBean();
        deviceManage_RouterBean.setDesc("");
        deviceManage_RouterBean.setTargetClass(com.th.group.activity.DeviceManageActivity.class);
        deviceManage_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://group/device_manage", deviceManage_RouterBean);
        // #4 curtainDeviceManage
        RouterBean curtainDeviceManage_RouterBean = new RouterBean();
        curtainDeviceManage_RouterBean.setDesc("");
        curtainDeviceManage_RouterBean.setTargetClass(com.th.group.activity.CurtainDeviceManageActivity.class);
        curtainDeviceManage_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://group/curtainDeviceManage", curtainDeviceManage_RouterBean);
        // #5 curtainDeviceSort
        RouterBean curtainDeviceSort_RouterBean = new RouterBean();
        curtainDeviceSort_RouterBean.setDesc("");
        curtainDeviceSort_RouterBean.setTargetClass(com.th.group.activity.CurtainDeviceSortActivity.class);
        curtainDeviceSort_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://group/curtainDeviceSort", curtainDeviceSort_RouterBean);
    }
}
