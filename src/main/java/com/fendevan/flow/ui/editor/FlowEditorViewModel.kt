/*
 * Holds the draft being edited as a Mavericks (mvrx) state and turns each editor event into a
 * state change, a UI effect or a save. Most public methods first read the state and then hand it
 * to an action or reducer object: withState runs its block after any queued setState,
 * launchWithState suspends on awaitState in viewModelScope, and withStateNow reads the state at
 * once. UI effects are not sent separately; postUiEffect writes them into the state. An edit
 * usually ends in saveWithDefaults, which runs RealSaveAction. The undoManager listener keeps the
 * state's undo and redo flags in step with that history. The lateinit use cases must be set before
 * any method that reads them, and the first state is built by the companion from the launching
 * intent.
 */
package com.fendevan.flow.ui.editor

import android.content.Context
import android.graphics.RectF
import app.media2.PreviewVideoManager
import com.fendevan.common.ui.cover.VideoSliceCoverResult
import app.folder.DraftFolderComponentProvider
import app.materials.di.MaterialInjector
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManager
import com.bumptech.glide.Glide
import com.fendevan.core.extensions.getMediaPath
import com.fendevan.common.utils.draft.initPictureColors
import com.fendevan.data.bean.LanreZoBean
import com.fendevan.editorwidget.mosaic.DefaultMosaicConfig
import com.fendevan.flow.R
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.ViewModelContext
import com.fendevan.data.bean.BackgroundInfo
import com.fendevan.data.bean.GridLayoutComponent
import com.fendevan.flowmaterial.MaterialElementType
import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import kotlin.jvm.internal.Ref
import com.fendevan.videogenerator.draft.addSubtitleItem
import com.fendevan.videogenerator.draft.deleteComponent
import com.fendevan.videogenerator.draft.addComponentToDraft
import com.fendevan.videogenerator.draft.countUniqueVideoSlices
import app.media2.SliceHelper
import app.media2.PlaceholderImages
import kotlinx.coroutines.Dispatchers
import kotlin.math.max
import app.cache.MemoryBudget
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import android.util.Size
import app.cache.CacheBitmapKey
import com.fendevan.data.bean.ProjectShareConfigInfo
import premium.PremiumService
import android.app.Activity
import app.menu.ColorPair
import com.caverock.androidsvg.utils.StrokeInfo
import com.fendevan.data.bean.BackgroundGradientColor
import com.fendevan.data.bean.BlurInfo
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.DesignCanvas
import com.fendevan.data.bean.GridContainer
import com.fendevan.data.bean.Magnifier
import com.fendevan.data.bean.Mosaic
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.editorwidget.gridmargins.GridMarginsMenuLayout
import com.fendevan.editorwidget.gridspacing.GridSpacingMenuLayout
import com.fendevan.flowmaterial.MaterialText
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.ui.style.MaterialStyle
import com.fendevan.videogenerator.subtitle.subtitles.TemplateSubtitle
import display.transform.DisplayAreaTransformInfo
import android.content.Intent
import com.fendevan.data.bean.ActionType
import com.fendevan.data.bean.BriefStep
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftMeta
import com.fendevan.data.bean.DraftPage
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.MultiSelectStickersComponent
import com.fendevan.data.bean.StickerGroupComponent
import com.fendevan.vlog.base.undo.UndoManager
import app.thumbnail.ThumbnailGenerator
import com.fendevan.folder.manage.FolderManager
import app.network.NetworkStatusProvider
import app.splash.SplashAdvertisementStore
import com.fendevan.editorwidget.magnifier.MagnifierSliceCreator
import com.fendevan.editorwidget.mosaic.MosaicSliceHelper
import com.fendevan.flow.ui.editor.domain.CanvasHeightAdjuster
import com.fendevan.flow.ui.editor.domain.ClearBackgroundApplier
import com.fendevan.flow.ui.editor.domain.ClipboardReader
import com.fendevan.flow.ui.editor.domain.ComponentClipboardCopier
import com.fendevan.flow.ui.editor.domain.CreateVideoSliceByMaterial
import com.fendevan.flow.ui.editor.domain.CreateNewPageToFitTextUseCase
import com.fendevan.flow.ui.editor.domain.GridMarginsApplier
import com.fendevan.flow.ui.editor.domain.GridSpacingApplier
import com.fendevan.flow.ui.editor.domain.InsetRectCalculator
import com.fendevan.flow.ui.editor.domain.SubtitleSelector
import com.fendevan.flow.ui.editor.domain.SubtitleStackLookup
import com.fendevan.flow.ui.editor.domain.SubtitleStateCopier
import com.fendevan.flow.ui.editor.domain.SubtitleStyleCopier
import com.fendevan.flow.ui.editor.domain.TemplateSubtitleFactory
import com.fendevan.flow.ui.editor.domain.UpdateDraftsUseCase
import com.fendevan.vlog.base.mvrx.UiEffectViewModel

/**
 * The editor's view model: holds the draft being edited (FlowEditorState) and runs the editor's
 * actions on it. Context, the splash advertisement store and the network status come through the
 * constructor; the use cases are set on the fields by FlowEditorViewModelInjector after it.
 */
