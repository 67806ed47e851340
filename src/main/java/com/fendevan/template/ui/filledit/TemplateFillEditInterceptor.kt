/*
 * Handles a routing request carrying a TemplateFillEditArgument under the key "mavericks:arg".
 * When enterPath is 1, the draft has at most one page (or no page list), and protect mode is off
 * or its info is missing, the draft is copied. A new DraftBrief with fresh timestamps and a new
 * save path is built, image slices are copied into it, and the updated argument is given back to
 * the request. Every other case calls request.q().a() at once without touching the draft.
 */
package com.fendevan.template.ui.filledit

import android.annotation.SuppressLint
import android.content.Context
import com.didi.drouter.router.d_2
import com.didi.drouter.router.k_2
import com.fendevan.template.TemplateFillEditArgument
import com.fendevan.videogenerator.draft.DraftHelper
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.data.bean.DraftBrief
import com.fendevan.vlog.base.BaseActivity
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class TemplateFillEditInterceptor : d_2 {

    @SuppressLint("CheckResult")
    override fun a(request: k_2) {
        val arg = request.e("mavericks:arg") as TemplateFillEditArgument
        if (arg.enterPath != 1) {
            request.q().a()
            return
        }
        val list = arg.draftBrief.loadCurrentPages()
        // A null page list counts the same as a single page here.
        if (list == null || list.size <= 1) {
            val info = arg.draftBrief.projectShareConfigInfo
            if (info == null || !info.useProtectMode()) {
                val context = request.p()
                DraftManager.getInstance().copyDraft(arg.draftBrief)
                    .w(Single.create { emitter: SingleEmitter<Any> ->
                        val newDraftBrief = arg.draftBrief.copy()
                        newDraftBrief.createTimeMs = System.currentTimeMillis()
                        newDraftBrief.lastModifiedTimeMs = System.currentTimeMillis()
                        newDraftBrief.saveDirPath =
                            DraftManager.getInstance().getDefaultDraftSavePath(newDraftBrief.createTimeMs)
                        emitter.onSuccess(newDraftBrief)
                    })
                    .u { o: Any ->
                        val newDraftBrief = o as DraftBrief
                        val list2 = arg.videoSlices
                            .filter { sliceData -> sliceData.isImage }
                        for (sliceData in list2) {
                            val copyFile = DraftHelper
                                .copyFileToDraft(newDraftBrief.saveDirPath, sliceData.dataPath, "Asset")
                            if (copyFile != null) {
                                sliceData.imagePath = copyFile
                            }
                        }
                        newDraftBrief
                    }
                    .A(Schedulers.c())
                    .v(AndroidSchedulers.mainThread())
                    .j {
                        // The loading shown in CopyDraftObserver.onSubscribe is dismissed here,
                        // and only when the context is a BaseActivity.
                        if (context is BaseActivity) {
                            context.dismissLoading()
                        }
                    }
                    .subscribe(CopyDraftObserver(context, arg, request))
                return
            }
        }
        request.q().a()
    }

    private class CopyDraftObserver(
        private val context: Context,
        private val arg: TemplateFillEditArgument,
        private val request: k_2
    ) : SingleObserver<DraftBrief> {
        override fun onSubscribe(d: Disposable) {
            if (context is BaseActivity) {
                context.showLoading2()
            }
        }

        /**
         * Points draftMeta at the current page's folder under the new draft directory, then stores
         * the new argument under the same key the interceptor read.
         */
        override fun onSuccess(draftBrief: DraftBrief) {
            val draftMeta = arg.draftMeta.copy(
                draftPath = draftBrief.saveDirPath + File.separator + arg.draftPage.localID
            )
            val newArg = arg.copy(
                draftBrief = draftBrief,
                draftMeta = draftMeta,
            )
            request.i("mavericks:arg", newArg)
            request.q().a()
        }

        /**
         * A failed copy ends the request through q().b() instead of the q().a() call used on
         * success.
         */
        override fun onError(e: Throwable) {
            e.printStackTrace()
            request.q().b()
        }
    }
}
