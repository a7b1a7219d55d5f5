package com.th.common.interfaces

//Api请求结束之后的回调接口
interface HttpCompleteCallback {

    //请求结束之后调用
    fun onComplete()
}
