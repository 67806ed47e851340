/*
 * Full-screen pager for viewing a list of image or video files, launched through the companion's
 * helpers. openImages and openVideos tag each path with its type, and start packs the list and the
 * start index into Intent extras. onCreate reads the extras back, closes right away if there is
 * nothing valid to show, and otherwise gives the list to PreviewPagerAdapter and jumps to the
 * requested page.
 */
package com.fendevan.ai.ui.preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.fendevan.vlog.base.BaseBindingActivity
import ui.binding.AIImagePreviewBinding
import app.preview.ui.PreviewPagerAdapter

class AIImagePreviewActivity : BaseBindingActivity<AIImagePreviewBinding>() {

    override fun createBinding(inflater: LayoutInflater): AIImagePreviewBinding {
        return AIImagePreviewBinding.inflate(inflater)
    }

    override fun isStatusBarLight(): Boolean = true

    fun hasToolbar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.closeButton.setOnClickListener(::onCloseClick)

        // A missing list extra becomes an empty list, so the check below closes the screen instead
        // of crashing.
        val previewList = intent.getParcelableArrayListExtra<PreviewItem>(EXTRA_PREVIEW_LIST) ?: emptyList()
        val currentIndex = intent.getIntExtra(EXTRA_CURRENT_INDEX, 0)

        // With three items, index 3 or higher finishes before any adapter is set, while index 2
        // opens on the last item.
        if (previewList.isEmpty() || currentIndex >= previewList.size) {
            finish()
            return
        }

        binding.viewPager.adapter = PreviewPagerAdapter(this, previewList)
        binding.viewPager.setCurrentItem(currentIndex)
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    companion object {
        private const val EXTRA_PREVIEW_LIST = "EXTRA_PREVIEW_LIST"
        private const val EXTRA_CURRENT_INDEX = "EXTRA_CURRENT_INDEX"

        fun openImages(context: Context, imageList: ArrayList<String>, index: Int) {
            // The "image" tag becomes the outputType that each item carries into the pager
            // adapter.
            val previewList = imageList.map { PreviewItem(it, "image") }
            start(context, ArrayList(previewList), index)
        }

        fun openVideos(context: Context, videoList: ArrayList<String>, index: Int) {
            val previewList = videoList.map { PreviewItem(it, "video") }
            start(context, ArrayList(previewList), index)
        }

        fun start(context: Context, previewItems: ArrayList<PreviewItem>, index: Int) {
            context.startActivity(
                Intent(
                    context,
                    AIImagePreviewActivity::class.java
                ).apply {
                    putParcelableArrayListExtra(EXTRA_PREVIEW_LIST, previewItems)
                    putExtra(EXTRA_CURRENT_INDEX, index)
                }
            )
        }
    }
}
