/*
 * Renders an animated mask over a video texture during a slice transition. For each timestamp it
 * picks an overlay frame image, draws it and blends it with the input so that the frame's red
 * channel sets the output alpha. setTransition stores the transition and, unless decoding from
 * file, builds a thinned list of frame indices at the frame rate; findNearestFrame snaps to that
 * list and prepareFrames preloads the same neighbourhood. Call init() before anything that draws,
 * since init and updateTransform dereference the filters with !!. Then call onOutputSizeChanged,
 * and renderFrame once per frame.
 */
package app.filter2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.Matrix
import app.video.util.BitmapLoader
import com.fendevan.core.filter.BitmapGlFilter
import com.fendevan.videogenerator.gles.util.GpuUtils
import com.fendevan.core.util.TransitionUtils
import com.fendevan.data.bean.OverlayMask
import com.fendevan.data.bean.SliceTransition
import framebuffer.BlankFilter
import app.graphics.FlipMatrix
import java.nio.FloatBuffer
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

public class TransitionOverlayRenderer {
    private var transition: SliceTransition? = null

    private var overlayFilter: BitmapGlFilter? = null

    private var blendFilter: OverlayBlendFilter? = null

    private var framebufferA: BlankFilter? = null

    private var framebufferB: BlankFilter? = null

    private var blankBitmap: Bitmap? = null

    /**
     * Holds the last overlay bitmap drawn, so a frame that fails to load reuses the previous
     * image.
     */
    private var currentBitmap: Bitmap? = null

    /**
     * When true, each overlay frame is decoded straight from disk and no frame index list is
     * built.
     */
    private var decodeFromFile = false

    // Maximum number of frames selected for preloading at once
    private val WINDOW_SIZE = 6

    /**
     * Holds overlay frame numbers in strictly increasing order. When filled, the list starts at 0
     * and ends at the mask's last frame. Empty means every frame is eligible. setTransition writes
     * it while the render path reads it.
     */
    private val frameIndices = CopyOnWriteArrayList<Int>()

    /**
     * Only read, never assigned, in this class. It decides how many overlay frames a transition
     * can show.
     */
    private var frameRate = 30

    /**
     * The GL texture id created in init() and passed to the overlay filter's draw.
     */
    private var textureId: Int = -1

    /**
     * Starts at 1 so the aspect ratios in updateTransform never divide by zero before
     * onOutputSizeChanged runs.
     */
    private var outputWidth = 1

    private var outputHeight = 1

    private fun findNearestFrame(imageNumber: Int, progress: Float): Int {
        // Maps progress to a raw frame number. For example, 10 frames at progress 0.5 give
        // round(4.5) = 5.
        val index = ((imageNumber - 1f) * progress).roundToInt()

        // Play from file doesn't need preprocess
        if (!decodeFromFile && !frameIndices.isEmpty()) {
            for (i in 0 until frameIndices.size - 1) {
                try {
                    val match = frameIndices[i]
                    if (match == index) {
                        return match
                    }
                    val indexIfNext = frameIndices[i + 1]
                    if (indexIfNext == index) {
                        return indexIfNext
                    }
                    // Here index lies strictly between two neighbouring list entries, so the
                    // closer one is picked and ties go to the later one. With list [0, 3, 7, 9]
                    // and index 5, entries 3 and 7 are both 2 away, so 7 is returned.
                    if (index < indexIfNext && match + 1 <= index) {
                        val deltaNext = indexIfNext - index
                        val deltaCurrent = index - match
                        return if (deltaNext <= deltaCurrent) {
                            indexIfNext
                        } else {
                            match
                        }
                    }
                } catch (ex: ArrayIndexOutOfBoundsException) {
                    // Sync and update may cause frame indices to change
                    return index
                }
            }
        }
        // This is reached in file mode, with an empty list, or when no pair of list entries
        // brackets the index, and the raw frame number is then used.
        return index
    }

    private fun selectFrames(imageNumber: Int, progress: Float): LinkedList<Int> {
        val loadList = LinkedList<Int>()
        val index = ((imageNumber - 1f) * progress).roundToInt()
        // Without an index list, this takes up to WINDOW_SIZE consecutive frames from index and
        // stops at the last frame. For example, 10 frames and index 7 give 7, 8, 9.
        if (decodeFromFile || frameIndices.isEmpty()) {
            for (ix in 0 until WINDOW_SIZE) {
                val frame = ix + index
                if (frame >= imageNumber) {
                    break
                }
                loadList.add(frame)
            }
        } else {
            // With a list, this takes the first WINDOW_SIZE entries at or after index, which are
            // the frames findNearestFrame can return for this and slightly later progress.
            for (frame in frameIndices) {
                if (frame >= index) {
                    loadList.add(frame)
                }
                if (loadList.size >= WINDOW_SIZE) break
            }
        }
        return loadList
    }

