/*
 * Listener with a single completion hook, added and removed through SubtitleRepository.
 */
package com.fendevan.core.subtitle

interface SubtitleCallback {
    fun onComplete()
}
