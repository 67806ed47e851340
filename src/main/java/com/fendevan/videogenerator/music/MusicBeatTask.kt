/*
 * Writes one file's beats on a background thread through MusicBeatManager.saveBeatsToFile. It
 * calls the listener on both completion and cancellation, so the manager's queue always advances.
 */
package com.fendevan.videogenerator.music

import android.os.AsyncTask

/***
 * 后台保存节奏点任务
 *
 */
class MusicBeatTask(val musicFilePath: String, private val beats: List<Long>, private val listener: OnFinishListener) : AsyncTask<Void, Void, Void>() {

    override fun doInBackground(vararg params: Void?): Void? {
        MusicBeatManager.saveBeatsToFile(musicFilePath, beats)
        return null
    }

    override fun onCancelled(result: Void?) {
        super.onCancelled(result)
        listener.onFinish()
    }

    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)
        listener.onFinish()
    }
}
