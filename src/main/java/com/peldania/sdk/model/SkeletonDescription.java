/*
 * Describes one skeleton by name and id, along with a count and an array of rigid body
 * descriptions.
 */
package com.peldania.sdk.model;

public class SkeletonDescription {
    private String name;// 骨骼名称
    private int skeletonId;// 骨骼ID
    private int rigidBodyCount;// 刚体数量
    private RigidBodyDescription[] rigidBodies;// 刚体数组

    /**
     * Leaves name and the rigid body array null and both ints at zero.
     */
    public SkeletonDescription() {
    }

    /**
     * Keeps the given array reference and count as passed, without checking that rigidBodyCount
     * matches the array length.
     */
    public SkeletonDescription(String name, int skeletonId, int rigidBodyCount, RigidBodyDescription[] rigidBodies) {
        this.name = name;
        this.skeletonId = skeletonId;
        this.rigidBodyCount = rigidBodyCount;
        this.rigidBodies = rigidBodies;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public RigidBodyDescription[] getRigidBodies() {
        return rigidBodies;
    }

    public void setRigidBodies(RigidBodyDescription[] rigidBodies) {
        this.rigidBodies = rigidBodies;
    }
}
