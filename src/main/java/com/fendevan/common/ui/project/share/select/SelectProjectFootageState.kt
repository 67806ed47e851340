/*
 * Screen state for picking a draft's footage to share, split into pip and main tracks.
 */
package com.fendevan.common.ui.project.share.select

import com.airbnb.mvrx.MavericksState
import com.fendevan.data.bean.Draft

data class SelectProjectFootageState(
    val draft: Draft,
    val fileSize: String = "",
    val pipTracks: List<Footage> = emptyList(),
    val isPipAllSelected: Boolean = true,
    val mainTracks: List<Footage> = emptyList(),
    val isMainAllSelected: Boolean = true,
    val update: Boolean = false
) : MavericksState {
    /**
     * Mavericks can build the initial state from Argument through this constructor, and other
     * fields keep their defaults.
     */
    constructor(arg: Argument) : this(arg.draft)
}
