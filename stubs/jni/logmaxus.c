/* Stand-in for the head unit's native log library: each record goes to standard error as one line. */
#include <jni.h>
#include <stdio.h>

static void print_record(JNIEnv *env, const char *kind, jint module, jint type, jint id, jbyteArray data)
{
    jsize len = (*env)->GetArrayLength(env, data);
    jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
    fprintf(stderr, "%s module=0x%x type=%d id=%d text=%.*s\n", kind, module, type, id, (int)len, (const char *)bytes);
    fflush(stderr);
    (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
}

JNIEXPORT void JNICALL Java_com_welreria_common_MaxusLog__1writeSecurityLog(JNIEnv *env, jclass cls,
        jint module, jint type, jint id, jbyteArray data)
{
    print_record(env, "security", module, type, id, data);
}

JNIEXPORT void JNICALL Java_com_welreria_common_MaxusLog__1writeSecurityLogToMcu(JNIEnv *env, jclass cls,
        jint module, jint type, jint id, jbyteArray data, jint property)
{
    fprintf(stderr, "mcu property=%d ", property);
    print_record(env, "security", module, type, id, data);
}

JNIEXPORT void JNICALL Java_com_welreria_common_MaxusLog__1writeCriticalLog(JNIEnv *env, jclass cls,
        jint module, jbyteArray data)
{
    print_record(env, "critical", module, 0, 0, data);
}
