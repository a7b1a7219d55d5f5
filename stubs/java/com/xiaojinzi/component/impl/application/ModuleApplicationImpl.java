// Stand-in for the XiaoJinZi Component base of the generated module classes
// (*ModuleAppGeneratedDefault in src/main/java/com/xiaojinzi/component/impl/application), which no
// registry serves.
package com.xiaojinzi.component.impl.application;

public abstract class ModuleApplicationImpl {

    public abstract String getHost();

    /** Modules with a higher priority are started first. */
    public abstract int getPriority();

    /** Base setup of the module's list; the generated modules add nothing to it. */
    public void initList() {
    }
}
