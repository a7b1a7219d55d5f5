package com.xiaojinzi.component.impl.application;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;

/**
 * ModuleApplication生成的class实现
 */
@ComponentGeneratedAnno
@Keep
public final class AppModuleAppGeneratedDefault extends ModuleApplicationImpl {

    @Override
    public String getHost() {
        return "app";
    }

    @Override
    public int getPriority() {
        return 0;
    }

    /**
     * Adds nothing beyond the base list for the "app" host. Priority stays 0.
     */
    @Override
    public void initList() {
        super.initList();
    }
}
