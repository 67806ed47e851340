/*
 * Defines icons referenced by drawable resource id, with an optional content description, as the
 * sealed PlainIcon family.
 */
package app.ui.common

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable
import app.ui.common.ContentDescribed.IconSource.ResIcon

@Immutable
sealed class PlainIcon : ContentDescribed {
    /**
     * As a data class, two instances are equal when both resId and contentDescription match.
     */
    @Immutable
    data class PlainResIcon(
        @DrawableRes
        override val resId: Int,
        override val contentDescription: CommonString? = null
    ) : PlainIcon(), ResIcon {
        override fun toString(): String =
            "Res(resource=$resId, contentDescription=$contentDescription)"
    }
}
