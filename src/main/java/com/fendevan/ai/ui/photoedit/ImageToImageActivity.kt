/*
 * Hosts the image-to-image editing screen on an EditPhotoActivityBinding and switches its content
 * between fragments keyed by FragmentTag. The view model is scoped to the activity, so it outlives
 * fragment swaps, and getBaseViewModel hands it to the base class. showGenerateConfigFragment
 * shows the config fragment, and a successful generation replaces it with the success fragment.
 */
package com.fendevan.ai.ui.photoedit

import android.os.Bundle
import android.view.LayoutInflater
import com.didi.drouter.annotation.Router
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.ui.base.AIKitIdAdConfig
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.AIKitImageMvRxActivityWithBinding
import com.fendevan.ai.ui.base.FragmentTag
import com.fendevan.vlog.base.mvrx.activityViewModel
import ui.binding.EditPhotoActivityBinding

/**
 * @Description: 图生图编辑页面
 */

@Router(path = "/ai/image_to_photo")
class ImageToImageActivity : AIKitImageMvRxActivityWithBinding<EditPhotoActivityBinding>() {

  private val viewModel: ImageToImageViewModel by activityViewModel()
  /**
   * Lets the base class handle the result first, then shows the success fragment; aiHistory is not
   * read here.
   */
  override fun onGenerateSuccess(aiHistory: AIHistory?) {
    super.onGenerateSuccess(aiHistory)
    showFragment(ImageToImageGenerateSuccessFragment(), FragmentTag.GenerateSuccess)
  }

  override fun getBaseViewModel(): AIBaseViewModel<out AIKitIdAdConfig> {
    return viewModel
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initBaseView()

    binding.ivBack.setOnClickListener { onBackPressed() }

    initData()
  }

  override fun isStatusBarTransparent(): Boolean = true

  override fun isStatusBarLight(): Boolean = false

  override fun inflateBinding(inflater: LayoutInflater): EditPhotoActivityBinding {
    return EditPhotoActivityBinding.inflate(inflater)
  }

  /**
   * Left empty, so this class draws no state changes itself.
   */
  override fun render(binding: EditPhotoActivityBinding) {

  }

  override fun showGenerateConfigFragment() {
    showFragment(ImageToImageFragment(), FragmentTag.GenerateConfig)
  }
}
