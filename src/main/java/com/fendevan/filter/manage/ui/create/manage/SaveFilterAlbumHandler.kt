package com.fendevan.filter.manage.ui.create.manage

import android.text.TextUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.w0_2
import kotlinx.coroutines.withContext

class SaveFilterAlbumHandler(
    private val albumName: String,
    private val model: ManageAlbumViewModel
) : (ManageAlbumState) -> Unit {

    override fun invoke(state: ManageAlbumState) {
        // Skips all writes when name and category match and no cover was picked; an empty
        // albumCoverPath counts as no new cover.
        if (albumName == state.filterAlbum?.name &&
            state.selectAlbum.category == state.filterAlbum.category &&
            TextUtils.isEmpty(state.albumCoverPath)
        ) {
            model.updateState(SaveAlbumUnchanged)
            return
        }

        model.viewModelScope.launch {
            withContext(w0_2.a()) {
                // 更新滤镜组
                val filterGroup = state.filterAlbum?.copy(
                    updateTime = System.currentTimeMillis(),
                    category = state.selectAlbum.category,
                    name = albumName,
                    coverPath = state.albumCoverPath
                )
                // filterGroup is null only when filterAlbum is null, and then no group row is
                // written.
                if (filterGroup != null) {
                    model.filterGroupDao.update(filterGroup)
                }

                // 如果滤镜组的分类没有变，那么操作直接结束
                if (state.filterAlbum?.category == state.selectAlbum.category) {
                    model.updateState(SaveAlbumFinished)
                    return@withContext
                }

                // 更新所有包含的滤镜的分类
                val models = state.filterAlbum?.let { model.filterDao.queryByGroupId(it.groupUUID) }
                    ?: run {
                        // With no album there is no group id to query, so finish without touching
                        // filters.
                        model.updateState(SaveAlbumFinished)
                        return@withContext
                    }
                // Each filter reads the clock separately, so updateTime values may differ slightly
                // across the group.
                for (m in models) {
                    val updateFilter = m.copy(
                        updateTime = System.currentTimeMillis(),
                        category = state.selectAlbum.category
                    )
                    model.filterDao.update(updateFilter)
                }
                model.updateState(SaveAlbumFinished)
            }
        }
    }
}
