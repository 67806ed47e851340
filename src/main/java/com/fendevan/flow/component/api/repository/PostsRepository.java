/*
 * Chooses which post-listing call to make and fixes the page size at 20. vlogApi is filled by
 * PostsRepositoryMembersInjector after construction, so fetchPosts must not be called before that.
 */
package com.fendevan.flow.component.api.repository;

import com.fendevan.flow.component.api.VlogApi;
import com.fendevan.flow.component.api.models.PostsModel;
import com.fendevan.vlog.base.models.ApiResponse;

import io.reactivex.Single;

public class PostsRepository {

    VlogApi vlogApi;

    public Single<ApiResponse<PostsModel>> fetchPosts(
            int userId,
            boolean pageUp,
            int itemId,
            int postType,
            boolean isSelected,
            boolean isLogin,
            int type,
            String tag) {
        // A userId of -1 selects the visitor call. For example, fetchPosts(-1, true, 5, 0, false,
        // false, 1, null) becomes getVisitorPosts(20, true, 5, 0, false, 1, null), and any other
        // userId goes to getPosts with the same values.
        if (userId == -1) {
            /*
             * 游客模式
             * Visitor Mode
             */
            return vlogApi.getVisitorPosts(20, pageUp, itemId, postType, isSelected, type, tag);
        }

        return vlogApi.getPosts(20, pageUp, itemId, postType, isSelected, type, tag);
    }
}
