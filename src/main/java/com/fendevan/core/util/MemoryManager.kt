/*
 * Tracks memory pressure as a three-level state derived from the system's available memory, and
 * runs garbage-collection requests as cleanup. updateMemoryState reads available megabytes, maps
 * them to NORMAL, LOW or CRITICAL, and only on a change stores the state, notifies the listeners
 * in its list and runs the matching cleanup. As ComponentCallbacks2 the object also receives
 * system low-memory and trim callbacks, which feed into the same state update or cleanup paths.
 * All cleanup paths share the timestamp in suggestGarbageCollection, so repeated requests within
 * 30 seconds issue one GC. Critical cleanup also calls GC directly, outside that limit.
 */
package com.fendevan.core.util

import android.app.ActivityManager
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.os.Debug
import app.core.MediaApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/**
 * Memory management utility to optimize memory usage and handle low memory situations
 */
object MemoryManager : ComponentCallbacks2 {
    
    /**
     * Thresholds in updateMemoryState: below 50 MB is CRITICAL, below 100 MB is LOW, otherwise
     * NORMAL.
     */
    enum class MemoryState {
        NORMAL,
        LOW,
        CRITICAL
    }
    
    /**
     * Starts at NORMAL, so the first update acts only if memory is already below 100 MB.
     */
    private val mutableMemoryState = MutableStateFlow(MemoryState.NORMAL)
    private val memoryState: StateFlow<MemoryState> = mutableMemoryState.asStateFlow()
    
    /**
     * The application's activity manager. Before the application is up this is null, MemoryInfo
     * keeps its zero defaults, available memory reads 0 MB and updateMemoryState reports CRITICAL.
     */
    private val activityManager: ActivityManager?
        get() = MediaApplication.getApplication()?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    /**
     * Time of the last GC request in wall-clock milliseconds; the initial 0 lets the first call
     * through, because any current time is far more than 30 s past it.
     */
    private var lastGcTimeMs = 0L
    
    // Memory pressure listeners
    private var listeners = mutableListOf<MemoryPressureListener>()
    
    /**
     * Called synchronously inside updateMemoryState with only the new state; an exception from one
     * listener is logged and the remaining listeners still run.
     */
    fun interface MemoryPressureListener {
        fun onMemoryStateChanged(newState: MemoryState)
    }
    
    /**
     * Get available memory in MB
     */
    fun getAvailableMemoryMb(): Int {
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager?.getMemoryInfo(memoryInfo)
        // Integer division truncates: 157,286,399 bytes gives 149 MB.
        return (memoryInfo.availMem / 1024 / 1024).toInt()
    }
    
    /**
     * Get memory statistics
     */
    fun getMemoryStats(): MemoryStats {
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager?.getMemoryInfo(memoryInfo)
        
        val runtime = Runtime.getRuntime()
        // Heap in use is the currently allocated heap minus its free part, not measured against
        // the maximum the runtime may grow to.
        val usedMemory = runtime.totalMemory() - runtime.freeMemory()
        
        return MemoryStats(
            availableMemoryMB = (memoryInfo.availMem / 1024 / 1024).toInt(),
            totalMemoryMB = (memoryInfo.totalMem / 1024 / 1024).toInt(),
            heapUsedMB = (usedMemory / 1024 / 1024).toInt(),
            heapMaxMB = (runtime.maxMemory() / 1024 / 1024).toInt(),
            heapFreeMB = (runtime.freeMemory() / 1024 / 1024).toInt(),
            nativeHeapMB = (Debug.getNativeHeapAllocatedSize() / 1024 / 1024).toInt(),
            isLowMemory = memoryInfo.lowMemory
        )
    }
    
    /**
     * Force garbage collection if needed (with rate limiting)
     */
    fun suggestGarbageCollection() {
        val currentTime = System.currentTimeMillis()
        val timeSinceLastGc = currentTime - lastGcTimeMs
        
        // Only suggest GC every 30 seconds to avoid excessive GC
        if (timeSinceLastGc > 30_000) {
            System.gc()
            // The timestamp moves only when GC was actually requested, so the 30 s window counts
            // from the last real request.
            lastGcTimeMs = currentTime
            Timber.d("Suggested garbage collection")
        }
    }
    
