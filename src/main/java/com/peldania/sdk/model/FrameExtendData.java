/*
 * Pairs a count with an array of rigid body extend records for one frame.
 */
package com.peldania.sdk.model;

public class FrameExtendData {
    private int extendDataNum;
    /**
     * Starts null, as there is no constructor; FrameOfMocapData's constructor creates this holder
     * without setting the array.
     */
    private RigidBodyExtendData[] rigidBodyExtendData;

    public int getExtendDataNum() {
        return extendDataNum;
    }

    public void setExtendDataNum(int extendDataNum) {
        this.extendDataNum = extendDataNum;
    }

    public RigidBodyExtendData[] getRigidBodyExtendData() {
        return rigidBodyExtendData;
    }

    public void setRigidBodyExtendData(RigidBodyExtendData[] rigidBodyExtendData) {
        this.rigidBodyExtendData = rigidBodyExtendData;
    }
}
