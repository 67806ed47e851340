package com.fendevan.core.filter

import app.video.buffers.CallbackFilter

/**
 * Copies its input unchanged; closes a filter group so that it is never empty.
 */
class PassThroughFilter : CallbackFilter()
