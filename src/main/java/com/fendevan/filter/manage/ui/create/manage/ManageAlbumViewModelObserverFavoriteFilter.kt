/*
 * Subscribes to the DAO's liked-filter stream and stores each emission in userLikeList, using an
 * empty list whenever the async value is null.
 */
package com.fendevan.filter.manage.ui.create.manage

internal fun ManageAlbumViewModel.observerFavoriteFilterInner() {
    val hiddenList = if (userManager.isLogin) {
        listOf(userManager.userId, -1)
    } else {
        listOf(-1)
    }
    favoriteDao.observerAllUserLikeFilter()
        .execute { copy(userLikeList = it() ?: emptyList()) }
}
