package com.peldania.sdk.callback;

import com.peldania.sdk.model.FrameOfMocapData;

/**
 * 数据回调接口
 */
public interface DataCallback {
    /**
     * 接收到动捕帧数据时的回调方法
     * @param frameOfMocapData 动捕帧数据
     * @param userData 用户数据
     */
    void onDataReceived(FrameOfMocapData frameOfMocapData, Object userData);
}
