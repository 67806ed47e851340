/*
 * Declares a factory that builds a BasicCommandHandler for an activity from flags and three
 * optional listeners, and shows a draft through a fragment manager.
 */
package com.fendevan.common.component.command

import androidx.fragment.app.FragmentManager
import app.download.DownloadListener
import com.fendevan.data.bean.DraftBrief
import com.fendevan.vlog.base.BaseActivity

/**
 * 指令处理器工厂
 */
interface CommandHandlerFactory {
    /**
     * Each listener argument is nullable, so implementations must handle any of them being absent.
     */
    fun createCommandHandler(
            baseActivity: BaseActivity,
            flags: Int,
            handleResultListener: BasicCommandHandler.CommandListener?,
            taldaLiaDownloadDialogCallback: CommandDownloadDialog.DownloadCallback?,
            callback: DownloadListener?
    ): BasicCommandHandler

    fun showDraft(draft: DraftBrief, fragmentManager: FragmentManager)

}
