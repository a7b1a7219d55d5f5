/*
 * Supplies host "humiture" and priority 0, and initList only invokes the parent's initList, adding
 * no entries specific to this module.
 */
package com.xiaojinzi.component.impl.application;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;

/**
 * ModuleApplication生成的class实现
 */
@ComponentGeneratedAnno
@Keep
public final class HumitureModuleAppGeneratedDefault extends ModuleApplicationImpl {

    @Override
    public String getHost() {
        return "humiture";
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void initList() {
        super.initList();
    }
}
