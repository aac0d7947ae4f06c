package com.peldania.sdk;

/**
 * SDK constants and enumeration types
 */
public class PeldaniaSDKTypes {
    
    // Max number of models in scene
    public static final int MAX_MODELS = 200;
    
    // Max number of rigid bodies
    public static final int MAX_RIGIDBODIES = 1000;
    
    // Max length for names
    public static final int MAX_NAMELENGTH = 256;
    
    // Max number of markers in a markerset
    public static final int MAX_MARKERS = 200;
    
    // Max number of markers in a rigid body
    public static final int MAX_RBMARKERS = 20;
    
    // Max number of skeletons
    public static final int MAX_SKELETONS = 100;
    
    // Max number of rigid bodies in a skeleton
    public static final int MAX_SKELRIGIDBODIES = 200;
    
    // Max number of labeled markers
    public static final int MAX_LABELED_MARKERS = 1000;
    
    // Max number of unlabeled markers
    public static final int MAX_UNLABELED_MARKERS = 1000;
    
    // Max message string length
    public static final int MAX_MSG_LENGTH = 100;
    
    // Max number of force plates
    public static final int MAX_FORCEPLATES = 8;
    
    // Max number of analog channels
    public static final int MAX_ANALOG_CHANNELS = 32;
    // Max number of extended analog channels
    public static final int MAX_ANALOG_CHANNELSEX = 80;
    
    // Max analog sub frames
    public static final int MAX_ANALOG_SUBFRAMES = 30;
    
    // Max packet size
    public static final int MAX_PACKETSIZE = 300000;
    
    // Network ping argument
    public static final int NAT_PING = 0;
    
    // Network ping response argument
    public static final int NAT_PINGRESPONSE = 1;
    
    // Network server command argument
    public static final int NAT_REQUEST = 2;
    
    // Network server response argument
    public static final int NAT_RESPONSE = 3;
    
    // Network request modeldef argument
    public static final int NAT_REQUEST_MODELDEF = 4;
    
    // Network modeldef argument
    public static final int NAT_MODELDEF = 5;
    
    // Request a frame of mocap data from server
    public static final int NAT_REQUEST_FRAMEOFDATA = 6;
    
    // Send a frame of mocap data from server
    public static final int NAT_FRAMEOFDATA = 7;
    
    // Server text messages
    public static final int NAT_MESSAGESTRING = 8;
    
    // Request extended version of modeldef from server
    public static final int NAT_REQUEST_MODELDEFEX = 9;
    
    // Request server time
    public static final int NAT_REQUEST_SERVERTIME = 10;
    
    // Respond to server time
    public static final int NAT_SERVERTIME = 11;
    
    // Request t-pose data from server
    public static final int NAT_REQUEST_TPOSEDATA = 12;
    
    // Unrecognized Message
    public static final int NAT_UNRECOGNIZED_REQUEST = 100;
    
    // Undefined type
    public static final float UNDEFINED = 1e6f;
    
    // Verbosity level for SDK output
    public enum Verbosity {
        /**
         * These numbers, not the ordinals, are what nativeSetVerbosityLevel receives through
         * getValue(). Keep them fixed when adding levels.
         */
        Verbosity_None(0),
        Verbosity_Info(1),
        Verbosity_Warning(2),
        Verbosity_Error(3),
        Verbosity_Debug(4);
        
        private final int value;
        
        Verbosity(int value) {
            this.value = value;
        }
        
        public int getValue() {
            return value;
        }
    }
    
    // Error codes
    public enum ErrorCode {
        /**
         * Only ErrorCode_OK (0) means success. The client also returns ErrorCode_Internal on its
         * own, without calling native code, when its handle is 0.
         */
        ErrorCode_OK(0),
        ErrorCode_Internal(1),   // Internal error
        ErrorCode_External(2),   // External error
        ErrorCode_Network(3),    // Network error
        ErrorCode_Other(4);      // Other
        
        private final int value;
        
        ErrorCode(int value) {
            this.value = value;
        }
        
        public int getValue() {
            return value;
        }
        
        /**
         * Linear scan over the five constants. Any value not listed, negatives included, maps to
         * ErrorCode_Other, so this never returns null. Example: fromValue(7) gives
         * ErrorCode_Other, the same result as fromValue(4).
         */
        public static ErrorCode fromValue(int value) {
            for (ErrorCode code : values()) {
                if (code.value == value) {
                    return code;
                }
            }
            return ErrorCode_Other;
        }
    }
    
