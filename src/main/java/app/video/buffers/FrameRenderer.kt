/*
 * Contract for binding a sized render target that returns its texture id, then unbinding and
 * releasing it.
 */
package app.video.buffers

interface FrameRenderer {

    fun render(width: Int, height: Int): Int

    fun unbindCurrent()

    fun release2()
}
