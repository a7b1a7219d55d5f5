/*
 * Registers the qc module's four page routes. initMap runs the parent's initMap, reads the default
 * scheme once, and puts a RouterBean for each route into the inherited routerBeanMap under scheme
 * + "://qc/" + path. Each bean has an empty description, one Activity from com.th.qc.activity and
 * an empty interceptor list.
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
final public class QcRouterGenerated extends ModuleRouterImpl {
    /**
     * Host segment of all four keys.
     */
    public String getHost() {
        return "qc";
    }

    @Override
    public void initMap() {
        super.initMap();
        String scheme = Component.getConfig().getDefaultScheme();
        // #0 qcDiy
        RouterBean qcDiy_RouterBean = new RouterBean();
        qcDiy_RouterBean.setDesc("");
        qcDiy_RouterBean.setTargetClass(com.th.qc.activity.QCDIYActivity.class);
        qcDiy_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://qc/qcDiy", qcDiy_RouterBean);
        // #1 qcDiyCover
        RouterBean qcDiyCover_RouterBean = new RouterBean();
        qcDiyCover_RouterBean.setDesc("");
        // The qcDiyCover path opens SelectCoverActivity, whose name does not follow the route.
        qcDiyCover_RouterBean.setTargetClass(com.th.qc.activity.SelectCoverActivity.class);
        qcDiyCover_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://qc/qcDiyCover", qcDiyCover_RouterBean);
        // #2 deviceInfo
        RouterBean deviceInfo_RouterBean = new RouterBean();
        deviceInfo_RouterBean.setDesc("");
        deviceInfo_RouterBean.setTargetClass(com.th.qc.activity.QCDeviceInfoActivity.class);
        deviceInfo_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://qc/deviceInfo", deviceInfo_RouterBean);
        // #3 control
        RouterBean control_RouterBean = new RouterBean();
        control_RouterBean.setDesc("");
        control_RouterBean.setTargetClass(com.th.qc.activity.QCActivity.class);
        control_RouterBean.setPageInterceptors(new ArrayList<>(0));
        // The control path targets QCActivity. The qc_ble_line1_control route lives under the
        // oneline host, so it does not collide with any key here.
        routerBeanMap.put(scheme + "://qc/control", control_RouterBean);
    }
}
