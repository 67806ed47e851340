/*
 * Binds a cursor of media rows to grid cells, where each cell shows one row's thumbnail loaded by
 * Glide at the grid dimension size. The base selection adapter calls onBindViewHolder with the
 * cursor. The holder builds an Item from the current row and loads its image, and the adapter then
 * routes taps on the cell to the listener set through setOnItemClickListener. Every row uses view
 * type 0.
 */
package app.album.adapter

import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.fendevan.flow.R
import app.databinding.AlbumCreateTemplateBinding
import app.mediaselector.adapter.BaseSelectionAdapter
import com.bumptech.glide.Glide
import com.fendevan.mediaselector.internal.entity.Item

class AlbumCursorAdapter(cursor: Cursor?) :
    BaseSelectionAdapter<ViewHolder>(cursor) {

    private var itemClickListener: ((Item) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AlbumCreateTemplateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return AlbumViewHolder(binding, binding.root)
    }

    override fun getItemViewType(position: Int, cursor: Cursor?): Int {
        return 0
    }

    override fun onBindViewHolder(holder: ViewHolder, cursor: Cursor?) {
        if (holder is AlbumViewHolder) {
            // With a null cursor no item is built, so the cell keeps its earlier image and click
            // listener.
            val item = holder.bindItem(cursor) ?: return
            holder.itemView.setOnClickListener {
                dispatchClick(this@AlbumCursorAdapter, item, it)
            }
        }
    }

    fun setOnItemClickListener(itemClickListener: ((Item) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }

    private fun dispatchClick(adapter: AlbumCursorAdapter, item: Item, view: View) {
        adapter.itemClickListener?.invoke(item)
    }

    private class AlbumViewHolder(
        private val binding: AlbumCreateTemplateBinding,
        itemView: View
    ) : ViewHolder(itemView) {

        private val thumbnailSize =
            itemView.context.resources.getDimensionPixelSize(R.dimen.media_grid_size)

        fun bindItem(cursor: Cursor?): Item? {
            if (cursor == null) return null

            val item = Item.fromCursor(cursor)
            // The image view's tag holds the last URI loaded into it. Rebinding a recycled cell to
            // the same row skips a new load, while a different URI starts a load and replaces the
            // tag.
            if (item.contentUri != binding.ivThumbnail.tag) {
                val requestBuilder = Glide.with(itemView.context)
                    .load(item.contentUri)
                    .override(thumbnailSize, thumbnailSize)

                requestBuilder.into(binding.ivThumbnail)

                binding.ivThumbnail.tag = item.contentUri
            }
            return item
        }
    }
}
