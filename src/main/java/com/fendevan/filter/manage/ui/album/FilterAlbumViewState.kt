package com.fendevan.filter.manage.ui.album

import com.airbnb.mvrx.b_2
import com.airbnb.mvrx.i1_2
import com.airbnb.mvrx.r1_2
import com.fendevan.data.bean.filter.FilterGroup

/**
 * Every field has a default, so the state can be built with no arguments.
 */
data class FilterAlbumViewState(
    val filterAlbums: List<FilterGroup> = emptyList(),
    val filterAlbumsRequest: b_2<List<FilterGroup>> = r1_2.e,
    val filterRelationshipMap: HashMap<String, Int> = HashMap(),
    val update: Boolean = false
) :
    i1_2
