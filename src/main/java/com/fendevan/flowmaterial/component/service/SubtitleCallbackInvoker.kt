/*
 * Adapts ObserverSet iteration to subtitle listeners: when passed to forEach, it calls onComplete
 * on each SubtitleCallback it receives.
 */
package com.fendevan.flowmaterial.component.service

import com.fendevan.core.subtitle.SubtitleCallback
import app.util.ObserverSet

internal object SubtitleCallbackInvoker : ObserverSet.ElementConsumer<SubtitleCallback> {
    override fun accept(callback: SubtitleCallback) {
        invokeCallback(callback)
    }

    private fun invokeCallback(callback: SubtitleCallback) {
        callback.onComplete()
    }
}
