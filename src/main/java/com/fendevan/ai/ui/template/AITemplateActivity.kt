/*
 * Screen opened through the "/ai/template" route. On creation it builds the base view, asks the
 * view model to refresh its content, and wires the close button. A successful generation shows the
 * success fragment. Asking for the settings page finishes the activity instead.
 */
package com.fendevan.ai.ui.template

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.didi.drouter.annotation.Router
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.AIKitIdAdConfig
import com.fendevan.ai.ui.base.AIKitImageMvRxActivityWithBinding
import com.fendevan.ai.ui.base.FragmentTag
import com.fendevan.vlog.base.mvrx.activityViewModel
import ui.binding.AIGenerateBinding

@Router(uri = "/ai/template")
class AITemplateActivity : AIKitImageMvRxActivityWithBinding<AIGenerateBinding>() {

    /**
     * The view model is scoped to the activity, and getBaseViewModel hands the same instance to
     * the base class.
     */
    private val viewModel: AITemplateViewModel by activityViewModel()

    override fun getBaseViewModel(): AIBaseViewModel<out AIKitIdAdConfig> = viewModel

    override fun isStatusBarTransparent(): Boolean {
        return true
    }

    override fun isStatusBarLight(): Boolean {
        return false
    }

    override fun inflateBinding(inflater: LayoutInflater): AIGenerateBinding = AIGenerateBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBaseView()
        // The generation is requested on every creation, including recreation, because
        // savedInstanceState is not checked.
        viewModel.refreshContent()
        binding.closeButton.setOnClickListener { close(it) }
    }

    /** The template has no settings page: going back to it leaves the screen. */
    override fun showGenerateConfigFragment() = onExit()

    fun onNavigateBack() {
        finish()
    }

    fun onExit() {
        finish()
    }

    override fun render(binding: AIGenerateBinding) {
        // empty
    }

    override fun onGenerateSuccess(aiHistory: AIHistory?) {
        super.onGenerateSuccess(aiHistory)
        // The base class handles the result first, then the success fragment is shown under the
        // GenerateSuccess tag.
        showFragment(AITemplateGenerateSuccessFragment(), FragmentTag.GenerateSuccess)
    }

    private fun close(view: View) {
        // Only the close button sets RESULT_OK. onExit and onNavigateBack finish without setting a
        // result here.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