    /**
     * Update memory state based on current conditions
     */
    fun updateMemoryState() {
        val availableMemoryMb = getAvailableMemoryMb()
        
        // Both checks are strict: 75 MB gives LOW, exactly 50 MB is still LOW and exactly 100 MB
        // is NORMAL.
        val newState = when {
            availableMemoryMb < 50 -> MemoryState.CRITICAL
            availableMemoryMb < 100 -> MemoryState.LOW
            else -> MemoryState.NORMAL
        }
        
        // Work happens only when the level changes, so staying LOW across calls repeats no
        // notifications or cleanup.
        if (newState != mutableMemoryState.value) {
            val oldState = mutableMemoryState.value
            mutableMemoryState.value = newState
            Timber.i("Memory state changed: $oldState -> $newState (${availableMemoryMb}MB available)")
            
            // Notify listeners
            listeners.forEach { listener ->
                try {
                    // Listeners receive only the new state; the old state is used only in the log
                    // line.
                    listener.onMemoryStateChanged(newState)
                } catch (e: Exception) {
                    Timber.e(e, "Error notifying memory pressure listener")
                }
            }
            
            // Take action based on memory state
            when (newState) {
                MemoryState.CRITICAL -> {
                    Timber.w("Critical memory state - taking aggressive cleanup actions")
                    performCriticalCleanup()
                }
                MemoryState.LOW -> {
                    Timber.w("Low memory state - taking cleanup actions")
                    performLowMemoryCleanup()
                }
                MemoryState.NORMAL -> {
                    Timber.d("Memory state normalized")
                }
            }
        }
    }
    
    /**
     * Perform critical memory cleanup actions
     */
    private fun performCriticalCleanup() {
        // Starts with the rate-limited low-memory step, which may do nothing within 30 s, then
        // calls GC directly. The finalization between the two GC calls runs pending finalizers so
        // the second GC can reclaim those objects. These direct calls do not update lastGcTimeMs.
        performLowMemoryCleanup()
        
        // Force multiple GC cycles for critical situations
        System.gc()
        System.runFinalization()
        System.gc()
        
        Timber.w("Performed critical memory cleanup")
    }
    
    /**
     * Perform low memory cleanup actions
     */
    private fun performLowMemoryCleanup() {
        // Suggest garbage collection
        suggestGarbageCollection()
    }
    
    // ComponentCallbacks2 implementation
    override fun onConfigurationChanged(newConfig: Configuration) {}
    
    override fun onLowMemory() {
        Timber.w("onLowMemory() callback received")
        // The state update may itself run cleanup when the level changes. The following cleanup
        // call then falls inside the 30 s window and issues no second GC.
        updateMemoryState()
        performLowMemoryCleanup()
    }
    
    override fun onTrimMemory(level: Int) {
        Timber.w("onTrimMemory() callback received with level: $level")
        
        // Severe trim levels go straight to cleanup without touching the tracked state. Other
        // levels only re-evaluate the state, which cleans up only if the level changed.
        when (level) {

            // Memory was trimmed but we're still in trouble
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL,
            ComponentCallbacks2.TRIM_MEMORY_COMPLETE -> {
                performCriticalCleanup()
            }
            // Moderate memory pressure
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW,
            ComponentCallbacks2.TRIM_MEMORY_MODERATE -> {
                performLowMemoryCleanup()
            }
            else -> {
                updateMemoryState()
            }
        }
    }
    
    data class MemoryStats(
        val availableMemoryMB: Int,
        val totalMemoryMB: Int,
        val heapUsedMB: Int,
        val heapMaxMB: Int,
        val heapFreeMB: Int,
        val nativeHeapMB: Int,
        val isLowMemory: Boolean
    ) {
        /**
         * Integer math truncates: 150 of 512 MB gives 15000 / 512 = 29. A zero maximum returns 0
         * instead of dividing by zero.
         */
        fun getHeapUsagePercent(): Int {
            return if (heapMaxMB > 0) {
                (heapUsedMB * 100) / heapMaxMB
            } else {
                0
            }
        }
        
        /**
         * The text leaves out totalMemoryMB and heapFreeMB.
         */
        override fun toString(): String {
            return "MemoryStats(available=${availableMemoryMB}MB, heap=${heapUsedMB}/${heapMaxMB}MB " +
                    "(${getHeapUsagePercent()}%), native=${nativeHeapMB}MB, lowMemory=$isLowMemory)"
        }
    }

}
