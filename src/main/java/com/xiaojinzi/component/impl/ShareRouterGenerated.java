/*
 * Registers four pages under the host "share" in the inherited routerBeanMap. Each key is a URL
 * string built from the configured default scheme, the host and a path. Each value is a RouterBean
 * that names the target activity, with an empty description and no page interceptors. getHost
 * returns the same host text that is spelled out inside each key, so the two must be kept in step
 * when either changes.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.th.share.activity.ConfirmShareActivity;
import com.th.share.activity.ShareDeviceManageActivity;
import com.th.share.activity.ShareInputAccountActivity;
import com.th.share.activity.SharedContactActivity;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

/**
 * 路由的class实现
 */
@ComponentGeneratedAnno
@Keep
public final class ShareRouterGenerated extends ModuleRouterImpl {

    @Override
    public String getHost() {
        return "share";
    }

    @Override
    public void initMap() {
        // The parent's initMap runs before any entry is added, so whatever it sets up on
        // routerBeanMap is in place first.
        super.initMap();

        String defaultScheme = Component.getConfig().getDefaultScheme();

        RouterBean routerBean0 = new RouterBean();
        // 路由描述
        routerBean0.setDesc("");
        // 目标类
        routerBean0.setTargetClass(ShareInputAccountActivity.class);
        // 拦截器
        routerBean0.setPageInterceptors(new ArrayList<>(0));

        routerBeanMap.put(defaultScheme + "://share/shareInput", routerBean0);
        RouterBean routerBean1 = new RouterBean();
        // 路由描述
        routerBean1.setDesc("");
        // 目标类
        routerBean1.setTargetClass(SharedContactActivity.class);
        // 拦截器
        routerBean1.setPageInterceptors(new ArrayList<>(0));

        routerBeanMap.put(defaultScheme + "://share/sharedContact", routerBean1);
        RouterBean routerBean2 = new RouterBean();
        // 路由描述
        routerBean2.setDesc("");
        // 目标类
        routerBean2.setTargetClass(ShareDeviceManageActivity.class);
        // 拦截器
        routerBean2.setPageInterceptors(new ArrayList<>(0));

        routerBeanMap.put(defaultScheme + "://share/shareDeviceManage", routerBean2);
        RouterBean routerBean3 = new RouterBean();
        // 路由描述
        routerBean3.setDesc("");
        // 目标类
        routerBean3.setTargetClass(ConfirmShareActivity.class);
        // 拦截器
        routerBean3.setPageInterceptors(new ArrayList<>(0));

        routerBeanMap.put(defaultScheme + "://share/shareConfirm", routerBean3);
    }
}
