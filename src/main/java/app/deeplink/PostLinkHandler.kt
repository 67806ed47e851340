/*
 * Opens a post's detail screen from a share link found in command text. handleUnknownCommand pulls
 * the first share URL out of the text. handlePostLink reads the numeric post id from its last path
 * segment and, if the device is online, requests the post through VlogApi. The reply is routed to
 * onPostLoaded, which opens PostsDetailActivity and reports the command as handled, or to
 * onPostError and showJumpFailed on failure. Factory.create is a plain constructor shortcut.
 */
package app.deeplink

import android.net.Uri
import android.text.TextUtils
import app.base.BaseApplication
import app.command.DownloadDialogCallback
import app.command.TaldaLiaHandler
import app.command.VNDownloadDialog
import app.log.Logger
import app.rx.RxTransformers
import app.util.BaseActivity
import com.fendevan.common.utils.NetworkUtils2
import com.fendevan.flow.App
import com.fendevan.flow.component.api.VlogApi
import com.fendevan.flow.ui.tutorial.detail.PostsDetailActivity
import com.fendevan.flow.ui.tutorial.post.Post
import com.fendevan.vlog.base.models.ApiResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * All constructor arguments go straight to TaldaLiaHandler; `activity`, `listener` and the jump
 * and host-notification helpers used below come from that base class.
 */
class PostLinkHandler(
    baseActivity: BaseActivity,
    flags: Int,
    handleResultListener: TaldaLiaHandler.CommandListener?,
    taldaLiaDownloadDialogCallback: VNDownloadDialog.DownloadCallback?,
    callback: DownloadDialogCallback?
) : TaldaLiaHandler(baseActivity, flags, handleResultListener, taldaLiaDownloadDialogCallback, callback) {

    /**
     * Resolved on the first post request, from the App attached to the running application.
     */
    private val vlogApi: VlogApi by lazy { createVlogApi() }

    private fun createVlogApi(): VlogApi {
        return App.from(BaseApplication.getApplication()).vlogApi
    }

    /**
     * Returns true once the link is taken, either by starting the request or by showing the
     * offline failure. The result of the request arrives later through the callbacks, so a true
     * return does not mean the post opened.
     */
    private fun handlePostLink(url: String?, flag: Int): Boolean {
        // Covers both a null URL and an empty one, such as when no share link was matched.
        if (TextUtils.isEmpty(url)) return false

        val uri = Uri.parse(url)
        try {
            // For ".../s/12345" the id is 12345. A segment too long for Int, such as
            // "99999999999", throws NumberFormatException and the method returns false.
            val postId = uri.lastPathSegment!!.toInt()
            // When offline, the link still counts as handled; the user only sees the failure
            // message and no request is made.
            if (!NetworkUtils2.isNetworkConnected(activity)) {
                showJumpFailed()
                return true
            }

            // Subscription runs the host-success notification before any data arrives. The chain
            // is bound to the activity lifecycle, and onHostReady runs through u.
            vlogApi.getVisitorPostById(postId)
                .i0(Schedulers.c())
                .Y(AndroidSchedulers.mainThread())
                .i(RxTransformers.bindLifecycle(activity))
                .doOnSubscribe { onSubscribe(it) }
                .u { onHostReady() }
                .subscribe(
                    { res -> onPostLoaded(url, flag, res) },
                    { onPostError(it) }
                )
            return true
        } catch (e: NumberFormatException) {
            // Only a bad id reaches this point, and it falls through to return false.
            e.printStackTrace()
        }

        return false
    }

    /**
     * The Disposable is not kept. Subscribing only triggers notifyHostSuccess.
     */
    private fun onSubscribe(disposable: Disposable) {
        notifyHostSuccess()
    }

    /**
     * A post opens only when the response code is exactly 1 and the data is non-null. Any other
     * code, or missing data, shows the jump failure and logs the whole response.
     */
    private fun onPostLoaded(url: String?, flag: Int, res: ApiResponse<Post>) {
        val post = res.data()
        if (res.code() == 1 && post != null) {
            PostsDetailActivity.start(activity, null, post)
            // Reports the original URL with source "Vlog" and success true, using the flag passed
            // to handlePostLink.
            listener?.onCommandHandled(url, "Vlog", true, flag)
        } else {
            showJumpFailed()
            Logger.error("Error load post: %1\$s", res)
        }
    }

    private fun onPostError(e: Throwable) {
        showJumpFailed()
        e.printStackTrace()
    }

    override fun canHandleCommand(text: String?): Boolean {
        return text?.startsWith("flow://", true) ?: false
    }

    override fun handleUnknownCommand(text: String, flags: Int): Boolean {
        // Only http or https links on the two share hosts with a numeric path after "/s/" match.
        // Nothing else in the text is used.
        val postLink = matchFirst(URL_PATTERN_SHARE, text)
        if (handlePostLink(postLink, flags)) return true

        return false
    }

    companion object Factory {
        fun create(
            baseActivity: BaseActivity,
            flags: Int,
            handleResultListener: TaldaLiaHandler.CommandListener?,
            taldaLiaDownloadDialogCallback: VNDownloadDialog.DownloadCallback?,
            callback: DownloadDialogCallback?
        ): PostLinkHandler = PostLinkHandler(baseActivity, flags, handleResultListener, taldaLiaDownloadDialogCallback, callback)

        /**
         * The trailing [0-9]+ means the captured link ends in digits, which is what handlePostLink
         * parses as the post id.
         */
        private const val URL_PATTERN_SHARE = "(http://|https://)(vshare.company.example/s/|share.product.example/s/)[0-9]+"
    }
}
