/*
 * Describes a marker set by name, a marker count and an array of marker names.
 */
package com.peldania.sdk.model;

public class MarkerSetDescription {
    private String name;// 名称或标识符，用于区分不同的 MarkerSetDescription 实例
    private int markerCount;// 标记点数量，表示该 MarkerSetDescription 实例中的标记点数量。
    private String[] markerNames;// 字符串数组，用于存储各个标记点的名称，markerCount 表示数组大小，即有多少个标记点名称。

    public MarkerSetDescription() {
    }

    /**
     * Stores the arguments as given; it does not compare markerCount with the length of
     * markerNames.
     */
    public MarkerSetDescription(String name, int markerCount, String[] markerNames) {
        this.name = name;
        this.markerCount = markerCount;
        this.markerNames = markerNames;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMarkerCount() {
        return markerCount;
    }

    public void setMarkerCount(int markerCount) {
        this.markerCount = markerCount;
    }

    public String[] getMarkerNames() {
        return markerNames;
    }

    /**
     * Replaces the name array only; markerCount is not updated.
     */
    public void setMarkerNames(String[] markerNames) {
        this.markerNames = markerNames;
    }
}
