/*
 * Renders an app toolbar. FRToolbar makes its icon color available to everything beneath it
 * through LocalIconColor, then passes title, navigation and actions slots to toolbarBase. The
 * navigation slot calls the Draw extension, which picks a button for each navigation icon variant
 * and sends its clicks to onNavigationClick. Container decides whether that button sits in a side
 * container or a plain row.
 */
package app.toolbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.common.TintedIcon
import com.fendevan.ui.R
import com.fendevan.ui.util.stringPlain
import theme.FRTheme

// Composable navigation content is laid out in a plain row; every other kind is wrapped as an action item.
@Composable
private fun Container(
    navigationIcon: ToolbarNavigationIcon,
    content: @Composable RowScope.() -> Unit,
) {
    when (navigationIcon) {
        is ToolbarNavigationIcon.BackNavigationIcon,
        is ToolbarNavigationIcon.NavigationIconContent.TextNavigationContent,
        is ToolbarNavigationIcon.NavigationIconContent.IconNavigationContent,
        -> FRToolbarSideContainer(icon = content)
        is ToolbarNavigationIcon.NavigationIconContent.ComposableNavigationContent -> Row(content = content)
    }
}

@Composable
fun ToolbarNavigationIcon.Draw(
    onNavigationClicked: () -> Unit,
) {
    // The receiver is captured as a named value because inside the Container lambda `this` is the
    // RowScope, not the navigation icon; the named value is also what the when below smart-casts.
    val navigationIcon = this
    Container(navigationIcon) {
        // This branches on the same variants as Container. The back variant always shows the fixed
        // back drawable. Text and icon variants wrap their own data. Composable content is invoked
        // as-is and never receives onNavigationClicked.
        when (navigationIcon) {
            is ToolbarNavigationIcon.BackNavigationIcon -> FRToolbarIconButton(
                icon = TintedIcon.TintedResIcon(R.drawable.ic_activity_back),
                onClick = onNavigationClicked,
            )
            is ToolbarNavigationIcon.NavigationIconContent.TextNavigationContent -> TextButton(
                text = navigationIcon.text.stringPlain(),
                onClick = onNavigationClicked,
            )
            is ToolbarNavigationIcon.NavigationIconContent.IconNavigationContent -> FRToolbarIconButton(
                icon = navigationIcon.icon,
                onClick = onNavigationClicked,
            )
            is ToolbarNavigationIcon.NavigationIconContent.ComposableNavigationContent -> navigationIcon.content()
        }
    }
}

/**
 * A null title leaves the title slot empty, and a null navigationIcon leaves the navigation slot
 * empty. Default padding is 16dp at the start and end only.
 */
@Composable
fun FRToolbar(
    modifier: Modifier = Modifier,
    title: String? = null,
    navigationIcon: ToolbarNavigationIcon? = null,
    onNavigationClick: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    titleColor: Color = FRTheme.colors.text.primary,
    iconColor: Color = FRTheme.colors.icon.primary,
    backgroundColor: Color = FRToolbarDefaults.defaultBackground,
    height: Dp = FRToolbarDefaults.minHeight,
    padding: PaddingValues = PaddingValues(
        start = 16.dp,
        end = 16.dp,
    ),
) {
    // iconColor is provided as a composition local rather than passed down, so any content inside
    // toolbarBase, including the caller's actions, can read it.
    CompositionLocalProvider(
        LocalIconColor provides iconColor,
    ) {
        toolbarBase(
            modifier = modifier,
            title = {
                title?.let {
                    // The label fills the title slot's width.
                    TextLabel(
                        modifier = Modifier.fillMaxWidth(),
                        color = titleColor,
                        text = it,
                    )
                }
            },
            navigation = {
                navigationIcon?.Draw(onNavigationClick)
            },
            actions = actions,
            backgroundColor = backgroundColor,
            height = height,
            contentPadding = padding,
        )
    }
}
