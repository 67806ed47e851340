/*
 * Compose helpers that draw the shared icon types. TintedIcon.Icon renders through Material Icon
 * using the painter that painter() builds. PlainIcon.Image hands its arguments to whichever
 * ImageLoader localImageLoader currently provides, after filling in a default color filter.
 * painter() turns an IconSource into a Painter, and the default loader uses it as well.
 */
package com.fendevan.ui.util

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.ui.common.PlainIcon
import app.ui.common.ContentDescribed.IconSource
import app.ui.common.TintedIcon

@Composable
fun TintedIcon.Icon(
    modifier: Modifier = Modifier,
    color: Color? = null,
) {
    // The tint is the first non-null value in order: the explicit color, then the icon's own tint,
    // then LocalContentColor; with color = null and tint = Red, Red is used.
    Icon(
        painter = painter(),
        contentDescription = contentDescription?.stringPlain(),
        modifier = modifier,
        tint = color ?: tint ?: LocalContentColor.current
    )
}

@Composable
fun PlainIcon.Image(
    modifier: Modifier = Modifier,
    placeholder: IconSource? = null,
    fallback: IconSource? = null,
    contentDescription: String? = this.contentDescription?.stringPlain(),
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
) {
    // An explicit colorFilter wins; otherwise colorFilterDefault applies, which throws during
    // composition for PlainIcon subtypes other than TintedIcon and PlainResIcon.
    localImageLoader.current.Image(
        img = this,
        modifier = modifier,
        placeholder = placeholder,
        fallback = fallback,
        contentDescription = contentDescription,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter ?: this.colorFilterDefault()
    )
}

/**
 * Tinted icons are filtered with the current content color; untinted images are drawn as they are.
 */
@Composable
internal fun PlainIcon.colorFilterDefault(): ColorFilter? {
    // A PlainIcon that is neither TintedIcon nor PlainResIcon throws during composition.
    return when (this) {
        is TintedIcon -> tint?.let { ColorFilter.tint(it) } ?: ColorFilter.tint(LocalContentColor.current)
        is PlainIcon.PlainResIcon -> null
        else -> error("Unsupported subtype of CommonDrawable")
    }
}

@Composable
internal fun IconSource.painter(): Painter {
    // Vector icons get a remembered vector painter and resource icons are loaded by id; any other
    // subtype throws during composition.
    return when (this) {
        is IconSource.VectorIcon -> rememberVectorPainter(image = imageVector)
        is IconSource.ResIcon -> painterResource(id = resId)
        else -> error("Unsupported subtype of CommonDrawable")
    }
}
