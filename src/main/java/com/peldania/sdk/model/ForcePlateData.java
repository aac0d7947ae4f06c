/*
 * Holds one force plate reading: two three-element float arrays and one float, each stored and
 * returned by reference.
 */
package com.peldania.sdk.model;

public class ForcePlateData {
    private float [] fxyz;
    private float [] xyz;
    private float mfree;

    /**
     * Both arrays start as zeroed length-3 arrays rather than null.
     */
    public ForcePlateData() {
        fxyz = new float[3];
        xyz = new float[3];
    }

    public float[] getFxyz() {
        return fxyz;
    }

    public void setFxyz(float[] fxyz) {
        this.fxyz = fxyz;
    }

    public float[] getXyz() {
        return xyz;
    }

    public void setXyz(float[] xyz) {
        this.xyz = xyz;
    }

    public float getMfree() {
        return mfree;
    }

    public void setMfree(float mfree) {
        this.mfree = mfree;
    }
}
