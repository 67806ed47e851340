/*
 * Builds each album page as a MediaSelectionFragmentV2 with the container's imported media, and
 * keeps the most recently created one in fragment for outside access.
 */
package com.fendevan.mediaselector.ui.fragment

import androidx.fragment.app.Fragment
import com.fendevan.mediaselector.internal.entity.Album
import com.fendevan.mediaselector.ui.AlbumContainerFragment

/**
 * 专辑媒体选择器
 */
class AlbumMediaSelector : AlbumContainerFragment() {

    override fun createAlbumFragment(album: Album?): Fragment {
        return MediaSelectionFragmentV2.newInstance(album, importedMedias).also {
            this.fragment = it
        }
    }

    var fragment: MediaSelectionFragmentV2? = null
        private set

}
