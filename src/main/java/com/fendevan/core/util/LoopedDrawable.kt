/*
 * Wraps a frame backend and reports loopCount as its frame count; other behavior comes from
 * ForwardingFrameBackend.
 */
package com.fendevan.core.util

import frame.ForwardingFrameBackend
import frame.FrameBackend

class LoopedDrawable<T : FrameBackend>(t: T, private val loopCount: Int) :
    ForwardingFrameBackend<T>(t) {
    override fun getFrameCount(): Int = loopCount
}
