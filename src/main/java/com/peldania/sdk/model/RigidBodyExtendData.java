/*
 * Holds one record of extend data: an int id and seventeen float fields, each with a plain getter
 * and setter and no other logic or checks.
 */
package com.peldania.sdk.model;

public class RigidBodyExtendData {
    /**
     * Each record carries its own id; FrameExtendData keeps these records in an array, and nothing
     * here links that id to an array index.
     */
    private int id;
    /**
     * Base group of three floats; the next two lines repeat these names with the suffixes Vel and
     * Avel, one float each.
     */
    private float roll, pitch, yaw;
    private float rollVel, pitchVel, yawVel;
    private float rollAvel, pitchAvel, yawAvel;
    /**
     * These two groups have four floats each, adding rVel and rAvel to the x, y and z names.
     */
    private float xVel, yVel, zVel, rVel;
    private float xAvel, yAvel, zAvel, rAvel;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getRoll() {
        return roll;
    }

    public void setRoll(float roll) {
        this.roll = roll;
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public float getYaw() {
        return yaw;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public float getRollVel() {
        return rollVel;
    }

    public void setRollVel(float rollVel) {
        this.rollVel = rollVel;
    }

    public float getPitchVel() {
        return pitchVel;
    }

    public void setPitchVel(float pitchVel) {
        this.pitchVel = pitchVel;
    }

    public float getYawVel() {
        return yawVel;
    }

    public void setYawVel(float yawVel) {
        this.yawVel = yawVel;
    }

    public float getRollAvel() {
        return rollAvel;
    }

    public void setRollAvel(float rollAvel) {
        this.rollAvel = rollAvel;
    }

    public float getPitchAvel() {
        return pitchAvel;
    }

    public void setPitchAvel(float pitchAvel) {
        this.pitchAvel = pitchAvel;
    }

    public float getYawAvel() {
        return yawAvel;
    }

    public void setYawAvel(float yawAvel) {
        this.yawAvel = yawAvel;
    }

    /**
     * Accessors for the x, y, z and r groups capitalise the leading letter, so field xVel is
     * reached through getXVel and setXVel.
     */
    public float getXVel() {
        return xVel;
    }

    public void setXVel(float xVel) {
        this.xVel = xVel;
    }

    public float getYVel() {
        return yVel;
    }

    public void setYVel(float yVel) {
        this.yVel = yVel;
    }

    public float getZVel() {
        return zVel;
    }

    public void setZVel(float zVel) {
        this.zVel = zVel;
    }

    public float getRVel() {
        return rVel;
    }

    public void setRVel(float rVel) {
        this.rVel = rVel;
    }

    public float getXAvel() {
        return xAvel;
    }

    public void setXAvel(float xAvel) {
        this.xAvel = xAvel;
    }

    public float getYAvel() {
        return yAvel;
    }

    public void setYAvel(float yAvel) {
        this.yAvel = yAvel;
    }

    public float getZAvel() {
        return zAvel;
    }

    public void setZAvel(float zAvel) {
        this.zAvel = zAvel;
    }

    public float getRAvel() {
        return rAvel;
    }

    public void setRAvel(float rAvel) {
        this.rAvel = rAvel;
    }
}
