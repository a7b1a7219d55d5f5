// Stand-in for the XiaoJinZi Component module registry (ModuleManager), which no registry serves:
// registerArr loads each host's generated classes by name and collects their routes.
package com.xiaojinzi.component.impl.application;

import android.util.Log;

import com.xiaojinzi.component.bean.RouterBean;
import com.xiaojinzi.component.impl.ModuleRouterImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ModuleManager {

    private static final String TAG = "ModuleManager";
    private static final String IMPL_PACKAGE = "com.xiaojinzi.component.impl.";
    private static final ModuleManager INSTANCE = new ModuleManager();

    private final List<ModuleApplicationImpl> modules = new ArrayList<>();
    private final Map<String, RouterBean> routes = new HashMap<>();

    private ModuleManager() {
    }

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public void registerArr(String... hosts) {
        for (String host : hosts) {
            register(host);
        }
    }

    /**
     * Loads "{Host}ModuleAppGeneratedDefault" and "{Host}RouterGenerated" (host with a capital
     * first letter). A host may have only one of the two; a host with neither is reported.
     */
    public synchronized void register(String host) {
        String name = Character.toUpperCase(host.charAt(0)) + host.substring(1);
        ModuleApplicationImpl module = newInstance(IMPL_PACKAGE + "application." + name + "ModuleAppGeneratedDefault", ModuleApplicationImpl.class);
        ModuleRouterImpl router = newInstance(IMPL_PACKAGE + name + "RouterGenerated", ModuleRouterImpl.class);
        if (module == null && router == null) {
            Log.e(TAG, "no generated module for host \"" + host + "\"");
            return;
        }
        if (module != null) {
            module.initList();
            modules.add(module);
            Collections.sort(modules, new Comparator<ModuleApplicationImpl>() {
                @Override
                public int compare(ModuleApplicationImpl a, ModuleApplicationImpl b) {
                    return Integer.compare(b.getPriority(), a.getPriority());
                }
            });
        }
        if (router != null) {
            router.initMap();
            routes.putAll(router.getRouterMap());
        }
    }

    /** The page registered under the exact key "scheme://host/path", or null. */
    public synchronized RouterBean findRouterBean(String url) {
        return routes.get(url);
    }

    private static <T> T newInstance(String className, Class<T> type) {
        try {
            return type.cast(Class.forName(className).getDeclaredConstructor().newInstance());
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + className, e);
        }
    }
}
