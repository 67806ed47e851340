/*
 * Measures how long an image request takes: onSubmit records the start time, and onFinalImageSet
 * sends the difference to the optional listener.
 */
package app.imageload

import android.graphics.drawable.Animatable
import app.imagecontroller.ImageControllerListener

class LoadTimeSubscriber(private val listener: ImageTimeListener?) : ImageControllerListener<Any>() {
    /**
     * -1 marks that no submit has been seen; if onFinalImageSet comes first, the reported value is
     * the current time plus 1.
     */
    private var startTimeMs: Long = -1
    private var finalTimeMs: Long = -1

    override fun onSubmit(id: String, callerContext: Any?) {
        startTimeMs = System.currentTimeMillis()
    }

    override fun onFinalImageSet(id: String, imageInfo: Any?, animatable: Animatable?) {
        finalTimeMs = System.currentTimeMillis()
        listener?.onFinalImageTime(finalTimeMs - startTimeMs)
    }
}
