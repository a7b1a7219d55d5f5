// Stand-in for the XiaoJinZi Component base of the generated route tables (*RouterGenerated in
// src/main/java/com/xiaojinzi/component/impl), which no registry serves.
package com.xiaojinzi.component.impl;

import com.xiaojinzi.component.bean.RouterBean;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class ModuleRouterImpl {

    /** Full route key ("scheme://host/path") to its page; filled by the generated initMap. */
    protected final Map<String, RouterBean> routerBeanMap = new HashMap<>();

    public abstract String getHost();

    /** Base setup: starts from an empty table, so a second initMap leaves no stale route. */
    public void initMap() {
        routerBeanMap.clear();
    }

    public Map<String, RouterBean> getRouterMap() {
        return Collections.unmodifiableMap(routerBeanMap);
    }
}
