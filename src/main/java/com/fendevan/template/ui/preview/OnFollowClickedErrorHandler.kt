/*
 * Error path of a follow request: it logs the throwable's message, then sets followRequest to Fail
 * through the view model.
 */
package com.fendevan.template.ui.preview

import kotlin.jvm.functions.Function1
import logging.Logger

internal class OnFollowClickedErrorHandler(private val viewModel: TemplatePreviewViewModel)
  : Function1<Throwable, Unit> {
  override fun invoke(throwable: Throwable) {
    Logger.error("followUser: ${throwable.message}")
    viewModel.setState(OnFollowClickedError(throwable))
  }
}
