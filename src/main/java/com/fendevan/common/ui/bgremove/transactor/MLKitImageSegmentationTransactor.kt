/*
 * Wraps an ML Kit subject segmenter so a bitmap can be segmented from a coroutine. segment rejects
 * null or recycled input and checks whether the on-device module is available, starting an install
 * through prepare if not. It then bridges the detector's success and failure listeners into a
 * suspendCancellableCoroutine. The success path turns the per-pixel confidence mask into a
 * black-and-white bitmap. One detector is shared by every call on an instance, and both stop and
 * cancellation close it.
 */
package com.fendevan.common.ui.bgremove.transactor

import android.graphics.Bitmap
import android.graphics.Color

import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

import app.core.MediaApplication
import com.google.android.gms.common.moduleinstall.ModuleInstall
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.segmentation.subject.SubjectSegmentation
import com.google.mlkit.vision.segmentation.subject.SubjectSegmenterOptions
import timber.log.Timber

class MLKitImageSegmentationTransactor : BaseTransactor() {

    private val detector = SubjectSegmentation.getClient(
        SubjectSegmenterOptions
            .Builder()
            .enableForegroundConfidenceMask()
            .enableForegroundBitmap()
            .build()
    )

    /**
     * Used only by checkModuleAvailable; prepare requests its own client.
     */
    private val moduleInstallClient = ModuleInstall.getClient(MediaApplication.getInstance2())

    /**
     * Passed to resume, so if the coroutine is cancelled while the result is being delivered, the
     * detector is closed.
     */
    private val cancellationHandler = { _: Throwable ->
        stop()
    }

    override suspend fun segment(bitmap: Bitmap?): ImageSegmentationResult {
        // The check runs before any module or detector work, so bad input fails at once.
        if (bitmap == null || bitmap.isRecycled) {
            throw NullPointerException("detection failed, bitmap is null or recycled")
        }
        if (!checkModuleAvailable()) {
            prepare()
        }
        return suspendCancellableCoroutine { cor ->
            val image = InputImage.fromBitmap(bitmap, 0)
            detector.process(image)
                .addOnSuccessListener { result ->
                    val length = image.width * image.height
                    // One pixel per mask entry in row-major order; if the mask is null the array
                    // stays all zeros, giving fully transparent pixels.
                    val grayscalePixels = IntArray(length)
                    val float = result.foregroundConfidenceMask
                    if (float != null) {
                        for (i in 0 until length) {
                            val v = float.get(i)
                            //大于0.5为前景
                            val value = if (v > 0.5f) {
                                Color.WHITE
                            } else {
                                Color.BLACK
                            }
                            grayscalePixels[i] = value
                        }
                    }
                    val grayscaleBitmap = Bitmap.createBitmap(
                        grayscalePixels,
                        image.width,
                        image.height,
                        Bitmap.Config.ARGB_8888
                    )
                    val imageSegmentationResult =
                        ImageSegmentationResult(result.foregroundBitmap!!, grayscaleBitmap)
                    cor.resume(imageSegmentationResult, cancellationHandler)
                }
                .addOnFailureListener { exception ->
                    cor.resumeWithException(exception)
                }
            // Cancelling while waiting for the detector closes it, the same as stop.
            cor.invokeOnCancellation {
                detector.close()
            }
        }
    }

    override fun stop() {
        detector.close()
    }

    /**
     * Only submits the install request and returns without awaiting its outcome, which is just
     * logged.
     */
    override suspend fun prepare() {
        val moduleInstallRequest = ModuleInstallRequest.Builder()
            .addApi(detector) // Add the detector to the request
            .build()
        ModuleInstall.getClient(MediaApplication.getInstance2())
            .installModules(moduleInstallRequest)
            .addOnSuccessListener {
                Timber.d("install success")
            }
            .addOnFailureListener {
                Timber.d("install failed")
            }
    }

    /**
     * A failed availability query resolves to false rather than throwing, so segment falls back to
     * prepare.
     */
    suspend fun checkModuleAvailable(): Boolean = suspendCancellableCoroutine { cor ->
        moduleInstallClient
            .areModulesAvailable(detector)
            .addOnSuccessListener { response ->
                cor.resume(response.areModulesAvailable()) { _ -> }
            }
            .addOnFailureListener {
                cor.resume(false) { _ -> }
            }
    }
}
