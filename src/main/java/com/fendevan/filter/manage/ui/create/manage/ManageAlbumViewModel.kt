/*
 * Manages one filter album: it loads the album and its filters, changes membership, favourites and
 * names, imports cube files, makes album covers, and packs selected filters into zip archives for
 * sharing. Most public methods take the current state with withState and then either apply a
 * reducer object from this package with setState or launch a coroutine on viewModelScope. That
 * coroutine hands the work to a helper class that receives this view model and can write back
 * through updateState. The Loading checks on shareRequest and importFilterRequest stop a second
 * share or import from starting while one is still running. Sharing runs on the calling thread and
 * ends by putting the produced archive paths into state.
 */
package com.fendevan.filter.manage.ui.create.manage

import android.content.Context
import android.graphics.Bitmap
import app.core.MediaApplication
import media.FileUtils
import app.permission.DeviceUtils
import app.permission.ZipUtils
import com.airbnb.mvrx.Loading
import com.fendevan.data.bean.CustomFilterBean
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.database.FilterDao
import com.fendevan.data.database.FilterGroupDao
import com.fendevan.data.database.FilterRelationshipDao
import com.fendevan.filter.R
import com.fendevan.filter.manage.ui.create.Album
import com.fendevan.videogenerator.filter.FilterManager
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import com.fendevan.videogenerator.filter.util.BitmapSaver
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The context and the three DAOs are public vals, so helper classes that are given this view model
 * can reach them.
 */
