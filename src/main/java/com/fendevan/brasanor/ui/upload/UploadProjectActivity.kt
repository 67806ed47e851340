/*
 * Registers a router-reachable activity for choosing drafts to upload, and supplies its own choose
 * controller. The controller turns each DraftBrief into a selectable DraftListModel. A model is
 * marked selected when its save directory path is in selectDrafts, and checkbox changes are
 * forwarded to callback. Premium masking depends on a lazily resolved PremiumService that is
 * queried once per draft.
 */
package com.fendevan.brasanor.ui.upload

import com.didi.drouter.annotation.Router
import com.fendevan.cloud.ui.backup.AbstractUploadChooseController
import com.fendevan.cloud.ui.backup.AbstractUploadProjectActivity
import android.widget.TextView
import com.fendevan.common.utils.draft.DraftTitleLoader
import com.fendevan.data.bean.DraftBrief
import app.draftlist.DraftListModel
import app.permission.TimeFormat
import premium.PremiumService
import router.ServiceLocator

@Router(path = "/cloud/backup_upload_choose")
class UploadProjectActivity : AbstractUploadProjectActivity() {
    /**
     * Resolved from ServiceLocator on first access, not at construction; the cast throws if the
     * located object is not a PremiumService.
     */
    private val premiumService by lazy {
        ServiceLocator.of(PremiumService::class.java).get() as PremiumService
    }

    override fun createChooseController(): AbstractUploadChooseController {
        return UploadProjectController()
    }

    fun isPremiumUser() = premiumService.isPremium()

    /**
     * Inner so model building can call isPremiumUser on the enclosing activity.
     */
    inner class UploadProjectController : AbstractUploadChooseController(this@UploadProjectActivity) {
        override fun addDraftList(draftMetaList: List<DraftBrief>) {
            // Ids add the list index to the hash, so equal briefs at different positions get
            // distinct ids; span size always equals spanCount, giving one draft per row.
            draftMetaList.forEachIndexed { index, brief ->
                val model = DraftListModel()
                    .id(brief.hashCode() + index)
                    .thumbnailPath(brief.thumbnailPath)
                    .folder(null)
                    .duration(TimeFormat.formatDurationWithHundredths(brief.durationMs))
                    .draftSource(brief.draftSource)
                    .showFolderLogo(false)
                    .selectMode(true)
                    .selected(selectDrafts.contains(brief.saveDirPath))
                    .updateTime(brief.lastModifiedTimeMs)
                    .showDraftName(brief.isCreatedFromTemplate)
                    .thisIsImageTextTemplate(brief.isImageTextTemplate)
                    // Only premium drafts are masked, and only for users without premium
                    .premium(!(isPremiumUser() || !brief.isPremium))
                    .onSelectChange { checked: Boolean ->
                        callback?.onDraftChecked(checked, brief)
                    }
                    .spanSizeOverride { _, _, _ ->
                        spanCount
                    }
                    .onTitleBind { view: TextView ->
                        DraftTitleLoader.bind(view, brief)
                    }
                add(model)
            }
        }
    }
}
