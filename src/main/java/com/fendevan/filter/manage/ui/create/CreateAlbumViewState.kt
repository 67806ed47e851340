package com.fendevan.filter.manage.ui.create

import com.airbnb.mvrx.b_2
import com.airbnb.mvrx.i1_2
import com.airbnb.mvrx.r1_2

data class CreateAlbumViewState(
    val albumList: List<Album> = emptyList(),
    val albumListRequest: b_2<List<Album>> = r1_2.e,
    val selectAlbum: Album? = null, // 选中的相册
    val pendingUiEffect: List<CreateAlbumUiEffect> = emptyList(),
    val albumCoverPath: String = "",
) : i1_2
