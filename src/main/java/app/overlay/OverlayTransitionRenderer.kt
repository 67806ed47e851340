/*
 * Renders a time-driven overlay transition: each frame picks an overlay image from the clamped
 * fraction timeUs / durationUs, draws it through a BitmapHolder, then passes that result and the
 * incoming scene texture to an AlphaMaskFilter and returns its output framebuffer texture.
 * setTransition copies the transition and, outside file mode, precomputes a thinned list of frame
 * indices that both findNearestFrame and collectFrameIndices snap to. init must run before render,
 * because applyScaleMatrix dereferences overlayFilter with !!. setFileMode should come before
 * setTransition, since the frame list is only built while file mode is off.
 */
package app.overlay

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.opengl.Matrix
import app.bitmap.BitmapLoader
import app.gl.FramebufferHolder
import app.matrix.TransformUtil
import app.slice.GlVideoSliceFilter
import app.util.rounding.roundFloatToInt
import com.fendevan.data.bean.OverlayMask
import com.fendevan.data.bean.SliceTransition
import com.fendevan.videogenerator.filter.BitmapHolder
import com.fendevan.videogenerator.gles.util.GpuUtils
import java.nio.FloatBuffer
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

class OverlayTransitionRenderer {
    /**
     * Holds a private copy filled by setTransition rather than the caller's instance; null makes
     * render pass its input through.
     */
    private var transition: SliceTransition? = null
    private var fileMode = false
    private var overlayBitmap: Bitmap? = null
    private var maskBitmap: Bitmap? = null
    private var inputBuffer: FramebufferHolder? = null
    private var outputBuffer: FramebufferHolder? = null
    private var overlayFilter: BitmapHolder? = null
    private var blendFilter: AlphaMaskFilter? = null
    /**
     * Upper bound on how many frame paths collectFrameIndices returns for one prefetch.
     */
    private val frameCount = 6
    /**
     * Thinned overlay frame indices, ascending and ending at frameNum - 1; empty means every frame
     * index is used as is. It is a copy-on-write list, so the for-each loop in collectFrameIndices
     * iterates a snapshot even if setTransition clears it.
     */
    private val frameIndices = CopyOnWriteArrayList<Int>()
    private var frameRate = 30
    /**
     * GL texture created in init for drawing the overlay bitmap, distinct from the scene texture
     * that render receives as a parameter of the same name.
     */
    private var textureId = -1
    /**
     * Starts at 1 so the aspect ratio in applyScaleMatrix has a nonzero denominator before
     * setOutputSize is called.
     */
    private var outputWidth = 1
    private var outputHeight = 1

    private fun loadOverlayBitmap(sliceTransition: SliceTransition, timeUs: Long): Bitmap? {
        // Clamps progress to [0, 1], so times past the duration keep showing the last frame.
        val progress = maxOf(0f, minOf(1f, timeUs.toFloat() / sliceTransition.durationUs))
        val overlayMask = sliceTransition.overlayMask ?: return null
        val frame = findNearestFrame(overlayMask.frameNum, progress)
        val path = GlVideoSliceFilter.getOverlayFramePath(overlayMask, frame)
        // File mode decodes straight from disk; otherwise the load goes through the same
        // BitmapLoader instance that prefetchOverlayFrames hands paths to.
        return if (fileMode) {
            BitmapFactory.decodeFile(path)
        } else {
            BitmapLoader.instance().load(path)
        }
    }

    // Snaps the frame for the given progress to the closest one in the sampled frame list.
    private fun findNearestFrame(imageNumber: Int, progress: Float): Int {
        // Target frame before snapping, e.g. 61 frames at progress 0.5 gives 60 * 0.5 = 30.
        val b1 = roundFloatToInt((imageNumber - 1f) * progress)
        if (!fileMode && frameIndices.isNotEmpty()) {
            val last = frameIndices.size - 1
            try {
                for (idx in 0 until last) {
                    val current = frameIndices[idx]
                    if (current == b1) {
                        return current
                    }
                    val next = frameIndices[idx + 1]
                    if (next == b1) {
                        return next
                    }
                    // Snaps a target lying strictly between two sampled indices to the nearer one,
                    // with ties going to next: with samples 3 and 6 and target 4, distNext is 2
                    // and distCurrent is 1, so 3 is returned.
                    if (b1 < next && current + 1 <= b1) {
                        val distNext = next - b1
                        val distCurrent = b1 - current
                        return if (distNext <= distCurrent) next else current
                    }
                }
            } catch (_: ArrayIndexOutOfBoundsException) {
                return b1
            }
            return b1
        }
        return b1
    }

