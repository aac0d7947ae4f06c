/*
 * Holds one description entry: a DataDescriptors type plus one slot for each kind of description,
 * along with marker set data and a DataParam. Every field starts null, and the class only stores
 * and returns references. A caller that fills one slot leaves the others null, and nothing here
 * checks that the filled slot matches type. DataDescriptions builds an array of these empty
 * holders in advance for callers to fill.
 */
package com.peldania.sdk.model;

import com.peldania.sdk.PeldaniaSDKTypes;

public class DataDescription {
    /**
     * Tag for the entry; it is kept apart from the slots below and no other member here sets or
     * reads it.
     */
    private PeldaniaSDKTypes.DataDescriptors type;
    private MarkerSetDescription markerSetDescription;
    private RigidBodyDescription rigidBodyDescription;
    private SkeletonDescription skeletonDescription;
    private ForcePlateDescription forcePlateDescription;
    private MarkerSetData markerSetData;
    private DataParam dataParam;

    public PeldaniaSDKTypes.DataDescriptors getType() {
        return type;
    }

    public void setType(PeldaniaSDKTypes.DataDescriptors type) {
        this.type = type;
    }

    public MarkerSetDescription getMarkerSetDescription() {
        return markerSetDescription;
    }

    public void setMarkerSetDescription(MarkerSetDescription markerSetDescription) {
        this.markerSetDescription = markerSetDescription;
    }

    public RigidBodyDescription getRigidBodyDescription() {
        return rigidBodyDescription;
    }

    public void setRigidBodyDescription(RigidBodyDescription rigidBodyDescription) {
        this.rigidBodyDescription = rigidBodyDescription;
    }

    public SkeletonDescription getSkeletonDescription() {
        return skeletonDescription;
    }

    public void setSkeletonDescription(SkeletonDescription skeletonDescription) {
        this.skeletonDescription = skeletonDescription;
    }

    public ForcePlateDescription getForcePlateDescription() {
        return forcePlateDescription;
    }

    public void setForcePlateDescription(ForcePlateDescription forcePlateDescription) {
        this.forcePlateDescription = forcePlateDescription;
    }

    public MarkerSetData getMarkerSetData() {
        return markerSetData;
    }

    public void setMarkerSetData(MarkerSetData markerSetData) {
        this.markerSetData = markerSetData;
    }

    public DataParam getDataParam() {
        return dataParam;
    }

    public void setDataParam(DataParam dataParam) {
        this.dataParam = dataParam;
    }
}
