/*
 * Stand-in for the native game library "game" (the game itself is native code, not part of this
 * project). Each native method of MainJniHelper and GMEAudio logs its name and arguments through
 * android.util.Log under the tag "engine" and does nothing else.
 */
#include <jni.h>
#include <stdio.h>

static void logLine(JNIEnv *env, const char *line) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "engine"), (*env)->NewStringUTF(env, line));
}

static void logString(JNIEnv *env, const char *name, jstring arg) {
    char line[1024];
    const char *text = arg ? (*env)->GetStringUTFChars(env, arg, NULL) : NULL;
    snprintf(line, sizeof line, "%s(%s)", name, text ? text : "null");
    if (text) (*env)->ReleaseStringUTFChars(env, arg, text);
    logLine(env, line);
}

JNIEXPORT void JNICALL Java_com_belrevex_huoqubing_MainJniHelper_imagePickerDidFinishPickingNative(JNIEnv *env, jclass cls, jstring path) {
    logString(env, "imagePickerDidFinishPickingNative", path);
}

JNIEXPORT void JNICALL Java_com_belrevex_huoqubing_MainJniHelper_imagePickerDidCancelNative(JNIEnv *env, jclass cls) {
    logLine(env, "imagePickerDidCancelNative()");
}

JNIEXPORT void JNICALL Java_com_belrevex_huoqubing_MainJniHelper_cameraUnusableNative(JNIEnv *env, jclass cls) {
    logLine(env, "cameraUnusableNative()");
}

JNIEXPORT void JNICALL Java_com_belrevex_huoqubing_MainJniHelper_onLocationUpdateNative(JNIEnv *env, jclass cls, jstring address) {
    logString(env, "onLocationUpdateNative", address);
}

JNIEXPORT void JNICALL Java_com_belrevex_huoqubing_MainJniHelper_onLocationFailNative(JNIEnv *env, jclass cls) {
    logLine(env, "onLocationFailNative()");
}

JNIEXPORT void JNICALL Java_com_belrevex_huoqubing_MainJniHelper_onBackPressedNative(JNIEnv *env, jclass cls) {
    logLine(env, "onBackPressedNative()");
}

JNIEXPORT void JNICALL Java_com_belrevex_huoqubing_GMEAudio_nativeExecuteGMEAudioCallback(JNIEnv *env, jclass cls, jint type) {
    char line[64];
    snprintf(line, sizeof line, "nativeExecuteGMEAudioCallback(%d)", (int) type);
    logLine(env, line);
}
