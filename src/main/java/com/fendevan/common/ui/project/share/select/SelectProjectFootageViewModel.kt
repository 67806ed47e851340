/*
 * Backs a screen where the user picks which source files of a draft to share and sees the
 * resulting size. On creation it groups the draft's non-internal sticker and video slices by file
 * path into two Footage lists, pipTracks and mainTracks. It then writes the lists' selection flags
 * back onto the draft's slices and stores a formatted size from calculateDraftSize. Each click
 * handler first swaps in updated lists and all-selected flags, then relaunches that size pass, so
 * the draft's slice flags follow the footage lists.
 */
package com.fendevan.common.ui.project.share.select

import app.permission.TimeFormat
import app.videoslice.util.toPlainParams
import app.videoslice.util.videoPath
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.fendevan.common.utils.FileSizeFormatter
import com.fendevan.videogenerator.draft.calculateDraftSize
import com.fendevan.vlog.base.extensions.replaceWhere
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectProjectFootageViewModel(
    state: SelectProjectFootageState
) : UiEffectViewModel<SelectProjectFootageState>(state) {
    init {
        initialize()
        // The two steps run in sequence in one coroutine because the size pass reads mainTracks
        // and pipTracks to decide each slice's flag.
        viewModelScope.launch {
            initFootages()
            calculateFileSize()
        }
    }

    /**
     * Runs on Dispatchers.Default and changes the slices of the draft held in state in place, then
     * stores that same draft object again along with the new size.
     */
    private suspend fun calculateFileSize() = withContext(Dispatchers.Default) {
        withState { oldState ->
            val draft = oldState.draft
            // 先单独更新所有video的selected属性
            draft.videoSlices.forEach {
                // Slices are matched to footage by file path, so every slice sharing a file takes
                // that footage's flag; a slice with no matching entry in mainTracks takes the flag of
                // the pipTracks entry for the same file, and is marked unselected if neither has one.
                val footage = oldState.mainTracks.firstOrNull { footage -> footage.path == it.videoPath }
                    ?: oldState.pipTracks.firstOrNull { footage -> footage.path == it.videoPath }
                it.isSelected = footage?.isSelected ?: false
            }
            // 再单独更新所有draft.stickerItems
            draft.stickerItems?.forEach {
                // Stickers are matched only against pipTracks, so a sticker whose file has no
                // pipTracks entry is marked unselected.
                val footage = oldState.pipTracks.firstOrNull { footage -> footage.path == it.stickerDalnoRel.videoPath }
                it.stickerDalnoRel.isSelected = footage?.isSelected ?: false
            }
            // Called only after both loops have written their flags onto the draft.
            val fileSize = draft.calculateDraftSize(false)
            setState {
                copy(
                    draft = draft,
                    fileSize = FileSizeFormatter.formatByteSize(fileSize)
                )
            }
        }
    }

    /**
     * Runs on Dispatchers.IO. pathSet is shared by both loops and stickers are scanned first, so a
     * file used by both a sticker and a main video lands only in pipTracks, and each file appears
     * at most once across the two lists. Its id, flag and duration come from the first slice seen
     * for that file.
     */
    private suspend fun initFootages() = withContext(Dispatchers.IO) {
        withState { oldState ->
            val pathSet = mutableSetOf<String>()
            val mainTracks = mutableListOf<Footage>()
            val pipTracks = mutableListOf<Footage>()
            // 生成pipTracks
            oldState.draft.stickerItems?.forEach {
                val slice = it.stickerDalnoRel
                // Internal clips and slices with a null videoPath get no footage entry.
                if (!slice.isInternalClip()){
                    val videoPath = slice.videoPath
                    if (videoPath != null && !pathSet.contains(videoPath)) {
                        pathSet += videoPath
                        // durationUsWithSpeed is divided by 1000 before formatting, so a value of
                        // 2,500,000 is passed on as 2500.
                        pipTracks += Footage(id = slice.sliceId,
                                             isSelected = slice.isSelected,
                                             path = videoPath,
                                             isVideo = slice.isVideo,
                                             duration = TimeFormat.formatDurationWithHundredths(slice.durationUsWithSpeed.div(1000)),
                                             fileSecretKey = slice.toPlainParams())
                    }
                }
            }
            // 生成mainTracks
            oldState.draft.videoSlices.forEach {
                if(!it.isInternalClip()) {
                    val videoPath = it.videoPath
                    if (videoPath != null && !pathSet.contains(videoPath)) {
                        pathSet += videoPath
                        mainTracks += Footage(id = it.sliceId,
                                              isSelected = it.isSelected,
                                              path = videoPath,
                                              isVideo = it.isVideo,
                                              duration = TimeFormat.formatDurationWithHundredths(
                                                  it.durationUsWithSpeed.div(1000)),
                                              fileSecretKey = it.toPlainParams())
                    }
                }
            }
            // 更新footages并且更新全选状态
            val isMainAllSelected = mainTracks.all { it.isSelected }
            // all returns true on an empty list, so a draft with no pip footage starts with
            // isPipAllSelected set, and likewise for the main list.
            val isPipAllSelected = pipTracks.all { it.isSelected }
            setState {
                copy(
                    mainTracks = mainTracks,
                    isMainAllSelected = isMainAllSelected,
                    pipTracks = pipTracks,
                    isPipAllSelected = isPipAllSelected
                )
            }
        }
    }

    /**
     * The toggled copy is matched by id in both lists, so the caller need not say which track the
     * footage belongs to. Both all-selected flags are recomputed before the single setState.
     */
    fun onFootageClicked(footage: Footage) {
        withState { oldState ->
            // 先更新pipTracks
            val newFootage = footage.copy(isSelected = !footage.isSelected)
            val pipTracks = oldState.pipTracks.replaceWhere(newFootage) { it.id == newFootage.id }
            val isPipAllSelected = pipTracks.all { it.isSelected }
            // 再更新mainTracks
            val mainTracks = oldState.mainTracks.replaceWhere(newFootage) { it.id == newFootage.id }
            val isMainAllSelected = mainTracks.all { it.isSelected }
            // 在全部更新完成后再统一更新state
            setState {
                copy(
                    mainTracks = mainTracks,
                    isMainAllSelected = isMainAllSelected,
                    pipTracks = pipTracks,
                    isPipAllSelected = isPipAllSelected
                )
            }
            // Relaunched after the list update so the new selection is pushed into the draft and
            // the size is recomputed.
            viewModelScope.launch {
                calculateFileSize()
            }
        }
    }

    /**
     * Selects every item unless all are already selected, in which case it clears them all. For
     * example, with 2 of 3 selected the flag is false, so all 3 become selected and the flag turns
     * true.
     */
    fun onSelectAllClicked(isMainTrack: Boolean) {
        withState { oldState ->
            if (isMainTrack) {
                val mainTracks = oldState.mainTracks.map {
                    it.copy(isSelected = !oldState.isMainAllSelected)
                }
                // The flag is flipped rather than recomputed from the list; it matches the list
                // because every item was just given the same value.
                setState {
                    copy(
                        mainTracks = mainTracks,
                        isMainAllSelected = !isMainAllSelected
                    )
                }
            } else {
                val pipTracks = oldState.pipTracks.map {
                    it.copy(isSelected = !oldState.isPipAllSelected)
                }
                setState {
                    copy(
                        pipTracks = pipTracks,
                        isPipAllSelected = !isPipAllSelected
                    )
                }
            }
            viewModelScope.launch {
                calculateFileSize()
            }
        }
    }

    /**
     * Mavericks builds the view model through this companion factory, passing in the initial
     * state.
     */
    companion object : MavericksViewModelFactory<SelectProjectFootageViewModel,SelectProjectFootageState>{
        override fun create(viewModelContext: ViewModelContext, state: SelectProjectFootageState): SelectProjectFootageViewModel{
            return SelectProjectFootageViewModel(state)
        }
    }
}
