/*
 * Tracks, per vendor and dallaTorId, the parameters of the last successful generation and any
 * pending edit that differs from them. updateEditCache keeps a pending edit only while its key
 * differs from the stored success. saveSuccessCache records a new success and clears a pending
 * edit equal to it. getEditCache returns the pending edit, or null if there is none. A null
 * vendorId turns every method into a no-op, and getEditCache then returns null.
 */
package com.fendevan.ai.utils

import android.content.Context
import app.core.MediaApplication

/**
 * Process-wide singleton. Both caches live only in memory and are keyed by "vendorId_dallaTorId".
 */
class EditCacheManager(context: Context) {
    companion object {
        @Volatile
        private var instance: EditCacheManager? = null

        fun getInstance(): EditCacheManager {
            // This is double-checked locking: the volatile read avoids the lock once the instance
            // exists, and the second check inside the lock keeps two racing threads from each
            // building an instance.
            return instance ?: synchronized(this) {
                instance ?: run {
                    val context = MediaApplication.getApplication()
                    EditCacheManager(context).also {
                        instance = it
                    }
                }
            }
        }
    }

    private val successCaches = HashMap<String, AIKitsEditCache?>()//成功生成缓存
    private val editCaches = HashMap<String, AIKitsEditCache?>()//参数修改缓存

    fun updateEditCache(vendorId: String?, dallaTorId: String, aiKitsEditCache: AIKitsEditCache) {
        vendorId ?: return
        // For example, if the stored success key is "a_cat_..." and the incoming key is
        // "a_dog_...", the edit is kept. If the keys are equal, the pending entry is set to null,
        // because the edit holds nothing new.
        if (successCaches[vendorId + "_" + dallaTorId] != null) {
            if (successCaches[vendorId + "_" + dallaTorId]?.buildKey() != aiKitsEditCache.buildKey()) {
                editCaches[vendorId + "_" + dallaTorId] = aiKitsEditCache
            } else {
                editCaches[vendorId + "_" + dallaTorId] = null
            }
        } else {
            editCaches[vendorId + "_" + dallaTorId] = aiKitsEditCache
        }
    }

    fun saveSuccessCache(
        vendorId: String?,
        dallaTorId: String,
        successEditCache: AIKitsEditCache,
    ) {
        vendorId ?: return
        // Replaces any earlier success. A pending edit that matches it is set to null.
        successCaches[vendorId + "_" + dallaTorId] = successEditCache
        if (editCaches[vendorId + "_" + dallaTorId]?.buildKey() == successEditCache.buildKey()) {
            editCaches[vendorId + "_" + dallaTorId] = null
        }
    }

    fun getEditCache(vendorId: String?, dallaTorId: String): AIKitsEditCache? {
        vendorId ?: return null
        return editCaches[vendorId + "_" + dallaTorId]
    }
}
