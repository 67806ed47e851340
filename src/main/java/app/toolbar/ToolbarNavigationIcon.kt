package app.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import app.ui.common.CommonString
import app.ui.common.TintedIcon

sealed class ToolbarNavigationIcon {
    data object Back : ToolbarNavigationIcon()

    sealed class NavigationIconContent : ToolbarNavigationIcon() {
        /**
         * Unlike Icon and Text, not a data class: equality is by instance, so a new lambda gives
         * an unequal value.
         */
        @Immutable
        class RawNavigationIcon(
            val content: @Composable () -> Unit
        ) : NavigationIconContent()

        @Immutable
        data class Icon(
            val icon: TintedIcon
        ) : NavigationIconContent()

        @Immutable
        data class Text(
            val text: CommonString
        ) : NavigationIconContent()
    }
}
