/*
 * Screen state for tutorial posts: postList holds the accumulated posts, postsModelRequest the
 * status and model of the latest fetch.
 */
package com.fendevan.flow.ui.tutorial

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.flow.component.api.models.PostsModel
import com.fendevan.flow.ui.tutorial.post.Post

data class PostsViewState(
    val update: Boolean = false,
    val postList: List<Post> = emptyList(),
    val postsModelRequest: Async<PostsModel?> = Uninitialized
) : MvRxState
