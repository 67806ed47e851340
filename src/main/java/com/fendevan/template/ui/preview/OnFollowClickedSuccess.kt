/*
 * Handles a follow request's result. The result is stored in state first, only true passes the
 * author's id, username, nickname and avatar to userService.follow, and each result is logged.
 */
package com.fendevan.template.ui.preview

import com.fendevan.template.component.model.TemplateAuthorModel
import kotlin.jvm.functions.Function1
import logging.Logger

internal class OnFollowClickedSuccess(
  private val viewModel: TemplatePreviewViewModel,
  private val author: TemplateAuthorModel
) : Function1<Boolean, Unit> {
  override fun invoke(result: Boolean) {
    viewModel.setState(OnFollowClickedResult(result))
    if (result) {
      viewModel.userService.follow(author.user_id, author.username, author.nickname, author.avatar)
    }

    Logger.info("followUser: $result")
  }
}
