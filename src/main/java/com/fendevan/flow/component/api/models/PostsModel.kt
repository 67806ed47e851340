/*
 * Holds one page of posts and its paging info; both are nullable, and their property names serve
 * as JSON keys.
 */
package com.fendevan.flow.component.api.models

import androidx.annotation.Keep
import com.fendevan.flow.ui.tutorial.post.Post
import com.fendevan.vlog.base.models.PageInfo

@Keep
data class PostsModel(
    val page_info: PageInfo? = null,
    val list: List<Post>? = null
)
