package com.fendevan.template.ui.publish

import android.net.Uri
import com.fendevan.template.R
import com.fendevan.template.component.helper.buildShareQRCodeArgument
import com.fendevan.template.component.model.MediaTemplate
import com.fendevan.template.ui.share.create.Authority
import com.fendevan.template.ui.share.create.CreateSelfVNCodeArgument
import com.fendevan.template.ui.share.create.CreateSelfVNCodeType
import kotlinx.coroutines.flow.FlowCollector
import resource.ResourceUriHelper

class ArgumentMapCollector(private val collector: FlowCollector<CreateSelfVNCodeArgument>,
                           private val template: MediaTemplate,
                           private val model: PublishTemplateViewModel) : FlowCollector<Uri> {

    override suspend fun emit(uri: Uri) {
        // Without a template thumbnail, a bundled placeholder is used: the music one when
        // creationType is 2, the video one otherwise.
        val thumb = template.thumbnailUri
                ?: ResourceUriHelper.getResourceUri(model.appContext.packageName, if (template.creationType == 2) {
                    R.drawable.template_music_placeholder_bg
                } else {
                    R.drawable.template_video_placeholder_bg
                })
        // The emitted URI goes into tcContentUri, while contentUri keeps the template's own URI. A
        // null description becomes empty. All sharing permissions are granted.
        val argument = CreateSelfVNCodeArgument(
                template = template,
                type = CreateSelfVNCodeType.TEMPLATE,
                name = template.title,
                description = template.description ?: "",
                thumbUri = thumb,
                shareQRCodeArgument = buildShareQRCodeArgument(template, model.appContext, "", null),
                contentUri = template.contentUri,
                tcContentUri = uri,
                authority = Authority(canShare = true, canSave = true, canDownload = true, canComment = true),
                whRatio = template.widthHeightRatio
        )
        collector.emit(argument)
    }
}
