/*
 * Runs a chain of CallbackFilters over one texture, handing each filter's output texture to the
 * next and exposing the last through getOutputTexture. Nested FilterGroup2 children are flattened
 * into mergedFilters, which is the list onDraw walks, while the plain filters list is used for
 * size changes, destroy and enabling. Each step binds a framebuffer from the FrameRenderer (the
 * supplied PingPongFrameBuffers or an internally created one), draws into it, then unbinds, so
 * consecutive steps alternate between two targets. The group also acts as a FrameRenderer itself
 * by delegating to that renderer.
 */
package app.video.buffers

import app.gpu.EditorTextureUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * 通过滤镜组滤镜, 并返回最后经过滤镜处理后的Texture
 * @param proxyFrameBuffers 帧缓冲, 为空时使用内部创建的帧缓冲, 并在销毁时释放
 */
open class FilterGroup2(
    proxyFrameBuffers: PingPongFrameBuffers? = null,
    filters: MutableList<CallbackFilter>? = null
) : CallbackFilter(), FrameRenderer {

    // 是否要对最终结果进行单独渲染到FBO
    private var finalOutputEnabled = true

    private var skipDisabled = true

    /**
     * Holds either the supplied buffers or a new internal set. proxyBuffers stays null in the
     * second case, which is how onDestroy knows it must release them.
     */
    private val renderer: FrameRenderer
    private val proxyBuffers: PingPongFrameBuffers?
    private var outputTexture = -1

    /**
     * 子过滤器, 过滤器顺序同参数
     */
    private var filters: MutableList<CallbackFilter>

    /**
     * 合并后的子过滤器
     */
    private var mergedFilters: MutableList<CallbackFilter>? = null

    private val vertexBuffer: FloatBuffer

    private val textureBuffer: FloatBuffer

    init {
        renderer = proxyFrameBuffers ?: PingPongFrameBuffers()
        this.proxyBuffers = proxyFrameBuffers
        // With no list given, mergedFilters stays null until addFilter runs, and onDraw draws
        // nothing in that state.
        if (filters == null) {
            this.filters = mutableListOf()
        } else {
            this.filters = filters
            updateMergedFilters()
        }

        // Holds eight floats at four bytes each in direct native-order storage for GL to read.
        // position(0) rewinds after put so that reads start at the first vertex.
        vertexBuffer = ByteBuffer
            .allocateDirect(CUBE_VERTICES.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .apply {
                put(CUBE_VERTICES)
                position(0)
            }

        // Built the same way as vertexBuffer. It must be named with this. inside onDraw because a
        // parameter there has the same name.
        textureBuffer = ByteBuffer
            .allocateDirect(EditorTextureUtil.TEXTURE_COORDINATES.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .apply {
                put(EditorTextureUtil.TEXTURE_COORDINATES)
                position(0)
            }
    }

    /**
     * Setting the group flag also sets it on each direct child, and a nested group passes it
     * further down through this same setter.
     */
    override var isEnabled = false
        set(value) {
            field = value
            getFilters().forEach {
                it.isEnabled = value
            }
        }

    /**
     * Rebuilds the flat draw list. A nested group is replaced by its own merged leaves,
     * recursively, so the group object itself is never drawn as a step. For example, [A, G(B, C),
     * D] gives [A, B, C, D]. Edits made directly to the list returned by getFilters are not
     * reflected until this runs again.
     */
    private fun updateMergedFilters() {
        if (mergedFilters == null) {
            mergedFilters = mutableListOf()
        } else {
            mergedFilters!!.clear()
        }
        filters.forEach {
            if (it is FilterGroup2) {
                it.updateMergedFilters()
                val mergedFilters = it.mergedFilters
                if (null != mergedFilters && mergedFilters.isNotEmpty()) {
                    this@FilterGroup2.mergedFilters!!.addAll(mergedFilters)
                }
            } else {
                mergedFilters!!.add(it)
            }
        }
    }

    /**
     * 新增滤镜
     */
    fun addFilter(
        filter: CallbackFilter?
    ) {
        filter ?: return
        filters.add(
            filter
        )
        updateMergedFilters()
    }

    /**
     * 清空滤镜
     */
    fun clearFilters() {
        // Both lists are emptied, so onDraw then takes the empty path.
        filters.clear()
        mergedFilters?.clear()
    }

    fun getOutputTexture() = outputTexture

    /**
     * 获取滤镜列表
     */
    fun getFilters() = filters

    /**
     * 获取合并处理的滤镜列表
     */
    fun getMergedFilters() = mergedFilters

    /**
     * 是否对最终结果进行单独渲染
     */
    fun setFinalOutputEnabled(
        enabled: Boolean
    ) {
        finalOutputEnabled = enabled
    }

    fun setSkipDisabled(
        skip: Boolean
    ) {
        skipDisabled = skip
    }

    override fun release2() = renderer.release2()

    override fun render(
        width: Int,
        height: Int
    ) = renderer.render(
        width, height
    )

    override fun unbindCurrent() = renderer.unbindCurrent()

    override fun onOutputSizeChanged(
        width: Int,
        height: Int
    ) {
        // Nothing happens when the size is unchanged. Otherwise super updates outputWidth and
        // outputHeight, which onDraw uses when binding framebuffers, and the new size is forwarded
        // to direct children.
        if (
            outputWidth != width ||
            outputHeight != height
        ) {
            super.onOutputSizeChanged(
                width, height
            )
            val size = filters.size
            for (i in 0 until size) {
                filters[i].onOutputSizeChanged(
                    width, height
                )
            }
        }
    }

    override fun onDestroy() {
        // Buffers are released only when created internally; supplied ones are left to their
        // owner. Children are destroyed before the base filter.
        if (null == proxyBuffers) {
            release2()
        }
        filters.forEach {
            it.destroy()
        }
        super.onDestroy()
    }

    /**
     * The cubeBuffer and textureBuffer arguments are not used. Every child instead gets the
     * group's own full-quad buffers.
     */
    override fun onDraw(
        texture: Int,
        cubeBuffer: FloatBuffer,
        textureBuffer: FloatBuffer
    ) {
        runPendingOnDrawTasks()

        val filters = mergedFilters
        if (isInitialized && null != filters) {
            // Whether a filter takes part depends on its isEnabled value together with
            // skipDisabled.
            val enabledFilters = buildList {
                filters.forEach {
                    if (it.isEnabled) {
                        if (!skipDisabled)
                            add(it)
                    } else {
                        add(it)
                    }
                }
            }

            // 如果滤镜列表为空, 则不进行滤镜渲染; 需要单独渲染最终结果时将原始Texture ID赋值到最终输出参数上, 否则为-1
            val enabledFilterSize = enabledFilters.size
            if (enabledFilters.isEmpty()) {
                outputTexture = if (!finalOutputEnabled) {
                    -1
                } else texture
                return
            }

            // The chain starts from the input texture, and each buffered step replaces it with
            // that step's result.
            outputTexture = texture

            for (i in 0 until enabledFilterSize) {
                val filter = enabledFilters[i]
                filter.getBeforeDrawListener()?.invoke(outputTexture)
                // 是否需要切换帧缓冲
                val willStillNeedThisFB =
                    i < enabledFilterSize - 1 || finalOutputEnabled
                val nextTextureId = if (willStillNeedThisFB) render(
                    outputWidth, outputHeight
                ) else -1
                filter.onDraw(
                    outputTexture, vertexBuffer, this.textureBuffer
                )
                if (willStillNeedThisFB) {
                    outputTexture = nextTextureId
                }
                // Runs while the framebuffer is still bound. On an unbuffered last step it
                // receives the input texture, since outputTexture was not replaced.
                filter.getAfterDrawListener()?.invoke(outputTexture)
                if (willStillNeedThisFB) {
                    unbindCurrent()
                }
            }
        }
    }

    override fun onInit() {
        super.onInit()
        val size = filters.size
        for (i in 0 until size) {
            filters[i].release()
        }
    }

    companion object {

        /**
         * Four x,y corners spanning clip space from -1 to 1 on both axes, used as each child's
         * vertex positions.
         */
        val CUBE_VERTICES = floatArrayOf(
            -1.0f,
            -1.0f,
            1.0f,
            -1.0f,
            -1.0f,
            1.0f,
            1.0f,
            1.0f
        )
    }
}
