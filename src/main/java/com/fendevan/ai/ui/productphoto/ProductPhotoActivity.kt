/*
 * Screen registered with the router at "ai/product_photo" that runs the product photo generation
 * flow through fragments. getBaseViewModel hands the base class the activity-scoped
 * ProductPhotoViewModel, so the base and its fragments share one state. The config fragment is
 * shown on request, and the success fragment is shown after a generation succeeds.
 */
package com.fendevan.ai.ui.productphoto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import ui.binding.AIGenerateBinding
import com.didi.drouter.annotation.Router
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.ui.base.AIKitIdAdConfig
import com.fendevan.ai.ui.base.AIKitImageMvRxActivityWithBinding
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.FragmentTag
import com.fendevan.vlog.base.mvrx.activityViewModel

@Router(path = "ai/product_photo")
class ProductPhotoActivity : AIKitImageMvRxActivityWithBinding<AIGenerateBinding>() {

    override fun showGenerateConfigFragment() {
        showFragment(ProductPhotoFragment(), FragmentTag.GenerateConfig)
    }

    override fun getBaseViewModel(): AIBaseViewModel<out AIKitIdAdConfig> =
        productPhotoViewModel

    override fun inflateBinding(inflater: LayoutInflater): AIGenerateBinding {
        return AIGenerateBinding.inflate(inflater)
    }

    override fun render(binding: AIGenerateBinding) {
        // do nothing
    }

    override fun isStatusBarLight(): Boolean = true

    private fun hasToolbar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBaseView()
        binding.ivBack.setOnClickListener(::onBackClick)
        initData()
    }

    override fun onGenerateSuccess(aiHistory: AIHistory?) {
        // The base class handles the result first, and only then is the success fragment shown
        // under its tag.
        super.onGenerateSuccess(aiHistory)
        showFragment(ProductPhotoGenerateSuccessFragment(), FragmentTag.GenerateSuccess)
    }

    private fun onBackClick(view: View) {
        // The back icon takes the same path as the system back button.
        onBackPressed()
    }

    /**
     * getBaseViewModel returns this same instance, so the base class and the fragments work on
     * shared state.
     */
    private val productPhotoViewModel: ProductPhotoViewModel by activityViewModel()
}
