/*
 * Shows a bottom sheet that lists filter albums so the user can pick a destination album or start
 * creating a new one. show() builds the fragment and fills its fields. onViewCreated injects the
 * DAOs, wires the list controller and its callback, and then calls getLocalFilterGroup, which
 * streams albums from the DAOs into the controller. Each click is handled in one of three modes,
 * checked in order: import files from addPathList when it is non-empty, hand the album to
 * albumSelectedCallback when one is set, or else move the filters in addFilterUUIDList out of
 * fromAlbumUUID into the chosen album.
 */
package com.fendevan.filter.manage.ui.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.didi.drouter.router.RouterCallback
import com.fendevan.common.utils.setCopyrightText
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.data.bean.filter.FilterRelationship
import com.fendevan.data.database.FilterDao
import com.fendevan.data.database.FilterGroupDao
import com.fendevan.data.database.FilterRelationshipDao
import com.fendevan.filter.R
import app.filter.binding.DialogFilterAddBinding
import app.filter.inject.FilterComponentProvider
import com.fendevan.videogenerator.filter.FilterManager
import com.fendevan.videogenerator.filter.util.FilterCacheKeys
import com.fendevan.vlog.base.epoxy.MultiStatusController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.media2.BottomSheetHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.map
import router.Router
import logging.Logger

