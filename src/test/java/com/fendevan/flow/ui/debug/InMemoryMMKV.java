/*
 * Replaces MMKV's native calls with Java maps under Robolectric. getMMKVWithID gives each id one
 * numeric handle, and every encode or decode call uses that handle to reach the id's map. Values
 * written through one MMKV instance are therefore read back by another with the same id. The maps
 * are static, and nothing here clears them.
 */
package com.fendevan.flow.ui.debug;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/**
 * Test shadow: MMKV's native half is built for devices only. Its JNI start is a no-op here and each
 * MMKV id is an in-memory map, so the MMKV-backed stores (LocalVersionStore) read and write on the JVM.
 */
@Implements(MMKV.class)
public class InMemoryMMKV {
    /**
     * Maps each id to its handle. Handles start at 1 and grow by one for each new id.
     */
    private static final Map<String, Long> HANDLES = new HashMap<>();
    private static final Map<Long, Map<String, Object>> STORES = new HashMap<>();

    @Implementation
    protected static void jniInitialize(String rootDir, String cacheDir, int logLevel, boolean logReDirecting) {
    }

    @Implementation
    protected static long getMMKVWithID(String id, int mode, String cryptKey, String rootPath, long expectedCapacity) {
        // A repeated id gets its first handle back. The mode, key, root path and capacity play no
        // part.
        Long handle = HANDLES.get(id);
        if (handle == null) {
            // The next handle is the number of known ids plus one: the first id gets 1, the second
            // gets 2. No entry is ever removed, so no handle repeats.
            handle = (long) HANDLES.size() + 1;
            HANDLES.put(id, handle);
            STORES.put(handle, new HashMap<>());
        }
        return handle;
    }

    @Implementation
    protected static boolean checkProcessMode(long handle) {
        // Every handle passes the process-mode check.
        return true;
    }

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) {
        // A handle that getMMKVWithID never returned has no map, and using it throws a
        // NullPointerException.
        STORES.get(handle).put(key, value);
        return true;
    }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) {
        Object value = STORES.get(handle).get(key);
        // A missing key gives the default. Each decode casts to its own boxed type, so reading a
        // key under another type throws a ClassCastException. For example, a value stored by
        // encodeInt and read by decodeLong fails the cast from Integer to Long.
        return value == null ? defaultValue : (Boolean) value;
    }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        STORES.get(handle).put(key, value);
        return true;
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) {
        Object value = STORES.get(handle).get(key);
        return value == null ? defaultValue : (String) value;
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) {
        STORES.get(handle).put(key, value);
        return true;
    }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) {
        Object value = STORES.get(handle).get(key);
        return value == null ? defaultValue : (Integer) value;
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) {
        STORES.get(handle).put(key, value);
        return true;
    }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) {
        Object value = STORES.get(handle).get(key);
        return value == null ? defaultValue : (Long) value;
    }
}
