/*
 * Shows the user's brand styles in a two-column grid backed by a Mavericks view model and an
 * Epoxy-style controller. renderBinding acts only once the list request has succeeded, then
 * switches between the empty views and the grid. One-shot UI effects arrive through
 * pendingUiEffect; each is handled and then removed from state. Creating or duplicating a style is
 * checked against a free-user limit, and users over it are sent to the subscription screen. In
 * select mode, tapping a style makes it the default instead of opening the editor.
 */
package com.fendevan.flowmaterial.ui.lanrezo.style

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.basebusiness.SubscriptionArgument
import com.fendevan.basebusiness.SubscriptionFrom
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManageActivity
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.vlog.base.epoxy.MultiStatusController
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import app.materials.di.MaterialInjector
import lanrezo.dialog.LanreZoMoreOptionDialog
import lanrezo.dialog.RenameDialog
import javax.inject.Inject
import app.lanrezo.model.BrandStyleModel
import router.Router
import app.splash.SplashAdvertisementStore
import viewbinding.StyleListBinding

class LanreZoStyleListFragment : ViewBindingActivity<StyleListBinding>() {
    /**
     * Stays false unless create() sets it. When true, a tap picks a style instead of editing it,
     * and the options dialog hides Delete.
     */
    private var selectMode = false

    private val viewModel: LanreZoStyleListViewModel by fragmentViewModel()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * One controller serves the whole fragment. Its adapter is attached in onBindingCreated, and
     * its style list is replaced on each successful render.
     */
    private val styleController = StyleController()

    @Inject
    lateinit var launchAppManager: SplashAdvertisementStore

