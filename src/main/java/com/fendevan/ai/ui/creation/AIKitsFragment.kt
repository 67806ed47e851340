/*
 * Hosts a Compose list of AI kits inside a fragment and sends a kit tap either to a custom
 * listener or to UseAIHelper. On the default path the tapped kit's id is stored, then
 * useVNFlowAIKit runs in lifecycleScope with the child fragment manager and the media launcher.
 * When the picker returns several items, onMediaSelected passes the stored id and the video slices
 * to useVNFlowAIKitForSlices. The helper is created in onViewCreated, and its cancel callback goes
 * through handleBack.
 */
package com.fendevan.ai.ui.creation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import com.fendevan.ai.component.model.AIVendorApp
import com.fendevan.ai.ui.creation.compose.AIKitsScreen
import com.fendevan.ai.ui.market.helper.UseAIHelper
import com.fendevan.mediaselector.MatisseContract
import com.fendevan.mediaselector.MatisseResult
import com.fendevan.vlog.base.mvrx.MvRxFragment
import kotlinx.coroutines.launch
import theme.ThemeProvider.ProvideTheme

/**
 * AI技能列表 Fragment
 * 使用 ComposeView 托管 Compose 内容
 */
class AIKitsFragment : MvRxFragment() {

    private var aiHelper: UseAIHelper? = null
    private var kitClickListener: ((AIVendorApp) -> Unit)? = null
    private var backListener: (() -> Unit)? = null
    /**
     * Id of the last kit sent down the default path; media results use it, and while it is null no
     * slice call is made.
     */
    private var selectedKitId: String? = null
    /**
     * Read inside setContent, so writing a new value recomposes the screen with the new key.
     */
    private val selectedIndex = mutableIntStateOf(0)

    override fun invalidate() {
    }

    /**
     * No layout resource is used; onCreateView builds the view itself.
     */
    override fun getLayoutId(): Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        // Ensure Compose is disposed when Fragment's View lifecycle is destroyed
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            ProvideTheme {
                AIKitsScreen(
                    onKitClick = { vendor -> handleAIKitClick(vendor) },
                    key = selectedIndex.intValue
                )
            }
        }
        return composeView
    }

    override fun onAttached() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化 AI Helper
        aiHelper = UseAIHelper(requireActivity()).apply {
            setCancelCallback {
                handleBack()
            }
        }
    }

    /**
     * 处理 AI Kit 点击
     * 如果设置了自定义监听器，使用监听器处理；否则使用默认逻辑（调用 UseAIHelper）
     */
    private fun handleAIKitClick(aiKit: AIVendorApp) {
        // 如果设置了自定义监听器，使用监听器处理
        kitClickListener?.let { listener ->
            listener(aiKit)
            // Returns from handleAIKitClick, so a listener bypasses both the selectedKitId update
            // and the helper call.
            return
        }

        // 使用默认逻辑：调用 UseAIHelper
        selectedKitId = aiKit.id 
        // The safe call means a tap before onViewCreated has set aiHelper does nothing.
        lifecycleScope.launch {
            aiHelper?.useVNFlowAIKit(
                galleryFragmentManager = childFragmentManager,
                lifecycleOwner = this@AIKitsFragment,
                vendorAppId = aiKit.id,
                launcher = mediaLauncher
            )
        }
    }

    /**
     * invoke yields non-null Unit when a listener exists, so run executes only when backListener
     * is null.
     */
    private fun handleBack() {
        backListener?.invoke()
            ?: run {
                // 默认行为：关闭 Activity
                requireActivity().finish()
            }
    }

    /**
     * As a property initializer this is registered at construction, before the fragment starts, as
     * the Activity Result API requires.
     */
    private val mediaLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(MatisseContract()) { result ->
            onMediaSelected(result)
        }

    private fun onMediaSelected(result: MatisseResult?) {
        // Only multi-item results are handled; any other result, including null, is ignored.
        when (result) {
            is MatisseResult.Multiple -> {
                val slices = result.videoSlices ?: return
                lifecycleScope.launch {
                    // selectedKitId is read when the coroutine runs; if it is null the coroutine
                    // returns without calling the helper.
                    aiHelper?.useVNFlowAIKitForSlices(
                        selectedKitId ?: return@launch,
                        slices
                    )
                }
            }
            else -> {}
        }
    }
}
