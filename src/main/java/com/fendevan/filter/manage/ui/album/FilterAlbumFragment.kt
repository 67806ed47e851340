/*
 * Shows the album list screen. onBindingCreated creates the controller, wires its callbacks to
 * router navigation and attaches it to the list view; renderBinding then copies the view model's
 * state into the controller and rebuilds it. Album and search navigation pass on the host
 * activity's bitmap and MD5 extras unchanged.
 */
package com.fendevan.filter.manage.ui.album

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.filter.binding.FilterAlbumListBinding
import router.Router
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.vlog.base.mvrx.ViewBindingActivity

class FilterAlbumFragment : ViewBindingActivity<FilterAlbumListBinding>() {

    private lateinit var filterAlbumController: FilterAlbumController
    private val viewModel: FilterAlbumViewModel by fragmentViewModel()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FilterAlbumListBinding {
        return FilterAlbumListBinding.inflate(inflater, container, false)
    }

    /**
     * The controller is a lateinit set in onBindingCreated, so this must only run after onBindingCreated.
     * State is copied in before showContent and the rebuild so that models use the new lists.
     */
    override fun renderBinding(binding: FilterAlbumListBinding) {
        withState(viewModel) {
            filterAlbumController.filterAlbums = it.filterAlbums
            filterAlbumController.filterRelationshipMap = it.filterRelationshipMap
            filterAlbumController.showContent()
            filterAlbumController.requestModelBuild()
        }
    }

    override fun onBindingCreated(binding: FilterAlbumListBinding, savedInstanceState: Bundle?) {
        // A new controller is made each time the binding is created, so a recreated view starts
        // with empty lists until the next renderBinding fills them.
        filterAlbumController = FilterAlbumController(requireContext())
        filterAlbumController.mCallback = object : FilterAlbumController.AlbumCallback {
            override fun onAddClick() {
                Router.build("/filter/album/create").start()
            }

            override fun onAlbumClick(filterAlbum: FilterGroup) {
                // The extras are read from the host activity's intent at click time. When either
                // is absent, its value is null and is passed on as null.
                val bitmap = activity?.intent?.getParcelableExtra<Bitmap>("Filter_EXTRA_BITMAP")
                val md5 = activity?.intent?.getStringExtra("Filter_EXTRA_BITMAP_MD5")
                Router.build("/filter/album/manage")
                        .putExtra("FILTER_EXTRA_ALBUM_UUID", filterAlbum.groupUUID)
                        .putExtra("Filter_EXTRA_BITMAP", bitmap)
                        .putExtra("Filter_EXTRA_BITMAP_MD5", md5)
                        .start(requireContext())
            }
        }
        // Both the adapter and setController are applied to the same view, so
        // filterAlbumController's models drive the list.
        binding.sdFilterAlbum.layoutManager = LinearLayoutManager(requireContext())
        binding.sdFilterAlbum.adapter = filterAlbumController.adapter
        binding.sdFilterAlbum.setController(filterAlbumController)

        // Search opens with the same bitmap and MD5 extras as album management, but without an
        // album UUID.
        binding.ivFilterAlbum.setOnClickListener {
            val bitmap = activity?.intent?.getParcelableExtra<Bitmap>("Filter_EXTRA_BITMAP")
            val md5 = activity?.intent?.getStringExtra("Filter_EXTRA_BITMAP_MD5")
            Router.build("/filter/search")
                .putExtra("Filter_EXTRA_BITMAP", bitmap)
                .putExtra("Filter_EXTRA_BITMAP_MD5", md5)
                .start()
        }
    }

}
