/*
 * Mutable bean holding the analog channel names; the array stays null until set.
 */
package com.peldania.sdk.model;

public class DataParam {
    private String[] analogChannelNames;// 模拟通道名称，顺序与 FrameOfMocapData.analogData 相同

    public DataParam() {
    }

    public String[] getAnalogChannelNames() {
        return analogChannelNames;
    }

    /**
     * Stores the given array reference as is, without copying it.
     */
    public void setAnalogChannelNames(String[] analogChannelNames) {
        this.analogChannelNames = analogChannelNames;
    }
}
