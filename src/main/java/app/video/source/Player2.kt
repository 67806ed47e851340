/*
 * The playback control contract. seekTo forces by default while refresh does not, and
 * renderFrameAt reports its result as a Boolean.
 */
package app.video.source

interface Player2 {
    fun prepare()

    fun start()

    fun stop()

    fun pause()

    fun seekTo(
        timeUs: Long,
        force: Boolean = true,
    )

    fun refresh(force: Boolean = false)

    fun renderFrameAt(timeUs: Long): Boolean

    fun release(isDestroy: Boolean)
}
