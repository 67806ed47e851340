/*
 * An album page that builds a MediaSelectionFragmentV2 for an album and importedMedias, and keeps
 * the last one it created so outside code can reach it.
 */
package app.mediaselect

import androidx.fragment.app.Fragment
import app.mediapicker.AlbumContentFragment
import com.fendevan.mediaselector.internal.entity.Album
import com.fendevan.mediaselector.internal.ui.selection.MediaSelectionFragmentV2

class MediaSelectionAlbumPage :AlbumContentFragment(){
     /**
      * Null until createSelectionFragment runs; only this class can set it.
      */
     var selectionFragment:MediaSelectionFragmentV2? = null
        private set
    override fun createSelectionFragment(album: Album): Fragment {
        val fragment: MediaSelectionFragmentV2 =
                MediaSelectionFragmentV2.newInstance(album, importedMedias)
        selectionFragment = fragment
        return fragment
    }
}
