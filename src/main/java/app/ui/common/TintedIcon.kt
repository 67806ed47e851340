/*
 * Extends PlainIcon with an optional tint color; TintedResIcon pairs a drawable resource id with
 * that tint and an optional content description.
 */
package app.ui.common

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import app.ui.common.ContentDescribed.IconSource
import app.ui.common.ContentDescribed.IconSource.ResIcon

/**
 * Subclasses PlainIcon, so any TintedIcon can be passed where a PlainIcon is expected.
 */
sealed class TintedIcon : PlainIcon(), IconSource {
    abstract val tint: Color?

    @Immutable
    class IconTint

    @Immutable
    data class TintedResIcon(
        @DrawableRes
        override val resId: Int,
        override val tint: Color? = null,
        override val contentDescription: CommonString? = null
    ) : TintedIcon(), ResIcon {
        /**
         * Uses the same Res(...) format as PlainResIcon, with the tint added.
         */
        override fun toString(): String =
            "Res(resource=$resId, tint=$tint, contentDescription=$contentDescription)"
    }
}
