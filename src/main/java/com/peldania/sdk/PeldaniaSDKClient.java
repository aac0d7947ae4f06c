package com.peldania.sdk;

import com.peldania.sdk.callback.AnalogChannelCallback;
import com.peldania.sdk.callback.DataCallback;
import com.peldania.sdk.callback.ForcePlateCallback;
import com.peldania.sdk.callback.MessageCallback;
import com.peldania.sdk.callback.NotifyCallback;
import com.peldania.sdk.model.DataDescriptions;
import com.peldania.sdk.model.FrameExtendData;
import com.peldania.sdk.model.FrameOfMocapData;
import com.peldania.sdk.model.Marker;
import com.peldania.sdk.model.RigidBodyData;
import com.peldania.sdk.model.ServerDescription;

/**
 * Wraps one native client object identified by nativeHandle. Every public method checks the handle
 * first. Once the handle is 0, the method returns a fixed value (ErrorCode_Internal, null, 0, 0f,
 * false or NaN) without calling native code, so a closed client never passes a destroyed handle
 * across JNI.
 */
public class PeldaniaSDKClient implements AutoCloseable {
    
    private static final String LIBRARY_NAME = "peldania_sdk_jni";
    /**
     * Read and written only inside the synchronized loadLibrary, so concurrent callers load the
     * library at most once for this class.
     */
    private static boolean libraryLoaded = false;
    
    static {
        // Runs once, when the class is initialized. If loading throws, class initialization fails
        // with ExceptionInInitializerError and later uses of the class fail with
        // NoClassDefFoundError, so no instance can exist without the library.
        loadLibrary();
    }
    
    private static synchronized void loadLibrary() {
        if (!libraryLoaded) {
            try {
                System.loadLibrary(LIBRARY_NAME);
                // Set only after a successful load, so a failed attempt is never recorded as
                // loaded.
                libraryLoaded = true;
            } catch (UnsatisfiedLinkError e) {
                System.err.println("Failed to load native library: " + LIBRARY_NAME);
                System.err.println("Please ensure the library is in the library path.");
                e.printStackTrace();
                // Rethrown as an unchecked exception because a static initializer cannot throw
                // checked ones; the original UnsatisfiedLinkError is kept as the cause.
                throw new RuntimeException("Failed to load native library: " + LIBRARY_NAME, e);
            }
        }
    }
    
    /**
     * 0 means there is no native object. After construction this only happens once close() has
     * run.
     */
    private long nativeHandle;
    
    public PeldaniaSDKClient() {
        nativeHandle = nativeCreate();
        // nativeCreate signals failure with 0. Throwing here guarantees that every constructed
        // client starts with a non-zero handle.
        if (nativeHandle == 0) {
            throw new RuntimeException("Failed to create native PeldaniaSDKClient");
        }
    }
    
    /**
     * Initialize SDK with profile string
     * @param xmlProfileStr     profile string
     * @return ErrorCode
     */
    public PeldaniaSDKTypes.ErrorCode initialize(String xmlProfileStr) {
        // A closed client reports ErrorCode_Internal, the same code the native layer can return,
        // so the result alone does not tell the two cases apart.
        if (nativeHandle == 0) return PeldaniaSDKTypes.ErrorCode.ErrorCode_Internal;
        int result = nativeInitialize(nativeHandle, xmlProfileStr);
        // Codes outside 0..4 come back as ErrorCode_Other rather than null.
        return PeldaniaSDKTypes.ErrorCode.fromValue(result);
    }
    
    /**
     * Uninitialize the SDK
     * @return ErrorCode
     */
    public PeldaniaSDKTypes.ErrorCode uninitialize() {
        if (nativeHandle == 0) return PeldaniaSDKTypes.ErrorCode.ErrorCode_Internal;
        int result = nativeUninitialize(nativeHandle);
        return PeldaniaSDKTypes.ErrorCode.fromValue(result);
    }
    
    /**
     * Get version number of the SDK
     * @return version bytes (an all-zero byte[4] if the client is closed)
     */
    public byte[] getPeldaniaSDKVersion() {
        if (nativeHandle == 0) return new byte[4];
        return nativeGetVersion(nativeHandle);
    }
    
    /**
     * Set the verbosity level for SDK output
     * @param level verbosity level
     */
    public void setVerbosityLevel(PeldaniaSDKTypes.Verbosity level) {
        if (nativeHandle == 0) return;
        // level is dereferenced only after the handle check. A null level therefore throws
        // NullPointerException on an open client but is silently ignored on a closed one.
        nativeSetVerbosityLevel(nativeHandle, level.getValue());
    }
    
