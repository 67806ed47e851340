/*
 * Embeds an inflated view-based title bar in Compose and adds a toolbar that places it next to an
 * optional action icon. AIAppTitleLayout builds the view once in its factory, where it wires the
 * click listener and the onBind hook. Its update block then copies every field of AIAppTitleState
 * onto the views. AIAppToolbar gives the title a fixed-height row and overlays the trailing icon
 * container on its right edge.
 */
package com.fendevan.ai.ui.base.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.toolbar.FRToolbarIconButton
import app.toolbar.FRToolbarSideContainer
import app.ui.common.TintedIcon.TintedResIcon
import com.fendevan.ai.R
import ui.binding.AppTitleBinding

@Composable
fun AIAppTitleLayout(
    modifier: Modifier = Modifier,
    state: AIAppTitleState = AIAppTitleState(),
    onClick: () -> Unit = { },
    onBind: ((AppTitleBinding) -> Unit)? = null,
) {
    // The factory inflates with a null parent and attachToRoot false, so AndroidView attaches the
    // returned root itself; onBind sees the binding once, before any update runs.
    AndroidView(
        factory = { context ->
            val binding = AppTitleBinding.inflate(
                android.view.LayoutInflater.from(context),
                null,
                false,
            )
            binding.root.setOnClickListener {
                onClick.invoke()
            }
            onBind?.invoke(binding)
            binding.root
        },
        modifier = modifier,
        update = { view ->
            val binding = AppTitleBinding.bind(view)
            binding.tvTitle.text = state.title
            binding.tvModelName.text = state.modelName
            binding.tvModelName.visibility = if (state.showModelName) {
                android.view.View.VISIBLE
            } else {
                android.view.View.GONE
            }
            binding.ivArrow.visibility = if (state.showArrow) {
                android.view.View.VISIBLE
            } else {
                android.view.View.GONE
            }
            binding.root.isEnabled = state.clickable
            binding.root.isClickable = state.clickable
        },
    )
}

@Composable
fun AIAppToolbar(
    modifier: Modifier = Modifier,
    state: AIAppTitleState = AIAppTitleState(),
    onTitleClick: () -> Unit = { },
    onActionClick: (() -> Unit)? = null,
) {
    // The title fills the whole 60dp padded box, and the side container is drawn after it, so the
    // icon sits on top of the title's clickable area at the right edge.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        AIAppTitleLayout(
            modifier = Modifier.fillMaxSize(),
            state = state,
            onClick = onTitleClick,
        )
        FRToolbarSideContainer(
            modifier = Modifier.align(Alignment.CenterEnd),
        ) {
            // Without onActionClick the side container is still composed, only empty.
            if (onActionClick != null) {
                FRToolbarIconButton(
                    icon = TintedResIcon(R.drawable.ai_ic_text_to_photo_history),
                    onClick = { onActionClick.invoke() },
                )
            }
        }
    }
}
