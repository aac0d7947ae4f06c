/*
 * Stand-in for the maker's native SDK library peldania_sdk_jni, which can't be had here.
 * Every native method of com.peldania.sdk.PeldaniaSDKClient only forwards to the Java method of the same
 * name (without the handle) on a stub.NativeSdk object; the handle is a JNI global reference to it.
 */
#include <jni.h>
#include <stdint.h>

#define SELF(h) ((jobject)(intptr_t)(h))
#define MODEL(c) "Lcom/peldania/sdk/model/" #c ";"
#define CALLBACK(c) "Lcom/peldania/sdk/callback/" #c ";"
#define STRING "Ljava/lang/String;"
#define OBJ "Ljava/lang/Object;"
#define PARAMS(...) , ##__VA_ARGS__
#define FORWARD(type, Call, name, sig, params, ...) \
    JNIEXPORT type JNICALL Java_com_peldania_sdk_PeldaniaSDKClient_##name(JNIEnv *env, jobject client, jlong h PARAMS params) { \
        jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, SELF(h)), #name, sig); \
        return (*env)->Call(env, SELF(h), m, ##__VA_ARGS__); \
    }
#define INT(name, sig, params, ...) FORWARD(jint, CallIntMethod, name, "(" sig ")I", params, ##__VA_ARGS__)
#define FLOAT(name, sig, params, ...) FORWARD(jfloat, CallFloatMethod, name, "(" sig ")F", params, ##__VA_ARGS__)
#define LONG(name, sig, params, ...) FORWARD(jlong, CallLongMethod, name, "(" sig ")J", params, ##__VA_ARGS__)
#define BOOLEAN(name, sig, params, ...) FORWARD(jboolean, CallBooleanMethod, name, "(" sig ")Z", params, ##__VA_ARGS__)
#define OBJECT(name, ret, sig, params, ...) FORWARD(jobject, CallObjectMethod, name, "(" sig ")" ret, params, ##__VA_ARGS__)

JNIEXPORT jlong JNICALL Java_com_peldania_sdk_PeldaniaSDKClient_nativeCreate(JNIEnv *env, jobject client) {
    jclass c = (*env)->FindClass(env, "stub/NativeSdk");
    if (c == NULL) return 0;
    jobject o = (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
    return o == NULL ? 0 : (jlong)(intptr_t)(*env)->NewGlobalRef(env, o);
}

JNIEXPORT void JNICALL Java_com_peldania_sdk_PeldaniaSDKClient_nativeDestroy(JNIEnv *env, jobject client, jlong h) {
    (*env)->CallVoidMethod(env, SELF(h), (*env)->GetMethodID(env, (*env)->GetObjectClass(env, SELF(h)), "nativeDestroy", "()V"));
    (*env)->DeleteGlobalRef(env, SELF(h));
}

JNIEXPORT void JNICALL Java_com_peldania_sdk_PeldaniaSDKClient_nativeSetVerbosityLevel(JNIEnv *env, jobject client, jlong h, jint level) {
    (*env)->CallVoidMethod(env, SELF(h), (*env)->GetMethodID(env, (*env)->GetObjectClass(env, SELF(h)), "nativeSetVerbosityLevel", "(I)V"), level);
}

INT(nativeInitialize, STRING, (jstring profile), profile)
INT(nativeUninitialize, "", ())
OBJECT(nativeGetVersion, "[B", "", ())
BOOLEAN(nativePumpFrame, "", ())
INT(nativeWaitForForcePlateInit, "J", (jlong timeoutMs), timeoutMs)
INT(nativeSetForcePlateCallback, CALLBACK(ForcePlateCallback) OBJ, (jobject cb, jobject ctx), cb, ctx)
INT(nativeSetDataCallback, CALLBACK(DataCallback) OBJ, (jobject cb, jobject ctx), cb, ctx)
INT(nativeSetMessageCallback, CALLBACK(MessageCallback), (jobject cb), cb)
INT(nativeSetNotifyMsgCallback, CALLBACK(NotifyCallback) OBJ, (jobject cb, jobject ctx), cb, ctx)
INT(nativeSetAnalogChCallback, CALLBACK(AnalogChannelCallback) OBJ, (jobject cb, jobject ctx), cb, ctx)
OBJECT(nativeGetServerDescription, MODEL(ServerDescription), "", ())
OBJECT(nativeGetDataDescriptions, MODEL(DataDescriptions), "", ())
OBJECT(nativeGetDataDescriptionsEx, MODEL(DataDescriptions), "", ())
OBJECT(nativeGetTposeDataDescriptions, MODEL(DataDescriptions), STRING, (jstring file), file)
INT(nativeFreeDataDescriptions, MODEL(DataDescriptions), (jobject descriptions), descriptions)
OBJECT(nativeDecodeTimecode, "[I", "II", (jint timecode, jint subframe), timecode, subframe)
OBJECT(nativeTimecodeStringify, STRING, "II", (jint timecode, jint subframe), timecode, subframe)
OBJECT(nativeCopyFrame, MODEL(FrameOfMocapData), MODEL(FrameOfMocapData), (jobject src), src)
INT(nativeFreeFrame, MODEL(FrameOfMocapData), (jobject src), src)
OBJECT(nativeGetLastFrameOfMocapData, MODEL(FrameOfMocapData), "", ())
INT(nativeGetLastFrameDataByType, "I", (jint type), type)
FLOAT(nativeGetLastFrameLatency, "", ())
INT(nativeGetLastFrameSubframe, "", ())
INT(nativeGetLastFrameTimecode, "", ())
LONG(nativeGetLastFrameTimeStamp, "", ())
OBJECT(nativeGetLastFrameMarkerByName, "[F", STRING STRING, (jstring model, jstring marker), model, marker)
OBJECT(nativeGetLastFrameRigidBodyByName, MODEL(RigidBodyData), STRING, (jstring name), name)
OBJECT(nativeGetLastFrameSkeletonByName, MODEL(RigidBodyData), STRING STRING, (jstring skeleton, jstring bone), skeleton, bone)
OBJECT(nativeGetLastFrameLabeledMarker, "[" MODEL(Marker), "", ())
OBJECT(nativeGetLastFrameUndefined, "[F", "I", (jint index), index)
FLOAT(nativeGetLastFrameAnalogData, STRING, (jstring channel), channel)
OBJECT(nativeGetLastFrameExtendData, MODEL(FrameExtendData), "", ())
