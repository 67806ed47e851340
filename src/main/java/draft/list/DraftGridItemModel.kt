/*
 * Binds one draft to a grid cell, using fields that the list code sets before each bind.
 * bindViewBinding puts the cell in one of two modes. In normal mode it shows a more button and
 * wires the click and long-click callbacks; in select mode it shows a check mark, and taps report
 * the toggled value. It then sets the template, cloud, premium and AI badges, loads the cover from
 * draftPath keyed by the file's modification time, and lets titleBinder fill the name. The caller
 * owns the selected state: the cell only reports a change and shows it after the model is rebound.
 */
package draft.list

import android.widget.TextView
import androidx.core.view.isVisible
import app.draft.databinding.DraftGridItemBinding
import app.signature.ObjectKey
import com.airbnb.epoxy.EpoxyModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendevan.common.component.upload.MediaUploadTaskStatus
import media.FileUtils
import com.fendevan.brasanor.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import com.fendevan.vlog.base.epoxy.ViewBindingHolder
import java.io.File

abstract class DraftGridItemModel : ViewBindingEpoxyModel<DraftGridItemBinding>() {
    /**
     * Called with the name view on each bind while showName is true; when it is null, the view
     * keeps whatever text it already held.
     */
    var titleBinder: ((TextView) -> Unit)? = null

    val progress: Int = 0

    val total: Int = 0

    var count: Int = 0

    var limit: Int = 0

    var cloudMasked: Boolean = false

    var aiBadge: Boolean = false

    val visible: Boolean = true

    var selected: Boolean = false

    var selectMode: Boolean = false

    var premium: Boolean = false

    var useTemplate: Boolean = false

    var templateImage: Boolean = false


    var draftPath: String = ""

    var draftName: String = ""

    val statusCode: Int = 0

    val index: Int = 0

    var showName: Boolean = true

    val uploadStatus: MediaUploadTaskStatus = MediaUploadTaskStatus.UN_INIT

    var onMoreClick: (() -> Unit)? = null

    var onNameClick: ((String) -> Unit)? = null

    var onSelectChanged: ((Boolean) -> Unit)? = null

    var onLongClick: (() -> Unit)? = null

    override fun getDefaultLayout(): Int = R.layout.draft_list_item_grid

    /**
     * Each branch sets every listener and visibility it touches, because recycled cells would
     * otherwise keep the previous draft's state.
     */
    override fun bindViewBinding(binding: DraftGridItemBinding) {

        if (!selectMode) {
            binding.flMore.isVisible = true
            binding.flSelect.isVisible = false

            binding.flMore.setOnClickListener {
                onNameClick?.invoke(binding.tvDraftName.text.toString().trim())
            }

            binding.container.setOnClickListener {
                onMoreClick?.invoke()
            }

            binding.container.setOnLongClickListener {
                onLongClick?.invoke()
                true
            }
        } else {
            binding.flMore.isVisible = false
            binding.flSelect.isVisible = true
            binding.ivSelect.isSelected = selected

            // Reports the inverted value instead of flipping selected, so the check mark only
            // changes once the model is rebound with the new state.
            binding.container.setOnClickListener {
                onSelectChanged?.invoke(!selected)
            }
            // Removes the long-click listener that normal mode may have left on a recycled cell.
            binding.container.setOnLongClickListener(null)
        }


        when {
            // The combined case must be checked first; templateImage without useTemplate hides the
            // badge.
            useTemplate && templateImage -> {
                binding.flUseTemplate.isVisible = true
                binding.ivUseTemplate.setImageResource(R.drawable.frv_draft_list_with_image_template_white)
            }
            useTemplate -> {
                binding.flUseTemplate.isVisible = true
                binding.ivUseTemplate.setImageResource(R.drawable.frv_draft_list_with_template_white)
            }
            else -> {
                binding.flUseTemplate.isVisible = false
            }
        }

        binding.flCloudMask.isVisible = cloudMasked
        binding.ivPremium.isVisible = premium
        binding.ivAI.isVisible = aiBadge

        // The key joins the path and the modification time, so "/d/a.jpg" last modified at 1000
        // gives "/d/a.jpg_1000". A cover tag equal to the key skips the request; an edited file
        // gets a new key, which forces a fresh load.
        var versionKey = draftPath

        if (FileUtils.fileExists(draftPath)) {
            versionKey = "$draftPath" + "_" + File(draftPath).lastModified()
            if (binding.ivCover.tag != versionKey) {
                Glide.with(binding.ivCover)
                    .load(draftPath)
                    .diskCacheStrategy(DiskCacheStrategy.b)
                    .n(R.drawable.draft_default_bg)
                    .g0(R.drawable.draft_default_bg)
                    .signature(ObjectKey(versionKey))
                    .into(binding.ivCover)
                binding.ivCover.tag = versionKey
            }
        } else {
            // Cancels any pending load so it cannot overwrite the default image, and drops the tag
            // so the cover reloads once the file exists.
            Glide.with(binding.ivCover).clear(binding.ivCover)
            binding.ivCover.setImageResource(R.drawable.draft_default_bg)
            binding.ivCover.tag = null
        }


        if (showName) {
            binding.tvDraftName.isVisible = true
            titleBinder?.invoke(binding.tvDraftName)
        } else {
            binding.tvDraftName.isVisible = false
        }
    }

    override fun bind(holder: ViewBindingHolder, previouslyBoundModel: EpoxyModel<*>) {
        // visible is fixed at true, so every bind takes the full path through the superclass.
        if (visible) {
            super.bind(holder, previouslyBoundModel)
            return
        }

        if (previouslyBoundModel is DraftGridItemModel) {
            if (previouslyBoundModel.uploadStatus != uploadStatus) {
                super.bind(holder, previouslyBoundModel)
            }
        } else {
            bind(holder)
        }
    }
}