    /**
     * Wait for force plate initialization
     * @param timeoutMs timeout
     * @return ErrorCode
     */
    public PeldaniaSDKTypes.ErrorCode waitForForcePlateInit(long timeoutMs) {
        if (nativeHandle == 0) return PeldaniaSDKTypes.ErrorCode.ErrorCode_Internal;
        int result = nativeWaitForForcePlateInit(nativeHandle, timeoutMs);
        return PeldaniaSDKTypes.ErrorCode.fromValue(result);
    }
    
    /**
     * Set callback function for force plate data
     * @param callback callback function
     * @param context context object passed to the native layer
     * @return ErrorCode
     */
    public PeldaniaSDKTypes.ErrorCode setForcePlateCallback(ForcePlateCallback callback, Object context) {
        if (nativeHandle == 0) return PeldaniaSDKTypes.ErrorCode.ErrorCode_Internal;
        int result = nativeSetForcePlateCallback(nativeHandle, callback, context);
        return PeldaniaSDKTypes.ErrorCode.fromValue(result);
    }
    
    /**
     * Set callback function for data
     * @param callback callback function
     * @param context context object passed to the native layer
     * @return ErrorCode
     */
    public PeldaniaSDKTypes.ErrorCode setDataCallback(DataCallback callback, Object context) {
        if (nativeHandle == 0) return PeldaniaSDKTypes.ErrorCode.ErrorCode_Internal;
        int result = nativeSetDataCallback(nativeHandle, callback, context);
        return PeldaniaSDKTypes.ErrorCode.fromValue(result);
    }
    
    /**
     * Set callback function for message
     * @param callback callback function
     * @return ErrorCode
     */
    public PeldaniaSDKTypes.ErrorCode setMessageCallback(MessageCallback callback) {
        if (nativeHandle == 0) return PeldaniaSDKTypes.ErrorCode.ErrorCode_Internal;
        // Unlike the other callback setters, this one takes no context object.
        int result = nativeSetMessageCallback(nativeHandle, callback);
        return PeldaniaSDKTypes.ErrorCode.fromValue(result);
    }
    
    /**
     * Set callback function for notification messages
     * @param callback callback function
     * @param context context object passed to the native layer
     * @return ErrorCode
     */
    public PeldaniaSDKTypes.ErrorCode setNotifyMsgCallback(NotifyCallback callback, Object context) {
        if (nativeHandle == 0) return PeldaniaSDKTypes.ErrorCode.ErrorCode_Internal;
        int result = nativeSetNotifyMsgCallback(nativeHandle, callback, context);
        return PeldaniaSDKTypes.ErrorCode.fromValue(result);
    }
    
    /**
     * Set callback function for analog channels
     * @param callback callback function
     * @param context context object passed to the native layer
     * @return ErrorCode
     */
    public PeldaniaSDKTypes.ErrorCode setAnalogChCallback(AnalogChannelCallback callback, Object context) {
        if (nativeHandle == 0) return PeldaniaSDKTypes.ErrorCode.ErrorCode_Internal;
        int result = nativeSetAnalogChCallback(nativeHandle, callback, context);
        return PeldaniaSDKTypes.ErrorCode.fromValue(result);
    }
    
    /**
     * Retrieve ServerDescription
     * @return ServerDescription object
     */
    public ServerDescription getServerDescription() {
        // Object getters return null once closed, so a null result may simply mean the client has
        // been closed.
        if (nativeHandle == 0) return null;
        return nativeGetServerDescription(nativeHandle);
    }
    
    /**
     * Get current DataDescriptions (only includes basic type data descriptions)
     * @return DataDescriptions object
     */
    public DataDescriptions getDataDescriptions() {
        if (nativeHandle == 0) return null;
        return nativeGetDataDescriptions(nativeHandle);
    }
    
    /**
     * Get current extended DataDescriptions (includes basic type data descriptions and extended type data descriptions)
     * @return DataDescriptions object
     */
    public DataDescriptions getDataDescriptionsEx() {
        if (nativeHandle == 0) return null;
        return nativeGetDataDescriptionsEx(nativeHandle);
    }
    
    /**
     * Get DataDescriptions for tpose file
     * @param tposefile file path
     * @return DataDescriptions object
     */
    public DataDescriptions getTposeDataDescriptions(String tposefile) {
        if (nativeHandle == 0) return null;
        return nativeGetTposeDataDescriptions(nativeHandle, tposefile);
    }
    
    /**
     * Free DataDescriptions
     * @param descriptions DataDescriptions object
     * @return ErrorCode
     */
    public PeldaniaSDKTypes.ErrorCode freeDataDescriptions(DataDescriptions descriptions) {
        if (nativeHandle == 0) return PeldaniaSDKTypes.ErrorCode.ErrorCode_Internal;
        // Once closed, this returns ErrorCode_Internal and passes nothing to the native side, so
        // freeing after close() has no effect.
        int result = nativeFreeDataDescriptions(nativeHandle, descriptions);
        return PeldaniaSDKTypes.ErrorCode.fromValue(result);
    }
    
