/*
 * Generates thumbnail images for drafts one key at a time on a dedicated background thread.
 * Callers queue keys with addKeys, then start posts a drain task to a HandlerThread. processNext
 * polls the queue and skips keys whose image already exists (unless forced) or whose draft cannot
 * be loaded. It hands each remaining key to an ImageCaptureVideoPlayer and invokes success from
 * its onCaptured callback. The queue is shared between caller threads and the worker, so every
 * access goes through synchronized methods, and stop tears down the thread and player so that a
 * later start builds them afresh.
 */
package app.thumbnail

import android.graphics.Bitmap
import android.os.Handler
import android.os.HandlerThread
import callback.UnitCallback
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.ProjectShareConfigInfo
import com.fendevan.videoplayer.ImageCaptureVideoPlayer
import media.FileUtils
import java.io.File

class ThumbnailGenerator(
    private val config: ProjectShareConfigInfo?,
    private val success: UnitCallback<Unit>,
) {
    /**
     * 1.获取当前要处理的节点，查询是否存在，是否需要
     * 2，设置播放器，执行截图
     * 3.下一个节点，退出
     */

    private val pendingKeys: MutableList<ThumbnailKey> = mutableListOf()
    private var thumbnailThread: HandlerThread? = null
    private var handler: Handler? = null
    private var player: ImageCaptureVideoPlayer? = null

    @Volatile
    private var running = false

    @Synchronized
    fun addKeys(thumbnailKeys: List<ThumbnailKey>) {
        for (key in thumbnailKeys) {
            // The duplicate check uses ThumbnailKey.equals, which ignores order and forceGenerate,
            // so a forced key is dropped when an equal unforced key is already queued.
            if (!pendingKeys.contains(key)) {
                pendingKeys.add(key)
            }
        }
    }

    @Synchronized
    fun clearKeys() {
        pendingKeys.clear()
    }

    /**
     * Removes from the front, so keys are processed in the order they were first added.
     */
    @Synchronized
    fun pollKey(): ThumbnailKey? {
        if (pendingKeys.isEmpty()) {
            return null
        }
        val key = pendingKeys[0]
        pendingKeys.removeAt(0)
        return key
    }

    private fun processNext() {
        val key = pollKey()
        if (key == null) {
            return
        }
        if (FileUtils.fileExists(key.savePath) && !key.forceGenerate) {
            processNext()
            return
        }
        val draft = Draft.loadDraftByDataFile(config, File(key.stepPath))
        if (draft == null) {
            processNext()
            return
        }
        val name = FileUtils.getFileName(key.savePath, false)
        val ext = FileUtils.getFileExtension(key.savePath, true)
        // Strips every occurrence of the extension text from the name, giving the base name that
        // is passed to startCapture along with the parent folder.
        val fileName = name.replace(ext, "")
        val parent = File(key.savePath).parent
        if (parent == null) {
            processNext()
            return
        }
        releasePlayer(false)
        player = ImageCaptureVideoPlayer.create(draft, clearCacheInInit = false)
        player?.listener = object : ImageCaptureVideoPlayer.CaptureListener {
            override fun onCaptured(savePath: String) {
                success.invoke()
            }

            override fun onFailed() {
            }

        }
        // A .png extension in any letter case selects PNG and anything else selects JPEG; quality
        // is 100, and reuseExisting is the opposite of forceGenerate.
        player?.startCapture(if(ext.endsWith(".png", ignoreCase = true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
            100, false, fileName, parent, true, reuseExisting = !key.forceGenerate)
        processNext()
    }

    private fun releasePlayer(immediately: Boolean) {
        player?.setRenderEnabled(immediately)
        player?.listener = null
        player = null
    }

    @Synchronized
    fun stop() {
        thumbnailThread?.quit()
        thumbnailThread = null
        handler = null
        releasePlayer(true)
    }

    @Synchronized
    fun start() {
        if (pendingKeys.isEmpty()) {
            return
        }
        if (thumbnailThread == null) {
            thumbnailThread = HandlerThread("GenerateThumbnailManager")
            thumbnailThread?.start()
        }
        if (handler == null) {
            handler = Handler(thumbnailThread!!.looper)
        }
        if (running) {
            return
        }
        handler?.post {
            running = true
            processNext()
            running = false
        }
    }


}
