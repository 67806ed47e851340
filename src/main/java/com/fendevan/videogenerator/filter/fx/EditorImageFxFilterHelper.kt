/*
 * Drives the per-frame image effect for the editor or export canvas from a list of effect slices.
 * updateEffect picks the first slice, turns the playback time into a ratio inside its loop or
 * duration, and then takes one of two paths. In the first, keyframed center, scale, roll and cover
 * color drive a fixed set of tile, transform, blur and cover filters. In the second, when the
 * first layer carries adjusts, an FxFilterChain renders the layers into a texture that
 * FxImageFilter shows. Both filter sets must first be attached through addFiltersTo and
 * applyToEditorFilterGroup, and setCanvasSize feeds the size used by the overflow and blur math.
 */
package com.fendevan.videogenerator.filter.fx

import android.graphics.Color
import android.graphics.PointF
import android.opengl.Matrix
import com.fendevan.data.bean.EffectInfo
import com.fendevan.data.bean.EffectSlice
import com.fendevan.data.bean.effect.EffectCenter
import com.fendevan.data.bean.effect.EffectCoverColor
import com.fendevan.data.bean.effect.EffectRollRotation
import com.fendevan.data.bean.effect.EffectScale
import com.fendevan.videogenerator.filter.ShadowBlendFilter
import app.media2.BezierInterpolator
import files.toArgbColor
import app.filter.BlurController
import app.filter2.CoverColorFilter
import app.filter2.TileRepeatFilter
import app.gpu.FilterChain
import app.gpu.FrameBufferManagerImpl
import java.nio.FloatBuffer
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.atan
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * isExport and proxyFrameBuffers are only forwarded to the FxFilterChain built in
 * renderEffectLayers.
 */
