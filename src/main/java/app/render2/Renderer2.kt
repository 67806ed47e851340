/*
 * Contract for pooled renderers: render at a microsecond time, report a UUID, reset for reuse, and
 * release.
 */
package app.render2

interface Renderer2 {

    fun render(
        timeUs: Long, drawByFrameBuffer: Boolean = false,  checkSkipRender: Boolean = true, lastBlendTextureId: Int = -1
    ): Int

    fun getUUID(): String

    fun reset()

    fun release(isDestroy: Boolean)

}
