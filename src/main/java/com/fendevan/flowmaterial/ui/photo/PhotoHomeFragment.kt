/*
 * Hosts an album media picker inside a parent screen and passes confirmed picks to the parent's
 * view model. Both onCreate and onResume build a fresh picker configuration. onViewCreated
 * attaches an AlbumMediaSelector child and keeps it in mediaFragment, which the capture check and
 * the selection reset read later. On confirmation, the items and slices are wrapped as
 * MaterialPhoto and sent to MaterialHomeViewModel with the label "Photos".
 */
package com.fendevan.flowmaterial.ui.photo

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.parentFragmentViewModel
import com.fendevan.data.bean.VideoSlice
import com.fendevan.flowmaterial.MaterialPhoto
import com.fendevan.flowmaterial.MaterialPhotoArgument
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.ShowMaterialArgument
import com.fendevan.flowmaterial.databinding.MaterialFragmentPhotoHomeBinding
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModel
import com.fendevan.mediaselector.MimeType
import com.fendevan.mediaselector.internal.entity.Item
import com.fendevan.mediaselector.ui.fragment.AlbumMediaSelector
import com.fendevan.mediaselector.ui.fragment.BaseMediaSelectionFragment
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.extensions.viewBinding
import app.materials.di.MaterialInjector
import mediaselector.config.ActionResult
import mediaselector.config.MediaSelectionConfig

class PhotoHomeFragment : BaseMediaSelectionFragment(), MvRxView {
    private val viewBinding: MaterialFragmentPhotoHomeBinding by viewBinding(MaterialFragmentPhotoHomeBinding::bind)

    override fun getLayoutId(): Int {
        return R.layout.material_fragment_photo_home
    }

    /**
     * Scoped to the parent fragment, so fragments under the same parent share this view model
     * instance.
     */
    private val actViewModel: MaterialHomeViewModel by parentFragmentViewModel()
    /**
     * Stays null until onViewCreated, so readers before then get null, false or a no-op.
     */
    private var mediaFragment: AlbumMediaSelector? = null
    public override fun getAlbumFragment(): AlbumMediaSelector? {
        return mediaFragment
    }

    /**
     * Accepts every selection, including empty lists, so this fragment never blocks confirmation.
     */
    public override fun hasValidSelection(
        selectedItems: ArrayList<Item>,
        slices: ArrayList<VideoSlice>
    ) = true

    public override fun isCaptureAllowed(): Boolean {
        // Yields false when the picker or its inner fragment is not attached yet.
        return mediaFragment?.fragment?.isVideoSelected() ?: false
    }

    override fun onSelectionConfirmed(
        selectedItems: ArrayList<Item>,
        slices: ArrayList<VideoSlice>
    ) {
        val photos = MaterialPhoto(selectedItems, slices)
        actViewModel.onMaterialChose(MaterialPhotoArgument(photos), "Photos")
    }

    override fun invalidate() {
        MaterialInjector.invalidate(this)
    }

    /**
     * Reads draftSaveDir from the parent's Mavericks argument. It is null when there is no parent,
     * no arguments, or no argument under KEY_ARG, and it becomes the capture directory.
     */
    private fun getShowMaterialKey(): String? {
        return parentFragment?.arguments?.getParcelable<ShowMaterialArgument>(Mavericks.KEY_ARG)?.draftSaveDir
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the configuration is set up before the base class's own
        // creation logic.
        configurePicker()
        super.onCreate(savedInstanceState)
    }

    private fun configurePicker() {
        val config = MediaSelectionConfig.createWithDefaults()
        config.themeResId = R.style.Material_Darcula_Photo
        config.showOriginalOption = false
        config.countable = false
        // Six columns in landscape, three in portrait. Because this value is read from the
        // current orientation, onResume rebuilds the config.
        config.spanCount = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            6
        } else {
            3
        }
        config.uniqueOnly = false
        config.mustCrop = false
        config.singleSelection = false

        config.enableGallery = true
        config.hideCameraButton = false
        config.autoOrient = true

        config.enableCapture = false
        config.thumbnailScale = 0.8f
        config.enableFilters = true

        config.captureStrategy = ActionResult(true, "com.fendevan.flow.flow_fileprovider")
        config.captureDirectory = getShowMaterialKey()

        config.mimeTypes = MimeType.ofAll()
        config.allowZoom = true
    }

    /**
     * Popup index is the root height minus the offset. For example, a 1200px root with a 50px
     * offset gives 1060.
     */
    private fun updateTabOffset(outHeight: Int) {
        setPopupIndex(viewBinding.root.height - outHeight)
    }

    override fun onResume() {
        super.onResume()
        configurePicker()
        resetSelection()
    }

    fun resetSelection() {
        mediaFragment?.fragment?.applyMimeFilter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mediaFragment = AlbumMediaSelector()
        // Each call to onViewCreated puts a new picker into R.id.container, replacing the one
        // there. commitAllowingStateLoss does not throw if state was already saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, mediaFragment!!)
            .commitAllowingStateLoss()

        showPopupOnTextView(viewBinding.anchorView)
        showPopupOnView(viewBinding.anchorView)

        // Icon size plus its top margin, minus 5dp. For example, 48px + 12px - 10px at density 2
        // gives 50px.
        val offsetHeight = resources.getDimensionPixelOffset(R.dimen.material_home_tab_icon_size) +
                resources.getDimensionPixelOffset(R.dimen.material_home_tab_icon_margin_top) -
                5.dpToPxInt()
        // The offset is computed once here, and each call of the listener reuses it to move the
        // popup.
        setSelectionListener {
            updateTabOffset(offsetHeight)
        }
    }

    companion object Factory {

        fun create(): PhotoHomeFragment = PhotoHomeFragment()
    }
}
