/*
 * Epoxy list item that binds one user template's cover, badges, label and click action to its view
 * binding. On each bind, a set Uri is loaded through Glide; with no Uri, any pending load is
 * cleared and a placeholder is picked by media type. Badges then show or hide from their counts.
 */
package com.fendevan.template.ui.user

import android.net.Uri
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.fendevan.template.R
import app.callback.NoArgFunction
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import databinding.ItemUserTemplateBinding
import app.anim.DurationFormatter

abstract class UserTemplateModel : ViewBindingEpoxyModelWithHolder<ItemUserTemplateBinding>() {

    var label: String = ""
    var coverUri: Uri? = null
    var mediaType: Int = 4
    var layoutMode: Int = 1
    var displayMode: Int = 1
    @set:JvmName("setPageCount3")
    var pageCount: Int = 0
    @set:JvmName("setDuration2")
    var duration: Long = 0L
    @set:JvmName("setFootageCount2")
    var footageCount: Int = 0
    lateinit var clickListener: NoArgFunction<Unit>

    override fun ItemUserTemplateBinding.onBind() {
        val binding = this
        coverUri?.let {
            // The image view's tag holds the Uri last loaded, so rebinding with the same Uri skips
            // a new Glide request.
            if (binding.ivCover.tag != it) {
                Glide
                    .with(binding.ivCover)
                    .load(it)
                    .placeholder(R.drawable.template_placeholder_bg)
                    .error(R.drawable.template_placeholder_bg)
                    .centerCrop()
                    .into(binding.ivCover)
                binding.ivCover.tag = it
            }
        } ?: run {
            // Clearing cancels any in-flight load so it cannot later replace the placeholder, and
            // the null tag makes the next non-null Uri load again.
            Glide.with(binding.ivCover).clear(binding.ivCover)
            binding.ivCover.tag = null
            when (mediaType) {
            // video
            1 -> {
                binding.ivCover.tag = null
                binding.ivCover.setImageResource(R.drawable.template_video_placeholder_bg)
            }
            // music
            2 -> {
                binding.ivCover.tag = null
                binding.ivCover.setImageResource(R.drawable.template_music_placeholder_bg)
            }
            else -> {
                binding.ivCover.tag = null
                binding.ivCover.setImageResource(R.drawable.template_placeholder_bg)
            }
        }
        }
        binding.tvPageCount.text = pageCount.toString()
        // The badge shows only for more than one page: a pageCount of 1 hides it, while 2 shows
        // "2".
        binding.clPageCount.isVisible = pageCount > 1
        binding.tvDuration.text = DurationFormatter.format(duration).toString()
        // media type 4 never shows a duration
        binding.flDuration.isVisible = (duration > 0) && mediaType != 4
        binding.tvFootageCount.text = footageCount.toString()
        binding.clFootage.isVisible = footageCount > 0
        binding.tvLabel.text = label
        // The listener is read at click time, so clickListener must be set before the user taps,
        // not merely before bind.
        binding.root.setOnClickListener { clickListener() }
    }

    override fun getDefaultLayout(): Int = R.layout.item_user_template
}
