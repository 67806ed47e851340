/*
 * Asks the coordinator once to prepare the video and audio segments, and sets isEnd to true when
 * the coordinator invokes the callback it is given.
 */
package com.fendevan.ai.ui.santacall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import log.Logger

/**
 * 准备播放器
 */
@Composable
fun PrepareSantaCallPlayer(
    playerCoordinator: MultiPlayerCoordinator,
    videoPath: String,
    audioSegments: List<SantaCallAudioSegment>,
    isEnd: MutableState<Boolean>
) {
    // The Unit key runs this once per entry into composition, not again when the arguments change.
    LaunchedEffect(Unit) {
        playerCoordinator.prepare(videoPath, audioSegments) {
            isEnd.value = true
        }
        Logger.info("PlayerCoordinator prepared with video and ${audioSegments.size} audio segments")
    }
}
