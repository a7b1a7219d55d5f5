/*
 * Registers the help module's three page routes. initMap runs the parent's initMap, reads the
 * default scheme once, and puts a RouterBean for each of description, center and seach into the
 * inherited routerBeanMap under scheme + "://help/" + path. Each bean has an empty description and
 * no interceptors.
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
final public class HelpRouterGenerated extends ModuleRouterImpl {
    /**
     * Host segment used in all three keys.
     */
    public String getHost() {
        return "help";
    }

    @Override
    public void initMap() {
        super.initMap();
        String scheme = Component.getConfig().getDefaultScheme();
        // #0 description
        RouterBean description_RouterBean = new RouterBean();
        description_RouterBean.setDesc("");
        description_RouterBean.setTargetClass(com.th.help.activity.DescriptionActivity.class);
        description_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://help/description", description_RouterBean);
        // #1 center
        RouterBean center_RouterBean = new RouterBean();
        center_RouterBean.setDesc("");
        center_RouterBean.setTargetClass(com.th.help.activity.HelpCenterActivity.class);
        center_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://help/center", center_RouterBean);
        // #2 seach
        RouterBean seach_RouterBean = new RouterBean();
        seach_RouterBean.setDesc("");
        // The path is spelled seach, matching SeachCenterActivity, so callers must use that exact
        // string.
        seach_RouterBean.setTargetClass(com.th.help.activity.SeachCenterActivity.class);
        seach_RouterBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put(scheme + "://help/seach", seach_RouterBean);
    }
}
