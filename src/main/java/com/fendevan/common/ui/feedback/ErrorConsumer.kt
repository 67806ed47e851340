/*
 * Logs every throwable it receives as an error, for RxJava streams needing an error callback.
 */
package com.fendevan.common.ui.feedback

import io.reactivex.rxjava3.functions.Consumer
import log.Logger

internal object ErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        Logger.e(it, "text change error")
    }
}
