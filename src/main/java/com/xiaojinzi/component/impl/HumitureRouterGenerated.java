/*
 * Registers the humiture module's six page routes. After the parent's initMap, initMap reads the
 * default scheme once and puts a RouterBean per route into the inherited routerBeanMap under
 * scheme + "://humiture/" + path. Each bean has an empty description, one Activity from
 * com.th.humiture.activity and an empty interceptor list. Paths mix capitalized names such as
 * ExportEmail with lowercase ones such as data, and each key keeps its path exactly as written.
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
final public class HumitureRouterGenerated extends ModuleRouterImpl {
    /**
     * Host segment of all six keys.
     */
    public String getHost() {
        return "humiture";
    }

    @Override
    public void initMap() {
        // The parent's setup comes first, so it precedes these puts.
        super.initMap();
        String scheme = Component.getConfig().getDefaultScheme();
        // #0 ExportEmail
        RouterBean ExportEmail_RouterBean = new RouterBean();
        ExportEmail_RouterBean.setDesc("");
        ExportEmail_RouterBean.setTargetClass(com.th.humiture.activity.ExportEmailActivity.class);
        ExportEmail_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://humiture/ExportEmail", ExportEmail_RouterBean);
        // #1 AddEmail
        RouterBean AddEmail_RouterBean = new RouterBean();
        AddEmail_RouterBean.setDesc("");
        AddEmail_RouterBean.setTargetClass(com.th.humiture.activity.AddEmailActivity.class);
        AddEmail_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://humiture/AddEmail", AddEmail_RouterBean);
        // #2 control
        RouterBean control_RouterBean = new RouterBean();
        control_RouterBean.setDesc("");
        // The control path opens HumitureActivity. The other five routes lead to the data, export,
        // email and settings screens.
        control_RouterBean.setTargetClass(com.th.humiture.activity.HumitureActivity.class);
        control_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://humiture/control", control_RouterBean);
        // #3 data
        RouterBean data_RouterBean = new RouterBean();
        data_RouterBean.setDesc("");
        data_RouterBean.setTargetClass(com.th.humiture.activity.HumitureDataActivity.class);
        data_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://humiture/data", data_RouterBean);
        // #4 TimerExport
        RouterBean TimerExport_RouterBean = new RouterBean();
        TimerExport_RouterBean.setDesc("");
        TimerExport_RouterBean.setTargetClass(com.th.humiture.activity.TimerExportActivity.class);
        TimerExport_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://humiture/TimerExport", TimerExport_RouterBean);
        // #5 settings
        RouterBean settings_RouterBean = new RouterBean();
        settings_RouterBean.setDesc("");
        settings_RouterBean.setTargetClass(com.th.humiture.activity.HumitureSettingsActivity.class);
        settings_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://humiture/settings", settings_RouterBean);
    }
}
