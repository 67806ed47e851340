/*
 * Tracks download states for subtitle fonts and relays font events to registered listeners. A
 * shared manager is reached through the companion's instance. bindFontItem looks up or creates a
 * cached DownloadState by PostScript name and hands it to a lazily built FontClickHelper. It also
 * passes callbacks that notify every listener of a refresh or a font selection.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import app.download.state.DownloadState
import app.util.ObserverSet
import com.fendevan.editorwidget.subtitle.font.FontClickHelper
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem

class SubtitleFontsManager {
    interface Listener {
        fun onRefresh()
        fun onFontSelected(fontItem: SubtitleFontsItem)
    }

    companion object {
        private var instance: SubtitleFontsManager? = null

        fun setInstance(manager: SubtitleFontsManager?) {
            instance = manager
        }

        fun getInstance(): SubtitleFontsManager? {
            return instance
        }

        /**
         * Returns the stored manager if one exists, or creates and stores a new one, so later
         * getInstance calls return it until setInstance replaces or clears it.
         */
        fun getOrCreateInstance(): SubtitleFontsManager {
            val fontsManager = getInstance()
            if (fontsManager != null) return fontsManager

            val newManager = SubtitleFontsManager()
            setInstance(newManager)

            return newManager
        }

        private fun createClickHelper(): FontClickHelper {
            return FontClickHelper()
        }
    }
    private val callbacks = ObserverSet<Listener>()
    /**
     * Keyed by postScriptNameOrEmpty, so fonts with the same name share one entry.
     */
    private val fontStates = LinkedHashMap<String, DownloadState>()
    private val fontKeys = LinkedHashSet<String>()
    private val clickHelper: FontClickHelper by lazy { createClickHelper() }

    fun addListener(callback: Listener) {
        callbacks.add(callback)
    }

    /**
     * Returns the live map itself, so a caller's edits change the states that bindFontItem reuses.
     */
    fun getFontStates(): MutableMap<String, DownloadState> {
        return fontStates
    }

    fun removeListener(callback: Listener) {
        callbacks.remove(callback)
    }

    fun bindFontItem(fontItem: SubtitleFontsItem, downloadStateViewVisible: Boolean) {
        var downloadState = fontStates[fontItem.postScriptNameOrEmpty]
        if (downloadState == null) {
            // A font with no downloadStatus starts at 0.
            downloadState = DownloadState(fontItem.font.downloadStatus ?: 0, 0)
            fontStates[fontItem.postScriptNameOrEmpty] = downloadState
        }

        // A new array is made on every bind, so no progress value carries over from an earlier
        // bind.
        val progress = intArrayOf(0)

        // The first lambda sends onRefresh to all listeners, and the trailing one sends
        // onFontSelected with this item.
        clickHelper.onFontClick(
            fontItem,
            downloadStateViewVisible,
            downloadState,
            { notifyRefreshed() },
            progress
        ) { notifyItemChanged(fontItem) }

        fontKeys.add(fontItem.postScriptNameOrEmpty)
    }

    private fun notifyRefreshed() {
        callbacks.forEach {
            dispatchRefresh(it)
        }
    }

    private fun dispatchRefresh(listener: Listener) {
        listener.onRefresh()
    }

    private fun notifyItemChanged(item: SubtitleFontsItem) {
        callbacks.forEach {
            dispatchItemChanged(item, it)
        }
    }

    private fun dispatchItemChanged(item: SubtitleFontsItem, listener: Listener) {
        listener.onFontSelected(item)
    }
}
