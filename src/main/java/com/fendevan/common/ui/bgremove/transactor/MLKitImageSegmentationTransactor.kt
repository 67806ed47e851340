package com.fendevan.common.ui.bgremove.transactor

import android.graphics.Bitmap
import android.graphics.Color

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

class MLKitImageSegmentationTransactor : BaseTransactor() {

    private val detector = de.b_2.a(
        de.e
            .a_2()
            .b()
            .c()
            .a()
    )

    private val moduleInstallClient = Fc.b_2.a(l5.a_2.v())

    private val cancellationHandler = { _: Throwable, _: ImageSegmentationResult, _: CoroutineContext ->
        stop()
    }

    /**
     * Throws NullPointerException for a null or recycled bitmap before touching the detector.
     */
    override suspend fun segment(bitmap: Bitmap?): ImageSegmentationResult {
        if (bitmap == null || bitmap.isRecycled) {
            throw NullPointerException("detection failed, bitmap is null or recycled")
        }
        if (!checkModuleAvailable()) {
            prepare()
        }
        return suspendCancellableCoroutine { cor ->
            val image = be.a_2.a(bitmap, 0)
            detector.E0(image)
                .f { result ->
                    val length = image.i() * image.e()
                    val grayscalePixels = IntArray(length)
                    val float = result.b()
                    // With no confidence buffer every entry stays 0, so the mask is fully
                    // transparent.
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
                        image.i(),
                        image.e(),
                        Bitmap.Config.ARGB_8888
                    )
                    val imageSegmentationResult =
                        ImageSegmentationResult(result.a()!!, grayscaleBitmap)
                    // If the coroutine is already cancelled when the result arrives, the result is
                    // dropped and the handler stops the detector.
                    cor.resume(imageSegmentationResult, cancellationHandler)
                }
                .d { exception ->
                    cor.resumeWithException(exception)
                }
            // Cancellation closes the detector this instance holds.
            cor.invokeOnCancellation {
                detector.close()
            }
        }
    }

    override fun stop() {
        detector.close()
    }

    /**
     * Sends the install request and returns at once; the outcome is only logged.
     */
    override suspend fun prepare() {
        val moduleInstallRequest = Fc.d.a_2()
            .a(detector) // Add the detector to the request
            .b()
        Fc.b_2.a(l5.a_2.v())
            .a(moduleInstallRequest)
            .f {
                si.a_2.a.a("install success")
            }
            .d {
                si.a_2.a.a("install failed")
            }
    }

    /**
     * Suspends until the query answers; any failure counts as unavailable.
     */
    suspend fun checkModuleAvailable(): Boolean = suspendCancellableCoroutine { cor ->
        moduleInstallClient
            .g(detector)
            .f {
                cor.resume(true) { cause, _, _ -> }
            }
            .d {
                cor.resume(false) { cause, _, _ -> }
            }
    }
}
