package app.ui.common

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Interface to describe that given API produces data that describes content (e.g. icon) that may
 * optionally have content description.
 */
@Immutable
sealed interface ContentDescribed {
    /**
     * Null means the content has no description.
     */
    val contentDescription: CommonString?

    @Immutable
    sealed interface IconSource : ContentDescribed {
        /**
         * Interface describing any icon described by vector data
         */
        @Immutable
        sealed interface VectorIcon : IconSource {
            val imageVector: ImageVector
        }

        /**
         * Interface describing any icon referenced using resource Id
         */
        @Immutable
        sealed interface ResIcon : IconSource {
            val resId: Int
        }
    }
}
