/*
 * Hosts the ID photo generation flow at the "ai/id_photo" route, using an AIGenerateBinding layout
 * and an IDPhotoViewModel handed to the shared base class. The base class drives the flow and
 * calls back into this screen: it shows IDPhotoFragment for configuration, then
 * IDPhotoGenerateSuccessFragment once a generation succeeds.
 */
package com.fendevan.ai.ui.idphoto

import android.os.Bundle
import android.view.LayoutInflater
import com.didi.drouter.annotation.Router
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.ui.base.AIKitIdAdConfig
import com.fendevan.ai.ui.base.AIKitImageMvRxActivityWithBinding
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.FragmentTag
import com.fendevan.vlog.base.mvrx.activityViewModel
import ui.binding.AIGenerateBinding

@Router(path = "ai/id_photo")
class IDPhotoActivity : AIKitImageMvRxActivityWithBinding<AIGenerateBinding>() {

    override fun inflateBinding(layoutInflater: LayoutInflater): AIGenerateBinding {
        return AIGenerateBinding.inflate(layoutInflater)
    }

    override fun render(binding: AIGenerateBinding) {
    }

    /**
     * Scoped to the activity, so it outlives fragment swaps between the config and success
     * screens.
     */
    private val viewModel: IDPhotoViewModel by activityViewModel()

    private var firstLaunch = true

    override fun getBaseViewModel(): AIBaseViewModel<out AIKitIdAdConfig> {
        return viewModel
    }

    override fun isStatusBarTransparent(): Boolean {
        return true
    }

    override fun isStatusBarLight(): Boolean {
        return false
    }

    override fun showGenerateConfigFragment() {
        showFragment(IDPhotoFragment(), FragmentTag.GenerateConfig)
    }

    override fun onGenerateSuccess(aiHistory: AIHistory?) {
        super.onGenerateSuccess(aiHistory)
        // Super runs first so the base class handles the result before the success fragment
        // replaces the config screen.
        showFragment(IDPhotoGenerateSuccessFragment(), FragmentTag.GenerateSuccess)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBaseView()
        // The back arrow goes through onBackPressed, so it acts the same as the system back key.
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        // Data setup runs last, after the base views and the back listener are ready.
        initData()
    }
}
