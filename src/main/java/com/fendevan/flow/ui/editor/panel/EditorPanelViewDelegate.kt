/*
 * Connects the editor panel view from the binding to two view models and several menu delegates.
 * On bind, it wires the reset-zoom button and applies the guide-line preferences. It then installs
 * a callback that forwards panel events (selection, touch, transform changes) to the view models
 * and menus. It also subscribes to UI effects and draft changes, so view-model events redraw,
 * reselect or reset the panel. The subtitle input manager is handed to the panel again on every
 * resume.
 */
package com.fendevan.flow.ui.editor.panel

import android.graphics.Matrix
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import databinding.EditorPanelBinding
import app.settings.VideoEditorPrefs
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.MultiSelectStickersComponent
import com.fendevan.data.bean.StickerGroupComponent
import com.fendevan.flow.ui.editor.EmptyEditorEvent
import com.fendevan.flow.ui.editor.EnterEditMode
import com.fendevan.flow.ui.editor.EnterPreview
import com.fendevan.flow.ui.editor.ExitEditMode
import com.fendevan.flow.ui.editor.FlowEditorPanel
import com.fendevan.flow.ui.editor.FlowEditorState
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.editor.HideMenu
import com.fendevan.flow.ui.editor.HidePlayer
import com.fendevan.flow.ui.editor.MenuVisibleChanged
import com.fendevan.flow.ui.editor.RefreshSubtitleContent
import com.fendevan.flow.ui.editor.ShowHome
import com.fendevan.flow.ui.editor.ShowPlayer
import com.fendevan.flow.ui.editor.ShowSubtitleMenu
import com.fendevan.flow.ui.editor.functional.FunctionalViewDelegate
import com.fendevan.flow.ui.editor.functional.subtitle.SubtitleMenuViewDelegate
import com.fendevan.flow.ui.editor.menu.GroupingBottomMenuViewDelegate
import com.fendevan.flow.ui.editor.menu.MultiSelectComponentMenuViewDelegate
import com.fendevan.flow.ui.editor.page.DraftPageEditorState
import com.fendevan.flow.ui.editor.page.DraftPageEditorViewModel
import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.text.SubtitleInputManager
import com.fendevan.videoplayer.EditorVideoView
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate

/**
 * Every field is a val fixed at construction and the panel callback closes over them, so the
 * binding passed in must stay the one holding this panel for as long as this delegate lives.
 */
