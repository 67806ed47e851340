package com.fendevan.template.component.helper

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.format.DateUtils
import app.common.CommonApplication
import com.fendevan.common.component.utils.ShareCreateUtils
import com.fendevan.common.component.utils.VNCodeType
import com.fendevan.template.component.model.MediaTemplate

/**
 * The share card of a template: its title, description, cover (the template's own when [coverUri] is
 * null), length and clip count, with the signed-in user as its author. [qrCodeContent] is the code's
 * link, empty until the share-code screen makes one.
 */
fun buildShareQRCodeArgument(template: MediaTemplate, context: Context, qrCodeContent: String, coverUri: Uri?): ShareCreateUtils.ShareQRCodeArgument {
    val account = CommonApplication.getAppComponent(context).getAccountManager()
    return ShareCreateUtils.ShareQRCodeArgument(
        VNCodeType.TEMPLATE, null, qrCodeContent, account.nickname, template.title, template.description,
        account.avatar, coverUri ?: template.thumbnailUri, Color.GRAY,
        DateUtils.formatElapsedTime(template.durationUs / 1_000_000), template.clipCount
    )
}
