package com.fendevan.ai.ui.generate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.didi.drouter.annotation.Router
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.DallaTorIdAdConfig
import com.fendevan.ai.ui.base.DallaTorImageMvRxActivityWithBinding
import com.fendevan.ai.ui.base.GenerateSuccessEffect
import com.fendevan.vlog.base.mvrx.activityViewModel
import ui.binding.AIGenerateBinding

@Router(path = "/ai/generate")
class AIGenerateActivity : DallaTorImageMvRxActivityWithBinding<AIGenerateBinding>() {

    private val viewModel: AIGenerateViewModel by activityViewModel()

    override fun inflateBinding(inflater: LayoutInflater) = AIGenerateBinding.inflate(inflater)

    override fun setupBinding(binding: AIGenerateBinding) {
    }

    override val baseViewModel: AIBaseViewModel<out DallaTorIdAdConfig>
        get() = viewModel

    override fun handleGenerateSuccess(success: GenerateSuccessEffect) {
        // When no result can be built, nothing is set and the page stays open.
        buildGenerateResult(success.aiResultInfo)?.let {
            Intent().apply {
                putExtra("extra_ai_editor_result", it)
                // The result must be set before finishing, or the caller never receives it.
                setResult(Activity.RESULT_OK, this)
            }
            closeActivity()
        }
    }

    // Closes the page without a transition animation.
    private fun closeActivity() {
        finish()
        overridePendingTransition(0, 0)
    }

    override fun onCancel() {
        closeActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initObservers()

        binding.closeButton.setOnClickListener {
            // The close button reports a cancel explicitly. onCancel and onDismiss2 close without
            // setting a result, so the caller gets whatever result was last set, by default a
            // cancel.
            setResult(Activity.RESULT_CANCELED)
            closeActivity()
        }
    }

    override fun isStatusBarTransparent() = true

    override fun isStatusBarLight() = false

    override fun onDismiss2() {
        closeActivity()
    }
}
