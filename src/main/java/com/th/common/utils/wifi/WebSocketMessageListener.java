/*
 * Callbacks for a cloud WebSocket connection: implementers supply onConnectionOpened and
 * onInstructionCallback, and the default onStateChanged and onDataReceived route into them, so a
 * client may report through either pair.
 */
package com.th.common.utils.wifi;

import com.th.common.bean.WebSocketMessageBean;

/**
 * 云端 WebSocket 的连接状态与设备消息监听
 */
public interface WebSocketMessageListener {

    /**
     * 连接已打开
     */
    void onConnectionOpened(WifiWebSocketClient webSocketClient);

    /**
     * 设备通过 WebSocket 返回的指令结果
     */
    void onInstructionCallback(WebSocketMessageBean webSocketMessageBean);

    /**
     * 连接状态变化（打开、关闭、出错）；打开时通知 onConnectionOpened
     */
    default void onStateChanged(WifiWebSocketClient webSocketClient) {
        // Closed, failed or null clients are dropped; only an open client reaches
        // onConnectionOpened.
        if (webSocketClient != null && webSocketClient.isOpen()) {
            onConnectionOpened(webSocketClient);
        }
    }

    /**
     * 收到设备推送的数据，交给 onInstructionCallback
     */
    default void onDataReceived(WebSocketMessageBean webSocketMessageBean) {
        onInstructionCallback(webSocketMessageBean);
    }
}
