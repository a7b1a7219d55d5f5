/*
 * Single-method result callback; implementations must accept null, since data is nullable.
 */
package com.th.common.interfaces

/**
 * 请求结果回调：成功时传回数据，失败时传回 null
 */
interface RequestCallback<T> {

    fun result(data: T?)
}
