/*
 * Binds the sectioned font list. Headers show the section header text. Each item shows the font
 * name drawn in its own cached typeface, with a checkbox and a drag handle that are visible only
 * in edit mode. Clicks on the delete button are reported through the adapter's child click
 * listener. After the normal binding, onBindViewHolder adds drag listeners when an ItemTouchHelper
 * is present and dragging is enabled. It puts them on the whole row when the handle id equals the
 * root id, and on the handle view otherwise.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fendevan.editorwidget.R
import com.fendevan.videogenerator.font.FontHelper

/**
 * 添加编辑模式下的选择/取消选择功能
 */
class SubtitleFontsManagerSectionAdapter protected constructor() :
    BaseSectionQuickAdapter<SubtitleFontsManagerSection, BaseViewHolder>(0, 0, null) {

    /**
     * Controls whether the checkbox and the drag handle are visible on each item.
     */
    private var editMode = false
    /**
     * This starts empty, so no item is checked until it is filled. The checked state is
     * matched by equals on the section.
     */
    private var checkedItems: MutableList<SubtitleFontsManagerSection> = mutableListOf()
    /**
     * Adapter positions, header rows included, that get no long-click drag listener. null means
     * every row can be dragged.
     */
    private var noDragItemPositions: IntArray? = null
    /**
     * When this equals dragHandleId, the whole row acts as the drag handle.
     */
    private var rootViewId = 0
    private var dragHandleId = 0
    private var itemTouchHelper: ItemTouchHelper? = null
    private var dragEnabled = false
    private var dragOnLongPressEnabled = false
    private var touchListener: View.OnTouchListener? = null
    private var longClickListener: View.OnLongClickListener? = null

    override fun convert(helper: BaseViewHolder, item: SubtitleFontsManagerSection) {
        val font = item.t
        helper.setTypeface(R.id.tvFontName, FontHelper.getCachedTypeface(font.postScriptName2))
        helper.setText(R.id.tvFontName, font.displayName)
        helper.setGone(R.id.cbSelect, editMode)
        helper.setGone(R.id.ivDragger, editMode)
        // contains() compares by equals and scans the list on every bind.
        helper.setChecked(R.id.cbSelect, checkedItems.contains(item))
        helper.addOnClickListener(R.id.tvDelete)
    }

    override fun convertHead(helper: BaseViewHolder, section: SubtitleFontsManagerSection?) {
        helper.setText(
            R.id.tvSectionHead, section?.header
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // super binds the row content first, so the drag listeners are added to views that are
        // already bound.
        super.onBindViewHolder(holder, position)
        val viewType = holder.getItemViewType()
        if (itemTouchHelper != null && dragEnabled) {
            // Empty, header, loading and footer rows never get drag listeners.
            if (viewType != EMPTY_VIEW && viewType != HEADER_VIEW && viewType != LOADING_VIEW) {
                if (viewType != FOOTER_VIEW) {
                  if (dragHandleId == rootViewId) {
                        holder.itemView.setTag(com.chad.library.R.id.BaseQuickAdapter_viewholder_support, holder)
                        holder.itemView.setOnLongClickListener(longClickListener)
                        // Example: with noDragItemPositions = [0], the long-click listener is
                        // cleared at position 0, and position 1 keeps longClickListener.
                        if (if (noDragItemPositions == null) false else noDragItemPositions!!.contains(position)) {
                            holder.itemView.setOnLongClickListener(null)
                        } else {
                            holder.itemView.setOnLongClickListener(longClickListener)
                        }
                    } else {
                        val dragView: View = holder.getView(dragHandleId)
                        dragView.setTag(com.chad.library.R.id.BaseQuickAdapter_viewholder_support, holder)
                        // Dragging starts on a long press of the handle, or otherwise from the
                        // handle's touch listener.
                        if (dragOnLongPressEnabled) {
                            dragView.setOnLongClickListener(longClickListener)
                        } else {
                            dragView.setOnTouchListener(touchListener)
                        }
                    }
                }
            }
        }

    }

}
