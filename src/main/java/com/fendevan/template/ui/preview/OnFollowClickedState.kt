/*
 * Handles a follow tap on the preview. It always sets the follow loading state first. If the user
 * is not logged in, it sets the not-logged-in state. Otherwise it calls the follow service on the
 * IO scheduler and passes the result to the success or error update on the main thread.
 */
package com.fendevan.template.ui.preview

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

internal class OnFollowClickedState(
    private val viewModel: TemplatePreviewViewModel
) : (TemplatePreviewState) -> Unit {
    override fun invoke(state: TemplatePreviewState) {
        viewModel.setState(FollowLoadingUpdate)

        if (viewModel.accountManager.isLoggedIn()) {
            // With no author, no network call is made and the error update runs at once with an
            // IllegalStateException.
            state.author?.let { author ->
                val onSuccess = FollowSuccessUpdate(viewModel, author)
                val onError = FollowErrorUpdate(viewModel)
                viewModel.userService.follow(author.user_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        Consumer { onSuccess(it) },
                        Consumer { onError(it) }
                    )
            } ?: FollowErrorUpdate(viewModel)(IllegalStateException("No author"))
        } else {
            viewModel.setState(FollowNotLoggedInUpdate)
        }
    }
}
