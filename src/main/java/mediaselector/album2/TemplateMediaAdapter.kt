/*
 * Extends the media grid adapter with its own cell layout and its own check box rules. When
 * selection is countable, updateItemState labels image cells with their numbers from checkNumbers.
 * It enables other cells only if they meet durationLimitMs and checkEnabled is true. Otherwise the
 * base selection display runs. onCheckClick then ignores taps on check boxes that were disabled.
 */
package mediaselector.album2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import collection.AlbumQuery
import com.bumptech.glide.RequestManager
import com.fendevan.mediaselector.internal.entity.Item
import com.fendevan.mediaselector.internal.ui.widget.CheckView
import com.fendevan.mediaselector.internal.ui.widget.MediaGrid
import com.fendevan.template.R
import com.fendevan.template.ui.selectmedia.matisse.TemplateMediaGrid
import app.mediaselector.adapter.MediaGridAdapter

class TemplateMediaAdapter(
    context: Context,
    selectedCollection: AlbumQuery,
    recyclerView: RecyclerView,
    requestManager: RequestManager
) : MediaGridAdapter(
    context, selectedCollection, recyclerView, null, requestManager
) {

    var durationLimitMs: Long = 0
    var checkEnabled: Boolean = true
    var nextNumber: Int = 1
    /**
     * Maps a selection number to a media path; one path can own several numbers.
     */
    var checkNumbers: Map<Int, String> = mutableMapOf()

    override fun onCheckClick(checkView: CheckView, item: Item, holder: RecyclerView.ViewHolder) {
        if (!checkView.isEnabled) {
            return
        }
        super.onCheckClick(checkView, item, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // View type 2 gets this adapter's own layout in the base MediaViewHolder; every other type
        // comes from the base adapter.
        if (viewType == 2) {
            val layout =
                LayoutInflater.from(parent.context).inflate(R.layout.template_media_grid_item, parent, false)
            viewHolder = MediaGridAdapter.MediaViewHolder(layout)
        } else {
            viewHolder = super.onCreateViewHolder(parent, viewType)
        }
        return viewHolder
    }

    override fun isSelectable(context: Context, item: Item): Boolean {
        return true
    }

    override fun updateItemState(item: Item, mediaGrid: MediaGrid) {
        if (selectionSpec.countable) {
            // Images always stay checkable. Other items go to the duration test below: a video
            // with durationMs 2 gives 2000, which passes a durationLimitMs of 2000 but not 2001.
            if (item.isImage) {
                mediaGrid.setCheckEnabled(true)
                // Collects every number whose path matches this image, in the map's iteration
                // order. With numbers 1, 3 and 5 on one path, the label reads "1,3...". An image
                // with no number shows "1" only while nextNumber is 1, and no label otherwise.
                val checkNumbers = checkNumbers.filterValues { item.path == it }.keys.toList()
                val checkNumber = if (checkNumbers.isEmpty() && nextNumber == 1) {
                    nextNumber.toString()
                } else if (checkNumbers.size == 1) {
                    checkNumbers[0].toString()
                } else if (checkNumbers.size > 1) {
                    buildString {
                        append(checkNumbers[0])
                        append(",")
                        append(checkNumbers[1])
                        if (checkNumbers.size > 2) append("...")
                    }
                } else {
                    null
                }
                (mediaGrid as TemplateMediaGrid).setCheckNumber(checkNumber)
            } else {
                // Non-video items count as long enough for any duration limit
                val enabled = (if (item.isVideo) item.durationMs * 1_000L else 3_600_000_000L) >= durationLimitMs && checkEnabled
                (mediaGrid as TemplateMediaGrid).setCheckEnabled(enabled)
                // Non-image cells never show a number.
                mediaGrid.setCheckNumber(null)
            }
        } else {
            updateSelectionState(item, mediaGrid)
        }
        updateImportedState(item, mediaGrid)
    }

    /**
     * Empty, so the call at the end of updateItemState draws nothing in this adapter.
     */
    override fun updateImportedState(item: Item, mediaGrid: MediaGrid) {
    }
}
