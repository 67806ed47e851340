/*
 * Data-free singleton member of the sealed create-album effect hierarchy.
 */
package com.fendevan.filter.manage.ui.create

object ShowAlbumPicker : CreateAlbumUiEffect()
