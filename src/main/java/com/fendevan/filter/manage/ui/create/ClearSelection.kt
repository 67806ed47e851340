/*
 * Stateless singleton effect in the sealed create-album effect hierarchy, carrying no data.
 */
package com.fendevan.filter.manage.ui.create

object ClearSelection : CreateAlbumUiEffect()
