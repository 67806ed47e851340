/*
 * Shows the brand-kit colors as a two-column Epoxy grid that is driven by a Mavericks view model.
 * renderBinding reads the state and waits until colorStyleListRequest succeeds. It then either
 * shows the empty views or hands the list to ColorController, which builds one BrandColorModel per
 * color. Tapping a card opens the add-color route with that color as its argument, and the
 * more-option menu forwards duplicate, delete and rename to the view model. One-off effects queued
 * in pendingUiEffect are drained in onBindingCreated, where each one toggles the host's loading
 * indicator and is then removed from state.
 */
package com.fendevan.flowmaterial.ui.lanrezo.color

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.lanrezo.model.BrandColorModel
import app.splash.SplashAdvertisementStore
import lanrezo.dialog.LanreZoMoreOptionDialog
import lanrezo.dialog.RenameDialog
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.fendevan.flowmaterial.database.lanrezo.LanreZoColor
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManageActivity
import com.fendevan.flowmaterial.ui.lanrezo.color.create.Argument
import com.fendevan.vlog.base.epoxy.MultiStatusController
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import javax.inject.Inject
import router.Router
import viewbinding.ColorListBinding

class LanreZoColorListFragment : ViewBindingActivity<ColorListBinding>() {
    private val viewModel: LanreZoColorListViewModel by fragmentViewModel()

    @Inject
    lateinit var viewModelFactory: SplashAdvertisementStore

    /**
     * A single controller lives as long as the screen; each successful render replaces its
     * colorStyleList before asking it to rebuild.
     */
    private val colorController = ColorController()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ColorListBinding {
        return ColorListBinding.inflate(inflater)
    }

    override fun renderBinding(binding: ColorListBinding) {
        // Views are only updated once the request is Success; in any other request state they keep
        // whatever they showed before.
        withState(viewModel) { state ->
            if (state.colorStyleListRequest is Success<*>) {
                // A null list and an empty list both take this branch, so the grid shows the
                // controller's empty status while tvEmpty and btEmpty offer a way to add a color.
                if (state.colorStyleList.isNullOrEmpty()) {
                    binding.tvEmpty.visibility = View.VISIBLE
                    binding.btEmpty.visibility = View.VISIBLE
                    binding.tvAddColor.visibility = View.GONE

                    colorController.showEmpty()
                } else {
                    binding.tvEmpty.visibility = View.GONE
                    binding.btEmpty.visibility = View.GONE
                    binding.tvAddColor.visibility = View.VISIBLE

                    // The list is assigned before showContent so that the rebuilt models come from
                    // the new list and not the previous one.
                    colorController.colorStyleList = state.colorStyleList
                    colorController.showContent(true)
                }
            }
        }
    }

    /**
     * uniqueOnly() keeps a list of effects that was already delivered from being handed over
     * again, for example when the view is recreated; OpenLanreZoManageEffect shows the host's
     * loading indicator and ExitLanreZoEffect dismisses it.
     */
    override fun onBindingCreated(binding: ColorListBinding, savedInstanceState: Bundle?) {
        // Each effect is cast to LanreZoManageActivity, so the host must be that activity or the
        // cast throws.
        viewModel.onEach(LanreZoColorListViewState::pendingUiEffect, uniqueOnly()) { uiEffectList ->
            uiEffectList.forEach { uiEffect ->
                when (uiEffect) {
                    is OpenLanreZoManageEffect -> {
                        (requireActivity() as LanreZoManageActivity).showLoading()
                    }
                    is ExitLanreZoEffect -> {
                        (requireActivity() as LanreZoManageActivity).dismissLoading()
                    }
                }
                // Every effect is removed once it is handled, including any subclass that no
                // branch matches, so it is not handled again on a later emission of the state.
                viewModel.removePendingUiEffect(uiEffect)
            }
        }

        // The grid always has two columns, whatever the screen width.
        binding.rvList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvList.adapter = colorController.adapter
        binding.rvList.setController(colorController)

        // Both this button and the empty-state button open the add-color route with no extras,
        // which starts a new color instead of editing one.
        binding.tvAddColor.setOnClickListener {
            Router.build("/material/brand_kit/add_color")
                .start(requireContext())
        }
        binding.btEmpty.setOnClickListener {
            Router.build("/material/brand_kit/add_color")
                .start(requireContext())
        }
    }

    /**
     * Declared as an inner class so the card callbacks can reach requireContext,
     * childFragmentManager and the view model.
     */
    inner class ColorController : MultiStatusController() {
        /**
         * Starts empty, so buildContentModels adds nothing until the first successful render
         * assigns a list.
         */
        var colorStyleList: List<LanreZoColor> = listOf()

        fun toEditColor(color: LanreZoColor) {
            // The color is passed under the Mavericks argument key so that the target screen's
            // view model can receive it; its name is sent separately as a plain extra.
            Router.build("/material/brand_kit/add_color")
                .putExtra("mavericks:arg", Argument(color))
                .putExtra("EXTRA_BRAND_KIT_COLOR_NAME", color.name)
                .start(requireContext())
        }

        /**
         * Each model uses the color's uniqueId as its Epoxy id, so two colors with the same
         * uniqueId would clash, and every card is built as selected with its more-option display
         * turned off.
         */
        override fun buildContentModels() {
            colorStyleList.forEach { color ->
                BrandColorModel()
                    .setId(color.uniqueId)
                    .setContentFontName(color.name)
                    .selected(true)
                    .setShowMoreOption(false)
                    .apply {
                        // colors are only set when the kit color has a list
                        color.colorList?.let { colorList -> setHexColors(colorList.map { "#$it" }) }
                    }
                    .setOnPrimaryClick {
                        toEditColor(color)
                    }.setOnSecondaryClick {
                        // The more-option menu only forwards the chosen color; duplicating,
                        // deleting and renaming are all done by the view model.
                        LanreZoMoreOptionDialog.show(
                            childFragmentManager,
                            object : LanreZoMoreOptionDialog.MoreOptionListener {
                                override fun onSetDefault() {
                                }

                                override fun onDuplicate() {
                                    viewModel.duplicateLanreZoColor(color)
                                }

                                override fun onDelete() {
                                    viewModel.deleteLanreZoColor(color)
                                }

                                override fun onEdit() {
                                    // to edit
                                    toEditColor(color)
                                }

                                // The rename dialog is pre-filled with the current name, or with
                                // an empty string when the name is null.
                                override fun onRename() {
                                    // to rename
                                    RenameDialog.show(
                                        childFragmentManager,
                                        object : RenameDialog.RenameListener {
                                            override fun onRenamed(name: String) {
                                                viewModel.renameLanreZoColor(name, color)
                                            }
                                        },
                                        color.name ?: ""
                                    )
                                }
                            },
                            null
                        )
                    }.addTo(this@ColorController)
            }
        }
    }

    companion object
}
