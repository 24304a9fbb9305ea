/*
 * Stand-in for the game's native library "game": EGPSDKCallBack prints what the game hears,
 * its three arguments on one line.
 */
#include <jni.h>
#include <stdio.h>

static void print_arg(JNIEnv *env, jstring s, const char *end) {
    const char *chars = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
    printf("%s%s", chars ? chars : "null", end);
    if (chars) (*env)->ReleaseStringUTFChars(env, s, chars);
}

JNIEXPORT void JNICALL Java_com_solrarix_op_google4_opclient4android_EGPSDKCallBack(
        JNIEnv *env, jclass cls, jstring ret, jstring msg, jstring para) {
    printf("EGPSDKCallBack: ");
    print_arg(env, ret, " | ");
    print_arg(env, msg, " | ");
    print_arg(env, para, "\n");
    fflush(stdout);
}
