/*
 * Registers two pages under the host "web" in the inherited routerBeanMap: webPage leads to
 * WebActivity and webViewPage to WebViewActivity, each with an empty description and no
 * interceptors.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.th.web.activity.WebActivity;
import com.th.web.activity.WebViewActivity;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

/**
 * 路由的class实现
 */
@ComponentGeneratedAnno
@Keep
public final class WebRouterGenerated extends ModuleRouterImpl {

    @Override
    public String getHost() {
        return "web";
    }

    @Override
    public void initMap() {
        // Parent setup runs before the two entries are added.
        super.initMap();

        String defaultScheme = Component.getConfig().getDefaultScheme();

        RouterBean routerBean0 = new RouterBean();
        // 路由描述
        routerBean0.setDesc("");
        // 目标类
        routerBean0.setTargetClass(WebActivity.class);
        // 拦截器
        routerBean0.setPageInterceptors(new ArrayList<>(0));

        routerBeanMap.put(defaultScheme + "://web/webPage", routerBean0);
        RouterBean routerBean1 = new RouterBean();
        // 路由描述
        routerBean1.setDesc("");
        // 目标类
        routerBean1.setTargetClass(WebViewActivity.class);
        // 拦截器
        routerBean1.setPageInterceptors(new ArrayList<>(0));

        routerBeanMap.put(defaultScheme + "://web/webViewPage", routerBean1);
    }
}
