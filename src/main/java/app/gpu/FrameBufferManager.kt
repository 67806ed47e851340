/*
 * Contract for framebuffers and their textures that an implementation sizes, cycles through, draws
 * into and destroys.
 */
package app.gpu

interface FrameBufferManager {

    var frameBuffers: IntArray?
    var frameBufferTextures: IntArray?
    var frameBufferIndex: Int

    fun destroyFrameBuffers()
    fun drawFrameBuffers(): Pair<Int, Int>
    fun setFrameBuffersOutputSize(width: Int, height: Int)
}
