package com.fendevan.ai.ui.photoedit

import android.os.Bundle
import android.view.LayoutInflater
import com.didi.drouter.annotation.Router
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.ui.base.AIBaseState
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.DallaTorImageMvRxActivityWithBinding
import com.fendevan.ai.ui.base.FragmentTag
import com.fendevan.vlog.base.mvrx.activityViewModel
import ui.binding.EditPhotoActivityBinding

/**
 * @Description: 图生图编辑页面
 */

@Router(path = "/ai/image_to_photo")
class ImageToImageActivity : DallaTorImageMvRxActivityWithBinding<EditPhotoActivityBinding>() {

  /**
   * Scoped to the activity and also handed to the base class as its view model.
   */
  private val viewModel: ImageToImageViewModel by activityViewModel()
  override fun onHistorySaved(aiHistory: AIHistory) {
    super.onHistorySaved(aiHistory)
    // Runs after the base handling of the saved history, then shows the success screen under its
    // own tag.
    addFragment(ImageToImageGenerateSuccessFragment(), FragmentTag.GenerateSuccess)
  }

  override fun getBaseViewModel(): AIBaseViewModel<out AIBaseState> {
    return viewModel
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Called after super.onCreate, because the back button below uses binding.
    initView()

    binding.ivBack.setOnClickListener { onBackPressed() }

    // Runs last, after the views and the back listener are set up.
    initData()
  }

  override val isStatusBarTransparent: Boolean
    get() = true
  override val isStatusBarLight: Boolean
    get() = false

  override fun inflateBinding(inflater: LayoutInflater): EditPhotoActivityBinding {
    return EditPhotoActivityBinding.inflate(inflater)
  }

  override fun setupBinding(binding: EditPhotoActivityBinding) {

  }

  override fun showGenerateConfig() {
    // Adds the config fragment under the GenerateConfig tag.
    addFragment(ImageToImageFragment(), FragmentTag.GenerateConfig)
  }
}
