/*
 * Drives the per-frame effect on a video frame from the first EffectSlice's keyframes.
 * updateEffects turns the time into a loop position and takes one of two paths. On the first, the
 * center, scale, rotation and cover color are interpolated per layer and written into the tile,
 * matrix, blur and cover filters that addFilters placed in a pre-draw group. On the second, taken
 * when the first layer carries effect adjusts, an EffectFilterChain is created lazily and given
 * the layers. renderFilters hooks FxOverlayFilter so that its input texture is replaced by the
 * chain's output just before it draws.
 */
package app.effect2

import android.graphics.Color
import android.graphics.PointF
import android.opengl.Matrix
import app.blur.BlurEffect
import app.render.filter.CoverColorFilter
import app.render.filter.TileFilter
import app.video.buffers.FilterGroup2
import app.video.buffers.PingPongFrameBuffers
import com.fendevan.core.filter.AddStyleColorState
import com.fendevan.core.util.BezierCurve
import com.fendevan.core.util.ColorConverter
import com.fendevan.data.bean.EffectAdjustParam
import com.fendevan.data.bean.EffectInfo
import com.fendevan.data.bean.EffectSlice
import com.fendevan.data.bean.effect.EffectCenter
import com.fendevan.data.bean.effect.EffectCoverColor
import com.fendevan.data.bean.effect.EffectLayer
import com.fendevan.data.bean.effect.EffectRollRotation
import com.fendevan.data.bean.effect.EffectScale
import java.nio.FloatBuffer
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.atan
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

