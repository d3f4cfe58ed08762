/* JNI wrappers for com.example.jdwuziqi.Chessboard's native methods. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include "engine.h"

#define FN(name) Java_com_example_jdwuziqi_Chessboard_##name

static jintArray pair(JNIEnv *env, int x, int y)
{
	jint v[2] = { x, y };
	jintArray a = (*env)->NewIntArray(env, 2);
	(*env)->SetIntArrayRegion(env, a, 0, 2, v);
	return a;
}

static void get2(JNIEnv *env, jintArray a, int *x, int *y)
{
	jint v[2];
	(*env)->GetIntArrayRegion(env, a, 0, 2, v);
	*x = v[0];
	*y = v[1];
}

JNIEXPORT jintArray JNICALL FN(OpenLib)(JNIEnv *env, jclass cls, jobject am, jstring path)
{
	jclass amc = (*env)->GetObjectClass(env, am);
	jmethodID open = (*env)->GetMethodID(env, amc, "open", "(Ljava/lang/String;)Ljava/io/InputStream;");
	jobject in = (*env)->CallObjectMethod(env, am, open, path);
	jclass isc;
	jmethodID read, close;
	jbyteArray chunk;
	char *buf = NULL;
	int len = 0, n, x, y;
	if ((*env)->ExceptionCheck(env))
		return NULL;
	isc = (*env)->GetObjectClass(env, in);
	read = (*env)->GetMethodID(env, isc, "read", "([B)I");
	close = (*env)->GetMethodID(env, isc, "close", "()V");
	chunk = (*env)->NewByteArray(env, 4096);
	while ((n = (*env)->CallIntMethod(env, in, read, chunk)) > 0) {
		buf = realloc(buf, len + n);
		(*env)->GetByteArrayRegion(env, chunk, 0, n, (jbyte *)buf + len);
		len += n;
	}
	if (!(*env)->ExceptionCheck(env))
		(*env)->CallVoidMethod(env, in, close);
	rec_load(buf, len);
	free(buf);
	if ((*env)->ExceptionCheck(env))
		return NULL;
	rec_first(&x, &y);
	return pair(env, x, y);
}

JNIEXPORT void JNICALL FN(SetCompute)(JNIEnv *env, jclass cls, jint level)
{
	eng_level(level);
}

JNIEXPORT jintArray JNICALL FN(Computerun)(JNIEnv *env, jclass cls, jint forbit)
{
	int x = 7, y = 7;
	if (eng_choose(forbit, &x, &y))
		eng_put(x, y);
	return pair(env, x, y);
}

JNIEXPORT jintArray JNICALL FN(Hint)(JNIEnv *env, jclass cls, jint forbit)
{
	int x = 7, y = 7;
	eng_choose(forbit, &x, &y);
	return pair(env, x, y);
}

JNIEXPORT void JNICALL FN(Move)(JNIEnv *env, jclass cls, jintArray a, jint forbit)
{
	int x, y;
	get2(env, a, &x, &y);
	eng_put(x, y);
}

JNIEXPORT void JNICALL FN(MoveF)(JNIEnv *env, jclass cls, jintArray a)
{
	int x, y;
	get2(env, a, &x, &y);
	rec_forward(x, y);
}

JNIEXPORT void JNICALL FN(MoveB)(JNIEnv *env, jclass cls, jintArray a)
{
	rec_back();
}

JNIEXPORT void JNICALL FN(SetAGame)(JNIEnv *env, jclass cls)
{
	eng_reset();
	rec_reset();
}

JNIEXPORT void JNICALL FN(Synchronize)(JNIEnv *env, jclass cls, jintArray a, jint mode)
{
	int x, y;
	get2(env, a, &x, &y);
	eng_put(x - 1, y - 1);
}

JNIEXPORT jintArray JNICALL FN(FindForbit)(JNIEnv *env, jclass cls)
{
	static int xy[BN * BN * 2 + 1];
	int n = eng_forbidden(xy) * 2;
	jintArray a = (*env)->NewIntArray(env, n + 1);
	xy[n] = 100;
	(*env)->SetIntArrayRegion(env, a, 0, n + 1, xy);
	return a;
}

JNIEXPORT jobject JNICALL FN(GetNextMoves)(JNIEnv *env, jclass cls)
{
	int xy[2 * BN * BN], n, i;
	const char *labels[BN * BN];
	jclass lc = (*env)->FindClass(env, "java/util/ArrayList");
	jclass pc = (*env)->FindClass(env, "com/example/jdwuziqi/Point");
	jmethodID lnew = (*env)->GetMethodID(env, lc, "<init>", "()V");
	jmethodID add = (*env)->GetMethodID(env, lc, "add", "(Ljava/lang/Object;)Z");
	jmethodID pnew = (*env)->GetMethodID(env, pc, "<init>", "(II[B)V");
	jobject list = (*env)->NewObject(env, lc, lnew);
	n = rec_next(xy, labels, BN * BN);
	for (i = 0; i < n; i++) {
		jbyteArray b = NULL;
		jobject p;
		if (labels[i]) {
			int len = (int)strlen(labels[i]);
			b = (*env)->NewByteArray(env, len);
			(*env)->SetByteArrayRegion(env, b, 0, len, (const jbyte *)labels[i]);
		}
		p = (*env)->NewObject(env, pc, pnew, xy[2 * i], xy[2 * i + 1], b);
		(*env)->CallBooleanMethod(env, list, add, p);
		(*env)->DeleteLocalRef(env, p);
		if (b)
			(*env)->DeleteLocalRef(env, b);
	}
	return list;
}

JNIEXPORT void JNICALL FN(Regret)(JNIEnv *env, jclass cls, jint forbit)
{
	eng_undo(2);
}

JNIEXPORT void JNICALL FN(RegretAStep)(JNIEnv *env, jclass cls, jint a)
{
	eng_undo(1);
}