    /**
     * Euler order (24 Euler angle orders)
     */
    public enum EulerOrder {
        // Static axis calculation (s)
        NAT_XYZs,
        /**
         * These constants have no explicit value, so their ordinal is their only number. Inserting
         * or reordering any of the 24 shifts every later ordinal.
         */
        NAT_XYXs,
        NAT_XZYs,
        NAT_XZXs,
        NAT_YZXs,
        NAT_YZYs,
        NAT_YXZs,
        NAT_YXYs,
        NAT_ZXYs,
        NAT_ZXZs,
        NAT_ZYXs,
        NAT_ZYZs,
        
        // Rotation axis calculation (r)
        NAT_ZYXr,
        /**
         * Ordinal i+12 is ordinal i with its axis letters reversed. For example, NAT_XYZs is 0 and
         * NAT_ZYXr is 12; NAT_ZYXs is 10 and NAT_XYZr is 22.
         */
        NAT_XYXr,
        NAT_YZXr,
        NAT_XZXr,
        NAT_XZYr,
        NAT_YZYr,
        NAT_ZXYr,
        NAT_YXYr,
        NAT_YXZr,
        NAT_ZXZr,
        NAT_XYZr,
        NAT_ZYZr
    }
    
    // Connection type (Multicast or Unicast)
    public enum ConnectionType {
        /**
         * Multicast is 0 and Unicast is 1; these are the values exposed through getValue().
         */
        ConnectionType_Multicast(0),
        ConnectionType_Unicast(1);
        
        private final int value;
        
        ConnectionType(int value) {
            this.value = value;
        }
        
        public int getValue() {
            return value;
        }
    }
    
    // Data types for descriptors
    public enum DataDescriptors {
        /**
         * Descriptor values start at 0, while MocapDataType values start at 1.
         */
        Descriptor_MarkerSet(0),
        Descriptor_RigidBody(1),
        Descriptor_Skeleton(2),
        Descriptor_ForcePlate(3),
        Descriptor_MarkerSetEx(4),
        Descriptor_Param(5);
        
        private final int value;
        
        DataDescriptors(int value) {
            this.value = value;
        }
        
        public int getValue() {
            return value;
        }
    }
    
    // Data types for a frame of mocap data
    public enum MocapDataType {
        /**
         * Starts at 1. getLastFrameDataByType sends getValue(), so type 0 is never sent.
         */
        MocapDataFrameNO(1),
        MocapDataMarkerSetNum(2),
        MocapDataRigidBodyNum(3),
        MocapDataSkeletonNum(4),
        MocapDataLabeledMarkerNum(5),
        MocapDataOtherMarkerNum(6),
        MocapDataAnalogChNum(7),
        MocapDataParam(8);
        
        private final int value;
        
        MocapDataType(int value) {
            this.value = value;
        }
        
        public int getValue() {
            return value;
        }
    }
    
    // Extended data information type
    public enum ExtendDataType {
        // EXtendType Rigidbody
        ExtendDataRigidBody(1),
        // EXtendType End flag (no extended data)
        ExtendDataEndType(10);
        
        /**
         * Values are not contiguous (1, then 10). Unlike NotifyType there is no fromValue, so
         * mapping a raw value back is left to the caller.
         */
        private final int value;
        
        ExtendDataType(int value) {
            this.value = value;
        }
        
        public int getValue() {
            return value;
        }
    }
    
    // Notification message type
    public enum NotifyType {
        eRigidBodyChange(1),
        eSkeletonChange(2),
        eDataChange(3),
        eStartPlay(4),
        ePausePlay(5),
        eFrameRateChange(6);
        
        private final int value;
        
        NotifyType(int value) {
            this.value = value;
        }
        
        public int getValue() {
            return value;
        }
        
        /**
         * Returns null for any value outside 1..6, unlike ErrorCode.fromValue, so callers must
         * handle null.
         */
        public static NotifyType fromValue(int value) {
            for (NotifyType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }
    
    // Notification message action type (e.g., add, remove or update an item)
    public enum NotifyAction {
        eActionAdd(1),
        eActionRemove(2),
        eActionCover(3),
        eActionUpdate(4);
        
        private final int value;
        
        NotifyAction(int value) {
            this.value = value;
        }
        
        public int getValue() {
            return value;
        }
        
        /**
         * Likewise returns null for any value outside 1..4.
         */
        public static NotifyAction fromValue(int value) {
            for (NotifyAction action : values()) {
                if (action.value == value) {
                    return action;
                }
            }
            return null;
        }
    }
}
