/*
 * Defines memory mode and operation type enums plus a suspend loop that refreshes MemoryManager
 * every 30 seconds.
 */
package com.fendevan.core.util

import kotlinx.coroutines.delay
import logging.Logger

class PerformanceOptimizer {

    enum class MemoryMode {
        NORMAL, CONSERVATIVE, AGGRESSIVE
    }

    enum class OperationType {
        STICKER_EXTRACTION,
        HIGH_RES_PROCESSING,
        BACKGROUND_TASK,
        ESSENTIAL
    }

    private suspend fun periodicMemoryMonitoring() {
        try {
            while (true) {
                delay(30000) // 每30秒检查一次

                MemoryManager.updateMemoryState()

                // Holds in the first 30 s of each 5-minute clock window.
                if (System.currentTimeMillis() % 300000 < 30000) { // 每5分钟记录详细状态
                    val stats = MemoryManager.getMemoryStats()
                    Logger.info("Periodic memory check: $stats")
                }
            }
        } catch (e: Exception) {
            // Cancelling the coroutine throws CancellationException from delay, which lands here
            // too.
            Logger.error(e, "Memory monitoring interrupted")
        }
    }


}
