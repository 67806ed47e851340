package com.fendevan.filter.manage.ui.create

import com.fendevan.data.bean.filter.FilterGroup

/**
 * The album is saved: the screen hands it back to the caller and closes.
 */
data class CollectionItemModel(val filterGroup: FilterGroup) : CreateAlbumUiEffect()
