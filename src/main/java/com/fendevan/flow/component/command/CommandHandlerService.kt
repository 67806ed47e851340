/*
 * Registers a CommandHandlerFactory implementation through the DRouter @Service annotation.
 * Callers can therefore get a CommandHandler from the factory interface alone. It also shows a
 * VideoDurationDialog for a draft.
 */
package com.fendevan.flow.component.command

import androidx.fragment.app.FragmentManager
import com.didi.drouter.annotation.Service
import com.fendevan.common.component.command.BasicCommandHandler
import com.fendevan.common.component.command.CommandDownloadDialog
import com.fendevan.common.component.command.CommandHandlerFactory
import com.fendevan.data.bean.DraftBrief
import com.fendevan.brasanor.ui.dialog.videoduration.VideoDurationDialog
import com.fendevan.vlog.base.BaseActivity
import app.download.DownloadListener

@Service(
    function = [CommandHandlerFactory::class],
    cache = 2
)
class CommandHandlerService : CommandHandlerFactory {

    /**
     * Passes all arguments through unchanged to CommandHandler.create.
     */
    override fun createCommandHandler(
        baseActivity: BaseActivity,
        flags: Int,
        handleResultListener: BasicCommandHandler.CommandListener?,
        taldaLiaDownloadDialogCallback: CommandDownloadDialog.DownloadCallback?,
        callback: DownloadListener?
    ): BasicCommandHandler = CommandHandler.create(baseActivity, flags, handleResultListener, taldaLiaDownloadDialogCallback, callback)

    /**
     * Creates a new dialog on each call and shows it under the "VideoDurationDialog" tag.
     */
    override fun showDraft(draftBrief: DraftBrief, fragmentManager: FragmentManager) =
        VideoDurationDialog().showForDraft(draftBrief, fragmentManager, "VideoDurationDialog")
}
