/*
 * Wraps the Material3 ModalBottomSheet with app defaults: the theme popup background, 20dp rounded
 * top corners, a sheet state that skips the partially expanded stop, no drag handle and zero
 * content window insets. In inspection mode, such as previews, the content is drawn inside a
 * Surface and Column instead, so no modal window is needed. In that branch onDismissRequest and
 * sheetState are not used.
 */
package app.bottomsheet3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import theme.FRTheme

@Composable
fun FRModalBottomSheet(
    containerColor: Color = FRTheme.colors.background.popup,
    shape: Shape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp
    ),
    sheetState: SheetState = androidx.compose.material3.rememberModalBottomSheetState(skipPartiallyExpanded = true),
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
){
    // In inspection mode the content is shown in a plain surface instead of a modal sheet.
    if (LocalInspectionMode.current) {
        androidx.compose.material3.Surface(
            shape = shape,
            color = containerColor
        ) {
            // Gives the content a ColumnScope, matching the scope that ModalBottomSheet provides,
            // so the same content lambda works in both branches.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                content()
            }
        }
    } else {
        // With an empty drag handle and zero insets, the content reaches the sheet edges and must
        // handle any system bar padding itself.
        androidx.compose.material3.ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            sheetState = sheetState,
            shape = shape,
            containerColor = containerColor,
            dragHandle = {},
            contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
            content = content
        )
    }

}
