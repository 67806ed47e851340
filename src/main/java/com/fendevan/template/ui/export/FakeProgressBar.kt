/*
 * Runs a timed, simulated progress on a bar scaled to 10000 that is not tied to any real work.
 * start2 launches a background ProgressThread that posts values to a main-looper Handler, which
 * applies them to the bar. The thread runs until the volatile stopped flag is set, either by
 * stop() or by its own timeout, and then animateProgress fills the rest.
 */
package com.fendevan.template.ui.export

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.widget.ProgressBar

class FakeProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {

    @Volatile
    private var stopped = false
    private var progressThread: ProgressThread? = null
    private var progressValue = 0

    /**
     * Values arrive as Message.what from worker threads. Applying them here keeps bar updates on
     * the main thread, and progressValue lets animateProgress resume from the value last shown.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            progressValue = msg.what
            progress = msg.what
        }
    }

    /**
     * Climbs by 100 every 10 ms from the last shown value. Because the check runs after each send,
     * starting from 8985 it sends 9085 through 10085.
     */
    private fun animateProgress() {
        var value = progressValue
        do {
            val message = Message()
            Thread.sleep(10)
            value += 100
            message.what = value
            handler.sendMessage(message)
        } while (value <= 10000)
    }

    fun stop() {
        stopped = true
    }

    fun start2() {
        max = 10000
        progress = 0
        synchronized(this) {
            stopped = false
            progressThread?.interrupt()
            progressThread = ProgressThread().apply { start() }
        }
    }

    // Fills to 30% quickly, then to about 90% more slowly, then waits up to ten seconds before finishing.
    inner class ProgressThread : Thread() {

        override fun run() {
            try {
                var progress = 0
                while (!stopped) {
                    val message = Message()
                    if (progress <= 1000) {
                        sleep(10)
                        progress += 10
                        // Reaches 3000 when progress is 1000, after about 100 ticks of 10 ms.
                        message.what = (progress / 10) * 30000 / 1000
                        handler.sendMessage(message)
                    } else if (progress <= 5000) {
                        sleep(10)
                        progress += 10
                        // Starts at 3000 for progress 1010 and reaches 8985 at progress 5000.
                        message.what = ((progress - 1000) / 10 - 1) * 15 + 3000
                        handler.sendMessage(message)
                    } else {
                        for (i in 1..1000){
                            sleep(10)
                            // Only the thread still registered in progressThread may set stopped
                            // at the timeout, so a replaced thread cannot end a newer run.
                            if (i == 1000) synchronized(this@FakeProgressBar) {
                                if (progressThread === this) this@FakeProgressBar.stop()
                            }
                            if (stopped) {
                                animateProgress()
                                return
                            }
                        }
                    }
                }
                animateProgress()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }

    }

    override fun onDetachedFromWindow() {
        progressThread?.interrupt()
        super.onDetachedFromWindow()
    }

    companion object {

    }

}
