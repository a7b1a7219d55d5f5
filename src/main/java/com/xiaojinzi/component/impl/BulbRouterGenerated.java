/*
 * Registers the one bulb page: initMap runs the inherited setup, reads the default scheme from
 * Component's config, and maps scheme + "://bulb/control" to BulbControlActivity with an empty
 * description and an empty interceptor list.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.th.bulb.activity.BulbControlActivity;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

@ComponentGeneratedAnno
@Keep
public final class BulbRouterGenerated extends ModuleRouterImpl {


    /**
     * "bulb" matches the host written into the single key below.
     */
    @Override
    public String getHost() {
        return "bulb";
    }

    @Override
    public void initMap() {
        super.initMap();
        String scheme = Component.getConfig().getDefaultScheme();
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(BulbControlActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://bulb/control", bean);
        }
    }
}