class ManageAlbumViewModel(
    state: ManageAlbumViewState,
    val context: Context,
    val filterGroupDao: FilterGroupDao,
    val filterDao: FilterDao,
    val filterRelationshipDao: FilterRelationshipDao
) : UiEffectViewModel<ManageAlbumViewState>(state) {

    /**
     * The MvRx factory builds instances through ManageAlbumViewModelFactories rather than calling
     * the constructor directly.
     */
    companion object :
        DaggerMvRxViewModelFactory<ManageAlbumViewModel, ManageAlbumViewState>(
            ManageAlbumViewModel::class.java,
            ManageAlbumViewModelFactories
        )

    /** setState for the album jobs and reducers kept in this package. */
    internal fun updateState(reducer: ManageAlbumViewState.() -> ManageAlbumViewState) = setState(reducer)

    /**
     * The state snapshot taken here is passed to the suspend overload, so later state changes are
     * not seen by that deletion.
     */
    fun deleteFilterAlbum() {
        withState {
            viewModelScope.launch {
                deleteFilterAlbum(it)
            }
        }
    }

    /**
     * Both the group lookup and the collection of the flow run on Dispatchers.Default, off the
     * main thread.
     */
    fun loadFilterAlbum(albumUUID: String) {
        withState {
            viewModelScope.launch {
                withContext(Dispatchers.Default) {
                    // Filters are re-read whenever the filter table changes, so the album follows edits.
                    val group = filterGroupDao.queryByUUID(albumUUID)
                    // The group is queried only once, so changes to the group itself are not
                    // picked up. filterNotNull drops null emissions, so LoadFilterAlbumReducer
                    // only ever receives loaded values.
                    loadFilterAlbumFlow(filterDao.loadAllFilterByUpdateTime(), group).filterNotNull()
                        .execute(reducer = LoadFilterAlbumReducer(group))
                }
            }
        }
    }

    /**
     * The twelve preset albums are rebuilt on every call, and the loader receives them in the
     * order they are added here.
     */
    fun loadSampleFilterAlbum(albumUUID: String) {
        val localPreset = arrayListOf<Album>()
        localPreset.add(Album("Used", R.drawable.filter_resource_original))
        localPreset.add(Album("Essence", R.drawable.filter_resource_essence))
        localPreset.add(Album("Import", R.drawable.filter_resource_orange))
        localPreset.add(Album("Lune", R.drawable.filter_resource_lune))
        localPreset.add(Album("Season", R.drawable.filter_resource_season))
        localPreset.add(Album("Aesthetic", R.drawable.filter_resource_aesthetic))
        localPreset.add(Album("Fog", R.drawable.filter_resource_fog))
        localPreset.add(Album("Mood", R.drawable.filter_resource_mood))
        localPreset.add(Album("Film", R.drawable.filter_resource_film))
        localPreset.add(Album("Create", R.drawable.filter_resource_create))
        localPreset.add(Album("Food", R.drawable.filter_resource_food))
        localPreset.add(Album("Polaroid", R.drawable.filter_resource_polaroio))
        // The loader runs on Dispatchers.Default.
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                LoadSampleFilterAlbumLoader(this@ManageAlbumViewModel, albumUUID, localPreset).invokeSuspend()
            }
        }
    }

    /**
     * The state snapshot is not used here; OnAlbumSelectedState(album) does all the state change.
     */
    fun onAlbumSelected(album: Album) {
        withState {
            setState(OnAlbumSelectedState(album))
        }
    }

    /**
     * The selection and the state captured at this moment are both handed to
     * DeleteFromAlbumDispatch.
     */
    fun onDeleteFromAlbumClick(selectedList: List<String>) {
        withState { state ->
            val coroutineScope = viewModelScope
            coroutineScope.launch {
                DeleteFromAlbumDispatch(selectedList, this@ManageAlbumViewModel, state).invokeSuspend()
            }
        }
    }

    /**
     * Selected UUIDs are turned into Filter objects from the loaded album, kept in album order.
     * UUIDs that are not in the album are ignored. For example, album [A, B, C] with selection [C,
     * A, X] gives [A, C]. If no album is loaded, the work receives null.
     */
    fun onFavoriteClick(selectedList: List<String>, isCheck: Boolean) {
        withState { state ->
            val filterList: List<Filter>? = state.filterAlbum?.filterList
            var selectedFilterList: List<Filter>? = null
            if (filterList != null) {
                val targetList = ArrayList<Filter>()
                filterList.forEach { filter ->
                    if (selectedList.contains(filter.filterUUID)) {
                        targetList.add(filter)
                    }
                }
                selectedFilterList = targetList
            }
            val coroutineScope = viewModelScope
            coroutineScope.launch {
                FavoriteClickWork(selectedFilterList, this@ManageAlbumViewModel, isCheck).invokeSuspend()
            }
        }
    }

    fun onFilterRename(filter: Filter) {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                filterRenameUpdate(filter)
            }
        }
    }

    fun onShareClicked(selectedList: List<Filter>, useProtectMode: Boolean) {
        withState { state ->
            if (state.shareRequest is Loading) {
                return@withState
            }
            // The previous share result is cleared before the new one is built.
            setState(ShareRequestCleared)
            val filePaths = ArrayList<String>()
            val shareFiles = ArrayList<String>()
            val shareNames = ArrayList<String?>()
            val shareDirs = ArrayList<String>()
            selectedList.forEach { f: Filter ->
                if (f.isUserCustomFilter()) {
                    try {
                        // Custom filters are rebuilt from their saved JSON. Any exception skips
                        // only that filter: it is then left out of both shareNames and shareDirs.
                        val customfilterJsonfile = FileUtils.readFileSafely(f.customFilterSavePath)
                        val gson = MediaApplication.getApplication().gson
                        val bean =
                            gson.fromJson(
                                customfilterJsonfile,
                                CustomFilterBean::class.java
                            )
                        // Each custom filter gets its own folder named by its UUID, and that
                        // folder is later packed as one .vncube.
                        val tempdir =
                            FileUtils.getExternalChildPath(context, f.filterUUID)
                        File(tempdir).mkdirs()
                        val jsonpath = tempdir + File.separator + "filter_" + f.filterUUID + ".json"
                        bean.immobilizationFilter?.let {
                            val cube = it.getCubeFilePath()
                            if (cube != null) {
                                val cubefile = File(cube)
                                if (FileUtils.fileExists(cube)) {
                                    FileUtils.copyFile(cube, tempdir + File.separator + cubefile.name)
                                }
                            }
                        }
                        // Store the filter's file paths relative to their parent folders
                        bean.immobilizationFilter?.let {
                            // Paths are cut down to the part after the parent folder. For example,
                            // "/a/b/x.cube" with parent "/a/b" becomes "/x.cube", keeping the
                            // leading separator. Paths to files that do not exist are left
                            // unchanged.
                            it.filePath?.let { iFilePath ->
                                val sourceFile = File(iFilePath)
                                if (sourceFile.exists()) {
                                    val sourceParentName = sourceFile.parent
                                    it.filePath = if (sourceParentName != null) {
                                        sourceFile.path.replace(sourceParentName, "")
                                    } else {
                                        null
                                    }
                                }
                            }
                            it.cubePath?.let { iCubePath ->
                                val dstFile = File(iCubePath)
                                if (dstFile.exists()) {
                                    val dstParentName = dstFile.parent
                                    it.cubePath = if (dstParentName != null) {
                                        dstFile.path.replace(dstParentName, "")
                                    } else {
                                        null
                                    }
                                }
                            }
                        }
                        var uploadBean = bean.copy(immobilizationFilter = bean.immobilizationFilter)
                        // Protect mode is set only when the filter's author device ID matches this
                        // device's Android ID and the caller asked for it.
                        if (f.authorDeviceId == DeviceUtils.getAndroidId(context) && useProtectMode) {
                            uploadBean =
                                bean.copy(immobilizationFilter = bean.immobilizationFilter, useProtectMode = true)
                        }
                        FileUtils.writeTextFileAtomic(
                            jsonpath,
                            gson.toJson(uploadBean)
                        )
                        // Name and folder are added only after the JSON is written, so the two
                        // lists stay the same length and line up by index.
                        shareNames.add(f.name)
                        shareDirs.add(tempdir)
                    } catch (ignore: Exception) {
                        ignore.printStackTrace()
                    }
                } else {
                    val cube = f.getCubeFilePath()
                    // For built-in filters, only cube files that exist are shared.
                    if (FileUtils.fileExists(cube)) {
                        filePaths.add(cube!!)
                    }
                }
            }
            // Two or more plain cubes are copied into a fresh VNCubes cache folder and zipped to
            // VNCubes.zip. With zero or one cube, the path (if any) is shared as it is.
            if (filePaths.size > 1) {
                val tempdir = FileUtils.getExternalCacheRoot(context) + File.separator + "VNCubes"
                val zipdir = File(tempdir)
                // Deleting the folder first removes leftover files from an earlier share.
                if (zipdir.isDirectory && zipdir.exists()) {
                    FileUtils.deleteRecursively(zipdir)
                }
                zipdir.mkdirs()
                filePaths.forEach {
                    FileUtils.copyFileToDir(it, tempdir)
                }
                val zipfile = "$tempdir.zip"
                ZipUtils.zipFolder(zipfile, "", tempdir, false)
                shareFiles.add(zipfile)
            } else {
                shareFiles.addAll(filePaths)
            }
            if (shareDirs.isNotEmpty()) {
                // The archive is named after the filter only when exactly one custom filter
                // succeeded and its name is non-empty. For example, one filter named "Warm" gives
                // Warm.zip. Otherwise the name is CustomVNCubes.
                val sharename = if (shareDirs.size == 1 && shareNames.isNotEmpty()) {
                    if (shareNames[0].isNullOrEmpty()) {
                        "CustomVNCubes"
                    } else {
                        shareNames[0]!!
                    }
                } else {
                    "CustomVNCubes"
                }
                val tempdir = FileUtils.getExternalCacheRoot(context) + File.separator + sharename
                val zipdir = File(tempdir)
                if (zipdir.isDirectory && zipdir.exists()) {
                    FileUtils.deleteRecursively(zipdir)
                }
                zipdir.mkdirs()
                shareDirs.forEach {
                    val filename = File(it).name
                    val zipfile = tempdir + File.separator + filename + ".vncube"
                    // Each per-filter folder becomes <uuid>.vncube inside the share folder, and
                    // the share folder is then zipped into a sibling .zip file.
                    ZipUtils.zipFolder(zipfile, "VNCUBE_ZIP_PASSWORD_PLACEHOLDER", it, false)
                }
                val zipfile = "$tempdir.zip"
                ZipUtils.zipFolder(zipfile, "", tempdir, false)
                shareFiles.add(zipfile)
            }
            // The list holds at most two paths: the plain-cube file or zip, and the custom-filter
            // zip. It is empty if nothing could be packed.
            setState(SharePathsSet(shareFiles))
        }
    }

    fun applyFilter(filter: Filter, isApply: Boolean) {
        // Only FilterManager is called here; this view model's state is not changed.
        FilterManager.instance.toggleFilterFavorite(filter, isApply)
    }

    fun createAlbumCover(bitmap: Bitmap, albumUUID: String): Flow<String> {
        // The flow is cold: the bitmap is saved on Dispatchers.IO only when the flow is collected,
        // and it emits the single value returned by BitmapSaver.
        return flow {
            emit(BitmapSaver.saveBitmap(albumUUID, bitmap, context))
        }.flowOn(Dispatchers.IO)
    }

    fun importedCUBEsByPaths(paths: List<String>) {
        withState { state ->
            if (state.importFilterRequest is Loading) {
                return@withState
            }
            // The suspend overload receives the state snapshot, and its result is delivered as
            // Async through ImportedCUBEsReducer.
            suspend {
                importedCUBEsByPaths(paths, state)
            }.execute(reducer = ImportedCUBEsReducer)
        }
    }

    fun saveFilterAlbum(albumName: String) {
        // SaveFilterAlbumHandler is itself the withState callback, so it receives the current
        // state directly.
        withState(SaveFilterAlbumHandler(albumName, this@ManageAlbumViewModel))
    }

    fun toggleAlbumCover(path: String) {
        withState {
            // ToggleAlbumCoverPath(path) makes the whole change to the cover path in state.
            setState(ToggleAlbumCoverPath(path))
        }
    }
}