    private fun collectFrameIndices(frameNum: Int, progress: Float): LinkedList<Int> {
        val list = LinkedList<Int>()
        // Same target frame as findNearestFrame, so the prefetched frames start where loading will
        // begin.
        val b1 = roundFloatToInt((frameNum - 1f) * progress)
        if (!fileMode && frameIndices.isNotEmpty()) {
            for (frameIndex in frameIndices) {
                if (frameIndex >= b1) {
                    list.add(frameIndex)
                }
                if (list.size >= frameCount) {
                    break
                }
            }
        } else {
            // Without sampled indices, takes consecutive frames and stops at the end: frameNum 10
            // and target 7 yields 7, 8, 9.
            for (i in 0 until frameCount) {
                val i1 = b1 + i
                if (i1 >= frameNum) {
                    break
                }
                list.add(i1)
            }
        }
        return list
    }

    private fun fillMaskBitmap(sliceTransition: SliceTransition, timeUs: Long): Bitmap? {
        val overlayMask = sliceTransition.overlayMask
        val rightInFront = overlayMask != null && overlayMask.isRightInFront
        // Fills the 8x8 bitmap pixel by pixel (i % 8 is the column, i / 8 the row), black for the
        // first half of a right-in-front transition and white otherwise. The shared maskBitmap
        // itself is returned, not a copy.
        if (rightInFront && timeUs < sliceTransition.durationUs / 2) {
            for (i in 0 until 64) {
                maskBitmap?.setPixel(i % 8, i / 8, Color.BLACK)
            }
        } else {
            for (i in 0 until 64) {
                maskBitmap?.setPixel(i % 8, i / 8, Color.WHITE)
            }
        }
        return maskBitmap
    }

    private fun applyScaleMatrix(mask: OverlayMask?, bitmapWidth: Int, bitmapHeight: Int) {
        val k = overlayFilter
        // Resets to identity, which is also the result when mask is null or scaleMode is 3.
        Matrix.setIdentityM(k!!.textureMatrix, 0)
        Matrix.setIdentityM(k.textureMatrix, 0)
        if (mask != null) {
            val bitmapRatio = bitmapWidth.toFloat() / bitmapHeight
            val outputRatio = outputWidth.toFloat() / outputHeight
            when (mask.scaleMode) {
                1 -> {
                    // Scales about the texture centre by translating to 0.5, scaling, then
                    // translating back. For a square bitmap on a 16:9 output, bitmapRatio 1 is
                    // below outputRatio 1.778, so y is scaled by about 0.5625.
                    Matrix.translateM(k.textureMatrix, 0, 0.5f, 0.5f, 0f)
                    if (bitmapRatio >= outputRatio) {
                        Matrix.scaleM(k.textureMatrix, 0, outputRatio / bitmapRatio, 1f, 1f)
                    } else {
                        Matrix.scaleM(k.textureMatrix, 0, 1f, bitmapRatio / outputRatio, 1f)
                    }
                    Matrix.translateM(k.textureMatrix, 0, -0.5f, -0.5f, 0f)
                }
                2 -> {
                    // Scales about the origin with no centring, by a factor of at least 1, e.g.
                    // 1.778 on y for a square bitmap on a 16:9 output.
                    if (bitmapRatio >= outputRatio) {
                        Matrix.scaleM(k.textureMatrix, 0, bitmapRatio / outputRatio, 1f, 1f)
                    } else {
                        Matrix.scaleM(k.textureMatrix, 0, 1f, outputRatio / bitmapRatio, 1f)
                    }
                }
                3 -> {
                    Matrix.scaleM(k.textureMatrix, 0, 1f, 1f, 1f)
                }
                else -> {
                    Matrix.translateM(k.textureMatrix, 0, 0.5f, 0.5f, 0f)
                    if (bitmapRatio >= outputRatio) {
                        Matrix.scaleM(k.textureMatrix, 0, outputRatio / bitmapRatio, 1f, 1f)
                    } else {
                        Matrix.scaleM(k.textureMatrix, 0, 1f, bitmapRatio / outputRatio, 1f)
                    }
                    Matrix.translateM(k.textureMatrix, 0, -0.5f, -0.5f, 0f)
                }
            }
        }
    }

