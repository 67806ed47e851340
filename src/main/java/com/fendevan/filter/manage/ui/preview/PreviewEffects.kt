package com.fendevan.filter.manage.ui.preview

import com.fendevan.data.bean.filter.FilterAuthor

/**
 * The downloaded filter is ready: the page applies it (select mode) or offers it for an album.
 */
object ApplyFilterEffect : PreviewPlaceholder()

/**
 * A like or follow was asked for while signed out: the page opens the login screen.
 */
object LoginRequiredEffect : PreviewPlaceholder()

/**
 * The author's avatar was tapped: the page opens the author's profile on its filters tab.
 */
data class AuthorEffect(val userInfo: FilterAuthor) : PreviewPlaceholder()
