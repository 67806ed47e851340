/*
 * Adds post share-link handling to BasicCommandHandler. handleOtherCommand pulls a share URL out
 * of the text and passes it to handlePostCommandJump. That method reads the numeric post id,
 * checks connectivity and fetches the post through vlogApi. It then opens PostsDetailActivity on
 * the main thread and reports the result to the listener. Every failure after the link is accepted
 * goes through onJumpFailed, and vlogApi is resolved lazily on first use.
 */
package com.fendevan.flow.component.command

import android.net.Uri
import android.text.TextUtils
import com.fendevan.common.component.command.BasicCommandHandler
import com.fendevan.common.component.command.CommandDownloadDialog
import com.fendevan.common.utils.NetworkUtils2
import com.fendevan.flow.App
import com.fendevan.flow.ui.tutorial.detail.PostsDetailActivity
import com.fendevan.flow.ui.tutorial.post.Post
import com.fendevan.vlog.base.BaseActivity
import com.fendevan.vlog.base.models.ApiResponse
import app.core.MediaApplication
import app.download.DownloadListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.permission.LifecycleBinder
import timber.log.Timber

class CommandHandler(
    baseActivity: BaseActivity,
    flags: Int,
    handleResultListener: BasicCommandHandler.CommandListener?,
    taldaLiaDownloadDialogCallback: CommandDownloadDialog.DownloadCallback?,
    callback: DownloadListener?
) : BasicCommandHandler(baseActivity, flags, handleResultListener, taldaLiaDownloadDialogCallback, callback) {

    private val vlogApi by lazy {
        App.getApp(MediaApplication.getApplication()).vlogApi
    }

    override fun handleOtherCommand(text: String, flags: Int): Boolean {
        val postCommand: String? = extractMatch("(http://|https://)(vshare.fendevan.com.cn/s/|share.vlognow.me/s/)[0-9]+", text)

        // A null match becomes an empty string, which handlePostCommandJump rejects, so this
        // method returns false.
        if (handlePostCommandJump(postCommand.orEmpty(), flags)) {
            return true
        }

        return false
    }

    override fun isOtherCommand(text: String?): Boolean {
        return text != null && text.startsWith("flow://", true)
    }

    /**
     * Returns true once the link is accepted, before the asynchronous fetch finishes; it returns
     * false only for an empty link or an id that does not parse.
     */
    private fun handlePostCommandJump(postCommand: String, flag: Int): Boolean {
        if (TextUtils.isEmpty(postCommand)) {
            return false
        }

        val uri = Uri.parse(postCommand)

        try {
            // For .../s/123 the last segment is "123", giving 123; a digit run above Int range,
            // such as 99999999999, throws NumberFormatException, which is caught below and returns
            // false.
            val id = Integer.parseInt(uri.lastPathSegment!!)

            if (!NetworkUtils2.isNetworkConnected(activity)) {
                onJumpFailed()
                // Being offline still consumes the link: the failure is reported and true is
                // returned.
                return true
            }

            // The fetch runs on the io scheduler and delivers on the main thread, bound to the
            // activity lifecycle; doFinally hides the progress on success, error or disposal.
            vlogApi.getVisitorPostById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleBinder.bind<ApiResponse<Post>>(activity))
                .doOnSubscribe { showProgress() }
                .doFinally { hideProgress() }
                .subscribe(
                    { result: ApiResponse<Post> ->
                        val post = result.data()
                        // The jump needs both result code 1 and a non-null post; anything else is
                        // treated as a failure and logged.
                        if (result.code() == 1 && post != null) {
                            PostsDetailActivity.start(activity, null, post)
                            // The listener gets the matched link, the "Vlog" label, true and the
                            // flags passed into this method.
                            listener?.onCommandHandled(postCommand, "Vlog", true, flag)
                        } else {
                            onJumpFailed()
                            Timber.e("Error load post: %1\$s", result)
                        }
                    },
                    { error: Throwable ->
                        onJumpFailed()
                        error.printStackTrace()
                    }
                )

        } catch (e: NumberFormatException) {
            e.printStackTrace()
            return false
        }

        return true
    }

    companion object {
        /**
         * Factory entry point that CommandHandlerService calls to build handlers.
         */
        fun create(
            baseActivity: BaseActivity,
            flags: Int,
            handleResultListener: BasicCommandHandler.CommandListener?,
            taldaLiaDownloadDialogCallback: CommandDownloadDialog.DownloadCallback?,
            callback: DownloadListener?
        ): CommandHandler {
            return CommandHandler(baseActivity, flags, handleResultListener, taldaLiaDownloadDialogCallback, callback)
        }
    }
}
