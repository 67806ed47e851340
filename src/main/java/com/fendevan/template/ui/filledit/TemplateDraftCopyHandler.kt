package com.fendevan.template.ui.filledit

import android.annotation.SuppressLint
import android.content.Context
import app.util.BaseActivity
import com.fendevan.core.component.data.MemoryBigData
import com.fendevan.core.draft.DraftFileHelper
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DalnoRel
import com.fendevan.template.TemplateFillEditArgument
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import router.RequestInterceptor
import router.RouteRequest

internal class TemplateDraftCopyHandler : RequestInterceptor {

    @SuppressLint("CheckResult")
    override fun handleRequest(request: RouteRequest) {
        // Throws if the route has no argument; the param must be a MemoryBigData holding a
        // TemplateFillEditArgument.
        val argument = (request.getParam("mavericks:arg") as MemoryBigData<*>?)!!
        val arg = argument.load(TemplateArgumentTypeToken().type)
                as TemplateFillEditArgument

        // Passes the request on unchanged unless enterPath is 1, the draft has at most one page
        // and protect mode is off.
        if (arg.enterPath != 1 ||
            (arg.draftBrief.loadCurrentPages()?.size ?: 0) > 1 ||
            arg.draftBrief.useProtectMode()
        ) {
            request.response.success()
            return
        }

        // Work on a copy of the draft with a fresh save directory
        val context = request.context
        DraftManager.getInstance().copyDraft(arg.draftBrief)
            .v(Single.create<DraftBrief> {
                prepareDraftBrief(arg, it)
            })
            .t { brief: DraftBrief ->
                assignImagePaths(arg, brief)
            }
            .z(Schedulers.c())
            .u(AndroidSchedulers.mainThread())
            .j { dismissProgress(context) }
            .subscribe(DraftBriefCopyObserver(context, arg, request))

    }

    private fun prepareDraftBrief(arg: TemplateFillEditArgument, it: SingleEmitter<DraftBrief>) {
        // A copy, so the incoming brief keeps its own times and save directory.
        val brief = arg.draftBrief.copy()
        brief.createTimeMs = System.currentTimeMillis()
        brief.lastModifiedTimeMs = System.currentTimeMillis()
        brief.saveDirPath =
            DraftManager.getInstance().getDefaultDraftSavePath(brief.createTimeMs)!!
        it.onSuccess(brief)
    }

    private fun assignImagePaths(arg: TemplateFillEditArgument, brief: DraftBrief): DraftBrief {
        // Changes the argument's own slices; only image slices are copied, and a null path keeps
        // the old imagePath.
        val oldSlices = arg.videoSlices.filter { (it as DalnoRel).isImage }
        for (oldSlice in oldSlices) {
            val imagePath = DraftFileHelper.copyFileToDraft(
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

    private fun dismissProgress(context: Context) {
        // Only a BaseActivity shows the loading dialog, so other contexts have nothing to dismiss.
        if (context is BaseActivity) {
            context.dismissLoadingDialog()
        }
    }
}
