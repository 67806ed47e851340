/*
 * A route interceptor that gives the fill-edit screen a fresh copy of the draft. It only does this
 * for single-page, unprotected drafts entered through path 1. It tries DraftManager.copyDraft
 * first and falls back to a new copy with its own save directory. Image slice files are copied
 * into the new directory on the io thread. On the main thread, DraftBriefCopyObserver then
 * continues or interrupts the route.
 */
package com.fendevan.template.ui.filledit

import android.annotation.SuppressLint
import android.content.Context
import app.util.BaseActivity
import com.fendevan.videogenerator.draft.DraftHelper
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.VideoSlice
import com.fendevan.template.TemplateFillEditArgument
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.didi.drouter.router.IRouterInterceptor
import com.didi.drouter.router.Request

class TemplateDraftCopyHandler : IRouterInterceptor {

    @SuppressLint("CheckResult")
    override fun handle(request: Request) {
        // Throws if the route has no argument; the param must be the TemplateFillEditArgument.
        val arg = request.extra.getParcelable<TemplateFillEditArgument>("mavericks:arg")!!

        // These cases skip copying and keep the original argument. A null page list counts as zero
        // pages, so a draft with two pages continues unchanged.
        if (arg.enterPath != 1 ||
            (arg.draftBrief.loadCurrentPages()?.size ?: 0) > 1 ||
            arg.draftBrief.projectShareConfigInfo?.useProtectMode() == true
        ) {
            request.interceptor.onContinue()
            return
        }

        // Work on a copy of the draft with a fresh save directory
        val context = request.context
        DraftManager.getInstance().copyDraft(arg.draftBrief)
            .onErrorResumeNext(Single.create<DraftBrief> {
                prepareDraftBrief(arg, it)
            })
            .map { brief: DraftBrief ->
                assignImagePaths(arg, brief)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { dismissProgress(context) }
            .subscribe(DraftBriefCopyObserver(context, arg, request))

    }

    private fun prepareDraftBrief(arg: TemplateFillEditArgument, it: SingleEmitter<DraftBrief>) {
        val brief = arg.draftBrief.copy()
        brief.createTimeMs = System.currentTimeMillis()
        brief.lastModifiedTimeMs = System.currentTimeMillis()
        // Because the path is derived from the new creation time, each fallback copy gets its own
        // directory.
        brief.saveDirPath =
            DraftManager.getInstance().getDefaultDraftSavePath(brief.createTimeMs)!!
        it.onSuccess(brief)
    }

    private fun assignImagePaths(arg: TemplateFillEditArgument, brief: DraftBrief): DraftBrief {
        // This changes the argument's own slices in place, and the observer's copied argument
        // carries these paths. A slice keeps its old imagePath when copyFileToDraft returns null.
        val oldSlices = arg.videoSlices.filter { (it as VideoSlice).isImage }
        for (oldSlice in oldSlices) {
            val imagePath = DraftHelper.copyFileToDraft(
                brief.saveDirPath,
                oldSlice.dataPath,
                "Asset"
            )
            if (imagePath != null) {
                oldSlice.imagePath = imagePath
            }
        }
        return brief
    }

    /**
     * Only BaseActivity contexts had a loading dialog shown in onSubscribe.
     */
    private fun dismissProgress(context: Context) {
        if (context is BaseActivity) {
            context.dismissLoadingDialog()
        }
    }
}
