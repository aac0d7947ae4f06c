/*
 * Holds one frame of analog channel samples as a two-dimensional float array together with its
 * frame number, counts, timecodes and a bit-flag field.
 */
package com.peldania.sdk.model;

import com.peldania.sdk.PeldaniaSDKTypes;

/**
 * 模拟通道帧数据类
 */
public class FrameOfAnalogChannelData {
    private int frame;// 帧编号
    private int analogDataCount;// 模拟数据个数
    private int subFrameCount;// 子帧数量
    /**
     * Allocated at full size when the object is built, with the first dimension sized by
     * MAX_ANALOG_CHANNELSEX and the second by MAX_ANALOG_SUBFRAMES; analogDataCount and
     * subFrameCount are stored apart and nothing here keeps them within these bounds.
     */
    private float[][] analogData = new float[PeldaniaSDKTypes.MAX_ANALOG_CHANNELSEX][PeldaniaSDKTypes.MAX_ANALOG_SUBFRAMES];// 模拟数据数组
    private int timecode;// 时间码
    private int timecodeSubframe;// 子帧时间码
    private long timeStamp;// 时间戳
    /**
     * Bit flags read by the two methods at the end: bit 0 for isRecording and bit 1 for
     * isTrackedModelsChanged; no other bits are read here.
     */
    private short params;// 参数

    public int getFrame() {
        return frame;
    }
    public void setFrame(int frame) {
        this.frame = frame;
    }
    public int getAnalogDataCount() {
        return analogDataCount;
    }
    public void setAnalogDataCount(int analogDataCount) {
        this.analogDataCount = analogDataCount;
    }
    public int getSubFrameCount() {
        return subFrameCount;
    }
    public void setSubFrameCount(int subFrameCount) {
        this.subFrameCount = subFrameCount;
    }
    public float[][] getAnalogData() {
        return analogData;
    }
    public void setAnalogData(float[][] analogData) {
        this.analogData = analogData;
    }
    public int getTimecode() {
        return timecode;
    }
    public void setTimecode(int timecode) {
        this.timecode = timecode;
    }
    public int getTimecodeSubframe() {
        return timecodeSubframe;
    }
    public void setTimecodeSubframe(int timecodeSubframe) {
        this.timecodeSubframe = timecodeSubframe;
    }
    public long getTimeStamp() {
        return timeStamp;
    }
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
    public short getParams() {
        return params;
    }
    public void setParams(short params) {
        this.params = params;
    }
    // 判断是否正在采集
    public boolean isRecording() {
        // Masks the lowest bit, so params 3 (binary 11) gives true and params 2 gives false.
        return (params & 0x1) != 0;
    }
    // 判断是否跟踪模型已更改
    public boolean isTrackedModelsChanged() {
        // Tests bit 1 on its own, so params 2 or 3 give true while 1 gives false.
        return (params & 0x2) != 0;
    }
}
