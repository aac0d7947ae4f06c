/*
 * Holds one skeleton's id together with a count and an array of rigid body data.
 */
package com.peldania.sdk.model;

public class SkeletonData {
    private int skeletonId;// 骨骼ID
    private int rigidBodyCount;// 刚体数量
    private RigidBodyData[] rigidBodyData;// 刚体数组

    /**
     * Leaves the rigid body array null; FrameOfMocapData fills its skeleton slots with this
     * constructor, so those slots need setRigidBodyData before their entries can be read.
     */
    public SkeletonData() {
    }

    public SkeletonData(int skeletonId, int rigidBodyCount, RigidBodyData[] rigidBodyData) {
        this.skeletonId = skeletonId;
        this.rigidBodyCount = rigidBodyCount;
        this.rigidBodyData = rigidBodyData;
    }

    public int getSkeletonId() {
        return skeletonId;
    }

    public void setSkeletonId(int skeletonId) {
        this.skeletonId = skeletonId;
    }

    public int getRigidBodyCount() {
        return rigidBodyCount;
    }

    public void setRigidBodyCount(int rigidBodyCount) {
        this.rigidBodyCount = rigidBodyCount;
    }

    public RigidBodyData[] getRigidBodyData() {
        return rigidBodyData;
    }

    public void setRigidBodyData(RigidBodyData[] rigidBodyData) {
        this.rigidBodyData = rigidBodyData;
    }
}