class FlowEditorViewModel(
    state: FlowEditorState,
    val context: Context,
    val splashAdvertisementStore: SplashAdvertisementStore,
    val networkStatusProvider: NetworkStatusProvider,
) : UiEffectViewModel<FlowEditorState>(state) {

    /**
     * Each lateinit field here throws UninitializedPropertyAccessException if it is read before
     * the injector has assigned it. A method that runs straight after construction must not reach
     * these.
     */
    lateinit var addTextUseCase: ComponentClipboardCopier
    lateinit var deleteUseCase: ClipboardReader
    lateinit var changeSubtitleTypeUseCase: SubtitleStateCopier
    lateinit var createVideoSliceByMaterial: CreateVideoSliceByMaterial
    lateinit var createSubtitleUseCase: TemplateSubtitleFactory
    lateinit var stickerUseCase: InsetRectCalculator
    lateinit var textUseCase: SubtitleSelector
    lateinit var domainHelper: SubtitleStackLookup
    lateinit var applyExistTextAttributeUseCase: SubtitleStyleCopier
    lateinit var enlargeRenderSizeUseCase: CanvasHeightAdjuster
    lateinit var updateDraftsUseCase: UpdateDraftsUseCase
    lateinit var createNewPageToFitTextUseCase: CreateNewPageToFitTextUseCase
    lateinit var mediaUseCase: ClearBackgroundApplier
    lateinit var lanreZoUseCase: GridSpacingApplier
    lateinit var colorUseCase: GridMarginsApplier
    lateinit var mosaicManager: MosaicSliceHelper
    lateinit var magnifierManager: MagnifierSliceCreator


    // ---- state kept beside the Mavericks state ----

    /** The editor's undo history: every save adds one step (see RealSaveAction / SaveUndoItem). */
    val undoManager = UndoManager(50)

    /** The drafts of all pages in page order, rebuilt by UpdateDraftPageState on each page change. */
    val draftList: MutableList<Draft> = ArrayList()

    /** True while a page is being loaded or saved in full (save type 1); page swipes wait for it. */
    var isLoading: Boolean = false
        /**
         * Only this class changes the flag. saveWithDefaults with type 1 and changeDraftPage set
         * it; hidePageLoading, resetSaveTimer and updateDraftPageFromModel clear it.
         */
        private set

    /**
     * Kotlin already gives the Boolean property isLoading a JVM getter named isLoading(). Without
     * the rename, this function would have the same JVM signature and clash with it.
     */
    @JvmName("isLoadingNow")
    fun isLoading(): Boolean = isLoading

    /** Set by the screen for a draft edited inside a flow (setSaveEnabled): the header then saves. */
    var isDirty: Boolean = false
        private set

    /** Set by the screen while a draft is only previewed (setIsPreviewing): no setting button. */
    var isSettingHidden: Boolean = false
        private set

    /** Folder the draft is filed into on save (the editor session's folder id); empty for none. */
    var draftDirPath: String = ""
        private set

    /** The material the editor was opened for; the screen hands it on to the next screen. */
    var materialId: String? = null
        private set

    /** The video editor of the pages is released while the screen is in the background. */
    var isVideoEditorInstanceReleased: Boolean = false

    /**
     * Written by setSubtitleInputHidden; no method here reads it back.
     */
    private var subtitleInputHidden = false
    /**
     * Read only by canHandleComponent: while it is true, subtitle drawables cannot be taken for
     * editing.
     */
    private var subtitleLocked = false
    /**
     * Set by selectDraftPage, cleared by changeDraftPage, and consumed by isPendingChange, which
     * returns it once and then resets it.
     */
    private var pendingChange = false
    /**
     * Read by canHandleComponent and changed through setEditable, which also shows or hides the
     * player.
     */
    private var editable = true
    /**
     * Counts calls to setAdsShowTimes for the life of this view model and is never reset.
     */
    private var adsShowTimes = 0

    /**
     * Read synchronously from the current state on every access, so an update still queued in
     * setState is not yet seen.
     */
    val briefSaveDirPath: String
        get() = withStateNow { it.draftBrief.saveDirPath }

    /**
     * How many playing videos a page may hold: the app's memory budget (a quarter of its heap)
     * over the frames one decoded video keeps, at least one.
     */
    val memoryBudget: Int
        get() = max(1, MemoryBudget.getMemoryBudget(context) / VIDEO_MEMORY_BYTES)

    /**
     * Resolved on first use and then kept for the life of the view model. canAddPages and
     * setAdsShowTimes ask it for the premium status.
     */
    val membership: PremiumService by lazy(PremiumServiceLookup)

    /**
     * Has no backing field: every access asks the provider for the component again.
     */
    val folderManager: FolderManager
        get() = DraftFolderComponentProvider.obtainComponent(context).folderManager

    /**
     * Built on first use with the share config held by the state at that moment. A later change to
     * draftBrief.projectShareConfigInfo does not reach the generator. Its callback posts
     * ResetEditor, and prepareShare stops it.
     */
    val thumbnailGenerator: ThumbnailGenerator by lazy {
        ThumbnailGenerator(withStateNow { it.draftBrief.projectShareConfigInfo }) { postUiEffect(ResetEditor) }
    }

    /** The paste use case: the built clipboard reader. */
    val editorComponentPasteCase: ClipboardReader
        get() = deleteUseCase

    /** Finds the canvas rect of a render ratio inside the editor's margins. */
    val displayAreaHelper: InsetRectCalculator
        get() = stickerUseCase

    /** The video infos of the slices added in this editor, one per source file (addDefaultSticker2). */
    val mediaHelper = PreviewVideoManager(context)

    /**
     * The undo listener copies the undo and redo availability into the state, so the buttons
     * follow every change to the undo history.
     */
    init {
        undoManager.setListener(object : UndoManager.UndoStateListener {
            override fun onUndoEnabledChanged(isUndoEnabled: Boolean) {
                setState { copy(isUndoAvailable = isUndoEnabled) }
            }

            override fun onRedoEnabledChanged(isRedoEnabled: Boolean) {
                setState { copy(isRedoAvailable = isRedoEnabled) }
            }
        })
        // Queued with withState, so this check runs after the constructor has returned and after
        // any setState already pending.
        withState { state ->
            // The editor opens on the first page of the draft unless a page is given.
            if (state.draftPage == null && state.draftPages.isNotEmpty()) {
                setState { copy(draftPage = draftPages.first()) }
            }
        }
    }

    /**
     * Synchronous, unlike the member withState: the block returns its value to the caller at once,
     * on the state as it stands.
     */
    private fun <T> withStateNow(block: (FlowEditorState) -> T): T = com.airbnb.mvrx.withState(this, block)

    /**
     * The coroutine lives in viewModelScope and is cancelled when the view model is cleared.
     * awaitState suspends until every pending reducer has been applied, so the block sees those
     * updates.
     */
    private fun launchWithState(block: suspend (FlowEditorState) -> Unit) {
        viewModelScope.launch {
            block(awaitState())
        }
    }

    // ---- core ----

    fun reduceStateFromModel(reducer: (FlowEditorState) -> FlowEditorState) {
        // Every reducer object used below goes through here: it is applied as a Mavericks
        // setState, so it runs on the state queue and never at once.
        setState { reducer(this) }
    }

    /**
     * Two separate reducers run in this order: first the reset, then the new effect. Posting the
     * same effect twice therefore still produces two state changes.
     */
    fun postUiEffect(effect: FlowEditorUiEffect) {
        // Runs before the setter; the other way round, the reset would wipe the effect just
        // written.
        reduceStateFromModel(PostUiEffectReset)
        reduceStateFromModel(PostUiEffectSetter(effect))
    }

    fun sendEffect(effect: FlowEditorUiEffect) = postUiEffect(effect)

    /** A menu was used: the last effect is cleared so that the same effect can be posted again. */
    fun emitDefaultEffect() = reduceStateFromModel(PostUiEffectReset)

    /**
     * Clears the launched marker with UiEffectLaunchedReset, which is a different reducer from the
     * one emitDefaultEffect uses.
     */
    fun clearPendingEffect() = reduceStateFromModel(UiEffectLaunchedReset)

    fun resetEffect() = reduceStateFromModel(PostUiEffectReset)

    fun onMenuInteraction() = emitDefaultEffect()

    fun onUserAction() = emitDefaultEffect()

    /**
     * Saves the current state as one undo step. Type 1 is a full save (the page loading shows
     * until it is written), 2 a page-list change, 3 an edit of the current page.
     */
    fun saveWithDefaults(
        saveType: Int = 3,
        hideFunctionalView: Boolean = false,
        saveComplete: (() -> Unit)? = null,
        actionType: ActionType = ActionType.ActionUniversalTypeNone,
        actionEventValue: String = "",
        pendingUiEffect: () -> FlowEditorUiEffect? = { null }
    ) {
        // Set synchronously, before the coroutine starts, so a page swipe that checks isLoading
        // right after this call already finds it true.
        if (saveType == 1) isLoading = true
        // The save runs against the state after pending updates, so edits reduced just before this
        // call are included in the step.
        launchWithState { state ->
            RealSaveAction(state, saveType, this, hideFunctionalView, saveComplete, actionType, actionEventValue, pendingUiEffect)()
        }
    }

    /**
     * Saves an already computed state rather than the current one. It hides no view, passes the
     * page update action as the completion, and has no tracked action type and no pending effect.
     */
    internal fun saveDraftState(result: FlowEditorState, saveType: Int, action: UpdateDraftPageSaveAction) {
        viewModelScope.launch {
            // Starts a fresh coroutine directly, not through launchWithState, because the state is
            // given and need not be awaited.
            RealSaveAction(result, saveType, this@FlowEditorViewModel, false, action, ActionType.ActionUniversalTypeNone, "") { null }()
        }
    }

    /**
     * No action type is the silent default of saveWithDefaults; it is skipped, and any other type
     * is only logged through Timber.
     */
    fun trackEditorAction(actionType: ActionType, actionEventValue: String?) {
        if (actionType == ActionType.ActionUniversalTypeNone) return
        Timber.d("editor action %s %s", actionType, actionEventValue ?: "")
    }

    /**
     * Replays an undo step against the state after pending updates; commit is handed on to
     * LoadUndoStep together with this view model.
     */
    suspend fun loadUndoStep(briefStep: BriefStep, commit: SaveUndoItem) {
        LoadUndoStep(briefStep, this, commit)(awaitState())
    }

    /**
     * Marked suspend but never suspends; it only clears the flag.
     */
    suspend fun hidePageLoading() {
        isLoading = false
    }

    fun resetSaveTimer() {
        isLoading = false
    }

    fun setEditableFromModel() = setEditable(true)

    /**
     * The flag changes before the effect is posted, so canHandleComponent already answers with the
     * new value when the player reacts.
     */
    fun setEditable(editable: Boolean) {
        this.editable = editable
        postUiEffect(if (editable) ShowPlayer else HidePlayer)
    }

    /** Recomputes which layer moves the active component allows. */
    fun updateLayer() = withState { state ->
        val forward = Ref.BooleanRef()
        val backward = Ref.BooleanRef()
        val front = Ref.BooleanRef()
        val back = Ref.BooleanRef()
        // The root component's id is used, so a child of a group is ranked by the group's place in
        // layerOrder.
        val order = state.draft?.layerOrder
        val id = state.activatedEditComponent?.getComponentOrRootComponentUUID()
        val index = if (order == null || id == null) -1 else order.indexOf(id)
        // Example: with layerOrder of size 3, index 2 gives forward and front false and backward
        // and back true; index 0 gives the reverse; index 1 enables all four.
        if (order != null && index >= 0) {
            forward.element = index < order.size - 1
            front.element = index < order.size - 1
            backward.element = index > 0
            back.element = index > 0
        }
        // The Ref holders are handed to the reducer rather than plain Booleans; their values are
        // final by this point.
        reduceStateFromModel(LayerEnableUpdate(forward, backward, front, back))
    }

    /**
     * A fresh timestamp makes the new state differ from the old one, so observers redraw even
     * though the draft object itself is unchanged.
     */
    fun refreshEditorPlayer() = reduceStateFromModel(CommitDraftUpdateTime(System.currentTimeMillis()))

    fun refreshEditorState() = refreshEditorPlayer()

    fun setPlayerGroupMarginBottom(height: Int, withAnimation: Boolean = true) =
        postUiEffect(PlayerGroupMarginBottom(height, withAnimation))

    /**
     * Undo and redo wait for pending state updates before they run, so a step saved just before is
     * already in the history.
     */
    fun undo() = launchWithState { undo(it) }

    fun redo() = launchWithState { redo(it) }

    fun save() = saveWithDefaults()

    /**
     * Unlike save, this passes the awaited state to another save function rather than going
     * through saveWithDefaults.
     */
    fun onSaveClicked() = launchWithState { save(it) }

    fun commitPendingEdits() = onSaveClicked()

    fun saveAndExit() = launchWithState { saveAndExitFunction(this, it) }

    /**
     * Runs on the IO dispatcher, because the exit action is given the awaited state and may write
     * to disk.
     */
    fun exitDirectly() = viewModelScope.launch(Dispatchers.IO) {
        ExitDirectlyAction(this@FlowEditorViewModel, awaitState()).run()
    }

    /** Leaves without keeping this session's edits: the brief steps since opening are undone. */
    fun discardAndExit() = viewModelScope.launch {
        // Pops the whole undo history, up to the 50 steps the manager keeps, before the exit
        // request is set. The exit is therefore requested only after every undo has run.
        while (undoManager.canUndo()) undoManager.undo()
        reduceStateFromModel { it.copy(exitDirectlyRequest = Success(Unit)) }
    }

    // ---- pages ----

    fun canAddPages(state: FlowEditorState, count: Int): Boolean {
        // Returns true when the page count after adding would go over the advertised limit for a
        // non-premium user. A limit of 0 or less never blocks.
        val limit = splashAdvertisementStore.getAdvertisement().pageCountLimit
        // Example: with a limit of 5, four pages and count 2, 4 + 2 = 6 > 5 gives true; with count
        // 1 it gives false.
        return limit > 0 && !membership.isPremium() && state.draftPages.size + count > limit
    }

    /**
     * When atEnd is true the given index is ignored and the new page goes after the last one; an
     * explicit page list replaces the state's.
     */
    fun addDraftPage(userFinished: Boolean, atEnd: Boolean, index: Int = 0, draftPages: List<DraftPage>? = null) = withState { state ->
        val pages = draftPages ?: state.draftPages
        AddDraftPageStateUpdate(atEnd, this, userFinished, if (atEnd) pages.size else index, pages)(state)
    }

    suspend fun updateDraftPage(draft: Draft, draftMeta: DraftMeta, page: DraftPage, select: Boolean, index: Int, pages: List<DraftPage>) {
        UpdateDraftPageState(draftMeta, page, draft, select, this, pages, index)(awaitState())
    }

    /**
     * The creating flag is passed where updateDraftPage passes select. The index is the place
     * after the current page: 0 when no current page is found, because indexOf returns -1.
     */
    fun updateDraftPageFromModel(draft: Draft?, draftMeta: DraftMeta?, draftPage: DraftPage?, creating: Boolean) = withState { state ->
        UpdateDraftPageState(draftMeta, draftPage, draft, creating, this, null, state.draftPages.indexOf(state.draftPage) + 1)(state)
        // Cleared right after the update is invoked, so the loading flag drops whether or not that
        // update finished any async work.
        isLoading = false
    }

    /** Re-reads the page list of the brief (after the pages were changed on disk). */
    fun updateDraftPagesFromModel(reload: Boolean, keepPage: Boolean) = withState { state ->
        val pages = if (reload) state.draftBrief.loadCurrentPages() ?: state.draftPages else state.draftPages
        // With keepPage, the page with the same localID is kept and the first page is the
        // fallback; an empty list leaves no current page.
        val page = if (keepPage) pages.firstOrNull { it.localID == state.draftPage?.localID } ?: pages.firstOrNull() else pages.firstOrNull()
        reduceStateFromModel { it.copy(draftPages = pages, draftPage = page) }
    }

    fun selectDraftPage(draftPage: DraftPage) {
        // Marks the change as the user's own choice; changeDraftPage clears it when the pager
        // moves instead.
        pendingChange = true
        reduceStateFromModel(UpdateDraftPageSetPage(draftPage))
    }

    /** The pager moved to page index: it becomes the current page (its fragment then loads it). */
    fun changeDraftPage(index: Int, recheckExportSetting: Boolean = true) = withState { state ->
        val page = state.draftPages.getOrNull(index) ?: return@withState
        // Moving to the page already shown changes nothing, so isLoading is not set for it.
        if (page.localID == state.draftPage?.localID) return@withState
        pendingChange = false
        // Stays true until the page's fragment finishes loading and clears it through one of the
        // clearing methods.
        isLoading = true
        reduceStateFromModel(UpdateDraftPageSetPage(page))
    }

    /**
     * Read-and-clear: a second call right after the first returns false.
     */
    fun isPendingChange(): Boolean = pendingChange.also { pendingChange = false }

    fun reorderDraftPages(list: List<DraftPage>) {
        // The new order is reduced first, and saveWithDefaults is called after it, so the type 2
        // save awaits a state that already holds the order.
        reduceStateFromModel(SortDraftPageListReducer(list))
        saveWithDefaults(saveType = 2)
    }

    /**
     * Deletion and duplication run through action objects that get this view model for their saves
     * and effects.
     */
    fun deleteDraftPages(ids: Set<String>) = withState { DeleteDraftPagesAction(ids, this)(it) }

    fun duplicateDraftPages(ids: Set<String>) = withState { DuplicateDraftPagesAction(it, this, ids).run() }

    /**
     * The state is awaited first, so the lock or hide change applies to the page list after
     * pending updates.
     */
    fun updateLockDraftPages(lock: Boolean, ids: Set<String>) = launchWithState { updateLockDraftPages(it, ids, lock) }

    fun updateHideDraftPages(hide: Boolean, ids: Set<String>) = launchWithState { updateHideDraftPages(it, hide, ids) }

    fun closeGridMenu() = postUiEffect(LayoutStatusChanged(LayoutStatus.HIDE_GRID_VIEW))

    fun updateShowThumbnailBottomMenu(show: Boolean) = reduceStateFromModel(ShowThumbnailBottomMenuUpdate(show))

    fun setFullScreen(fullScreen: Boolean) = reduceStateFromModel(SetFullScreenReducer(fullScreen))

    fun onMenuPageClick() = postUiEffect(LayoutStatusChanged(LayoutStatus.SHOW_GRID_VIEW))

    fun draftOption(): ProjectShareConfigInfo? = withStateNow { it.draftBrief.projectShareConfigInfo }

    /** The neighbouring pages keep their players only while memory allows more than one page of videos. */
    fun shouldShowAdjacentVideoViews(): Boolean = memoryBudget > 1

    fun setSubtitleLocked(locked: Boolean) {
        subtitleLocked = locked
    }

    fun setSubtitleInputHidden(hidden: Boolean) {
        subtitleInputHidden = hidden
    }

    // ---- the active component ----

    fun updateActivatedEditorComponent(component: EditorComponent?) {
        // The update time is the clock at the call, so selecting the same component again still
        // changes the state.
        reduceStateFromModel(FlowEditorViewModelUpdateActivatedEditorComponent(component, System.currentTimeMillis()))
        // updateLayer is queued with withState, so it runs after the reducer above and ranks the
        // component just activated.
        updateLayer()
    }

    fun updateActivatedGroupingComponent(component: StickerGroupComponent?) =
        reduceStateFromModel(FlowEditorViewModelUpdateActivatedGroupingComponent(component, System.currentTimeMillis()))

    fun updateActivatedMultiSelectStickersComponent(component: MultiSelectStickersComponent?) =
        reduceStateFromModel(FlowEditorViewModelUpdateActivatedMultiSelectStickersComponent(component))

    fun refreshGroupingState() = reduceStateFromModel {
        it.copy(activatedGroupingComponentUpdateTime = System.currentTimeMillis())
    }

    /** A component is about to change through the panel: the menus showing it close first. */
    fun prepareComponentAction() = postUiEffect(HideTimeline)

    /** Runs update on the active component (or its root) and saves, or only refreshes. */
    fun updateComponent(update: (EditorComponent) -> Unit, save: Boolean, findParent: Boolean = false, pendingUiEffect: () -> FlowEditorUiEffect? = { null }) =
        withState { UpdateEditorComponentAction(findParent, update, save, this, pendingUiEffect)(it) }

    /** Adds copy, the duplicate of origin, to the draft above the others. */
    internal fun updateDraftComponents(draft: Draft, origin: EditorComponent, copy: EditorComponent) {
        // The parent is copied before the component is added, so the copy joins the same group as
        // the original.
        copy.parent = origin.parent
        // The true flag is passed to addComponentToDraft.
        draft.addComponentToDraft(copy, true)
    }

    fun applyToActivatedComponent(update: (EditorComponent) -> Unit) = updateComponent(update, false)

    fun delete() = withState { DeleteLambda(this)(it) }

    fun duplicate() = launchWithState { duplicateAndRefresh(it) }

    /**
     * findParent makes the lock apply to the root of a group, and the change is saved as an undo
     * step.
     */
    fun toggleLock() = updateComponent({ it.isLocked = !it.isLocked }, true, findParent = true)

    fun toggleComponentLock() = toggleLock()

    fun onUnGroupClicked() = launchWithState { unGroup(it) }

    fun groupStickers() = launchWithState { groupClicked(it) }

    fun ungroupStickers() = launchWithState { UngroupStickers(it, this).run() }

    /** The panel menu's Cover (shown for a video element): the cover screen opens on the element. */
    fun editComponent() = withState { state ->
        val slice = state.activatedEditComponent as? VideoSlice ?: return@withState
        postUiEffect(GotoCover(slice))
    }

    fun copyEditComponent() = withState { state ->
        val draft = state.draft ?: return@withState
        val component = state.activatedEditComponent ?: return@withState
        // The snackbar shows only when the copier reports success; a failed copy is silent.
        if (addTextUseCase.copyComponentToClipboard(draft, component)) {
            postUiEffect(ShowEditorSnackbar(R.string.flow_paste_text_copied_successfully))
        }
    }

    /** While a new page scrolls in, its subtitles are not taken for editing. */
    fun canHandleComponent(component: EditorComponent): Boolean =
        editable && !component.isComponentOrParentLocked() && !(subtitleLocked && component is BaseVideoSubtitleDrawable)

    /**
     * Posts the same effect that the thumbnail generator's callback posts.
     */
    fun resetEditor() = postUiEffect(ResetEditor)

    fun moveForward() = withState { moveForward(it, this) }

    fun moveBackward() = withState { moveBackward(it, this) }

    fun moveFront() = withState { moveFront(it, this) }

    /**
     * Unlike the other three layer moves, this one awaits the state in a coroutine before it runs.
     */
    fun moveBack() = launchWithState { MoveBackLambda(it, this).invoke() }

    fun onBottomPanelCancel() = postUiEffect(HideFunctionalView(true))

    /**
     * The timeline is hidden only for a clip selected from outside the layer panel.
     */
    fun setLayerPanelPeek(height: Int, selectClip: Boolean, fromLayer: Boolean) {
        setPlayerGroupMarginBottom(height)
        if (selectClip && !fromLayer) postUiEffect(HideTimeline)
    }

    fun mirror(reset: Boolean, adjustPosition: Boolean) = launchWithState { toggleMirror(it, reset, adjustPosition) }

    fun flip(reset: Boolean, adjustPosition: Boolean) = launchWithState { toggleFlip(it, reset, adjustPosition) }

    fun updateRotate(rotate: Float) = updateComponent(RotateUpdate(rotate), false)

    fun updateOpacity(opacity: Float, save: Boolean) = launchWithState { updateOpacity(it, opacity, save) }

    fun updateBlurInfo(blurInfo: BlurInfo) = updateComponent(FlowEditorViewModelUpdateBlurInfo(blurInfo), false)

    /**
     * Only withState here; any save is left to MosaicUpdate.
     */
    fun updateMosaic(mosaic: Mosaic) = withState { MosaicUpdate(mosaic, this)(it) }

    fun updateMosaicMask(mosaic: Mosaic, width: Int, height: Int) = withState { state ->
        val slice = state.activatedEditComponent as? VideoSlice ?: return@withState
        // The slice is resized before the mosaic is applied, using the draft's original ratio, or
        // 1 when there is no draft.
        mosaicManager.updateSliceSize(slice, mosaic, width, height, state.draft?.originalRatio ?: 1f)
        MosaicUpdate(mosaic, this)(state)
    }

    fun updateMagnifier(magnifier: Magnifier) = withState { MagnifierUpdate(magnifier, this)(it) }

    fun updateMagnifierBorderColor(color: Int) = withState { MagnifierBorderColorUpdate(color, this)(it) }

    fun updateShadows() = reduceStateFromModel(ShadowsTimeUpdate(System.currentTimeMillis()))

    fun handleFrameStrokeUpdate(strokeInfo: StrokeInfo) = withState { FrameStrokeUpdateAction(strokeInfo, this)(it) }

    /**
     * The grid margin update is built from the state read by withState, then run on the active
     * component without a save.
     */
    fun updateGridMargins(type: GridMarginsMenuLayout.MarginsType, info: GridMarginsMenuLayout.GridMarginInfo) =
        withState { state -> updateComponent(UpdateGridMarginsAction(state, this, type, info), false) }

    fun updateGridSpacing(type: GridSpacingMenuLayout.SpacingType, value: Int) = withState {
        // The active component, or its root, must be a GridLayoutComponent, or the cast throws
        // ClassCastException. Spacing is applied without a save.
        updateComponent({ lanreZoUseCase.applyGridSpacing(it as GridLayoutComponent, type, value) }, false)
    }

    /**
     * Changes the switch index on the active component and saves it as an undo step.
     */
    fun applyNorraFen(index: Int) = updateComponent(ChangeSwitchIndexLambda(index), true)

    fun showPanel(height: Int, hideWatermark: Boolean) {
        setPlayerGroupMarginBottom(height)
        postUiEffect(MenuVisibleChanged(true, !hideWatermark))
    }

    /** The filter list marks favourites itself; the slice's filter is saved with the draft. */
    fun saveFavoriteFilters() = saveWithDefaults()

    fun refreshPositionMenuAlignState() = updateLayer()

    /**
     * Every alignment goes through the same state update; only the function that places the
     * components in the RectF differs.
     */
    private fun align(alignPage: (List<EditorComponent>, RectF, Boolean) -> Unit) =
        withState { AlignToPageOrGroupStateUpdate(alignPage, this)(it) }

    fun alignPageLeft() = align(AlignPageLeft)
    fun alignPageRight() = align(AlignPageRight)
    fun alignPageCenter() = align(AlignPageCenter)
    fun alignPageBottom() = align(AlignPageBottom)
    fun alignPageMiddle() = align(AlignPageMiddle)
    fun alignPageTop() = align(AlignPageTop)

    /** One nudge moves the component by a thousandth of the canvas (mode = steps). */
    private fun nudge(dx: Float, dy: Float, effect: () -> EditorFlowAction) = updateComponent({
        // Moves the normalized centre. Example: nudgeTop(10) moves a centre y of 0.5 by -0.001 ×
        // 10 to 0.49, and saves with the group's root as the target.
        it.updateComponentNormalizedCenter(it.componentNormalizedCenterX + dx, it.componentNormalizedCenterY + dy)
    }, true, findParent = true, pendingUiEffect = effect)

    fun nudgeTop(mode: Int) = nudge(0f, -NUDGE_STEP * mode, NudgeTopAction)
    fun nudgeBottom(mode: Int) = nudge(0f, NUDGE_STEP * mode, NudgeBottomAction)
    fun nudgeLeft(mode: Int) = nudge(-NUDGE_STEP * mode, 0f, NudgeLeftAction)
    fun nudgeRight(mode: Int) = nudge(NUDGE_STEP * mode, 0f, NudgeRightAction)

    /**
     * Sets one coordinate directly, and saves with the root of a group as the target.
     */
    fun updatePositionX(x: Float) = updateComponent(NudgeXCoordinateUpdate(x), true, findParent = true, pendingUiEffect = NudgeXCoordinateAction)

    fun updatePositionY(y: Float) = updateComponent(NudgeYCoordinateUpdate(y), true, findParent = true, pendingUiEffect = NudgeYCoordinateAction)

    private fun scale(sx: Float, sy: Float, effect: () -> EditorFlowAction) = updateComponent({
        // Multiplies the normalized size. Example: nudgeScaleIn turns width 0.4 into 0.404, and
        // nudgeScaleOut then gives 0.39996, not the starting 0.4.
        it.updateComponentSize(it.componentNormalizedWidth * sx, it.componentNormalizedHeight * sy)
    }, true, findParent = true, pendingUiEffect = effect)

    fun nudgeScaleIn() = scale(1 + SCALE_STEP, 1 + SCALE_STEP, NudgeScaleInAction)
    fun nudgeScaleOut() = scale(1 - SCALE_STEP, 1 - SCALE_STEP, NudgeScaleOutAction)
    fun nudgeHorizontalScaleIn() = scale(1 + SCALE_STEP, 1f, NudgeHorizontalScaleInAction)
    fun nudgeHorizontalScaleOut() = scale(1 - SCALE_STEP, 1f, NudgeHorizontalScaleOutAction)
    fun nudgeVerticalGrow() = scale(1f, 1 + SCALE_STEP, NudgeVerticalScaleInAction)
    fun nudgeVerticalShrink() = scale(1f, 1 - SCALE_STEP, NudgeVerticalScaleOutAction)

    /**
     * The resize runs on the awaited state, and then saveWithDefaults starts its own coroutine,
     * which awaits the state again before saving.
     */
    fun onZoomSizeChanged(width: Float, height: Float, keepRatio: Boolean) = launchWithState {
        resizeActivatedComponent(it, keepRatio, width, height)
        saveWithDefaults()
    }

    // ---- colours ----

    fun restoreReplaceColor(color: Int, type: Int) = launchWithState { changeAllSvgColor(this, it.activatedEditComponent ?: return@launchWithState, it.draft ?: return@launchWithState, color, type) }

    /**
     * Restoring the colours is done by stepping back one undo step, not by writing the old colours
     * again.
     */
    fun resetReplaceColor() = undo()

    /**
     * Passes no size and no key callback, so only the colour map is changed.
     */
    fun updateEditorSize(color: Int, type: Int) = launchWithState { updateColorMap(it, color, type, null, null) }

    fun updateColorMap(target: Int, color: Int, size: Size?, onKey: ((CacheBitmapKey) -> Unit)?) =
        launchWithState { updateColorMap(it, target, color, size, onKey) }

    fun resetColors() = undo()

    fun requestReplaceColor(svgColor: ColorPair, isSubtitle: Boolean) = withState { state ->
        val draft = state.draft ?: return@withState
        requestReplaceColor(draft, svgColor, isSubtitle)
    }

    fun doReplaceColor(color: ColorPair, b: Boolean) = requestReplaceColor(color, b)

    /**
     * The negation of single becomes the second argument of requestReplaceColor.
     */
    fun changeSvgColor(svgColor: ColorPair, single: Boolean) = requestReplaceColor(svgColor, !single)

    /** The brand kit's current colour set (the default one when none is chosen). */
    suspend fun fetchLanreZo(): LanreZoBean? = MaterialInjector.obtainComponent(context).lanreZoManager.getDefaultLanreZoBeanIfNullFirst()

    suspend fun fetchLanreZoColors(): LanreZoBean? = fetchLanreZo()

    // ---- menus ----

    fun requestCrop() = withState { state ->
        val slice = state.activatedEditComponent as? VideoSlice ?: return@withState
        // 1003 is the request code that handleActivityResult later matches to read the cropped
        // slice. The crop opens at the slice's begin, with 0 as the last value.
        postUiEffect(GotoCrop(1003, slice, slice.begin, 0f))
    }

    fun requestUpdateFilter() = withState { state ->
        val component = state.activatedEditComponent ?: return@withState
        // Only a video slice has a media path here; any other component, or a null path, returns
        // before Glide is started.
        val path = (component as? VideoSlice)?.getMediaPath() ?: return@withState
        // Glide decodes the bitmap asynchronously and delivers it to the target, which gets this
        // view model and the component; nothing is updated in this call.
        Glide.with(context).asBitmap().load(path).into(RequestUpdateFilterTarget(this, component))
    }

    fun requestReplace() = withState { requestReplaceMaterial(it) }

    fun requestCopy() = copyEditComponent()

    fun toggleBackgroundScale() = launchWithState { applyStickerScaleMode(it) }

    fun clickPaste(info: DisplayAreaTransformInfo?) = withState { state ->
        val draft = state.draft ?: return@withState
        runClickPaste(draft, state, info)
    }

    /**
     * Every material sheet opens with the same tab set; only the selected tab and the element flag
     * change. The element flag defaults to 1.
     */
    private fun openMaterials(selected: Int, element: Int = 1) =
        postUiEffect(GotoMaterialHome(isReplace = false, homeShowFlag = MATERIAL_TABS, selectedHomeFlag = selected, elementShowFlag = element))

    // The element tab's show flag is ElementHomeViewModel.filterTabs' bits: 4 mask, 8 layouts, 0x10 grid.
    fun clickGrids() = openMaterials(TAB_ELEMENT, 0x10)
    /**
     * Tabs other than elements keep the default element flag of 1.
     */
    fun clickPhotos() = openMaterials(TAB_PHOTO)
    fun clickFrames() = openMaterials(TAB_ELEMENT, 4)
    /**
     * Here the enum ordinal itself is passed as the element show flag.
     */
    fun clickShapes() = openMaterials(TAB_ELEMENT, MaterialElementType.Sticker.ordinal)
    fun clickLayouts() = openMaterials(TAB_ELEMENT, 8)
    fun clickStyle() = openMaterials(TAB_STYLE)
    fun clickBackground() = openMaterials(TAB_BACKGROUND)
    /**
     * Without a draft nothing is copied.
     */
    fun clickCopyText() = withState { state -> state.draft?.let { runClickCopyText(it) } }
    fun delayRequestAddMaterial() = viewModelScope.launch {
        // Waits 300 ms before asking for the sheet; the wait is cancelled with viewModelScope.
        delay(300)
        requestAddMaterial()
    }

    fun clickMagnifier(magnifier: Magnifier, info: DisplayAreaTransformInfo?) = withState { state ->
        viewModelScope.launch {
            // The slice is made in a coroutine, but it is added to the state read before the
            // launch, not to a state awaited afterwards.
            val slice = magnifierManager.createSlice(magnifier)
            addFunctionVideoSliceWithState1(state, slice, info, ShowMagnifierMenu(magnifier, true))
        }
    }

    fun clickMosaic(config: DefaultMosaicConfig, info: DisplayAreaTransformInfo?) = withState { state ->
        viewModelScope.launch {
            // Built from the config, and the mosaic menu then opens on config.mosaic.
            val slice = mosaicManager.createMosaicSlice(config)
            addFunctionVideoSliceWithState1(state, slice, info, ShowMosaicMenu(config.mosaic, true))
        }
    }

    fun addText(info: DisplayAreaTransformInfo?) = addTextWithType(0, info)

    fun addTextWithType(type: Int, info: DisplayAreaTransformInfo?, block: ((TemplateSubtitle) -> Unit)? = null) = withState { state ->
        val subtitle = createSubtitleUseCase.createTemplateSubtitle(type)
        block?.invoke(subtitle)
        // A text from the menus always opens its menu and input; the sheet only hides the input as it closes.
        AddSubtitleStateUpdate(subtitle, this, info, true)(state)
    }

    fun onTrimClicked() = withState { state ->
        val slice = state.activatedEditComponent as? VideoSlice ?: return@withState
        postUiEffect(GotoTrim(slice))
    }

    fun requestSwapSticker() = requestReplace()

    /**
     * Moves the active component by zero: the call still saves an undo step and posts the
     * x-coordinate effect. reset and adjust are not read.
     */
    fun requestAdjustPosition(reset: Boolean, adjust: Boolean) = nudge(0f, 0f, NudgeXCoordinateAction)

    fun requestAdjustSize(reset: Boolean, adjust: Boolean) = launchWithState { applyZoomToggle(it) }

    /**
     * Sets the rotation to 0 and saves, unlike updateRotate, which does not save.
     */
    fun requestAdjustRotate() = updateComponent(RotateUpdate(0f), true)

    fun requestOpenMaterial(context: Context) = withState { ToRemoveBgHandler(context, this)(it) }

    fun requestFunctionMenu() = withState { state ->
        val slice = state.activatedEditComponent as? VideoSlice ?: return@withState
        postUiEffect(ShowComponentMenu(slice))
    }

    // ---- text ----

    fun updateSubtitleAttribute(source: Int, save: Boolean) = withState { state ->
        val subtitle = state.activatedEditComponent as? BaseVideoSubtitleDrawable ?: return@withState
        // The content refresh is posted before the optional save, and only for a subtitle
        // drawable.
        postUiEffect(RefreshSubtitleContent(source, subtitle))
        if (save) saveWithDefaults()
    }

    fun changeAllTextColor(startColor: Int, changedColor: Int) = withState { state ->
        val draft = state.draft ?: return@withState
        // The colour change runs synchronously on the draft in the state, and the save follows.
        // saveWithDefaults awaits the state again, which holds the same draft object.
        ChangeAllTextColorTask(draft, startColor, changedColor, this).run()
        saveWithDefaults()
    }

    fun handleChangeAllFont(startFont: String, changedFont: String) = withState { state ->
        val draft = state.draft ?: return@withState
        // Same order as the colour change: the draft is changed first, then one save covers all
        // the fonts.
        ChangeAllFontTask(draft, this, startFont, changedFont).run()
        saveWithDefaults()
    }

    fun onSubtitleTypeSelected(type: SubtitleType) = launchWithState { state ->
        runChangeSubtitleType(state.activatedEditComponent, type, state)
    }

    fun requestReplaceSubtitleMaterial() = replaceSubtitleMaterial(this)

    fun setTextGridPosition(index: Int) = withState { changeSubtitleGridPosition(this, it.activatedEditComponent, index) }

    fun handleTextStyleChanged(reset: Boolean) = withState { TextStyleChangedAction(!reset, this)(it) }

    fun updateTextList(list: List<String>) = withState { TextInputAction3(list, this)(it) }

    fun updateSingleText(text: String, index: Int) = withState { TextInputAction2(text, index, this)(it) }

    fun updateTwoTexts(first: String, second: String) = withState { TextInputAction1(first, second, this)(it) }

    fun handleTextInput(text: String, index: Int) = updateSingleText(text, index)

    fun notifyMenuShowing(isShowing: Boolean) = postUiEffect(MenuVisibleChanged(isShowing, false))

    // ---- results from other screens ----

    /** A slice made from a downloaded material, its colours picked from the brand kit. */
    suspend fun getSliceForMaterial(material: Material, draft: Draft?): VideoSlice =
        createVideoSliceByMaterial.createVideoSlice(material, briefSaveDirPath, draft, draftList, fetchLanreZoColors()?.colorList ?: emptyList())

    suspend fun createVideoSliceFromMaterial(material: Material, draft: Draft?): VideoSlice = getSliceForMaterial(material, draft)

    /** A picture of the shipped placeholder, as the draft's placeholders are made, for a photo to replace (a frame's content). */
    fun createDefaultSliceFor(): VideoSlice = SliceHelper.createImageSlice(PlaceholderImages.getPlaceholderComponentPath(context), null)

    /** Puts slice in place of original (same place, size and crop ratio) and saves. */
    fun adjustSliceSizeFromModel(original: VideoSlice, slice: VideoSlice, ratio: Float) {
        // The slice is fitted to the original before the save, so the saved step already holds the
        // new size.
        SliceHelper.setupOriginalSlice(original, slice, ratio)
        saveWithDefaults()
    }

    /** Replaces the active slice by slice. */
    fun replaceVideoSlice(slice: VideoSlice) = withState { state ->
        val original = state.activatedEditComponent as? VideoSlice ?: return@withState
        // Without a draft, a ratio of 1 is used.
        adjustSliceSizeFromModel(original, slice, state.draft?.originalRatio ?: 1f)
    }

    fun refreshSliceState(slice: VideoSlice) = replaceVideoSlice(slice)

    /** A page plays at most MAX_VIDEO_SLICES videos at once. */
    fun isStickerLimitReachedFor(draft: Draft?, added: Int): Boolean {
        // Example: 9 distinct videos plus 2 added gives 11 > 10, so it is reached and the snackbar
        // is posted; 8 plus 2 is exactly 10 and passes. A null draft counts as 0.
        val reached = (draft?.countUniqueVideoSlices(false) ?: 0) + added > MAX_VIDEO_SLICES
        if (reached) postUiEffect(ShowEditorSnackbar(R.string.editor_video_limit_reached))
        return reached
    }

    /** The picture colours of a draft are collected again after its components changed. */
    fun updateDraftPictureColorsFromModel(draft: Draft) = viewModelScope.launch { draft.initPictureColors() }

    fun handleReplaceMaterial(material: Material) = launchWithState { HandleReplaceMaterialLambda(this, material, it).invoke() }

    fun handleAddMaterial(material: Material, info: DisplayAreaTransformInfo?) = launchWithState { AddMaterialTask(material, this, info, it).run() }

    fun handleSubtitleResult(materialText: MaterialText, isReplace: Boolean, showMenu: Boolean, info: DisplayAreaTransformInfo?) = withState { state ->
        val subtitle = createSubtitleUseCase.createTemplateSubtitle(materialText.textType)
        // The text is set before the font, and the font is changed only when the material names
        // one.
        subtitle.handleTextInputResult(arrayListOf(materialText.text))
        materialText.textPostScriptName?.let { subtitle.fontName = it }
        if (isReplace) {
            // Replacing goes through applySubtitle, which needs a subtitle drawable to be active;
            // otherwise the new subtitle is dropped.
            applySubtitle(subtitle)
        } else {
            AddSubtitleStateUpdate(subtitle, this, info, showMenu)(state)
        }
    }

    /** Replaces the active subtitle by subtitle, keeping its text, place and colours. */
    fun applySubtitle(subtitle: BaseVideoSubtitleDrawable) = withState { state ->
        val draft = state.draft ?: return@withState
        val old = state.activatedEditComponent as? BaseVideoSubtitleDrawable ?: return@withState
        // The old subtitle's state is copied before it is deleted, while it is still part of the
        // draft.
        changeSubtitleTypeUseCase.copySubtitleState(old, subtitle, draft)
        draft.deleteComponent(old)
        draft.addSubtitleItem(subtitle, true)
        // Activated before the save, so the saved step and the subtitle menu posted after it both
        // refer to the new subtitle.
        updateActivatedEditorComponent(subtitle)
        saveWithDefaults(pendingUiEffect = { ShowSubtitleMenu(subtitle) })
    }

    /** Puts a new subtitle into the draft, centred in the part of the page the user sees. */
    internal fun updateDraftSubtitle(draft: Draft, subtitle: BaseVideoSubtitleDrawable, info: DisplayAreaTransformInfo?) {
        draft.addSubtitleItem(subtitle, true)
        // The container size is set after the subtitle joins the draft and before it is centred,
        // so the centre is measured against the page's render size.
        subtitle.setContainerSize(draft.renderRatioWidth, draft.renderRatioHeight)
        if (info != null) updateDisplayArea(subtitle, info)
    }

    /** Centres component in the visible part of the zoomed page. */
    internal fun updateDisplayArea(component: EditorComponent, info: DisplayAreaTransformInfo) {
        val visible = info.visibleRectF
        val origin = info.displayAreaOriginCoordinateTransformRectF
        // A zero or negative origin size would divide by zero below, so the component keeps its
        // place.
        if (origin.width() <= 0 || origin.height() <= 0) return
        // Example: visible rect centre (540, 960) with an origin of left 0, top 0, width 1080 and
        // height 1920 gives the normalized centre (0.5, 0.5).
        component.updateComponentNormalizedCenter(
            (visible.centerX() - origin.left) / origin.width(),
            (visible.centerY() - origin.top) / origin.height()
        )
    }

    /** The slice takes the page as its container first, as a text does: its size's update reads the crop's shape against it. */
    internal suspend fun addVideoSliceSuspend(draft: Draft, slice: VideoSlice, info: DisplayAreaTransformInfo?) {
        // Must come before addDefaultSticker2, which adds and places the slice.
        slice.setContainerSize(draft.renderRatioWidth, draft.renderRatioHeight)
        addDefaultSticker2(draft, slice, info)
    }

    fun handleAddStickerResult(slice: VideoSlice, info: DisplayAreaTransformInfo?) = launchWithState {
        // Added against the awaited state, with the general menu as the effect after the add.
        addFunctionVideoSliceWithState1(it, slice, info, ShowMenu)
    }

    suspend fun handleAddStickerResultWithState(slice: VideoSlice, state: FlowEditorState, info: DisplayAreaTransformInfo?) =
        addFunctionVideoSliceWithState1(state, slice, info, ShowMenu)

    fun onSubtitleUpdated(subtitle: BaseVideoSubtitleDrawable, showMenu: Boolean, info: DisplayAreaTransformInfo?) =
        withState { AddSubtitleStateUpdate(subtitle, this, info, showMenu)(it) }

    fun handleSubtitleTypeResult(type: SubtitleType, isReplace: Boolean, showMenu: Boolean, info: DisplayAreaTransformInfo?) =
        launchWithState { HandleSubtitleTypeResultLambda(type, it, isReplace, this, showMenu, info).invoke() }

    fun handleMaterialPhotoResult(slice: VideoSlice, isReplace: Boolean, info: DisplayAreaTransformInfo?) =
        withState { MaterialPhotoResultAction(slice, this, isReplace, info)(it) }

    /**
     * The grid container is added through a state update that is given this view model.
     */
    fun addGrid(grid: GridContainer) = withState { AddGridStateUpdate(grid, this)(it) }

    fun handleReplaceBackground(background: Material) = launchWithState { state ->
        val slice = state.draft?.getVideoSliceAt(0) ?: return@launchWithState
        ReplaceBackgroundAction(this, background, state, slice).invokeSuspend()
        // Called after invokeSuspend returns, so the saved step holds the new background.
        saveWithDefaults()
    }

    fun updateBackgroundColor(color: Int, save: Boolean) =
        withState { FlowEditorViewModelUpdateBackground(BackgroundInfo().apply { this.color = color }, this, save)(it) }

    fun updateBackgroundGradientColor(color: BackgroundGradientColor) = withState { FlowEditorViewModelUpdateBackgroundGradientColor(color, this)(it) }

    fun applyStyle(style: MaterialStyle) = withState { state ->
        val draft = state.draft ?: return@withState
        applyMaterialStyleToDraft(this, draft, style)
    }

    fun handleMaterialLayout(layout: Draft) = withState { state ->
        val draft = state.draft ?: return@withState
        MaterialLayoutUpdate(draft, layout, this).invokeSuspend()
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled result or a missing intent is ignored for every request code.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            // 1003 is the code requestCrop passes to GotoCrop. The cropped slice comes back under
            // this extra, and a missing extra is ignored.
            1003 -> data.getParcelableExtra<VideoSlice>("extra_data_video_slice")?.let { slice ->
                launchWithState { applyCropAndRefresh(it, slice) }
            }
            // Only the first slice the trim screen returns is applied.
            1004 -> com.fendevan.editorwidget.trim.VideoTrimActivity.getSlicesFromIntent(data)?.firstOrNull()?.let { slice ->
                launchWithState { applyTrim(it, slice) }
            }
        }
    }

    fun handleLanreZoResult(resultCode: Int, data: Intent?) {
        // The result data is not read: any OK result redraws the player and saves.
        if (resultCode != Activity.RESULT_OK) return
        refreshEditorPlayer()
        saveWithDefaults()
    }

    fun handleExportResult(resultCode: Int, data: Intent?) {
        // Resets the export request whatever the result code, so a later requestExport starts from
        // Uninitialized.
        reduceStateFromModel { it.copy(exportRequest = Uninitialized) }
    }

    fun changeAllSubtitleFont(effect: ShowTextFittingMenu) = launchWithState {
        // Uses the text list and subtitle carried by the effect, the same call that
        // createNewPageToFitText makes.
        runCreateNewPageToFitText(it, effect.textList, effect.subtitle)
    }

    fun updateFreezeTimeUs(result: VideoSliceCoverResult) = withState { UpdateFreezeTimeUsAction(result, this)(it) }

    /**
     * Resetting the freeze time awaits the state; updating it does not.
     */
    fun resetFreezeTimeUs() = launchWithState { resetFreezeTimeUs(it, this) }

    fun openCover(activity: Activity, brief: DraftBrief, effect: GotoCover) =
        withState { GotoCoverStateLambda(effect, activity, this)(it) }

    /**
     * The canvas change runs on the awaited state.
     */
    fun resizeCanvas(canvas: DesignCanvas) = launchWithState { updateEditorSize(canvas, it) }

    /** The canvas of every page becomes canvas, as one undo step. */
    fun updateEditorSize(canvas: DesignCanvas, state: FlowEditorState) {
        // Without a draft or a current page, nothing changes and no undo step is added.
        val draft = state.draft ?: return
        val page = state.draftPage ?: return
        viewModelScope.launch {
            // Adding the item to the undo manager is what carries out the change: the item is
            // given the canvas, the apply action and the snackbar action.
            undoManager.addItem(ChangeDesignCanvasUndoItem(this@FlowEditorViewModel, state, draft, page, ShowCanvasResizeSnackbarAction(this@FlowEditorViewModel), canvas, ApplyDesignCanvasAction))
        }
    }

    /** "Apply to current" of the text fitting menu: the text that no longer fits goes onto new pages. */
    fun createNewPageToFitText(textList: List<CharSequence>, subtitle: TemplateSubtitle) =
        launchWithState { runCreateNewPageToFitText(it, textList, subtitle) }

    /** The canvas grows to the height the subtitle needs. */
    fun enlargeRenderSize(height: Float, subtitle: TemplateSubtitle) = withState { state ->
        val draft = state.draft ?: return@withState
        // The growth is worked out by the action from the draft and the height the subtitle needs.
        EnlargeRenderSizeAction(this, height, subtitle, draft, state).run()
    }

    fun updateRenderRatioSize(width: Int, height: Int) = withState { state ->
        val draft = state.draft ?: return@withState
        // The draft in the state is changed in place, with no save, so this change is not an undo
        // step on its own.
        draft.renderRatioWidth = width
        draft.renderRatioHeight = height
        // The draft object stays the same, so only the new timestamp makes observers redraw.
        refreshEditorPlayer()
    }

    fun saveName(name: String) = launchWithState { state ->
        saveNameFunction(this, state, name, state.draftBrief.name ?: "")
    }

    fun setEditorSessionId(id: String?) {
        // A null id becomes the empty string.
        draftDirPath = id ?: ""
    }

    fun setMaterialId(id: String?) {
        materialId = id
    }

    fun setIsPreviewing(b: Boolean) {
        isSettingHidden = b
    }

    fun setSaveEnabled(b: Boolean) {
        isDirty = b
    }

    /**
     * Reading thumbnailGenerator creates it if it does not yet exist, and then stops it.
     */
    fun prepareShare() = thumbnailGenerator.stop()

    /** Writes the draft as a project file to hand to another app; applyToVNRequest carries its path. */
    fun startShare(brief: DraftBrief) = withState { state ->
        val draft = state.draft ?: return@withState
        // Loading is set before the IO work starts, so the screen shows progress while the project
        // is written.
        reduceStateFromModel { it.copy(applyToVNRequest = Loading()) }
        // The task gets a copy of the state whose brief is the one passed in, not the state's own
        // brief.
        viewModelScope.launch(Dispatchers.IO) { applyToVnTask(this@FlowEditorViewModel, draft, state.copy(draftBrief = brief)) }
    }

    /**
     * The draft is not read; the generator works from the brief and this view model.
     */
    internal suspend fun applyDraftToVn(draft: Draft, brief: DraftBrief) = ApplyToVNProjectGenerator(brief, this).run()

    /** A page image was captured at savePath for the project file: the project is written next. */
    fun applyImageBrief(savePath: String, brief: DraftBrief?) = withState { state ->
        Timber.d("page captured to %s", savePath)
        // Falls back to the state's brief when none is given. The generator runs on IO after the
        // capture has been logged.
        viewModelScope.launch(Dispatchers.IO) { ApplyToVNProjectGenerator(brief ?: state.draftBrief, this@FlowEditorViewModel).run() }
    }

    /** Export is refused for a protected project, past the share limit, offline, or with no visible page. */
    fun requestExport() = withState { state ->
        val share = state.draftBrief.projectShareConfigInfo
        // The checks run in this order, so a protected project is refused even while offline, and
        // an offline export is refused before the pages are checked.
        val effect = when {
            share != null && share.useProtectMode() -> ExportProjectProtectFailState
            !networkStatusProvider.isConnecting() -> ExportNetworkFailState
            // A page counts as visible unless hide is true, so a page whose hide is null still
            // counts.
            state.draftPages.none { it.hide != true } -> ExportPageUnavailableReducer
            else -> ExportSuccessReducer
        }
        // The loading state is reduced first and the outcome right after it, so observers see
        // loading and then the result.
        reduceStateFromModel(ExportLoadingState)
        reduceStateFromModel(effect)
    }

    fun setAdsShowTimes() {
        // Example: the first call makes the count 1 and gives false; from the second call on, a
        // non-premium user gets true.
        adsShowTimes++
        reduceStateFromModel(ShowAdsStateUpdate(!membership.isPremium() && adsShowTimes > 1))
    }

    /**
     * The factory creates the view model through the factory map given here, and builds the first
     * state itself in initialState.
     */
    companion object : DaggerMvRxViewModelFactory<FlowEditorViewModel, FlowEditorState>(
        FlowEditorViewModel::class.java, ViewModelFactoryMap
    ) {
        /** The editor opens on the draft brief its callers put under KEY_PARAM_DRAFT_BRIEF, at its current step's pages. */
        override fun initialState(viewModelContext: ViewModelContext): FlowEditorState {
            // The cast assumes the view model is scoped to an activity; a fragment-scoped context
            // would throw ClassCastException.
            val brief = (viewModelContext as ActivityViewModelContext).activity.intent
                .getParcelableExtra<DraftBrief>("KEY_PARAM_DRAFT_BRIEF")
            // Throws when the screen was started without a draft brief.
            return FlowEditorState(brief!!, brief.loadCurrentPages() ?: emptyList())
        }

        /**
         * One step of the nudge methods, in normalized canvas units; mode multiplies it.
         */
        private const val NUDGE_STEP = 0.001f
        /**
         * isStickerLimitReachedFor compares against this value with a strict greater-than.
         */
        private const val MAX_VIDEO_SLICES = 10
        /** Decoded frames one playing video keeps (four 1080p RGBA frames). */
        private const val VIDEO_MEMORY_BYTES = 4 * 1920 * 1080 * 4
        /**
         * The share by which each scale nudge grows or shrinks the size: 1 ± 0.01.
         */
        private const val SCALE_STEP = 0.01f
        /** Material sheet tabs (bit flags of its tab bar): elements, text, photo, background, styles, imports, favourites. */
        private const val MATERIAL_TABS = 506
        /**
         * Each tab value is a single bit that is also set in MATERIAL_TABS (506 = 2 + 8 + 16 + 32
         * + 64 + 128 + 256), and is passed as selectedHomeFlag.
         */
        private const val TAB_ELEMENT = 2
        private const val TAB_PHOTO = 16
        private const val TAB_STYLE = 64
        private const val TAB_BACKGROUND = 32
    }
}
