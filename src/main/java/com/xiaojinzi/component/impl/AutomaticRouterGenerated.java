/*
 * Registers the seven automation pages under host "automatic". initMap calls the inherited initMap
 * first, reads the default scheme once from Component's config, and then puts one RouterBean per
 * activity into routerBeanMap under scheme + "://automatic/" + path. Each bean gets an empty
 * description, its activity class and its own empty page-interceptor list.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.th.automatic.activity.AddAutomaticSceneActivity;
import com.th.automatic.activity.DeviceActionActivity;
import com.th.automatic.activity.EditAutomaticActivity;
import com.th.automatic.activity.EditMorningNightActivity;
import com.th.automatic.activity.MultiSelectWiFiDeviceActivity;
import com.th.automatic.activity.OneKeyExecutionListActivity;
import com.th.automatic.activity.SelectDeviceActivity;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

@ComponentGeneratedAnno
@Keep
public final class AutomaticRouterGenerated extends ModuleRouterImpl {


    /**
     * This matches the host written inside every key below; the keys never read this method, so
     * the two have to be kept in step by hand.
     */
    @Override
    public String getHost() {
        return "automatic";
    }

    @Override
    public void initMap() {
        super.initMap();
        String scheme = Component.getConfig().getDefaultScheme();
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(SelectDeviceActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://automatic/selectDevice", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(MultiSelectWiFiDeviceActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            // The path writes "Wifi" while the class name writes "WiFi"; callers have to reproduce
            // the key string, not the class name.
            routerBeanMap.put(scheme + "://automatic/multiSelectWifiDevice", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(OneKeyExecutionListActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://automatic/oneKeyExecutionList", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(AddAutomaticSceneActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://automatic/addAutomaticScene", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(EditMorningNightActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://automatic/editMorningNight", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(DeviceActionActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://automatic/deviceAction", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(EditAutomaticActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            // editAutomatic and editMorningNight are separate keys for two edit pages, each with
            // its own activity.
            routerBeanMap.put(scheme + "://automatic/editAutomatic", bean);
        }
    }
}
