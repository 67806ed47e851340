// Stand-in for the GIPHY UI SDK's GiphyGridView (com.giphy.sdk:ui is not served on Maven Central):
// a frame holding a SmartGridRecyclerView grid of the media of its `content` (trending or a
// search, see GPHContent), loading the next page as the grid nears its end. A cell shows the
// GIF's fixed-width rendition through Glide over the loading provider's drawable; a tap hands
// the media to `callback`. Only the members the material library sets are here.
package com.giphy.sdk.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.pagination.GPHContent
import com.giphy.sdk.ui.universallist.SmartGridRecyclerView
import loading.LoadingProvider

class GiphyGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val media = mutableListOf<Media>()
    private val grid = SmartGridRecyclerView(context)
    private val layoutManager = GridLayoutManager(context, 2)
    private var loading = false
    private var ended = false
    private var generation = 0

    /** 1 scrolls vertically, 0 horizontally. */
    var direction: Int = 1
        set(value) {
            field = value
            layoutManager.orientation = if (value == 0) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL
        }
    var spanCount: Int = 2
        set(value) {
            field = value
            layoutManager.spanCount = value.coerceAtLeast(1)
        }
    /** Space between cells, in pixels. */
    var cellPadding: Int = 0
    /** Square cells when set; otherwise a cell follows the rendition's aspect ratio. */
    var fixedSizeCells: Boolean = false
    var showCheckeredBackground: Boolean = true
    var showViewOnGiphy: Boolean = true
    var callback: GPHGridCallback? = null
    var giphyLoadingProvider: LoadingProvider? = null

    /** Setting new content clears the grid and loads its first page. */
    var content: GPHContent? = null
        set(value) {
            field = value
            generation++
            media.clear()
            ended = false
            loading = false
            grid.adapter?.notifyDataSetChanged()
            loadNextPage()
        }

    init {
        grid.layoutManager = layoutManager
        grid.adapter = Adapter()
        grid.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (layoutManager.findLastVisibleItemPosition() >= media.size - spanCount * 2) {
                    loadNextPage()
                }
            }
        })
        addView(grid, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun loadNextPage() {
        val content = content ?: return
        if (loading || ended) return
        loading = true
        val requested = generation
        content.load(media.size, PAGE_SIZE) { page, error ->
            post {
                if (requested != generation) return@post
                loading = false
                if (error != null) return@post
                if (page.isEmpty()) ended = true
                val start = media.size
                media.addAll(page)
                grid.adapter?.notifyItemRangeInserted(start, page.size)
                callback?.contentDidUpdate(media.size)
            }
        }
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val cell = ImageView(parent.context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
            return object : RecyclerView.ViewHolder(cell) {}
        }

        override fun getItemCount(): Int = media.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = media[position]
            val cell = holder.itemView as ImageView
            val rendition = item.images?.fixedWidth ?: item.images?.original
            val width = (grid.width - grid.paddingLeft - grid.paddingRight) / layoutManager.spanCount - cellPadding
            val height = if (fixedSizeCells || rendition == null || rendition.width == 0) width
                else width * rendition.height / rendition.width
            cell.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height.coerceAtLeast(0)).apply {
                setMargins(cellPadding / 2, cellPadding / 2, cellPadding / 2, cellPadding / 2)
            }
            cell.contentDescription = item.title
            val placeholder = giphyLoadingProvider?.getLoadingDrawable(position)
            cell.setImageDrawable(placeholder)
            rendition?.gifUrl?.let { Glide.with(cell).load(it).placeholder(placeholder).into(cell) }
            cell.setOnClickListener { callback?.didSelectMedia(item) }
        }
    }

    private companion object {
        const val PAGE_SIZE = 25
    }
}
