package com.th.common.bean;

/**
 * A business message of the cloud WebSocket: its data is the pushed device
 * message.
 */
public class SocketMsgBean {

    private WebSocketMessageBean data;

    public WebSocketMessageBean getData() {
        return data;
    }
}
