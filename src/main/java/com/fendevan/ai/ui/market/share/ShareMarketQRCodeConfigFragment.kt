/*
 * Shows a bottom-sheet list of options with a title and marks the option whose title equals the
 * current selection. A tap records that title, runs the item's callback and closes the sheet. The
 * companion show sets the title, selection and item list as plain fields before showing.
 * onBindingCreated then attaches the Epoxy controller to the RecyclerView and requests a model
 * build, and buildModels reads those fields.
 */
package com.fendevan.ai.ui.market.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import com.fendevan.vlog.base.mvrx.ViewBindingBottomSheetFragment
import share.ShareConfigModelBase
import ui.binding.ShareCodeConfigBinding

/**
 * 分享二维码配置页
 *
 */
class ShareMarketQRCodeConfigFragment :
    ViewBindingBottomSheetFragment<ShareCodeConfigBinding>() {

    /**
     * These three fields are assigned only by show before the sheet is displayed, and
     * onBindingCreated and buildModels read them later.
     */
    private var title: String = ""
    private var selectedItemTitle: String = ""
    private var itemList: List<ConfigItem> = listOf()

    private val controller = Controller()

    /**
     * The title is both the displayed text and the selection key, so two items with the same title
     * would both render as selected.
     */
    data class ConfigItem(var title: String = "", val clickCallback: (() -> Unit)? = null)

    override fun injectDependencies() {

    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ShareCodeConfigBinding {
        return ShareCodeConfigBinding.inflate(inflater)
    }

    override fun renderBinding(binding: ShareCodeConfigBinding) {

    }

    override fun onBindingCreated(binding: ShareCodeConfigBinding, savedInstanceState: Bundle?) {
        binding.tvTitle.text = title
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
        }
        // The controller goes on the RecyclerView before the build request so the models built
        // next land in this list.
        binding.rvList.setController(controller)

        controller.requestModelBuild()
    }

    inner class Controller : BaseEpoxyController() {

        override fun buildModels() {
            itemList.forEachIndexed { index, item ->
                val model = object : ShareConfigModelBase() {}.apply {
                    // Model ids are list positions. Item 0 gets id 0, item 1 gets id 1, and so on.
                    id(index)
                    title = item.title
                    // Selection compares title strings. With selectedItemTitle "HD" and items "SD"
                    // and "HD", only the second is marked.
                    selected = selectedItemTitle == item.title
                    // The new selection is stored before the callback runs. No rebuild is
                    // requested because dismiss closes the sheet right away.
                    clickListener = {
                        selectedItemTitle = item.title
                        item.clickCallback?.invoke()
                        dismiss()
                    }
                }
                add(model)
            }
        }

        override fun onClear() {

        }
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            title: String,
            currentSelectItemTitle: String,
            itemList: List<ConfigItem>,
        ) {
            val fragment = ShareMarketQRCodeConfigFragment().apply {
                // The sheet shows no dialog title bar and uses the module's theme style. A tap
                // outside can cancel it because it is cancelable.
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_NoWiredStrapInNavigationBar)
                isCancelable = true
                this.title = title
                this.selectedItemTitle = currentSelectItemTitle
                this.itemList = itemList
            }
            // The class name serves as the fragment tag in the given manager.
            fragment.show(fragmentManager, "ShareMarketQRCodeConfigFragment")
        }
    }

}
