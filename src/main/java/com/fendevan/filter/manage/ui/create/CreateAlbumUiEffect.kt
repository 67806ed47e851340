/*
 * Sealed root of the one-off UI effects queued in CreateAlbumViewState.
 */
package com.fendevan.filter.manage.ui.create

sealed class CreateAlbumUiEffect
