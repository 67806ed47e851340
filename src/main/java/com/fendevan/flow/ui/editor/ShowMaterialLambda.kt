/*
 * Opens the material bottom sheet with arguments taken from a GotoMaterialHome effect and the
 * current editor state. It first writes a ShowMaterialArgument bundle into the fragment from
 * getMaterialBottomSheetFragment, then shows that fragment with the effect's collapse options. The
 * result is null when there is no fragment, which is why the function type returns Unit?.
 */
package com.fendevan.flow.ui.editor

import android.util.Size
import androidx.core.os.bundleOf
import com.fendevan.flowmaterial.ShowMaterialArgument
import com.fendevan.videogenerator.draft.draftDesignSize

class ShowMaterialLambda(
    private val activity: FlowEditorActivity,
    private val uiEffect: GotoMaterialHome,
) : (FlowEditorState) -> Unit? {
    override fun invoke(it: FlowEditorState): Unit? {
        // The arguments are set before the sheet is shown so that it reads this effect's flags;
        // with a null fragment both steps are skipped.
        activity.getMaterialBottomSheetFragment()?.run {
            val replace = uiEffect.isReplace
            val homeShowFlag = uiEffect.homeShowFlag
            val selectedHomeFlag = uiEffect.selectedHomeFlag
            val elementShowFlag = uiEffect.elementShowFlag
            val chooseRootPath = it.draftBrief.saveDirPath
            val materialChainArgument = uiEffect.materialChainArgument

            // Without a loaded draft, the canvas size is passed as 0 by 0.
            val size = it.draft?.draftDesignSize() ?: Size(0, 0)
            val extras = hashMapOf<String, Any>(
                "ARGUMENT_DRAFT_CANVAS_SIZE" to size,
                "ARGUMENT_DRAFT_SAVE_PATH" to it.draftBrief.saveDirPath,
            )

            this.arguments = bundleOf(
                "mavericks:arg" to ShowMaterialArgument(
                    isReplace = replace,
                    homeShowFlag = homeShowFlag,
                    selectedHomeFlag = selectedHomeFlag,
                    elementShowFlag = elementShowFlag,
                    chooseRootPath = chooseRootPath,
                    replaceSourceTag = null,
                    materialChainArgument = materialChainArgument,
                    extras = extras
                )
            )
        }
        // The fragment getter is called a second time here, and the show call passes the effect's
        // disableCollapse and showCollapsed flags.
        return activity.getMaterialBottomSheetFragment()?.showWithOptions(
            activity.supportFragmentManager,
            "materialBottomSheetDialogFragment",
            disableCollapse = uiEffect.disableCollapse,
            showCollapsed = uiEffect.showCollapsed
        )
    }
}