    private fun fillBlankBitmap(transition: SliceTransition, timestamp: Long): Bitmap? {
        // Only used before any overlay has loaded. In the first half of a transition whose mask
        // has isRightInFront set, it fills all 64 pixels of the 8x8 bitmap with one value, and
        // with the other value in every other case. It returns null if init() has not run.
        if (transition.overlayMask != null && (transition.overlayMask as OverlayMask).isRightInFront &&
            timestamp < transition.durationUs / 2
        ) {
            for (i in 0..63) {
                blankBitmap?.setPixel(i % 8, i / 8, -0x1000000)
            }
        } else {
            for (i in 0..63) {
                blankBitmap?.setPixel(i % 8, i / 8, -0x1)
            }
        }
        return blankBitmap
    }

    private fun loadOverlayBitmap(transition: SliceTransition, timestamp: Long): Bitmap? {
        // Progress is clamped to 0..1, so timestamps outside the transition map to its first or
        // last frame.
        val progress = max(0f, min(1f, timestamp.toFloat() / transition.durationUs))
        transition.overlayMask?.let { mask ->
            val frame = findNearestFrame(mask.frameNum, progress)
            val bitmapPath = TransitionUtils.getFramePath(mask, frame)
            // File mode decodes a fresh bitmap on every call. Otherwise the path goes to
            // BitmapLoader, the same loader prepareFrames hands its paths to.
            return if (decodeFromFile) {
                BitmapFactory.decodeFile(bitmapPath)
            } else BitmapLoader.getInstance().getBitmap(bitmapPath)
        }
        return null
    }

    private fun updateTransform(mask: OverlayMask?, contentWidth: Int, contentHeight: Int) {
        // The transform is rebuilt from identity on every call, so scales never accumulate across
        // frames.
        Matrix.setIdentityM(overlayFilter!!.transformMatrix, 0)
        Matrix.setIdentityM(overlayFilter!!.transformMatrix, 0)
        if (mask != null) {
            val contentRatio = 1f * contentWidth / contentHeight
            val outputRatio = 1f * outputWidth / outputHeight
            // Mode 1 and any unknown mode scale about the centre (0.5, 0.5) by a factor of at most
            // 1 on one axis. For example, 16:9 content on 1:1 output gives ratios 1.78 and 1, so x
            // is scaled by 1/1.78 ≈ 0.56.
            when (mask.scaleMode.toInt()) {
                1 -> {
                    Matrix.translateM(overlayFilter!!.transformMatrix, 0, 0.5f, 0.5f, 0f)
                    if (contentRatio >= outputRatio) {
                        Matrix.scaleM(
                            overlayFilter!!.transformMatrix,
                            0,
                            outputRatio / contentRatio,
                            1f,
                            1f
                        )
                    } else {
                        Matrix.scaleM(
                            overlayFilter!!.transformMatrix,
                            0,
                            1f,
                            contentRatio / outputRatio,
                            1f
                        )
                    }
                    Matrix.translateM(overlayFilter!!.transformMatrix, 0, -0.5f, -0.5f, 0f)
                }
                // Mode 2 instead scales by the inverse ratio, at least 1 on one axis, about the
                // origin and without the centring translates.
                2 -> {
                    if (contentRatio >= outputRatio) {
                        Matrix.scaleM(
                            overlayFilter!!.transformMatrix,
                            0,
                            contentRatio / outputRatio,
                            1f,
                            1f
                        )
                    } else {
                        Matrix.scaleM(
                            overlayFilter!!.transformMatrix,
                            0,
                            1f,
                            outputRatio / contentRatio,
                            1f
                        )
                    }
                }
                // Mode 3 leaves the identity as it is.
                3 -> {
                    Matrix.scaleM(overlayFilter!!.transformMatrix, 0, 1f, 1f, 1f)
                }
                else -> {
                    Matrix.translateM(overlayFilter!!.transformMatrix, 0, 0.5f, 0.5f, 0f)
                    if (contentRatio >= outputRatio) {
                        Matrix.scaleM(
                            overlayFilter!!.transformMatrix,
                            0,
                            outputRatio / contentRatio,
                            1f,
                            1f
                        )
                    } else {
                        Matrix.scaleM(
                            overlayFilter!!.transformMatrix,
                            0,
                            1f,
                            contentRatio / outputRatio,
                            1f
                        )
                    }
                    Matrix.translateM(overlayFilter!!.transformMatrix, 0, -0.5f, -0.5f, 0f)
                }
            }
        }
    }

