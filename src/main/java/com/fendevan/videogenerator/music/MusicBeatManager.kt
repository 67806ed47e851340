/*
 * Keeps per-file beat lists of Long values in two places: an in-memory LRU cache keyed by the MD5
 * of the music path, and a .beats file of raw longs under the DraftSource draft directory. Reads
 * check the cache first, then the file. Writes update the cache at once and queue a MusicBeatTask.
 * Tasks run one at a time: each task's onFinish clears currentTask and polls the next one.
 * setApplication must be called before any path that runs checkInitialized. Whole MusicBeat
 * objects take a separate route through MusicBeatClientImpl on a main-thread coroutine scope.
 */
package com.fendevan.videogenerator.music

import android.app.Application
import android.os.AsyncTask
import android.text.TextUtils
import android.util.LruCache

import androidx.annotation.WorkerThread

import app.permission.Md5Utils

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.LinkedList
import java.util.Queue

import com.fendevan.core.music.MusicBeatClientImpl
import com.fendevan.data.bean.MusicBeat
import app.dallator.DraftSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import router.Router
import logging.Logger

/**
 * # Initialize
 * MusicBeatManager.setApplication(application)
 *
 * # Save COMPLETE beats for music file
 * MusicBeatManager.saveMusicBeats(musicPath, allBeats)
 *
 * # Use beats
 * MusicBeatManager.getMusicBeats(musicPath)
 */
object MusicBeatManager : OnFinishListener {
    private val fileService: DraftSource by lazy {
        Router.service(DraftSource::class.java).get()
    }

    private val taskQueue: Queue<MusicBeatTask> = LinkedList()

    private var currentTask: MusicBeatTask? = null

    /**
     * The budget is 102,400 units and each beat costs 4, so 1,000 beats use 4,000 units; older
     * entries are evicted once the total passes the budget.
     */
    private val beatsCache = object : LruCache<String, ArrayList<Long>>(100 * 1024) {
        override fun sizeOf(key: String, value: ArrayList<Long>?): Int {
            return if (value != null) {
                value.size * 4
            } else {
                1
            }
        }
    }

    private var application: Application? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val clientImpl = MusicBeatClientImpl()

    private fun checkInitialized() {
        if (application == null) {
            throw IllegalStateException("Should init before use in App.onCreate!!!")
        }
    }

    /**
     * Returns null for an empty path or when no file exists. A trailing partial long makes
     * readLong throw, and callers catch that.
     */
    private fun loadBeatsFromFile(musicFilePath: String): ArrayList<Long>? {
        checkInitialized()
        if (TextUtils.isEmpty(musicFilePath)) return null
        val musicFileMd5 = Md5Utils.md5OfString(musicFilePath)

        var allBeats = beatsCache[musicFileMd5]

        if (allBeats != null) return allBeats

        val cacheFilePath = fileService.getDraftId() + File.separator + musicFileMd5 + ".beats"

        val cacheFile = File(cacheFilePath)
        if (cacheFile.exists() || cacheFile.canRead()) {
            val reader = DataInputStream(FileInputStream(cacheFile))
            allBeats = ArrayList()
            try {
                while (reader.available() > 0) {
                    val nextBeat = reader.readLong()
                    allBeats.add(nextBeat)
                }
            } finally {
                reader.close()
            }
            // Caching the parsed list means later calls for the same path skip the disk.
            beatsCache.put(musicFileMd5, allBeats)
            return allBeats
        }
        return null
    }

    private fun startNextTask() {
        // poll returns null on an empty queue, which leaves currentTask null; saveMusicBeats reads
        // that null as the idle state.
        currentTask = taskQueue.poll()
        "startANewTask, path: ${currentTask?.musicFilePath}"
        currentTask?.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }


    @WorkerThread
    fun saveBeatsToFile(musicFilePath: String, beats: List<Long>) {
        checkInitialized()
        if (TextUtils.isEmpty(musicFilePath)) {
            throw IllegalArgumentException("Should provide valid musicFilePath")
        }
        val musicFileMd5 = Md5Utils.md5OfString(musicFilePath)
        val cacheFilePath = fileService.getDraftId() + File.separator + musicFileMd5 + ".beats"

        val cacheFile = File(cacheFilePath)
        if (cacheFile.exists()) {
            cacheFile.delete()
            cacheFile.createNewFile()
        }

        try {
            DataOutputStream(FileOutputStream(cacheFile)).use { outputStream ->
                for (beat in beats) {
                    outputStream.writeLong(beat)
                }
                outputStream.flush()
            }
        } catch (e: Exception) {
            Logger.e(e, "Error write beats")
        }
    }

    fun getMusicBeats(musicFilePath: String): ArrayList<Long>? {
        // Any exception, including a missing setApplication call, becomes null here without
        // logging.
        return try {
            loadBeatsFromFile(musicFilePath)
        } catch (ignored: Exception) {
            null
        }
    }

    /**
     * Tries the JSON store first, then falls back to the .beats list (microseconds, kept as
     * seconds by createByManual). Any exception is logged and turned into null.
     */
    fun getMusicBeat(musicFilePath: String): MusicBeat? {
        return try {
            clientImpl.loadBeat(musicFilePath) ?: loadBeatsFromFile(musicFilePath)?.let { MusicBeat.createByManual(it) }
        } catch (e: Exception) {
            Logger.e(e, "getMusicBeat error")
            null
        }
    }

    fun saveMusicBeat(musicFilePath: String, beats: MusicBeat?) {
        // A null MusicBeat is ignored. SupervisorJob keeps one failed save from cancelling later
        // launches on the same scope.
        beats ?: return
        scope.launch {
            clientImpl.saveBeat(musicFilePath, beats)
        }
    }

    fun setApplication(application: Application) {
        this.application = application
    }

    fun saveMusicBeats(musicFilePath: String, beats: ArrayList<Long>) {
        "saveMusicBeats, path: $musicFilePath"
        val musicFileMd5 = Md5Utils.md5OfString(musicFilePath)
        // The cache holds the caller's own list object, so reads see the new beats before the disk
        // write ends, along with any later changes the caller makes to it.
        beatsCache.put(musicFileMd5, beats)

        // Pending writes for the same path are dropped, so only the newest list reaches the file.
        taskQueue.removeAll {
            TextUtils.equals(it.musicFilePath, musicFilePath)
        }

        taskQueue.offer(MusicBeatTask(musicFilePath, beats, this))

        // Cancelling the running task still triggers onFinish through onCancelled, which starts
        // the queued task. With no task running, the write starts at once.
        if (currentTask != null) {
            currentTask?.cancel(true)
        } else {
            startNextTask()
        }
    }

    override fun onFinish() {
        currentTask = null
        startNextTask()
    }
}
