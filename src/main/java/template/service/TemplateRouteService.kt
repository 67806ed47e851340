/*
 * Handles shared template links for the router: shareLink resolves a template by numeric id or
 * unique id through a lazily built repository and opens the preview screen, while openLink hands a
 * raw link to the third-party download activity and then closes the calling activity.
 */
package template.service

import router.ServiceLocator
import android.app.Activity
import app.dallator.ShareLinkHandler
import app.di3.ComponentFactory
import com.didi.drouter.annotation.Service
import com.fendevan.template.TemplatePreviewArguments
import com.fendevan.template.component.repository.TemplateRepository
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.ui.share.download.DownloadTemplateFromThirdPartyActivity
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Service(cache = 2, function = [ShareLinkHandler::class])
class TemplateRouteService : ShareLinkHandler {

    private val repository: TemplateRepository by lazy { createRepository() }

    /**
     * Nothing runs until the Completable is subscribed; the lookup runs on the io scheduler, each
     * emitted template opens a preview on the main thread, and only completion or error reaches
     * the caller.
     */
    override fun shareLink(activity: Activity, id: String, uuid: String): Completable {
        // A numeric id wins; a non-numeric id falls back to uuid, and with neither the stream
        // fails with NullPointerException.
        val templateId = id?.toIntOrNull()
        return (if (templateId != null) {
            repository.getTemplateById(templateId)
        } else if (!uuid.isNullOrEmpty()) {
            repository.getTemplateByUniqueId(uuid)
        } else {
            Observable.error<OnlineTemplate>(NullPointerException())
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                openPreview(activity, it)
            }.ignoreElements()
    }

    override fun openLink(activity: Activity, link: String) {
        DownloadTemplateFromThirdPartyActivity.launch(activity, link)
        activity.finish()
    }

    private fun openPreview(activity: Activity, template: OnlineTemplate) {
        val args = TemplatePreviewArguments()
        args.templates = listOf(template)
        // The list holds one template, so index 0 selects it; the arguments travel under the
        // mavericks:arg extra.
        args.index = 0
        ServiceLocator.build("/template/preview")
            .putExtra("mavericks:arg", args)
            .start(activity)
    }

    private fun createRepository(): TemplateRepository {
        return ComponentFactory.obtainComponent(ServiceLocator.getContext()).getTemplateRepository()
    }
}
