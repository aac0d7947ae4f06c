package com.peldania.sdk.model;

public class DataDescriptions {
    private int dataDescriptionCount;
    private DataDescription[] dataDescriptions;

    public DataDescriptions() {
        dataDescriptions = new DataDescription[200];
        for (int i = 0; i < dataDescriptions.length; i++) {
            dataDescriptions[i] = new DataDescription();
        }
    }

    public int getDataDescriptionCount() {
        return dataDescriptionCount;
    }

    public void setDataDescriptionCount(int dataDescriptionCount) {
        this.dataDescriptionCount = dataDescriptionCount;
    }

    public DataDescription[] getDataDescriptions() {
        return dataDescriptions;
    }

    public void setDataDescriptions(DataDescription[] dataDescriptions) {
        this.dataDescriptions = dataDescriptions;
    }
}
