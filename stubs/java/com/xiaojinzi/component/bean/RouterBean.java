// Stand-in for the XiaoJinZi Component route entry (com.xiaojinzi.component.bean.RouterBean), which
// no registry serves; the members the generated route tables set.
package com.xiaojinzi.component.bean;

import java.util.List;

public class RouterBean {

    private String desc;
    private Class<?> targetClass;
    private List<?> pageInterceptors;

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public void setPageInterceptors(List<?> pageInterceptors) {
        this.pageInterceptors = pageInterceptors;
    }
}
