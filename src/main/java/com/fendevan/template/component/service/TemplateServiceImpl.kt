/*
 * Resolves an online template from a numeric id or a unique id through the component's repository,
 * then opens the preview route with it. Loading runs on the io scheduler and navigation on the
 * main thread. The returned Completable completes after navigation is started, or errors if no
 * template is found.
 */
package com.fendevan.template.component.service

import android.app.Activity
import com.didi.drouter.annotation.Service
import com.fendevan.template.TemplatePreviewArguments
import com.fendevan.template.component.repository.model.OnlineTemplate
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.di3.ComponentFactory
import template.TemplateJumpApi
import com.didi.drouter.api.DRouter
import router.Router

@Service(function = [TemplateJumpApi::class], cache = 2)
class TemplateServiceImpl : TemplateJumpApi {
    /**
     * Lazy, so the component is obtained from DRouter's context only on the first jump.
     */
    private val templateRepository by lazy {
        ComponentFactory.obtainComponent(DRouter.getContext()).templateRepository
    }

    override fun jumpToTemplate(activity: Activity, id: String?, uuid: String?): Completable {
        // The id takes priority: "12" queries by id 12, while "abc" with uuid "u1" falls through
        // to the unique id, and neither yields an error. firstOrError keeps only the first
        // emission.
        val source: Single<OnlineTemplate> =
            if (id?.toIntOrNull() != null) {
                templateRepository.getTemplateById(id.toInt()).firstOrError()
            } else if (!uuid.isNullOrEmpty()) {
                templateRepository.getTemplateByUniqueId(uuid).firstOrError()
            } else {
                Single.error(NullPointerException())
            }
        return source
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { t: OnlineTemplate ->
                val arguments = TemplatePreviewArguments().apply {
                    templates = listOf(t)
                    index = 0
                }
                Router.build("/template/preview").putExtra("mavericks:arg", arguments).start(activity)
            }
            .ignoreElement()
    }
}
