/*
 * A bottom sheet that lists eight shadow drop directions, one row per entry in directions. The row
 * whose ordinal equals selectedDirection is marked as selected. onBindingCreated sizes the dialog,
 * attaches the inner Epoxy controller to the list and triggers the first build. A row click stores
 * that ordinal, passes it to onDirectionSelected and dismisses the sheet.
 */
package com.fendevan.editorwidget.shadows

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.fendevan.data.bean.ShadowsDropDirection
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import com.fendevan.vlog.base.mvrx.BaseViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.editor.binding.ShadowsDirectionBinding
import app.media2.BottomSheetHelper

class ShadowsDropDirectionFragment : BaseViewBindingBottomSheetFragment<ShadowsDirectionBinding>() {

    /**
     * Ordinal of the chosen direction; it starts at 0, so the constant whose ordinal is 0 shows as
     * selected until a row is tapped.
     */
    private var selectedDirection = 0

    private lateinit var controller: ShadowDropDirectionController

    private var onDirectionSelected: ((position: Int) -> Unit)? = null

    /**
     * The rows appear in the order of this list, not in the enum's ordinal order.
     */
    private val directions = listOf(
        ShadowsDropDirection.TOP,
        ShadowsDropDirection.TOP_RIGHT,
        ShadowsDropDirection.TOP_LEFT,
        ShadowsDropDirection.BOTTOM,
        ShadowsDropDirection.BOTTOM_RIGHT,
        ShadowsDropDirection.BOTTOM_LEFT,
        ShadowsDropDirection.LEFT,
        ShadowsDropDirection.RIGHT,
    )

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ShadowsDirectionBinding {
        return ShadowsDirectionBinding.inflate(inflater)
    }

    override fun renderBinding(viewBinding: ShadowsDirectionBinding) {
    }

    override fun onBindingCreated(binding: ShadowsDirectionBinding, savedInstanceState: Bundle?) {

        // The dialog must be a BottomSheetDialog at this point, or the cast throws
        // ClassCastException.
        BottomSheetHelper.setHeightFraction(
            dialog as BottomSheetDialog,
            500f
        )

        // As an inner class, the controller reads the fragment's directions and selectedDirection
        // directly on every build.
        controller = ShadowDropDirectionController()
        binding.rvList.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            setController(controller)
        }
        controller.requestModelBuild()
    }

    override fun prepareAttach() {

    }

    inner class ShadowDropDirectionController : BaseEpoxyController() {
        override fun buildModels() {
            // Each id is the enum name, so every row keeps a stable identity across rebuilds.
            directions.forEach { direction ->
                val selected = selectedDirection == direction.ordinal

                add(
                    ShadowsDropDirectionModel().setId(direction.name)
                        .setOrdinal(direction.ordinal)
                        .setSelected(selected)
                        .setOnClick {
                            // No rebuild follows the click, because the sheet closes at once. The
                            // ordinal reaches a listener only if onDirectionSelected has been
                            // assigned.
                            selectedDirection = direction.ordinal
                            onDirectionSelected?.invoke(selectedDirection)
                            dismiss()
                        }
                )
            }
        }

        override fun onClear() {
        }
    }

    companion object
}
