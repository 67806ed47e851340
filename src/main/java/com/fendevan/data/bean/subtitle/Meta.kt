/*
 * Groups one subtitle template's image, text and stack elements with its effect center, layout,
 * scale, name and version, where the lists and effect center may be null.
 */
package com.fendevan.data.bean.subtitle

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class Meta(
    val images: List<ImageElement>?,
    val titles: List<TextElement>?,
    val stacks: List<StackContainer>?,
    val effectCenter: EffectCenter?,
    val layout: Layout,
    val scale: Float,
    val name: String,
    val version: Int,
) : Serializable
