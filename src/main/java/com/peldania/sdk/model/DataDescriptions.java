/*
 * Keeps a fixed-size array of description entries together with a separate count of how many are
 * in use.
 */
package com.peldania.sdk.model;

import com.peldania.sdk.PeldaniaSDKTypes;

public class DataDescriptions {
    private int dataDescriptionCount;
    private DataDescription[] dataDescriptions;

    /**
     * Fills every one of the MAX_MODELS slots with an empty entry, so any index below that size
     * can be read without a null check.
     */
    public DataDescriptions() {
        dataDescriptions = new DataDescription[PeldaniaSDKTypes.MAX_MODELS];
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