class FilterAddDialogFragment :
    BottomSheetDialogFragment() {
    companion object {
        private const val TAG = "FilterAddDialogFragment"
        /**
         * The fields are set before the dialog is shown because onViewCreated and the click
         * handlers read them. The dialog is shown under TAG, and the method always returns true.
         */
        fun show(
            supportFragmentManager: FragmentManager,
            fromAlbumUUID: String,
            UUIDList: List<String>,
            addPathList: List<String>?,
            listener: ImportListener?,
            albumSelectedCallback: ((FilterGroup) -> Unit)? = null,
            showLicence: Boolean = false,
        ): Boolean {
            val dialog = FilterAddDialogFragment()
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TranBottomSheet)
            dialog.isCancelable = true
            dialog.addFilterUUIDList = UUIDList
            dialog.fromAlbumUUID = fromAlbumUUID
            dialog.addPathList = addPathList
            dialog.listener = listener
            dialog.albumSelectedCallback = albumSelectedCallback
            dialog.showLicence = showLicence
            dialog.show(supportFragmentManager, TAG)
            return true
        }
    }

    /**
     * This is the album the filters come from. It is left out of the list, it is passed to the
     * create-album route, and its relationship rows are deleted in move mode. It is lateinit, so
     * it must be set through show() before the view is created.
     */
    private lateinit var fromAlbumUUID: String
    private lateinit var addFilterUUIDList: List<String>
    /**
     * When this list is non-empty, both click handlers switch to importing by path, and that mode
     * takes priority over albumSelectedCallback.
     */
    private var addPathList: List<String>? = null
    private var listener: ImportListener? = null
    private var albumSelectedCallback: ((FilterGroup) -> Unit)? = null
    private var showLicence: Boolean = false

    interface ImportListener {
        fun onImported()
        fun onCancelled()
    }

    /**
     * The binding is non-null only between onCreateView and onDestroyView. Reading getBinding
     * outside that window throws.
     */
    private var binding: DialogFilterAddBinding? = null
    private val getBinding: DialogFilterAddBinding
        get() = binding!!

    /**
     * These DAOs are filled by FilterComponentProvider.injectFragment in onViewCreated. Any use
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var filterDao: FilterDao
    lateinit var filterGroupDao: FilterGroupDao
    lateinit var filterRelationshipDao: FilterRelationshipDao

    private val controller = AddController()

    /**
     * The controller emits one fixed create-album entry first, then one row for each album whose
     * allowShow is true. Both albumList and mCallback must be set before a model build runs, or
     * the lateinit read throws. onViewCreated sets the callback, and getLocalFilterGroup sets the
     * list just before requesting the build.
     */
    inner class AddController : MultiStatusController() {
        lateinit var albumList: List<FilterGroup>
        lateinit var mCallback: AlbumCallback
        override fun buildContentModels() {
            val filterAddModel = FilterAddModel()
                .id("ADD ALBUM")
                .filterGroup(null)
                .albumRes(R.drawable.ic_filter_album_add)
                .clickListener { _ ->
                    mCallback.onCreateClick()
                }
            add(filterAddModel)

            albumList.filter { it.allowShow }.forEach { group ->
                val groupModel = FilterAddModel()
                    .id(group.hashCode().toLong())
                    .filterGroup(group)
                    .clickListener { _ ->
                        mCallback.onFilterAlbumClick(group)
                    }
                add(groupModel)
            }
        }
    }

    interface AlbumCallback {
        fun onFilterAlbumClick(filterAlbum: FilterGroup)
        fun onCreateClick()
    }

    /**
     * Runs on the IO dispatcher. It first reports onImported on Main, then imports every path into
     * filterAlbum. Any Exception is logged instead of being rethrown. After that it reports
     * onCancelled on Main and dismisses, whether the import succeeded or failed.
     */
    fun importedCUBEsByPaths(paths: List<String>, filterAlbum: FilterGroup) {
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                listener?.onImported()
            }
            try {
                FilterManager.instance
                    .importAllTypeFilter(requireContext(), paths, filterAlbum)
            } catch (e: Exception) {
                Logger.e(e, "error while import filter")
            }

            withContext(Dispatchers.Main) {
                listener?.onCancelled()
            }
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Swaps the dialog window's default background for a transparent one, so only the inflated
        // layout draws a background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogFilterAddBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection has to come first, because the getLocalFilterGroup call at the end of this
        // method reads all three DAOs.
        FilterComponentProvider.injectFragment(this)
        super.onViewCreated(view, savedInstanceState)
        // The cast holds because a BottomSheetDialogFragment creates a BottomSheetDialog.
        BottomSheetHelper.setWrapContent(dialog as BottomSheetDialog)
        if (showLicence) {
            getBinding.tvLicence.apply {
                visibility = View.VISIBLE
                setCopyrightText()
            }
        } else {
            getBinding.tvLicence.visibility = View.GONE
        }

        val layoutManager = LinearLayoutManager(requireContext())
        getBinding.rvList.apply {
            this.layoutManager = layoutManager
            this.adapter = controller.adapter
        }.run {
            // apply returns the list view itself, so run calls setController on that same view.
            setController(controller)
        }
        controller.mCallback = object : AlbumCallback {
            override fun onFilterAlbumClick(filterAlbum: FilterGroup) {
                // A non-empty path list wins over everything else. Only when it is null or empty
                // is albumSelectedCallback considered, and only when both are absent does the move
                // mode run.
                if (!addPathList.isNullOrEmpty()) {
                    addPathList?.also {
                        importedCUBEsByPaths(it, filterAlbum)
                    }
                } else if (albumSelectedCallback != null) {
                    albumSelectedCallback?.invoke(filterAlbum)
                    dismiss()
                } else {
                    // Move mode: each filter found by UUID is pointed at the new album and
                    // category, gets a new cache key, and has its thumbnail path cleared. For a
                    // filter named Warm moved into group g2, the key is built from its fileName,
                    // "Warmg2" and its filterUUID. The relationship rows are deleted and
                    // reinserted even when queryByUUID returns null.
                    lifecycleScope.launch {
                        addFilterUUIDList.forEach { uuid ->
                            filterDao.queryByUUID(uuid)?.also {
                                it.groupUUID = filterAlbum.groupUUID
                                it.groupCategory = filterAlbum.category
                                it.fileMD5 = FilterCacheKeys.buildCacheKey(it.fileName, it.name + filterAlbum.groupUUID, it.filterUUID)
                                it.thumbnailPath = ""
                                filterDao.update(it)
                            }
                            filterRelationshipDao.deleteFilterRelationship(fromAlbumUUID, uuid)
                            filterRelationshipDao.insert(FilterRelationship(filterAlbum.groupUUID, uuid))
                        }
                        dismiss()
                    }
                }
            }

            // Covers the same three modes as the album click, but each one opens the create-album
            // route instead. Because dismiss() runs right after the route starts, the result
            // callbacks fire after the sheet is gone and use the listener and callback captured
            // from the fields.
            override fun onCreateClick() {
                if (!addPathList.isNullOrEmpty()) {
                    Router.build("/filter/album/create")
                        .putStringArrayList("Filter_EXTRA_ADD_PATH_LIST", ArrayList(addPathList!!))
                        .start(requireActivity(), object : RouterCallback.ActivityCallback() {
                            override fun onActivityResult(resultCode: Int, data: Intent?) {
                                if (resultCode == Activity.RESULT_OK) {
                                    listener?.onCancelled()
                                }
                            }
                        })
                } else if (albumSelectedCallback != null) {
                    // In callback mode the route gets an empty add list. On RESULT_OK, the
                    // FILTER_EXTRA_ALBUM parcelable is read and passed on; if the intent or the
                    // extra is missing, nothing is forwarded.
                    Router.build("/filter/album/create")
                        .putExtra("FILTER_EXTRA_ALBUM_UUID", fromAlbumUUID)
                        .putStringArrayList("Filter_EXTRA_ADD_LIST", arrayListOf())
                        .start(requireActivity(), object : RouterCallback.ActivityCallback() {
                            override fun onActivityResult(resultCode: Int, data: Intent?) {
                                if (resultCode == Activity.RESULT_OK) {
                                    data?.also { intent ->
                                        val group = intent
                                            .getParcelableExtra<FilterGroup>("FILTER_EXTRA_ALBUM")

                                        group?.also {
                                            albumSelectedCallback?.invoke(it)
                                        }
                                    }
                                }
                            }
                        })
                } else {
                    // In move mode the route gets a copy of the UUIDs to move together with the
                    // source album. A successful result only reports onCancelled.
                    Router.build("/filter/album/create")
                        .putExtra("FILTER_EXTRA_ALBUM_UUID", fromAlbumUUID)
                        .putStringArrayList("Filter_EXTRA_ADD_LIST", ArrayList(addFilterUUIDList))
                        .start(requireActivity(), object : RouterCallback.ActivityCallback() {
                            override fun onActivityResult(resultCode: Int, data: Intent?) {
                                if (resultCode == Activity.RESULT_OK) {
                                    listener?.onCancelled()
                                }
                            }
                        })
                }
                // Runs in all three branches straight after the route is started, without waiting
                // for its result.
                dismiss()
            }
        }
        getLocalFilterGroup()
    }

    /**
     * 扫描出所有的分组，包括空的分组
     */
    private fun getLocalFilterGroup() {
        // Loads every filter once on the Default dispatcher. Then, on each emission of the album
        // flow, it gives each group the filters whose UUIDs appear among that group's relationship
        // rows. For example, a group with relationships [a, c] and all filters [a, b, c] gets [a,
        // c], and a group with no rows gets an empty list. The collect keeps running until
        // lifecycleScope is cancelled.
        lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                filterDao.loadAll().let { allFilters ->
                    filterGroupDao.loadAllAlbum().map {
                        it.map { group ->
                            val fromAlbumUUIDs =
                                filterRelationshipDao.queryFilterByAlbumUUID(group.groupUUID)
                            group.apply {
                                filterList = allFilters.filter {
                                    fromAlbumUUIDs.map { it.filterUUID }
                                        .contains(it.filterUUID)
                                }
                            }
                        }
                    }.collect {
                        // Only the source album is removed here. The allowShow check is applied
                        // later, when the controller builds its models.
                        controller.albumList = it.filter { group ->
                            group.groupUUID != fromAlbumUUID
                        }
                        controller.showContent()
                        controller.requestModelBuild()
                    }
                }
            }
        }
    }
}
