/*
 * Holds the editor screen's immutable Mavericks state. It covers the draft being edited and its
 * pages, undo/redo and layer-order flags, the active component, sticker group and multi-select,
 * the pending UI effect, and Async request trackers. Because it is a data class, each change
 * produces a new instance through copy. Only draftBrief and draftPages must be supplied, and every
 * other field has a default.
 */
package com.fendevan.flow.ui.editor

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftMeta
import com.fendevan.data.bean.DraftPage
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.MultiSelectStickersComponent
import com.fendevan.data.bean.StickerGroupComponent

/**
 * Each Async field starts Uninitialized and can later hold Mavericks' Loading, Success or Fail
 * states. The Long UpdateTime fields default to 0 next to the values they accompany, and uiEffect
 * starts as ReturnHome.
 */
data class FlowEditorState(
    val draftBrief: DraftBrief,
    val draftPages: List<DraftPage>,

    val draft: Draft? = null,
    val draftMeta: DraftMeta? = null,
    val draftPage: DraftPage? = null,

    val originalRatio: Float = 0F,
    val draftUpdateTime: Long = 0,

    val isUndoAvailable: Boolean = false,
    val isRedoAvailable: Boolean = false,

    val uiEffect: FlowEditorUiEffect = ReturnHome,
    val undoRequest: Async<Unit> = Uninitialized,
    val redoRequest: Async<Unit> = Uninitialized,
    val activatedEditComponent: EditorComponent? = null,
    val activatedEditComponentUpdateTime: Long = 0,
    val isMoveForwardEnable: Boolean = false,
    val isMoveBackwardEnable: Boolean = false,
    val isMoveFrontEnable: Boolean = false,
    val isMoveBackEnable: Boolean = false,
    val exitDirectlyRequest: Async<Unit> = Uninitialized,
    val supportPublishTemplate: Boolean = false,
    val activatedGroupingComponent: StickerGroupComponent? = null,
    val activateMultiSelectStickersComponent:MultiSelectStickersComponent? = null,
    val activatedGroupingComponentUpdateTime:Long = 0,
    val showThumbnailBottomMenu : Boolean = false,
    val isFullScreen : Boolean = false,
    val stayAtFlowRequest: Async<Unit> = Uninitialized,
    val applyToVNRequest: Async<String> = Uninitialized,
    val showAds: Boolean = false,
    val exportRequest: Async<Unit> = Uninitialized
) : MavericksState
