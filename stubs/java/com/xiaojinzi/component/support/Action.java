// Stand-in for the XiaoJinZi Component callback run before/after a navigation (no registry serves it).
package com.xiaojinzi.component.support;

public interface Action {
    void run();
}
