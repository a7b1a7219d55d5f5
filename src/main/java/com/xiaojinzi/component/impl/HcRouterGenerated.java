/*
 * Registers the hc module's seven page routes. initMap runs the parent's initMap, reads the
 * default scheme once, and puts one RouterBean per route into the inherited routerBeanMap under
 * the key scheme + "://hc/" + path. Each bean carries an empty description, one Activity class
 * from com.th.hc.activity and an empty interceptor list. Several route names differ from their
 * Activity names, so read the target here rather than inferring it from the path.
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
final public class HcRouterGenerated extends ModuleRouterImpl {
    /**
     * Host segment shared by all seven keys in initMap.
     */
    public String getHost() {
        return "hc";
    }

    @Override
    public void initMap() {
        // The parent's setup runs before any entry below is added.
        super.initMap();
        String scheme = Component.getConfig().getDefaultScheme();
        // #0 deviceInfo
        RouterBean deviceInfo_RouterBean = new RouterBean();
        deviceInfo_RouterBean.setDesc("");
        // The deviceInfo path opens EquipmentManagActivity, not a class named after the route.
        deviceInfo_RouterBean.setTargetClass(com.th.hc.activity.EquipmentManagActivity.class);
        deviceInfo_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://hc/deviceInfo", deviceInfo_RouterBean);
        // #1 segment
        RouterBean segment_RouterBean = new RouterBean();
        segment_RouterBean.setDesc("");
        segment_RouterBean.setTargetClass(com.th.hc.activity.SegmentActivity.class);
        segment_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://hc/segment", segment_RouterBean);
        // #2 TouchButtonSceneSel
        RouterBean touchButtonSceneSel_RouterBean = new RouterBean();
        touchButtonSceneSel_RouterBean.setDesc("");
        touchButtonSceneSel_RouterBean.setTargetClass(com.th.hc.activity.TouchButtonSceneSelActivity.class);
        touchButtonSceneSel_RouterBean.setPageInterceptors(new ArrayList<>(0));
        // Paths keep their capital first letter, as in TouchButtonSceneSel and TouchButtonSet
        // below; each key is exactly the concatenation shown.
        routerBeanMap.put(scheme + "://hc/TouchButtonSceneSel", touchButtonSceneSel_RouterBean);
        // #3 diy
        RouterBean diy_RouterBean = new RouterBean();
        diy_RouterBean.setDesc("");
        // The diy path targets NewDynamicActivity.
        diy_RouterBean.setTargetClass(com.th.hc.activity.NewDynamicActivity.class);
        diy_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://hc/diy", diy_RouterBean);
        // #4 TouchButtonSet
        RouterBean touchButtonSet_RouterBean = new RouterBean();
        touchButtonSet_RouterBean.setDesc("");
        touchButtonSet_RouterBean.setTargetClass(com.th.hc.activity.TouchButtonSetActivity.class);
        touchButtonSet_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://hc/TouchButtonSet", touchButtonSet_RouterBean);
        // #5 collection
        RouterBean collection_RouterBean = new RouterBean();
        collection_RouterBean.setDesc("");
        collection_RouterBean.setTargetClass(com.th.hc.activity.CollectionActivity.class);
        collection_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://hc/collection", collection_RouterBean);
        // #6 control
        RouterBean control_RouterBean = new RouterBean();
        control_RouterBean.setDesc("");
        // The control path targets EquipmentMessageActivity, so a request for hc/control lands on
        // that screen.
        control_RouterBean.setTargetClass(com.th.hc.activity.EquipmentMessageActivity.class);
        control_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://hc/control", control_RouterBean);
    }
}
