/*
 * Photo-picking step of SelectPhotoActivity, built on the base media-selection fragment. Before
 * the base onCreate, it fills a MediaSelectionConfig for images only, with multiple selection and
 * without crop or capture. onViewCreated then puts an AlbumMediaSelector in the child container
 * and wires the album label and the back arrow. Every selection passes the validity check. On
 * confirmation, the first item's path goes to the activity.
 */
package com.fendevan.flowmaterial.ui.lanrezo.photo

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.MvRxView
import com.fendevan.data.bean.VideoSlice
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.databinding.LanrezoFragmentSelectPhotoBinding
import com.fendevan.mediaselector.MimeType
import com.fendevan.mediaselector.internal.entity.Item
import com.fendevan.mediaselector.ui.fragment.AlbumMediaSelector
import com.fendevan.mediaselector.ui.fragment.BaseMediaSelectionFragment
import com.fendevan.vlog.base.extensions.viewBinding
import mediaselector.config.ActionResult
import mediaselector.config.MediaSelectionConfig
import app.materials.di.MaterialInjector

class SelectPhotoFragment : BaseMediaSelectionFragment(), MvRxView {

    companion object {
        fun newInstance(): SelectPhotoFragment = SelectPhotoFragment()
    }

    private val viewBinding by viewBinding(LanrezoFragmentSelectPhotoBinding::bind)
    /**
     * Assigned in onViewCreated, so getAlbumFragment throws if the base calls it before then.
     */
    private lateinit var matisseFragment: AlbumMediaSelector

    override fun getAlbumFragment(): AlbumMediaSelector = matisseFragment

    override fun hasValidSelection(selected: ArrayList<Item>?, videoSlices: ArrayList<VideoSlice>?): Boolean = true

    override fun isCaptureAllowed(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Selection options must be set before the base fragment is created
        MediaSelectionConfig.createWithDefaults().apply {
            themeResId = R.style.Material_Darcula_Photo
            showOriginalOption = false
            countable = false
            // The columns follow orientation when the fragment is created: 6 in landscape, 3 in
            // portrait.
            spanCount = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 6 else 3
            uniqueOnly = false
            mustCrop = false
            singleSelection = false
            enableGallery = true
            hideCameraButton = false
            autoOrient = true
            enableCapture = false
            thumbnailScale = 0.8f
            enableFilters = false
            captureStrategy = ActionResult(true, "com.fendevan.flow.flow_fileprovider")
            mimeTypes = MimeType.ofImage()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        matisseFragment = AlbumMediaSelector()
        // Unlike commit, this does not throw after state is saved, but the child may then be lost.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, matisseFragment)
            .commitAllowingStateLoss()
        showPopupOnTextView(viewBinding.tvAlbum)
        showPopupOnView(viewBinding.tvAlbum)
        // The back arrow finishes the whole activity rather than returning to another step.
        viewBinding.ivBack.setOnClickListener { requireActivity().finish() }
    }

    override fun onSelectionConfirmed(selected: ArrayList<Item>?, videoSlices: ArrayList<VideoSlice>?) {
        // Only the first selected item is used, and a null list does nothing. The host must be
        // SelectPhotoActivity, or the cast throws ClassCastException.
        selected?.get(0)?.let { requireActivity().run { this as SelectPhotoActivity }.showReadColorFragment(selectPhotoPath = it.path) }
    }

    override fun getLayoutId(): Int = R.layout.lanrezo_fragment_select_photo

    override fun onAttached() {
        MaterialInjector.injectFragment(this)
    }

    /**
     * No view here reads Mavericks state, so invalidate has nothing to redraw.
     */
    override fun invalidate() = Unit
}
