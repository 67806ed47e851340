/*
 * On dispose, releases the coordinator, then the optional MediaPlayer, then calls onRelease.
 */
package com.fendevan.ai.ui.santacall

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult
import log.Logger

class PlayerReleaseEffect(
    private val playerCoordinator: MultiPlayerCoordinator,
    private val player: MediaPlayer?,
    private val onRelease: () -> Unit
) : DisposableEffectResult {
    override fun dispose() {
        // One try covers all three steps, so if an earlier release throws, the later steps are
        // skipped and the error is only logged.
        try {
            playerCoordinator.release()
            player?.release()
            onRelease()
        } catch (e: Exception) {
            Logger.e(e, "Failed to release players")
        }
    }
}
