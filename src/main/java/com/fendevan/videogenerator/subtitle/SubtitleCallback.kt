/*
 * Single-method listener that SubtitleRepository registers through addListener and drops through
 * removeListener.
 */
package com.fendevan.videogenerator.subtitle

interface SubtitleCallback {
    fun onChanged()
}
