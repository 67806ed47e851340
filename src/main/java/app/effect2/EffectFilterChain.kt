/*
 * Applies a stack of shader-based effect layers to one input texture and returns the texture to
 * show. updateLayers runs first: it stores the time and layers and resolves each adjust name
 * against a fixed pool of filters by shader name, caching each match in filterMap and preparing
 * it. renderLayers then builds the proxy group for each layer active at that time and draws it. It
 * either passes the result straight through when there is a single layer, or blends it with a
 * lazily created LayerCompositor and runs the layer's post effects over the blend. initialize,
 * setOutputSize and release reach both groups, the compositor and only the filters already cached.
 */
package app.effect2

import app.blur.ConfigurableGaussianBlur
import app.blur.FlickerFilter
import app.effect.Effect2
import app.effect.filter.ColorAdjustmentFilter
import app.effect.filter.ColorSeparationFilter
import app.effect.filter.GlitchFilter
import app.effect.filter.ImageFilter
import app.effect.filter.MaskFilter
import app.effect.filter.MonoNoiseFilter
import app.effect.filter.MoveSceneFilter
import app.effect.filter.ScanLineJitterFilter
import app.effect.filter.ShakeFilter
import app.effect.filter.SplitFilter
import app.effect.filter.TransformFilter
import app.blur.ZoomBlurFilter
import app.render.base.LayerCompositor
import app.video.buffers.FilterGroup2
import app.video.buffers.PingPongFrameBuffers
import com.fendevan.core.filter.EditorImageCustomParamFilterHelper
import com.fendevan.data.bean.EffectAdjustParam
import com.fendevan.data.bean.effect.EffectLayer
import filter.FilterEffect
import gpu.mosaic.HexagonMosaicFilter
import gpu.mosaic.SquareMosaicFilter
import gpu.mosaic.TriangleMosaicFilter
import java.nio.FloatBuffer

/**
 * proxyFrameBuffers comes from the caller and backs proxyFilterGroup, which each layer's main
 * adjusts draw into. postFilterGroup and the mask and image filters use buffers owned here.
 */
