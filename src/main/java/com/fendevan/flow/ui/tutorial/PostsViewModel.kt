/*
 * Loads tutorial posts tagged with a locale-dependent hashtag into PostsViewState. refresh and
 * loadMoreUserPosts both go through fetchPosts, which runs the repository call on an IO thread,
 * unwraps the response, and lets execute store Loading, Success or Fail in postsModelRequest,
 * which also acts as a lock against overlapping fetches.
 */
package com.fendevan.flow.ui.tutorial

import android.content.Context
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.common.component.account.AccountManager
import app.common.CommonApplication
import com.fendevan.flow.component.api.VlogApi
import com.fendevan.flow.component.api.repository.PostsRepository
import com.fendevan.flow.ui.tutorial.post.Post
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.permission.DeviceHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger

class PostsViewModel(
    initialState: PostsViewState,
    private val context: Context,
    private val vlogApi: VlogApi,
    private val postRepository: PostsRepository,
    private val frvAccountManager: AccountManager
) : UiEffectViewModel<PostsViewState>(initialState) {

    companion object : DaggerMvRxViewModelFactory<PostsViewModel, PostsViewState>(
        PostsViewModel::class.java,
        { CommonApplication.instance.viewModelFactories }
    )

    /**
     * get posts with the tutorial hashtag
     * @param isRefresh  get as fresh data
     * @param lastPostId id of the last loaded post
     * @param loadMore   append the result to the current post list
     */
    private fun fetchPosts(isRefresh: Boolean, lastPostId: Int, loadMore: Boolean) {
        // A fetch already in flight wins, so a refresh or load-more started meanwhile is dropped,
        // not queued.
        withState { state ->
            if (state.postsModelRequest is Loading) {
                return@withState
            }
            setState { copy(postsModelRequest = Loading()) }
            frvAccountManager.getUserInfo()

            val request = postRepository
                .fetchPosts(-1, false, lastPostId, 0, false, isRefresh, 1, buildHashtag())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Only code 1 counts as success; any other code becomes a
                    // RetrofitResponseException, which execute records as Fail.
                    if (it.code() == 1)
                        return@map it.data()
                    throw RetrofitResponseException(
                        it.code(),
                        it.msg()
                    )
                }
            request.execute {
                // state is the snapshot from before the request, so a load-more appends the new
                // page to the list as it stood then.
                val posts = ArrayList<Post>().also { if (loadMore) it.addAll(state.postList) }
                // it() is null unless the result is Success, so a failed refresh leaves an empty
                // list while a failed load-more keeps the old posts.
                val postsModel = it()
                posts.addAll(postsModel?.list ?: emptyList())
                copy(postList = posts, postsModelRequest = it)
            }
        }
    }

    fun loadMoreUserPosts() {
        withState {
            Logger.instance.log("loadMoreUserPosts")
            val postList = it.postList
            // With nothing loaded there is no cursor, so no request is sent and the state is
            // simply marked Success.
            if (postList.isEmpty()) {
                setState {
                    copy(postList = emptyList(), postsModelRequest = Success(null))
                }
            } else {
                // The last post's id is the paging cursor, e.g. with ids 9, 8, 7 loaded, 7 is
                // passed as lastPostId.
                val lastPost = postList[postList.size - 1]
                fetchPosts(false, lastPost.id, true)
            }
        }
    }

    fun refresh() {
        fetchPosts(isRefresh = true, lastPostId = 0, loadMore = false)
    }

    private fun buildHashtag(): String {
        return if (DeviceHelper.isChineseLocale(context)) "#Flow学院#" else "#FlowTutorial#"
    }
}
