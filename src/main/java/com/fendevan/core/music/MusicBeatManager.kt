package com.fendevan.core.music

import com.fendevan.data.bean.MusicBeat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger

object MusicBeatManager {

    /**
     * Main.immediate starts a launched save at once when the caller is already on the main thread.
     * SupervisorJob keeps one failed save from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val clientImpl = MusicBeatClientImpl()

    private val fileStore = BeatsFileStore()

    fun getMusicBeat(musicFilePath: String): MusicBeat? {
        return try {
            // Tries the JSON store first, then falls back to the binary list. Each value is
            // divided by 1,000,000, so 2,500,000 becomes 2.5.
            clientImpl.loadBeat(musicFilePath) ?: fileStore.loadBeats(musicFilePath)?.let { beats ->
                val beatList = beats.map { it / 1000000f }
                MusicBeat(musicBeats = beatList)
            }
        } catch (e: Exception) {
            // Any exception, including an IOException from the fallback, is logged and turned into
            // null.
            Logger.e(e, "getMusicBeat error")
            null
        }
    }

    fun getMusicBeats(musicFilePath: String): List<Long> {
        return getMusicBeat(musicFilePath)?.musicBeats ?: emptyList()
    }

    fun saveMusicBeat(musicFilePath: String, beats: MusicBeat?) {
        beats ?: return
        scope.launch {
            clientImpl.saveBeat(musicFilePath, beats)
        }
    }

    fun saveMusicBeats(musicFilePath: String, beats: ArrayList<Long>) {
        scope.launch {
            val beatList = beats.map { it / 1000000f }
            val old = clientImpl.loadBeat(musicFilePath)
            // The other fields of an existing entry are kept, and only musicBeats is replaced.
            val newBeat = old?.copy(musicBeats = beatList) ?: MusicBeat(musicBeats = beatList)
            clientImpl.saveBeat(musicFilePath, newBeat)
        }
    }
}