class EffectFilterChain(
    isExport: Boolean,
    proxyFrameBuffers: PingPongFrameBuffers
) {

    private var layers: List<EffectLayer> = emptyList()
    private var localTime: Float = 0f
    private var adjustParams: List<EffectAdjustParam>? = null
    private var compositor: LayerCompositor? = null
    private val proxyFilterGroup: FilterGroup2 = FilterGroup2(proxyFrameBuffers)

    private val postFilterGroup: FilterGroup2 = FilterGroup2()
    private val frameBuffers: PingPongFrameBuffers = PingPongFrameBuffers()

    /**
     * Candidate filters, matched to adjust names by getShaderName. All are built here, but only
     * the ones copied into filterMap are initialized, sized, drawn or destroyed by this class.
     */
    private val filters = listOf<Effect2>(
        MaskFilter(isExport, frameBuffers),
        ColorSeparationFilter(),
        TransformFilter(),
        ScanLineJitterFilter(),
        ImageFilter(isExport, frameBuffers),
        GlitchFilter(),
        SplitFilter(),
        FlickerFilter(),
        ConfigurableGaussianBlur(),
        MonoNoiseFilter(),
        FilterEffect(),
        ColorAdjustmentFilter(),
        EditorImageCustomParamFilterHelper(),
        ZoomBlurFilter(),
        SquareMosaicFilter(),
        TriangleMosaicFilter(),
        HexagonMosaicFilter(),
        ShakeFilter(),
        MoveSceneFilter()
    )

    /**
     * Keys are adjust names, which equal the matched filter's shader name; if two pool filters
     * share a shader name, firstOrNull keeps the earlier one.
     */
    private val filterMap = mutableMapOf<String, Effect2>()
    /**
     * -1 marks a size not yet set. updateLayers only forwards sizes above zero, and a compositor
     * built before setOutputSize gets -1 by -1.
     */
    private var outputWidth: Int = -1
    private var outputHeight: Int = -1
    private var sourceRatio: Float = 1f

    /**
     * Tears down the compositor, both groups, every cached filter and then the local ping-pong
     * buffers.
     */
    fun release() {
        val safeCompositor = compositor
        if (safeCompositor != null) {
            safeCompositor.release()
        }
        proxyFilterGroup.destroy()
        postFilterGroup.destroy()
        val values: MutableCollection<Effect2> = filterMap.values
        for (effect2 in values) {
            effect2.asRenderer().destroy()
        }
        frameBuffers.release()
    }

    fun initialize() {
        val safeCompositor = compositor
        if (safeCompositor != null) {
            safeCompositor.initialize()
        }
        proxyFilterGroup.initialize()
        postFilterGroup.initialize()
        val values: MutableCollection<Effect2> = filterMap.values
        for (effect2 in values) {
            effect2.asRenderer().initialize()
        }
    }

    /**
     * Returns the input textureId when no layer produced output, otherwise the last proxy,
     * composite or post-effect texture. Relies on updateLayers having set localTime and layers and
     * cached the filters.
     */
    fun renderLayers(
        textureId: Int,
        cubeBuffer: FloatBuffer,
        textureBuffer: FloatBuffer
    ): Int {
        val layerCount = layers.size
        var outputTexture = -1
        var drawnLayers = 0
        // Example: localStartTime 1.0 and lengthTime 2.0 draw for localTime 1.0 through 3.0
        // inclusive. A negative localStart or a zero length means the layer is drawn at every
        // time.
        for (layer in layers) {
            // Layers with a valid time range are drawn only inside that range
            if (layer.localStart < 0 || layer.length <= 0 ||
                (localTime >= layer.localStartTime && localTime <= layer.localStartTime + layer.lengthTime)
            ) {
                // The group is rebuilt for every active layer, so filters from the previous layer
                // do not carry into this one.
                proxyFilterGroup.clearFilters()
                val effectAdjusts = layer.effectAdjusts
                if (effectAdjusts != null) {
                    for (effectAdjust in effectAdjusts) {
                        val effect2 = filterMap[effectAdjust.name]
                        if (effect2 != null) {
                            val relativeTime = localTime - layer.localStartTime
                            val sourceRatio = sourceRatio
                            effect2.applyAdjust(relativeTime, sourceRatio, effectAdjust)
                            proxyFilterGroup.addFilter(effect2.asRenderer())
                        }
                    }
                }
                // A layer whose adjust names resolve to nothing is skipped entirely, including its
                // post effects.
                if (proxyFilterGroup.filters.isNotEmpty()) {
                    proxyFilterGroup.draw(textureId, cubeBuffer, textureBuffer)
                    val currentTexture = proxyFilterGroup.outputTexture
                    if (currentTexture != -1) {
                        // Single-layer shortcut: the proxy output is used as is, without
                        // compositing or post effects. With two or more layers, every drawn layer
                        // goes through the compositor, the first one too.
                        if (outputTexture == -1 && layerCount == 1) {
                            outputTexture = currentTexture
                        } else {
                            val input = LayerCompositor.Input(currentTexture, layer.blendMode)
                            // Created on first need, initialized and sized from the stored output
                            // size, then kept for later frames until release.
                            var safeCompositor = compositor
                            if (safeCompositor == null) {
                                val newCompositor = LayerCompositor()
                                newCompositor.initialize()
                                newCompositor.setOutputSize(outputWidth, outputHeight)
                                compositor = newCompositor
                                safeCompositor = newCompositor
                            }
                            // The proxy texture is consumed in this iteration, before the proxy
                            // group is cleared and redrawn for the next layer. outputTexture is -1
                            // on the first composite, and drawnLayers passes the count blended so
                            // far.
                            val compositeTexture = safeCompositor.composite(input, outputTexture, drawnLayers, true)
                            outputTexture = compositeTexture
                            postFilterGroup.clearFilters()
                            val postEffectAdjusts = layer.postEffectAdjusts
                            if (postEffectAdjusts != null) {
                                for (postEffectAdjust in postEffectAdjusts) {
                                    // Post adjusts get the layer length here on every frame, while
                                    // main adjusts get theirs in updateLayers.
                                    postEffectAdjust.layerLength = layer.lengthTime
                                    val effect2 = filterMap[postEffectAdjust.name]
                                    if (effect2 != null) {
                                        val relativeTime = localTime - layer.localStartTime
                                        val sourceRatio = sourceRatio
                                        effect2.applyAdjust(relativeTime, sourceRatio, postEffectAdjust)
                                        postFilterGroup.addFilter(effect2.asRenderer())
                                    }
                                }
                                if (postFilterGroup.filters.isNotEmpty()) {
                                    // Post effects run over the accumulated composite, so the next
                                    // layer blends onto an already post-processed texture.
                                    postFilterGroup.draw(outputTexture, cubeBuffer, textureBuffer)
                                    outputTexture = postFilterGroup.outputTexture
                                }
                            }
                            // Only incremented after a composite, so the single-layer shortcut
                            // leaves it at zero.
                            drawnLayers++
                        }
                    }
                }
            }
        }
        return if (outputTexture == -1) textureId else outputTexture
    }

    /**
     * Stores the size for a compositor or filters created later, and pushes it now to everything
     * that already exists.
     */
    fun setOutputSize(width: Int, height: Int) {
        outputWidth = width
        outputHeight = height
        val safeCompositor = compositor
        if (safeCompositor != null) {
            safeCompositor.setOutputSize(width, height)
        }
        proxyFilterGroup.onOutputSizeChanged(width, height)
        postFilterGroup.onOutputSizeChanged(width, height)
        val values: MutableCollection<Effect2> = filterMap.values
        for (effect2 in values) {
            effect2.asRenderer().onOutputSizeChanged(width, height)
        }
        frameBuffers.onSizeChanged(width, height)
    }

    /**
     * Must run before renderLayers for the same frame. EffectRenderer calls it on every frame that
     * takes the chain path, so initialize runs on each named filter every time.
     */
    fun updateLayers(
        relativeTime: Float,
        layers: List<EffectLayer>,
        sourceRatio: Float,
        effectAdjustParams: List<EffectAdjustParam>?
    ) {
        localTime = relativeTime
        this.layers = layers
        this.sourceRatio = sourceRatio
        adjustParams = effectAdjustParams
        for (layer in layers) {
            val effectAdjusts = layer.effectAdjusts
            if (effectAdjusts != null) {
                for (effectAdjust in effectAdjusts) {
                    // The adjust beans are changed in place, so the same EffectLayer objects carry
                    // these values into renderLayers.
                    effectAdjust.adjustParams = effectAdjustParams
                    effectAdjust.layerLength = layer.lengthTime
                    var effect2 = filterMap[effectAdjust.name]
                    if (effect2 == null) {
                        // Pick the filter whose shader matches the adjust name and cache it
                        val predicate: (Effect2) -> Boolean = { it ->
                            it.getShaderName() == effectAdjust.name
                        }
                        effect2 = filters.firstOrNull(predicate)
                        if (effect2 != null) {
                            filterMap[effectAdjust.name] = effect2
                        }
                    }
                    if (effect2 != null) {
                        // Sizing is skipped while the size is still -1; a later setOutputSize
                        // reaches the filter through filterMap.
                        effect2.initialize()
                        if (outputWidth > 0 && outputHeight > 0) {
                            effect2.onOutputSizeChanged(outputWidth, outputHeight)
                        }
                    }
                }
            }
            val postEffectAdjusts = layer.postEffectAdjusts
            if (postEffectAdjusts != null) {
                for (postEffectAdjust in postEffectAdjusts) {
                    // Post adjusts are resolved the same way but get neither adjustParams nor
                    // layerLength here.
                    var effect2 = filterMap[postEffectAdjust.name]
                    if (effect2 == null) {
                        effect2 = filters.firstOrNull { it.getShaderName() == postEffectAdjust.name }
                        if (effect2 != null) {
                            filterMap[postEffectAdjust.name] = effect2
                        }
                    }
                    if (effect2 != null) {
                        effect2.initialize()
                        if (outputWidth > 0 && outputHeight > 0) {
                            effect2.onOutputSizeChanged(outputWidth, outputHeight)
                        }
                    }
                }
            }
        }
    }
}
