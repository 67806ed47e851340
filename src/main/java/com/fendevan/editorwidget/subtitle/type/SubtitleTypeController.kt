/*
 * Base Epoxy controller that turns subtitle download status into models and decides what a tile
 * click does. It listens to the subtitle repository and rebuilds models on every change. It also
 * tracks download task ids by subtitle md5, and onClear releases both the tasks and the listener.
 * Subclasses build models through buildSubtitleTypeModel and get ready-to-use styles in
 * onSubtitleTypeClicked.
 */
package com.fendevan.editorwidget.subtitle.type

import android.content.Context
import app.download.state.DownloadState
import com.fendevan.basebusiness.SubscriptionArgument
import com.fendevan.basebusiness.SubscriptionFrom
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.videogenerator.subtitle.SubtitleCallback
import com.fendevan.videogenerator.subtitle.SubtitleRepository
import com.fendevan.vlog.base.epoxy.MultiStatusController
import premium.PremiumService
import router.Router

abstract class SubtitleTypeController(val context: Context) : MultiStatusController() {
    private val premiumService: PremiumService by lazy {
        Router.service(PremiumService::class.java).get()
    }
    private val subtitleTypeService: SubtitleRepository by lazy {
        Router.service(SubtitleRepository::class.java).get()
    }
    /**
     * Maps a subtitle's md5 to the task id returned when its fetch started; a repeat fetch for the
     * same md5 replaces the entry.
     */
    private val taskIdMap = mutableMapOf<String, String>()

    private val downloadStateCallback = object : SubtitleCallback {
        override fun onChanged() {
            requestModelBuild()
        }
    }

    /**
     * This runs after the callback property above is initialised; placed before it, null would be
     * registered. It also forces the lazy repository lookup during construction.
     */
    init {
        subtitleTypeService.addListener(downloadStateCallback)
    }

    fun buildSubtitleTypeModel(
        subtitleType: SubtitleType,
        build: (DownloadState) -> Unit
    ) {
        val downloadState = subtitleTypeService.getDownloadStatus(subtitleType)
        build(downloadState)
    }

    abstract fun onSubtitleTypeClicked(subtitleType: SubtitleType)

    fun clickSubtitleType(subtitleType: SubtitleType, state: DownloadState) {
        // For users without premium, premium styles open the subscription screen, and the click
        // ends there.
        if (subtitleType.isPremium() && !premiumService.isPremium()) {
            Router.build("/app/subscription")
                .putExtra("mavericks:arg", SubscriptionArgument(SubscriptionFrom.TITLE_TEMPLATE)).start(context)
            return
        }

        val needDownload = subtitleType.fromServer()
                && (state.getState() != 3 || !subtitleType.isFileExists())
                && !subtitleType.serverUniqueId.isNullOrBlank()
                && !subtitleType.meta.isNullOrEmpty()
        if (needDownload.not()) {
            onSubtitleTypeClicked(subtitleType)
            return
        }

        val taskId = taskIdMap[subtitleType.md5]
        // A subtitle in state 2 whose task this controller started is finished by renaming its
        // file and setting state 5. Models are then rebuilt so the tile shows the change.
        if (state.getState() == 2 && !taskId.isNullOrBlank()) {
            subtitleTypeService.renameFile(taskId)
            state.setState(5)
            requestModelBuild()
            return
        }
        // Otherwise the repository starts the fetch, and the lambda selects the style once it is
        // ready; a null task id leaves nothing to track.
        val taskId2 = subtitleTypeService.getSubtitleFilePath(subtitleType) {
            onSubtitleTypeClicked(subtitleType)
        }
        if (taskId2 != null) {
            taskIdMap[subtitleType.md5] = taskId2
        }
    }

    override fun onClear() {
        super.onClear()
        // Each tracked task id is passed to deleteFile, and then the listener is removed, so this
        // controller stops reacting to repository changes.
        taskIdMap.values.forEach {
            subtitleTypeService.deleteFile(it)
        }
        subtitleTypeService.removeListener(downloadStateCallback)
    }
}
