/*
 * Saves the edited album name, category and cover when invoked with the current view state. If
 * nothing differs, it finishes at once. Otherwise, on Dispatchers.Default inside viewModelScope,
 * it updates the group row. Only when the category changed does it also rewrite groupCategory on
 * every filter in the group. It then finishes.
 */
package com.fendevan.filter.manage.ui.create.manage

import android.text.TextUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveFilterAlbumHandler(
    private val albumName: String,
    private val model: ManageAlbumViewModel
) : (ManageAlbumViewState) -> Unit {

    override fun invoke(state: ManageAlbumViewState) {
        // Example: an unchanged name, the same category and an empty albumCoverPath mean no write;
        // a new cover path alone is enough to save.
        if (albumName == state.filterAlbum?.name &&
            state.selectAlbum.albumCategory == state.filterAlbum.category &&
            TextUtils.isEmpty(state.albumCoverPath)
        ) {
            model.updateState(SaveAlbumUnchanged)
            return
        }

        model.viewModelScope.launch {
            withContext(Dispatchers.Default) {
                // 更新滤镜组
                val filterGroup = state.filterAlbum?.copy(
                    groupUpdateTimeStamp = System.currentTimeMillis(),
                    category = state.selectAlbum.albumCategory,
                    name = albumName,
                    coverPath = state.albumCoverPath
                )
                if (filterGroup != null) {
                    model.filterGroupDao.update(filterGroup)
                }

                // 如果滤镜组的分类没有变，那么操作直接结束
                if (state.filterAlbum?.category == state.selectAlbum.albumCategory) {
                    model.updateState(SaveAlbumFinished)
                    return@withContext
                }

                // 更新所有包含的滤镜的分类
                val models = state.filterAlbum?.let { model.filterDao.queryByGroupId(it.groupUUID) }
                    ?: run {
                        model.updateState(SaveAlbumFinished)
                        return@withContext
                    }
                for (m in models) {
                    // Each filter reads the clock separately, so timestamps may differ slightly
                    // across the group.
                    val updateFilter = m.copy(
                        filterUpdateTimeStamp = System.currentTimeMillis(),
                        groupCategory = state.selectAlbum.albumCategory
                    )
                    model.filterDao.update(updateFilter)
                }
                model.updateState(SaveAlbumFinished)
            }
        }
    }
}
