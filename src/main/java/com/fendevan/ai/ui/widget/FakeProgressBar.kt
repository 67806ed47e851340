/*
 * Creates a main-looper Handler that treats each message's what as a progress value. It stores the
 * value, shows it on the bar and passes a scaled form to progressChangeCallback.
 */
package com.fendevan.ai.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.widget.ProgressBar

class FakeProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {

    companion object

    private var progressValue = 0

    var progressChangeCallback: ((Int) -> Unit)? = null

    private var handler: Handler

    init {
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                this@FakeProgressBar.progressValue = msg.what
                setProgress(msg.what)
                // Integer division by 100 gives 0 for any value below 100, such as 50, and 1 for
                // 100.
                progressChangeCallback?.invoke(msg.what / 100)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }


}
