/*
 * Mutable bean holding one rigid body's sample: its id, position, orientation quaternion and
 * attached markers. The marker count, coordinate rows and marker ids are separate fields set
 * independently, and the class does not check that their lengths agree.
 */
package com.peldania.sdk.model;

/**
 * 刚体数据类
 */
public class RigidBodyData {
    private int id;// 刚体ID
    private float x, y, z;// 位置
    /**
     * Four separate components; the setters do not normalize the quaternion.
     */
    private float qx, qy, qz, qw;// 姿态（四元数）
    private int markerCount;// 标记点数量
    private float[][] markers;// 标记点坐标数组，每个标记点 {x, y, z}
    private int[] markerIds;// 标记点ID数组

    public RigidBodyData() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getZ() {
        return z;
    }

    public void setZ(float z) {
        this.z = z;
    }

    public float getQx() {
        return qx;
    }

    public void setQx(float qx) {
        this.qx = qx;
    }

    public float getQy() {
        return qy;
    }

    public void setQy(float qy) {
        this.qy = qy;
    }

    public float getQz() {
        return qz;
    }

    public void setQz(float qz) {
        this.qz = qz;
    }

    public float getQw() {
        return qw;
    }

    public void setQw(float qw) {
        this.qw = qw;
    }

    public int getMarkerCount() {
        return markerCount;
    }

    /**
     * Only stores the number; the markers and markerIds arrays are not resized to match.
     */
    public void setMarkerCount(int markerCount) {
        this.markerCount = markerCount;
    }

    /**
     * Returns the stored array itself, so edits to its rows change this object.
     */
    public float[][] getMarkers() {
        return markers;
    }

    public void setMarkers(float[][] markers) {
        this.markers = markers;
    }

    public int[] getMarkerIds() {
        return markerIds;
    }

    public void setMarkerIds(int[] markerIds) {
        this.markerIds = markerIds;
    }
}
