/*
 * Builds a toolbar: a colored Surface holding a fixed-height Row, inside which a multi-content
 * Layout places an optional navigation slot at the start, optional actions at the end, and a title
 * centered on the full width. The measure policy measures both side slots first, then reserves the
 * wider of the two on each side, so the title stays centered whichever slot is present. The title
 * slot animates size changes through a lookahead approach layout. LocalScale is set to 0.87 for
 * the whole bar and set back to 1 for the title.
 */
package app.toolbar

import androidx.compose.animation.core.DeferredTargetAnimation
import androidx.compose.animation.core.ExperimentalAnimatableApi
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ApproachMeasureScope
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.LookaheadScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.layout.approachLayout
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.ui.scale.LocalScale
import theme.FRTheme
import kotlin.math.max

/**
 * Only the start-side padding of contentPadding, resolved for the layout direction, is read, and
 * it is used as the horizontal padding for both sides; the vertical padding values are not read
 * here.
 */
@Composable
fun toolbarBase(
    modifier: Modifier = Modifier,

    title: @Composable () -> Unit =
        AnimationHelper.defaultNavigation(),
    navigation: (@Composable () -> Unit)? = null,
    actions: (@Composable RowScope.() -> Unit)? = null,

    backgroundColor: Color = FRToolbarDefaults.defaultBackground,
    height: Dp = FRToolbarDefaults.minHeight,

    contentColor: Color = LocalContentColor.current,
    contentPadding: PaddingValues = PaddingValues(16.dp),
) {
    appBar(
        modifier = modifier,
        color = backgroundColor,
        contentColor = contentColor,
        height = height,
    ) {
        // The measure policy below is remembered with this value as its key, so a change in
        // padding or layout direction rebuilds it.
        val horizontalPadding = contentPadding.calculateLeftPadding(LocalLayoutDirection.current)
        // The order of this list fixes the indices in measurables: 0 is navigation, 1 is actions,
        // 2 is title, so reordering it would misplace every slot. A null slot emits nothing, which
        // leaves its inner list empty.
        Layout(
            contents =
                listOf(
                    { showNavigation(navigation) },
                    { showActions(actions) },
                    { showTitle(title) },
                ),
            measurePolicy =
                remember(horizontalPadding) {
                    object : MultiContentMeasurePolicy {
                        override fun MeasureScope.measure(
                            measurables: List<List<Measurable>>,
                            constraints: Constraints,
                        ): MeasureResult {

                            val navMeasurable = measurables[0]
                            val actionsMeasurable = measurables[1]
                            val titleMeasurable = measurables[2]
                            // Side slots get the full incoming constraints, with no room held back
                            // for the title; firstOrNull covers a slot that emitted nothing.
                            val navigationPlaceable = navMeasurable.firstOrNull()?.measure(constraints)
                            val actionsPlaceable = actionsMeasurable.firstOrNull()?.measure(constraints)

                            val navigationWidth = navigationPlaceable?.width ?: 0
                            val actionsWidth = actionsPlaceable?.width ?: 0
                            // The wider slot is reserved on both sides. For example, navigation
                            // 48px and actions 96px reserve 96px at each edge, which keeps the
                            // title centered.
                            val slotWidth = max(navigationWidth, actionsWidth)

                            // With no side content, the title may use the full width minus the
                            // padding on both sides and is centered. For example, a width of
                            // 1080px with 16dp padding at density 3 (48px) gives the title at most
                            // 984px.
                            if (slotWidth == 0) {
                                val fallbackTitlePlaceable =
                                    titleMeasurable.first().measure(
                                        constraints.copy(
                                            maxWidth = constraints.maxWidth - horizontalPadding.roundToPx() * 2,
                                        ),
                                    )
                                // Centering uses maxHeight, which is bounded because appBar gives
                                // the Row a fixed height.
                                return layout(constraints.maxWidth, constraints.maxHeight) {
                                    fallbackTitlePlaceable.place(
                                        x = (constraints.maxWidth - fallbackTitlePlaceable.width) / 2,
                                        y = (constraints.maxHeight - fallbackTitlePlaceable.height) / 2,
                                    )
                                }
                            }

                            // Side slots sit 6dp closer to the edge than contentPadding: 16dp
                            // becomes 10dp, or 30px at density 3.
                            val horizontalPaddingPx = (horizontalPadding - 6.dp).roundToPx()
                            val toolbarWidth = constraints.maxWidth
                            val toolbarHeight = constraints.maxHeight

                            // This is toolbarWidth minus padding, minus the reserved slot width,
                            // minus padding again, counted on each side. For example, 1080 − 60 −
                            // 192 − 60 = 768px. A negative result is clamped to 0 below.
                            val titleMaxWidth =
                                constraints.copy(maxWidth = toolbarWidth - horizontalPaddingPx * 2).maxWidth -
                                    slotWidth * 2 - horizontalPaddingPx * 2
                            val titlePlaceable =
                                titleMeasurable.first().measure(
                                    constraints.copy(maxWidth = titleMaxWidth.coerceAtLeast(0)),
                                )

                            return layout(toolbarWidth, toolbarHeight) {
                                // === 左侧：Navigation ===
                                navigationPlaceable?.let {
                                    // placeRelative mirrors the x position in right-to-left
                                    // layouts, so navigation moves to the right edge there.
                                    it.placeRelative(
                                        x = horizontalPaddingPx + 0,
                                        y = (toolbarHeight - it.height) / 2,
                                    )
                                }

                                // === 右侧：Actions ===
                                actionsPlaceable?.let {
                                    // Actions end flush with the far edge, inset by the same
                                    // reduced padding.
                                    it.placeRelative(
                                        x = toolbarWidth - it.width - horizontalPaddingPx,
                                        y = (toolbarHeight - it.height) / 2,
                                    )
                                }

                                // === 中间：Title ===
                                val titleX = (toolbarWidth - titlePlaceable.width) / 2
                                // The title is centered on the whole toolbar, not on the gap
                                // between the slots. Because the reserved width is the same on
                                // both sides, a title within titleMaxWidth starts at least
                                // 2·padding + slotWidth from either edge and so clears both slots.
                                val titleY = (toolbarHeight - titlePlaceable.height) / 2
                                titlePlaceable.placeRelative(titleX, titleY)
                            }
                        }
                    }
                },
        )
    }
}