class EffectRenderer(
    private val isExport: Boolean,
    private val proxyFrameBuffers: PingPongFrameBuffers
) {

    /**
     * Null until the first frame that takes the chain path, and again after releaseChain.
     */
    private var effectChain: EffectFilterChain? = null
    private val transformFilter = TileFilter()
    private val matrixFilter = AddStyleColorState()
    private val blurFilter = BlurEffect()
    private val coverFilter = CoverColorFilter()
    private val fxFilter = FxOverlayFilter()

    /**
     * These start at 1 so the diagonal and aspect maths in updateTransform has a non-zero side
     * before setOutputSize runs.
     */
    private var outputWidth = 1
    private var outputHeight = 1
    private val matrix = FloatArray(16)

    /**
     * Keyframes pair c, a time ratio, with r, a fraction of a full turn; the result is in degrees.
     * Before the first c, the first value holds; between two keys, the later key's interpolator
     * shapes the blend. Example: keys (0, 0) and (1, 0.5) at timeRatio 0.5, with an interpolator
     * returning 0.5, give 0.25 × 360 = 90 degrees.
     */
    private fun interpolateRotation(timeRatio: Float, rollRotations: List<EffectRollRotation>?): Float {
        if (rollRotations.isNullOrEmpty()) {
            return 0.0f
        }
        val size = rollRotations.size
        if (size == 1) {
            return rollRotations[0].r * 360.0f
        }

        // Past the last keyframe the last rotation holds
        val rotation = rollRotations.last().r * 360.0f
        for (i in 0 until size) {
            val current = rollRotations[i]
            if (i == 0) {
                if (timeRatio <= current.c) {
                    return current.r * 360.0f
                }
            } else {
                val previous = rollRotations[i - 1]
                // The segment is half-open, so a time exactly on a key uses the segment that
                // starts there; keys must rise in c for any segment to match.
                if (timeRatio >= previous.c && timeRatio < current.c) {
                    val ratio = (timeRatio - previous.c) /
                        (current.c - previous.c)
                    val interpolation =
                        BezierCurve.evaluateInterpolator(current.interpolator, ratio)
                    return ((current.r - previous.r) * interpolation + previous.r) * 360.0f
                }
            }
        }
        return rotation
    }

    /**
     * Same keyframe scheme for a point; with no keys it returns the frame center (0.5, 0.5).
     */
    private fun interpolateCenter(timeRatio: Float, centers: List<EffectCenter>?): PointF {
        if (centers.isNullOrEmpty()) {
            return PointF(0.5f, 0.5f)
        }
        val size = centers.size
        if (size == 1) {
            return PointF(centers[0].x, centers[0].y)
        }

        val result = PointF()
        val last = centers.last()
        result.set(last.x, last.y)

        for (i in 0 until size) {
            val current = centers[i]
            if (i == 0) {
                if (timeRatio <= current.c) {
                    result.set(current.x, current.y)
                    return result
                }
            } else {
                val previous = centers[i - 1]
                if (timeRatio >= previous.c && timeRatio < current.c) {
                    val ratio = (timeRatio - previous.c) /
                        (current.c - previous.c)
                    val interpolation =
                        BezierCurve.evaluateInterpolator(current.interpolator, ratio)
                    val x = (current.x - previous.x) * interpolation + previous.x
                    val y = (current.y - previous.y) * interpolation + previous.y
                    // There is no early return: later segments are still tested, but with rising c
                    // none of them can match again.
                    result.set(x, y)
                }
            }
        }
        return result
    }

    /**
     * Returns an Android ARGB int, or 0 (transparent) with no keys. Channels are blended one by
     * one and truncated: halfway from converted 0xFF000000 to 0xFFFFFFFF gives 127 for red, green
     * and blue.
     */
    private fun interpolateCoverColor(timeRatio: Float, coverColors: List<EffectCoverColor>?): Int {
        if (coverColors.isNullOrEmpty()) {
            return 0
        }
        if (coverColors.size == 1) {
            return ColorConverter.toAndroidColor(coverColors[0].intCoverColor)
        }

        for (i in coverColors.indices) {
            val current = coverColors[i]
            if (i == 0) {
                if (timeRatio <= current.c) {
                    return ColorConverter.toAndroidColor(current.intCoverColor)
                }
            } else {
                val previous = coverColors[i - 1]
                if (timeRatio >= previous.c && timeRatio < current.c) {
                    val ratio = (timeRatio - previous.c) /
                        (current.c - previous.c)
                    val interpolation =
                        BezierCurve.evaluateInterpolator(current.interpolator, ratio)
                    val startColor = ColorConverter.toAndroidColor(previous.intCoverColor)
                    val startA = Color.alpha(startColor)
                    val startR = Color.red(startColor)
                    val startG = Color.green(startColor)
                    val startB = Color.blue(startColor)
                    val endColor = ColorConverter.toAndroidColor(current.intCoverColor)
                    val endA = Color.alpha(endColor)
                    val endR = Color.red(endColor)
                    val endG = Color.green(endColor)
                    val endB = Color.blue(endColor)
                    return Color.argb(
                        (startA + interpolation * (endA - startA)).toInt(),
                        (startR + interpolation * (endR - startR)).toInt(),
                        (startG + interpolation * (endG - startG)).toInt(),
                        (startB + interpolation * (endB - startB)).toInt()
                    )
                }
            }
        }
        // Past the last keyframe the last color holds
        return ColorConverter.toAndroidColor(coverColors.last().intCoverColor)
    }

    private fun interpolateScale(timeRatio: Float, scales: List<EffectScale>?): Float {
        if (scales.isNullOrEmpty()) {
            return 1.0f
        }
        val size = scales.size
        if (size == 1) {
            return scales[0].s
        }

        val scale = scales.last().s
        for (i in 0 until size) {
            val current = scales[i]
            if (i == 0) {
                if (timeRatio <= current.c) {
                    return current.s
                }
            } else {
                val previous = scales[i - 1]
                if (timeRatio >= previous.c && timeRatio < current.c) {
                    val ratio =
                        (timeRatio - previous.c) / (current.c - previous.c)
                    val interpolation =
                        BezierCurve.evaluateInterpolator(current.interpolator, ratio)
                    return (current.s - previous.s) * interpolation + previous.s
                }
            }
        }
        return scale
    }

    /**
     * Order in the pre-draw group is tile, matrix, blur, cover; BlurEffect.accept handles adding
     * the blur itself.
     */
    fun addFilters(preDraw: FilterGroup2?) {
        if (preDraw != null) {
            preDraw.addFilter(transformFilter)
            preDraw.addFilter(matrixFilter)
            blurFilter.accept(preDraw)
            preDraw.addFilter(coverFilter)
        }
    }

    /**
     * The listener passes the incoming texture through the chain's renderLayers and makes the
     * result fxFilter's input. With no chain, the incoming texture is used unchanged. Both buffers
     * are captured once, when the listener is registered.
     */
    fun renderFilters(
        group: FilterGroup2?,
        vertexCoordinateBuffer: FloatBuffer,
        textureCoordinateBuffer: FloatBuffer
    ) {
        if (group == null) {
            return
        }
        group.addFilter(fxFilter)
        fxFilter.setBeforeDrawListener { textureId ->
            val chain = effectChain
            fxFilter.textureId = chain?.renderLayers(
                textureId.toInt(),
                vertexCoordinateBuffer,
                textureCoordinateBuffer
            ) ?: textureId.toInt()
        }
    }

    /**
     * release and destroy both end here, and only the chain is freed.
     */
    private fun releaseChain() {
        effectChain?.release()
        effectChain = null
    }

    fun release() {
        releaseChain()
    }

    fun destroy() {
        releaseChain()
    }

    /**
     * Resets the keyframe filters to neutral values before applyLayers, so a frame with no active
     * layer leaves no leftover transform, blur or cover.
     */
    private fun resetMatrix() {
        Matrix.setIdentityM(matrix, 0)
        matrixFilter.matrix = matrix
        blurFilter.setMode(0)
        transformFilter.scale = 1f
        coverFilter.coverColor = Color.TRANSPARENT
    }

    private fun setBlurCenter(blurCenterX: Float, blurCenterY: Float) {
        blurFilter.setCenter(blurCenterX, blurCenterY)
    }

    private fun setBlurAngle(blurRadian: Float) {
        blurFilter.angle = blurRadian
    }

    private fun setBlurSize(blurSize: Float) {
        blurFilter.radius = blurSize
    }

    private fun setBlurType(type: Int) {
        blurFilter.setMode(type)
    }

    /**
     * isDestroyFxV2 only decides whether the chain is released too; leaving the slice's time range
     * keeps it for a later return.
     */
    private fun setNoneState(isNone: Boolean, isDestroyFxV2: Boolean) {
        setNoneForFilters(isNone)
        setNoneForFx(isNone)
        if (isDestroyFxV2) {
            releaseChain()
        }
    }

    /**
     * The flag goes unchanged to each filter's setEnable or setActive.
     */
    private fun setNoneForFilters(isNone: Boolean) {
        matrixFilter.setEnable(isNone)
        blurFilter.setActive(isNone)
        transformFilter.setEnable(isNone)
        coverFilter.setEnable(isNone)
    }

    private fun setNoneForFx(isNone: Boolean) {
        fxFilter.setEnable(isNone)
    }

    /**
     * Builds the matrix from a rotation by -angle about the anchor, a scale of renderScale ×
     * scale, and a translation by (x, y) divided by that scale, so the offset keeps its size.
     * renderScale, held between 1 and 3, goes into the matrix, and transformFilter.scale gets its
     * inverse.
     */
    private fun updateTransform(
        x: Float,
        y: Float,
        scale: Float,
        angle: Float,
        anchorX: Float,
        anchorY: Float
    ) {
        // Extra zoom so a rotated frame still covers the whole output
        val diagonalScale = if (Math.abs(angle % 180) > 1.0f) {
            // Example for 1920 × 1080 at 90 degrees: diagonal/minSide ≈ 2.04, atan(0.5625) ≈ 0.512
            // rad, sinRatio ≈ 0.490, rotatedSin ≈ 0.872 and factor ≈ 1.778, so sizeRatio ≈ 1.778 ×
            // 1.04 + 1 ≈ 2.85. Angles whose remainder by 180 is at most 1 in size use 1 instead.
            val diagonal = sqrt(
                (outputWidth * outputWidth).toDouble() +
                    (outputHeight.toDouble() * outputHeight)
            )
            val minSide = min(outputWidth, outputHeight).toDouble()
            var sizeRatio = diagonal / minSide
            val aspect =
                if (outputWidth > outputHeight) {
                    outputHeight.toDouble() / outputWidth
                } else {
                    outputWidth.toDouble() / outputHeight
                }
            val angleRad = angle * PI / 180
            val rotatedSin = abs(sin(atan(aspect) + angleRad))
            val sinRatio = abs(sin(atan(aspect)))
            val factor =
                if (sinRatio > rotatedSin && rotatedSin > 0.0) {
                    sinRatio / rotatedSin
                } else if (rotatedSin > sinRatio && sinRatio > 0.0) {
                    rotatedSin / sinRatio
                } else {
                    1.0
                }
            sizeRatio = factor * (sizeRatio - 1) + 1
            max(scale.toDouble(), sizeRatio).toFloat()
        } else {
            1.0f
        }

        // Example at angle 0 with scale 0.5 and x 0.1: visibleScale = (0.3 + 1) / 0.5 = 2.6 and
        // scaleReset = 5.2. renderScale is then min(3, 5.3) = 3, the tile scale 1/3 and the matrix
        // scale 1.5. With scale 1 and no offset, everything stays at 1.
        val visibleScale = max(
            (max(abs(3 * x), abs(3 * y)) + diagonalScale) / scale,
            1.0f
        )
        val scaleReset = if (scale > visibleScale - 0.01) 1.0f else visibleScale / scale
        val renderScale = min(3.0f, max(1.0f, if (scaleReset > 1.0001f) scaleReset + 0.1f else scaleReset))

        transformFilter.scale = 1f / renderScale

        Matrix.setIdentityM(matrix, 0)
        // A centered anchor needs no translate-rotate-translate; otherwise the rotation pivots on
        // the anchor's offset from the center.
        if (anchorX == 0.5f && anchorY == 0.5f) {
            Matrix.rotateM(matrix, 0, -angle, 0f, 0f, 1f)
        } else {
            val translateX = anchorX - 0.5f
            val translateY = anchorY - 0.5f
            Matrix.translateM(matrix, 0, translateX, translateY, 0f)
            Matrix.rotateM(matrix, 0, -angle, 0f, 0f, 1f)
            Matrix.translateM(matrix, 0, -translateX, -translateY, 0f)
        }
        Matrix.scaleM(matrix, 0, renderScale * scale, renderScale * scale, 1f)

        Matrix.translateM(matrix, 0, x / (renderScale * scale), y / (renderScale * scale), 0f)
        matrixFilter.matrix = matrix
    }

    /**
     * timeRatio runs from 0 to 1 within the layer. lengthUs turns a fixed 33333 µs step into a
     * ratio, so a second sample can be taken for motion blur. A change in scale wins over center
     * movement, and a null or NoEffect effect switches blur off.
     */
    private fun applyLayer(effectLayer: EffectLayer?, timeRatio: Float, lengthUs: Float) {
        if (effectLayer == null) {
            return
        }
        val effect = effectLayer.effect
        val params = effectLayer.params
        val center = interpolateCenter(timeRatio, params.centers)
        val scale = interpolateScale(timeRatio, params.scales)
        val angle = interpolateRotation(timeRatio, params.rollRotations)
        val coverColor = interpolateCoverColor(timeRatio, params.coverColors)

        // Motion blur strength comes from the change over the next ~33 ms
        if (effect == null) {
            setBlurType(0)
        } else if (effect.name == "NoEffect") {
            setBlurType(0)
        } else if (abs(scale - 1) > 0.001f) {
            val sampleScale = interpolateScale(timeRatio + 33333L / lengthUs, params.scales)
            // Example with param 1: scale falling from 1.2 to 1.1 over the step gives 0.1 /
            // 0.033333 × 0.6 = 1.8, capped at 0.5. The floor of -0.5 limits a growing scale the
            // same way.
            val intensity = min((scale - sampleScale) / 0.033333f * effect.param * 0.6f, 0.5f)
            val blurSize = max(intensity, -0.5f)
            setBlurType(101)
            setBlurSize(blurSize)
            setBlurCenter(0.5f, 0.5f)
        } else if (abs(center.x - 0.5f) > 0.001f || abs(center.y - 0.5f) > 0.001f) {
            val sampleCenter = interpolateCenter(timeRatio + 33333L / lengthUs, params.centers)
            val dx = sampleCenter.x - center.x
            val dy = sampleCenter.y - center.y
            val distance = sqrt((dx * dx) + (dy * dy)).toFloat()
            // Strength grows with the distance per step and with the shorter side over 1080, so at
            // 720p the same motion gives two thirds of the 1080p value.
            val intensity = distance / 0.033333f * effect.param * 36 *
                min(outputWidth, outputHeight) / 1080f
            setBlurType(103)
            if (distance > 0.0f) {
                // acos gives 0..π from the x share of the movement; negating it when dy is
                // positive gives the full direction.
                setBlurAngle((if (dy > 0) -acos(dx / distance) else acos(dx / distance)).toFloat())
            } else {
                setBlurAngle(0.0f)
            }
            setBlurSize(intensity)
        } else {
            setBlurType(0)
        }

        // Offsets are measured from the anchor, and y is negated so a larger center.y moves the
        // content the opposite way along the matrix y axis.
        updateTransform(
            center.x - params.anchorX,
            -(center.y - params.anchorY),
            scale,
            angle,
            params.anchorX,
            params.anchorY
        )
        coverFilter.coverColor = coverColor
    }

    fun updateEffects(effectSlices: List<EffectSlice>?, timeUs: Long, sourceRatio: Float) {
        applyEffectSlices(effectSlices, timeUs, sourceRatio)
    }

    fun setOutputSize(width: Int, height: Int) {
        outputWidth = width
        outputHeight = height
        val chain = effectChain
        if (chain != null) {
            chain.setOutputSize(width, height)
        }
    }

    /**
     * Only the first slice is used. With no slice or no effect info, everything is disabled and
     * the chain is freed; a time outside the slice disables everything but keeps the chain.
     */
    private fun applyEffectSlices(effectSlices: List<EffectSlice>?, timeUs: Long, sourceRatio: Float) {
        val visibleSlice = effectSlices?.firstOrNull()
        val effectInfo = visibleSlice?.effectInfo
        if (visibleSlice == null || effectInfo == null) {
            setNoneState(isNone = true, isDestroyFxV2 = true)
            return
        }

        if (timeUs < visibleSlice.startTimeUs || timeUs > visibleSlice.endTimeUs) {
            setNoneState(isNone = true, isDestroyFxV2 = false)
            return
        }

        val relativeTimeUs = timeUs - visibleSlice.startTimeUs
        // loopLength is in seconds. Below 16666 µs, looping is off and the whole slice duration
        // becomes one cycle.
        var loopLengthUs = visibleSlice.loopLength * 1.0E6f
        val loopEnabled = loopLengthUs >= 16666f
        if (!loopEnabled) {
            loopLengthUs = visibleSlice.durationUs.toFloat()
        }

        // A fixed loop count stops at the end once all loops are played
        val fixedLoopCount = effectInfo.loopFixedCount
        // Example: with a 2 s loop at 5 s into the slice, progress 2.5 wraps to 0.5. With
        // loopFixedCount 2, 5 s is past 4 s, so progress stays at 1. Exactly 1 stays 1, while 2.0
        // wraps to 0.
        val loopProgress: Float = if (fixedLoopCount == 0) {
            val progress = relativeTimeUs / loopLengthUs
            if (progress > 1f) {
                progress - progress.toInt()
            } else {
                progress
            }
        } else if (relativeTimeUs > effectInfo.loopFixedCount * loopLengthUs) {
            1f
        } else {
            val progress = relativeTimeUs / loopLengthUs
            if (progress > 1f) {
                progress - progress.toInt()
            } else {
                progress
            }
        }

        // The first layer alone picks the path for the whole effect. With no adjusts, applyLayers
        // drives the keyframe filters after a reset; otherwise the shader chain is used. The two
        // enable calls take opposite flags on each path.
        val adjusts = effectInfo.layers?.firstOrNull()?.effectAdjusts
        if (adjusts.isNullOrEmpty()) {
            setNoneForFilters(false)
            setNoneForFx(true)
            resetMatrix()
            applyLayers(effectInfo, loopProgress, loopLengthUs)
        } else {
            setNoneForFilters(true)
            setNoneForFx(false)
            applyChainEffects(
                effectInfo = effectInfo,
                localTimeRatio = loopProgress,
                localLength = loopLengthUs / 1.0E6f,
                isLoopFx = loopEnabled,
                sourceRatio = sourceRatio,
                effectAdjustParams = visibleSlice.effectAdjustParams
            )
        }
    }

    /**
     * localStart and length are fractions of the loop. Example: start 0.25 and length 0.5 cover
     * ratios from 0.25 up to, but not including, 0.75; at 0.5 the layer ratio is 0.5 and its
     * length is half the loop. Overlapping layers write the same shared filters, so the last one
     * in the list wins.
     */
    private fun applyLayers(effectInfo: EffectInfo, loopTimeRatio: Float, loopLengthUs: Float) {
        val layers = effectInfo.layers
        for (layer in layers) {
            val start = layer.localStart
            val end = layer.localStart + layer.length
            if (loopTimeRatio >= start && loopTimeRatio < end) {
                val layerTimeRatio = (loopTimeRatio - layer.localStart) / layer.length
                val layerLengthUs = layer.length * loopLengthUs
                applyLayer(layer, layerTimeRatio, layerLengthUs)
            }
        }
    }

    /**
     * localLength is the loop length in seconds, and localTime is the position within it.
     * effectTotalLength is written into each layer in place. The chain is built, initialized and
     * sized on first use, then updateLayers prepares it for the renderLayers call made from
     * fxFilter's listener.
     */
    private fun applyChainEffects(
        effectInfo: EffectInfo,
        localTimeRatio: Float,
        localLength: Float,
        isLoopFx: Boolean,
        sourceRatio: Float,
        effectAdjustParams: List<EffectAdjustParam>?
    ) {
        val layers = effectInfo.layers
        if (layers.isNullOrEmpty()) {
            return
        }
        for (layer in layers) {
            layer.effectTotalLength = localLength
        }
        val localTime = localLength * localTimeRatio
        val chain = effectChain ?: EffectFilterChain(isExport, proxyFrameBuffers).also { created ->
            created.initialize()
            created.setOutputSize(outputWidth, outputHeight)
            effectChain = created
        }
        chain.updateLayers(localTime, layers, sourceRatio, effectAdjustParams)
    }
}