    /**
     * Decode Timecode
     * @param timecode timecode
     * @param subframe timecode subframe
     * @return decoded timecode fields
     */
    public int[] decodeTimecode(int timecode, int subframe) {
        // A closed client returns null here, while the scalar timecode getters below return 0.
        if (nativeHandle == 0) return null;
        return nativeDecodeTimecode(nativeHandle, timecode, subframe);
    }
    
    /**
     * Convert Timecode to string
     * @param timecode timecode
     * @param subframe timecode subframe
     * @return string of timecode representation
     */
    public String timecodeStringify(int timecode, int subframe) {
        if (nativeHandle == 0) return null;
        return nativeTimecodeStringify(nativeHandle, timecode, subframe);
    }
    
    /**
     * Copy a frame of data
     * @param src source frame
     * @return copied frame of data
     */
    public FrameOfMocapData copyFrame(FrameOfMocapData src) {
        if (nativeHandle == 0) return null;
        return nativeCopyFrame(nativeHandle, src);
    }
    
    /**
     * Free frame of mocap data
     * @param src frame of mocap data
     * @return ErrorCode
     */
    public PeldaniaSDKTypes.ErrorCode freeFrame(FrameOfMocapData src) {
        if (nativeHandle == 0) return PeldaniaSDKTypes.ErrorCode.ErrorCode_Internal;
        int result = nativeFreeFrame(nativeHandle, src);
        return PeldaniaSDKTypes.ErrorCode.fromValue(result);
    }
    
    /**
     * Get last frame of data
     * @return last frame of data
     */
    public FrameOfMocapData getLastFrameOfMocapData() {
        if (nativeHandle == 0) return null;
        return nativeGetLastFrameOfMocapData(nativeHandle);
    }
    
    /**
     * Get integer value by data Type from current data frame
     * @param type MocapDataType
     * @return integer value
     */
    public int getLastFrameDataByType(PeldaniaSDKTypes.MocapDataType type) {
        // A closed client returns 0, which cannot be told apart from a real value of zero. A null
        // type throws NullPointerException only while the client is open.
        if (nativeHandle == 0) return 0;
        return nativeGetLastFrameDataByType(nativeHandle, type.getValue());
    }
    
    /**
     * Latency of the last frame of data
     * @return latency
     */
    public float getLastFrameLatency() {
        // Returns 0f when closed, with the same ambiguity as the integer getters.
        if (nativeHandle == 0) return 0f;
        return nativeGetLastFrameLatency(nativeHandle);
    }
    
    /**
     * The timecode subframe for the last frame of data
     * @return integer argument
     */
    public int getLastFrameSubframe() {
        if (nativeHandle == 0) return 0;
        return nativeGetLastFrameSubframe(nativeHandle);
    }
    
    /**
     * The timecode for the last frame of data
     * @return integer argument
     */
    public int getLastFrameTimecode() {
        if (nativeHandle == 0) return 0;
        return nativeGetLastFrameTimecode(nativeHandle);
    }
    
    /**
     * The timestamp for the last frame of data
     * @return timestamp
     */
    public long getLastFrameTimeStamp() {
        if (nativeHandle == 0) return 0;
        return nativeGetLastFrameTimeStamp(nativeHandle);
    }
    
    /**
     * Get the marker data from the last frame of data (given model and marker name)
     * @param modelName model name
     * @param markerName marker name
     * @return corresponding marker data
     */
    public float[] getLastFrameMarkerByName(String modelName, String markerName) {
        if (nativeHandle == 0) return null;
        return nativeGetLastFrameMarkerByName(nativeHandle, modelName, markerName);
    }
    
    /**
     * Get rigid body data from current data frame (by name)
     * @param modelName model name
     * @return corresponding rigid body
     */
    public RigidBodyData getLastFrameRigidBodyByName(String modelName) {
        if (nativeHandle == 0) return null;
        return nativeGetLastFrameRigidBodyByName(nativeHandle, modelName);
    }
    
    /**
     * Get skeleton rigid body data by name
     * @param skeletonName skeleton name
     * @param rigidbodyName rigidbody name
     * @return corresponding rigid body
     */
    public RigidBodyData getLastFrameSkeletonByName(String skeletonName, String rigidbodyName) {
        if (nativeHandle == 0) return null;
        return nativeGetLastFrameSkeletonByName(nativeHandle, skeletonName, rigidbodyName);
    }
    
