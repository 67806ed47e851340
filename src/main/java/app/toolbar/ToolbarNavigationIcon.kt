package app.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import app.ui.common.CommonString
import app.ui.common.TintedIcon

sealed class ToolbarNavigationIcon {
    data object BackNavigationIcon : ToolbarNavigationIcon()

    sealed class NavigationIconContent : ToolbarNavigationIcon() {
        /**
         * Unlike IconNavigationContent and TextNavigationContent, not a data class: equality is by instance, so a new lambda gives
         * an unequal value.
         */
        @Immutable
        class ComposableNavigationContent(
            val content: @Composable () -> Unit
        ) : NavigationIconContent()

        @Immutable
        data class IconNavigationContent(
            val icon: TintedIcon
        ) : NavigationIconContent()

        @Immutable
        data class TextNavigationContent(
            val text: CommonString
        ) : NavigationIconContent()
    }
}
