/*
 * Renders one frame of a draft or a single editor component offscreen and saves it as an image
 * file, reporting the path through CaptureListener. GLVideoPlayer draws into an EGL pbuffer owned
 * by the private GLThread. Work the player posts runs on that thread through queueEvent. The
 * caller loads content with loadDraft or loadComponent, then calls startCapture, which starts the
 * thread, waits for GL setup, sizes the surface and seeks to captureTimeMs. The player's onFrame
 * callback applies bitmapProcessor, an optional watermark and optional dashed guide lines, then
 * saves the file and may run Luban compression. Every outcome ends in markCaptureDone, which wakes
 * a caller blocked in startCapture when waitForResult is set.
 */
package com.fendevan.videoplayer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import app.cache.BitmapLoader
import app.core.MediaApplication
import logging.Logger
import app.media2.BitmapUtils
import media.FileUtils
import app.media2.SliceHelper
import app.permission.ParcelUtils
import com.fendevan.data.bean.AutoLayoutContainerComponent
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.GridLayoutComponent
import com.fendevan.data.bean.StickerItem
import com.fendevan.data.bean.VideoSlice
import com.fendevan.videogenerator.draft.canvasSize
import com.fendevan.videogenerator.draft.resetRenderIndexes
import com.fendevan.vlog.base.extensions.dpToFloatPxInt
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Locale
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGL11
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface

/**
 * 截图player.
 *
 * @param context context
 * @param captureTimeMs 在这个时间点截图
 * @param width 输出图片宽
 * @param height 输出图片高
 * @param alphaSize 图片alpha通道的大小，>0代表渲染的图片透明部分也要保留 透明图
 */
