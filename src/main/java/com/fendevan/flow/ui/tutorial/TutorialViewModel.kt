/*
 * Loads a list of tutorial posts into MvRx view state, either fresh or page by page. The public
 * refresh and loadMore methods read the current state and hand it to private helpers in the
 * companion. Refresh requests from item 0 and replaces the list. Load more requests from the last
 * post's id and appends to the list. Each fetch is skipped while an earlier request is still
 * Loading. Otherwise it goes through the repository and a cache transformer keyed by the item id,
 * unwraps the response, and merges the result into state through execute.
 */
package com.fendevan.flow.ui.tutorial

import app.account.UserSession
import android.app.Application
import android.content.Context
import cache.CacheEntry
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.flow.App
import com.fendevan.flow.component.api.VlogApi
import com.fendevan.flow.component.api.models.PostsModel
import com.fendevan.flow.ui.tutorial.post.Post
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.models.ApiResponse
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import com.google.gson.reflect.TypeToken
import com.ui.rxcache.RxCache
import com.ui.rxcache.stategy.RxCacheStrategy
import ext.composeApiResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import log.Logger
import app.posts.PostsRepository
import app.anim.ConnectivityUtils

class TutorialViewModel(
    initialState: PostsViewState,
    private val context: Context,
    private val vlogApi: VlogApi,
    private val postRepository: PostsRepository,
    private val frvAccountManager: UserSession
) : UiEffectViewModel<PostsViewState>(initialState) {

    /**
     * The companion serves as the MvRx factory, taking view model factories from the App
     * component, and holds the fetch logic as helpers that receive the view model explicitly.
     */
    companion object : DaggerMvRxViewModelFactory<TutorialViewModel, PostsViewState>(
        TutorialViewModel::class.java,
        { application: Application ->
            App.get(application).viewModelComponent(application).viewModelFactories()
        }
    ) {

        private fun fetchPosts(
            viewModel: TutorialViewModel,
            itemId: Int,
            refresh: Boolean,
            loadMore: Boolean,
            state: PostsViewState
        ) {
            // The state is the snapshot read by withState, so a second loadMore or refresh made
            // while a request is in flight is dropped instead of stacking requests.
            if (state.postsModelRequest is Loading) return
            with(viewModel) {
                setState { copy(postsModelRequest = Loading()) }
                this.frvAccountManager.refresh()
                // itemId is 0 on refresh or the last post's id on load more, and it also forms the
                // cache key, so each page is cached on its own.
                postRepository.fetchPosts(-1, false, itemId, 0, false, refresh, 1, title)
                    .i0(Schedulers.c())
                    .observeOn(AndroidSchedulers.mainThread())
                    .composeApiResponse()
                    .compose<CacheEntry<ApiResponse<PostsModel>>>(
                        RxCache.b.a().r(
                            "getPosts_$itemId",
                            PostsResponseType().type,
                            RxCacheStrategy.CacheAndRemote
                        )
                    )
                    .map { it.extractResponse }
                    .map { it.toPostsModel }
                    .execute { postsModel ->
                        mergePosts(
                            loadMore = loadMore,
                            oldState = state,
                            receiver = this,
                            postModel = postsModel
                        )
                    }
            }
        }

        private val CacheEntry<ApiResponse<PostsModel>>.extractResponse: ApiResponse<PostsModel>
            get() = data()

        private val ApiResponse<PostsModel>.toPostsModel: PostsModel
            get() {
                // Any code other than 1 is thrown, so execute stores a Fail instead of a Success
                // carrying the payload.
                if (code() != 1) {
                    throw RetrofitResponseException(code(), msg())
                }
                return data()
            }

        private fun mergePosts(
            loadMore: Boolean,
            oldState: PostsViewState,
            receiver: PostsViewState,
            postModel: Async<PostsModel>
        ): PostsViewState {
            // execute calls this reducer for Loading, Success and Fail alike; for Loading and Fail
            // the model value is null, so only the old posts are kept on load more, and the list
            // becomes empty on refresh.
            val tempList = mutableListOf<Post>()
            //根据是否加载更多决定要不要加上旧的数据源
            if (loadMore) {
                tempList.addAll(oldState.postList)
            }
            // For example, with 10 posts shown and 10 returned, load more gives 20 posts and
            // refresh gives 10.
            tempList.addAll(postModel()?.list ?: emptyList())
            return receiver.copy(
                postList = tempList,
                postsModelRequest = postModel
            )
        }

        private fun handleLoadMore(viewModel: TutorialViewModel, state: PostsViewState) {
            Logger.log("loadMoreUserPosts")

            val posts = state.postList
            when {
                // With no posts there is no last id to page from, so no request is made and the
                // request is marked finished with no data.
                posts.isEmpty() -> {
                    viewModel.setState {
                        copy(
                            postList = emptyList(),
                            postsModelRequest = Success(null)
                        )
                    }
                }
                else -> viewModel.loadPosts(
                    refresh = false,
                    itemId = posts[posts.size - 1].id,
                    loadMore = true
                )
            }
        }
    }

    /**
     * Computed on every access, so the hashtag sent follows the current language check on the
     * context.
     */
    private val title: String
        get() =
            if (ConnectivityUtils.isChinese(context))
                "#Flow学院#"
            else
                "#FlowTutorial#"

    private fun loadPosts(refresh: Boolean, itemId: Int, loadMore: Boolean) {
        withState { s -> fetchPosts(this, itemId, refresh, loadMore, s) }
    }


    fun loadMore() {
        withState { state ->
            handleLoadMore(this, state)
        }
    }

    fun refresh() {
        loadPosts(
            refresh = true,
            itemId = 0,
            loadMore = false
        )
    }

    /**
     * Subclassing TypeToken keeps the generic type at runtime, which lets the cache rebuild
     * ApiResponse<PostsModel> instead of a raw type.
     */
    class PostsResponseType : TypeToken<ApiResponse<PostsModel>>()
}
