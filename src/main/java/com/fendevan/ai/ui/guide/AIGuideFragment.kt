/*
 * Shows a bottom sheet that introduces an AI feature with a title, a description, a carousel of
 * example images and a compare checkbox, then reports the user's choice to the caller. show()
 * stores the id in the arguments and the two callbacks in fields before showing the sheet.
 * onCreate asks AIGuideViewModel to load content for that id, and each state render copies title
 * and text into the views and hands images and the compare flag to the inner Epoxy controller. The
 * controller rebuilds its carousel whenever either value is assigned.
 */
package com.fendevan.ai.ui.guide

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.airbnb.epoxy.Carousel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.ai.R
import com.fendevan.ai.utils.AIEventTracker
import com.fendevan.ai.utils.AIKitHelper
import com.fendevan.core.util.BottomSheetHelper
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import com.fendevan.vlog.base.mvrx.ViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import kotlin.math.min
import kotlin.properties.Delegates
import ui.binding.GuideBinding
import guide.CaseCarouselModel
import guide.HeaderDownloadTask
import app.core.MediaApplication
import app.permission.DeviceUtils

class AIGuideFragment : ViewBindingBottomSheetFragment<GuideBinding>() {
    override fun injectDependencies() {
    }

    private val aiGuideViewModel: AIGuideViewModel by fragmentViewModel()

    /**
     * Stays null unless set by show(). A null id makes loadGuild leave the state at its initial
     * values. Kept in the arguments, so a recreated sheet still has it.
     */
    private var dallaTorId: String?
        get() = arguments?.getString("dallaTorId")
        set(value) { arguments = Bundle().apply { putString("dallaTorId", value) } }
    private var continueCallback: ((showCompare: Boolean) -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null

    /**
     * Created with the fragment and kept for its lifetime; onBindingCreated attaches it to the
     * list and bindState feeds it data.
     */
    private var caseController = AIGuideCaseController()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): GuideBinding {
        return GuideBinding.inflate(inflater)
    }

    /**
     * Reads the current view-model state and pushes it into the views, so every state change
     * rewrites the texts and reassigns the controller's inputs.
     */
    override fun renderBinding(binding: GuideBinding) = withState(aiGuideViewModel) { state ->
        binding.bindState(state)
    }

    override fun onBindingCreated(binding: GuideBinding, savedInstanceState: Bundle?) {
        // The height example: on a 2000 px tall screen the sheet is set to 1740 px.
        val dialog = dialog as BottomSheetDialog
        // The sheet takes 87% of the screen height
        val height = (requireContext().resources.displayMetrics.heightPixels * 0.87f).toInt()
        BottomSheetHelper.setSheetHeight(dialog, height)
        // Runs in the fragment's lifecycle scope, so the tracking is cancelled if the fragment is
        // destroyed before it finishes.
        lifecycleScope.launch {
            val vendor = AIKitHelper.getVNFlowAiVendor(requireContext())
            AIEventTracker.trackVendorTap(vendor, dallaTorId)
        }
        binding.rvList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        (binding.rvList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // With no item animator, rebuilt models replace items without any change animation.
        binding.rvList.itemAnimator = null
        binding.rvList.adapter = caseController.adapter
        binding.rvList.setController(caseController)
        // Builds the carousel once with the initial empty image list; later builds come from the
        // controller's observable fields.
        caseController.requestModelBuild()

        binding.ivClose.setOnClickListener(::onCancelClick)
        binding.tvContinue.setOnClickListener { onContinueClick(binding, it) }
        binding.llCheck.setOnClickListener { toggleCompareCheckbox(binding, it) }
        binding.tvPolicy.applyLegalLinks(requireContext(), getString(R.string.ai_use_feature_policy))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, after show() has already assigned dallaTorId.
        aiGuideViewModel.loadGuild(dallaTorId)
    }

    private fun GuideBinding.bindState(state: AIGuideViewState) {
        tvTitle.text = state.title
        tvDes.text = state.description
        caseController.images = state.images
        caseController.showCompare = state.showCompare
    }

    /**
     * The sheet is dismissed before the cancel callback runs.
     */
    private fun onCancelClick(view: View) {
        dismiss()
        cancelCallback?.invoke()
    }

    /**
     * The callback receives the checkbox state before the sheet is dismissed, so the caller learns
     * whether comparison was chosen.
     */
    private fun onContinueClick(binding: GuideBinding, @Suppress("UNUSED_PARAMETER") view: View) {
        continueCallback?.invoke(binding.checkView.isChecked)
        dismiss()
    }

    /**
     * The whole row toggles the checkbox, not just the box itself.
     */
    private fun toggleCompareCheckbox(binding: GuideBinding, view: View) {
        binding.checkView.isChecked = !binding.checkView.isChecked
    }

    inner class AIGuideCaseController : BaseEpoxyController() {
        /**
         * Delegates.observable fires on every assignment, even when the new list equals the old
         * one, so each bindState call requests a rebuild.
         */
        var images: List<Uri> by Delegates.observable(listOf()) { _, _, _ ->
            requestModelBuild()
        }

        var showCompare: Boolean by Delegates.observable(false) { _, _, _ ->
            requestModelBuild()
        }

        /**
         * Adds a single carousel with one item per image, each carrying its index and the current
         * compare flag.
         */
        override fun buildModels() {
            val carousel = CaseCarouselModel()
            carousel.id("Case Carousel")
            carousel.padding(Carousel.Padding(dpToPixelsInt(20), 0, dpToPixelsInt(20), 0, dpToPixelsInt(0)))
            // Worked example: a 1080 px wide screen at 3 px per dp gives 1080 - 120 = 960 px, and
            // the cap of 360 dp is 1080 px, so items are 960 px wide.
            val previewWidth = DeviceUtils.getScreenWidth(MediaApplication.getApplication()) - dpToPixelsInt(2 * 20)
            carousel.itemWidth(min(previewWidth, dpToPixelsInt(360)))
            // Items use their position as id, so the same index keeps the same id across rebuilds.
            carousel.models(images.mapIndexed { index, uri ->
                HeaderDownloadTask()
                    .id(index)
                    .index(index)
                    .imageUri(uri)
                    .showCompare(showCompare)
            })
            add(carousel)
        }

        override fun onClear() {
        }

        private fun dpToPixelsInt(dp: Int): Int = DeviceUtils.dpToPx(MediaApplication.getApplication(), dp.toFloat())
    }

    companion object {
        /**
         * The callbacks live only in fields, not in the arguments, so a sheet recreated by the
         * system has null callbacks and its buttons only dismiss it.
         */
        fun show(
            fragmentManager: FragmentManager,
            dallaTorId: String,
            continueCallback: ((Boolean) -> Unit)?,
            cancelCallback: (() -> Unit)?,
            cancelable: Boolean
        ) {
            val guideDialog = AIGuideFragment()
            // The style must be set before show(), because it is applied when the dialog is
            // created.
            guideDialog.setStyle(DialogFragment.STYLE_NO_TITLE, com.fendevan.common.R.style.Material_Theme_NoWiredStrapInNavigationBar)
            guideDialog.dallaTorId = dallaTorId
            guideDialog.continueCallback = continueCallback
            guideDialog.cancelCallback = cancelCallback
            guideDialog.isCancelable = cancelable
            guideDialog.show(fragmentManager, "AIGuideFragment")
        }
    }
}