    /**
     * Get all labeled markers from last frame of data
     * @return corresponding marker vector
     */
    public Marker[] getLastFrameLabeledMarker() {
        if (nativeHandle == 0) return null;
        return nativeGetLastFrameLabeledMarker(nativeHandle);
    }
    
    /**
     * Get unlabeled marker coordinates from last frame of data, given index
     * @param index index
     * @return corresponding unlabeled marker coordinates vector
     */
    public float[] getLastFrameUndefined(int index) {
        if (nativeHandle == 0) return null;
        return nativeGetLastFrameUndefined(nativeHandle, index);
    }
    
    /**
     * Get analog data information from last frame of data, given analog data channel
     * @param channel analog data channel
     * @return corresponding analog data information (NaN if the client is closed)
     */
    public float getLastFrameAnalogData(String channel) {
        // NaN marks a closed client here. Test for it with Float.isNaN, because NaN == NaN is
        // false.
        if (nativeHandle == 0) return Float.NaN;
        return nativeGetLastFrameAnalogData(nativeHandle, channel);
    }
    
    /**
     * Get extended data information from last frame of data
     * @return extended data information
     */
    public FrameExtendData getLastFrameExtendData() {
        if (nativeHandle == 0) return null;
        return nativeGetLastFrameExtendData(nativeHandle);
    }
    
    @Override
    public void close() {
        // Zeroing the handle after nativeDestroy makes close() idempotent. A second call, or the
        // call from finalize(), skips nativeDestroy, and every later method takes the closed path.
        if (nativeHandle != 0) {
            nativeDestroy(nativeHandle);
            nativeHandle = 0;
        }
    }
    
    @Override
    @Deprecated
    protected void finalize() throws Throwable {
        // Fallback for clients that were never closed explicitly. It does nothing after close()
        // because the handle is already 0.
        close();
        super.finalize();
    }
    
    // Native methods
    private native long nativeCreate();
    private native void nativeDestroy(long handle);
    private native int nativeInitialize(long handle, String xmlProfileStr);
    private native int nativeUninitialize(long handle);
    private native byte[] nativeGetVersion(long handle);
    private native void nativeSetVerbosityLevel(long handle, int level);
    /**
     * Declared here beside its only caller, pumpFrame.
     */
    private native boolean nativePumpFrame(long handle);
    
    /**
     * Receive an incoming frame of data
     * @return whether there is data after pump
     */
    public boolean pumpFrame() {
        // Returns false both when the client is closed and when no data arrived.
        if (nativeHandle == 0) return false;
        return nativePumpFrame(nativeHandle);
    }
    
    private native int nativeWaitForForcePlateInit(long handle, long timeoutMs);
    private native int nativeSetForcePlateCallback(long handle, ForcePlateCallback callback, Object context);
    private native int nativeSetDataCallback(long handle, DataCallback callback, Object context);
    private native int nativeSetMessageCallback(long handle, MessageCallback callback);
    private native int nativeSetNotifyMsgCallback(long handle, NotifyCallback callback, Object context);
    private native int nativeSetAnalogChCallback(long handle, AnalogChannelCallback callback, Object context);
    private native ServerDescription nativeGetServerDescription(long handle);
    private native DataDescriptions nativeGetDataDescriptions(long handle);
    private native DataDescriptions nativeGetDataDescriptionsEx(long handle);
    private native DataDescriptions nativeGetTposeDataDescriptions(long handle, String tposefile);
    private native int nativeFreeDataDescriptions(long handle, DataDescriptions descriptions);
    private native int[] nativeDecodeTimecode(long handle, int timecode, int subframe);
    private native String nativeTimecodeStringify(long handle, int timecode, int subframe);
    private native FrameOfMocapData nativeCopyFrame(long handle, FrameOfMocapData src);
    private native int nativeFreeFrame(long handle, FrameOfMocapData src);
    private native FrameOfMocapData nativeGetLastFrameOfMocapData(long handle);
    private native int nativeGetLastFrameDataByType(long handle, int type);
    private native float nativeGetLastFrameLatency(long handle);
    private native int nativeGetLastFrameSubframe(long handle);
    private native int nativeGetLastFrameTimecode(long handle);
    private native long nativeGetLastFrameTimeStamp(long handle);
    private native float[] nativeGetLastFrameMarkerByName(long handle, String modelName, String markerName);
    private native RigidBodyData nativeGetLastFrameRigidBodyByName(long handle, String modelName);
    private native RigidBodyData nativeGetLastFrameSkeletonByName(long handle, String skeletonName, String rigidbodyName);
    private native Marker[] nativeGetLastFrameLabeledMarker(long handle);
    private native float[] nativeGetLastFrameUndefined(long handle, int index);
    private native float nativeGetLastFrameAnalogData(long handle, String channel);
    private native FrameExtendData nativeGetLastFrameExtendData(long handle);
}
