package app.command

import app.util.BaseActivity
import androidx.fragment.app.FragmentManager
import com.fendevan.data.bean.DraftBrief

/**
 * Builds the command download dialog and shows a draft brief. The caller supplies every listener
 * and callback that the returned handler and the dialog report through.
 */
interface DownloadDialogLauncher {

    /**
     * 创建下载弹窗
     *
     * @param baseActivity 宿主 Activity
     * @param flags 标志位
     * @param handleResultListener 处理结果监听器
     * @param taldaLiaDownloadDialogCallback 弹窗处理 回调
     * @param callback 下载弹窗 回调
     */
    fun createDownloadDialog(
        baseActivity: BaseActivity<*>,
        flags: Int,
        handleResultListener: TaldaLiaHandler.CommandListener,
        taldaLiaDownloadDialogCallback: VNDownloadDialog.DownloadCallback,
        callback: DownloadDialogCallback
    ): TaldaLiaHandler

    /**
     * 展示草稿简介
     * */
    fun showDraftBrief(
        draftBrief: DraftBrief,
        fragmentManager: FragmentManager
    )
}
