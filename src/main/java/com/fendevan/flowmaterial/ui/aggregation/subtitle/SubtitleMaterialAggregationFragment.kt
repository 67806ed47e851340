/*
 * Shows subtitle and text materials in an Epoxy list inside a pull-to-refresh layout, sends the
 * user's picks to actViewModel, and opens list screens or brand kit routes. State from
 * subtitleViewModel reaches the controller in two ways: renderBinding copies it on every render,
 * and observeRequest reacts to request status changes. The isReplace flag from homeViewModel is
 * also pushed into the controller. The controller must exist before those observers and renders
 * touch it, so onBindingCreated creates it first and calls observeSelection last.
 */
package com.fendevan.flowmaterial.ui.aggregation.subtitle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SnapHelper
import com.airbnb.epoxy.Carousel
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory
import com.fendevan.flowmaterial.MaterialSubtitleArgument
import com.fendevan.flowmaterial.MaterialSubtitleTypeArgument
import com.fendevan.flowmaterial.MaterialText
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle
import com.fendevan.flowmaterial.ui.aggregation.Argument
import com.fendevan.flowmaterial.ui.aggregation.BaseAggregationFragment
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState
import com.fendevan.flowmaterial.ui.list.subtitle.SubtitleMaterialListFragment
import com.fendevan.flowmaterial.ui.subtitle.SubtitleHomeViewModel
import navigation.navigateSafely
import router.ServiceLocator
import com.didi.drouter.router.RouterCallback
import com.fendevan.template.ui.discovery.DiscoverySnapHelper
import viewbinding.AggregationBinding

class SubtitleMaterialAggregationFragment : BaseAggregationFragment() {
    /**
     * Scoped to the parent fragment, so the isReplace flag read here is shared with the parent and
     * anything else using that scope.
     */
    private val homeViewModel: SubtitleHomeViewModel by parentFragmentViewModel()
    private val subtitleViewModel: SubtitleMaterialAggregationViewModel by fragmentViewModel()
    /**
     * Set only in onBindingCreated; updateState, updateReplace and observeRequest throw
     * UninitializedPropertyAccessException if they run before that.
     */
    private lateinit var controller: SubtitleMaterialAggregationController

    /**
     * Sent as the screen name with every onMaterialChose call below.
     */
    override fun getScreenName(): String {
        return "Text"
    }

    override fun refreshData() {
        subtitleViewModel.refresh()
    }

    override fun onDestroy() {
        // controller is lateinit and only assigned in bindViews, so it is cleared only when
        // bindViews ran before the fragment is destroyed.
        if (::controller.isInitialized) controller.clear()
        super.onDestroy()
    }

    override fun onBindingCreated(binding: AggregationBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        // The factory is global and static in Epoxy, so every Carousel built afterwards gets a
        // DiscoverySnapHelper, not only this screen's carousels.
        Carousel.setDefaultGlobalSnapHelperFactory(object : Carousel.SnapHelperFactory() {
            override fun buildSnapHelper(context: Context?): SnapHelper = DiscoverySnapHelper()
        })

        binding.refreshLayout.setEnableLoadMore(false)
        // Starts only the refresh animation; the first load is driven by subtitleViewModel rather
        // than by the listener below.
        binding.refreshLayout.autoRefreshAnimationOnly()
        binding.refreshLayout.setOnRefreshListener {
            // Clears any no-more-data state left by an earlier finishLoadMore before the new
            // refresh starts.
            binding.refreshLayout.resetNoMoreData()
            subtitleViewModel.refresh()
        }

        controller = SubtitleMaterialAggregationController(requireContext())
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setController(controller)
        }

        // Each callback either reports a chosen material to actViewModel, navigates, or opens a
        // router page whose result reloads the default style.
        controller.subtitleCallback = object : SubtitleMaterialAggregationController.SubtitleCallback {
            override fun onSubtitleTypeClick(subtitleType: SubtitleType) {
                actViewModel.onMaterialChose(
                    MaterialSubtitleTypeArgument(subtitleType),
                    getScreenName()
                )
            }

            override fun onTitleTextChanged(postScriptName: String?) {
                // Title, subtitle and content entries differ only by the first argument (2, 1, 0
                // here) and the string resource shown.
                val text = MaterialText(
                    2,
                    getString(R.string.material_text_add_head),
                    postScriptName
                )
                actViewModel.onMaterialChose(MaterialSubtitleArgument(text), getScreenName())
            }

            override fun onSubtitleTextChanged(postScriptName: String?) {
                val text = MaterialText(
                    1,
                    getString(R.string.material_text_add_sub_head),
                    postScriptName
                )
                actViewModel.onMaterialChose(MaterialSubtitleArgument(text), getScreenName())
            }

            override fun onRecentlyUsedClick() {
                // Passes uniqueKey as the request key so a pick made in the list can come back
                // through onRequestResult; the category click below also passes the category.
                findNavController().navigateSafely(
                    R.id.material_action_material_materialhomefragment_to_material_subtitlemateriallistfragment,
                    SubtitleMaterialListFragment.buildArgs(
                        requestKey = uniqueKey
                    )
                )
            }

            override fun onLanreZoStyleClick(style: LanreZoStyle?) {
                // A null style is ignored and nothing is opened.
                val argument = style ?: return
                val bundle = Bundle().apply {
                    putParcelable("EXTRA_BRAND_KIT_STYLE_DETAIL", argument)
                }
                // The result code and data are ignored; any return from the page reloads the
                // default style.
                ServiceLocator.build("/material/brand_kit/add_style")
                    .putExtras(bundle)
                    .start(
                        requireContext(),
                        object : RouterCallback.ActivityCallback() {
                            override fun onActivityResult(resultCode: Int, data: Intent?) {
                                subtitleViewModel.retryGetDefaultLanreZoStyle()
                            }
                        }
                    )
            }

            override fun onLanreZoAddClick() {
                // Opens the brand kit in select mode with font selection; on return the default
                // style is reloaded whatever the result.
                ServiceLocator.build("/material/brand_kit")
                    .putExtra("EXTRA_IS_SELECT_MODE", true)
                    .putExtra("EXTRA_IS_SELECT_FONT", true)
                    .start(
                        requireContext(),
                        object : RouterCallback.ActivityCallback() {
                            override fun onActivityResult(resultCode: Int, data: Intent?) {
                                subtitleViewModel.retryGetDefaultLanreZoStyle()
                            }
                        })
            }

            override fun onContentTextChanged(postScriptName: String?) {
                val text = MaterialText(
                    0,
                    getString(R.string.material_text_add_body),
                    postScriptName
                )
                actViewModel.onMaterialChose(MaterialSubtitleArgument(text), getScreenName())
            }

            override fun onCategoryClick(category: SubtitleTypeCategory) {
                findNavController().navigateSafely(
                    R.id.material_action_material_materialhomefragment_to_material_subtitlemateriallistfragment,
                    SubtitleMaterialListFragment.buildArgs(
                        requestKey = uniqueKey,
                        subtitleTypeCategory = category
                    )
                )
            }
        }

