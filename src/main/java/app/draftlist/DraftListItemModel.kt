/*
 * Epoxy model that draws one draft as a list row. The row shows the title through a callback, the
 * formatted update time, template, cloud and premium badges, the cover image and an optional
 * folder label. It switches between normal mode, with more, click and long-click callbacks on the
 * row, and select mode, with a checkbox. Rebinds are gated like the grid model: with
 * realTimeRefresh off, only a backupStatus change redraws. The cover uses the same scheme of a
 * path plus modification-time key kept in the ImageView tag.
 */
package app.draftlist

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.brasanor.binding.DraftListItemListBinding
import app.folder.ui.FolderIcons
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
import com.fendevan.folder.dao.DraftFolder
import com.fendevan.folder.utils.DateUtils2
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.fendevan.vlog.base.epoxy.ViewBindingHolder
import media.FileUtils
import java.io.File

@EpoxyModelClass
abstract class DraftListItemModel : ViewBindingEpoxyModelWithHolder<DraftListItemListBinding>() {

    @EpoxyAttribute
    var premium = false

    @EpoxyAttribute
    var showMoreOption = true

    @EpoxyAttribute
    var showFolderLogo = true

    @EpoxyAttribute
    var onTitleBind: ParamCallback<in TextView, Unit>? = null

    @EpoxyAttribute
    var showCloudMask = false

    /**
     * When null, the folder icon and name are hidden even if showFolderLogo is true.
     */
    @EpoxyAttribute
    var folder: DraftFolder? = null

    @EpoxyAttribute
    var thisIsImageTextTemplate = false

    @EpoxyAttribute
    var useTemplate: Boolean = false

    @EpoxyAttribute
    var thumbnailPath: String = ""

    @EpoxyAttribute
    var duration: String = ""

    @EpoxyAttribute
    var draftSource: Int = 0

    /**
     * Formatted by DateUtils2.formatUpdateTime in onBind. An empty result hides the time view.
     */
    @EpoxyAttribute
    var updateTime: Long = 0L

    @EpoxyAttribute
    var onMoreClick: UnitCallback<Unit>? = null

    @EpoxyAttribute
    var onItemClick: UnitCallback<Unit>? = null

    @EpoxyAttribute
    var onSelectChange: ParamCallback<in Boolean, Unit>? = null

    @EpoxyAttribute
    var onLongClick: UnitCallback<Unit>? = null

    /**
     * Nullable here, unlike the grid model. Two nulls compare equal in bind, so they do not
     * trigger a redraw.
     */
    @EpoxyAttribute
    var backupStatus: MediaUploadTaskStatus? = null

    @EpoxyAttribute
    var selected = false

    @EpoxyAttribute
    var selectMode = false

    /** Set by the controller; a list row shows its title whatever it says (only the grid hides its name). */
    @EpoxyAttribute
    var showDraftName = true

    /**
     * When true, every diff rebind goes through the base class path.
     */
    @EpoxyAttribute
    var realTimeRefresh = true

    override fun getDefaultLayout(): Int = R.layout.draft_list_item_list

    /**
     * When realTimeRefresh is false, a rebind over a previous DraftListItemModel redraws only on an
     * backupStatus change. A null status compared with a non-null one counts as a change.
     */
    override fun bind(holder: ViewBindingHolder, previouslyBoundModel: EpoxyModel<*>) {
        if (realTimeRefresh) {
            super.bind(holder, previouslyBoundModel)
        } else {
            if (previouslyBoundModel !is DraftListItemModel) {
                // A previous model of another type cannot be compared, so the view gets a full
                // bind.
                bind(holder)
                return
            }

            if (previouslyBoundModel.backupStatus != backupStatus) {
                super.bind(holder, previouslyBoundModel)
            }
        }
    }

    override fun DraftListItemListBinding.onBind() {
        // Called on every bind, with no visibility toggle. A null callback leaves the previous
        // title text in place.
        onTitleBind?.invoke(tvTitle)

        val time = DateUtils2.formatUpdateTime(updateTime)
        // The text is assigned even when it is empty. Only the visibility depends on whether it is
        // empty.
        tvUpdateTime.visibility = if (!TextUtils.isEmpty(time)) View.VISIBLE else View.GONE
        tvUpdateTime.text = time

        // The image-text check comes first. useTemplate alone picks the plain template icon, and
        // anything else hides the badge.
        if (useTemplate && thisIsImageTextTemplate) {
            ivUseTemplate.visibility = View.VISIBLE
            ivUseTemplate.setImageResource(R.drawable.frv_draft_list_with_image_template)
        } else if (useTemplate) {
            ivUseTemplate.visibility = View.VISIBLE
            ivUseTemplate.setImageResource(R.drawable.frv_draft_list_with_template)
        } else {
            ivUseTemplate.visibility = View.GONE
        }
        flCloudMask.visibility = if (showCloudMask) View.VISIBLE else View.GONE
        ivPremium.visibility = if (premium) View.VISIBLE else View.GONE

        if (!selectMode) {
            // showMoreOption hides only the icon; the flMore click listener is still attached below.
            ivMore.visibility = if (showMoreOption) View.VISIBLE else View.GONE
            flSelect.visibility = View.GONE

            flMore.setOnClickListener {
                onMoreClick?.invoke()
            }
            // The listeners sit on the root, so the whole row is the touch target. Returning true
            // stops a click from following a long press.
            root.setOnLongClickListener {
                onLongClick?.invoke()
                true
            }
            root.setOnClickListener {
                onItemClick?.invoke()
            }
        } else {
            ivMore.visibility = View.GONE
            // Removed so a recycled row in select mode cannot fire onMoreClick from an earlier
            // bind.
            flMore.setOnClickListener(null)
            flSelect.visibility = View.VISIBLE

            ivSelect.isSelected = selected
            // Reports the opposite of the bound state. The checkbox updates only when a later bind
            // brings a new selected value.
            root.setOnClickListener {
                onSelectChange?.invoke(!selected)
            }
            root.setOnLongClickListener(null)
        }

        var tag = thumbnailPath
        if (FileUtils.fileExists(thumbnailPath)) {
            val f = File(thumbnailPath)
            // For example, "/d/c.jpg" with lastModified 12345 gives "/d/c.jpg_12345". A rewritten
            // file gets a new key, so Glide loads it again instead of reusing the cached image.
            tag = thumbnailPath +"_"+f.lastModified()
            // The same key in the tag means this file version is already shown or loading, so the
            // reload is skipped.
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
            // Cancels any in-flight load, so it cannot replace the default image. The null tag
            // lets a file that appears later load.
            Glide.with(ivCover).clear(ivCover)
            ivCover.tag = null
            ivCover.setImageResource(R.drawable.draft_default_bg)
        }

        if (showFolderLogo && folder != null) {
            ivFolderCover.visibility = View.VISIBLE
            tvFolderName.visibility = View.VISIBLE
            // folder is a mutable property and cannot be smart-cast after the null check, so it is
            // read again through let.
            folder?.let { folder ->
                FolderIcons.setFolderIcon(
                    root.context,
                    folder.folderMask,
                    folder.folderColor,
                    ivFolderCover,
                    null
                )
                tvFolderName.text = FolderIcons.getFolderName(
                    root.context,
                    folder.folderMask,
                    folder.folderName
                )
            }
        } else {
            ivFolderCover.visibility = View.GONE
            tvFolderName.visibility = View.GONE
        }
    }
}
