/*
 * Screen for typing a text prompt and starting video generation through a view model scoped to the
 * host activity. bindViews wires the click listeners, shows the prompt field and hands menu setup
 * to the base class. Tapping generate hides the keyboard, stores the prompt text as a parameter,
 * then calls generate. A routed showcase screen can return an item whose prompt fills the field,
 * and refreshUi enables or dims the generate button according to canGenerate.
 */
package com.fendevan.ai.ui.video

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.activityViewModel
import com.fendevan.ai.R
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.AIKitIdAdConfig
import com.fendevan.ai.ui.base.BaseAIPromptFragment
import com.fendevan.ai.ui.showcase.AIShowcaseArgument
import com.fendevan.ai.ui.showcase.data.ShowcaseItem
import com.fendevan.ai.ui.widget.ImagePreviewAdapter
import com.fendevan.ai.utils.AIKitHelper
import app.permission.KeyboardUtils
import com.didi.drouter.router.RouterCallback
import com.fendevan.ai.request.model.AIParamName
import router.ServiceLocator
import ui.binding.TextToVideoBinding

class TextToVideoFragment : BaseAIPromptFragment<TextToVideoBinding>() {

    /**
     * Scoped to the activity, so the host activity and its other fragments get this same instance.
     */
    private val viewModel: TextToVideoViewModel by activityViewModel()
    /**
     * Deferred because createWidget calls requireContext, which throws if the fragment is not
     * attached, so it must not be forced before attachment.
     */
    private val widgetDelegate = lazy { createWidget(this) }
    private fun createWidget(fragment: TextToVideoFragment) =
         ImagePreviewAdapter(fragment.requireContext())

    override fun bindViews(binding: TextToVideoBinding, savedInstanceState: Bundle?) {
        super.bindViews(binding, savedInstanceState)
        bindListeners()
        binding.menu.promptEditText.visibility = View.VISIBLE
        binding.menu.btnGenerate.text = getString(R.string.ai_kit_generate)
        bindMenu(binding.menu, binding.appTitle)
    }

    override fun render(binding: TextToVideoBinding) {
    }

    private fun bindListeners() {
        val scanView = requireBinding().menu.btnSelectPhoto
        // Hides the menu's photo button; only the text prompt is collected on this screen.
        scanView.visibility = View.GONE
        requireBinding().ivHistory.setOnClickListener { v -> onBackClicked(v) }
        requireBinding().menu.btnGenerateConfig.setOnClickListener { v -> onGenerateClicked(v) }
        requireBinding().menu.btnGenerate.setOnClickListener { v -> onSendClicked(v) }
        requireBinding().ivIdea.setOnClickListener { v -> onShowcaseButtonClicked(v) }
        requireBinding().tvViewInspirations.setOnClickListener { v -> onShowcaseButtonClicked(v) }
    }

    private fun onBackClicked(view: View) {
        // Only a TextToVideoActivity host offers showHistory; under any other host the tap does
        // nothing.
        if (requireActivity() is TextToVideoActivity) {
            (requireActivity() as TextToVideoActivity).showHistory()
        }
    }

    private fun onGenerateClicked(view: View) {
        showGenerateConfigDialog(null)
    }

    private fun onSendClicked(view: View) {
        val prompt = requireBinding().menu.promptEditText
        KeyboardUtils.hideKeyboard(requireContext(), prompt)
        // The prompt is stored before generate() is called, and no emptiness check is made here,
        // so an empty field is saved as an empty string.
        viewModel.saveParam(AIParamName.Prompt.paramName, prompt.text.toString())
        viewModel.generate()
    }

    private fun onShowcaseButtonClicked(view: View) {
        openShowcase()
    }

    private fun openShowcase() {
        // Passes the TextToVideo kit as the Mavericks argument so the showcase knows which
        // examples to list; its result comes back through the callback below.
        ServiceLocator.build("ai/showcase")
            .putExtra("mavericks:arg", AIShowcaseArgument(AIKitHelper.AIKit.TextToVideo))
            .start(requireContext(), object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        // The field changes only for an OK result carrying a non-null item; a
                        // cancelled or empty result leaves the current text in place.
                        val item = data.getParcelableExtra<ShowcaseItem>("EXTRA_SHOWCASE_ITEM")
                        if (item != null) {
                            // Fill prompt into text field and request focus
                            val editText = requireBinding().menu.promptEditText
                            editText.setText(item.prompt)
                            // Puts the cursor after the inserted prompt, for example at index 12
                            // for a 12-character prompt.
                            editText.setSelection(editText.text.length)
                            editText.requestFocus()
                        }
                    }
                }
            })
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        TextToVideoBinding.inflate(inflater)

    override fun refreshUi() {
        // When canGenerate is false, the button is dimmed to 30% opacity and disabled, so taps
        // cannot start generation.
        if (!canGenerate()) {
            requireBinding().menu.btnGenerate.alpha = 0.3f
            requireBinding().menu.btnGenerate.isEnabled = false
        } else {
            requireBinding().menu.btnGenerate.alpha = 1f
            requireBinding().menu.btnGenerate.isEnabled = true
        }
    }

    override fun getViewModel5(): AIBaseViewModel<out AIKitIdAdConfig> = viewModel

    override fun onPause() {
        // Hides the keyboard while the prompt field is still bound, then runs the base onPause.
        KeyboardUtils.hideKeyboard(requireContext(), requireBinding().menu.promptEditText)
        super.onPause()
    }
}
