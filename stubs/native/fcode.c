/*
 * Stand-in for the native codec libraries FcodeEnc and FcodeDec, which cannot be had. This is a
 * plain JNI stand-in, not the codec: each function hands its input bytes back unchanged in a new
 * com.raltarel.fxcode.FxCodeBean. The same file is built as libFcodeEnc.so and libFcodeDec.so.
 */
#include <jni.h>
#include <stdlib.h>

static jobject newBean(JNIEnv *env, const jbyte *bytes, jsize len)
{
	jclass cls = (*env)->FindClass(env, "com/raltarel/fxcode/FxCodeBean");
	jmethodID ctor;
	jbyteArray message;
	if (cls == NULL)
		return NULL;
	ctor = (*env)->GetMethodID(env, cls, "<init>", "([B)V");
	message = (*env)->NewByteArray(env, len);
	if (ctor == NULL || message == NULL)
		return NULL;
	(*env)->SetByteArrayRegion(env, message, 0, len, bytes);
	return (*env)->NewObject(env, cls, ctor, message);
}

/* FcodeEnc.FxCodeEnc(String devId, String plaint, int nByte, int metaType, int crytype, int ercotype, int Packtype):
 * the (modified) UTF-8 bytes of plaint. */
JNIEXPORT jobject JNICALL Java_com_raltarel_fcodeenc_FcodeEnc_FxCodeEnc(JNIEnv *env, jclass clazz,
		jstring devId, jstring plaint, jint nByte, jint metaType, jint crytype, jint ercotype, jint packtype)
{
	jsize len = (*env)->GetStringUTFLength(env, plaint);
	jobject bean;
	char *bytes = malloc(len + 1);
	if (bytes == NULL)
		return NULL;
	(*env)->GetStringUTFRegion(env, plaint, 0, (*env)->GetStringLength(env, plaint), bytes);
	bean = newBean(env, (const jbyte *) bytes, len);
	free(bytes);
	return bean;
}

/* FcodeDec.FxCodeDec(byte[] data, int dataLen, int plainTextAll): a copy of data. */
JNIEXPORT jobject JNICALL Java_com_raltarel_fcodedec_FcodeDec_FxCodeDec(JNIEnv *env, jclass clazz,
		jbyteArray data, jint dataLen, jint plainTextAll)
{
	jsize len = (*env)->GetArrayLength(env, data);
	jobject bean;
	jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
	if (bytes == NULL)
		return NULL;
	bean = newBean(env, bytes, len);
	(*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
	return bean;
}
