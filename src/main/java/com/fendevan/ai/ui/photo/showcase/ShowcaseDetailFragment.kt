/*
 * Displays one showcase item as its prompt text, its ratio label and a cover image sized to fit
 * the screen space left over. setItem must be called before bindViews runs, or nothing is bound. A
 * one-shot pre-draw listener waits until the prompt's line count is known, then sizes the image
 * box and loads the cover with Glide. The copy and use-prompt buttons call back into the host,
 * which is cast to AIShowcaseActivity.
 */
package com.fendevan.ai.ui.photo.showcase

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.ext.dpToPixelsInt
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fendevan.ai.ui.showcase.AIShowcaseActivity
import com.fendevan.ai.ui.showcase.data.ShowcaseItem
import com.fendevan.ai.utils.AIParamUtils
import com.fendevan.vlog.base.mvrx.MvRxBindingFragment
import ui.binding.ShowcaseBinding

class ShowcaseDetailFragment : MvRxBindingFragment<ShowcaseBinding>() {

    private var item: ShowcaseItem? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ShowcaseBinding {
        return ShowcaseBinding.inflate(inflater)
    }

    fun onDestroyBinding(binding: ShowcaseBinding) {
    }

    override fun render(binding: ShowcaseBinding) {}

    @SuppressLint("SetTextI18n")
    override fun bindViews(binding: ShowcaseBinding, savedInstanceState: Bundle?) {
        // With no item set, every view keeps its layout defaults and no listeners are attached.
        item?.run {
            binding.tvPrompt.viewTreeObserver.addOnPreDrawListener(object: ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // The listener is removed first so the sizing runs only once. lineCount is
                    // only valid once the prompt has been laid out, which is why this waits for
                    // pre-draw.
                    binding.tvPrompt.viewTreeObserver.removeOnPreDrawListener(this)
                    // The prompt height is estimated at 14dp per line, so three lines reserve
                    // 42dp.
                    val textHeight = binding.tvPrompt.lineCount * 14.dpToPixelsInt()
                    val containerWidth =  resources.displayMetrics.widthPixels - 40.dpToPixelsInt()
                    // The height left for the image is the screen height minus 280dp for the other
                    // views and the prompt height.
                    val containerHeight = resources.displayMetrics.heightPixels - 280.dpToPixelsInt() - textHeight
                    // The item's size string, also shown as the ratio label, is fitted into the
                    // free width and height, and the result becomes the image's layout size.
                    val finalSize = AIParamUtils.run { size.fitSizeToRatio(containerWidth, containerHeight) }

                    requireBinding().ivSelectPhoto.run {
                        val lp = layoutParams
                        lp.width = finalSize.width
                        lp.height = finalSize.height
                        layoutParams = lp
                    }

                    Glide.with(requireContext())
                        .load(coverPath)
                        .transform(RoundedCorners(8.dpToPixelsInt()))
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(binding.ivSelectPhoto)
                    // Returning false cancels this draw pass, so the next frame is drawn with the
                    // new image size.
                    return false
                }
            })
            binding.tvPrompt.text = prompt
            binding.tvRatio.text = size
            binding.ivCopy.setOnClickListener {
                val act = requireActivity() as AIShowcaseActivity
                act.copyToClipboard(binding.tvPrompt.text.toString())
            }
            binding.tvUsePrompt.setOnClickListener {
                val act = requireActivity() as AIShowcaseActivity
                // Inside run, this is the ShowcaseItem, not the fragment.
                act.finishWithResult(this)
            }
        }

    }

    fun setItem(item: ShowcaseItem) {
        this.item = item
    }
}
