/*
 * Declares the visibility hooks for a fragment: hide and show events, a state query, and separate
 * hooks for the first showing and for later ones.
 */
package com.th.common.interfaces;

public interface IFragmentVisibility {

    /**
     * 设置为不可见
     */
    void onInvisible();

    /**
     * 设置为可见
     */
    void onVisible();

    /**
     * 获取当前可见状态
     */
    boolean isVisibleToUser();

    /**
     * 第一次可见
     */
    void onVisibleFirst();

    /**
     * 非第一次可见
     */
    void onVisibleExceptFirst();
}