    /**
     * Creates the filters, framebuffers, blank bitmap and overlay texture.
     */
    public fun init() {
        overlayFilter = BitmapGlFilter(false)
        FlipMatrix.flipMatrix(overlayFilter!!.matrix, false, true)
        overlayFilter?.init()
        blendFilter = OverlayBlendFilter()
        blendFilter!!.init()
        framebufferA = BlankFilter()
        framebufferB = BlankFilter()
        // An 8x8 fallback bitmap that fillBlankBitmap fills in place.
        blankBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.RGB_565)
        textureId = GpuUtils.createTextureID(false)
    }

    /**
     * Hands the overlay frames around the given time to the bitmap loader for preloading.
     */
    public fun prepareFrames(transition: SliceTransition, timestamp: Long) {
        // Uses the same clamped progress as loadOverlayBitmap, so the preloaded paths line up with
        // the frame that will be requested.
        val progress = max(0f, min(1f, timestamp.toFloat() / transition.durationUs))
        val overlayMask = transition.overlayMask
        if (overlayMask != null) {
            val indices = selectFrames(overlayMask.frameNum, progress)
            val cacheList = ArrayList<String>()
            for (frame in indices) {
                val bitmapPath = TransitionUtils.getFramePath(overlayMask, frame)
                cacheList.add(bitmapPath)
            }
            BitmapLoader.getInstance().preloadAll(cacheList)
        }
    }

    public fun renderFrame(
        textureInput: Int, timestamp: Long, glCubeBuffer: FloatBuffer?,
        glTextureBuffer: FloatBuffer?
    ): Int {
        // Without a transition, the input texture is returned untouched.
        val transition = this.transition
        if (transition == null) {
            return textureInput
        }
        val bitmap = loadOverlayBitmap(transition, timestamp)
        // A failed load keeps the previous bitmap. Once the blank bitmap is chosen it stays
        // current until a real frame loads.
        if (bitmap != null) {
            currentBitmap = bitmap
        } else if (currentBitmap == null) {
            currentBitmap = fillBlankBitmap(transition, timestamp)
        }
        framebufferA?.setSize(outputWidth, outputHeight)
        overlayFilter?.setBitmap(currentBitmap)
        overlayFilter?.forceUpdate = decodeFromFile
        if (currentBitmap != null) {
            // The transform compares the bitmap's own size against the output size.
            updateTransform(transition.overlayMask, currentBitmap?.width ?: 1, currentBitmap?.height ?: 1)
        }
        // The overlay pass runs before framebufferA.draw(). The blend then takes framebufferA's
        // texture as its second input and framebufferB as its overlay input. The method returns
        // framebufferB's texture, or -1 if init() has not run.
        overlayFilter?.onDraw(textureId, glCubeBuffer, glTextureBuffer)
        framebufferA?.draw()
        blendFilter?.setOverlayInput(framebufferB)
        blendFilter?.setOverlayTextureId(framebufferA?.textureId ?: -1)
        blendFilter?.onDraw(textureInput, glCubeBuffer, glTextureBuffer)
        return framebufferB?.textureId ?: -1
    }

    public fun setTransition(transition: SliceTransition?) {
        // An equal transition leaves the held transition and the index list untouched.
        if (transition != this.transition) {
            frameIndices.clear()
            if (transition == null) {
                this.transition = null
            } else {
                // The held instance is created once and then updated through its setTransition, so
                // the caller's own object is never stored.
                if (this.transition == null) {
                    this.transition = SliceTransition()
                }
                this.transition?.setTransition(transition)
            }

            // Frame indices sampled at the frame rate over the transition duration
            if (transition != null && transition.overlayMask != null && !decodeFromFile) {
                // Counts the output frames the transition spans. For example, 30 fps over 500000
                // us gives round(15.5) = 16.
                val indexCount =
                    (frameRate * (transition.durationUs / 1e6f) + 0.5f).roundToInt()
                val frameCount = transition.overlayMask!!.frameNum
                // The list is thinned only when the mask has more frames than that count;
                // otherwise it stays empty and every frame is eligible.
                if (frameRate > 0 && frameCount > indexCount) {
                    val delta = frameCount.toFloat() / indexCount
                    val lastIndex = transition.overlayMask!!.frameNum - 1

                    // align the first frame
                    frameIndices.add(0)
                    // With 40 mask frames and 16 slots, delta is 2.5 and alpha yields 3, 5, 8, 10
                    // and so on up to 38. At 40 it reaches the last index 39, which is then
                    // appended at the end.
                    var alpha = 0f
                    while (true) {
                        alpha += delta
                        val frame = alpha.roundToInt()
                        if (frame >= lastIndex) {
                            break
                        }
                        frameIndices.add(frame)
                    }
                    frameIndices.add(lastIndex)
                }
            }
        }
    }

    /**
     * Only later setTransition calls see this when building the frame list, because an existing
     * list is not rebuilt here. findNearestFrame and selectFrames read the flag directly.
     */
    public fun setDecodeFromFile(decodeFromFile: Boolean) {
        this.decodeFromFile = decodeFromFile
    }

    /**
     * Also records the size that updateTransform uses for its aspect ratios.
     */
    public fun onOutputSizeChanged(width: Int, height: Int) {
        blendFilter?.onOutputSizeChanged(width, height)
        overlayFilter?.onOutputSizeChanged(width, height)
        outputWidth = width
        outputHeight = height
    }

}
