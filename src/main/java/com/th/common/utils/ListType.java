/*
 * Describes List<E> for an element class chosen at runtime, so new ListType(Foo.class) can be
 * handed to Gson wherever a List<Foo> type is expected.
 */
package com.th.common.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * List&lt;元素类型&gt; 的泛型类型，供 Gson 解析列表
 */
public class ListType implements ParameterizedType {

    private final Class<?> elementClass;

    public ListType(Class<?> elementClass) {
        this.elementClass = elementClass;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{elementClass};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    /**
     * List is a top-level type, so it has no owner.
     */
    @Override
    public Type getOwnerType() {
        return null;
    }
}
