/*
 * Stand-in for the game's native library (the Cocos2d-x engine and the game, not rebuilt here): the
 * six natives of com.brilevan.jni.NativeUtils, each logging its call through android.util.Log,
 * tag "game".
 */
#include <jni.h>
#include <stdio.h>

#define NATIVE(name) JNIEXPORT void JNICALL Java_com_brilevan_jni_NativeUtils_##name
#define BOOL(b) ((b) ? "true" : "false")

static void logCall(JNIEnv *env, const char *line) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, line));
}

static void logBoolInt(JNIEnv *env, const char *name, jboolean b, jint i) {
	char line[64];
	snprintf(line, sizeof line, "%s %s %d", name, BOOL(b), i);
	logCall(env, line);
}

NATIVE(iapResult)(JNIEnv *env, jclass c, jboolean success, jint shopIndex) {
	logBoolInt(env, "iapResult", success, shopIndex);
}

NATIVE(giveKaiGuan)(JNIEnv *env, jclass c, jboolean switchState, jint index) {
	logBoolInt(env, "giveKaiGuan", switchState, index);
}

NATIVE(givePhoneID)(JNIEnv *env, jclass c, jstring phoneId) {
	char line[256];
	const char *id = phoneId ? (*env)->GetStringUTFChars(env, phoneId, NULL) : NULL;
	snprintf(line, sizeof line, "givePhoneID %s", id ? id : "null");
	if (id)
		(*env)->ReleaseStringUTFChars(env, phoneId, id);
	logCall(env, line);
}

NATIVE(giveExitGame)(JNIEnv *env, jclass c, jboolean clickOk) {
	logCall(env, clickOk ? "giveExitGame true" : "giveExitGame false");
}

NATIVE(giveMusicOn)(JNIEnv *env, jclass c, jboolean bRet) {
	logCall(env, bRet ? "giveMusicOn true" : "giveMusicOn false");
}

NATIVE(giveOperators)(JNIEnv *env, jclass c, jint operators) {
	char line[32];
	snprintf(line, sizeof line, "giveOperators %d", operators);
	logCall(env, line);
}
