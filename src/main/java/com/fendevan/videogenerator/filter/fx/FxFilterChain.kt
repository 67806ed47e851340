/*
 * Renders a list of effect layers onto a texture for FxImageFilter. setLayers stores the time,
 * layers and intensity. drawLayers then builds, for each layer active at that time, a filter group
 * out of five named adjust filters and draws the input texture through it. With one layer, the
 * group's output is returned as is; otherwise each result is merged by a FilterRenderer made on
 * first need. initialize must run before drawing, and release frees the group, filters, renderer
 * and frame buffers.
 */
package com.fendevan.videogenerator.filter.fx

import com.fendevan.data.bean.effect.EffectLayer
import effect.ChromaticAberrationFilter
import effect.GlitchFilter
import effect.MaskedImageFilter
import effect.OverlayMaskFilter
import effect.TransformFilter
import effect.ValueAnimatable
import app.gpu.FilterChain
import app.gpu.FrameBufferManagerImpl
import app.layerfilter.FilterRenderer
import java.nio.FloatBuffer

internal class FxFilterChain(
    isExport: Boolean,
    proxyFrameBuffers: FrameBufferManagerImpl,
) {

    private var renderer: FilterRenderer? = null

    /**
     * The group draws through the shared proxy buffers, while the mask and image filters use this
     * chain's own manager, which setOutputSize sizes and release destroys.
     */
    private val filterGroup = FilterChain(proxyFrameBuffers)
    private val frameBuffers = FrameBufferManagerImpl()
    private val maskFilter = MaskedImageFilter(isExport, frameBuffers)
    private val colorSeparationFilter = ChromaticAberrationFilter()
    private val transformFilter = TransformFilter()
    private val scanLineFilter = GlitchFilter()
    private val imageFilter = OverlayMaskFilter(isExport, frameBuffers)

    /**
     * Keys are the adjust names that layers use; an adjust whose name is not listed is skipped in
     * drawLayers.
     */
    private val adjustFilters = mutableMapOf<String, ValueAnimatable>().apply {
        put("mask", maskFilter)
        put("colorSeparation", colorSeparationFilter)
        put("transform", transformFilter)
        put("scanLineJitter", scanLineFilter)
        put("image", imageFilter)
    }

    private var localTime = 0.0f
    private var layers = listOf<EffectLayer>()

    private var canvasWidth = 1
    private var canvasHeight = 1
    private var intensity = 1.0f

    fun release() {
        renderer?.release()
        with(filterGroup) {
            clearFilters()
            destroy()
        }
        adjustFilters.values.forEach {
            it.asFilterRenderer().destroy()
        }
        frameBuffers.destroyFrameBuffers()
    }

    fun initialize() {
        // renderer is still null on the first call; drawLayers sets up its buffers when it creates
        // it.
        renderer?.initBuffers()
        with(filterGroup) {
            clearFilters()
            ifNeedInit()
        }
        adjustFilters.values.forEach {
            it.asFilterRenderer().ifNeedInit()
        }
    }

    fun drawLayers(textureId: Int, squareVertexBuffer: FloatBuffer, textureVertexBuffer: FloatBuffer): Int {
        var drawStartIndex = 0
        val lastIndex = layers.size - 1
        var textureCache = -1
        layers.forEach {
            val start = it.localStart
            // A layer with a negative start or a non-positive length is drawn at every time; any
            // other layer is drawn only within [start, start + length).
            if (start >= 0 && it.length > 0
                && (localTime < start || localTime >= start + it.length)
            ) {
                return@forEach
            }
            filterGroup.clearFilters()
            // Each layer starts from an empty group, and adjust time is measured from the layer
            // start.
            it.effectAdjusts?.forEach { adjust ->
                adjust.setLayerLength(it.length)
                adjustFilters[adjust.name]?.let { filter ->
                    filter.applyAdjust(localTime - start, intensity, adjust)
                    filterGroup.addFilter(filter.asFilterRenderer())
                }
            }
            if (filterGroup.filters.isNotEmpty()) {
                // Every layer reads the original input texture, not the previous layer's output;
                // layers are combined only through the renderer.
                filterGroup.onDraw(textureId, squareVertexBuffer, textureVertexBuffer)
                val drawId = filterGroup.drawTextureId
                if (drawId == -1) {
                    return@forEach
                }

                // With a single layer, the first result is returned directly and no renderer is
                // made.
                if (textureCache == -1 && lastIndex == 0) {
                    textureCache = drawId
                    return@forEach
                }

                val params = FilterRenderer.FilterParams(drawId)

                val renderer = renderer ?: FilterRenderer().also {
                    it.initBuffers()
                    it.setOutputSize(canvasWidth, canvasHeight)
                    renderer = it
                }

                // The running result and drawStartIndex go in with each new layer, and the
                // returned texture replaces the cache.
                textureCache = renderer.renderFilter(params, textureCache, drawStartIndex, true)

                drawStartIndex++
            }
        }
        // If no layer drew, the input texture passes through unchanged.
        return if (textureCache == -1) {
            textureId
        } else {
            textureCache
        }
    }

    fun setOutputSize(width: Int, height: Int) {
        canvasWidth = width
        canvasHeight = height
        renderer?.setOutputSize(width, height)

        // The group is cleared before it is resized; drawLayers refills it for each layer anyway.
        filterGroup.clearFilters()
        filterGroup.onOutputSizeChanged(width, height)

        adjustFilters.values.forEach {
            it.asFilterRenderer().onOutputSizeChanged(width, height)
        }
        frameBuffers.setFrameBuffersOutputSize(width, height)
    }

    /**
     * Only stores values, and nothing is drawn until drawLayers runs. timeRatio is the time from
     * renderEffectLayers, compared against each layer's start and length.
     */
    fun setLayers(timeRatio: Float, layers: List<EffectLayer>, intensity: Float) {
        localTime = timeRatio
        this.layers = layers
        this.intensity = intensity
    }
}
