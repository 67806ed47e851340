package com.fendevan.flowmaterial.ui.aggregation.subtitle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SnapHelper
import app.binding3.FragmentBinding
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
import launcher.ActivityLauncher
import snap.CarouselSnapHelper

/**
 * Aggregation page for text materials. Content state comes from this fragment's own view model,
 * while the replace flag comes from the parent fragment's SubtitleHomeViewModel.
 */
class SubtitleMaterialAggregationFragment : BaseAggregationFragment() {
    private val homeViewModel: SubtitleHomeViewModel by parentFragmentViewModel()
    private val subtitleViewModel: SubtitleMaterialAggregationViewModel by fragmentViewModel()
    private lateinit var controller: SubtitleMaterialAggregationController

    /**
     * Also passed as the source title with every material chosen from this page.
     */
    override fun getTitle(): String {
        return "Text"
    }

    override fun refresh() {
        subtitleViewModel.refresh()
    }

    override fun onDestroy() {
        // controller is lateinit and only assigned in bindViews, so this relies on bindViews
        // having run before the fragment is destroyed.
        controller.clear()
        super.onDestroy()
    }

    override fun bindViews(binding: FragmentBinding, savedInstanceState: Bundle?) {
        super.bindViews(binding, savedInstanceState)
        // This sets Epoxy's process-wide default, so every Carousel built after this point snaps
        // with CarouselSnapHelper, not just the ones on this page.
        Carousel.setDefaultGlobalSnapHelperFactory(object : Carousel.SnapHelperFactory() {
            override fun buildSnapHelper(context: Context?): SnapHelper = CarouselSnapHelper()
        })

        binding.refreshLayout.J(false)
        binding.refreshLayout.p()
        binding.refreshLayout.N {
            binding.refreshLayout.G()
            subtitleViewModel.refresh()
        }

        controller = SubtitleMaterialAggregationController(requireContext())
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setController(controller)
        }

        controller.setSubtitleCallback(object : SubtitleMaterialAggregationController.SubtitleCallback {
            override fun onSubtitleTypeSelected(subtitleType: SubtitleType) {
                actViewModel.onMaterialChoseWithDefaults(
                    MaterialSubtitleTypeArgument(subtitleType),
                    getTitle()
                )
            }

            override fun onTitleFontChanged(postScriptName: String) {
                // The title entry uses 2 as the first MaterialText argument, the subtitle 1 and
                // the body 0.
                val text = MaterialText(
                    2,
                    getString(R.string.material_text_add_head),
                    postScriptName
                )
                actViewModel.onMaterialChoseWithDefaults(MaterialSubtitleArgument(text), getTitle())
            }

            override fun onSubtitleFontChanged(postScriptName: String) {
                val text = MaterialText(
                    1,
                    getString(R.string.material_text_add_sub_head),
                    postScriptName
                )
                actViewModel.onMaterialChoseWithDefaults(MaterialSubtitleArgument(text), getTitle())
            }

            override fun onRecentlyUsedSeeAllClicked() {
                // Opens the list with no category. Passing requestKey routes the list's selection
                // back to onResult.
                findNavController().navigateSafely(
                    R.id.material_action_material_materialhomefragment_to_material_subtitlemateriallistfragment,
                    SubtitleMaterialListFragment.newArguments(
                        requestKey = requestKey
                    )
                )
            }

            override fun onLanreZoTextClicked(style: LanreZoStyle?) {
                // A null style does nothing.
                val argument = style ?: return
                val bundle = Bundle().apply {
                    putParcelable("EXTRA_BRAND_KIT_STYLE_DETAIL", argument)
                }
                ServiceLocator.build("/material/brand_kit/add_style")
                    .withBundle(bundle)
                    .navigation(
                        requireContext(),
                        object : ActivityLauncher.ActivityResultCallback() {
                            override fun onActivityResult(resultCode: Int, data: Intent?) {
                                // Any result code, including a cancel, refetches the default brand
                                // kit style.
                                subtitleViewModel.retryGetDefaultLanreZoStyle()
                            }
                        }
                    )
            }

            override fun onAddTextClicked() {
                ServiceLocator.build("/material/brand_kit")
                    .withBoolean("EXTRA_IS_SELECT_MODE", true)
                    .withBoolean("EXTRA_IS_SELECT_FONT", true)
                    .navigation(
                        requireContext(),
                        object : ActivityLauncher.ActivityResultCallback() {
                            override fun onActivityResult(resultCode: Int, data: Intent?) {
                                // The result code is ignored here as well, and the default brand
                                // kit style is always refetched.
                                subtitleViewModel.retryGetDefaultLanreZoStyle()
                            }
                        })
            }

            override fun onContentFontChanged(postScriptName: String) {
                val text = MaterialText(
                    0,
                    getString(R.string.material_text_add_body),
                    postScriptName
                )
                actViewModel.onMaterialChoseWithDefaults(MaterialSubtitleArgument(text), getTitle())
            }

            override fun onCategorySeeAllClicked(subtitleTypeCategory: SubtitleTypeCategory) {
                // Same destination as see-all for recent items, narrowed to one category.
                findNavController().navigateSafely(
                    R.id.material_action_material_materialhomefragment_to_material_subtitlemateriallistfragment,
                    SubtitleMaterialListFragment.newArguments(
                        requestKey = requestKey,
                        subtitleTypeCategory = subtitleTypeCategory
                    )
                )
            }
        })

