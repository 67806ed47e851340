/*
 * Handles each emitted font list while holding the manager's mutex. It classifies the fonts and
 * refreshes their favorite state. On the first emission with initializeIfNeeded set, it marks the
 * manager initialized and starts a background sync from the server.
 */
package com.fendevan.videogenerator.font

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.w0_2

internal class FlowAllFontCollector(
    private val manager: FontManager,
    private val initializeIfNeeded: Boolean
): FlowCollector<List<Font>> {
    override suspend fun emit(value: List<Font>) {
        manager.accessMutex().withLock {
            manager.callClassifyFonts(value)
            manager.callRefreshFontFavorite(value)
            // 初始化字体列表，并且在后台进行同步
            if (initializeIfNeeded && !manager.isInitialized) {
                // The flag is set under the lock before launching, so a later emission sees it and
                // does not start a second sync.
                manager.setInitialized(true)
                // launch returns at once, so emit does not wait for the sync to finish.
                manager.accessScope().launch(w0_2.b()) {
                    manager.callSyncFontsFromServer()
                }
            }
        }
    }
}
