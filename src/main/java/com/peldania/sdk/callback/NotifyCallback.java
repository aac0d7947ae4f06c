package com.peldania.sdk.callback;

import com.peldania.sdk.model.NotifyMsg;

/**
 * 通知回调接口
 */
public interface NotifyCallback {
    /**
     * 收到服务器端的通知时的回调方法
     * @param notifyMsg 通知消息
     * @param userData 用户数据
     */
    void onNotify(NotifyMsg notifyMsg, Object userData);
}