    fun init() {
        overlayFilter = BitmapHolder(false)
        // Flips the overlay holder's vertex matrix through TransformUtil.flip before the holder is
        // initialised.
        TransformUtil.flip(overlayFilter!!.vertexMatrix, false, true)
        overlayFilter?.ifNeedInit()
        blendFilter = AlphaMaskFilter()
        blendFilter!!.ifNeedInit()
        inputBuffer = FramebufferHolder()
        outputBuffer = FramebufferHolder()
        // RGB_565 fallback mask, filled on demand by fillMaskBitmap.
        maskBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.RGB_565)
        textureId = GpuUtils.createTextureID(false)
    }

    fun prefetchOverlayFrames(sliceTransition: SliceTransition, timeUs: Long) {
        val progress = maxOf(0f, minOf(1f, timeUs.toFloat() / sliceTransition.durationUs))
        val overlayMask = sliceTransition.overlayMask
        if (overlayMask != null) {
            val paths = ArrayList<String>()
            // Turns up to frameCount upcoming frame indices into paths for the loader. In file
            // mode, loadOverlayBitmap decodes directly and does not read through this loader.
            for (frameIndex in collectFrameIndices(overlayMask.frameNum, progress)) {
                paths.add(GlVideoSliceFilter.getOverlayFramePath(overlayMask, frameIndex))
            }
            BitmapLoader.instance().prefetch(paths)
        }
    }

    fun render(textureId: Int, timeUs: Long, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer): Int {
        val current = transition ?: return textureId
        val bitmap = loadOverlayBitmap(current, timeUs)
        // A failed load keeps the previous overlay; the solid fallback is only produced while no
        // overlay has been set yet.
        if (bitmap != null) {
            overlayBitmap = bitmap
        } else if (overlayBitmap == null) {
            overlayBitmap = fillMaskBitmap(current, timeUs)
        }
        inputBuffer?.setSize(outputWidth, outputHeight)
        overlayFilter?.setBitmap(overlayBitmap)
        overlayFilter?.fileMode = fileMode
        if (overlayBitmap != null) {
            val width = overlayBitmap?.width ?: 1
            val height = overlayBitmap?.height ?: 1
            applyScaleMatrix(current.overlayMask, width, height)
        }
        // The overlay is drawn with the texture field created in init, while the parameter
        // textureId is handed to the blend pass below.
        overlayFilter?.onDraw(this.textureId, cubeBuffer, textureBuffer)
        inputBuffer?.bind()
        blendFilter?.setOutputBuffer(outputBuffer)
        blendFilter?.setInputTextureId(inputBuffer?.textureId ?: -1)
        blendFilter?.onDraw(textureId, cubeBuffer, textureBuffer)
        // Returns the blend output texture, or -1 if init has not run.
        return outputBuffer?.textureId ?: -1
    }

    fun setOutputSize(width: Int, height: Int) {
        blendFilter?.onOutputSizeChanged(width, height)
        overlayFilter?.onOutputSizeChanged(width, height)
        // Stored size feeds the input framebuffer size and the output aspect ratio used by
        // applyScaleMatrix.
        outputWidth = width
        outputHeight = height
    }

    fun setTransition(transition: SliceTransition?) {
        if (this.transition == transition) {
            return
        }
        // Any change drops the old sampled indices, including when the new transition has no mask.
        frameIndices.clear()
        if (transition == null) {
            this.transition = null
        } else {
            if (this.transition == null) {
                // Allocates one internal instance on first use; later transitions are copied into
                // it.
                this.transition = SliceTransition()
            }
            this.transition?.setTransition(transition)
        }
        if (transition != null) {
            val overlayMask = transition.overlayMask
            if (overlayMask != null && !fileMode) {
                // When the mask has more frames than the transition can show at the frame rate,
                // keep only an evenly spaced subset of frame indices.
                val lastFrame = roundFloatToInt(
                        0.5f + transition.durationUs / 1000000f * frameRate)
                val frameNum = overlayMask.frameNum
                if (frameRate > 0 && frameNum > lastFrame) {
                    var position = 0f
                    // Because frameNum exceeds lastFrame, the step is above 1. With 62 frames and
                    // lastFrame 31, step is 2, producing 0, 2, 4 … 60 and then 61, where the loop
                    // ends on the last index.
                    val step = frameNum.toFloat() / lastFrame
                    val lastIndex = overlayMask.frameNum - 1
                    frameIndices.add(0)
                    while (true) {
                        position += step
                        val frame = roundFloatToInt(position)
                        if (frame < lastIndex) {
                            frameIndices.add(frame)
                        } else {
                            frameIndices.add(lastIndex)
                            break
                        }
                    }
                }
            }
        }
    }

    fun setFileMode(enabled: Boolean) {
        // Affects later frame selection and decoding only; indices already built by setTransition
        // stay until the next transition change.
        fileMode = enabled
    }
}
