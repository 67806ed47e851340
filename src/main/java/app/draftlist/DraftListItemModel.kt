package app.draftlist

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.brasanor.binding.DraftListItemListBinding
import app.folder.ui.FolderIcons
import cache.DigestTagWriter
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
    var moreVisible = true

    @EpoxyAttribute
    var folderVisible = true

    @EpoxyAttribute
    var onTitleBind: ((TextView) -> Unit)? = null

    @EpoxyAttribute
    var cloudMaskVisible = false

    @EpoxyAttribute
    var folder: DraftFolder? = null

    @EpoxyAttribute
    var templateWithImage = false

    @EpoxyAttribute
    var useTemplate: Boolean = false

    @EpoxyAttribute
    var filePath: String = ""

    @EpoxyAttribute
    var folderName: String = ""

    @EpoxyAttribute
    var index: Int = 0

    @EpoxyAttribute
    var updateTime: Long = 0L

    @EpoxyAttribute
    var onMoreClick: (() -> Unit)? = null

    @EpoxyAttribute
    var onItemClick: (() -> Unit)? = null

    @EpoxyAttribute
    var onSelectChange: ((Boolean) -> Unit)? = null

    @EpoxyAttribute
    var onLongClick: (() -> Unit)? = null

    @EpoxyAttribute
    val uploadStatus: MediaUploadTaskStatus? = null

    @EpoxyAttribute
    var selected = false

    @EpoxyAttribute
    var selectMode = false

    @EpoxyAttribute
    val alwaysBind = true

    override fun getDefaultLayout(): Int = R.layout.draft_list_item_list

    /**
     * When alwaysBind is false, a rebind over a previous DraftListItemModel redraws only on an
     * uploadStatus change. A null status compared with a non-null one counts as a change.
     */
    override fun bind(holder: ViewBindingHolder, previouslyBoundModel: EpoxyModel<*>) {
        if (alwaysBind) {
            super.bind(holder, previouslyBoundModel)
        } else {
            // No comparable previous state exists for another model type, so bind fully.
            if (previouslyBoundModel !is DraftListItemModel) {
                bind(holder)
                return
            }

            if (previouslyBoundModel.uploadStatus != uploadStatus) {
                super.bind(holder, previouslyBoundModel)
            }
        }
    }

    override fun DraftListItemListBinding.onBind() {
        // The title text and style are left entirely to this callback.
        onTitleBind?.invoke(tvTitle)

        val time = DateUtils2.helper.format(updateTime)
        // TextUtils.isEmpty treats null as empty, so a null or blank formatted time hides the
        // view.
        tvUpdateTime.visibility = if (!TextUtils.isEmpty(time)) View.VISIBLE else View.GONE
        tvUpdateTime.text = time

        // A template with image takes precedence over the plain template icon.
        if (useTemplate && templateWithImage) {
            ivUseTemplate.visibility = View.VISIBLE
            ivUseTemplate.setImageResource(R.drawable.frv_draft_list_with_image_template)
        } else if (useTemplate) {
            ivUseTemplate.visibility = View.VISIBLE
            ivUseTemplate.setImageResource(R.drawable.frv_draft_list_with_template)
        } else {
            ivUseTemplate.visibility = View.GONE
        }
        flCloudMask.visibility = if (cloudMaskVisible) View.VISIBLE else View.GONE
        ivPremium.visibility = if (premium) View.VISIBLE else View.GONE

        if (!selectMode) {
            // moreVisible hides only the icon; the flMore click listener is still attached below.
            ivMore.visibility = if (moreVisible) View.VISIBLE else View.GONE
            flSelect.visibility = View.GONE

            flMore.setOnClickListener {
                onMoreClick?.invoke()
            }
            root.setOnLongClickListener {
                onLongClick?.invoke()
                true
            }
            root.setOnClickListener {
                onItemClick?.invoke()
            }
        } else {
            ivMore.visibility = View.GONE
            // Cleared so a view reused from normal mode does not respond to the more button.
            flMore.setOnClickListener(null)
            flSelect.visibility = View.VISIBLE

            ivSelect.isSelected = selected
            root.setOnClickListener {
                // Reports the requested new state; the caller must rebind with the updated
                // selected value.
                onSelectChange?.invoke(!selected)
            }
            // Cleared so a view reused from normal mode does not keep its long-press handler.
            root.setOnLongClickListener(null)
        }

        var tag = filePath
        if (FileUtils.fileExists(filePath)) {
            val f = File(filePath)
            // The key changes whenever the file is rewritten, e.g. "a.png" modified at 1234 gives
            // "a.png_1234". That forces a reload, while an equal key skips it.
            tag = filePath +"_"+f.lastModified()
            if (ivCover.tag != tag) {
                // With disk caching off and the signature keyed by tag, an image from an older
                // file version is never served.
                Glide.with(ivCover)
                    .load(filePath)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.draft_default_bg)
                    .error(R.drawable.draft_default_bg)
                    .signature { DigestTagWriter(tag) }
                    .into(ivCover)
                ivCover.tag = tag

            }
        } else {
            ivCover.setImageResource(R.drawable.draft_default_bg)
        }

        if (folderVisible) {
            ivFolderCover.visibility = View.VISIBLE
            tvFolderName.visibility = View.VISIBLE
            // When folder is null, the folder views are made visible but their icon and name are
            // not updated.
            folder?.let { folder ->
                FolderIcons.helper.setFolderIcon(
                    root.context,
                    folder.folderMask,
                    folder.folderColor,
                    ivFolderCover,
                    null
                )
                tvFolderName.text = FolderIcons.helper.getFolderName(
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
