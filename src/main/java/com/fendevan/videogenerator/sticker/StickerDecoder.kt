/*
 * Composites frames of an AnimatedImage into one full-size bitmap, following each frame's disposal
 * and blend rules. decodeFrame clears the target and uses isKeyFrame or findRestartFrame to pick
 * the earliest frame from which the canvas can be rebuilt. It then replays frames up to the
 * requested one and draws that frame. Frame info is read once at construction and shared by every
 * call.
 */
package com.fendevan.videogenerator.sticker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.facebook.imagepipeline.animated.base.AnimatedDrawableFrameInfo
import com.facebook.imagepipeline.animated.base.AnimatedImage

class StickerDecoder(private val animatedImage: AnimatedImage) {

    private enum class FrameNeededResult {
        REQUIRED,
        NOT_REQUIRED,
        SKIP,
        ABORT
    }

    private val frameInfos = Array(animatedImage.frameCount) { i -> animatedImage.getFrameInfo(i) }

    /**
     * A transparent fill in SRC mode replaces pixels instead of blending, so drawing a rectangle
     * with it clears that region.
     */
    private val paint = Paint()

    init {
        paint.color = Color.TRANSPARENT
        paint.style = Paint.Style.FILL
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
    }


    private fun drawFrameRect(canvas: Canvas, info: AnimatedDrawableFrameInfo) {
        canvas.drawRect(
                info.xOffset.toFloat(),
                info.yOffset.toFloat(),
                (info.xOffset + info.width).toFloat(),
                (info.yOffset + info.height).toFloat(),
                paint
        )
    }

    /**
     * REQUIRED means the frame's pixels persist and must be replayed. NOT_REQUIRED means a
     * full-canvas clear follows it, so earlier frames no longer matter. SKIP means its changes are
     * undone before the next frame, and ABORT covers any other disposal.
     */
    private fun getFrameNeededResult(frameNumber: Int): FrameNeededResult {
        val frameInfo = frameInfos[frameNumber]
        val disposalMethod = frameInfo.disposalMethod

        return if (disposalMethod == AnimatedDrawableFrameInfo.DisposalMethod.DISPOSE_DO_NOT) {
            FrameNeededResult.REQUIRED
        } else if (
                disposalMethod == AnimatedDrawableFrameInfo.DisposalMethod.DISPOSE_TO_BACKGROUND
        ) {
            if (coversFullCanvas(frameInfo)) {
                FrameNeededResult.NOT_REQUIRED
            } else {
                FrameNeededResult.REQUIRED
            }
        } else if (
                disposalMethod == AnimatedDrawableFrameInfo.DisposalMethod.DISPOSE_TO_PREVIOUS
        ) {
            FrameNeededResult.SKIP
        } else {
            FrameNeededResult.ABORT
        }
    }

    private fun coversFullCanvas(frameInfo: AnimatedDrawableFrameInfo): Boolean {
        return frameInfo.xOffset == 0 && frameInfo.yOffset == 0 &&
                frameInfo.width == animatedImage.width && frameInfo.height == animatedImage.height
    }

    /**
     * The canvas before a key frame can be taken as empty: it is frame 0, or it replaces every
     * pixel (no blend, full canvas), or the previous frame clears the full canvas on disposal.
     */
    private fun isKeyFrame(frameNumber: Int): Boolean {
        if (frameNumber == 0) {
            return true
        }

        val currentFrameInfo = frameInfos[frameNumber]
        val prevFrameInfo = frameInfos[frameNumber - 1]

        if (
            currentFrameInfo.blendOperation == AnimatedDrawableFrameInfo.BlendOperation.NO_BLEND &&
            coversFullCanvas(currentFrameInfo)
        ) {
            return true
        }

        return prevFrameInfo.disposalMethod ==
                AnimatedDrawableFrameInfo.DisposalMethod.DISPOSE_TO_BACKGROUND &&
                coversFullCanvas(prevFrameInfo)
    }

    // Walks back from the given frame to find where compositing has to start.
    private fun findRestartFrame(previousFrameNumber: Int, canvas: Canvas): Int {
        // Example: frame 4 disposing to previous is skipped, and frame 3 disposing to background
        // over the full canvas returns 4. A required non-key frame breaks out of the loop, so
        // replay restarts from frame 0.
        for (i in previousFrameNumber downTo 0) {
            when (getFrameNeededResult(i)) {
                FrameNeededResult.REQUIRED -> if (isKeyFrame(i)) {
                    return i
                } else {
                    break
                }
                FrameNeededResult.NOT_REQUIRED -> return i + 1
                FrameNeededResult.ABORT -> return i
                FrameNeededResult.SKIP -> {}
            }
        }

        return 0
    }

    private fun drawSourceFrame(frameNumber: Int, canvas: Canvas) {
        val frame = animatedImage.getFrame(frameNumber)
        try {
            val width = frame.width
            val height = frame.height
            val tx = frame.xOffset
            val ty = frame.yOffset
            synchronized(this) {
                // The temporary bitmap matches the frame's own size, not the canvas; the translate
                // below places it at its offset.
                val tempBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                tempBitmap.eraseColor(Color.TRANSPARENT)
                frame.renderFrame(width, height, tempBitmap)
                canvas.save()
                canvas.translate(tx.toFloat(), ty.toFloat())
                canvas.drawBitmap(tempBitmap, 0f, 0f, null)
                canvas.restore()
                tempBitmap.recycle()
            }
        } finally {
            frame.dispose()
        }
    }

    fun decodeFrame(frameNumber: Int, bitmap: Bitmap) {
        // Clearing in SRC mode removes whatever the bitmap held, so the result depends only on the
        // replayed frames.
        val c = Canvas(bitmap)
        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC)
        var start = if (isKeyFrame(frameNumber)) frameNumber else findRestartFrame(frameNumber - 1, c)

        for (i in start until frameNumber) {
            val frameInfo = frameInfos[i]
            when (frameInfo.disposalMethod) {
                // Frames disposed to previous leave no trace for later frames, so replay leaves
                // them out.
                AnimatedDrawableFrameInfo.DisposalMethod.DISPOSE_TO_PREVIOUS -> Unit
                else -> {
                    // No-blend frames replace their rectangle, so it is cleared before drawing.
                    if (frameInfo.blendOperation == AnimatedDrawableFrameInfo.BlendOperation.NO_BLEND) {
                        drawFrameRect(c, frameInfo)
                    }
                    drawSourceFrame(i, c)
                    // Disposal to background clears this frame's rectangle so the next frame sees
                    // it empty.
                    if (frameInfo.disposalMethod == AnimatedDrawableFrameInfo.DisposalMethod.DISPOSE_TO_BACKGROUND) {
                        drawFrameRect(c, frameInfo)
                    }
                }
            }
        }

        // The requested frame gets its blend step but not its disposal, since the bitmap must show
        // it as displayed.
        val frameInfo = frameInfos[frameNumber]

        if (frameInfo.blendOperation == AnimatedDrawableFrameInfo.BlendOperation.NO_BLEND) {
            drawFrameRect(c, frameInfo)
        }

        drawSourceFrame(frameNumber, c)
    }
}
