/*
 * Receives the result of a draft copy during routing and either resumes or aborts the route. On
 * success it rewrites the route's argument so it points at the copied draft. On error it
 * interrupts the route. It shows a loading dialog on subscribe, and the caller's doFinally hides
 * it.
 */
package com.fendevan.template.ui.filledit

import android.content.Context
import app.util.BaseActivity
import com.fendevan.data.bean.DraftBrief
import com.fendevan.template.TemplateFillEditArgument
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.io.File
import com.didi.drouter.router.Request

internal class DraftBriefCopyObserver(
    private val context: Context,
    private val argument: TemplateFillEditArgument,
    private val request: Request
) : SingleObserver<DraftBrief> {

    override fun onSuccess(t: DraftBrief) {
        // The save directory is the copy's directory plus the page's local id, for example "/d/77"
        // + "/" + "p1" gives "/d/77/p1".
        val meta = argument.draftMeta.copy(
            saveDirPath = t.saveDirPath + File.separator + argument.draftPage.localID
        )
        val arg = argument.run {
            copy(draftBrief = t, draftMeta = meta)
        }
        // This overwrites the argument under the same key the handler read from, so the next
        // screen opens the copied draft.
        request.putExtra("mavericks:arg", arg)
        request.interceptor.onContinue()
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        request.interceptor.onInterrupt()
    }

    override fun onSubscribe(d: Disposable) {
        if (context is BaseActivity) {
            context.showDefaultLoading()
        }
    }
}
