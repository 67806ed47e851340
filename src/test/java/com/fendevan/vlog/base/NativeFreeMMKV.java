package com.fendevan.vlog.base;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test shadow: MMKV's native half is built for devices only, so its JNI start is a no-op on the JVM. */
@Implements(MMKV.class)
public class NativeFreeMMKV {
    @Implementation
    protected static void jniInitialize(String rootDir, String cacheDir, int logLevel, boolean logReDirecting) {
    }
}
