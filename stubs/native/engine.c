/*
 * Stand-in for the game's native engine, which can't be had here. It defines each JNI function
 * that the Java side declares native, with empty bodies, so the Java side runs without the game.
 * It writes nothing.
 */
#include <jni.h>

#define MAIN(name) JNIEXPORT void JNICALL \
    Java_jp_zalvilio_silpheed_1alternative_common_SilpheedAlternativeMain_##name
#define RENDERER(name) JNIEXPORT void JNICALL \
    Java_jp_zalvilio_silpheed_1alternative_common_SilpheedAlternativeRenderer_##name

MAIN(NtvActivityButton)(JNIEnv *env, jclass cls, jint button) {}
MAIN(NtvVoiceCompletion)(JNIEnv *env, jclass cls, jint channel) {}
MAIN(NtvMovieCompletion)(JNIEnv *env, jclass cls) {}
MAIN(NtvActivityDown)(JNIEnv *env, jclass cls, jlong time, jfloat x, jfloat y) {}
MAIN(NtvActivityDoubleTap)(JNIEnv *env, jclass cls, jlong time, jfloat x, jfloat y) {}
MAIN(NtvActivityLongPress)(JNIEnv *env, jclass cls, jlong time, jfloat x, jfloat y) {}
MAIN(NtvActivityFling)(JNIEnv *env, jclass cls, jlong time, jfloat x1, jfloat y1,
                       jfloat x2, jfloat y2, jfloat velocityX, jfloat velocityY) {}

RENDERER(NtvSetStereoHard)(JNIEnv *env, jclass cls, jobject view) {}
RENDERER(NtvResetStereoHard)(JNIEnv *env, jclass cls, jobject view) {}
