package com.peldania.sdk.callback;

import com.peldania.sdk.model.FrameOfAnalogChannelData;

/**
 * 通道数据回调接口
 */
public interface AnalogChannelCallback {
    /**
     * 接收到模拟通道数据时的回调方法
     * @param analogChannelData 模拟通道数据
     * @param userData 用户数据
     */
    void onAnalogChannelReceived(FrameOfAnalogChannelData analogChannelData, Object userData);
}
