/*
 * Renders one selectable mosaic or blur effect and hands the result to a magnifier mask filter.
 * The magnifier is added to another chain through attachMagnifierTo. Just before the magnifier
 * draws, its callback makes this chain draw inputTextureId through its child filters and passes
 * drawTextureId on as the mask. applyMosaic chooses which child filter stays active and sets its
 * size.
 */
package com.fendevan.videogenerator.filter.mosaic

import app.filter.TwoPassBlurFilter
import app.gpu.EditorTextureUtil
import app.gpu.FilterChain
import app.gpu.FrameBufferManagerImpl
import app.gpu.GroupFilter
import com.fendevan.data.bean.Mosaic
import com.fendevan.videogenerator.filter.magnifier.MaskFilter2
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * 添加了放大镜的多种马赛克，是马赛克滤镜的根节点
 */
internal class EditorImageMosaicFilterGroup(proxyFrameBuffers: FrameBufferManagerImpl) : FilterChain(proxyFrameBuffers) {
    private val magnifierFilter = MaskFilter2()
    private val squareMosaicFilter = SquareMosaicFilter()
    private val hexagonMosaicFilter = HexagonMosaicFilter()
    private val triangleMosaicFilter = TriangleMosaicFilter()
    private val blurFilter = TwoPassBlurFilter()
    /**
     * Child filters that applyMosaic switches off before it re-enables only the one matching the
     * mosaic type.
     */
    private val mosaicFilters = mutableListOf<GroupFilter>()


    private var cubeBuffer: FloatBuffer? = null
    private var textureBuffer: FloatBuffer? = null

    init {
        initBuffers()
        setupDrawCallback()
        addFilter(squareMosaicFilter).also { mosaicFilters += squareMosaicFilter }
        addFilter(hexagonMosaicFilter).also { mosaicFilters += hexagonMosaicFilter }
        addFilter(triangleMosaicFilter).also { mosaicFilters += triangleMosaicFilter }
        addFilter(blurFilter).also { mosaicFilters += blurFilter }

    }

    /**
     * The magnifier calls this before it draws, so this chain draws on demand. inputTextureId must
     * already be set and initBuffers must have run, or the !! calls throw.
     */
    private fun setupDrawCallback() {
        // 保证magnifier使用情况在onDraw之前
        magnifierFilter.setOnDrawBeforeInGroup {
            onDraw(inputTextureId, cubeBuffer!!, textureBuffer!!)
            magnifierFilter.setMaskTextureId(drawTextureId)
        }
    }

    /**
     * Allocates direct, native-order buffers at 4 bytes per float for GL. position(0) rewinds each
     * buffer after put, so reads start at the first vertex.
     */
    private fun initBuffers() {
        cubeBuffer = ByteBuffer.allocateDirect(FilterChain.CUBE.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(FilterChain.CUBE)
        cubeBuffer?.position(0)
        textureBuffer = ByteBuffer.allocateDirect(EditorTextureUtil.TEXTURE_NO_ROTATION.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(EditorTextureUtil.TEXTURE_NO_ROTATION)
        textureBuffer?.position(0)
    }

    fun attachMagnifierTo(filterChain: FilterChain?) {
        filterChain?.addFilter(magnifierFilter)
    }

    /**
     * Texture this chain reads when the magnifier triggers a draw. It stays -1 until the caller
     * sets it.
     */
    var inputTextureId = -1

    private val minSize = 5f
    private val maxSize = 30f
    fun applyMosaic(mosaic: Mosaic?) {
        if (mosaic == null) {
            // 恢复到无处理效果
            magnifierFilter.isIgnored = true
            return
        }
        magnifierFilter.isIgnored = false
        mosaicFilters.forEach {
            it.isIgnored = true
        }
        // Maps mosaic.size linearly onto 5..30. For example, a size of 50 gives 17.5, so the
        // square filter gets 13.125, the hexagon filter 17.5 and the triangle filter 8.75.
        val curSize = minSize + (mosaic.size / 100f) * (maxSize - minSize)
        when (mosaic.type) {
            1 -> {
                squareMosaicFilter.setMosaicSize(curSize * 0.75f)
            }
            2 -> {
                hexagonMosaicFilter.setMosaicSize(curSize)
            }
            3 -> {
                triangleMosaicFilter.setMosaicSize(curSize * 0.5f)
            }
            4 -> {
                blurFilter.isIgnored = false
                blurFilter.setBlurSize(mosaic.size)
            }
        }
    }
}
