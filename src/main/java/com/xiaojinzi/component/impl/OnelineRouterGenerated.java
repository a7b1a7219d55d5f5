/*
 * Registers the oneline module's seven page routes. initMap runs the parent's initMap, reads the
 * default scheme once, and puts a RouterBean per route into the inherited routerBeanMap keyed
 * scheme + "://oneline/" + path. Every bean has an empty description, an Activity from
 * com.th.oneline.activity and an empty interceptor list. line2 and p01b each have a _control and a
 * _deviceInfo path. The P02B control screen sits at the plain control path beside p02b_deviceInfo,
 * while qc_ble_line1_control has no matching deviceInfo route here.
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
final public class OnelineRouterGenerated extends ModuleRouterImpl {
    /**
     * Host segment of all seven keys.
     */
    public String getHost() {
        return "oneline";
    }

    @Override
    public void initMap() {
        // Runs before the puts, so the parent's setup precedes them.
        super.initMap();
        String scheme = Component.getConfig().getDefaultScheme();
        // #0 line2_control
        RouterBean line2Control_RouterBean = new RouterBean();
        line2Control_RouterBean.setDesc("");
        line2Control_RouterBean.setTargetClass(com.th.oneline.activity.Line2Activity.class);
        line2Control_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://oneline/line2_control", line2Control_RouterBean);
        // #1 control
        RouterBean control_RouterBean = new RouterBean();
        control_RouterBean.setDesc("");
        // The unprefixed control path targets OneLineP02BActivity, whereas P01B control uses
        // p01b_control below. Changing either path changes which URL reaches that screen.
        control_RouterBean.setTargetClass(com.th.oneline.activity.OneLineP02BActivity.class);
        control_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://oneline/control", control_RouterBean);
        // #2 qc_ble_line1_control
        RouterBean qcBleLine1Control_RouterBean = new RouterBean();
        qcBleLine1Control_RouterBean.setDesc("");
        qcBleLine1Control_RouterBean.setTargetClass(com.th.oneline.activity.QCBleLine1Activity.class);
        qcBleLine1Control_RouterBean.setPageInterceptors(new ArrayList<>(0));
        // An underscored, all-lowercase path that stays exactly as written in the key.
        routerBeanMap.put(scheme + "://oneline/qc_ble_line1_control", qcBleLine1Control_RouterBean);
        // #3 p01b_deviceInfo
        RouterBean p01bDeviceInfo_RouterBean = new RouterBean();
        p01bDeviceInfo_RouterBean.setDesc("");
        p01bDeviceInfo_RouterBean.setTargetClass(com.th.oneline.activity.P01BDeviceInfoActivity.class);
        p01bDeviceInfo_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://oneline/p01b_deviceInfo", p01bDeviceInfo_RouterBean);
        // #4 line2_deviceInfo
        RouterBean line2DeviceInfo_RouterBean = new RouterBean();
        line2DeviceInfo_RouterBean.setDesc("");
        line2DeviceInfo_RouterBean.setTargetClass(com.th.oneline.activity.Line2DeviceInfoActivity.class);
        line2DeviceInfo_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://oneline/line2_deviceInfo", line2DeviceInfo_RouterBean);
        // #5 p02b_deviceInfo
        RouterBean p02bDeviceInfo_RouterBean = new RouterBean();
        p02bDeviceInfo_RouterBean.setDesc("");
        p02bDeviceInfo_RouterBean.setTargetClass(com.th.oneline.activity.P02BDeviceInfoActivity.class);
        p02bDeviceInfo_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://oneline/p02b_deviceInfo", p02bDeviceInfo_RouterBean);
        // #6 p01b_control
        RouterBean p01bControl_RouterBean = new RouterBean();
        p01bControl_RouterBean.setDesc("");
        p01bControl_RouterBean.setTargetClass(com.th.oneline.activity.OneLineP01BActivity.class);
        p01bControl_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://oneline/p01b_control", p01bControl_RouterBean);
    }
}
