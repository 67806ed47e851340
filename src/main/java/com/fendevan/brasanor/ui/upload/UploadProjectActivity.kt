package com.fendevan.brasanor.ui.upload

import com.didi.drouter.annotation.Router
import com.fendevan.cloud.ui.backup.AbstractUploadChooseController
import com.fendevan.cloud.ui.backup.AbstractUploadProjectActivity
import com.fendevan.common.utils.draft.ApiModule
import com.fendevan.data.bean.DraftBrief
import app.draftlist.DraftListModel
import app.permission.TimeFormat
import premium.PremiumService
import router.ServiceLocator

@Router(path = "/cloud/backup_upload_choose")
class UploadProjectActivity : AbstractUploadProjectActivity() {
    private val premiumService by lazy {
        // Resolved lazily on the first premium check, so the lookup runs only once per activity.
        ServiceLocator.of(PremiumService::class.java).get() as PremiumService
    }

    override fun createChooseController(): AbstractUploadChooseController {
        return UploadProjectController()
    }

    fun isPremiumUser() = premiumService.isPremium()

    /**
     * Inner, so each model can call isPremiumUser and the controller is built with the owning
     * activity.
     */
    inner class UploadProjectController : AbstractUploadChooseController(this@UploadProjectActivity) {
        override fun addDraftList(draftMetaList: List<DraftBrief>) {
            draftMetaList.forEachIndexed { index, brief ->
                val model = DraftListModel().apply {
                    // Adding the position keeps ids apart for briefs at different positions that
                    // share a hash code.
                    setIds(brief.hashCode() + index)
                    setThumbnailPath(brief.thumbnailPath)
                    setFolder(null)
                    setDuration(TimeFormat.formatDurationWithHundredths(brief.durationMs))
                    setClipCount(brief.draftSource)
                    setShowFolderLogo(false)
                    setSelected(true)
                    setRealTimeRefresh(selectDrafts.contains(brief.saveDirPath))
                    setUpdateTime(brief.lastModifiedTimeMs)
                    setShowDraftName(brief.isCreatedFromTemplate)
                    setPremium(brief.isImageTextTemplate)
                    // Only premium drafts are masked, and only for users without premium
                    setCloudMaskVisible(!(isPremiumUser() || !brief.isPremium))
                    onBind {  }
                    onUnbind {  }
                    setOnSelectedChange {
                        callback?.onDraftChecked(it, brief)
                    }
                    onDetach {  }
                    // Returning the total span count makes every draft fill a whole grid row.
                    setSpanSizeLookup { _, _, _ ->
                        spanCount
                    }
                    setBindTextView {
                        ApiModule.bindDraftText(it, brief)
                    }
                }
                add(model)
            }
        }
    }
}
