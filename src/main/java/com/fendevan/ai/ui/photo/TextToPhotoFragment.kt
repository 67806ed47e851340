/*
 * Runs a screen that turns a typed prompt into images. bindViews sets up the buttons and menu,
 * then registers a one-shot layout listener. After the menu's first layout, that listener reads
 * the view model once and shows either the image pager or the prompt panel. Generating saves the
 * prompt text as a parameter and then asks the view model to generate. A showcase pick, returned
 * through the router, fills the prompt field.
 */
package com.fendevan.ai.ui.photo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.fendevan.ai.R
import com.fendevan.ai.component.dao.data.toImageOutput
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.AIKitIdAdConfig
import com.fendevan.ai.ui.base.BaseAIPromptFragment
import com.fendevan.ai.ui.showcase.AIShowcaseArgument
import com.fendevan.ai.ui.showcase.data.ShowcaseItem
import com.fendevan.ai.ui.widget.ImagePreviewAdapter
import com.fendevan.ai.utils.AIKitHelper
import router.ServiceLocator
import com.didi.drouter.router.RouterCallback
import com.fendevan.ai.request.model.AIParamName
import app.permission.KeyboardUtils
import ui.binding.GeneratePhotoBinding

class TextToPhotoFragment : BaseAIPromptFragment<GeneratePhotoBinding>() {

    /**
     * activityViewModel scopes this view model to the host activity, so other fragments of that
     * activity share the same instance and state.
     */
    private val viewModel: TextToPhotoViewModel by activityViewModel()

    /**
     * Lazy creation defers requireContext until the first time images are shown, by which point
     * the fragment is attached.
     */
    private val photoAdapter: ImagePreviewAdapter by lazy { createPhotoAdapter() }

    /**
     * Gives the base prompt fragment the same activity-scoped view model used here.
     */
    override fun getViewModel5(): AIBaseViewModel<out AIKitIdAdConfig> {
        return viewModel
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): GeneratePhotoBinding {
        return GeneratePhotoBinding.inflate(inflater)
    }

    override fun render(binding: GeneratePhotoBinding) {
    }

    override fun bindViews(binding: GeneratePhotoBinding, savedInstanceState: Bundle?) {
        super.bindViews(binding, savedInstanceState)
        setupClickListeners()
        binding.menu.promptEditText.isVisible = true
        binding.menu.btnGenerate.text = getString(R.string.ai_kit_generate)
        bindMenu(binding.menu, binding.titleBar)
        // Start observing the state once the menu has been laid out
        binding.menu.root.viewTreeObserver.addOnGlobalLayoutListener(LayoutHeightListener(binding, this))
    }

    override fun onPause() {
        // The keyboard is closed whenever the fragment pauses, while the binding can still be
        // read.
        KeyboardUtils.hideKeyboard(requireContext(), requireBinding().menu.promptEditText)
        super.onPause()
    }


    private fun observeState(clMenuHeight: Int) {
        // withState takes one snapshot of the state; this path does not keep watching for later
        // changes.
        withState(viewModel, ::updateResults)
    }

    /**
     * Results come from the view model's current history, where each output's localSavePath
     * becomes one pager page. With two saved results the pager shows two images and the prompt
     * panel is hidden. With no history or no results, the panel shows and the pager is hidden.
     */
    private fun updateResults(state: TextToPhotoViewState) {
        val history = viewModel.currentHistory()
        val images = history?.toImageOutput()?.results?.map { it.localSavePath } ?: emptyList()
        if (images.isNotEmpty()) {
            requireBinding().pager.isVisible = true
            requireBinding().pager.adapter = photoAdapter
            photoAdapter.setImages(images)
            // A full refresh follows setImages, so pages redraw even when the adapter was already
            // attached.
            photoAdapter.notifyDataSetChanged()
            requireBinding().createPromptPanel.isVisible = false
        } else {
            requireBinding().createPromptPanel.isVisible = true
            requireBinding().pager.isVisible = false
        }
    }

    private fun createPhotoAdapter(): ImagePreviewAdapter {
        return ImagePreviewAdapter(requireContext())
    }

    private fun setupClickListeners() {
        val binding = requireBinding()
        // The select-photo button is hidden on this screen, and the config button instead opens
        // the generation config dialog.
        binding.menu.btnSelectPhoto.isVisible = false
        binding.historyIcon.setOnClickListener { onBackClick() }
        binding.menu.btnGenerateConfig.setOnClickListener { onPickPhotoClick() }
        binding.menu.btnGenerate.setOnClickListener { onGenerateClick() }
        binding.ideaIcon.setOnClickListener { onShowcaseClick() }
        binding.inspirationsText.setOnClickListener { onAddPromptClick() }
    }

    private fun onBackClick() {
        // History is shown only when the host is TextToPhotoActivity; in any other host the click
        // does nothing.
        if (requireActivity() is TextToPhotoActivity) {
            (requireActivity() as TextToPhotoActivity).showHistory()
        }
    }

    private fun onPickPhotoClick() {
        showGenerateConfigDialog(null)
    }

    private fun onGenerateClick() {
        val prompt = requireBinding().menu.promptEditText
        KeyboardUtils.hideKeyboard(requireContext(), prompt)
        // The current text is stored under the prompt parameter name before generate() is called.
        viewModel.saveParam(AIParamName.Prompt.paramName, prompt.text.toString())
        viewModel.generate()
    }

    private fun onShowcaseClick() {
        openShowcase()
    }

    private fun onAddPromptClick() {
        openShowcase()
    }

    private fun openShowcase() {
        // The argument goes under the key that Mavericks reads screen arguments from.
        ServiceLocator.build("ai/showcase")
            .putExtra("mavericks:arg", AIShowcaseArgument(AIKitHelper.AIKit.TextToImage))
            .start(requireContext(), object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    // A cancelled result, or one without data or without a ShowcaseItem, leaves
                    // the prompt unchanged.
                    if (resultCode != Activity.RESULT_OK || data == null) return
                    val showcase = data.getParcelableExtra<ShowcaseItem>("EXTRA_SHOWCASE_ITEM") ?: return
                    requireBinding().menu.promptEditText.apply {
                        setText(showcase.prompt)
                        // The cursor moves to the end of the inserted prompt, and focus is
                        // requested so typing can continue there.
                        setSelection(text.length)
                        requestFocus()
                    }
                }
            })
    }

    override fun refreshUi() {
        // The button is dimmed and disabled until the kit may generate.
        val button = requireBinding().menu.btnGenerate
        if (!canGenerate()) {
            button.alpha = 0.3f
            button.isEnabled = false
        } else {
            button.alpha = 1.0f
            button.isEnabled = true
        }
    }

    private class LayoutHeightListener(
        private val binding: GeneratePhotoBinding,
        private val fragment: TextToPhotoFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself first, so observeState runs only on the first layout
            // pass and not on every later relayout.
            binding.menu.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            fragment.observeState(binding.menu.root.height)
        }
    }
}