class EditorImageFxFilterHelper(
    private val isExport: Boolean,
    private val proxyFrameBuffers: FrameBufferManagerImpl
) {

    /**
     * Built on first use in renderEffectLayers and dropped by releaseFilterChain; while it is
     * null, the fx filter is handed the incoming texture itself.
     */
    private var filterChain: FxFilterChain? = null

    private val scaleFilter = TileRepeatFilter()
    private val transformFilter = ShadowBlendFilter()
    private val blurController = BlurController()
    private val coverFilter = CoverColorFilter()
    private val fxImageFilter = FxImageFilter()

    /**
     * With the defaults of 1, the short-side divisions in applyTransform and applyEffect have a
     * nonzero divisor before setCanvasSize is called.
     */
    private var canvasWidth = 1
    private var canvasHeight = 1
    /**
     * Reused on every frame rather than allocated; applyTransform and resetTransform overwrite it
     * fully before handing it to the transform filter.
     */
    private val transformMatrix = FloatArray(16)

    /**
     * Returns the roll in degrees from keyframes whose r is in turns and whose c is a time ratio.
     * Before the first keyframe the first value holds, and inside a segment the ease of the
     * segment's end keyframe shapes the mix. Example: keyframes (c 0.2, r 0) and (c 0.6, r 0.25)
     * at time 0.4 give ip 0.5; with a linear ease that is 0.125 turn, or 45 degrees.
     */
    private fun interpolateRotation(timeRatio: Float, rollRotations: List<EffectRollRotation>?): Float {
        if (rollRotations.isNullOrEmpty()) return 0f

        if (rollRotations.size == 1) {
            return rollRotations[0].r * 360f
        }

        val result = rollRotations.first().r * 360f

        for (i in rollRotations.indices) {
            val curr = rollRotations[i]

            if (i == 0) {
                if (timeRatio <= curr.c) {
                    return curr.r * 360f
                }
                continue
            }

            val last = rollRotations[i - 1]
            // Segments are half-open, [last.c, curr.c), so a time exactly on a keyframe falls in
            // the segment that starts there.
            if (!(timeRatio >= last.c && timeRatio < curr.c)) continue

            // Needs increasing c values; two equal neighbours never reach this line, since the
            // half-open test is then empty.
            val ip = (timeRatio - last.c) / (curr.c - last.c)
            val interpolate = BezierInterpolator.instance.evaluateInterpolator(curr.interpolator, ip)
            return (last.r + ((curr.r - last.r) * interpolate)) * 360f
        }

        return result
    }

    /**
     * Same keyframe walk as interpolateRotation, but for a normalized point; with no keyframes the
     * point is the canvas middle (0.5, 0.5), which applyEffect reads as no pin motion.
     */
    private fun interpolateCenter(timeRatio: Float, centers: List<EffectCenter>?): PointF {
        if (centers.isNullOrEmpty()) {
            return PointF(0.5f, 0.5f)
        }

        if (centers.size == 1) {
            return PointF(centers[0].x, centers[0].y)
        }

        val first = centers.first()
        val result = PointF(first.x, first.y)

        for (i in centers.indices) {
            val curr = centers[i]

            if (i == 0) {
                if (timeRatio <= curr.c) {
                    result.set(curr.x, curr.y)
                    break
                }
                continue
            }

            val last = centers[i - 1]
            if (!(timeRatio >= last.c && timeRatio < curr.c)) continue

            val ip = (timeRatio - last.c) / (curr.c - last.c)
            val interpolate = BezierInterpolator.instance.evaluateInterpolator(curr.interpolator, ip)

            // The loop keeps going after a match, but no later segment can match because the
            // ranges do not overlap.
            result.x = last.x + (curr.x - last.x) * interpolate
            result.y = last.y + (curr.y - last.y) * interpolate
        }

        return result
    }

    /**
     * Mixes each ARGB channel on its own along the eased segment, truncating the result, so alpha
     * going from 0 to 255 at an ease of 0.5 gives 127. With no keyframes it returns 0, the same
     * value resetTransform uses for no cover.
     */
    private fun interpolateCoverColor(timeRatio: Float, coverColors: List<EffectCoverColor>?): Int {
        if (coverColors.isNullOrEmpty()) return 0

        if (coverColors.size == 1) {
            return toArgbColor(coverColors[0].intCoverColor)
        }

        for (i in coverColors.indices) {
            val curr = coverColors[i]

            if (i == 0) {
                if (timeRatio <= curr.c) {
                    return toArgbColor(curr.intCoverColor)
                }
                continue
            }

            val last = coverColors[i - 1]
            if (!(timeRatio >= last.c && timeRatio < curr.c)) continue

            val ip = (timeRatio - last.c) / (curr.c - last.c)
            val interpolate = BezierInterpolator.instance.evaluateInterpolator(curr.interpolator, ip)

            val lastColor = toArgbColor(last.intCoverColor)
            val lastAlpha = Color.alpha(lastColor)
            val lastRed = Color.red(lastColor)
            val lastGreen = Color.green(lastColor)
            val lastBlue = Color.blue(lastColor)

            val currColor = toArgbColor(curr.intCoverColor)
            return Color.argb(
                (lastAlpha + (Color.alpha(currColor) - lastAlpha) * interpolate).toInt(),
                (lastRed + (Color.red(currColor) - lastRed) * interpolate).toInt(),
                (lastGreen + (Color.green(currColor) - lastGreen) * interpolate).toInt(),
                (lastBlue + (Color.blue(currColor) - lastBlue) * interpolate).toInt()
            )
        }

        return 0
    }

    /**
     * Scale keyframes are plain factors; no keyframes means 1, which applyEffect reads as no zoom
     * blur.
     */
    private fun interpolateScale(timeRatio: Float, scales: List<EffectScale>?): Float {
        if (scales.isNullOrEmpty()) {
            return 1f
        }

        if (scales.size == 1) {
            return scales[0].s
        }

        val result = scales.first().s

        for (i in scales.indices) {
            val curr = scales[i]

            if (i == 0) {
                if (timeRatio <= curr.c) {
                    return curr.s
                }
                continue
            }

            val last = scales[i - 1]
            if (!(timeRatio >= last.c && timeRatio < curr.c)) continue

            val ip = (timeRatio - last.c) / (curr.c - last.c)
            return last.s + (curr.s - last.s) * BezierInterpolator.instance.evaluateInterpolator(curr.interpolator, ip)
        }

        return result
    }

    private fun releaseFilterChain() {
        filterChain?.release()
        filterChain = null
    }

    /**
     * Puts every simple filter in its neutral state. applySlice calls it before
     * applyCombinedEffect, so a frame where no time range matches shows the plain image.
     */
    private fun resetTransform() {
        Matrix.setIdentityM(transformMatrix, 0)
        transformFilter.setTransform3D(transformMatrix)
        blurController.setBlurType(BLUR_NONE)
        scaleFilter.setScale(1f)
        coverFilter.setCoverColor(0)
    }

    private fun setCenter(x: Float, y: Float) {
        blurController.setBlurCenter(x, y)
    }

    private fun setAngle(angle: Float) {
        blurController.setAngle(angle)
    }

    private fun setDistance(distance: Float) {
        blurController.setBlurSize(distance)
    }

    private fun setEffectType(type: Int) {
        blurController.setBlurType(type)
    }

    /**
     * ignore hides or shows both filter sets together. releaseFxFilter also frees the layer chain;
     * this happens when there is no slice at all, but not when the time is just outside the slice,
     * so the chain survives a seek back in.
     */
    private fun resetFilters(ignore: Boolean, releaseFxFilter: Boolean) {
        setFiltersIgnored(ignore)
        setFxIgnored(ignore)
        if (releaseFxFilter) {
            releaseFilterChain()
        }
    }

    private fun setFiltersIgnored(ignore: Boolean) {
        transformFilter.setIgnored(ignore)
        blurController.setAllIgnored(ignore)
        scaleFilter.setIgnored(ignore)
        coverFilter.setIgnored(ignore)
    }

    private fun setFxIgnored(ignore: Boolean) {
        fxImageFilter.setIgnored(ignore)
    }

    /**
     * Fits a translated, scaled and rolled image to the canvas. An overflow zoom is worked out
     * from the roll and the canvas aspect, room is added for the offset, and the zoom is split
     * between the tile filter, which gets its reciprocal, and the matrix. Because translateM and
     * scaleM post-multiply, a vertex is shifted by tx/finalScaledUp, then scaled, then rotated
     * about the anchor, so the net shift is tx.
     */
    private fun applyTransform(
        tx: Float,
        ty: Float,
        scale: Float,
        roll: Float,
        anchorX: Float,
        anchorY: Float
    ) {
        val overflowScaleX: Float
        // A roll whose remainder mod 180 lies within 1 degree of zero counts as upright and gets
        // no extra zoom.
        if (Math.abs(roll % 180) > 1) {
            // Diagonal over the short side; for 1920x1080 that is about 2203 / 1080 ≈ 2.04.
            val diagonalScale = sqrt(canvasWidth * canvasWidth + canvasHeight.toDouble() * canvasHeight) /
                    min(canvasWidth, canvasHeight)
            // Angle of the diagonal against the long side, atan(short/long); for 1920x1080 this is
            // atan(0.5625) ≈ 0.51 rad.
            val minEdgeAngle =
                atan(if (canvasWidth > canvasHeight) canvasHeight.toDouble() / canvasWidth.toDouble() else canvasWidth.toDouble() / canvasHeight)
            val rotatedEdgeRatio = abs(sin(roll * PI / 180 + minEdgeAngle))
            val edgeRatio = abs(sin(minEdgeAngle))
            // The larger sine over the smaller, so never below 1; a zero sine falls back to 1
            // rather than dividing by zero.
            val factor = if (edgeRatio > rotatedEdgeRatio && rotatedEdgeRatio > 0) {
                edgeRatio / rotatedEdgeRatio
            } else if (rotatedEdgeRatio > edgeRatio && edgeRatio > 0) {
                rotatedEdgeRatio / edgeRatio
            } else {
                1.0
            }
            overflowScaleX = max(scale.toDouble(), (diagonalScale - 1) * factor + 1).toFloat()
        } else {
            overflowScaleX = 1f
        }
        // Adds three times the larger offset to the needed zoom, relative to the current scale,
        // and never goes below 1.
        val overflowScaleY = max((overflowScaleX + max(abs(tx * 3), abs(ty * 3))) / scale, 1f)
        var finalScale = scale
        // Worked case with no roll, scale 1 and tx 0.1: overflowScaleY is 1.3, and 1 is not above
        // 1.29, so finalScale is 1.3, then 1.4 after the margin. The tile filter gets about 0.714,
        // and the matrix scales by 1.4 with a pre-scale shift of about 0.071.
        if (scale > overflowScaleY - 0.01) {
            finalScale = 1f
        } else {
            finalScale = overflowScaleY / scale
        }
        // The 0.1 margin is added only when extra zoom is used; the result is then held within [1,
        // 3].
        if (finalScale > 1.0001f) {
            finalScale += 0.1f
        }
        finalScale = max(1f, finalScale)
        finalScale = min(3f, finalScale)

        scaleFilter.setScale(1 / finalScale)

        val matrix = transformMatrix
        Matrix.setIdentityM(matrix, 0)

        // For a non-centered anchor the two translations make the roll turn about (anchorX - 0.5,
        // anchorY - 0.5); the centered case needs neither.
        if (anchorX != 0.5f || anchorY != 0.5f) {
            Matrix.translateM(matrix, 0, anchorX - 0.5f, anchorY - 0.5f, 0f)
            Matrix.rotateM(matrix, 0, -roll, 0f, 0f, 1f)
            Matrix.translateM(matrix, 0, 0.5f - anchorX, 0.5f - anchorY, 0f)
        } else {
            Matrix.rotateM(matrix, 0, -roll, 0f, 0f, 1f)
        }

        val finalScaledUp = finalScale * scale
        Matrix.scaleM(matrix, 0, finalScaledUp, finalScaledUp, 1f)
        Matrix.translateM(matrix, 0, tx / finalScaledUp, ty / finalScaledUp, 0f)
        transformFilter.setTransform3D(matrix)
    }

    /**
     * Sets blur, transform and cover for one effect, where localTime is a ratio and duration is in
     * microseconds. Only the first layer is read, so layers must not be empty. Zoom blur takes
     * precedence over pin blur whenever the scale is off 1, and the blur strength comes from the
     * change between this frame and one frame later.
     */
    private fun applyEffect(effectInfo: EffectInfo?, localTime: Float, duration: Float) {
        if (effectInfo == null) {
            return
        }
        val layer = effectInfo.layers[0]
        val effectData = layer.effect
        val layerParams = layer.params
        val centerPoint = interpolateCenter(localTime, layerParams.centers)
        val scale = interpolateScale(localTime, layerParams.scales)
        val roll = interpolateRotation(localTime, layerParams.rollRotations)
        val coverColor = interpolateCoverColor(localTime, layerParams.coverColors)
        if (effectData == null) {
            setEffectType(BLUR_NONE)
        } else {
            if ("NoEffect" == effectData.name) {
                setEffectType(BLUR_NONE)
            } else {
                // The value one frame later gives the speed of the motion for the blur
                when {
                    abs(scale - 1) > 0.001f -> {
                        // FRAME_INTERVAL_US / duration is one frame as a ratio, so for a 2 s
                        // effect it is 33333 / 2000000 ≈ 0.0167. The change per second is scaled
                        // by param and 0.6, then clamped to [-0.5, 0.5], so a growing scale gives
                        // a negative size.
                        val centerZoomLastFrame = interpolateScale(localTime + FRAME_INTERVAL_US / duration, layerParams.scales)
                        val diff = (scale - centerZoomLastFrame) / FRAME_INTERVAL_SECONDS
                        val speed = diff * effectData.param * 0.6f
                        setEffectType(BLUR_CENTER_ZOOM)
                        setDistance(max(min(speed, 0.5f), -0.5f))
                        setCenter(0.5f, 0.5f)
                    }
                    abs(centerPoint.x - 0.5f) > 0.001f || abs(centerPoint.y - 0.5f) > 0.001f -> {
                        val centerPinLastFrame = interpolateCenter(localTime + FRAME_INTERVAL_US / duration, layerParams.centers)
                        val diffX = centerPinLastFrame.x - centerPoint.x
                        val diffY = centerPinLastFrame.y - centerPoint.y
                        val diff = sqrt(diffX * diffX + diffY * diffY)
                        // The step length per second is scaled by param and by the short side
                        // against 1080, with no clamp. A 0.01 step with param 1 and a short side
                        // of 1080 gives 0.01 / 0.033333 × 36 ≈ 10.8.
                        val speed = diff / FRAME_INTERVAL_SECONDS * effectData.param * 36 *
                                min(canvasWidth, canvasHeight) / 1080f
                        setEffectType(BLUR_CENTER_PIN)
                        if (diff > 0) {
                            // acos of the normalized x step gives [0, π]; it is negated for a
                            // downward step, since center y grows downward and GL y points up.
                            setAngle(if (diffY > 0) -acos(diffX / diff) else acos(diffX / diff))
                        } else {
                            setAngle(0f)
                        }
                        setDistance(speed)
                    }
                    else -> {
                        setEffectType(BLUR_NONE)
                    }
                }
            }
        }
        // The offset from the anchor becomes the translation; y flips sign for the same reason as
        // the pin angle above.
        val offsetX = centerPoint.x - layerParams.anchorX
        val offsetY = -(centerPoint.y - layerParams.anchorY)
        applyTransform(
            offsetX, offsetY,
            scale,
            roll,
            layerParams.anchorX,
            layerParams.anchorY
        )
        // The cover color is set on every path, including the one where no blur is chosen.
        coverFilter.setCoverColor(coverColor)
    }

    /**
     * Chooses the filter state for one frame. Only the first slice is used; time is in
     * microseconds and is compared inclusively against the slice ends.
     */
    private fun applySlice(slices: List<EffectSlice>?, time: Long, timeRatio: Float) {
        val slice = slices?.firstOrNull()
        val data = slice?.effectInfo
        if (slice == null || data == null) {
            resetFilters(true, true)
            return
        }
        if (time < slice.startTimeUs || time > slice.endTimeUs) {
            resetFilters(true, false)
            return
        }

        val localTime = (time - slice.startTimeUs)
        // loopLength is in seconds. A loop shorter than 16666 µs, zero included, counts as no
        // loop, and the slice duration is used instead.
        var duration = 1000f * 1000f * slice.loopLength
        val isLoop = duration >= 16666f
        if (!isLoop) {
            duration = slice.durationUs.toFloat()
        }
        var mainTimeRatio = localTime / duration
        // Past one period only the fraction is kept, so 2.5 s into a 1 s loop gives 2.5, then 0.5.
        // A ratio of exactly 1 is left as it is.
        if (mainTimeRatio > 1f) {
            mainTimeRatio -= mainTimeRatio.toInt()
        }

        // When the first layer has no adjusts, the keyframe filters are used. Otherwise only
        // FxImageFilter stays active, and the layer chain receives the duration in seconds.
        if (data.layers?.firstOrNull()?.effectAdjusts.isNullOrEmpty()) {
            setFiltersIgnored(false)
            setFxIgnored(true)
            resetTransform()
            applyCombinedEffect(data, mainTimeRatio, duration)
        } else {
            setFiltersIgnored(true)
            setFxIgnored(false)
            // The caller's timeRatio is passed on as the chain's intensity.
            renderEffectLayers(data, mainTimeRatio, duration / 1000_000f, isLoop, timeRatio)
        }
    }

    /**
     * Splits an effect into sub-effects by time ranges given as ratios of the whole. Each matching
     * range gets its own ratio and a duration shrunk by its length: for start 0.25, length 0.5 and
     * time 0.5, the sub-effect sees 0.5 over half the duration. Missing lists or lists of unequal
     * size fall back to the whole effect.
     */
    private fun applyCombinedEffect(effectInfo: EffectInfo, localTime: Float, duration: Float) {
        val combineEffectInfos = effectInfo.combineEffectInfos
        if (combineEffectInfos.isNullOrEmpty()) {
            applyEffect(effectInfo, localTime, duration)
            return
        }
        val timeRanges = effectInfo.timeRanges
        if (timeRanges.isNullOrEmpty()) {
            applyEffect(effectInfo, localTime, duration)
            return
        }

        if (effectInfo.combineEffectInfos!!.size != effectInfo.timeRanges!!.size) {
            applyEffect(effectInfo, localTime, duration)
            return
        }

        for ((i, range) in effectInfo.timeRanges!!.withIndex()) {
            val startRatio = range.start
            val endRatio = range.start + range.length
            // Ranges are half-open. If they overlap, each match is applied in order and later
            // setters overwrite earlier ones; with no match nothing is set and the reset state
            // stays.
            if (!(localTime >= startRatio && localTime < endRatio)) continue
            applyEffect(
                effectInfo.combineEffectInfos!![i],
                (localTime - range.start) / range.length,
                range.length * duration
            )
        }
    }

    /**
     * duration arrives here in seconds. Because the duration factors cancel, localTime comes to
     * timeRatio times defaultLength, or times loopDefaultLength for loops.
     */
    private fun renderEffectLayers(
        effectInfo: EffectInfo,
        timeRatio: Float,
        duration: Float,
        isLoop: Boolean,
        intensity: Float,
    ) {
        val layers = effectInfo.layers
        if (layers.isNullOrEmpty()) {
            return
        }
        val localTime = timeRatio * duration * ((if (isLoop) effectInfo.loopDefaultLength else effectInfo.defaultLength) / duration)
        // The chain is built on first use, then initialized and sized to the current canvas before
        // any layers are set.
        val chain = filterChain ?: let {
            FxFilterChain(isExport, proxyFrameBuffers).also {
                it.initialize()
                it.setOutputSize(canvasWidth, canvasHeight)
                filterChain = it
            }
        }
        chain.setLayers(localTime, layers, intensity)
    }

    /**
     * The call order fixes the draw order: tile scale, transform, the blur controller's own
     * filters, then cover. A null group adds nothing.
     */
    fun addFiltersTo(filterGroup: FilterChain?) {
        filterGroup?.let {
            it.addFilter(scaleFilter)
            it.addFilter(transformFilter)
            blurController.addFiltersTo(it)
            it.addFilter(coverFilter)
        }
    }

    /**
     * Adds FxImageFilter and hooks its pre-draw step. On each draw the incoming texture goes
     * through the layer chain, and the result becomes the texture that filter shows; when no chain
     * exists, the same texture is used. The two vertex buffers are captured once and reused on
     * every draw.
     */
    fun applyToEditorFilterGroup(
        filterGroup: FilterChain?,
        squareVertexBuffer: FloatBuffer,
        textureVertexBuffer: FloatBuffer
    ) {
        if (filterGroup == null) return
        with(filterGroup) {
            addFilter(fxImageFilter)
            fxImageFilter.setOnDrawBeforeInGroup { textureId ->
                //image effect draw to texture not FrameBuffer
                fxImageFilter.setFxTextureId(
                    filterChain?.drawLayers(
                        textureId,
                        squareVertexBuffer,
                        textureVertexBuffer
                    ) ?: textureId
                )
            }
        }
    }


    /**
     * Only frees the layer chain; the simple filters are not touched here.
     */
    fun dispose() {
        releaseFilterChain()
    }

    /**
     * Same as dispose: only the layer chain is released.
     */
    fun recycle() {
        releaseFilterChain()
    }

    fun updateEffect(slices: List<EffectSlice>?, time: Long, timeRatio: Float) {
        applySlice(slices, time, timeRatio)
    }

    /**
     * Stored for applyTransform and the pin blur, and passed on to a live chain; a chain built
     * later reads these values when it is created.
     */
    fun setCanvasSize(w: Int, h: Int) {
        canvasWidth = w
        canvasHeight = h

        filterChain?.setOutputSize(w, h)
    }

    companion object {
        /**
         * Frame step used for blur speed, given in microseconds and again in seconds.
         */
        private const val FRAME_INTERVAL_US = 33333L
        private const val FRAME_INTERVAL_SECONDS = 0.033333f

        /**
         * Blur type codes passed to BlurController.setBlurType.
         */
        private const val BLUR_NONE = 0
        private const val BLUR_CENTER_ZOOM = 101
        private const val BLUR_CENTER_PIN = 103
    }
}
