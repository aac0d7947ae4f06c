/*
 * Groups force plate readings for one frame number into a fixed array sized by MAX_FORCEPLATES,
 * with a separate count of plates.
 */
package com.peldania.sdk.model;

import com.peldania.sdk.PeldaniaSDKTypes;

public class ForcePlates {
    private int frame;
    /**
     * Not tied to the array length; each setter changes only its own field.
     */
    private int forcePlateCount;
    private ForcePlateData [] forcePlates;

    /**
     * Every slot gets an empty reading up front, so callers can fill entries in place without
     * allocating.
     */
    public ForcePlates() {
        forcePlates = new ForcePlateData[PeldaniaSDKTypes.MAX_FORCEPLATES];
        for (int i = 0; i < forcePlates.length; i++) {
            forcePlates[i] = new ForcePlateData();
        }
    }

    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    public int getForcePlateCount() {
        return forcePlateCount;
    }

    public void setForcePlateCount(int forcePlateCount) {
        this.forcePlateCount = forcePlateCount;
    }

    public ForcePlateData[] getForcePlates() {
        return forcePlates;
    }

    public void setForcePlates(ForcePlateData[] forcePlates) {
        this.forcePlates = forcePlates;
    }
}
