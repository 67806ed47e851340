/*
 * A router interceptor for the publish-template route. A caller who is not logged in is sent to
 * login first, and the request goes on only if that returns RESULT_OK. On the IO dispatcher it
 * then loads the drafts and pages, marks some stickers selected and locks each draft. If the
 * argument has no template, it builds one. It writes the updated argument back into the request
 * extra, then continues on the main thread, or interrupts when no drafts remain.
 */
package com.fendevan.template.ui.publish

import android.app.Activity
import android.content.Intent
import app.common.CommonApplication
import app.permission.ToastHelper
import com.didi.drouter.router.IRouterInterceptor
import com.didi.drouter.router.Request
import com.didi.drouter.router.RouterCallback
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftPage
import com.fendevan.template.R
import com.fendevan.template.component.domain.PreparePublishTemplateResult
import com.fendevan.template.component.domain.PreparePublishTemplateUseCase
import com.fendevan.videogenerator.draft.lockDraftItems
import com.fendevan.vlog.base.BaseActivity
import com.fendevan.vlog.base.extensions.toArrayList
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import router.Router

class PublishTemplateInterceptor : IRouterInterceptor {
    
    /**
     * With SupervisorJob, a failed launch does not cancel this scope for later requests.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    
    override fun handle(request: Request) {
        if (!CommonApplication.instance.appComponent.getAccountManager().isLoggedIn()) {
            // Every result code other than RESULT_OK aborts the request, including a cancelled
            // login.
            Router.build("/account/login").start(request.context, object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, intent: Intent?) {
                    if (resultCode == Activity.RESULT_OK) {
                        proceedRequest(request)
                    } else {
                        abortRequest(request)
                    }
                }
            })
        } else {
            proceedRequest(request)
        }
    }
    
    private fun abortRequest(request: Request) {
        val context = request.context
        if (context is BaseActivity) {
            context.dismissLoading()
        }
        
        // The loading indicator is dismissed first, so it does not stay on screen after the route
        // is stopped.
        request.interceptor.onInterrupt()
    }
    
    private fun proceedRequest(request: Request) {
        // The !! throws if the request has no PublishTemplateArgument under this key.
        val extra = request.extra.getParcelable<PublishTemplateArgument>("mavericks:arg")!!
        val context = request.context
        scope.launch {
            
            if (context is BaseActivity) {
                context.showLoading2()
            }
            withContext(Dispatchers.IO) {
                // Pages passed in the argument win. The brief is loaded only when that list is
                // empty, and a null load becomes an empty list.
                val draftPages: MutableList<DraftPage> = extra.draftPages
                    .ifEmpty { extra.draftBrief.loadCurrentPages() ?: emptyList() }
                    .toMutableList()
                var drafts = extra.drafts
                // Without passed drafts, the page list is copied, cleared and refilled with only
                // the pages whose draft loads, keeping the order. For example, pages [p1, p2, p3]
                // with p2 hidden and p3 failing to load give drafts [d1] and pages [p1].
                if (drafts.isEmpty()) {
                    //过滤掉被删除的page, 只保留能加载出草稿的page
                    
                    drafts = draftPages.toArrayList().also { draftPages.clear() }.mapNotNull { page ->
                        val draft: Draft? = if (page.hide == true) {
                            // Because hide is compared with true, a page whose hide is null still
                            // counts as visible.
                            null
                        } else Draft.loadDraftByDataFile(
                            extra.draftBrief.projectShareConfigInfo,
                            File(extra.draftBrief.saveDirPath + File.separator + page.step)
                        )
                        if (draft != null) {
                            draftPages.add(page)
                        }
                        return@mapNotNull draft
                    }
                }
                // Stickers with representationType 1 or 2 are marked selected in every draft,
                // whether the draft was passed in or loaded here.
                drafts.forEach { draft ->
                    draft.stickerItems?.forEach { sticker ->
                        if (sticker.stickerDalnoRel.representationType == 2 ||
                                sticker.stickerDalnoRel.representationType == 1) {
                            sticker.stickerDalnoRel.isSelected = true
                        }
                    }
                    draft.lockDraftItems()
                }
                // return@withContext leaves the IO block, and nothing follows it in the launch, so
                // onContinue is never reached.
                if (drafts.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        ToastHelper.from(request.context).showToast(R.string.editor_template_empty_drafts_tips)
                        abortRequest(request)
                    }
                    return@withContext
                }
                // Drafts and pages are written back together so the next step receives the
                // filtered lists.
                // The editor and the draft lists hand no template: it is made from the drafts, as
                // the AI asset screen makes it before it opens this screen.
                val template = extra.template ?: (PreparePublishTemplateUseCase(CommonApplication.instance.appComponent.getAccountManager())
                    .invoke(context, extra.draftBrief, drafts) as? PreparePublishTemplateResult.Success)?.argument?.template
                val argument = extra.copy(drafts = drafts, draftPages = draftPages, template = template)
                // This overwrites the key read at the start, so the destination gets the filtered
                // lists.
                request.putExtra("mavericks:arg", argument)
                withContext(Dispatchers.Main) {
                    
                    if (context is BaseActivity) {
                        context.dismissLoading()
                    }
                    
                    request.interceptor.onContinue()
                }
            }
        }
    }
}
