package com.fendevan.core.font

import com.fendevan.data.bean.CustomFont
import com.fendevan.vlog.base.models.ApiResponse
import com.google.gson.reflect.TypeToken
import java.util.Comparator
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class FontManager {

    /**
     * The anonymous subclass keeps the full generic type for Gson.
     */
    val fontListToken = object : TypeToken<List<CustomFont>>() {}

    val stringListToken = object : TypeToken<List<String>>() {}

    /**
     * Orders fonts by sort index, then by update time; null instances and null values come first.
     */
    class FontSortComparator : Comparator<Font> {
        override fun compare(a: Font?, b: Font?): Int {
            // This also covers both arguments being null.
            if (a === b) {
                return 0
            }

            if (a == null) {
                return -1
            }

            if (b == null) {
                return 1
            }

            val aSort = a.sortIndex
            val bSort = b.sortIndex

            // Equal sort indices, including both null, fall through to the timestamp comparison.
            if (aSort != bSort) {
                if (aSort == null) return -1
                if (bSort == null) return 1
                return aSort.compareTo(bSort)
            }

            val aUpd = a.updateTimestampMs
            val bUpd = b.updateTimestampMs

            if (aUpd != bUpd) {
                if (aUpd == null) return -1
                if (bUpd == null) return 1
                return aUpd.compareTo(bUpd)
            }

            return 0
        }
    }

    // Retries the server request up to two times, waiting five seconds before each retry.
    private suspend fun retryOnFailure(attempt: Long): Boolean {
        // Attempts 0 and 1 wait and report a retry; attempt 2 and above stop at once.
        val flag = attempt < 2
        if (flag) {
            delay(5000L)
        }
        return flag
    }

    private fun ignoreFontsError(throwable: Throwable) {
    }

    private inner class AllFontCollector(private val fetchFromServer: Boolean) : FlowCollector<List<Font>> {
        override suspend fun emit(value: List<Font>) = mutex.withLock {
            updateAllLocalFonts(value)
            updateLanguageFonts(value)

            if (fetchFromServer && !hasFetchedFromServer()) {
                // The flag is set under the mutex before launching, so later emissions never start
                // a second server fetch.
                setFetchedFromServer(true)
                scope.launch(Dispatchers.IO) {
                    getFontsFromServer()
                }
            }
        }
    }

    private inner class ServerFontsCollector(private val attempt: Ref.IntRef) : FlowCollector<ApiResponse<FontsResult>> {
        override suspend fun emit(value: ApiResponse<FontsResult>) = mutex.withLock {
            val fontsResult = value.data
            // The attempt count lives in a shared IntRef, so the value read here is whatever the
            // caller holds at emission time.
            handleServerFonts(fontsResult, attempt.element)
        }
    }

    private suspend fun importFontFilesLocked(fontFilePaths: List<String>, localType: Int) =
        mutex.withLock {
            importFonts(fontFilePaths, localType)
        }

    private suspend fun refresh() {
        // Loading under the mutex keeps this refresh from interleaving with the collectors' list
        // updates.
        withContext(Dispatchers.IO) {
            mutex.withLock {
                val fontsInDatabase = fontDao.loadAllFont()
                updateAllLocalFonts(fontsInDatabase)
            }
        }
    }
}
