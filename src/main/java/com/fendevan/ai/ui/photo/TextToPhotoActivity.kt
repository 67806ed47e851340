/*
 * Runs the text-to-photo screen: it shows a config fragment, and after a successful generation
 * shows a success fragment, each under its own fragment tag. It gets its view model through the
 * activityViewModel delegate and passes it to the base class as the base view model. onCreate sets
 * up the base view, wires the back arrow, then loads data.
 */
package com.fendevan.ai.ui.photo

import android.os.Bundle
import android.view.LayoutInflater
import com.didi.drouter.annotation.Router
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.AIKitIdAdConfig
import com.fendevan.ai.ui.base.AIKitImageMvRxActivityWithBinding
import com.fendevan.ai.ui.base.FragmentTag
import com.fendevan.vlog.base.mvrx.activityViewModel
import ui.binding.AIGenerateBinding

@Router(path = "/ai/text_to_photo")
class TextToPhotoActivity: AIKitImageMvRxActivityWithBinding<AIGenerateBinding>() {

    private val viewModelLazy: TextToPhotoViewModel by activityViewModel()
    private val textToPhotoViewModel: TextToPhotoViewModel get() = viewModelLazy

    override fun showGenerateConfigFragment() {
        showFragment(TextToPhotoFragment(), FragmentTag.GenerateConfig)
    }

    /**
     * The base success handling runs before the success fragment is shown.
     */
    override fun onGenerateSuccess(aiHistory: AIHistory?) {
        super.onGenerateSuccess(aiHistory)
        showFragment(TextToPhotoGenerateSuccessFragment(), FragmentTag.GenerateSuccess)
    }

    override fun isStatusBarTransparent(): Boolean = true

    override fun isStatusBarLight(): Boolean = false

    override fun inflateBinding(inflater: LayoutInflater): AIGenerateBinding {
        return AIGenerateBinding.inflate(inflater)
    }

    /**
     * Left empty, so this screen does not render anything from the binding here.
     */
    override fun render(binding: AIGenerateBinding) {

    }

    override fun getBaseViewModel(): AIBaseViewModel<out AIKitIdAdConfig> {
        return textToPhotoViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initBaseView()
        // The back arrow calls onBackPressed, so it goes through the same back handling as the
        // system back key.
        binding.ivBack.setOnClickListener {
            this.onBackPressed()
        }
        initData()
    }
}
