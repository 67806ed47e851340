/*
 * View model that loads report options once, when it is created, and stores the load's progress
 * and result in reportOptionsRequest. The repository call runs on the io scheduler and passes
 * through RxCache with the FirstCache strategy, keyed by this class name. The response is reduced
 * to the option list and delivered on the main thread. The companion object is the factory, which
 * takes view model factories from MaterialComponent.
 */
package com.fendevan.flowmaterial.ui.report.option

import com.airbnb.mvrx.Loading
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.models.ApiResponse
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import com.google.gson.reflect.TypeToken
import com.ui.rxcache.RxCache
import com.ui.rxcache.stategy.RxCacheStrategy
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import report.model.MaterialReportOptions

class ReportOptionViewModel(
    state: ReportOptionState,
    private val materialsRepository: MaterialsRepository
) : UiEffectViewModel<ReportOptionState>(state) {

    init {
        initialize()
        loadReportOptions()
    }

    private fun loadReportOptions() {
        withState { state ->
            if (state.reportOptionsRequest is Loading) {
                return@withState
            }
            // A null data or list anywhere in the response yields an empty list, not a failure.
            val observable = materialsRepository.getReportOptions()
                .subscribeOn(Schedulers.io())
                .compose(
                    RxCache.instance
                        .load<ApiResponse<MaterialReportOptions>>(
                            ReportOptionViewModel::class.java.name,
                            object : TypeToken<ApiResponse<MaterialReportOptions>>() {

                            }.type,
                            RxCacheStrategy.FirstCache
                        )
                ).map { it.data?.data?.list ?: emptyList() }
                .observeOn(AndroidSchedulers.mainThread())
            // execute copies each Async stage into state, from Loading to Success or Fail.
            observable.execute { copy(reportOptionsRequest = it) }
        }
    }

    companion object : DaggerMvRxViewModelFactory<ReportOptionViewModel, ReportOptionState>(
        ReportOptionViewModel::class.java,
        { app ->
            val materialComponent =
                MaterialInjector.obtainComponent(app) as MaterialComponent
            materialComponent.viewModelFactories

        })
}
