/*
 * Stand-in for the app's native library "api" (ai/data/ApiKey.getSecret); not the app maker's
 * library and it holds no secret. It hands back the secret of this machine's setting: the Java
 * system property "stub.api.secret", else the environment variable STUB_API_SECRET, else "".
 * The Maven build compiles it with gcc into target/native/libapi.so.
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL
Java_com_zennetro_odinrunedivination_ai_data_ApiKey_getSecret(JNIEnv *env, jobject self) {
    (void) self;
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, "stub.api.secret");
    jobject value = (*env)->CallStaticObjectMethod(env, system, getProperty, key);
    if (value != NULL) {
        return (jstring) value;
    }
    const char *fromEnvironment = getenv("STUB_API_SECRET");
    return (*env)->NewStringUTF(env, fromEnvironment != NULL ? fromEnvironment : "");
}
