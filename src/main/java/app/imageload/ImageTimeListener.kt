/*
 * Callback that receives one elapsed time in milliseconds, which LoadTimeSubscriber reports when
 * the final image is set.
 */
package app.imageload

interface ImageTimeListener {

    fun onFinalImageTime(finalImageTimeMs: Long)
}
