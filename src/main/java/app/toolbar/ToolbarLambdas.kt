/*
 * Stores sample toolbar content as ready-made composable lambdas. Each action lambda has a
 * RowScope receiver and wraps an icon or button lambda in FRToolbarSideContainer. The title
 * lambdas then hand those actions to FRToolbar, together with a back icon or a "Cancel" text
 * navigation icon.
 */
package app.toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.common.CommonString
import app.ui.common.TintedIcon
import com.fendevan.ui.R
import theme.FRTheme

// Shared composable lambdas for sample toolbars.
object ToolbarLambdas {
    val closeIconLambda: @Composable (RowScope.() -> Unit) = {
        FRToolbarIconButton(icon = TintedIcon.TintedResIcon(R.drawable.ic_activity_close))
    }

    /**
     * Renders nothing, for a slot that must be filled but should stay empty.
     */
    val emptyActionLambda: @Composable (RowScope.() -> Unit) = {}

    /**
     * Reads closeIconLambda only when composed, so the order of declarations within the object
     * does not matter at initialization.
     */
    val actionOneLambda: @Composable (RowScope.() -> Unit) = {
        FRToolbarSideContainer(icon = closeIconLambda)
    }

    val backTitleLambda: @Composable () -> Unit = {
        FRToolbar(
            title = "Very Long Toolbar Title Little more",
            navigationIcon = ToolbarNavigationIcon.BackNavigationIcon,
            actions = actionOneLambda
        )
    }

    /**
     * Passes only a title, so the navigation icon and actions take FRToolbar's default values.
     */
    val longTitleLambda: @Composable () -> Unit = {
        FRToolbar(title = "Very Long Toolbar Title Little more more more more more")
    }

    val saveActionLambda: @Composable (RowScope.() -> Unit) = {
        TextButton(text = "Save")
    }

    val actionThreeLambda: @Composable (RowScope.() -> Unit) = {
        FRToolbarSideContainer(icon = saveActionLambda)
    }

    val titleWithActionLambda: @Composable () -> Unit = {
        FRToolbar(
            title = "Very Long Toolbar Title Little more",
            navigationIcon = ToolbarNavigationIcon.NavigationIconContent.Text(
                CommonString.TextString(
                    "Cancel"
                )
            ),
            actions = actionThreeLambda
        )
    }

    /**
     * Reads the primary button colors from FRTheme each time it composes.
     */
    val saveTextLambda: @Composable (RowScope.() -> Unit) = {
        inlineButton(colors = FRTheme.colors.buttonColors().primary(), text = "Save")
    }

    val actionTwoLambda: @Composable (RowScope.() -> Unit) = {
        FRToolbarSideContainer(icon = saveTextLambda)
    }

    /**
     * Uses the same title and Cancel text as titleWithActionLambda. Only the action differs: an
     * inline Save button here versus a TextButton Save there.
     */
    val trailingTitleLambda: @Composable () -> Unit = {
        FRToolbar(
            title = "Very Long Toolbar Title Little more",
            navigationIcon = ToolbarNavigationIcon.NavigationIconContent.Text(
                CommonString.TextString(
                    "Cancel"
                )
            ),
            actions = actionTwoLambda
        )
    }
}
