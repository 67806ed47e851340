/*
 * Binds one draft entry in an Epoxy list to its view binding, showing title, update time, folder
 * badge, template, premium and AI markers from the model's mutable fields. Callers set the fields
 * and callbacks before binding, and bindViewBinding reads them once and rewires every click
 * listener. In select mode, taps on the content or the title report the inverted selected flag
 * through onSelectChanged and long press is turned off. Otherwise taps call onItemClick or
 * onNameChanged, and a long press calls onLongClick.
 */
package draft.list

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.draft.databinding.DraftListItemHolder
import com.fendevan.common.utils.DateFormatHelper
import com.fendevan.brasanor.R
import com.fendevan.folder.dao.DraftFolder
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import folder.ui.FolderIcon

abstract class DraftListItemModel2 : ViewBindingEpoxyModel<DraftListItemHolder>() {
    var folder: DraftFolder? = null

    var updateTime: Long = 0

    var hasImage: Boolean = false

    var template: Boolean = false

    var onItemClick: (() -> Unit)? = null

    var onNameChanged: ((String) -> Unit)? = null

    var onSelectChanged: ((Boolean) -> Unit)? = null

    var onLongClick: (() -> Unit)? = null

    var selected: Boolean = false

    var selectMode: Boolean = false

    var premium: Boolean = false

    val showMore: Boolean = true

    var showFolder = true

    var titleBinder: ((TextView) -> Unit)? = null

    var showAi = false

    override fun getLayoutId(): Int {
        return R.layout.draft_list_item_text_list
    }

    override fun bindViewBinding(holder: DraftListItemHolder) {
        // titleBinder fills tvTitle first; onNameClick later reads the name back from this view,
        // so the reported name is whatever the binder wrote there.
        titleBinder?.invoke(holder.tvTitle)

        holder.ivFolderCover.setVisibility(if (folder != null) View.VISIBLE else View.GONE)
        holder.tvFolderName.setVisibility(if (folder != null) View.VISIBLE else View.GONE)

        // Template with image picks the image-template drawable, template alone picks the plain
        // one, and a non-template draft hides the icon. Example: template = true and hasImage =
        // false takes the second branch.
        if (template && hasImage) {
            holder.ivUseTemplate.setVisibility(View.VISIBLE)
            holder.ivUseTemplate.setImageResource(R.drawable.frv_draft_list_with_image_template)
        } else if (template) {
            holder.ivUseTemplate.setVisibility(View.VISIBLE)
            holder.ivUseTemplate.setImageResource(R.drawable.frv_draft_list_with_template)
        } else {
            holder.ivUseTemplate.setVisibility(View.GONE)
        }

        if (!selectMode) {
            val text = DateFormatHelper.toTimeString(updateTime)
            // An empty string from the formatter hides the time view instead of leaving a blank
            // line.
            holder.tvUpdateTime.setVisibility(if (!TextUtils.isEmpty(text)) View.VISIBLE else View.GONE)
            holder.tvUpdateTime.text = text
            holder.clContent.setOnClickListener { view -> onClickItem(view) }
            holder.llTitle.setOnClickListener { view -> onNameClick(holder, view) }
            // onLongClickItem returns true, so the long press is consumed.
            holder.clContent.setOnLongClickListener { view -> onLongClickItem(view) }
        } else {
            holder.tvUpdateTime.setVisibility(View.GONE)
            holder.clContent.setOnClickListener { view -> onSelectToggle(view) }
            holder.llTitle.setOnClickListener { view -> onSelectToggle(view) }
            // Listeners are set again on every bind, so a view reused from normal mode must have
            // its long-click listener cleared here, or a long press in select mode would still
            // call onLongClick.
            holder.clContent.setOnLongClickListener(null)
        }

        // This decides the final folder visibility: the cover and name are shown only when
        // showFolder is true and a folder is set. It replaces the visibility set at the top of the
        // method.
        val showCover = showFolder && folder != null
        if (showCover) {
            holder.ivFolderCover.setVisibility(View.VISIBLE)
            holder.tvFolderName.setVisibility(View.VISIBLE)
            folder?.let { folder ->
                val folderHelper = FolderIcon.Companion
                val context = holder.root.context
                folderHelper.showFolder(
                    context,
                    folder.folderMask,
                    folder.folderColor,
                    holder.ivFolderCover,
                    null
                )
                holder.tvFolderName.text = folderHelper.folderTitle(
                    holder.root.context,
                    folder.folderMask,
                    folder.folderName
                )
            }
        } else {
            holder.ivFolderCover.setVisibility(View.GONE)
            holder.tvFolderName.setVisibility(View.GONE)
        }

        holder.ivMore.setVisibility(if (!selectMode && showMore) View.VISIBLE else View.GONE)
        holder.flSelect.setVisibility(if (selectMode) View.VISIBLE else View.GONE)

        holder.ivSelect.setSelected(selected)
        holder.ivPremium.setVisibility(if (premium) View.VISIBLE else View.GONE)
        // The folder row stays visible while either the premium badge or the folder cover is
        // shown, and collapses when both are hidden.
        holder.llFolder.setVisibility(if (premium || showCover) View.VISIBLE else View.GONE)
        holder.ivAI.setVisibility(if (!showAi) View.GONE else View.VISIBLE)
    }

    private fun onClickItem(view: View) {
        onItemClick?.invoke()
    }

    private fun onNameClick(holder: DraftListItemHolder, view: View) {
        // The title is trimmed before it is passed on, so surrounding spaces never reach the
        // callback.
        onNameChanged?.invoke(holder.tvTitle.text.toString().trim())
    }

    private fun onLongClickItem(view: View): Boolean {
        onLongClick?.invoke()
        return true
    }

    private fun onSelectToggle(view: View) {
        // Passes the inverted flag but does not change selected itself; the checkbox changes only
        // after the caller updates selected and the model is bound again.
        onSelectChanged?.invoke(!selected)
    }
}
