/*
 * Registers the pir module's three page routes. initMap runs the parent's initMap, reads the
 * default scheme once, and puts RouterBeans for control, time and deviceInfo into the inherited
 * routerBeanMap under scheme + "://pir/" + path. Each bean points at a PIR Activity and has an
 * empty description and no interceptors.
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
final public class PirRouterGenerated extends ModuleRouterImpl {
    /**
     * Host segment of all three keys.
     */
    public String getHost() {
        return "pir";
    }

    @Override
    public void initMap() {
        super.initMap();
        String scheme = Component.getConfig().getDefaultScheme();
        // #0 control
        RouterBean control_RouterBean = new RouterBean();
        control_RouterBean.setDesc("");
        control_RouterBean.setTargetClass(com.th.pir.activity.PIRActivity.class);
        control_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://pir/control", control_RouterBean);
        // #1 time
        RouterBean time_RouterBean = new RouterBean();
        time_RouterBean.setDesc("");
        time_RouterBean.setTargetClass(com.th.pir.activity.PIRTimeActivity.class);
        time_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://pir/time", time_RouterBean);
        // #2 deviceInfo
        RouterBean deviceInfo_RouterBean = new RouterBean();
        deviceInfo_RouterBean.setDesc("");
        deviceInfo_RouterBean.setTargetClass(com.th.pir.activity.PIRDeviceInfoActivity.class);
        deviceInfo_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://pir/deviceInfo", deviceInfo_RouterBean);
    }
}
