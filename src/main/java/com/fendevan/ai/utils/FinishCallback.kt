/*
 * A single-method callback that signals an operation has finished, with no result.
 */
package com.fendevan.ai.utils

interface FinishCallback {
    fun onFinished()
}