        observeSelection()
    }

    override fun onRequestResult(resultCode: Int, resultBundle: Bundle?) {
        // Only result code 2 is handled; a null bundle or a missing argument under
        // Mavericks.KEY_ARG is dropped without effect.
        if (resultCode == 2) {
            resultBundle?.getParcelable<MaterialSubtitleTypeArgument>(Mavericks.KEY_ARG)
                ?.let { actViewModel.onMaterialChose(it, getScreenName()) }
        }
    }

    override fun renderBinding(viewBinding: AggregationBinding) {
        // Each render hands the full current state to the controller, independent of the
        // request-driven updates in observeRequest.
        withState(subtitleViewModel) { updateState(it) }
    }

    private fun updateState(state: SubtitleMaterialAggregationState) {
        controller.subtitleMaterialAggregationState = state
    }

    private fun observeSelection() {
        // uniqueOnly delivers each distinct value once, so the controller is not rebuilt again
        // when the lifecycle restarts with the same flag.
        homeViewModel.onEach(
            MaterialHomeViewState::isReplace,
            deliveryMode = uniqueOnly()
        ) { updateReplace(it) }

        // Fires whenever any of the three properties changes, so reloading the recent list or the
        // default style also re-runs the request handling.
        subtitleViewModel.onEach(
            SubtitleMaterialAggregationState::subtitlesRequest,
            SubtitleMaterialAggregationState::updateSubtitlesRecently,
            SubtitleMaterialAggregationState::updateDefaultLanreZoStyle,
            deliveryMode = uniqueOnly()
        ) { request, updateSubtitlesRecently, updateDefaultLanreZoStyle ->
            observeRequest(request, updateSubtitlesRecently, updateDefaultLanreZoStyle)
        }
    }

    private fun updateReplace(isReplace: Boolean) {
        controller.isReplace = isReplace
        // Forces content display so the list reflects the new replace mode at once.
        controller.showContent(true)
    }

    private fun observeRequest(
        request: Async<*>,
        updateSubtitlesRecently: Boolean,
        updateDefaultLanreZoStyle: Boolean
    ) {
        // The current state is read here so the Success branch can give the controller the newest
        // state and not a stale one.
        withState(subtitleViewModel) {
            val requireBinding = requireBinding()
            when (request) {
                is Loading -> {
                    // While loading, the current content stays visible instead of a loading
                    // screen.
                    controller.showContent()
                }
                is Fail -> {
                    controller.showError()
                    // Pull-to-refresh is turned on after a failure so the user can retry;
                    // finishLoadMore(false) marks the load as unsuccessful.
                    requireBinding.refreshLayout.setEnableRefresh(true)
                    requireBinding.refreshLayout.finishRefresh()
                    requireBinding.refreshLayout.finishLoadMore(false)
                }
                is Success -> {
                    // After a successful load pull-to-refresh is turned off, so it is offered only
                    // after a failure.
                    requireBinding.refreshLayout.setEnableRefresh(false)
                    requireBinding.refreshLayout.finishRefresh()
                    requireBinding.refreshLayout.finishLoadMore(true)
                    controller.subtitleMaterialAggregationState = it
                    controller.showContent(true)
                }
                else -> {}
            }
        }
    }

    companion object {
        /**
         * Stores Argument(type) under Mavericks.KEY_ARG, the key from which Mavericks view models
         * read their initial arguments.
         */
        fun newInstance(
            type: String
        ): SubtitleMaterialAggregationFragment {
            return SubtitleMaterialAggregationFragment().apply {
                arguments = bundleOf(Mavericks.KEY_ARG to Argument(type))
            }
        }
    }
}