class EditorPanelViewDelegate(
    mvrxViewId: String,
    private val flowEditorViewModel: FlowEditorViewModel,
    private val draftPageEditorViewModel: DraftPageEditorViewModel,
    private val subtitleInputManager: SubtitleInputManager,
    private val functionalViewDelegate: FunctionalViewDelegate,
    private val subtitleMenuViewDelegate: SubtitleMenuViewDelegate,
    private val groupingBottomMenuViewDelegate: GroupingBottomMenuViewDelegate,
    private val multiSelectComponentMenuViewDelegate: MultiSelectComponentMenuViewDelegate,
    private val editorPreferences: VideoEditorPrefs,
    private val draftPageEditorBinding: EditorPanelBinding
) : BaseMvRxViewDelegate(mvrxViewId) {
    /**
     * Read once from the binding; every later call targets this same panel instance.
     */
    private val editorPanel: FlowEditorPanel = draftPageEditorBinding.editorPanel
    private val editorVideoView: EditorVideoView = draftPageEditorBinding.editorVideoView

    /**
     * The view argument is unused; the signature only has to match a click listener so it can be
     * passed as a method reference.
     */
    private fun onResetZoomClicked(view: View) {
        editorPanel.resetZoom()
    }

    /**
     * Copies both guide-line flags from preferences, then invalidates the drawer so it redraws
     * with them. Called on bind and whenever either view model emits HidePlayer, so preference
     * changes made while the player was shown reach the panel.
     */
    private fun applyEditorPreferences() {
        editorPanel.showMarginsLine = editorPreferences.isShowMarginsLine
        editorPanel.showPrintBleedLine = editorPreferences.isShowPrintBleedLine
        editorPanel.invalidateDrawerView()
    }

    /**
     * Runs through the lifecycle annotation on each resume, re-assigning the same input manager
     * each time.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        editorPanel.subtitleInputManager = subtitleInputManager
    }

    override fun onBind() {
        super.onBind()

        draftPageEditorBinding.llResetZoom.setOnClickListener(this::onResetZoomClicked)
        applyEditorPreferences()

        editorPanel.isSinglePageMode = flowEditorViewModel.isLoading

        editorPanel.callback = object : FlowEditorPanel.EditorPanelCallback {

            override fun onEditStart() {
                subtitleMenuViewDelegate.exitSubtitleEditing()
            }

            override fun onEditorReset() {
                flowEditorViewModel.resetEditor()
            }

            // Exposes the video view taken from the binding, so the panel and onTransformChanged
            // drive the same view.
            override val videoView: EditorVideoView
                get() = editorVideoView

            // Selection opens the subtitle menu with both int arguments zero, while a touch passes
            // pendingShowAction as the third argument. A change goes to the functional delegate
            // instead of the subtitle menu.
            override fun onSubtitleSelected(subtitle: BaseVideoSubtitleDrawable) {
                subtitleMenuViewDelegate.showSubtitleMenu(subtitle, 0, 0)
            }

            override fun onSubtitleTouched(subtitle: BaseVideoSubtitleDrawable, pendingShowAction: Int) {
                subtitleMenuViewDelegate.showSubtitleMenu(subtitle, 0, pendingShowAction)
            }

            override fun onSubtitleChanged(subtitle: BaseVideoSubtitleDrawable, pendingShowAction: Int) {
                functionalViewDelegate.showSubtitle(subtitle, 0, pendingShowAction)
            }

            override fun onSubtitleDeselected() {
                groupingBottomMenuViewDelegate.hide()
            }

            // Selecting a single component also clears the active multi-select component in the
            // view model and hides the multi-select menu, so the two selection modes are not
            // active together.
            override fun onComponentSelected(component: EditorComponent?) {
                functionalViewDelegate.layerManagerDelegate.selectComponent(component)
                flowEditorViewModel.updateActivatedMultiSelectStickersComponent(null)
                multiSelectComponentMenuViewDelegate.hideMenu()
            }

            override fun onComponentFocused() {
                flowEditorViewModel.prepareComponentAction()
                flowEditorViewModel.delete()
            }

            override fun onComponentDeleted() {
                flowEditorViewModel.prepareComponentAction()
                flowEditorViewModel.duplicate()
            }

            override fun onComponentEdited(component: EditorComponent?) {
                flowEditorViewModel.updateActivatedEditorComponent(component)
            }

            // The grouping menu is refreshed with true only when the group has more than one
            // child. For example, a group of 3 stickers gives true, while one of 1 sticker or a
            // null group gives false.
            override fun onStickerGroupSelected(component: StickerGroupComponent?) {
                flowEditorViewModel.updateActivatedGroupingComponent(component)
                groupingBottomMenuViewDelegate.refreshMenu(
                    (component?.children?.size ?: 0) > 1
                )
            }

            // The changed group is stored first, and only then does the view model refresh its
            // grouping state.
            override fun onStickerGroupChanged(component: StickerGroupComponent?) {
                flowEditorViewModel.updateActivatedGroupingComponent(component)
                flowEditorViewModel.refreshGroupingState()
            }

            override fun onTypeChanged() {
            }

            // While the subtitle menu is visible, the panel is told that events are being
            // intercepted.
            override fun isInterceptingEvent(): Boolean {
                return subtitleMenuViewDelegate.isMenuVisible
            }

            override fun onComponentUpdated(editorComponent: EditorComponent) {
                flowEditorViewModel.updateActivatedEditorComponent(editorComponent)
            }

            override fun onComponentEditRequested() {
                flowEditorViewModel.prepareComponentAction()
                flowEditorViewModel.editComponent()
            }

            override fun onComponentClick() {
                editorPanel.refreshDrawer()
            }

            override fun onBlankAreaClick() {
                flowEditorViewModel.saveWithDefaults()
            }

            override fun onComponentDeactivated() {
                flowEditorViewModel.prepareComponentAction()
                flowEditorViewModel.copyEditComponent()
            }

            // Whether the panel handles a component is decided entirely by the view model.
            override fun shouldHandleComponent(editorComponent: EditorComponent): Boolean {
                return flowEditorViewModel.canHandleComponent(editorComponent)
            }

            override fun onTransformChanged(transform: Matrix) {
                // An identity matrix means no zoom or pan is applied to the panel.
                val isIdentity = transform.isIdentity
                // The reset-zoom button is only shown while zoomed and the subtitle menu is hidden
                draftPageEditorBinding.llResetZoom.visibility =
                    if (isIdentity || subtitleMenuViewDelegate.isMenuVisible) View.GONE else View.VISIBLE
                // tvHidden uses its tag as a loading flag. Its visibility changes only when the
                // tag is a Boolean, and it is shown only if the transform is identity and the tag
                // is true. A null or non-Boolean tag leaves the view untouched.
                draftPageEditorBinding.tvHidden.run {
                    if (tag is Boolean) {
                        val showLoading = tag as Boolean
                        if (isIdentity) {
                            visibility = if (showLoading) View.VISIBLE else View.GONE
                        } else {
                            visibility = View.GONE
                        }
                    }
                }
                // The same matrix is passed to the video view so it follows the panel's transform.
                videoView.setVideoViewTransform(transform)
            }

            override fun onEditorTransformEnd() {
                flowEditorViewModel.onUnGroupClicked()
            }

            // The active multi-select component is stored even when null. The menu is shown with
            // the panel only when the component exists and has at least one child; a null or empty
            // one hides it.
            override fun onMultiSelectStickersChanged(component: MultiSelectStickersComponent?) {
                flowEditorViewModel.updateActivatedMultiSelectStickersComponent(component)
                if (component != null && component.children.size > 0) {
                    multiSelectComponentMenuViewDelegate.show(editorPanel)
                } else {
                    multiSelectComponentMenuViewDelegate.hideMenu()
                }
            }

            override fun onRefresh() {
                editorVideoView.pausePlayback()
            }
        }

        // uniqueOnly delivers each effect value once, even across lifecycle restarts, so an effect
        // is not replayed when the view returns. Effects not listed fall to else and are ignored.
        // The three player-related effects reset single play only when getPlayerView returns a
        // view.
        draftPageEditorViewModel.onEach(
            DraftPageEditorState::uiEffect,
            uniqueOnly("EditorPanelViewDelegate")
        ) { event ->
            when (event) {
                is RefreshSubtitleContent -> editorPanel.invalidateDrawerView()
                is HideMenu -> editorPanel.invalidateDrawerView()
                is EnterEditMode -> editorPanel.selectComponentByUuid(event.uuid)
                is ExitEditMode -> editorPanel.refreshDrawer()
                is HidePlayer -> applyEditorPreferences()
                is MenuVisibleChanged -> {
                    // Action drawables show when the menu is hidden or the panel menu is
                    // requested. For example, show=true with showPanelMenu=false hides them, while
                    // show=false shows them.
                    editorPanel.showActionDrawable = !event.show || event.showPanelMenu
                }
                is ShowSubtitleMenu -> {
                    // The subtitle is always selected on the panel by its uuid. Only a
                    // VideoSubtitleDrawable also opens the functional subtitle view; other
                    // subtitle kinds are just selected.
                    val uuid = event.subtitle.getUUID()
                    editorPanel.selectComponentByUuid(uuid)
                    if (event.subtitle is VideoSubtitleDrawable) {
                        functionalViewDelegate.showSubtitle(event.subtitle, 0)
                    }
                }
                is ShowHome -> editorPanel.refreshDrawer()
                is EmptyEditorEvent -> editorPanel.drawer.getPlayerView()?.resetSinglePlay()
                is EnterPreview -> editorPanel.drawer.getPlayerView()?.resetSinglePlay()
                is ShowPlayer -> editorPanel.drawer.getPlayerView()?.resetSinglePlay()
                else -> Unit
            }
        }

        // Watches draft together with draftUpdateTime, so the draft is handed to the panel again
        // when only the time changes. A null draft is skipped, and the panel keeps the one it had.
        draftPageEditorViewModel.onEach(
            DraftPageEditorState::draft,
            DraftPageEditorState::draftUpdateTime,
            uniqueOnly("EditorPanelViewDelegate")
        ) { draft, _ ->
            draft?.let(editorPanel::setDraft)
        }

        // Only HidePlayer is handled here, reapplying preferences just as the draft page
        // subscription does; every other effect is ignored.
        flowEditorViewModel.onEach(
            FlowEditorState::uiEffect,
            uniqueOnly("EditorPanelViewDelegate")
        ) { event ->
            when (event) {
                is HidePlayer -> applyEditorPreferences()
                else -> {
                }
            }
        }
    }
}
