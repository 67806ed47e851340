/*
 * Gives every Player2 operation an empty body and makes renderFrameAt report false, so subclasses
 * override only the calls they need.
 */
package app.video.source

abstract class BasePlayer2 : Player2 {
    override fun prepare() {
    }

    override fun start() {
    }

    override fun stop() {
    }

    override fun pause() {
    }

    /**
     * Overrides cannot redeclare defaults, so callers still get force = true from Player2.
     */
    override fun seekTo(
        timeUs: Long,
        force: Boolean,
    ) {
    }

    override fun refresh(force: Boolean) {
    }

    override fun renderFrameAt(timeUs: Long): Boolean {
        return false
    }

    override fun release(isDestroy: Boolean) {
    }
}
