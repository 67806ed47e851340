/*
 * Runs the image-to-video flow and is reached through the router path /ai/image_to_video. The base
 * class reaches the activity-scoped ImageToVideoViewModel through getBaseViewModel. Fragments are
 * switched by tag: the base requests the config fragment, and the success fragment follows a
 * completed generation.
 */
package com.fendevan.ai.ui.video

import com.didi.drouter.annotation.Router
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.AIKitIdAdConfig
import com.fendevan.ai.ui.base.AIKitImageMvRxActivityWithBinding
import com.fendevan.ai.ui.base.FragmentTag
import com.fendevan.vlog.base.mvrx.activityViewModel
import ui.binding.TextToVideoBinding2
import android.os.Bundle
import android.view.LayoutInflater

@Router(path = "/ai/image_to_video")
class ImageToVideoActivity : AIKitImageMvRxActivityWithBinding<TextToVideoBinding2>() {
    private val viewModel: ImageToVideoViewModel by activityViewModel()

    /**
     * Calling super first lets the base handle the result before the success fragment is shown.
     */
    override fun onGenerateSuccess(aiHistory: AIHistory?) {
        super.onGenerateSuccess(aiHistory)
        showFragment(ImageToVideoGenerateSuccessFragment(), FragmentTag.GenerateSuccess)
    }

    override fun render(binding: TextToVideoBinding2) {
    }

    override fun inflateBinding(inflater: LayoutInflater): TextToVideoBinding2 {
        return TextToVideoBinding2.inflate(inflater)
    }

    override fun getBaseViewModel(): AIBaseViewModel<out AIKitIdAdConfig> {
        return viewModel
    }

    /**
     * The steps run in order: base view setup, wiring the binding's back arrow to onBackPressed,
     * then initData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBaseView()
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        initData()
    }

    /**
     * Together with isStatusBarLight returning false, this asks the base for a transparent status
     * bar without light-style icons.
     */
    override fun isStatusBarTransparent(): Boolean {
        return true
    }

    override fun isStatusBarLight(): Boolean {
        return false
    }

    override fun showGenerateConfigFragment() {
        showFragment(ImageToVideoFragment(), FragmentTag.GenerateConfig)
    }
}