class ImageCaptureVideoPlayer(
    private val context: Context,
    private val captureTimeMs: Long,
    private val width: Int,
    private val height: Int,
    private val alphaSize: Int,
    clearCacheInInit: Boolean = true,
) {
    /**
     * Output directory: init sets it to the temp export directory and startCapture replaces it
     * with defaultSaveDir; buildSavePath joins it with fileName and the extension.
     */
    private var saveDir: String
    /**
     * Base name without extension; init sets a second-resolution timestamp and startCapture
     * replaces it with defaultName.
     */
    private var fileName: String
    /**
     * Only read after a successful save in PNG format; when true, the file goes through Luban
     * before onCaptured is called.
     */
    private var compressPng: Boolean = false
    /**
     * Passed straight to BitmapUtils.saveBitmapFile; init sets 100 and startCapture overwrites it.
     */
    private var quality: Int
    /**
     * Picks the extension in buildSavePath and the encoder for saving; PNG also allows compression
     * and sticker mode in loadDraft.
     */
    private var format: Bitmap.CompressFormat
    /**
     * When true, onFrame stretches part of the bundled watermark asset over the whole output frame
     * before saving.
     */
    private var watermark = false

    /**
     * 截出图片后的回调.
     */
    var listener: CaptureListener? = null
    /**
     * Runs first on every captured frame; its result replaces the frame for the watermark, the
     * guide lines and saving, and a null processor leaves the frame as captured.
     */
    var bitmapProcessor: BitmapProcessor? = null

    /**
     * Passed to GLVideoPlayer as a method reference, so anything the player queues runs on the GL
     * thread between draws, not on the caller's thread.
     */
    private fun queueEvent(runnable: Runnable) {
        glThread.queueEvent(runnable)
    }

    /**
     * Sets the player's render state and stops the GL thread.
     */
    fun setRenderEnabled(enabled: Boolean = true) {
        glVideoPlayer.setRenderState(true, enabled)
        // Blocks until guardedRun has returned and run's finally has marked the thread exited, so
        // it must not be called from the GL thread itself; glThread is a single Thread, and
        // Thread.start throws on a second call, so startCapture cannot run again afterwards.
        glThread.requestExitAndWait()
    }

    /**
     * onCaptured receives the same full path that buildSavePath produces; onFailed covers save
     * failure, compression failure and the player's onComplete.
     */
    interface CaptureListener {
        fun onCaptured(outImagePath: String)

        fun onFailed()
    }

    /**
     * A fun interface, so callers can pass a lambda; the returned bitmap may be the source itself
     * or a new one.
     */
    fun interface BitmapProcessor {
        fun process(srcBitmap: Bitmap): Bitmap
    }

    /**
     * Built during construction, before glThread, mainHandler and lock exist, because properties
     * initialize in declaration order; init only touches those later properties inside callbacks,
     * which run after construction has finished.
     */
    private val glVideoPlayer: GLVideoPlayer = GLVideoPlayer(context, ::queueEvent)
    /**
     * Only onFrame reads this, to decide whether to draw bleed or margin guide lines; replace it
     * with setCaptureConfig before the frame arrives.
     */
    private var captureConfig = DesignCanvasConfig()
    /**
     * Bleed inset in design-canvas units; drawOutlineRect scales it separately to the bitmap's
     * width and height.
     */
    private var overlayInset = 17.007874f

    /**
     * Guarded by lock: startCapture clears it before seeking, and markCaptureDone sets it and
     * wakes the waiting caller.
     */
    private var captureDone = false
    /**
     * When false, markCaptureDone returns at once and nothing touches lock.
     */
    private var waitForResult = false

    init {
        if (clearCacheInInit) {
            BitmapLoader.getInstance().clearAll()
        }
        // Autoplay stays off; the frame is reached by the seeks in onPrepared and startCapture.
        glVideoPlayer.setAutoPlay(false)
        // GLThread draws only when mRequestRender is set, so each time the player has new content
        // this wakes the thread for one more frame.
        glVideoPlayer.setDrawListener(object : PlayerControl.OnDrawListener {
            override fun onDraw() {
                glThread.requestRender()
            }
        })
        glVideoPlayer.addListener(object : NoOpPlaybackListener() {
            // Reaching playback completion is reported as a failure, and it also ends any wait in
            // startCapture.
            override fun onComplete() {
                super.onComplete()
                Logger.error("onCaptureBitmapError ")
                listener?.onFailed()
                markCaptureDone()
            }

            // Frame pipeline: processor, then watermark, then guide lines on a separate copy, then
            // the reuse check, then saving and optional compression; every path ends in
            // markCaptureDone.
            override fun onFrame(captureBitmap: Bitmap) {
                super.onFrame(captureBitmap)
                // 对bitmap进行进一步处理
                var draftOutBitmap: Bitmap = bitmapProcessor?.process(captureBitmap) ?: captureBitmap
                if (watermark) {
                    try {
                        val inputStream = MediaApplication.getApplication().assets.open("water_mark/water_mask.png")
                        inputStream.use { input ->
                            draftOutBitmap = draftOutBitmap.copy(Bitmap.Config.ARGB_8888, true)
                            val watermark = BitmapFactory.decodeStream(input)
                            val canvas = android.graphics.Canvas(draftOutBitmap)
                            val photoPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                            // The rect is read as fractions of the watermark's size; for example
                            // left 0.1 on a 1000 px wide watermark makes the source start at x =
                            // 100.
                            val inputBitmapRect = SliceHelper.calcCropRect(
                                1f,
                                1f,
                                captureBitmap.width / captureBitmap.height.toFloat()
                            )
                            // Scales the chosen part of the watermark to cover the whole output
                            // bitmap, so the watermark is stretched to the frame's full size.
                            canvas.drawBitmap(
                                watermark,
                                android.graphics.Rect(
                                    (watermark.width * inputBitmapRect.left).toInt(),
                                    (watermark.height * inputBitmapRect.top).toInt(),
                                    (watermark.width * inputBitmapRect.right).toInt(),
                                    (watermark.height * inputBitmapRect.bottom).toInt()
                                ),
                                android.graphics.Rect(0, 0, draftOutBitmap.width, draftOutBitmap.height),
                                photoPaint
                            )
                        }
                    } catch (e: IOException) {
                        // If the asset cannot be opened, the error is printed and the capture
                        // continues without a watermark.
                        e.printStackTrace()
                    }
                }

                // The guide lines go on a further copy, so draftOutBitmap stays unmarked; the
                // copy, when it exists, is the bitmap that gets saved.
                val drawTopLineBitmap = if (captureConfig.hasValidSize() && (captureConfig.showBleed || captureConfig.showMargin)) {
                    val newBitmap = draftOutBitmap.copy(Bitmap.Config.ARGB_8888, true)
                    val canvas = android.graphics.Canvas(newBitmap)
                    val paint = Paint().apply {
                        // A 0x4D alpha is 77 out of 255, about 30% opaque black.
                        color = Color.parseColor("#4D000000")
                        style = Paint.Style.STROKE
                        strokeWidth = 1.dpToFloatPxInt()
                        isAntiAlias = true
                        // The intervals alternate on and off lengths, giving 5 dp dashes with 4 dp
                        // gaps.
                        pathEffect = DashPathEffect(
                            floatArrayOf(
                                5.dpToFloatPxInt(),
                                4.dpToFloatPxInt()
                            ), 0f
                        )
                    }
                    if (captureConfig.showBleed) drawOutlineRect(canvas, paint)
                    if (captureConfig.showMargin) drawInsetRect(canvas, paint)
                    newBitmap
                } else null

                // 保存,
                if (tryUseExisting()) {
                    // An existing file at the target path was already reported by tryUseExisting,
                    // so the frame just rendered is dropped without saving.
                    return
                }
                // The path is rebuilt from the current format, saveDir and fileName, so it matches
                // the one tryUseExisting checked.
                val fullSavePath = buildSavePath()
                val success = BitmapUtils.saveBitmapFile(
                    drawTopLineBitmap ?: draftOutBitmap,
                    fullSavePath,
                    format,
                    quality,
                    true
                )
                if (success) {
                    // Compression applies only to PNG with compressPng set; CompressCallback
                    // renames Luban's output over the original, so fullSavePath stays valid for
                    // onCaptured.
                    if (format == Bitmap.CompressFormat.PNG && compressPng) {
                        compressImage(
                            File(fullSavePath),
                            {
                                listener?.onCaptured(fullSavePath)
                                markCaptureDone()
                            },
                            {
                                listener?.onFailed()
                                markCaptureDone()
                            }
                        )
                    } else {
                        listener?.onCaptured(fullSavePath)
                        markCaptureDone()
                    }
                } else {
                    listener?.onFailed()
                    markCaptureDone()
                }
            }

            // Runs once the player is prepared: it sets a 2000 ms prepare timeout, resizes the GL
            // surface and seeks to just before the capture time.
            override fun onPrepared() {
                super.onPrepared()
                glVideoPlayer.setPrepareTimeout(2000L)
                glThread.setSize(width, height)
                // Milliseconds become microseconds, less one; for example captureTimeMs 1500 seeks
                // to 1_499_999, while startCapture seeks to exactly 1_500_000.
                glVideoPlayer.seek(captureTimeMs * 1000L - 1L, true)
            }
        })
        // On start, one frame is requested at once; the player is marked ready and another frame
        // is requested 500 ms later.
        glVideoPlayer.setOnStartAction(object : PlayerControl.Action2 {
            override fun perform() {
                glThread.requestRender()
                // This runs on the main looper, so the 500 ms only elapses while the main thread
                // is free to process messages.
                mainHandler.postDelayed({
                    glVideoPlayer.setReadyToStart(true)
                    glThread.requestRender()
                }, 500)
            }
        })
        // Defaults for a capture started without changing them: lossless PNG quality, a timestamp
        // file name and the temp export directory.
        format = Bitmap.CompressFormat.PNG
        quality = 100
        // The name changes only once per second, so two instances built in the same second share a
        // path in the same directory; with reuseExisting, the second capture then reports the
        // first one's file.
        fileName = DateFormat.format("yyyyMMdd_HHmmss", System.currentTimeMillis()).toString()
        saveDir = FileUtils.getTempImageExportDir(context)
    }

    /**
     * Does nothing unless the current capture asked to wait; otherwise it sets captureDone under
     * lock and wakes the thread blocked in startCapture.
     */
    private fun markCaptureDone() {
        if (!waitForResult) return
        synchronized(lock) {
            captureDone = true
            lock.notifyAll()
        }
    }

    /**
     * Replaces the whole config; onFrame reads it when the frame arrives, not when the capture
     * starts.
     */
    fun setCaptureConfig(config: DesignCanvasConfig) {
        captureConfig = config
    }

    /**
     * Has an effect only when the capture format is PNG.
     */
    fun setCompressPng(compressPng: Boolean) {
        this.compressPng = compressPng
    }

    /**
     * Hands the draft's slices, stickers, subtitles and layout components to the player, with
     * looping and sticker mode; resetRenderIndexes runs first so the draft's render order is
     * recomputed before the lists are passed on.
     */
    fun loadDraft(draft: Draft, looping: Boolean, format: Bitmap.CompressFormat, fillSlice: Boolean) {
        draft.resetRenderIndexes()
        var videoSlices: ArrayList<VideoSlice> = draft.videoSlices
        val firstSlice = videoSlices.firstOrNull()
        // For JPEG with fillSlice, the first slice is replaced in a new list by a copy with a
        // white background, since JPEG has no alpha channel; draft.videoSlices itself keeps the
        // original slice, and a null copy leaves the list unchanged.
        if (videoSlices.isNotEmpty() && fillSlice && format == Bitmap.CompressFormat.JPEG) {
            val newSlice = ParcelUtils.copyParcelableOrNull(firstSlice)
            if (newSlice != null) {
                newSlice.setBackgroundColor(Color.WHITE)
                videoSlices = ArrayList(videoSlices)
                videoSlices.removeAt(0)
                videoSlices.add(0, newSlice)
            }
        }

        glVideoPlayer.setLayerOrder(draft.layerOrder)
        glVideoPlayer.setVideoSlices(videoSlices)
        glVideoPlayer.setStickerItems(draft.stickerItems ?: mutableListOf())
        // This sets the flag on the draft's own subtitle items, so the change stays on the draft
        // after the capture.
        draft.subtitleItems?.onEach {
            it.videoSubtitleDrawable.isShouldDisableAnimation = true
        }
        // Null sticker and subtitle lists become empty lists, so the player always receives a
        // list.
        glVideoPlayer.setSubtitleItems(draft.subtitleItems ?: mutableListOf())
        glVideoPlayer.setAutoLayoutContainers(draft.autoLayoutContainerComponents)
        glVideoPlayer.setGridLayoutComponents(draft.gridLayoutComponents)
        glVideoPlayer.setStickerGroupComponents(draft.stickerGroupComponents)
        glVideoPlayer.setLooping(looping)
        // Sticker mode is on only for fillSlice with PNG; fillSlice with JPEG gets the white first
        // slice instead, and without fillSlice neither applies.
        glVideoPlayer.setStickerMode(fillSlice && format == Bitmap.CompressFormat.PNG)
    }

    /**
     * Puts the component into the one list matching its type and leaves the other lists empty; any
     * other EditorComponent type leaves all three lists empty.
     */
    fun loadComponent(editorComponent: EditorComponent) {
        val slices = mutableListOf<VideoSlice>()
        val gridLayoutComponents = mutableListOf<GridLayoutComponent>()
        val autoLayoutContainers = mutableListOf<AutoLayoutContainerComponent>()
        when (editorComponent) {
            is VideoSlice -> slices.add(editorComponent)
            is GridLayoutComponent -> gridLayoutComponents.add(editorComponent)
            is AutoLayoutContainerComponent -> autoLayoutContainers.add(editorComponent)
        }
        slices.map {
            it.backgroundScaleMode = 1
            StickerItem(it)
        }.toMutableList()
        glVideoPlayer.setVideoSlices(slices)
        glVideoPlayer.setGridLayoutComponents(gridLayoutComponents)
        glVideoPlayer.setAutoLayoutContainers(autoLayoutContainers)
        // Sticker mode is always off for a single component, whatever the format.
        glVideoPlayer.setStickerMode(false)
    }

    /**
     * 开始截图.
     *
     * @param format 要输出的格式
     * @param quality 输出质量
     * @param watermark 是否需要显示水印
     * @param defaultName 输出文件名字
     * @param defaultSaveDir 输出目录
     */
    fun startCapture(
        format: Bitmap.CompressFormat,
        quality: Int,
        watermark: Boolean,
        defaultName: String,
        defaultSaveDir: String,
        waitForResult: Boolean = false,
        reuseExisting: Boolean = true
    ) {
        // Output settings are stored before the thread starts, because onFrame and tryUseExisting
        // read them when the frame arrives.
        this.format = format
        this.quality = quality
        this.watermark = watermark
        this.saveDir = defaultSaveDir
        fileName = defaultName
        // Starts the GL loop; a Thread can only be started once, so each instance supports one
        // startCapture.
        glThread.start()
        glThread.waitForSurface() // 这段时间是创建GL资源
        // From this non-GL thread, setSize waits until a frame has rendered at the new size, or
        // until the loop exits, pauses or cannot draw yet.
        glThread.setSize(width, height)

        // Both flags are set after GL setup but before the seek that produces the frame, and
        // markCaptureDone reads waitForResult.
        this.waitForResult = waitForResult
        this.reuseExisting = reuseExisting
        // Cleared under lock so that a done flag left by an earlier capture cannot end the coming
        // wait early.
        synchronized(lock) {
            captureDone = false
        }
        //获取视频帧
        glVideoPlayer.seekTo(captureTimeMs * 1000, true)
        // If reuse is allowed and the file already exists, the path is reported and
        // markCaptureDone runs now, so the method returns without waiting.
        if (tryUseExisting()) return
        // Blocks the calling thread until onFrame, onComplete or tryUseExisting calls
        // markCaptureDone; captureDone is reset before the seek so an earlier capture cannot end the wait.
        if (waitForResult) {
            synchronized(lock) {
                // The loop re-checks captureDone after each wake-up, so a spurious wake-up cannot
                // end the wait early.
                while (!captureDone) lock.wait()
            }
        }
    }

    /**
     * Draws the bleed outline: the inset is scaled from design units to pixels, for example
     * canvasWidth 1000 drawn 400 px wide gives 17.007874 / 1000 * 400 ≈ 6.8 px from each side; a
     * negative canvas dimension instead outlines the whole bitmap.
     */
    fun drawOutlineRect(canvas: Canvas, paint: Paint) {
        val rect = if (captureConfig.canvasHeight >= 0 && captureConfig.canvasWidth >= 0) {
            val bleed = overlayInset
            val dpY = bleed / captureConfig.canvasHeight * canvas.height
            val dpX = bleed / captureConfig.canvasWidth * canvas.width
            RectF(
                dpX,
                dpY,
                canvas.width - dpX,
                canvas.height - dpY
            )
        } else {
            RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        }
        canvas.drawRect(rect, paint)
    }

    /**
     * Draws the margin at 10% of the shorter side; for example a 400 x 600 bitmap gets an inset of
     * 40 px, giving the rect 40, 40, 360, 560.
     */
    fun drawInsetRect(canvas: Canvas, paint: Paint) {
        val size = (if (canvas.width < canvas.height) canvas.width else canvas.height) * 0.1f
        canvas.drawRect(
            RectF(
                size,
                size,
                canvas.width - size,
                canvas.height - size
            ),
            paint
        )
    }

    /**
     * create scales the draft's canvas so its shorter side becomes 400 px and keeps the aspect
     * ratio, then loads the draft looping as PNG without fillSlice and with alphaSize 8, so
     * transparency is kept.
     */
    companion object CaptureFactory {
        fun create(draft: Draft, clearCacheInInit: Boolean): ImageCaptureVideoPlayer {
            val designSize = draft.canvasSize()
            val width: Int
            val height: Int
            if (designSize.width > designSize.height) {
                // Example: a 1920 x 1080 canvas gives 1920 / 1080 * 400 = 711.1, truncated to 711
                // x 400; a square canvas takes the else branch and becomes 400 x 400.
                width = (designSize.width.toFloat() / designSize.height * 400).toInt()
                height = 400
            } else {
                height = (designSize.height.toFloat() / designSize.width * 400).toInt()
                width = 400
            }
            val imgCapture = ImageCaptureVideoPlayer(MediaApplication.getApplication(), draft.cursorTimeMs, width, height, 8, clearCacheInInit)
            imgCapture.loadDraft(draft, true, Bitmap.CompressFormat.PNG, false)
            return imgCapture
        }
    }

    /**
     * Only existence is checked, not content; on a match it reports the path and releases any
     * waiter, and the caller must then stop.
     */
    private fun tryUseExisting(): Boolean {
        val fullSavePath = buildSavePath()
        if (FileUtils.fileExists(fullSavePath) && reuseExisting) {
            listener?.onCaptured(fullSavePath)
            markCaptureDone()
            return true
        }
        return false
    }

    /**
     * Declared after init but read only in tryUseExisting, which runs after construction;
     * startCapture overwrites it for each capture.
     */
    private var reuseExisting = true

    /**
     * Luban skips files under 100 KB (ignoreBy takes kilobytes), writes into the source file's
     * directory, and filters out empty paths and any path containing .gif.
     */
    private fun compressImage(file: File, success: (File) -> Unit, failed: (Throwable) -> Unit) {
        Luban.with(context)
            .load(file)
            .ignoreBy(100)
            .setTargetDir(file.parent)
            .filter { path -> !path.isNullOrEmpty() && !path.lowercase(Locale.getDefault()).contains(".gif") }
            .setCompressListener(CompressCallback(file, success, failed))
            .launch()
    }

    /**
     * Example: saveDir /a/b, fileName shot and PNG give /a/b/shot.png; every other format, JPEG or
     * WEBP alike, gets .jpg.
     */
    private fun buildSavePath(): String {
        val ext = if (format == Bitmap.CompressFormat.PNG) {
            ".png"
        } else {
            ".jpg"
        }
        return "$saveDir${File.separator}$fileName$ext"
    }

    /**
     * Bridges Luban's listener to the two lambdas; onStart does nothing.
     */
    class CompressCallback(
        private val originalFile: File,
        private val successCallback: (file: File) -> Unit,
        private val errorCallback: (throwable: Throwable) -> Unit
    ) : OnCompressListener {
        override fun onSuccess(file: File) {
            // Moves Luban's output onto the original path, so the saved file name does not change;
            // successCallback still receives Luban's File object, and the capture code ignores it
            // and reports fullSavePath.
            file.renameTo(originalFile)
            successCallback(file)
        }
        override fun onStart() {}
        override fun onError(e: Throwable) {
            errorCallback(e)
        }
    }

    /**
     * GLThread reaches the player only through this reference; when get returns null, the surface
     * and draw calls are skipped.
     */
    private val glVideoPlayerRef: WeakReference<GLVideoPlayer> = WeakReference(glVideoPlayer)

    private val glThread: GLThread = GLThread(glVideoPlayerRef)

    /**
     * Used only for the delayed ready-to-start step, which must run on the main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Monitor for captureDone only; it is separate from threadLock, so the caller's wait never
     * holds the GL loop's monitor.
     */
    private val lock = java.lang.Object()

    private val threadLock = GLThreadManager()

    /**
     * Render loop bound to a pbuffer: other threads change its fields under threadLock and notify,
     * and the loop wakes, takes one decision under the lock, then runs an event or draws a frame
     * outside it.
     */
    inner class GLThread(private val glVideoPlayerWeakRef: WeakReference<GLVideoPlayer>) : Thread() {
        // Set by requestExitAndWait; the loop checks it first on each locked pass and returns,
        // which sends control to the EGL cleanup.
        private var mDone = false
        // Set only from run's finally through markThreadExited, so every wait loop that tests it
        // ends once the thread is gone.
        private var mExited = false
        private var mPauseRequested = false
        private var mPaused = false
        private var mHasSurface = false
        // Set when pbuffer creation fails or when a swap fails with anything other than a lost
        // context; it makes isReadyToDraw false, so the loop stops drawing and waits.
        private var mSurfaceIsBad = false
        // True between the loop noticing there is no surface and mHasSurface becoming true;
        // waitForSurface blocks only while this is set.
        private var mWaitingForSurface = false
        private var mHaveEglContext = false
        private var mHaveEglSurface = false
        // Set after each surface-creation attempt, whether it succeeded or not, so waitForSurface
        // cannot hang on a failed creation.
        private var mFinishedCreatingEglSurface = false
        private var mShouldReleaseEglContext = false
        // Requested size, passed to the player through onSurfaceChanged; the pbuffer itself is
        // created with the outer class's width and height.
        private var mWidth = 0
        private var mHeight = 0
        // One request yields one frame: the loop clears this when it commits to drawing, and
        // isReadyToDraw needs it set again before the next frame.
        private var mRequestRender = false
        private var mWantRenderNotification = false
        // Set one pass after a frame drawn following a resize; it is what ends setSize's wait.
        private var mRenderDone = false
        private var mFinishDrawingFrameRunnable: Runnable? = null
        private var mEglHelper: EglHelper? = null
        // FIFO queue: the loop removes one event per pass and runs it outside the lock, and events
        // take priority, since after each event the loop starts a new pass without drawing.
        private val mEventQueue = ArrayList<Runnable>()
        // Starts true, so the first drawing pass reports the size to the player and turns on
        // render notification.
        private var mSizeChanged = true

        /**
         * Requests the thread to exit and waits for it to exit
         */
        fun requestExitAndWait() {
            // Sets mDone and waits for run to finish; an interrupt re-sets the thread's interrupt
            // flag and the wait continues, so the call never returns before mExited.
            synchronized(threadLock) {
                mDone = true
                (threadLock as java.lang.Object).notifyAll()
                while (!mExited) {
                    try {
                        (threadLock as java.lang.Object).wait()
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
        }

        fun requestRender() {
            synchronized(threadLock) {
                mRequestRender = true
                (threadLock as java.lang.Object).notifyAll()
            }
        }

        // Marks a resize and requests a frame; when called on the GL thread itself it does not
        // wait, since waiting there would block the only thread that can render the frame.
        fun setSize(w: Int, h: Int) {
            synchronized(threadLock) {
                mWidth = w
                mHeight = h
                mSizeChanged = true
                mRequestRender = true
                mRenderDone = false

                if (Thread.currentThread() != this) {
                    (threadLock as java.lang.Object).notifyAll()

                    // Wait for thread to react to resize and render a frame
                    while (!mExited && !mPaused && !mRenderDone && isAbleToDraw) {
                        try {
                            (threadLock as java.lang.Object).wait()
                        } catch (ex: InterruptedException) {
                            Thread.currentThread().interrupt()
                        }
                    }
                }
            }
        }

        // A null runnable is ignored; otherwise the loop is woken so the event runs even when no
        // frame is requested.
        fun queueEvent(r: Runnable?) {
            if (r == null) {
                return
            }
            synchronized(threadLock) {
                mEventQueue.add(r)
                (threadLock as java.lang.Object).notifyAll()
            }
        }

        // Called only from markThreadExited, which holds threadLock's monitor.
        fun setExited(exited: Boolean) {
            mExited = exited
        }

        // Flags that a surface is available and waits only while the loop has marked
        // mWaitingForSurface, so it returns at once if the loop has not reached that point yet.
        fun waitForSurface() {
            synchronized(threadLock) {
                mHasSurface = true
                mFinishedCreatingEglSurface = false
                (threadLock as java.lang.Object).notifyAll()
                while (mWaitingForSurface && !mFinishedCreatingEglSurface && !mExited) {
                    try {
                        (threadLock as java.lang.Object).wait()
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
        }

        // An InterruptedException from a wait ends the loop quietly; the finally block marks the
        // thread exited even when EGL setup threw, so requestExitAndWait cannot hang.
        override fun run() {
            name = "GLThread $id"
            try {
                guardedRun()
            } catch (e: InterruptedException) {
                // fall through and exit normally
            } finally {
                threadLock.markThreadExited(this)
            }
        }

        /*
         * This private method should only be called inside a
         * synchronized(threadLock) block.
         */
        private val isAbleToDraw: Boolean
            get() = mHaveEglContext && mHaveEglSurface && isReadyToDraw

        /*
         * This private method should only be called inside a
         * synchronized(threadLock) block.
         */
        private val isReadyToDraw: Boolean
            get() = (!mPaused
                    && mHasSurface
                    && !mSurfaceIsBad
                    && mWidth > 0
                    && mHeight > 0
                    && mRequestRender)

        // Each pass first decides under threadLock what to do (exit, run an event, release or
        // recreate EGL, wait, or draw), then acts outside the lock; the local flags carry those
        // decisions to the unlocked part and into later passes.
        @Throws(InterruptedException::class)
        private fun guardedRun() {
            mEglHelper = EglHelper()
            mHaveEglContext = false
            mHaveEglSurface = false
            mWantRenderNotification = false
            try {
                var createEglContext = false
                var createEglSurface = false
                var createGlInterface = false
                var lostEglContext = false
                var sizeChanged = false
                var wantRenderNotification = false
                var doRenderNotification = false
                var askedToReleaseEglContext = false
                var w = 0
                var h = 0
                var event: Runnable? = null
                var finishDrawingFrameRunnable: Runnable? = null
                while (true) {
                    synchronized(threadLock) {
                        while (true) {
                            if (mDone) {
                                return
                            }
                            // Events come before any readiness check, so queued player work runs
                            // even while nothing can be drawn.
                            if (!mEventQueue.isEmpty()) {
                                event = mEventQueue.removeAt(0)
                                break
                            }

                            // Update the pause state.
                            var pausing = false
                            // Pause state changes only here, and pausing tears down the EGL
                            // surface and context below.
                            if (mPaused != mPauseRequested) {
                                pausing = mPauseRequested
                                mPaused = mPauseRequested
                                (threadLock as java.lang.Object).notifyAll()
                            }

                            // Do we need to give up the EGL context?
                            if (mShouldReleaseEglContext) {
                                // The surface is always destroyed before the context, in this
                                // branch and in every other teardown path.
                                stopEglSurfaceLocked()
                                stopEglContextLocked()
                                mShouldReleaseEglContext = false
                                askedToReleaseEglContext = true
                            }

                            // Have we lost the EGL context?
                            if (lostEglContext) {
                                // A lost context, reported by the previous swap, is torn down here
                                // so that the steps below create a fresh context and surface.
                                stopEglSurfaceLocked()
                                stopEglContextLocked()
                                lostEglContext = false
                            }

                            // When pausing, release the EGL surface and context
                            if (pausing && mHaveEglSurface) {
                                stopEglSurfaceLocked()
                            }
                            if (pausing && mHaveEglContext) {
                                stopEglContextLocked()
                            }

                            // Have we lost the surface?
                            if (!mHasSurface && !mWaitingForSurface) {
                                if (mHaveEglSurface) {
                                    stopEglSurfaceLocked()
                                }
                                // Entering the waiting state clears mSurfaceIsBad, so a new
                                // surface gets a clean start.
                                mWaitingForSurface = true
                                mSurfaceIsBad = false
                                (threadLock as java.lang.Object).notifyAll()
                            }

                            // Have we acquired the surface?
                            if (mHasSurface && mWaitingForSurface) {
                                mWaitingForSurface = false
                                (threadLock as java.lang.Object).notifyAll()
                            }

                            // The frame was drawn on the previous pass; publishing mRenderDone
                            // here, under the lock, wakes a caller waiting in setSize.
                            if (doRenderNotification) {
                                mWantRenderNotification = false
                                doRenderNotification = false
                                mRenderDone = true
                                (threadLock as java.lang.Object).notifyAll()
                            }

                            if (mFinishDrawingFrameRunnable != null) {
                                finishDrawingFrameRunnable = mFinishDrawingFrameRunnable
                                mFinishDrawingFrameRunnable = null
                            }

                            // When nothing can be drawn, the loop waits for a notify and then
                            // re-checks every condition from the top.
                            if (!isReadyToDraw) {
                                finishDrawingFrameRunnable?.run()
                                finishDrawingFrameRunnable = null
                                (threadLock as java.lang.Object).wait()
                                continue
                            }

                            // If we don't have an EGL context, try to acquire one.
                            if (!mHaveEglContext) {
                                // Right after a requested release, the context is not recreated on
                                // this pass; with no surface, the loop then waits and recreates
                                // the context on a later notify.
                                if (askedToReleaseEglContext) {
                                    askedToReleaseEglContext = false
                                } else {
                                    try {
                                        // If EGL setup throws, waiters are woken before the
                                        // exception propagates out of run, whose finally marks the
                                        // thread exited.
                                        mEglHelper?.start()
                                    } catch (t: RuntimeException) {
                                        threadLock.notifyThread(this)
                                        throw t
                                    }
                                    mHaveEglContext = true
                                    createEglContext = true
                                    (threadLock as java.lang.Object).notifyAll()
                                }
                            }

                            // A context without a surface triggers pbuffer creation, the
                            // onSurfaceCreated callback and a size report on this pass.
                            if (mHaveEglContext && !mHaveEglSurface) {
                                mHaveEglSurface = true
                                createEglSurface = true
                                createGlInterface = true
                                sizeChanged = true
                            }

                            if (!mHaveEglSurface) {
                                (threadLock as java.lang.Object).wait()
                                continue
                            }

                            if (mSizeChanged) {
                                sizeChanged = true
                                w = mWidth
                                h = mHeight
                                mWantRenderNotification = true
                                // A resize also recreates the pbuffer and asks for a render
                                // notification once the frame is done.
                                createEglSurface = true
                                mSizeChanged = false
                            }
                            mRequestRender = false
                            (threadLock as java.lang.Object).notifyAll()
                            if (mWantRenderNotification) {
                                wantRenderNotification = true
                            }
                            break
                        }
                    }
                    // The event runs outside the lock, so it can call queueEvent or requestRender,
                    // which take threadLock themselves.
                    if (event != null) {
                        event!!.run()
                        event = null
                        continue
                    }
                    if (createEglSurface) {
                        Logger.d("egl createSurface")
                        // width and height here are the outer class's constructor values, so the
                        // pbuffer always has the capture size; on failure the surface is marked
                        // bad and the loop goes back to waiting.
                        if (mEglHelper?.createEglSurface(width, height) != true) {
                            synchronized(threadLock) {
                                mFinishedCreatingEglSurface = true
                                mSurfaceIsBad = true
                                (threadLock as java.lang.Object).notifyAll()
                            }
                            continue
                        }
                        synchronized(threadLock) {
                            mFinishedCreatingEglSurface = true
                            (threadLock as java.lang.Object).notifyAll()
                        }
                        createEglSurface = false
                    }
                    // onSurfaceCreated runs after the surface has been made current, so the player
                    // can issue GL calls; it runs once for each new context.
                    if (createEglContext) {
                        Logger.d("onSurfaceCreated ${Thread.currentThread()}")
                        glVideoPlayerWeakRef.get()?.onSurfaceCreated(null, null)
                        createEglContext = false
                    }
                    if (sizeChanged) {
                        Logger.d("onSurfaceChanged ${Thread.currentThread()}")
                        glVideoPlayerWeakRef.get()?.onSurfaceChanged(null, mWidth, mHeight)
                        sizeChanged = false
                    }
                    glVideoPlayerWeakRef.get()?.onDrawFrame(null)
                    if (finishDrawingFrameRunnable != null) {
                        finishDrawingFrameRunnable!!.run()
                        finishDrawingFrameRunnable = null
                    }
                    // Under the EGL standard, swapping a pbuffer has no visible effect, so the
                    // result is used only to detect errors; EGL_CONTEXT_LOST leads to a full
                    // teardown and recreation on the next pass.
                    val swapError = mEglHelper?.swapBuffers()
                    if (swapError != EGL10.EGL_SUCCESS) {
                        if (swapError != EGL11.EGL_CONTEXT_LOST) {
                            // Any other error means the surface can no longer be drawn to.
                            synchronized(threadLock) {
                                mSurfaceIsBad = true
                                (threadLock as java.lang.Object).notifyAll()
                            }
                        } else {
                            lostEglContext = true
                        }
                    }

                    // The notification is published on the next locked pass, after this frame has
                    // finished.
                    if (wantRenderNotification) {
                        doRenderNotification = true
                        wantRenderNotification = false
                    }
                }
            } finally {
                /*
                 * clean-up everything...
                 */
                synchronized(threadLock) { stopEglSurfaceLocked();stopEglContextLocked() }
            }
        }

        // Must run while holding threadLock; it resets the flag before destroying, so a second
        // call does nothing.
        private fun stopEglSurfaceLocked() {
            if (mHaveEglSurface) {
                mHaveEglSurface = false
                mEglHelper?.destroySurface3()
            }
        }

        // Must run while holding threadLock, because notifyThread calls notifyAll without locking
        // the monitor itself.
        private fun stopEglContextLocked() {
            if (mHaveEglContext) {
                mHaveEglContext = false
                mEglHelper?.finish2()
                threadLock.notifyThread(this)
            }
        }
    }

    /**
     * An EGL helper class.
     */
    private inner class EglHelper {
        private var egl: EGL10? = null
        private var eglDisplay: EGLDisplay? = null
        private var eglSurface: EGLSurface? = null
        private var eglConfig: EGLConfig? = null
        private var eglContext: EGLContext? = null
        /**
         * Asks for 8-bit RGB, the constructor's alpha size, 16-bit depth and no stencil; RGBA must
         * match exactly, so alphaSize 8 keeps transparency and 0 asks for a config without alpha.
         */
        private val eglConfigChooser = DepthConfigChooser(true, alphaSize)
        private val eglContextFactory = EglContextFactory()
        private val eglSurfaceFactory = EglSurfaceFactory()

        /**
         * Create an egl pbuffer surface. If a surface already exists,
         * destroy it before creating the new surface.
         *
         * @return true if the surface was created successfully.
         */
        fun createEglSurface(width: Int, height: Int): Boolean {
            if (egl == null) {
                throw RuntimeException("egl not initialized")
            }
            if (eglDisplay == null) {
                throw RuntimeException("eglDisplay not initialized")
            }
            if (eglConfig == null) {
                throw RuntimeException("mEglConfig not initialized")
            }
            destroySurfaceIfPresent()

            eglSurface = eglSurfaceFactory.createSurface(egl!!, eglDisplay!!, eglConfig!!, width, height)
            if (eglSurface != null && eglSurface !== EGL10.EGL_NO_SURFACE) {
                /*
                 * Before we can issue GL commands, we need to make sure
                 * the context is current and bound to the surface.
                 */
                if (!egl!!.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
                    logEglErrorAsWarning("EGLHelper", "eglMakeCurrent", egl!!.eglGetError())
                    return false
                }
                return true
            }
            if (egl!!.eglGetError() == EGL10.EGL_BAD_NATIVE_WINDOW) {
                Logger("EglHelper").warn(null, "createWindowSurface returned EGL_BAD_NATIVE_WINDOW.")
            }
            return false
        }

        /**
         * Display the current render surface.
         *
         * @return the EGL error code, EGL_SUCCESS if the swap succeeded.
         */
        fun swapBuffers(): Int {
            return if (!egl!!.eglSwapBuffers(eglDisplay, eglSurface)) {
                egl!!.eglGetError()
            } else {
                EGL10.EGL_SUCCESS
            }
        }

        /**
         * Unbinds and destroys the pbuffer if one exists; the context and display stay alive.
         */
        fun destroySurface3() {
            Logger("EglHelper").warn(null, "destroySurface()  tid=" + Thread.currentThread().id)
            destroySurfaceIfPresent()
        }

        /**
         * Destroys the context and then terminates the display, so start must run again before any
         * new surface; GLThread always destroys the surface first.
         */
        fun finish2() {
            Logger("EglHelper").warn(null, "finish() tid=" + Thread.currentThread().id)
            if (eglContext != null) {
                eglContextFactory.destroyContext(egl!!, eglDisplay!!, eglContext!!)
                eglContext = null
            }
            if (eglDisplay != null) {
                egl!!.eglTerminate(eglDisplay)
                eglDisplay = null
            }
        }

        fun formatEglError(function: String, error: Int): String {
            return function + " failed: " + error
        }

        fun logEglErrorAsWarning(tag: String, function: String, error: Int) {
            Logger(tag).warn(null, formatEglError(function, error))
        }

        /**
         * Order matters: get the display, initialize it, choose a config, then create the context;
         * every failure throws RuntimeException, and eglSurface is cleared so createEglSurface
         * starts from none.
         */
        fun start() {
            egl = EGLContext.getEGL() as EGL10

            /*
             * Get to the default display.
             */
            eglDisplay = egl?.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
            if (eglDisplay === EGL10.EGL_NO_DISPLAY) {
                throw RuntimeException("eglGetDisplay failed")
            }

            /*
             * We can now initialize EGL for that display
             */
            val version = IntArray(2)
            if (egl?.eglInitialize(eglDisplay, version) == false) {
                throw RuntimeException("eglInitialize failed")
            }
            eglConfig = eglConfigChooser.chooseConfig(egl!!, eglDisplay!!)

            /*
            * Create an EGL context. We want to do this as rarely as we can, because an
            * EGL context is a somewhat heavy object.
            */eglContext = eglContextFactory.createContext(egl!!, eglDisplay!!, eglConfig!!)
            if (eglContext == null || eglContext === EGL10.EGL_NO_CONTEXT) {
                eglContext = null
                throwEglException("createContext")
            }
            eglSurface = null
        }

        /**
         * The context is unbound from the surface before it is destroyed, as the comment explains.
         */
        private fun destroySurfaceIfPresent() {
            if (eglSurface != null && eglSurface !== EGL10.EGL_NO_SURFACE) {
                /*
                 * Before we can destroy the surface, we need to make sure that the
                 * context in our thread is not current
                 */
                egl!!.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)
                eglSurfaceFactory.destroySurface2(egl!!, eglDisplay!!, eglSurface!!)
                eglSurface = null
            }
        }

        private fun throwEglException(function: String) {
            throwEglException(function, egl!!.eglGetError())
        }

        fun throwEglException(function: String, error: Int) {
            val message = formatEglError(function, error)
            throw RuntimeException(message)
        }
    }

    private abstract class BaseConfigChooser(configSpec: IntArray) {
        private val configSpec: IntArray = filterConfigSpec(configSpec)

        /**
         * Calls eglChooseConfig twice, first to count the matches and then to fetch them, and lets
         * the subclass pick one; require throws IllegalArgumentException on a failed call, on zero
         * matches or when nothing is picked.
         */
        fun chooseConfig(egl: EGL10, display: EGLDisplay): EGLConfig {
            val numConfig = IntArray(1)
            require(
                egl.eglChooseConfig(
                    display, configSpec,
                    null, 0,
                    numConfig
                )
            ) { "eglChooseConfig failed" }
            val numConfigs = numConfig[0]
            require(numConfigs > 0) { "No configs match configSpec" }
            val configs = arrayOfNulls<EGLConfig>(numConfigs)
            require(
                egl.eglChooseConfig(
                    display, configSpec,
                    configs, numConfigs, numConfig
                )
            ) { "eglChooseConfig#2 failed" }
            val config = chooseConfig(egl, display, configs)
            return requireNotNull(config) { "No config chosen" }
        }

        abstract fun chooseConfig(egl: EGL10, display: EGLDisplay, configs: Array<EGLConfig?>): EGLConfig?

        // Inserts EGL_RENDERABLE_TYPE = EGL_OPENGL_ES2_BIT before the closing EGL_NONE.
        private fun filterConfigSpec(configSpec: IntArray): IntArray {
            // Example: a 13-entry spec (six pairs plus EGL_NONE) becomes 15 entries: the first 12
            // are copied, and RENDERABLE_TYPE, 4 and EGL_NONE fill positions 12 to 14; the input
            // must end with EGL_NONE.
            val len = configSpec.size
            val newConfigSpec = IntArray(len + 2)
            System.arraycopy(configSpec, 0, newConfigSpec, 0, len - 1)
            newConfigSpec[len - 1] = EGL10.EGL_RENDERABLE_TYPE
            newConfigSpec[len] = 4 // EGL_OPENGL_ES2_BIT
            newConfigSpec[len + 1] = EGL10.EGL_NONE
            return newConfigSpec
        }
    }

    /**
     * Returns the first config whose depth and stencil are at least the requested sizes and whose
     * red, green, blue and alpha sizes match exactly; it returns null when none fits.
     */
    private open class RgbaConfigChooser(
        private val redSize: Int,
        private val greenSize: Int,
        private val blueSize: Int,
        private val alphaSize: Int,
        private val depthSize: Int,
        private val stencilSize: Int
    ) : BaseConfigChooser(intArrayOf(EGL10.EGL_RED_SIZE, redSize, EGL10.EGL_GREEN_SIZE, greenSize, EGL10.EGL_BLUE_SIZE, blueSize, EGL10.EGL_ALPHA_SIZE, alphaSize, EGL10.EGL_DEPTH_SIZE, depthSize, EGL10.EGL_STENCIL_SIZE, stencilSize, EGL10.EGL_NONE)) {
        /**
         * Scratch buffer reused by every findConfigAttrib call.
         */
        private val value = IntArray(1)
        override fun chooseConfig(egl: EGL10, display: EGLDisplay, configs: Array<EGLConfig?>): EGLConfig? {
            for (config in configs) {
                config ?: continue
                val d: Int = findConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0)
                val s: Int = findConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0)
                if (d >= depthSize && s >= stencilSize) {
                    val r: Int = findConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0)
                    val g: Int = findConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0)
                    val b: Int = findConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0)
                    val a: Int = findConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0)
                    if (r == redSize && g == greenSize && b == blueSize && a == alphaSize) {
                        return config
                    }
                }
            }
            return null
        }

        /**
         * An attribute that cannot be queried reads as defaultValue, which is 0 in every call
         * here.
         */
        private fun findConfigAttrib(egl: EGL10, display: EGLDisplay, config: EGLConfig, attribute: Int, defaultValue: Int): Int {
            return if (egl.eglGetConfigAttrib(display, config, attribute, value)) {
                value[0]
            } else defaultValue
        }
    }

    private class DepthConfigChooser(
        withDepthBuffer: Boolean,
        alphaSize: Int
    ) : RgbaConfigChooser(8, 8, 8, alphaSize, if (withDepthBuffer) 16 else 0, 0)

    /**
     * Creates and destroys OpenGL ES 2 contexts.
     */
    private class EglContextFactory {
        /**
         * EGL attribute key for the client API version; paired with 2 below, it requests an OpenGL
         * ES 2 context.
         */
        private val EGL_CONTEXT_CLIENT_VERSION = 0x3098

        /**
         * On failure EGL returns EGL_NO_CONTEXT, which EglHelper.start checks and turns into an
         * exception.
         */
        fun createContext(egl: EGL10, display: EGLDisplay, eglConfig: EGLConfig): EGLContext {
            val attribList = intArrayOf(EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE)
            return egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attribList)
        }

        fun destroyContext(egl: EGL10, display: EGLDisplay, context: EGLContext) {
            egl.eglDestroyContext(display, context)
        }
    }

    private class EglSurfaceFactory {
        /**
         * Creates an offscreen pbuffer of the given size; an IllegalArgumentException leaves the
         * result null, and callers treat null like EGL_NO_SURFACE.
         */
        fun createSurface(egl: EGL10, display: EGLDisplay, config: EGLConfig, width: Int, height: Int): EGLSurface? {
            val attribList = intArrayOf(EGL10.EGL_WIDTH, width, EGL10.EGL_HEIGHT, height, EGL10.EGL_NONE)
            var eglSurface: EGLSurface? = null
            try {
                eglSurface = egl.eglCreatePbufferSurface(display, config, attribList)
            } catch (e: IllegalArgumentException) {
                // the surface stays null
            }
            return eglSurface
        }

        fun destroySurface2(egl: EGL10, display: EGLDisplay, surface: EGLSurface) {
            egl.eglDestroySurface(display, surface)
        }
    }

    /**
     * Used as threadLock, so its own monitor is the one guarding GLThread state.
     */
    private class GLThreadManager {
        @Synchronized
        fun markThreadExited(thread: GLThread) {
            thread.setExited(true)
            (this as java.lang.Object).notifyAll()
        }

        /**
         * Not synchronized, so it must be called while already holding threadLock, as both shown
         * callers do; otherwise notifyAll throws IllegalMonitorStateException.
         */
        fun notifyThread(thread: GLThread) {
            (this as java.lang.Object).notifyAll()
        }
    }
}
