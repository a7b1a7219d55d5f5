/*
 * Registers twelve socket pages in the inherited routerBeanMap under the host "socket". Each URL
 * key is paired with a RouterBean that points at one activity class and carries an empty
 * description and an empty interceptor list. initMap follows the same fixed sequence for every
 * entry: build the bean, set its three fields, then put it under defaultScheme + "://socket/" +
 * path.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.th.socket.activity.LoopTaskActivity;
import com.th.socket.activity.MoreInfoActivity;
import com.th.socket.activity.SocketControlActivity;
import com.th.socket.activity.SocketCountdownActivity;
import com.th.socket.activity.SocketCountingDownActivity;
import com.th.socket.activity.SocketLogActivity;
import com.th.socket.activity.SocketSettingActivity;
import com.th.socket.activity.SocketTimerActivity;
import com.th.socket.activity.SocketTimerSetActivity;
import com.th.socket.activity.SunriseSunsetActivity;
import com.th.socket.activity.VacationModeActivity;
import com.th.socket.activity.VacationTestActivity;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

/**
 * 路由的class实现
 */
@ComponentGeneratedAnno
@Keep
public final class SocketRouterGenerated extends ModuleRouterImpl {

    /**
     * Must match the "socket" segment spelled out in each key below, since the keys are written as
     * literal text and do not read this method.
     */
    @Override
    public String getHost() {
        return "socket";
    }

    @Override
    public void initMap() {
        // Parent setup on routerBeanMap runs first, before the twelve entries below are added.
        super.initMap();

        // Read once per initMap call, and every key below is built from this one value, so a later
        // change to the configured default scheme does not alter keys already stored.
        String defaultScheme = Component.getConfig().getDefaultScheme();

        // Each bean gets its own new ArrayList for page interceptors, sized 0, so no two beans
        // share a list and none starts with an interceptor.
        RouterBean routerBean0 = new RouterBean();
        // 路由描述
        routerBean0.setDesc("");
        // 目标类
        routerBean0.setTargetClass(VacationTestActivity.class);
        // 拦截器
        routerBean0.setPageInterceptors(new ArrayList<>(0));

        routerBeanMap.put(defaultScheme + "://socket/vacationTest", routerBean0);
        RouterBean routerBean1 = new RouterBean();
        // 路由描述
        routerBean1.setDesc("");
        // 目标类
        routerBean1.setTargetClass(MoreInfoActivity.class);
        // 拦截器
        routerBean1.setPageInterceptors(new ArrayList<>(0));

        routerBeanMap.put(defaultScheme + "://socket/moreInfo", routerBean1);
        RouterBean routerBean2 = new RouterBean();
        // 路由描述
        routerBean2.setDesc("");
        // 目标类
        routerBean2.setTargetClass(SocketCountingDownActivity.class);
        // 拦截器
        routerBean2.setPageInterceptors(new ArrayList<>(0));

        // Path segments are stored exactly as typed, so the underscores here and in timer_set
        // differ in style from camel-case paths such as socketLog.
        routerBeanMap.put(defaultScheme + "://socket/counting_down", routerBean2);
        RouterBean routerBean3 = new RouterBean();
        // 路由描述
        routerBean3.setDesc("");
        // 目标类
        routerBean3.setTargetClass(SocketControlActivity.class);
        // 拦截器
        routerBean3.setPageInterceptors(new ArrayList<>(0));

        routerBeanMap.put(defaultScheme + "://socket/control", routerBean3);
        RouterBean routerBean4 = new RouterBean();
        // 路由描述
        routerBean4.setDesc("");
        // 目标类
        routerBean4.setTargetClass(SocketTimerActivity.class);
        // 拦截器
        routerBean4.setPageInterceptors(new ArrayList<>(0));

        routerBeanMap.put(defaultScheme + "://socket/timer", routerBean4);
        RouterBean routerBean5 = new RouterBean();
        // 路由描述
        routerBean5.setDesc("");
        // 目标类
        routerBean5.setTargetClass(SocketTimerSetActivity.class);
        // 拦截器
        routerBean5.setPageInterceptors(new ArrayList<>(0));

        routerBeanMap.put(defaultScheme + "://socket/timer_set", routerBean5);
        RouterBean routerBean6 = new RouterBean();
        // 路由描述
        routerBean6.setDesc("");
        // 目标类
        routerBean6.setTargetClass(SocketLogActivity.class);
        // 拦截器
        routerBean6.setPageInterceptors(new ArrayList<>(0));

        routerBeanMap.put(defaultScheme + "://socket/socketLog", routerBean6);
        RouterBean routerBean7 = new RouterBean();
        // 路由描述
        routerBean7.setDesc("");
        // 目标类
        routerBean7.setTargetClass(SocketSettingActivity.class);
        // 拦截器
        routerBean7.setPageInterceptors(new ArrayList<>(0));

        routerBeanMap.put(defaultScheme + "://socket/setting", routerBean7);
        RouterBean routerBean8 = new RouterBean();
        // 路由描述
        routerBean8.setDesc("");
        // 目标类
        routerBean8.setTargetClass(LoopTaskActivity.class);
        // 拦截器
        routerBean8.setPageInterceptors(new ArrayList<>(0));

        routerBeanMap.put(defaultScheme + "://socket/loopTask", routerBean8);
        RouterBean routerBean9 = new RouterBean();
        // 路由描述
        routerBean9.setDesc("");
        // 目标类
        routerBean9.setTargetClass(VacationModeActivity.class);
        // 拦截器
        routerBean9.setPageInterceptors(new ArrayList<>(0));

        // This path and SunriseSunset begin with a capital letter, unlike vacationTest, so the key
        // text differs from the other paths by case as well.
        routerBeanMap.put(defaultScheme + "://socket/VacationMode", routerBean9);
        RouterBean routerBean10 = new RouterBean();
        // 路由描述
        routerBean10.setDesc("");
        // 目标类
        routerBean10.setTargetClass(SocketCountdownActivity.class);
        // 拦截器
        routerBean10.setPageInterceptors(new ArrayList<>(0));

        // countdown and counting_down are separate keys leading to two different activities,
        // SocketCountdownActivity and SocketCountingDownActivity.
        routerBeanMap.put(defaultScheme + "://socket/countdown", routerBean10);
        RouterBean routerBean11 = new RouterBean();
        // 路由描述
        routerBean11.setDesc("");
        // 目标类
        routerBean11.setTargetClass(SunriseSunsetActivity.class);
        // 拦截器
        routerBean11.setPageInterceptors(new ArrayList<>(0));

        // Last of the twelve entries; a new page needs another bean and put written in this same
        // pattern.
        routerBeanMap.put(defaultScheme + "://socket/SunriseSunset", routerBean11);
    }
}
