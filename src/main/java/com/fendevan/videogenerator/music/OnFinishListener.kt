package com.fendevan.videogenerator.music

/**
 * Told by a MusicBeatTask when it has finished or was cancelled, so the next queued task can start.
 */
interface OnFinishListener {
    fun onFinish()
}
