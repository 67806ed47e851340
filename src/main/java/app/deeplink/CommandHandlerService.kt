/*
 * Lets the router supply the app's download-dialog launcher. The class is registered for
 * DownloadDialogLauncher. createDownloadDialog hands back a CommandHandler built from the caller's
 * arguments. showDraftBrief shows a video duration dialog for a draft.
 */
package app.deeplink

import androidx.fragment.app.FragmentManager
import app.command.DownloadDialogCallback
import app.command.DownloadDialogLauncher
import app.command.TaldaLiaHandler
import app.command.VNDownloadDialog
import app.handler.CommandHandler
import app.util.BaseActivity
import com.didi.drouter.annotation.Service
import com.fendevan.data.bean.DraftBrief
import com.fendevan.brasanor.ui.dialog.videoduration.VideoDurationDialog

/**
 * The registration is keyed by DownloadDialogLauncher::class, so callers that ask the router for
 * that interface reach this class.
 */
@Service(cache = 2, function = [DownloadDialogLauncher::class])
class CommandHandlerService: DownloadDialogLauncher {
    override fun createDownloadDialog(
        baseActivity: BaseActivity,
        flags: Int,
        handleResultListener: TaldaLiaHandler.CommandListener?,
        taldaLiaDownloadDialogCallback: VNDownloadDialog.DownloadCallback?,
        callback: DownloadDialogCallback?
    ): TaldaLiaHandler {
        // Each call builds a new CommandHandler and passes all five arguments through unchanged,
        // including any nulls.
        return CommandHandler(baseActivity, flags, handleResultListener, taldaLiaDownloadDialogCallback, callback)
    }

    override fun showDraftBrief(draftBrief: DraftBrief, fragmentManager: FragmentManager) {
        // A new dialog is made on every call and shown under the fixed tag "VideoDurationDialog".
        VideoDurationDialog().show(draftBrief, fragmentManager, "VideoDurationDialog")
    }
}
