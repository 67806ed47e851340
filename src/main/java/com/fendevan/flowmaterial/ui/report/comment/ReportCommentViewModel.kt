/*
 * Sends a material report. report builds a body from the state's type and the given comment, posts
 * it through the repository, and stores each async step of the request in reportRequest. That same
 * field blocks a second send while the request is Loading.
 */
package com.fendevan.flowmaterial.ui.report.comment

import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import com.airbnb.mvrx.Loading
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.vlog.base.extensions.applySchedulers
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import report.model.MaterialReportBody
import transformers.ApiResponseObservableComposer

class ReportCommentViewModel(
    state: ReportCommentState,
    private val repository: MaterialsRepository
) : UiEffectViewModel<ReportCommentState>(state) {

    companion object : DaggerMvRxViewModelFactory<ReportCommentViewModel, ReportCommentState>(
        ReportCommentViewModel::class.java,
        { app ->
            (MaterialInjector.obtainComponent(app) as MaterialComponent).viewModelFactories
        }
    )

    init {
        initialize()
    }

    fun report(comment: String) = withState { state ->
        if (state.reportRequest is Loading) return@withState
        // The body wraps the state's single type in a one-element list, next to the user's
        // comment.
        val body =
            MaterialReportBody(type = arrayListOf(state.type), comment = comment)
        repository
            .reportMaterial(state.uniqueId, body)
            .applySchedulers()
            .compose(ApiResponseObservableComposer())
            .execute {
                // execute copies each Loading, Success or Fail result of the stream into
                // reportRequest.
                copy(reportRequest = it)
            }
    }
}
