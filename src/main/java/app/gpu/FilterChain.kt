package app.gpu

import android.opengl.GLES20
import java.nio.FloatBuffer

/**
 * Draws its filters one after the other, each reading the texture the one before wrote, through
 * the ping-pong buffers of a [FrameBufferManager] (the given proxy, or its own one).
 * A nested chain draws as one step into its own buffers and hands on its drawTextureId.
 */
open class FilterChain(proxyFrameBuffers: FrameBufferManager? = null) : GroupFilter() {

    private val ownsFrameBuffers = proxyFrameBuffers == null
    private val frameBuffers: FrameBufferManager = proxyFrameBuffers ?: FrameBufferManagerImpl()

    /** Filters in drawing order. */
    val filters: MutableList<GroupFilter> = mutableListOf()

    /** The leaves of the chain, nested chains opened up in place. */
    val mergedFilters: List<GroupFilter>
        get() = filters.flatMap { if (it is FilterChain) it.mergedFilters else listOf(it) }

    /** The last pass renders into a frame buffer (true) or into the buffer bound by the caller. */
    @set:JvmName("assignDrawByFrameBuffer")
    var drawByFrameBuffer = true

    /** Ignored filters are left out (true), or replaced by a plain copy of their input (false). */
    private var notDrawIgnored = false

    /** Texture of the last draw: the last buffer written, or the input when nothing was written. */
    @get:JvmName("drawTextureIdValue")
    var drawTextureId = -1
        private set

    fun getDrawTextureId() = drawTextureId

    fun setDrawByFrameBuffer(drawByFrameBuffer: Boolean) {
        this.drawByFrameBuffer = drawByFrameBuffer
    }

    fun setNotDrawIgnored(notDraw: Boolean) {
        notDrawIgnored = notDraw
    }

    fun addFilter(filter: GroupFilter?) {
        filter ?: return
        filters.add(filter)
    }

    fun clearFilters() {
        filters.clear()
    }

    override fun onInit() {
        super.onInit()
        filters.forEach { it.ifNeedInit() }
    }

    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        frameBuffers.setFrameBuffersOutputSize(width, height)
        filters.forEach { it.onOutputSizeChanged(width, height) }
    }

    override fun onDestroy() {
        filters.forEach { it.destroy() }
        if (ownsFrameBuffers) {
            frameBuffers.destroyFrameBuffers()
        }
        super.onDestroy()
    }

    /** The filters that draw, in order: ignored ones are dropped only when [notDrawIgnored]. */
    private fun drawnFilters(): List<GroupFilter> = filters.filter { !(notDrawIgnored && it.isIgnored) }

    override fun onDraw(textureId: Int, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        runPendingOnDrawTasks()
        drawTextureId = textureId
        if (!isInitialized) return
        val drawn = drawnFilters()
        drawn.forEachIndexed { index, filter ->
            val input = drawTextureId
            filter.onDrawBeforeInGroup?.invoke(input)
            if (filter is FilterChain) {
                // A nested chain that draws nothing (or is ignored) hands its input on.
                filter.drawTextureId = input
                if (filter.isIgnored) return@forEachIndexed
                filter.onDraw(input, cubeBuffer, textureBuffer)
                drawTextureId = filter.drawTextureId
                filter.onDrawCompleteInGroup?.invoke(drawTextureId)
                return@forEachIndexed
            }
            val toFrameBuffer = drawByFrameBuffer || index < drawn.size - 1
            var previousFrameBuffer = -1
            if (toFrameBuffer) {
                val (bufferIndex, previous) = frameBuffers.drawFrameBuffers()
                previousFrameBuffer = previous
                frameBuffers.frameBufferTextures?.let { drawTextureId = it[bufferIndex] }
            }
            if (filter.isIgnored) {
                super.onDraw(input, cubeBuffer, textureBuffer)
            } else {
                filter.onDraw(input, cubeBuffer, textureBuffer)
            }
            filter.onDrawCompleteInGroup?.invoke(drawTextureId)
            if (toFrameBuffer) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previousFrameBuffer)
            }
        }
    }

    companion object {
        /** Full-screen quad as (x, y) pairs: bottom-left, bottom-right, top-left, top-right. */
        @JvmField
        val CUBE = floatArrayOf(-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f)

        @JvmField
        val VERTEX_COORDINATES = CUBE

        val vertexCoords: FloatArray get() = CUBE

        fun vertexCoords() = CUBE

        fun vertices() = CUBE

        fun vertexCoordinates() = CUBE
    }
}
