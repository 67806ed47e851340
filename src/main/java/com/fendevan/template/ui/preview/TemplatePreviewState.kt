/*
 * Holds everything the template preview screen shows as one MvRx state value: the template and its
 * media, the view mode, display metadata, permission flags and the progress of each user action.
 * Every request field is an Async that starts as Uninitialized, so the screen can tell a request
 * that never started from one that is loading, succeeded or failed. pendingUiEffect queues one-off
 * PreviewEvents.
 */
package com.fendevan.template.ui.preview

import android.graphics.Bitmap
import android.net.Uri
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.ProjectShareConfigInfo
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.template.component.model.Template
import com.fendevan.template.component.model.TemplateAuthorModel
import com.fendevan.template.component.model.TemplateMediaInfo

/**
 * Apart from the first three fields, every field has a default, so a state can be built from just
 * the template, its media and a view mode.
 */
data class TemplatePreviewState(
    val template: Template,
    val mediaInfos: List<TemplateMediaInfo>,
    var currentViewMode: ViewMode,
    val isImageTextTemplate: Boolean = true,
    val isVideo: Boolean = false,

    val durationUs: Long = 0,
    val duration: String = "",
    val clipCount: Int = 0,
    val widthHeightRatio: Float = 0f,

    val title: String = "",
    val description: String = "",
    val authorAvatar: String = "",
    val likeNum: Int = 0,

    val isOnline: Boolean = false,
    val isRecommend: Boolean = false,
    val usageCount: String = "0",
    val favoriteCount: Long = 0L,
    val supportPublish: Boolean = false,
    val isFavorite: Boolean = false,

    val supportDelete: Boolean = false,
    val supportEdit: Boolean = false,

    val showAuthor: Boolean = false,
    val author: TemplateAuthorModel? = null,

    val mediaUri: Uri? = null,
    val thumbnailUri: Uri? = null,
    val endTimeUs: Long = 0L,
    val startTimeUs: Long = 0L,
    val isFollow: Boolean = false,

    val isDownloaded: Boolean = false,
    val downloadRequest: Async<String> = Uninitialized,
    val downloadProgress: Float = 0f,

    val followRequest: Async<Boolean> = Uninitialized,
    val deleteRequest: Async<Template> = Uninitialized,
    val shareByQRCodeRequest: Async<Bitmap> = Uninitialized,
    val shareByFileRequest: Async<LocalTemplate> = Uninitialized,
    val pendingUiEffect: List<PreviewEvent> = emptyList(),
    val useRequest: Async<LocalTemplate> = Uninitialized,
    // An AI template's use: its price in credits, and the credit check's outcome (useTemplateAction).
    val price: Float = 0f,
    val startCreation: Async<PurchaseResult> = Uninitialized,

    val isPremium: Boolean = false,
    val supportShare: Boolean = true,
    val projectShareConfigInfo: ProjectShareConfigInfo? = null,
    val serverId: Int = 0,
    var localTemplate: LocalTemplate? = null
) : MvRxState {

    // MvRx can build the first state from the screen's argument through a constructor that takes
    // that argument. Only the template, its media infos and defaultViewMode are copied. Every
    // other field keeps its default: isImageTextTemplate and supportShare are true, and the rest
    // start as false, zero, empty, null or Uninitialized.
    constructor(argument: Argument) : this(
        argument.template,
        argument.mediaInfos,
        argument.defaultViewMode
    )
}
