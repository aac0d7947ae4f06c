/*
 * Holds one decoded motion capture frame: marker sets, loose markers, rigid bodies, skeletons,
 * labeled markers, analog samples, timing values and a flag field. The constructor builds most
 * arrays at their MAX_ sizes in advance and fills them with empty objects, so code that fills a
 * frame can write into existing entries rather than allocate. Each count field is stored
 * separately from its array, and nothing here keeps the two in step or bounds a count by the array
 * length. The setters swap whole arrays by reference.
 */
package com.peldania.sdk.model;

import com.peldania.sdk.PeldaniaSDKTypes;

/**
 * 帧数据类
 */
public class FrameOfMocapData {
    private int frame;// 帧编号
    private int markerSetCount;// 标记点数据集数量
    private MarkerSetData[] mocapData;// 标记点数据集数组
    private int otherMarkerCount;// 其他标记点数量
    /**
     * Not allocated by the constructor, unlike the other arrays, so it stays null until
     * setOtherMarkers is called; otherMarkerCount can be nonzero while this is still null.
     */
    private float[][] otherMarkers;// 其他标记点数组
    private int rigidBodyCount;// 刚体数量
    private RigidBodyData[] rigidBodies;// 刚体数组
    private int skeletonCount;// 骨架数量
    private SkeletonData[] skeletons;// 骨架数组
    private int labeledMarkerCount;// 标记点数量
    private Marker[] labeledMarkers;// 标记点数组
    private int analogDataCount;// 模拟数据个数
    /**
     * A flat array of MAX_ANALOG_CHANNELS values with one dimension only, unlike the
     * channel-by-subframe array in FrameOfAnalogChannelData.
     */
    private float[] analogData;// 模拟数据数组
    private float latency;// 延迟
    private int timecode;// 时间码
    private int timecodeSubframe;// 子帧时间码
    private long timeStamp;// 时间戳
    /**
     * Only bits 0 and 1 are read here, by the two methods at the end.
     */
    private short params;// 参数
    private FrameExtendData extendData;// 扩展数据

    /**
     * Each slot filled here is a fresh object from a no-argument constructor; each MarkerSetData
     * starts with a null name and null markers, and each SkeletonData with a null rigid body
     * array, so the slots exist but their inner arrays still need setting.
     */
    public FrameOfMocapData() {
        mocapData = new MarkerSetData[PeldaniaSDKTypes.MAX_MODELS];
        for (int i = 0; i < mocapData.length; i++) {
            mocapData[i] = new MarkerSetData();
        }
        rigidBodies = new RigidBodyData[PeldaniaSDKTypes.MAX_RIGIDBODIES];
        for (int i = 0; i < rigidBodies.length; i++) {
            rigidBodies[i] = new RigidBodyData();
        }
        skeletons = new SkeletonData[PeldaniaSDKTypes.MAX_SKELETONS];
        for (int i = 0; i < skeletons.length; i++) {
            skeletons[i] = new SkeletonData();
        }
        labeledMarkers = new Marker[PeldaniaSDKTypes.MAX_LABELED_MARKERS];
        for (int i = 0; i < labeledMarkers.length; i++) {
            labeledMarkers[i] = new Marker();
        }
        // Zero-filled; primitives need no per-element objects.
        analogData = new float[PeldaniaSDKTypes.MAX_ANALOG_CHANNELS];
        // The extend holder is created, but its record array is left null.
        extendData = new FrameExtendData();
    }

    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    public int getMarkerSetCount() {
        return markerSetCount;
    }

    public void setMarkerSetCount(int markerSetCount) {
        this.markerSetCount = markerSetCount;
    }

    /**
     * Returns the live array, so edits made by a callback change this frame's data.
     */
    public MarkerSetData[] getMocapData() {
        return mocapData;
    }

    public void setMocapData(MarkerSetData[] mocapData) {
        this.mocapData = mocapData;
    }

    public int getOtherMarkerCount() {
        return otherMarkerCount;
    }

    public void setOtherMarkerCount(int otherMarkerCount) {
        this.otherMarkerCount = otherMarkerCount;
    }

    public float[][] getOtherMarkers() {
        return otherMarkers;
    }

    public void setOtherMarkers(float[][] otherMarkers) {
        this.otherMarkers = otherMarkers;
    }

    public int getRigidBodyCount() {
        return rigidBodyCount;
    }

    public void setRigidBodyCount(int rigidBodyCount) {
        this.rigidBodyCount = rigidBodyCount;
    }

    public RigidBodyData[] getRigidBodies() {
        return rigidBodies;
    }

    public void setRigidBodies(RigidBodyData[] rigidBodies) {
        this.rigidBodies = rigidBodies;
    }

    public int getSkeletonCount() {
        return skeletonCount;
    }

    public void setSkeletonCount(int skeletonCount) {
        this.skeletonCount = skeletonCount;
    }

    public SkeletonData[] getSkeletons() {
        return skeletons;
    }

    public void setSkeletons(SkeletonData[] skeletons) {
        this.skeletons = skeletons;
    }

    public int getLabeledMarkerCount() {
        return labeledMarkerCount;
    }

    public void setLabeledMarkerCount(int labeledMarkerCount) {
        this.labeledMarkerCount = labeledMarkerCount;
    }

    public Marker[] getLabeledMarkers() {
        return labeledMarkers;
    }

    public void setLabeledMarkers(Marker[] labeledMarkers) {
        this.labeledMarkers = labeledMarkers;
    }

    public int getAnalogDataCount() {
        return analogDataCount;
    }

    public void setAnalogDataCount(int analogDataCount) {
        this.analogDataCount = analogDataCount;
    }

    public float[] getAnalogData() {
        return analogData;
    }

    public void setAnalogData(float[] analogData) {
        this.analogData = analogData;
    }

    public float getLatency() {
        return latency;
    }

    public void setLatency(float latency) {
        this.latency = latency;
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

    public FrameExtendData getExtendData() {
        return extendData;
    }

    public void setExtendData(FrameExtendData extendData) {
        this.extendData = extendData;
    }

    // 判断是否正在采集
    public boolean isRecording() {
        // Same bit test as in FrameOfAnalogChannelData: params 1 or 3 give true, 0 or 2 give
        // false.
        return (params & 0x1) != 0;
    }
    // 判断是否跟踪模型已更改
    public boolean isTrackedModelsChanged() {
        // Tests bit 1 alone, so params 2 gives true even when the recording bit is clear.
        return (params & 0x2) != 0;
    }
}
