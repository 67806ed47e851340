/*
 * Epoxy model that shows one album's image and a selection overlay, and passes clicks on its root
 * back through a listener.
 */
package com.fendevan.filter.manage.ui.create

import androidx.core.view.isVisible
import com.fendevan.filter.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import databinding.ItemAlbumCreateBinding

abstract class AlbumCreateItem : ViewBindingEpoxyModelWithHolder<ItemAlbumCreateBinding>() {

    @set:JvmName("assignAlbum")
    var album: Album? = null
    var selected = false
    /**
     * Must be assigned before a bound row is clicked, because the click handler calls it.
     */
    lateinit var selectListener: (Album) -> Unit

    override fun getDefaultLayout() = R.layout.item_album_create

    override fun ItemAlbumCreateBinding.onBind() {
        // With no album set, binding stops here and sets no image, overlay or click listener.
        val album = album ?: return
        ivAlbum.setImageResource(album.albumRes)
        flSelected.isVisible = selected
        root.setOnClickListener {
            selectListener(album)
        }
    }

}
