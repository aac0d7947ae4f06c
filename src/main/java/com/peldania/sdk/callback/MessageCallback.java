package com.peldania.sdk.callback;

/**
 * 消息回调接口
 */
public interface MessageCallback {
    /**
     * 收到服务器端的信息时的回调方法
     * @param type 消息类型
     * @param message 消息内容
     */
    void onMessage(int type, String message);
}
