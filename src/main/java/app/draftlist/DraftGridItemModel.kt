package app.draftlist

import android.view.View
import android.widget.TextView
import app.brasanor.binding.DraftListItemGridBinding
import cache.DigestTagWriter
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendevan.common.component.upload.MediaUploadTaskStatus
import com.fendevan.brasanor.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.fendevan.vlog.base.epoxy.ViewBindingHolder
import media.FileUtils
import java.io.File

@EpoxyModelClass
abstract class DraftGridItemModel : ViewBindingEpoxyModelWithHolder<DraftListItemGridBinding>() {

    @EpoxyAttribute
    val gridSpan = 0

    @EpoxyAttribute
    val thumbSize = 0

    @EpoxyAttribute
    var cloudMaskColor = 0

    @EpoxyAttribute
    var badgeCount = 0

    @EpoxyAttribute
    var nameVisible = true

    @EpoxyAttribute
    var nameStyler: ((TextView) -> Unit)? = null

    @EpoxyAttribute
    var cloudMaskVisible = false

    @EpoxyAttribute
    var selected = false

    @EpoxyAttribute
    var selectMode = false

    @EpoxyAttribute
    var premium = false

    @EpoxyAttribute
    var useTemplate = false

    @EpoxyAttribute
    var templateWithImage = false

    @EpoxyAttribute
    var filePath = ""

    @EpoxyAttribute
    var draftName = ""

    @EpoxyAttribute
    val rowIndex = 0

    @EpoxyAttribute
    val columnIndex = 0

    @EpoxyAttribute
    val uploadStatus: MediaUploadTaskStatus = MediaUploadTaskStatus.UN_INIT

    @EpoxyAttribute
    var onItemClick: (() -> Unit)? = null

    @EpoxyAttribute
    var onNameChange: ((String) -> Unit)? = null

    @EpoxyAttribute
    var onSelectChange: ((Boolean) -> Unit)? = null

    @EpoxyAttribute
    var onLongClick: (() -> Unit)? = null

    @EpoxyAttribute
    val alwaysBind = true

    override fun getDefaultLayout(): Int = R.layout.draft_list_item_grid

    /**
     * When alwaysBind is false, a rebind over a previous DraftGridItemModel redraws only if
     * uploadStatus changed. Changes to any other attribute leave the view as it was.
     */
    override fun bind(holder: ViewBindingHolder, previouslyBoundModel: EpoxyModel<*>) {
        if (alwaysBind) {
            super.bind(holder, previouslyBoundModel)
        } else {
            // A different model type gives nothing to compare against, so do a full bind.
            if (previouslyBoundModel !is DraftGridItemModel) {
                bind(holder)
                return
            }

            if (previouslyBoundModel.uploadStatus != uploadStatus) {
                super.bind(holder, previouslyBoundModel)
            }
        }
    }

    override fun DraftListItemGridBinding.onBind() {
        if (!selectMode) {
            flMore.visibility = View.VISIBLE
            flSelect.visibility = View.GONE

            flMore.setOnClickListener {
                // Passes the name currently shown in the view, trimmed, not the draftName
                // attribute.
                onNameChange?.invoke(tvDraftName.text.toString().trim())
            }
            flItem.setOnClickListener {
                onItemClick?.invoke()
            }
            flItem.setOnLongClickListener {
                onLongClick?.invoke()
                true
            }
        } else {
            flMore.visibility = View.GONE
            flSelect.visibility = View.VISIBLE

            ivSelect.isSelected = selected
            flItem.setOnClickListener {
                // Reports the requested new state; selected is not flipped here, so the caller
                // must rebind with the new value.
                onSelectChange?.invoke(!selected)
            }
            // Cleared so a view reused from normal mode does not keep its long-press handler.
            flItem.setOnLongClickListener(null)
        }

        // A template with image takes precedence over the plain template icon.
        if (useTemplate && templateWithImage) {
            flUseTemplate.visibility = View.VISIBLE
            ivUseTemplate.setImageResource(R.drawable.frv_draft_list_with_image_template_white)
        } else if (useTemplate) {
            flUseTemplate.visibility = View.VISIBLE
            ivUseTemplate.setImageResource(R.drawable.frv_draft_list_with_template_white)
        } else {
            flUseTemplate.visibility = View.GONE
        }
        flCloudMask.visibility = if (cloudMaskVisible) View.VISIBLE else View.GONE
        ivPremium.visibility = if (premium) View.VISIBLE else View.GONE

        // 草稿封面
        var tag = filePath
        if (FileUtils.fileExists(filePath)) {
            val f = File(filePath)
            // The key changes whenever the file is rewritten, e.g. "a.png" modified at 1234 gives
            // "a.png_1234". A new key means a fresh load, and an unchanged key skips reloading.
            tag = filePath + "_" + f.lastModified()
            if (ivCover.tag != tag) {
                // Disk cache is off and the signature is keyed by tag, so a cached image of an
                // older file version is never reused.
                Glide.with(ivCover)
                    .load(filePath)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.draft_default_bg)
                    .error(R.drawable.draft_default_bg)
                    .signature { DigestTagWriter(tag) }
                    .into(ivCover)
                // Recorded after starting the request so later binds of the same file version skip
                // the load.
                ivCover.tag = tag
            }
        } else {
            ivCover.setImageResource(R.drawable.draft_default_bg)
        }
        if (nameVisible) {
            tvDraftName.visibility = View.VISIBLE
            // Styling applies only while the name is shown.
            nameStyler?.invoke(tvDraftName)
        } else {
            tvDraftName.visibility = View.GONE
        }
    }
}
