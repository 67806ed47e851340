/*
 * Binds one draft row of an Epoxy list from its attributes: a title hook, a template badge, the
 * update time, a folder badge, a premium mark and a select checkbox. onBind recomputes each
 * badge's visibility on every bind from the current flags. isSelectMode picks between two sets of
 * listeners. In normal mode, a click, a long click and a tap on the more area each go to their own
 * callback. In select mode, taps go to onSelectToggle and long presses do nothing. The model never
 * changes its own attributes, so callers react to the callbacks and rebuild the model with new
 * values.
 */
package app.draftlist

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.folder.ui.FolderIcons
import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.common.utils.UpdateTimeFormatter
import com.fendevan.brasanor.R
import com.fendevan.folder.dao.DraftFolder
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.brasanor.binding.FolderItemBinding

abstract class DraftFolderItemModel :
    ViewBindingEpoxyModelWithHolder<FolderItemBinding>() {

    @EpoxyAttribute
    var onClickAction: (() -> Unit)? = null

    @EpoxyAttribute
    var onTextConfirmed: ((String) -> Unit)? = null

    @EpoxyAttribute
    var onSelectToggle: ((Boolean) -> Unit)? = null

    @EpoxyAttribute
    var folder: DraftFolder? = null

    @EpoxyAttribute
    var onLongClickAction: (() -> Unit)? = null

    @EpoxyAttribute
    var isPremium = false

    @EpoxyAttribute
    var isSelectMode = false

    @EpoxyAttribute
    var isSelected = false

    @EpoxyAttribute
    var onTitleBound: ((TextView) -> Unit)? = null

    @EpoxyAttribute
    var showFolder = true

    @EpoxyAttribute
    var withImageTemplate = false

    @EpoxyAttribute
    var updateTime = 0L

    @EpoxyAttribute
    var useTemplate = false

    @EpoxyAttribute
    var showMore = true

    /** Set by the controller; a compact row shows its title whatever it says (only the grid hides its name). */
    @EpoxyAttribute
    var showDraftName = true

    override fun getDefaultLayout(): Int = R.layout.draft_list_item_text_list

    override fun FolderItemBinding.onBind() {
        // Runs first so the caller can fill tvTitle itself; this model never sets the title text,
        // and handleTextSubmit later reads back whatever the hook wrote.
        onTitleBound?.invoke(tvTitle)
        ivFolderCover.isVisible = folder != null
        tvFolderName.isVisible = folder != null

        // Template badge: both flags show the image-template drawable, useTemplate alone shows the
        // plain one, and withImageTemplate without useTemplate shows nothing.
        if (useTemplate && withImageTemplate) {
            ivUseTemplate.isVisible = true
            ivUseTemplate.setImageResource(R.drawable.frv_draft_list_with_image_template)
        } else if (useTemplate) {
            ivUseTemplate.isVisible = true
            ivUseTemplate.setImageResource(R.drawable.frv_draft_list_with_template)
        } else {
            ivUseTemplate.isVisible = false
        }
        if (!isSelectMode) {
            val timeString = UpdateTimeFormatter.formatUpdateTime(updateTime)
            // The time row is hidden whenever the formatter yields null or empty text.
            tvUpdateTime.isVisible = !TextUtils.isEmpty(timeString)
            tvUpdateTime.text = timeString
            constraintRoot.setOnClickListener {
                handleClick(it)
            }
            llMore.setOnClickListener {
                handleTextSubmit(this, it)
            }
            constraintRoot.setOnLongClickListener {
                handleLongClick(it)
            }
        } else {
            // Select mode hides the time, turns a row tap into a selection toggle and removes the
            // long-click listener, so a long press does nothing.
            tvUpdateTime.isVisible = false
            constraintRoot.setOnClickListener {
                handleSelectToggle(it)
            }
            constraintRoot.setOnLongClickListener(null)
        }
        // The folder badge needs both the showFolder flag and a non-null folder; if either is
        // missing, both the cover and the name are hidden.
        val isShowFolder = showFolder && folder != null
        if (isShowFolder) {
            ivFolderCover.isVisible = true
            tvFolderName.isVisible = true
            folder?.let {
                FolderIcons.setFolderIcon(
                    root.context,
                    it.folderMask,
                    it.folderColor,
                    ivFolderCover,
                    null
                )
                tvFolderName.text = FolderIcons.getFolderName(
                    root.context,
                    it.folderMask,
                    it.folderName
                )
            }
        } else {
            ivFolderCover.isVisible = false
            tvFolderName.isVisible = false
        }
        // The more icon shows only in normal mode. llFolder stays visible for the premium mark
        // even without a folder; for example, isPremium true with folder null still shows the
        // container.
        ivMore.isVisible = !isSelectMode && showMore
        flSelect.isVisible = isSelectMode
        ivSelect.isSelected = isSelected
        ivPremium.isVisible = isPremium
        llFolder.isVisible = isPremium || isShowFolder
    }

    private fun handleClick(view: View) {
        onClickAction?.invoke()
    }

    private fun handleTextSubmit(
        binding: FolderItemBinding,
        view: View
    ) {
        // Sends the title's current text with surrounding whitespace removed, so "  Trip " arrives
        // as "Trip".
        onTextConfirmed?.invoke(binding.tvTitle.text.toString().trim())
    }

    private fun handleLongClick(view: View): Boolean {
        onLongClickAction?.invoke()
        // Returning true consumes the long press, so the row's click listener does not also fire.
        return true
    }

    private fun handleSelectToggle(view: View) {
        // Reports the wanted new state, not the current one; ivSelect only changes after the
        // caller rebinds with the flipped isSelected.
        onSelectToggle?.invoke(!isSelected)
    }
}