    override fun onAttached() {
        MaterialInjector.injectFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // uniqueOnly() stops the same effect list from being delivered twice. Each removal changes
        // state, so the remaining effects come back in a new emission and pass the uniqueness
        // check.
        viewModel.onEach(
            LanreZoStyleListViewState::pendingUiEffect,
            uniqueOnly()
        ) { uiEffectList ->
            uiEffectList.forEach { uiEffect ->
                when (uiEffect) {
                    is StyleUiEffectSecond -> {
                        // The host must be a LanreZoManageActivity or the cast throws; a
                        // finishing host is skipped.
                        if (requireActivity().isFinishing.not()) {
                            (requireActivity() as LanreZoManageActivity).dismissLoading()
                        }
                    }
                    is StyleUiEffectFirst -> {
                        if (requireActivity().isFinishing.not()) {
                            (requireActivity() as LanreZoManageActivity).showLoading()
                        }
                    }
                    is StyleUiEffectThird -> {
                        // The scroll to the first item is posted to the main-looper handler with a
                        // delay rather than run inside the state callback.
                        handler.postDelayed({ requireBinding().rvList.smoothScrollToPosition(0) }, 200)
                    }
                    is StyleUiEffectSelectResult -> {
                        // The caller receives RESULT_OK, with uiEffect.result under
                        // EXTRA_SELECT_RESULT, before the host activity finishes.
                        requireActivity().setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra("EXTRA_SELECT_RESULT", uiEffect.result)
                        )
                        requireActivity().finish()
                    }
                }
                // Removing the effect after it is handled keeps it from being handled again on the
                // next state emission.
                viewModel.removePendingUiEffect(uiEffect)

            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): StyleListBinding {
        // Inflated without the container, so no parent layout params are applied.
        return StyleListBinding.inflate(inflater)
    }

    override fun onBindingCreated(binding: StyleListBinding, savedInstanceState: Bundle?) {
        binding.rvList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvList.adapter = styleController.adapter
        binding.rvList.setController(styleController)
        // The header button and the empty-state button both lead to the same limit-checked
        // creation flow.
        binding.tvAddStyle.setOnClickListener(::onAddStyleClick)
        binding.btEmpty.setOnClickListener(::onEmptyStateClick)
    }

    private fun onAddStyleClick(v: View) {
        goToCreateStyle()
    }

    private fun onEmptyStateClick(v: View) {
        goToCreateStyle()
    }

    private fun goToCreateStyle() {
        // With limit L, a free user who already has L or more styles goes to the subscription
        // screen instead. A missing lanreZoLimit or style counts as 0, so every free user is sent
        // there, even with no styles.
        withState(viewModel) { state ->
                val isFree = !viewModel.isPremium()
                // Free users may only create as many styles as the launch config allows
                if (isFree &&
                    state.lanreZoStyleList.size >= (launchAppManager.getAdvertisement().lanreZoLimit?.style ?: 0)
                ) {
                    // The argument goes in under "mavericks:arg", the Mavericks argument key, so
                    // the subscription screen receives its SubscriptionArgument with the STYLE
                    // source.
                    Router.build("/app/subscription")
                        .putExtra(
                            "mavericks:arg",
                            SubscriptionArgument(SubscriptionFrom.STYLE)
                        )
                        .start(requireContext())
                } else {
                    // No extras are passed, so the route opens in create mode. The edit path uses
                    // the same route but adds EXTRA_BRAND_KIT_STYLE_DETAIL.
                    Router.build("/material/brand_kit/add_style").start(requireContext())
                }
        }
    }

    /**
     * Uninitialized, Loading and Fail states leave the views as they were. A null list counts as
     * empty, just like a list with no items.
     */
    override fun renderBinding(binding: StyleListBinding) = withState(viewModel) { state ->
        if (state.lanreZoStyleListRequest is Success) {
            if (state.lanreZoStyleList.isNullOrEmpty()) {
                binding.tvEmpty.visibility = View.VISIBLE
                binding.btEmpty.visibility = View.VISIBLE
                binding.tvAddStyle.visibility = View.GONE
                styleController.showEmpty()
            } else {
                binding.tvEmpty.visibility = View.GONE
                binding.btEmpty.visibility = View.GONE
                binding.tvAddStyle.visibility = View.VISIBLE
                // The list is assigned before showContent so that the model rebuild reads the
                // latest styles.
                styleController.lanreZoStyleList = state.lanreZoStyleList
                styleController.showContent(true)
            }
        }
    }

    /**
     * An inner class, so it can read the fragment's selectMode, viewModel, launchAppManager and
     * childFragmentManager directly.
     */
    inner class StyleController : MultiStatusController() {
        var lanreZoStyleList: List<LanreZoStyle> = emptyList()

        private fun toRenameStyle(style: LanreZoStyle) {
        }

        /**
         * The style travels as a Parcelable under EXTRA_BRAND_KIT_STYLE_DETAIL to the same screen
         * used for creation.
         */
        private fun toEditStyle(style: LanreZoStyle) {
            val bundle = Bundle()
            bundle.putParcelable("EXTRA_BRAND_KIT_STYLE_DETAIL", style)
            Router.build("/material/brand_kit/add_style")
                .putExtras(bundle)
                .start(requireContext())
        }

        /**
         * Both paths call setDefaultLanreZoStyle. A tap in select mode passes true, while the
         * options dialog's "set default" passes false.
         */
        private fun onClickStyle(style: LanreZoStyle) {
            if (selectMode) {
                viewModel.setDefaultLanreZoStyle(style, true)
            } else {
                toEditStyle(style)
            }
        }

        /**
         * Adds one model per style, in list order. Missing fonts give empty names, and
         * getFontScale receives a possibly null postScriptName; its result is passed to the
         * model's price setters.
         */
        override fun buildContentModels() {
            lanreZoStyleList.forEach { style ->
                val head = style.titleFont
                val headFontScale = FontHelper.getFontScale(head?.postScriptName)
                val subhead = style.subtitleFont
                val subheadFontScale = FontHelper.getFontScale(subhead?.postScriptName)
                val content = style.contentFont
                val contentFontScale = FontHelper.getFontScale(content?.postScriptName)
                add(BrandStyleModel().apply {
                    // localUniqueId is the model id, which lets the adapter match a style's row
                    // across rebuilds.
                    id(style.localUniqueId)
                    styleName(style.name.orEmpty())
                    titleFontName(head?.postScriptName.orEmpty())
                    subtitleFontName(subhead?.postScriptName.orEmpty())
                    contentFontName(content?.postScriptName.orEmpty())
                    // A null isDefaultStyle is shown as not default. No row is ever marked
                    // selected, even in select mode.
                    defaultStyle(style.isDefaultStyle ?: false)
                    selected(false)
                    showMoreOption(true)
                    titleFontPrice(headFontScale)
                    subtitleFontPrice(subheadFontScale)
                    contentFontPrice(contentFontScale)
                    // Each color gets a "#" prefix, so "FF0000" becomes "#FF0000". When color is
                    // null, hexColors is not called at all.
                    style.color?.let { colorList -> hexColors(colorList.map { "#$it" }) }
                    onPrimaryClick {
                        onClickStyle(style)
                    }
                    onSecondaryClick {
                        // Opens the overflow options for this row, as a child dialog of this
                        // fragment. Every listener callback acts on the row's own style.
                        LanreZoMoreOptionDialog.show(
                            childFragmentManager, object : LanreZoMoreOptionDialog.MoreOptionListener {
                                override fun onDelete() {
                                    viewModel.deleteLanreZoStyle(style)
                                }

                                override fun onEdit() {
                                    toEditStyle(style)
                                }

                                override fun onRename() {
                                    RenameDialog.show(
                                        childFragmentManager, object : RenameDialog.RenameListener {
                                            override fun onRenamed(name: String) {
                                                viewModel.renameLanreZoStyle(name, style)
                                            }
                                        },
                                        style.name ?: ""
                                    )
                                }

                                override fun onDuplicate() {
                                    val isFree = !viewModel.isPremium()
                                    // Uses the same limit rule as goToCreateStyle, but counts the
                                    // controller's last rendered list. With a limit of 3 and 3
                                    // styles, a free user is sent to subscription.
                                    if (isFree &&
                                        lanreZoStyleList.size >= (launchAppManager.getAdvertisement().lanreZoLimit?.style ?: 0)
                                    ) {
                                        Router.build("/app/subscription")
                                            .putExtra(
                                                "mavericks:arg",
                                                SubscriptionArgument(SubscriptionFrom.STYLE)
                                            )
                                            .start(requireContext())
                                    } else {
                                        viewModel.duplicateLanreZoStyle(style)
                                    }
                                }

                                override fun onSetDefault() {
                                    viewModel.setDefaultLanreZoStyle(style, false)
                                }
                            }, LanreZoMoreOptionDialog.OptionArgument(
                                showSetDefault = true,
                                showEdit = true,
                                showDelete = !selectMode,
                                showRename = true,
                                showDuplicate = true,
                            )
                        )
                    }
                })
            }
        }

    }


    companion object {
        /**
         * The only place selectMode is set; it is assigned directly on the new instance, not
         * passed as arguments.
         */
        fun create(isSelectMode: Boolean): LanreZoStyleListFragment {
            val fragment = LanreZoStyleListFragment()
            fragment.selectMode = isSelectMode
            return fragment
        }
    }
}
