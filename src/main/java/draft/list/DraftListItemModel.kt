/*
 * Binds one draft to a list row, using fields that the list code sets before each bind.
 * bindViewBinding fills the title through titleBinder and shows the formatted update time. It sets
 * the template, cloud, premium and AI badges, then switches the row between select mode and normal
 * mode, each with its own click wiring. The cover loads from draftPath keyed by path and
 * modification time, and folder details appear when showFolder is on and a folder is set. The
 * caller owns the selected state: the row only reports a change through onSelectChanged and shows
 * it after a rebind.
 */
package draft.list

import android.text.TextUtils
import android.widget.TextView
import androidx.core.view.isVisible
import app.draft.databinding.DraftListItemBinding
import app.signature.ObjectKey
import com.airbnb.epoxy.EpoxyModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendevan.common.component.upload.MediaUploadTaskStatus
import media.FileUtils
import com.fendevan.brasanor.R
import com.fendevan.folder.dao.DraftFolder
import folder.ui.FolderIcon
import com.fendevan.folder.utils.UpdateTimeUtils
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import com.fendevan.vlog.base.epoxy.ViewBindingHolder
import java.io.File

abstract class DraftListItemModel : ViewBindingEpoxyModel<DraftListItemBinding>() {

    var premium: Boolean = false

    var showMore: Boolean = true

    var showFolder: Boolean = true

    /**
     * Invoked on every bind, before any other view is set; when it is null, the title keeps the
     * text of the draft the row last showed.
     */
    var titleBinder: ((TextView) -> Unit)? = null

    var cloudMasked: Boolean = false

    var aiBadge: Boolean = false

    val visible: Boolean = true

    var folder: DraftFolder? = null

    var templateImage: Boolean = false

    var useTemplate: Boolean = false

    var draftPath: String = ""

    var draftName: String = ""

    var position: Int = 0

    var updateTime: Long = 0

    var onRootClick: (() -> Unit)? = null

    var onMoreClick: (() -> Unit)? = null

    var onSelectChanged: ((Boolean) -> Unit)? = null

    var onLongClick: (() -> Unit)? = null

    val uploadStatus: MediaUploadTaskStatus? = null

    var selected: Boolean = false

    var selectMode: Boolean = false

    override fun getDefaultLayout(): Int = R.layout.draft_list_item_list

    override fun bindViewBinding(binding: DraftListItemBinding) {
        titleBinder?.invoke(binding.tvTitle)
        val updateTimeText = UpdateTimeUtils.formatUpdateTime(updateTime);
        // An empty result from formatUpdateTime hides the view, so the row leaves no blank time
        // line.
        binding.tvUpdateTime.isVisible = !TextUtils.isEmpty(updateTimeText)
        binding.tvUpdateTime.text = updateTimeText

        when {
            // The combined case must come first; templateImage without useTemplate hides the
            // badge.
            useTemplate && templateImage -> {
                binding.ivUseTemplate.isVisible = true
                binding.ivUseTemplate.setImageResource(R.drawable.frv_draft_list_with_image_template)
            }
            useTemplate -> {
                binding.ivUseTemplate.isVisible = true
                binding.ivUseTemplate.setImageResource(R.drawable.frv_draft_list_with_template)
            }
            else -> {
                binding.ivUseTemplate.isVisible = false
            }
        }

        binding.flCloudMask.isVisible = cloudMasked
        binding.ivPremium.isVisible = premium
        binding.ivAI.isVisible = aiBadge

        if (selectMode) {
            // Besides hiding the more icon, this clears its click listener so taps on that area do
            // nothing while selecting.
            binding.ivMore.isVisible = false
            binding.flMore.setOnClickListener(null)

            binding.flSelect.isVisible = true
            binding.ivSelect.isSelected = selected
            // Sends the inverted value without changing selected, so the check mark waits for the
            // model to be rebound.
            binding.root.setOnClickListener {
                onSelectChanged?.invoke(!selected)
            }
            // Clears the long-click listener that normal mode may have left on the recycled row.
            binding.root.setOnLongClickListener(null)
        } else {
            // showMore is only read outside select mode; in select mode the icon is always hidden.
            binding.ivMore.isVisible = showMore
            binding.flSelect.isVisible = false
            binding.flMore.setOnClickListener {
                onMoreClick?.invoke()
            }
            binding.root.setOnLongClickListener {
                onLongClick?.invoke()
                true
            }
            binding.root.setOnClickListener {
                onRootClick?.invoke()
            }
        }

        // For example, "/d/a.jpg" modified at 1000 gives "/d/a.jpg_1000". A matching cover tag
        // skips the load, and an edited file gets a new key and reloads.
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
            // Cancels any pending load before showing the default image, and resets the tag so the
            // cover reloads once the file appears.
            Glide.with(binding.ivCover).clear(binding.ivCover)
            binding.ivCover.setImageResource(R.drawable.draft_default_bg)
            binding.ivCover.tag = null
        }

        // When showFolder is false, both folder views are hidden whether or not folder is set.
        if (showFolder) {
            binding.ivFolderCover.isVisible = folder != null
            binding.tvFolderName.isVisible = folder != null

            // Icon and name are filled only when a folder is set. With a null folder, the views
            // are hidden.
            folder?.let {
                FolderIcon.showFolder(binding.root.context, it.folderMask, it.folderColor, binding.ivFolderCover, null)
                binding.tvFolderName.text = FolderIcon.folderTitle(binding.root.context, it.folderMask, it.folderName)
            }
        } else {
            binding.ivFolderCover.isVisible = false
            binding.tvFolderName.isVisible = false
        }
    }

    override fun bind(holder: ViewBindingHolder, previouslyBoundModel: EpoxyModel<*>) {
        // visible is fixed at true, so every bind goes through the superclass and the
        // upload-status comparison below is never reached.
        if (visible) {
            super.bind(holder, previouslyBoundModel)
            return
        }

        if (previouslyBoundModel is DraftListItemModel) {
            if (previouslyBoundModel.uploadStatus != uploadStatus) {
                super.bind(holder, previouslyBoundModel)
            }
        } else {
            bind(holder)
        }
    }

}
