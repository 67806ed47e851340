/*
 * Turns the pip and main footage lists into Epoxy models, pip first. For each non-empty list it
 * emits a full-width header carrying a select-all state, followed by one-span footage items. The
 * four observable properties request a rebuild on every assignment, so callers only need to set
 * state. Taps leave through the nullable callback, and headers tell the two tracks apart with a
 * Boolean.
 */
package com.fendevan.common.ui.project.share.select

import com.fendevan.common.R
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import kotlin.properties.Delegates

class SelectProjectFootageController : BaseEpoxyController() {

    /**
     * The observer fires on each set, even when the new list equals the old one.
     */
    var pipTracks: List<Footage> by Delegates.observable(emptyList()) { _, _, _ ->
        requestModelBuild()
    }

    var mainTracks: List<Footage> by Delegates.observable(emptyList()) { _, _, _ ->
        requestModelBuild()
    }

    var isPipAllSelected: Boolean by Delegates.observable(false) { _, _, _ ->
        requestModelBuild()
    }

    var isMainAllSelected: Boolean by Delegates.observable(false) { _, _, _ ->
        requestModelBuild()
    }

    var callback: Callback? = null

    override fun buildModels() {
        // An empty list emits neither its header nor its items.
        if (pipTracks.isNotEmpty()) {
            headerModel {
                // Fixed string ids give each header a stable identity across rebuilds.
                id("pip header")
                spanSizeOverride { _, _, _ -> 3 }
                titleRes(R.string.frv_share_project_pip_track)
                onClick {
                    // false marks the pip track.
                    callback?.onSelectAllToggled(false)
                }
                selectedAll(isPipAllSelected)
            }
            pipTracks.forEach { entity ->
                footageModel {
                    // The footage id keys the model so Epoxy can match items between builds.
                    id(entity.id)
                    footage(entity)
                    spanSizeOverride { _, _, _ -> 1 }
                    onClick {
                        callback?.onFootageSelected(entity)
                    }
                }
            }
        }
        if (mainTracks.isNotEmpty()) {
            headerModel {
                id("main header")
                titleRes(R.string.frv_share_project_main_track)
                spanSizeOverride { _, _, _ -> 3 }
                onClick {
                    // true marks the main track.
                    callback?.onSelectAllToggled(true)
                }
                selectedAll(isMainAllSelected)
            }

            mainTracks.forEach { entity ->
                footageModel {
                    id(entity.id)
                    spanSizeOverride { _, _, _ -> 1 }
                    footage(entity)
                    onClick {
                        callback?.onFootageSelected(entity)
                    }
                }
            }
        }
    }

    /**
     * After clearing, the safe calls on callback turn taps into no-ops.
     */
    override fun onClear() {
        callback = null
    }

    interface Callback {
        fun onSelectAllToggled(b: Boolean)

        fun onFootageSelected(entity: Footage)
    }
}
