package com.peldania.sdk.callback;

import com.peldania.sdk.model.ForcePlates;

/**
 * 测力板回调接口
 */
public interface ForcePlateCallback {
    /**
     * 接收到测力板数据时的回调方法
     *
     * @param fp       测力板
     * @param userData 用户数据
     */
    void onForcePlateReceived(ForcePlates fp, Object userData);
}
