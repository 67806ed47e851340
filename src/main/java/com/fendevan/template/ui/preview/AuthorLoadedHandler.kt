/*
 * Turns a loaded user profile into the preview's author model, records it on local templates, and
 * resolves the follow flag before publishing the author into view-model state; it serves as a
 * plain function callback that receives UserBasicInfo.
 */
package com.fendevan.template.ui.preview

import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.template.component.model.Template
import com.fendevan.template.component.model.TemplateAuthorModel
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import logging.Logger
import app.db.entity.UserBasicInfo

internal class AuthorLoadedHandler(
    private val template: Template,
    private val viewModel: TemplatePreviewViewModel,
) : (UserBasicInfo) -> Unit {

    override fun invoke(userBasicInfo: UserBasicInfo) {
        val authorModel = TemplateAuthorModel(
            userBasicInfo.userId,
            userBasicInfo.nickname,
            userBasicInfo.avatarUrl,
            userBasicInfo.isFollowing
        )
        // Only local templates keep the author info; other Template kinds just get the state
        // updates below.
        if (template is LocalTemplate) {
            template.setAuthorInfo(userBasicInfo.userId, authorModel)
        }

        // The follow status is only looked up for other users' templates when following is available.
        if (template.userId != viewModel.accountManager.userId && viewModel.featureService.isFollowEnabled()) {
            // Both observer callbacks write isFollowed, so a failed lookup leaves it false rather
            // than stale.
            viewModel.userService.getFollowStatus(userBasicInfo.userId).subscribe(object : SingleObserver<Boolean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(following: Boolean) {
                    viewModel.setState {
                        copy(isFollowed = following)
                    }
                }

                override fun onError(e: Throwable) {
                    Logger.e(e, "Error get following status")
                    viewModel.setState {
                        copy(isFollowed = false)
                    }
                }
            })
        } else {
            viewModel.setState {
                copy(isFollowed = false)
            }
        }

        // This update is issued right after the follow request starts, so isFollowed may land
        // before or after the author depending on when the Single delivers.
        viewModel.setState {
            copy(author = authorModel)
        }
    }
}
