/*
 * Prepares a background-removed image of the edited component before the route request goes on.
 * handle reads the draft, timeline, save path and slice from the request, copies them, and then
 * either reuses an existing cut-out file or runs segmentation on an IO coroutine to write
 * foreground and mask PNGs. applyToVnImage then deletes the edited layer and every later layer
 * from the working copy of the draft. It renders what remains to a PNG at a memory-capped size,
 * maps that image back onto the slice's uncropped, rotated frame and hands it on as a
 * BGRemoveArgument. The cancel flag, the job and the loading dialog are shared: a cancel from the
 * dialog stops the work and interrupts the chain, and errors end in onCancel or onContinue.
 */
package com.fendevan.common.ui.bgremove

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import timber.log.Timber
import com.didi.drouter.router.IRouterInterceptor
import com.didi.drouter.router.Request
import com.fendevan.common.ui.bgremove.transactor.ImageSegmentationTransactorFactory
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.FRVRectF
import com.fendevan.data.bean.VideoSlice
import com.fendevan.videogenerator.draft.deleteComponent
import com.fendevan.videogenerator.draft.canvasHeight
import com.fendevan.videogenerator.draft.canvasWidth
import com.fendevan.videogenerator.draft.resetRenderIndexes
import com.fendevan.videoplayer.ImageCaptureVideoPlayer
import com.fendevan.vlog.base.BaseActivity
import app.image2.BitmapProcessor
import app.image2.CutOutImageHelper
import app.logging.LogManager
import app.media2.BitmapUtils
import app.media2.ComponentBitmapCropper
import media.FileUtils
import app.permission.DeviceUtils
import app.permission.RectFUtils
import app.permission.ParcelUtils
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BGRemoveInterceptor : IRouterInterceptor {

    private val logger = LogManager.getInstance().getLogger("BGRemoveInterceptor")
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope, so later launches
     * from the capture listener still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var job: Job? = null

    /**
     * Set by a cancel from the dialog and reset at the start of each generation. It is checked
     * together with job.isCancelled, so later file writes are skipped even while the coroutine
     * body is still executing.
     */
    private var cancelRequested = false
    private var loadingDialog: RemoveBgProgressDialog? = null

    private var draft: Draft? = null
    /**
     * The component deletions in applyToVnImage happen on this parcel copy. If the copy returns
     * null, it is the same instance as draft.
     */
    private var workingDraft: Draft? = null
    private var currentTimeLine: Long = 0
    private var currentSlice: VideoSlice? = null
    private var savePath = ""

    /**
     * Orders slices by ascending renderIndex. It builds a layer order only when the draft has
     * none.
     */
    class RenderIndexComparator : Comparator<VideoSlice> {
        override fun compare(sliceA: VideoSlice, sliceB: VideoSlice) =
            compareValues(sliceA.renderIndex, sliceB.renderIndex)
    }

    private fun cancelJob() {
        cancelRequested = true
        job?.cancel()
    }

    /**
     * Follows parent links up to the root and adds only that root's uuid. A non-root component
     * without a parent adds nothing.
     */
    private fun collectRootUuids(component: EditorComponent, list: MutableList<String>) {
        if (component.isRootComponent()) {
            list.add(component.getUUID())
        } else {
            component.parent?.let {
                collectRootUuids(it, list)
            }
        }
    }

    private fun generateAutoRemoveBg(chain: Request) {
        cancelRequested = false

        job = scope.launch(Dispatchers.IO) {
            // The dialog is shown on the main thread before the heavy segmentation work starts.
            withContext(Dispatchers.Main) {
                if (!loadingDialog!!.isShowing) {
                    loadingDialog!!.startProgress()
                }
            }

            // return if job was cancelled
            if (job?.isCancelled == true || cancelRequested) {
                return@launch
            }


            // Segmentation finds the subject (people first), as the project's transactor does.
            val transactor = ImageSegmentationTransactorFactory.create()
            try {
                // The result supplies a foreground bitmap and a grayscale bitmap, which are saved
                // as the cut-out and as its mask.
                val result = transactor.segment(BitmapProcessor.loadBitmapWithOrientation(currentSlice!!.originalImagePath))

                // Output
                val instance = CutOutImageHelper
                // The two paths differ only in the last flag, which keeps the cut-out and mask
                // files apart.
                val imageRemoveBgPath = instance.buildSavePath(savePath, currentSlice!!.originalImagePath, true, false)
                val imageRemoveBgMaskPath = instance.buildSavePath(savePath, currentSlice!!.originalImagePath, true, true)

                // skip if job was cancelled
                if (job?.isCancelled != true && !cancelRequested) {
                    instance.saveBitmap(result.foreground, 1f, imageRemoveBgPath)
                }

                // skip if job was cancelled
                if (job?.isCancelled != true && !cancelRequested) {
                    instance.saveBitmap(result.grayscale, 1f, imageRemoveBgMaskPath)
                }

                // The new paths are written onto the slice, and rendering goes on, only if no
                // cancel has arrived by this point.
                if (job?.isCancelled != true && !cancelRequested) {
                    currentSlice!!.imageRemoveBgPath = imageRemoveBgPath
                    currentSlice!!.imageRemoveBgMaskPath = imageRemoveBgMaskPath
                    applyToVnImage(chain)
                }
                // The transactor is stopped on both the success path and the error path.
                transactor.stop()
            } catch (e: Exception) {
                transactor.stop()
                // A cancel from the dialog has already interrupted the chain.
                if (!cancelRequested) {
                    onCancel(chain)
                }
            }
        }
        job?.start()
    }


    private fun applyToVnImage(chain: Request) {
        val ctx = chain.context
        val drawRectF = currentSlice!!.drawRectF
        val dictionary = ArrayList<String>()
        val layerOrder: MutableList<String> = java.util.ArrayList()

        workingDraft?.let { it.resetRenderIndexes() }
        workingDraft?.layerOrder?.let { layerOrder.addAll(it) }
        // With no stored order, video and sticker slices are merged and sorted. For example,
        // renderIndex values 2, 0, 1 give the order 0, 1, 2.
        if (layerOrder.isEmpty()) {
            val videoSlices = workingDraft!!.videoSlices?.toList().orEmpty()
            val stickSlices = workingDraft!!.stickerItems?.mapNotNull {
                it.stickerDalnoRel
            }.orEmpty()
            val allSlices: List<VideoSlice> = ArrayList(videoSlices + stickSlices)
            val sortedSlices = allSlices.sortedWith(RenderIndexComparator())
            layerOrder.addAll(sortedSlices.map { it.getUUID() })
        }

        var hasAdd = false
        // For each layer, the edited component resolves to the slice of a sticker with the same
        // uuid, or else to currentSlice. When it matches the layer by its own uuid or its root
        // uuid, hasAdd stays true. With the order [A, B, C] and B edited, the dictionary becomes
        // [B, C].
        for (layer_uuid in layerOrder) {
            // Get transform realEditComponent
            val realEditComponent: VideoSlice = (workingDraft!!.stickerItems?.let { stickerItems ->
                stickerItems.firstOrNull { it.getUUID() == currentSlice!!.getUUID() }?.stickerDalnoRel ?: currentSlice
            } ?: currentSlice)!!

            // Once the layer of the edited component is reached, collect root uuids from there on
            if (realEditComponent.getUUID() == layer_uuid || realEditComponent.getRootComponentUUID() == layer_uuid) {
                hasAdd = true
            }

            // Each pass collects the uuid of the current layer.
            if (hasAdd) {
                dictionary.add(layer_uuid)
            }
        }

        // Include the elements of collected grids
        for (grid in workingDraft!!.grids) {
            // Grids that were collected also pull in the uuids of their elements.
            if (dictionary.contains(grid.uuid)) {
                dictionary.addAll(grid.elements.map { it.uuid })
            }
        }

        // Clean all layer view
        for (identifier in dictionary) {
            // Each collected uuid is looked up among the video and sticker slices and deleted from
            // the copy. Uuids that match no slice are skipped.
            workingDraft!!.let {
                val found = it.videoSlices?.toList().orEmpty()
                    .plus(it.stickerItems?.mapNotNull { it.stickerDalnoRel }.orEmpty())
                    .find { s -> s.getUUID() == identifier }
                if (found != null) it.deleteComponent(found)
            }
        }

        val availMemMB = DeviceUtils.getAvailableMemoryMb(ctx)
        logger.info("generateApplyToVNImage  availMemMB is $availMemMB")
        // The longest export side is 4096 when more than 2048 MB is available, and 2048 otherwise.
        val maxSide = if (availMemMB > 2048) 4096 else 2048

        val designW = workingDraft!!.canvasWidth()
        val designH = workingDraft!!.canvasHeight()
        val ratio = designW.toFloat() / designH

        var exportW = designW
        var exportH = designH

        // The long side is clamped and the aspect ratio kept. A 3000x1500 canvas at 2048 has ratio
        // 2 and becomes 2048x1024. A 1080x4000 canvas has ratio 0.27 and becomes 552x2048. Sizes
        // within the cap stay unchanged.
        when {
            exportW >= exportH && exportW > maxSide -> {
                exportW = maxSide
                exportH = (maxSide / ratio).toInt()
            }
            exportH > exportW && exportH > maxSide -> {
                exportH = maxSide
                exportW = (maxSide * ratio).toInt()
            }
            else -> exportW = designW
        }

        logger.info("generateApplyToVNImage  exportW $exportW exportH $exportH")

        val request = ImageCaptureVideoPlayer(
            ctx,
            currentTimeLine / 1000,
            exportW, exportH, 8, false
        )
        // Transparency comes from the background of the first video slice, and is false when there
        // is none.
        request.loadDraft(
            workingDraft!!, true, Bitmap.CompressFormat.PNG,
            workingDraft!!.videoSlices.firstOrNull()?.background?.isBackgroundColorTransparent
                ?: false
        )
        // The crop is captured here because onCaptured resets the slice's crop before mapping and
        // restores it afterwards.
        val cropRectF = currentSlice!!.cropRectF
        request.listener = object : ImageCaptureVideoPlayer.CaptureListener {
            override fun onCaptured(capturedPath: String) {
                request.setRenderEnabled(true)
                scope.launch(Dispatchers.IO) {
                    // Calculate drawRect base crop ratio
                    val dRatio = drawRectF.height() / (cropRectF.bottom - cropRectF.top)
                    val wRatio = drawRectF.width() / (cropRectF.right - cropRectF.left)
                    val top = cropRectF.top * dRatio
                    val bottom = (1.0f - cropRectF.bottom) * dRatio

                    // Reset the crop rect of currentSlice while mapping the uncropped rect
                    currentSlice!!.setCropRectF(FRVRectF(0f, 0f, 1f, 1f))
                    // The rect is widened left and right by the cropped-off fractions times
                    // wRatio, and top and bottom by the offsets computed above.
                    val originalRectF = RectF(
                        drawRectF.left - cropRectF.left * wRatio,
                        drawRectF.top - top,
                        drawRectF.right + (1.0f - cropRectF.right) * wRatio,
                        drawRectF.bottom + bottom
                    )
                    // The corners of the uncropped rect are rotated with the slice's matrix, so
                    // the cropper gets the on-canvas quadrilateral.
                    val points = RectFUtils.cornersOf(originalRectF).also { currentSlice!!.getRotateMatrix().mapPoints(it) }
                    // The render is scaled to the slice's container size, which initExtraData
                    // copied onto currentSlice.
                    val originalBitmap = BitmapFactory.decodeFile(capturedPath)

                    // Scale to the container size
                    val scaledBitmap = Bitmap.createScaledBitmap(
                        originalBitmap,
                        currentSlice!!.containerWidth,
                        currentSlice!!.containerHeight,
                        true
                    )

                    // The cropped result is written back over the same captured path, which then
                    // goes into the argument.
                    val bitmap = ComponentBitmapCropper.expandAndRotate(
                        points,
                        scaledBitmap,
                        currentSlice!!.renderRotation
                    )

                    // Delete original file
                    File(capturedPath).delete()

                    BitmapUtils.saveBitmapFile(bitmap, capturedPath, Bitmap.CompressFormat.PNG, 100, true)
                    currentSlice!!.setCropRectF(cropRectF)
                    (chain.context as BaseActivity).dismissLoading()
                    // The next route reads the save path, the image path and the slice under this
                    // key.
                    chain.putExtra("mavericks:arg", BGRemoveArgument(savePath, capturedPath, currentSlice!!))
                    onContinue(chain)
                }
            }

            // A failed capture still continues the chain, with an empty image path instead of an
            // interrupt.
            override fun onFailed() {
                request.setRenderEnabled(true)
                chain.putExtra("mavericks:arg", BGRemoveArgument(savePath, "", currentSlice!!))
                onContinue(chain)
            }
        }

        request.startCapture(
            Bitmap.CompressFormat.PNG, 100, false, UUID.randomUUID().toString(),
            FileUtils.getTempMediaDir(ctx), false, true
        )
    }

    /**
     * The dialog is created on the main thread. Its cancel interrupts the chain only if the job
     * was still active, because a finished job leaves the capture to continue the chain.
     */
    private fun initExtraData(chain: Request) {
        // Init Loading Dialog
        scope.launch(Dispatchers.Main) {
            loadingDialog = RemoveBgProgressDialog(chain.context).apply {
                setOnCancelCallback {
                    // Once the job has finished, the capture under way continues the chain.
                    val running = job?.isActive == true
                    cancelJob()
                    dismiss()
                    if (running) {
                        onCancel(chain)
                    }
                }
            }
        }

        draft = chain.getParcelable("KEY_PARAM_DRAFT") as Draft?
        currentTimeLine = chain.getLong("EXTRA_DRAFT_CURRENT_TIME_LINE")
        savePath = chain.getString("EXTRA_CURRENT_DRAFT_SAVE_PATH")
        // The edits to workingDraft leave the draft read from the request untouched whenever the
        // copy succeeds.
        workingDraft = ParcelUtils.copyParcelableOrNull(draft) ?: draft

        val videoSlice = chain.getParcelable("EXTRA_CURRENT_EDIT_COMPONENT_VIDEO_SLICE") as VideoSlice?
        if (videoSlice == null) {
            // Without a slice there is nothing to cut out, so the route is interrupted.
            onCancel(chain)
            return
        }

        currentSlice = ParcelUtils.copyParcelableOrNull(videoSlice)
        // The scaling step in onCaptured reads the container size from this copy.
        currentSlice?.setContainerSize(videoSlice.containerWidth, videoSlice.containerHeight)
    }

    /**
     * Errors from dismissing or continuing are logged and not rethrown.
     */
    private fun onContinue(chain: Request) {
        try {
            if (loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
            (chain.context as BaseActivity).dismissLoading()
            chain.interceptor.onContinue()
        } catch (e: Exception) {
            Timber.e(e, "error while onContinue")
        }
    }

    /**
     * Closes both loading indicators before interrupting the route.
     */
    private fun onCancel(chain: Request) {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
        (chain.context as BaseActivity).dismissLoading()
        chain.interceptor.onInterrupt()
    }

    /**
     * The route either reuses a cut-out file that already exists and goes straight to rendering,
     * or generates one first.
     */
    override fun handle(request: Request) {
        initExtraData(request)

        if (currentSlice == null) {
            onCancel(request)
            return
        }

        // The path must be non-empty and the file must exist. Otherwise segmentation runs again.
        if (currentSlice!!.imageRemoveBgPath.isNotEmpty() && File(currentSlice!!.imageRemoveBgPath).exists()) {
            scope.launch(Dispatchers.Main) {
                (request.context as BaseActivity).showLoading2()
            }
            applyToVnImage(request)
            return
        }

        generateAutoRemoveBg(request)
    }
}
