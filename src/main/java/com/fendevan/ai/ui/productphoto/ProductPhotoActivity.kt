package com.fendevan.ai.ui.productphoto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import ui.binding.ProductPhotoBinding2
import com.didi.drouter.annotation.Router
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.ui.base.AIBaseMvRxActivityWithBinding
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.FragmentTag
import com.fendevan.vlog.base.mvrx.activityViewModel

/**
 * Other screens open this activity through this route path.
 */
@Router(path = "ai/product_photo")
class ProductPhotoActivity : AIBaseMvRxActivityWithBinding<ProductPhotoBinding2>() {

    override fun showConfigFragment() {
        showFragment(ProductPhotoFragment(), FragmentTag.GenerateConfig)
    }

    override fun getBaseViewModel(): AIBaseViewModel<*> =
        productPhotoViewModel

    override fun inflateBinding(inflater: LayoutInflater): ProductPhotoBinding2 {
        return ProductPhotoBinding2.inflate(inflater)
    }

    override fun initViews(binding: ProductPhotoBinding2) {
        // do nothing
    }

    override fun isLightStatusBar(): Boolean = true

    override fun hasToolbar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkAndUpdateDallaTorConfig()
        binding.backButton.setOnClickListener(::onBackClick)
        initGenerateAction()
    }

    /**
     * aiHistory may be null; the success fragment is shown only after the base class has handled
     * it.
     */
    override fun onGenerateSuccess(aiHistory: AIHistory?) {
        super.onGenerateSuccess(aiHistory)
        showFragment(ProductPhotoGenerateSuccessFragment(), FragmentTag.GenerateSuccess)
    }

    /**
     * Goes through onBackPressed, so this button behaves the same as system back.
     */
    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * This is the same instance that getBaseViewModel hands to the base class.
     */
    private val productPhotoViewModel: ProductPhotoViewModel by activityViewModel()
}
