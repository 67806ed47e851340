package com.fendevan.template.ui.filledit

import android.content.Context
import app.util.BaseActivity
import com.fendevan.core.component.data.MemoryBigData
import com.fendevan.data.bean.DraftBrief
import com.fendevan.template.TemplateFillEditArgument
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.io.File
import router.RouteRequest

internal class DraftBriefCopyObserver(
    private val context: Context,
    private val argument: TemplateFillEditArgument,
    private val request: RouteRequest
) : SingleObserver<DraftBrief> {

    override fun onSuccess(t: DraftBrief) {
        // Points the page at the copy's new directory, as saveDirPath/localID.
        val meta = argument.draftMeta.copy(
            draftPath = t.saveDirPath + File.separator + argument.draftPage.localID
        )
        val arg = argument.run {
            copy(draftBrief = t, draftMeta = meta)
        }
        // Replaces the route argument so the destination opens the copy, not the original draft.
        request.putParam(
            "mavericks:arg", MemoryBigData.FACTORY.createWithTag(
                data = arg
            )
        )
        request.response.success()
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        // The route fails and the copy is never handed on.
        request.response.failure()
    }

    override fun onSubscribe(d: Disposable) {
        if (context is BaseActivity) {
            context.showDefaultLoading()
        }
    }
}
