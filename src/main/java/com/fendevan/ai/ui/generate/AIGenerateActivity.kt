/*
 * Runs a generation page. Once the view model has a model config, it opens a settings sheet.
 * Confirming the sheet saves each chosen value and starts generation; closing it unconfirmed
 * finishes the page. A successful generation returns the saved local file paths and the request's
 * result info to the caller as an OK result, while the close button returns a cancel.
 */
package com.fendevan.ai.ui.generate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.withState
import com.didi.drouter.annotation.Router
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.ui.dialog.GenerateConfigDialog
import com.fendevan.data.bean.ai.AIGenerateResult
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.AIKitIdAdConfig
import com.fendevan.ai.ui.base.AIKitImageMvRxActivityWithBinding
import com.fendevan.vlog.base.mvrx.activityViewModel
import ui.binding.AIGenerateBinding

@Router(path = "/ai/generate")
class AIGenerateActivity : AIKitImageMvRxActivityWithBinding<AIGenerateBinding>() {

    /**
     * Scoped to the activity, so the sheet callback, the result builder and the base activity all
     * use one instance.
     */
    private val viewModel: AIGenerateViewModel by activityViewModel()

    override fun inflateBinding(inflater: LayoutInflater) = AIGenerateBinding.inflate(inflater)

    override fun render(binding: AIGenerateBinding) {
    }

    override fun getBaseViewModel(): AIBaseViewModel<out AIKitIdAdConfig> = viewModel

    /** The slot's settings sheet, once the model's config is loaded; confirming generates, closing it cancels. */
    override fun showGenerateConfigFragment() {
        lifecycleScope.launch {
            // Suspends until a non-null config is published and takes only that first one, so the
            // sheet is built from that snapshot.
            val config = viewModel.appConfigFlow.filterNotNull().first()
            // Set only by the confirm callback, and read when the sheet is destroyed to tell a
            // confirm from a dismissal.
            var confirmed = false
            @Suppress("UNCHECKED_CAST")
            val sheet = GenerateConfigDialog.newInstance(
                config.currentAIAppModel, config.getShowAIAppModelSettings().orEmpty(), config.disableSettings,
                HashMap(viewModel.paramValues() as Map<String, Any>), null as Size?
            ) { values ->
                confirmed = true
                values.forEach { (name, value) -> viewModel.saveParam(name, value) }
                viewModel.generate()
            }
            // ON_DESTROY comes however the sheet goes away, so the page is finished as a cancel
            // only if confirmed is still false at that point.
            sheet.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && !confirmed) onCancel()
            })
            sheet.show(supportFragmentManager, "GenerateConfigDialog")
        }
    }

    /** The slot's new content: the generated files with the slot's model info. */
    private fun buildGenerateResult(history: AIHistory?): AIGenerateResult? {
        // Empty local paths are dropped: paths "a.jpg" and "" give just "a.jpg". A null history,
        // or one whose paths are all empty, yields null.
        val paths = history?.generateResultList?.map { it.localSavePath }?.filter { it.isNotEmpty() }
        if (paths.isNullOrEmpty()) return null
        // withState reads the current state synchronously to copy the result info from the launch
        // params.
        return AIGenerateResult(paths = paths, aiResultInfo = withState(viewModel) { it.params.aiResultInfo })
    }

    override fun onGenerateSuccess(aiHistory: AIHistory?) {
        // With no usable paths nothing is set or closed, and the page stays open.
        buildGenerateResult(aiHistory)?.let {
            Intent().apply {
                putExtra("extra_ai_editor_result", it)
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

    private fun onCancel() {
        closeActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBaseView()

        binding.closeButton.setOnClickListener {
            // The close button reports a cancel explicitly. onCancel (the sheet closed) closes without
            // setting a result, so the caller gets whatever result was last set, by default a
            // cancel.
            setResult(Activity.RESULT_CANCELED)
            closeActivity()
        }
        initData()
    }

    override fun isStatusBarTransparent() = true

    override fun isStatusBarLight() = false
}