/**
 * The passed contentColor is overridden here with onSurface at 38% alpha for action content. An
 * early return emits no node, which gives the policy an empty actions list.
 */
@Composable
private fun showActions(actions: (@Composable RowScope.() -> Unit)?) {
    if (actions == null) return
    CompositionLocalProvider(
        LocalContentColor provides MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
    ) {
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
            content = actions,
        )
    }
}

/**
 * Uses the same 38% onSurface content color as actions. CenterStart keeps the navigation content
 * at the start of its box.
 */
@Composable
private fun showNavigation(navigation: (@Composable () -> Unit)?) {
    if (navigation == null) return
    Box(
        contentAlignment = Alignment.CenterStart,
    ) {
        CompositionLocalProvider(
            LocalContentColor provides MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
            content = navigation,
        )
    }
}

/**
 * The title gets the header18 text style and has LocalScale set back to 1, undoing the 0.87 that
 * appBar sets.
 */
@OptIn(ExperimentalAnimatableApi::class)
@Composable
private fun showTitle(title: @Composable () -> Unit) {
    ProvideTextStyle(FRTheme.typography.header18) {
        CompositionLocalProvider(LocalScale provides 1f) {
            // The size animation is remembered, so its current value and target last across
            // recompositions.
            val approachProgress = remember { DeferredTargetAnimation(IntSize.VectorConverter) }
            val scope = rememberCoroutineScope()
            LookaheadScope {
                // updateTarget sets the new lookahead size as the target. The approach pass stays
                // active until the animation is idle.
                val isAnimating: (IntSize) -> Boolean =
                    remember(approachProgress, scope) {
                        { targetSize: IntSize ->
                            approachProgress.updateTarget(targetSize, scope)
                            !approachProgress.isIdle
                        }
                    }
                // The content is measured at the animated size, not the incoming constraints, so
                // the title box grows or shrinks frame by frame toward its lookahead size before
                // it settles.
                val approachMeasure:
                    ApproachMeasureScope.(Measurable, Constraints) ->
                    MeasureResult =
                    remember(approachProgress, scope) {
                        { measurable, _ ->
                            val animatedSize = approachProgress.updateTarget(lookaheadSize, scope)
                            val placeable =
                                measurable.measure(
                                    Constraints.fixed(
                                        width = animatedSize.width,
                                        height = animatedSize.height,
                                    ),
                                )
                            layout(placeable.width, placeable.height) { placeable.place(0, 0) }
                        }
                    }
                // fillMaxHeight lets Center align the title vertically within the bar height.
                Box(
                    modifier =
                        Modifier
                            .fillMaxHeight()
                            .approachLayout(
                                isMeasurementApproachInProgress = isAnimating,
                                approachMeasure = approachMeasure,
                            ),
                    contentAlignment = Alignment.Center,
                ) {
                    title()
                }
            }
        }
    }
}

/**
 * The Surface provides the background and content colors, and LocalScale 0.87 applies to
 * everything inside. The Row's fixed height gives the Layout the bounded maxHeight it uses for
 * vertical centering.
 */
@Composable
private fun appBar(
    modifier: Modifier = Modifier,
    color: Color,
    contentColor: Color,
    height: Dp = FRToolbarDefaults.minHeight,
    content: @Composable RowScope.() -> Unit,
) {
    Surface(
        modifier = modifier,
        color = color,
        contentColor = contentColor,
    ) {
        CompositionLocalProvider(LocalScale provides 0.87f) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(height),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                content = content,
            )
        }
    }
}
