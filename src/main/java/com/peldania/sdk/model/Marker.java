/*
 * Mutable bean holding one marker's three float coordinates, each set and read independently
 * through its own accessor pair.
 */
package com.peldania.sdk.model;

/**
 * 标记点类
 */
public class Marker {
    private float x;// X坐标
    private float y;// Y坐标
    private float z;// Z坐标

    /**
     * Leaves the point at the origin, all coordinates zero.
     */
    public Marker() {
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
}
