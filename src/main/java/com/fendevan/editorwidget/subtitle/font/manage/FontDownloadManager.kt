/*
 * Tracks subtitle font downloads through one shared instance, keyed by each font's
 * postScriptName2. Calling download creates or reuses a DownloadState for that key and passes it
 * to FontClickHelper. It also passes two callbacks that forward to every registered
 * DownloadListener, one calling onRefresh and one calling onFontClick.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.editorwidget.subtitle.font.FontClickHelper
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.vlog.base.ConcurrentSet
import app.download.state.DownloadState

class FontDownloadManager {

    companion object {
        private var instance: FontDownloadManager? = null
        /**
         * Creates the instance on first call; after setInstance(null) the next call builds a fresh
         * one.
         */
        fun getInstance(): FontDownloadManager {
            if (instance == null) {
                instance = FontDownloadManager()
            }
            return instance!!
        }

        fun setInstance(instance: FontDownloadManager?) {
            FontDownloadManager.instance = instance
        }
    }

    private val listeners: ConcurrentSet<DownloadListener> = ConcurrentSet()

    private val downloadStatuses = mutableMapOf<String, DownloadState>()

    private val downloadingKeys = mutableSetOf<String>()

    private val fontClickHelper: FontClickHelper by lazy {
        FontClickHelper()
    }

    fun addListener(listener: DownloadListener) {
        listeners.add(listener)
    }

    fun getDownloadStatuses(): Map<String, DownloadState> {
        // Returns the backing map itself, so callers see entries added by later downloads.
        return downloadStatuses
    }

    fun removeListener(listener: DownloadListener) {
        listeners.remove(listener)
    }

    fun download(subtitleFontsItem: SubtitleFontsItem, isDefaultFont: Boolean) {
        // Repeated downloads of the same font reuse the first state; a new state takes the font's
        // downloadStatus, or 0 when that is null.
        val state = downloadStatuses.computeIfAbsent(subtitleFontsItem.postScriptName2) {
            DownloadState(
                subtitleFontsItem.font.downloadStatus ?: 0,
                0
            )
        }
        // Single-element array so the helper can update the value in place
        val disposable = intArrayOf(0)
        fontClickHelper.onClicked(subtitleFontsItem, isDefaultFont, state, {
            listeners.forEachItem {
                it.onRefresh()
            }
        }, disposable, {
            listeners.forEachItem {
                it.onFontClick(subtitleFontsItem)
            }
        })
        downloadingKeys.add(subtitleFontsItem.postScriptName2)
    }

    interface DownloadListener {
        fun onFontClick(item: SubtitleFontsItem)
        fun onRefresh()
    }
}
