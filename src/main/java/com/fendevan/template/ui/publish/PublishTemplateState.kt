/*
 * Holds the immutable state of the template publishing screen, built from a
 * PublishTemplateArgument and replaced whole on each change. Its Async fields track the save,
 * setup, save-and-publish and share-file requests, and each starts as Uninitialized.
 */
package com.fendevan.template.ui.publish

import android.net.Uri
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftPage
import com.fendevan.template.component.model.MediaTemplate

/**
 * As an MvRxState data class, its fields are never changed in place; each new state is made with
 * copy. Because generateWaterMarkVideoProgress defaults to 0, generatingWaterMarkVideo is true in
 * a fresh state and turns false only at 100 or more, so 99 still counts as generating.
 */
data class PublishTemplateState(
    val draftBrief: DraftBrief,
    val drafts: List<Draft>,
    val isImageTextTemplate: Boolean,
    val workVideoFilePath: String?,
    val template: MediaTemplate?,
    val draftPages: List<DraftPage>,
    val canPublish: Boolean = false,
    val fillCropMode: Int = 0,
    val directlyToEdit: Boolean = false,
    val keepAudio: Boolean = false,
    val allowToEdit: Boolean = false,
    val allowToChangeFrame: Boolean = false,
    // 转视频后的本地存储路径
    val templateVideoFilePath: String? = null,
    // 封面
    val templateCoverFilePath: String? = null,
    val updateTemplateCoverFilePath: Boolean = false,
    // 数据库草稿是否更新了
    val updateDraft: Boolean = false,
    val generateWaterMarkVideoProgress: Int = 0, // 生成新的水印视频进度
    val defaultDescribe: String? = null,
    val saveRequest: Async<Unit> = Uninitialized,
    // The view model's switches and requests beside the screen's own fields.
    val setupTemplateRequest: Async<Unit> = Uninitialized,
    val uploadThirdParty: PublishTemplateConfig = PublishTemplateConfig(),
    val allowEditAIPrompt: PublishTemplateConfig = PublishTemplateConfig(),
    val tags: List<String> = emptyList(),
    // a PublishEvent: the answer to save-and-publish
    val saveAndPublishRequest: Async<Any> = Uninitialized,
    val generateShareFileRequest: Async<Uri> = Uninitialized
) : MvRxState {

    /** The cover and play controls wait while the template video is still being made. */
    val generatingWaterMarkVideo: Boolean get() = generateWaterMarkVideoProgress < 100

    /**
     * Copies the six fields the argument carries; every flag, path, request and config keeps its
     * default, so canPublish starts false.
     */
    constructor(arg: PublishTemplateArgument) : this(
        draftBrief = arg.draftBrief,
        drafts = arg.drafts,
        isImageTextTemplate = arg.isImageTextTemplate,
        workVideoFilePath = arg.workVideoFilePath,
        template = arg.template,
        draftPages = arg.draftPages
    )
}
