/*
 * Stand-in for the native library "bmwKey-lib" that com.torvatec.key.KeyConstant loads.
 * The real library holds the RTSP key, which stays hidden: this one gives no key, only "".
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_torvatec_key_KeyConstant_getRtspKey(JNIEnv *env, jobject self) {
    (void) self;
    return (*env)->NewStringUTF(env, "");
}
