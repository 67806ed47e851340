/*
 * Combines playback control with rendering for one kind of component holder. init sets up the
 * renderer and sources are pushed with renderSource. The default stopRendering passes a null
 * source with time -1 and no render before calling stop.
 */
package app.video.source

import app.render2.Renderer2

interface EditorRenderer<S : EditorComponentHolder> : Player2, Renderer2 {
    val duration: Int

    val isInitialized: Boolean

    fun init()

    fun setSurfaceSize(
        width: Int,
        height: Int,
    )

    fun renderSource(
        source: S?,
        timeUs: Long,
        needRender: Boolean,
    )

    fun stopRendering() {
        renderSource(null, -1, false)
        stop()
    }

    val frameCount: Int

    fun flush()

    fun acceptsSource(source: EditorComponentHolder): Boolean
}
