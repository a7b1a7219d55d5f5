// Stand-in for the XiaoJinZi Component annotation @RouterAnno (no registry serves the library).
// The route tables under com/xiaojinzi/component/impl are already generated in the tree, so the
// annotation only marks the page with its "host/path".
package com.xiaojinzi.component.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RouterAnno {
    String hostAndPath();
}
