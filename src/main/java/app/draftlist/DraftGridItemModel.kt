/*
 * Epoxy model that draws one draft as a grid cell from its attributes. It has two modes: normal
 * mode shows a more button and wires the click and long-click callbacks, and select mode shows a
 * checkbox that reports toggles. The two-argument bind first decides whether a rebind redraws at
 * all, and onBind then sets badges, the cover and the name. The cover is loaded with Glide under a
 * key made from the path and the file's modification time. That key is also stored in the
 * ImageView tag, so an unchanged file is not loaded again.
 */
package app.draftlist

import android.view.View
import android.widget.TextView
import app.brasanor.binding.DraftListItemGridBinding
import app.signature.ObjectKey
import callback.ParamCallback
import callback.UnitCallback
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
    var startMargin = 0

    @EpoxyAttribute
    var endMargin = 0

    @EpoxyAttribute
    var clipCount = 0

    @EpoxyAttribute
    var draftSource = 0

    @EpoxyAttribute
    var showDraftName = true

    @EpoxyAttribute
    var onTitleBind: ParamCallback<in TextView, Unit>? = null

    @EpoxyAttribute
    var showCloudMask = false

    @EpoxyAttribute
    var selected = false

    @EpoxyAttribute
    var selectMode = false

    @EpoxyAttribute
    var premium = false

    @EpoxyAttribute
    var useTemplate = false

    @EpoxyAttribute
    var thisIsImageTextTemplate = false

    @EpoxyAttribute
    var thumbnailPath = ""

    @EpoxyAttribute
    var duration = ""

    @EpoxyAttribute
    var currentIndex = 0

    @EpoxyAttribute
    var totalIndex = 0

    /**
     * Compared with the previous model in bind. When realTimeRefresh is false, a change here is
     * the only thing that triggers a redraw.
     */
    @EpoxyAttribute
    var backupStatus: MediaUploadTaskStatus = MediaUploadTaskStatus.UN_INIT

    @EpoxyAttribute
    var onItemClick: UnitCallback<Unit>? = null

    @EpoxyAttribute
    var onNameChange: ParamCallback<in String, Unit>? = null

    @EpoxyAttribute
    var onSelectChange: ParamCallback<in Boolean, Unit>? = null

    @EpoxyAttribute
    var onLongClick: UnitCallback<Unit>? = null

    /**
     * When true, every diff rebind goes through the base class path, so any attribute change
     * reaches the view.
     */
    @EpoxyAttribute
    var realTimeRefresh = true

    override fun getDefaultLayout(): Int = R.layout.draft_list_item_grid

    /**
     * When realTimeRefresh is false, a rebind over a previous DraftGridItemModel redraws only if
     * backupStatus changed. Changes to any other attribute leave the view as it was.
     */
    override fun bind(holder: ViewBindingHolder, previouslyBoundModel: EpoxyModel<*>) {
        if (realTimeRefresh) {
            super.bind(holder, previouslyBoundModel)
        } else {
            if (previouslyBoundModel !is DraftGridItemModel) {
                // A previous model of another type gives nothing to compare, so the view gets a
                // full bind.
                bind(holder)
                return
            }

            if (previouslyBoundModel.backupStatus != backupStatus) {
                super.bind(holder, previouslyBoundModel)
            }
        }
    }

    override fun DraftListItemGridBinding.onBind() {
        if (!selectMode) {
            flMore.visibility = View.VISIBLE
            flSelect.visibility = View.GONE

            flMore.setOnClickListener {
                // Passes the name currently shown in the view, trimmed, which is the text
                // onTitleBind wrote. For example, " Trip " is passed as "Trip".
                onNameChange?.invoke(tvDraftName.text.toString().trim())
            }
            flItem.setOnClickListener {
                onItemClick?.invoke()
            }
            flItem.setOnLongClickListener {
                onLongClick?.invoke()
                // Returning true consumes the long press, so a click does not also fire after it.
                true
            }
        } else {
            flMore.visibility = View.GONE
            flSelect.visibility = View.VISIBLE

            ivSelect.isSelected = selected
            flItem.setOnClickListener {
                // Reports the opposite of the bound state. ivSelect itself changes only when a
                // later bind brings a new selected value.
                onSelectChange?.invoke(!selected)
            }
            // Recycled views may still hold the normal-mode long-click listener, so it is removed
            // here.
            flItem.setOnLongClickListener(null)
        }

        // The image-text check comes first. useTemplate alone shows the plain template icon, and
        // thisIsImageTextTemplate without useTemplate hides the badge.
        if (useTemplate && thisIsImageTextTemplate) {
            flUseTemplate.visibility = View.VISIBLE
            ivUseTemplate.setImageResource(R.drawable.frv_draft_list_with_image_template_white)
        } else if (useTemplate) {
            flUseTemplate.visibility = View.VISIBLE
            ivUseTemplate.setImageResource(R.drawable.frv_draft_list_with_template_white)
        } else {
            flUseTemplate.visibility = View.GONE
        }
        flCloudMask.visibility = if (showCloudMask) View.VISIBLE else View.GONE
        ivPremium.visibility = if (premium) View.VISIBLE else View.GONE

        // 草稿封面
        var tag = thumbnailPath
        if (FileUtils.fileExists(thumbnailPath)) {
            val f = File(thumbnailPath)
            // For example, path "/d/c.jpg" with lastModified 12345 gives "/d/c.jpg_12345".
            // Overwriting the file changes the key.
            tag = thumbnailPath + "_" + f.lastModified()
            // A matching tag means the same file version is already requested, so the load is
            // skipped and the cover does not flicker on rebind.
            if (ivCover.tag != tag) {
                Glide.with(ivCover)
                    .load(thumbnailPath)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.draft_default_bg)
                    .error(R.drawable.draft_default_bg)
                    .signature(ObjectKey(tag))
                    .into(ivCover)
                ivCover.tag = tag
            }
        } else {
            // Clearing cancels any pending load, so it cannot overwrite the default image later. A
            // null tag makes the next existing file load.
            Glide.with(ivCover).clear(ivCover)
            ivCover.setImageResource(R.drawable.draft_default_bg)
            ivCover.tag = null
        }
        if (showDraftName) {
            tvDraftName.visibility = View.VISIBLE
            // The text comes only from onTitleBind. If that is null, the TextView keeps whatever
            // text it had before.
            onTitleBind?.invoke(tvDraftName)
        } else {
            tvDraftName.visibility = View.GONE
        }
    }
}
