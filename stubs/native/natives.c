/*
 * Stand-in for the game's native library (the cocos2d-x C++ side, not part of this project).
 * It implements every native callback that the Java side declares; each one writes one line to
 * the Android log under the tag "GameNative", naming the method and its arguments.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void logcall(JNIEnv *env, const char *format, ...)
{
    char message[256];
    va_list args;
    va_start(args, format);
    vsnprintf(message, sizeof message, format, args);
    va_end(args);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "GameNative"),
                                (*env)->NewStringUTF(env, message));
}

JNIEXPORT void JNICALL Java_jp_co_zenrerix_starsbase_StarsMainActivity_NativeAlertCallback(
    JNIEnv *env, jclass cls, jint ret)
{
    logcall(env, "StarsMainActivity.NativeAlertCallback(%d)", ret);
}

JNIEXPORT void JNICALL Java_jp_co_zenrerix_starsbase_Dialog_onConfirmClickListener(
    JNIEnv *env, jclass cls, jint result, jint selfId, jint listenerId)
{
    logcall(env, "Dialog.onConfirmClickListener(%d,%d,%d)", result, selfId, listenerId);
}

JNIEXPORT void JNICALL Java_jp_co_zenrerix_starsbase_adaptors_AdAdMobAdaptor_onClosedInterstitial(
    JNIEnv *env, jclass cls, jint selfId, jint listenerId)
{
    logcall(env, "AdAdMobAdaptor.onClosedInterstitial(%d,%d)", selfId, listenerId);
}

JNIEXPORT void JNICALL
Java_jp_co_zenrerix_starsbase_adaptors_AdAppliPromotionWallAdaptor_onClosedAdAppliPromotionWall(
    JNIEnv *env, jclass cls, jint selfId, jint listenerId)
{
    logcall(env, "AdAppliPromotionWallAdaptor.onClosedAdAppliPromotionWall(%d,%d)", selfId, listenerId);
}

/* The four rewarded-video callbacks of one adaptor. */
#define MOVIE_CALLBACKS(adaptor)                                                                   \
    JNIEXPORT void JNICALL Java_jp_co_zenrerix_starsbase_adaptors_##adaptor##_callbackAdMovieStart( \
        JNIEnv *env, jclass cls)                                                                   \
    {                                                                                              \
        logcall(env, #adaptor ".callbackAdMovieStart()");                                          \
    }                                                                                              \
    JNIEXPORT void JNICALL Java_jp_co_zenrerix_starsbase_adaptors_##adaptor##_callbackAdMovieEnd(   \
        JNIEnv *env, jclass cls)                                                                   \
    {                                                                                              \
        logcall(env, #adaptor ".callbackAdMovieEnd()");                                            \
    }                                                                                              \
    JNIEXPORT void JNICALL Java_jp_co_zenrerix_starsbase_adaptors_##adaptor##_callbackAdMovieClose( \
        JNIEnv *env, jclass cls)                                                                   \
    {                                                                                              \
        logcall(env, #adaptor ".callbackAdMovieClose()");                                          \
    }                                                                                              \
    JNIEXPORT void JNICALL Java_jp_co_zenrerix_starsbase_adaptors_##adaptor##_callbackAdMovieReward( \
        JNIEnv *env, jclass cls, jint amount)                                                      \
    {                                                                                              \
        logcall(env, #adaptor ".callbackAdMovieReward(%d)", amount);                               \
    }

MOVIE_CALLBACKS(AdAdColonyAdaptor)
MOVIE_CALLBACKS(AdApplovinAdaptor)
MOVIE_CALLBACKS(AdChartboostAdaptor)

/* A FiveAd event that carries only the ad's objId. */
#define FIVE_AD_EVENT(event)                                                                       \
    JNIEXPORT void JNICALL Java_com_elvovia_ad_cocos2dx_FiveAdCocos2dxPlugin_##event(               \
        JNIEnv *env, jclass cls, jlong objId)                                                      \
    {                                                                                              \
        logcall(env, "FiveAdCocos2dxPlugin." #event "(%lld)", (long long) objId);                  \
    }

FIVE_AD_EVENT(onFiveAdLoad)
FIVE_AD_EVENT(onFiveAdStart)
FIVE_AD_EVENT(onFiveAdViewThrough)
FIVE_AD_EVENT(onFiveAdClick)
FIVE_AD_EVENT(onFiveAdPause)
FIVE_AD_EVENT(onFiveAdResume)
FIVE_AD_EVENT(onFiveAdClose)
FIVE_AD_EVENT(onFiveAdReplay)

JNIEXPORT void JNICALL Java_com_elvovia_ad_cocos2dx_FiveAdCocos2dxPlugin_onFiveAdError(
    JNIEnv *env, jclass cls, jlong objId, jint errorCode)
{
    logcall(env, "FiveAdCocos2dxPlugin.onFiveAdError(%lld,%d)", (long long) objId, errorCode);
}
