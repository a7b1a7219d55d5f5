/*
 * Registers the single page of host "assistant". initMap runs the inherited setup, reads the
 * default scheme from Component's config, and maps scheme + "://assistant/assistant" to
 * AssistantActivity with an empty description and no interceptors.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.th.assistant.activity.AssistantActivity;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

@ComponentGeneratedAnno
@Keep
public final class AssistantRouterGenerated extends ModuleRouterImpl {


    @Override
    public String getHost() {
        return "assistant";
    }

    @Override
    public void initMap() {
        super.initMap();
        String scheme = Component.getConfig().getDefaultScheme();
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(AssistantActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            // "assistant" appears twice in the key, once as the host and once as the path.
            routerBeanMap.put(scheme + "://assistant/assistant", bean);
        }
    }
}
