/*
 * The view model backs a screen for creating a filter album. On construction it fills the state
 * with a fixed list of twelve category albums. It then tracks the chosen category and cover path,
 * saves a cover bitmap off the main thread, and writes a new filter group with its filters to the
 * database. UI effects are queued in pendingUiEffect, and the screen calls removePendingUiEffect
 * once it has handled each one. The cover save and the saved group both use one UUID created per
 * instance.
 */
package com.fendevan.filter.manage.ui.create

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import com.airbnb.mvrx.Success
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.data.bean.filter.FilterRelationship
import com.fendevan.data.database.FilterDao
import com.fendevan.data.database.FilterGroupDao
import com.fendevan.data.database.FilterRelationshipDao
import com.fendevan.filter.R
import com.fendevan.videogenerator.filter.FilterManager
import com.fendevan.videogenerator.filter.util.BitmapSaver
import com.fendevan.videogenerator.filter.util.FilterCacheKeys
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.viewmodel.ViewModelFactoryComponent
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import logging.Logger
import app.filter.inject.FilterComponentProvider

class CreateAlbumViewModel(
    val context: Context,
    state: CreateAlbumViewState,
    private val filterGroupDao: FilterGroupDao,
    private val filterDao: FilterDao,
    private val filterRelationshipDao: FilterRelationshipDao,
) : UiEffectViewModel<CreateAlbumViewState>(state) {

    /**
     * Created once per instance, so every saveFilterAlbum call on the same instance builds its
     * group with this same id.
     */
    private val albumUUID = UUID.randomUUID().toString()

    init {
        loadStaticAlbum()
    }


    /**
     * The factory gets its view model factories from the component that FilterComponentProvider
     * returns for the given argument, cast to ViewModelFactoryComponent.
     */
    companion object : DaggerMvRxViewModelFactory<CreateAlbumViewModel, CreateAlbumViewState>(
        CreateAlbumViewModel::class.java,
        { (FilterComponentProvider.obtainComponent(it) as ViewModelFactoryComponent).viewModelFactories() }
    )

    /**
     * The list is built in code with no loading step, so the request is set straight to Success.
     */
    private fun loadStaticAlbum() {
        withState { state ->
            val staticAlbumList = mutableListOf<Album>()
            staticAlbumList.add(Album("Essence", R.drawable.filter_resource_essence))
            staticAlbumList.add(Album("Import", R.drawable.filter_resource_orange))
            staticAlbumList.add(Album("Lune", R.drawable.filter_resource_lune))
            staticAlbumList.add(Album("Season", R.drawable.filter_resource_season))
            staticAlbumList.add(Album("Aesthetic",R.drawable.filter_resource_aesthetic))
            staticAlbumList.add(Album("Fog", R.drawable.filter_resource_fog))
            staticAlbumList.add(Album("Mood", R.drawable.filter_resource_mood))
            staticAlbumList.add(Album("Film", R.drawable.filter_resource_film))
            staticAlbumList.add(Album("Create", R.drawable.filter_resource_create))
            staticAlbumList.add(Album("Food", R.drawable.filter_resource_food))
            staticAlbumList.add(Album("Polaroid", R.drawable.filter_resource_polaroio))
            staticAlbumList.add(Album("Original", R.drawable.filter_resource_original))

            // The first entry, "Essence", becomes the default selection, so selectAlbum is set
            // before any user choice.
            setState {
                copy(
                    albumList = staticAlbumList,
                    albumListRequest = Success(staticAlbumList),
                    selectAlbum = staticAlbumList[0],
                )
            }
        }
    }

    /**
     * The flow is cold: nothing is saved until a collector starts it. It then runs on the IO
     * dispatcher and emits exactly one path.
     */
    fun createAlbumCover(bitmap: Bitmap): Flow<String> {
        return flow {
            val compressPath = BitmapSaver.saveBitmap(albumUUID, bitmap, context)
            emit(compressPath)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Switching category resets albumCoverPath to empty, so a cover picked earlier has to be
     * picked again after the change.
     */
    fun onAlbumSelected(album: Album) {
        withState { state ->
            setState {
                copy(
                    selectAlbum = album,
                    albumCoverPath = "",
                )
            }
        }
    }

    fun removePendingUiEffect(effect: CreateAlbumUiEffect) {
        setState {
            copy(pendingUiEffect = pendingUiEffect - effect)
        }
    }

    fun saveFilterAlbum(
        albumName: String,
        fromAlbumUUID: String,
        addFilterUUIDList: ArrayList<String>,
        addFilterPathList: ArrayList<String>
    ) {
        // The coroutine reads selectAlbum and albumCoverPath from this snapshot, so state changes
        // made after the call do not reach the saved group.
        withState { state ->
            setState {
                // ShowAlbumPicker is queued right away, before any database work runs.
                copy(pendingUiEffect = pendingUiEffect + ShowAlbumPicker)
            }

            viewModelScope.launch(Dispatchers.IO) {
                val now = System.currentTimeMillis()
                // The !! depends on the selection made in init, because onAlbumSelected only
                // accepts a non-null album.
                val filterGroup = FilterGroup(
                    albumUUID,
                    true,
                    true,
                    3000,
                    now,
                    state.selectAlbum!!.albumCategory,
                    albumName,
                    state.albumCoverPath
                )

                // The group row is written before the filter rows and relationships that point at
                // its groupUUID.
                filterGroupDao.insert(filterGroup)

                // Move the given filters from the source album into the new one
                if (!TextUtils.isEmpty(fromAlbumUUID) && addFilterUUIDList.isNotEmpty()) {
                    for (uuid in addFilterUUIDList) {
                        val filter = filterDao.queryByUUID(uuid)
                        if (filter != null) {
                            filter.groupUUID = filterGroup.groupUUID
                            filter.groupCategory = filterGroup.category
                            // The new group's UUID is added to the name part, so the moved filter
                            // gets a key different from the one it had in the old group.
                            filter.fileMD5 = FilterCacheKeys.buildCacheKey(
                                filter.fileName,
                                filter.name + filterGroup.groupUUID,
                                filter.filterUUID
                            )
                            // Cleared so that no thumbnail path from the old group stays attached
                            // to the moved filter.
                            filter.thumbnailPath = ""
                            filterDao.update(filter)
                        }
                        // The relationship is moved even when the filter lookup returned null.
                        filterRelationshipDao.deleteFilterRelationship(fromAlbumUUID, uuid)
                        filterRelationshipDao.insert(
                            FilterRelationship(filterGroup.groupUUID, uuid)
                        )
                    }
                } else {
                    if (TextUtils.isEmpty(fromAlbumUUID) && addFilterPathList.isNotEmpty()) {
                        try {
                            FilterManager.instance
                                .importAllTypeFilter(context, addFilterPathList, filterGroup)
                        } catch (e: Exception) {
                            // An import failure is only logged. ClearSelection and the final
                            // CollectionItemModel effect are still queued.
                            Logger.e(e, "error while import filter")
                        }

                        setState {
                            copy(pendingUiEffect = pendingUiEffect + ClearSelection)
                        }
                        filterGroupDao.insert(filterGroup)
                    } else {
                        filterGroupDao.insert(filterGroup)
                    }

                }

                // This effect is queued last in every branch, after all database writes for this
                // call have run.
                setState {
                    copy(pendingUiEffect = pendingUiEffect + CollectionItemModel(filterGroup))
                }
            }
        }

    }

    /**
     * The path set here is what saveFilterAlbum stores as the group's cover.
     */
    fun toggleAlbumCover(path: String) {
        withState { state ->
            setState {
                copy(albumCoverPath = path)
            }
        }
    }
}
