/*
 * Shows a bottom sheet that lists the draft's editor components in layer order, and passes the
 * user's select, visibility and reorder actions on to the editor panel and view model. The dialog
 * and its menu layout are built the first time show finds either one missing. The menu callbacks
 * write the new layer order or visibility flag, then call updateLayer and saveWithDefaults. onBind
 * subscribes to the draft, the activated component and the multi-select state, so the menu's list
 * and selection follow the editor. The dialog's show and dismiss listeners keep dialogShowing
 * current for isShowing.
 */
package com.fendevan.flow.ui.editor.functional.layer

import android.view.LayoutInflater
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.EditorComponent
import com.fendevan.editorwidget.layer.LayerManagerMenuLayout
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorActivity
import com.fendevan.flow.ui.editor.FlowEditorPanel
import com.fendevan.flow.ui.editor.FlowEditorState
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.videogenerator.draft.componentsInLayerOrder
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import androidx.lifecycle.lifecycleScope
import com.fendevan.vlog.base.extensions.dpToPxInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.sheet.PeekBottomSheetDialog
import logging.Logger

class LayerManagerDelegate(
    mvrxViewId: String,
    private val flowEditorActivity: FlowEditorActivity,
    private val viewModel: FlowEditorViewModel
) : BaseMvRxViewDelegate(mvrxViewId) {
    /**
     * Looked up again on every access, so it is null while the draft page fragment or its panel is
     * absent, and callbacks that use it do nothing then.
     */
    private val editorPanel: FlowEditorPanel?
        get() = flowEditorActivity.draftPageEditorFragment()?.getFlowEditorPanel()
    private var dialog: PeekBottomSheetDialog? = null
    private var layerMenuLayout: LayerManagerMenuLayout? = null
    private var dialogShowing = false

    private fun initLayerManagerDialog() {
        layerMenuLayout = (LayoutInflater.from(flowEditorActivity).inflate(R.layout.layout_layer_menu_layer_manager, null) as LayerManagerMenuLayout).apply {
            setCallback(object : LayerManagerMenuLayout.LayerCallback {
                override fun onSelectionCleared() {
                    editorPanel?.selectComponents(emptyList())
                }

                override fun onSelectionChanged(componentList: List<EditorComponent>) {
                    editorPanel?.selectComponents(componentList)
                    // Unlike onSelectionCleared, an empty list here also redraws the drawer view.
                    if (componentList.isEmpty()) {
                        editorPanel?.invalidateDrawerView()
                    }
                }

                override fun onComponentSelected(component: EditorComponent) {
                    Logger.log("onSelectComponent")
                    flowEditorActivity.draftPageEditorFragment()?.getFlowEditorPanel()?.activateComponent(component)
                }

                override fun onComponentDetailClick(component: EditorComponent) {
                    Logger.log("onToggleVisible")
                    toggleLayerVisible(component)

                }

                override fun onClose() {
                    dialog?.dismiss()
                }

                override fun onOrderChanged(layerUUIDList: List<String>) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        Logger.log("onUpdateLayer")
                        withState(viewModel) { state ->
                            val draft = state.draft ?: return@withState
                            // Copies the uuids into a new list instead of keeping the list the
                            // menu passed in.
                            draft.layerOrder = ArrayList<String>().apply { addAll(layerUUIDList) }
                            viewModel.updateLayer()
                            viewModel.saveWithDefaults()
                        }
                    }

                }
            })
        }
        dialog = PeekBottomSheetDialog(flowEditorActivity,
                315.dpToPxInt(),
                true).apply {
            window?.setDimAmount(0f)
            setDimmed(true)
            setContentView(layerMenuLayout!!)
            // Dragging is turned off, so the sheet closes through onClose or another dismiss call.
            behavior.isDraggable = false
            setOnShowListener {
                dialogShowing = true
                // The 315 dp passed to the constructor is also reported here, so the two values
                // must be changed together.
                viewModel.setLayerPanelPeek(315.dpToPxInt(),
                        selectClip = false,
                        fromLayer = true)
            }
            setOnDismissListener {
                dialogShowing = false
                // Resets the menu's editor and restores editability from the model, whatever way
                // the sheet was closed.
                layerMenuLayout?.resetEditor()
                viewModel.setEditableFromModel()
            }
        }
    }

    private fun toggleLayerVisible(component: EditorComponent) {
        lifecycleScope.launch(Dispatchers.Main) {
            withState(viewModel) { state ->
                if (state.draft == null) return@withState
                // Flips the flag on the component passed in; the draft is only checked for null
                // and is not searched for this component.
                component.isVisibleComponent = !component.isVisibleComponent
                viewModel.updateLayer()
                viewModel.saveWithDefaults()
            }
        }
    }

    private fun updateLayerMangerSelectComponent(component: EditorComponent?, needSeek: Boolean) = withState(viewModel) { state ->
        // is multi select mode
        if (state.activateMultiSelectStickersComponent?.children?.contains(component) == true) {
            Logger.log("component in ActivateMultiSelectStickersComponent")
        } else {
            // The root component's uuid is preferred, so choosing a child highlights the top-level
            // layer that holds it.
            layerMenuLayout?.selectComponent(component?.findRootComponent()?.getUUID() ?: component?.getUUID() ?: "", needSeek)
        }
    }

    private fun refreshLayers(draft: Draft) {
        layerMenuLayout?.updateComponents(draft.componentsInLayerOrder())
        layerMenuLayout?.setDraft(draft)
    }

    fun selectComponent(component: EditorComponent?) {
        // selectComponents fires no selection callback, so this does not echo back into the panel;
        // the root component's uuid is preferred, and a null component clears the selection.
        layerMenuLayout?.selectComponents(listOfNotNull(component?.findRootComponent()?.getUUID() ?: component?.getUUID()), false)
    }

    fun show(refresh: Boolean) {
        // If either field is null, both are built again and the old dialog reference is replaced.
        if (dialog == null || layerMenuLayout == null) initLayerManagerDialog()
        // When true, the list is reloaded from the current draft and the activated component is
        // selected again, with seeking, before the sheet opens.
        if (refresh) {
            withState(viewModel) { state ->
                state.draft?.let(::refreshLayers)
                updateLayerMangerSelectComponent(state.activatedEditComponent, true)
            }
        }
        dialog?.show()
    }

    override fun onBind() {
        super.onBind()
        // Fires when either the draft or its update time changes, so edits that only bump
        // draftUpdateTime still refresh the list.
        viewModel.onEach(FlowEditorState::draft, FlowEditorState::draftUpdateTime, uniqueOnly("LayerManagerDelegate")) { draft, _ ->
            if (draft != null) {
                Logger.log("Draft Layer Order has changed")
                refreshLayers(draft)
            }
        }

        viewModel.onEach(FlowEditorState::activatedEditComponent) { component -> updateLayerMangerSelectComponent(component, true) }

        viewModel.onEach(FlowEditorState::activateMultiSelectStickersComponent) { component ->
            if (component == null && dialog?.isShowing != true ) {
                layerMenuLayout?.showNormalMode()
            }
        }
    }

    /**
     * Set by the show and dismiss listeners, so it stays false between a show call and the
     * dialog's show event.
     */
    fun isShowing(): Boolean = dialogShowing
}
