/*
 * Puts local templates, online templates and native ads under one sealed type so a list can hold
 * them together and size each entry the same way. The template variants forward width, height and
 * renderSize to their wrapped model, so setting renderSize writes through to it. The ad variant
 * works out its own size once, at construction.
 */
package com.fendevan.template.ui.base

import android.util.Size
import com.fendevan.template.component.model.Template
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.ui.ad.NativeAdStyle
import com.google.android.gms.ads.nativead.NativeAd

/**
 * An item of a template list.
 * A [TemplateItem] or an [OnlineTemplateItem] shows a template view,
 * and a [NativeAdItem] shows a native ad.
 */
sealed class TemplateListItem {
    data class TemplateItem(val template: Template) : TemplateListItem() {
        override val height: Int
            get() = template.height
        override val width: Int
            get() = template.width
        override var renderSize: Size
            get() = template.renderSize
            set(value) {
                template.renderSize = value
            }
        inline val uuid
            get() = template.UUID
    }

    data class OnlineTemplateItem(val template: OnlineTemplate) : TemplateListItem() {
        override val height: Int
            get() = template.height
        override val width: Int
            get() = template.width
        override var renderSize: Size
            get() = template.renderSize
            set(value) {
                template.renderSize = value
            }
        inline val uuid
            get() = template.uuid
    }

    data class NativeAdItem(
        val nativeAd: NativeAd,
        val adIndex: Int,
        val style: NativeAdStyle,
        val adRatio: Pair<Int, Int>?
    ) : TemplateListItem() {
        /**
         * Uses adRatio when it is present and the style's size otherwise; for example, adRatio (3,
         * 2) gives width 3 and height 2 whatever the style.
         */
        override val width: Int = adRatio?.first ?: style.width
        override val height: Int = adRatio?.second ?: style.height
        /**
         * Starts at the raw width and height, and unlike the template items, assigning it changes
         * only this item.
         */
        override var renderSize: Size = Size(width, height)

        /**
         * Built only from adIndex, so ads sharing an index share a key; index 4 gives
         * "native_ad_4".
         */
        val nativeAdKey: String
            get() = "native_ad_$adIndex"

        val isHorizontal: Boolean
            get() = style == NativeAdStyle.HORIZONTAL
    }


    abstract val height: Int
    abstract val width: Int
    abstract var renderSize: Size
}
