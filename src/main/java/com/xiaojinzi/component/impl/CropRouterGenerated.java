/*
 * Registers one route for the crop host: initMap keeps the base entries and adds CropActivity
 * under the default scheme, "://", host and path "crop/cropPage", with no description and no page
 * interceptors.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.th.crop.CropActivity;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

/**
 * 路由的class实现
 */
@ComponentGeneratedAnno
@Keep
public final class CropRouterGenerated extends ModuleRouterImpl {

    @Override
    public String getHost() {
        return "crop";
    }

    @Override
    public void initMap() {
        super.initMap();

        String defaultScheme = Component.getConfig().getDefaultScheme();

        RouterBean routerBean0 = new RouterBean();
        // 路由描述
        routerBean0.setDesc("");
        // 目标类
        routerBean0.setTargetClass(CropActivity.class);
        // 拦截器
        routerBean0.setPageInterceptors(new ArrayList<>(0));

        // The key is built at run time, so it follows whatever scheme the Component config
        // reports.
        routerBeanMap.put(defaultScheme + "://crop/cropPage", routerBean0);
    }
}
