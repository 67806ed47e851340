/*
 * Turns each Uri received from upstream into one CreateSelfVNCodeArgument for the template and
 * forwards it to the downstream collector. ArgumentMapFlow builds one of these per collection, so
 * emissions pass through one at a time in upstream order, and the model supplies only the
 * application context.
 */
package com.fendevan.template.ui.publish

import android.net.Uri
import com.fendevan.template.R
import com.fendevan.template.component.helper.buildShareQRCodeArgument
import com.fendevan.template.component.model.MediaTemplate
import com.fendevan.template.ui.share.create.Authority
import com.fendevan.template.ui.share.create.CreateSelfVNCodeArgument
import com.fendevan.template.ui.share.create.CreateSelfVNCodeType
import kotlinx.coroutines.flow.FlowCollector

class ArgumentMapCollector(private val collector: FlowCollector<CreateSelfVNCodeArgument>,
                           private val template: MediaTemplate,
                           private val model: PublishTemplateViewModel) : FlowCollector<Uri> {

    override suspend fun emit(uri: Uri) {
        val thumb = template.thumbnailUri
                ?: Uri.parse("android.resource://${model.appContext.packageName}/" + if (template.creationType == 2) {
                    R.drawable.template_music_placeholder_bg
                } else {
                    R.drawable.template_video_placeholder_bg
                })
        // The emitted URI goes into shareUri, while mediaUri keeps the template's own URI. A
        // null description becomes empty. Every field may be edited, and a download link is asked for.
        val argument = CreateSelfVNCodeArgument(
                template = template,
                type = CreateSelfVNCodeType.TEMPLATE,
                title = template.title,
                description = template.description ?: "",
                coverUri = thumb,
                shareQRCodeArgument = buildShareQRCodeArgument(template, model.appContext, "", null),
                mediaUri = template.contentUri,
                shareUri = uri,
                authority = Authority(canEditTitle = true, canEditDescription = true, canEditCover = true, canEditLink = true),
                ratio = template.widthHeightRatio
        )
        // Suspends until downstream handles the argument; an exception thrown there propagates
        // back to the upstream emitter.
        collector.emit(argument)
    }
}