        observeSelection()
    }

    override fun onResult(resultCode: Int, resultBundle: Bundle) {
        // Only result code 2 is handled. A missing or differently typed parcel under KEY_ARG is
        // ignored.
        if (resultCode == 2) {
            resultBundle.getParcelable<MaterialSubtitleTypeArgument>(Mavericks.KEY_ARG)
                ?.let { actViewModel.onMaterialChoseWithDefaults(it, getTitle()) }
        }
    }

    override fun render(binding: FragmentBinding) {
        withState(subtitleViewModel) { updateState(it) }
    }

    private fun updateState(state: SubtitleMaterialAggregationState) {
        controller.setSubtitleMaterialAggregationState(state)
    }

    private fun observeSelection() {
        // With uniqueOnly, a value that was already delivered is not delivered again, so the
        // controller only hears of real changes.
        onEach(
            homeViewModel,
            prop1 = MaterialHomeViewState::isReplace,
            deliveryMode = uniqueOnly()
        ) { updateReplace(it) }

        // A change to any of the three properties re-runs observeRequest with the current request,
        // even when the request itself has not changed.
        onEach(
            subtitleViewModel,
            SubtitleMaterialAggregationState::subtitlesRequest,
            SubtitleMaterialAggregationState::updateSubtitlesRecently,
            SubtitleMaterialAggregationState::updateDefaultLanreZoStyle,
            deliveryMode = uniqueOnly()
        ) { request, updateSubtitlesRecently, updateDefaultLanreZoStyle ->
            observeRequest(request, updateSubtitlesRecently, updateDefaultLanreZoStyle)
        }
    }

    private fun updateReplace(isReplace: Boolean) {
        controller.setReplace(isReplace)
        // Any change to the replace flag also shows the content again.
        controller.showContent(true)
    }

    private fun observeRequest(
        request: Async<*>,
        updateSubtitlesRecently: Boolean,
        updateDefaultLanreZoStyle: Boolean
    ) {
        // Reads the latest full state, so Success renders the current lists and flags, not only
        // the request result.
        withState(subtitleViewModel) {
            val requireBinding = requireBinding()
            when (request) {
                is Loading -> {
                    // Loading calls showContent with no argument, while Success passes true.
                    controller.showContent()
                }
                is Fail -> {
                    controller.showError()
                    requireBinding.refreshLayout.K(true)
                    requireBinding.refreshLayout.v()
                    requireBinding.refreshLayout.t(false)
                }
                is Success -> {
                    requireBinding.refreshLayout.K(false)
                    requireBinding.refreshLayout.v()
                    requireBinding.refreshLayout.t(true)
                    // Pushes the full state before showing content, so the first visible frame
                    // already has the data.
                    controller.setSubtitleMaterialAggregationState(it)
                    controller.showContent(true)
                }
                else -> {}
            }
        }
    }

    companion object {
        fun newInstance(
            type: String
        ): SubtitleMaterialAggregationFragment {
            return SubtitleMaterialAggregationFragment().apply {
                // Stores type under KEY_ARG, where Mavericks looks for the fragment's arguments.
                arguments = bundleOf(Mavericks.KEY_ARG to Argument(type))
            }
        }
    }
}
