/*
 * Holds a named marker set as a count and a rows-of-coordinates float array, and can build that
 * array from Marker objects.
 */
package com.peldania.sdk.model;

/**
 * 标记点数据类
 */
public class MarkerSetData {
    private String name; // 标记点集名称
    private int markerCount; // 标记点数量
    private float[][] markers; // 标记点坐标数组

    public MarkerSetData() {
    }

    public MarkerSetData(String markerSetName, int markerCount, float[][] markers) {
        this.name = markerSetName;
        this.markerCount = markerCount;
        this.markers = markers;
    }

    public String getName() {
        return name;
    }

    public void setName(String markerSetName) {
        this.name = markerSetName;
    }

    public int getMarkerCount() {
        return markerCount;
    }

    public void setMarkerCount(int markerCount) {
        this.markerCount = markerCount;
    }

    public float[][] getMarkers() {
        return markers;
    }

    public void setMarkers(float[][] markers) {
        this.markers = markers;
    }

    /**
     * Copies each Marker's X, Y and Z into a new array of three-float rows; markerCount is left
     * unchanged, so the caller must set it separately.
     */
    public void setMarkers(Marker[] markers) {
        if (markers == null) {
            this.markers = null;
            return;
        }

        this.markers = new float[markers.length][3];
        for (int i = 0; i < markers.length; i++) {
            // A null entry leaves its row at 0, 0, 0 instead of failing, so {m, null} yields two
            // rows with the second all zeros.
            if (markers[i] != null) {
                this.markers[i][0] = markers[i].getX();
                this.markers[i][1] = markers[i].getY();
                this.markers[i][2] = markers[i].getZ();
            }
        }
    }

    /**
     * Returns the stored row itself, so writes to it change this set; an out-of-range index or a
     * null array gives null instead of an exception.
     */
    public float[] getMarker(int index) {
        if (markers != null && index >= 0 && index < markers.length) {
            return markers[index];
        }
        return null;
    }
}
