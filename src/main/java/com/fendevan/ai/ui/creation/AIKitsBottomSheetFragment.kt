/*
 * Shows a bottom sheet that lists AI kits on a Compose screen and runs the tapped kit on the media
 * of the entry argument's apply target through UseAIHelper. If the target has no usable media, the
 * helper is asked to check whether resources must be picked, using the media selector launcher.
 * Slices picked there come back to this fragment and go to the same kit, using the id remembered
 * at tap time. Both routes start the editor through startActivityLauncher, and its OK result goes
 * to the result callback before the sheet hides.
 */
package com.fendevan.ai.ui.creation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import ui.binding.BottomSheetDialogBinding
import app.bottomsheet.BottomSheetFragment
import com.fendevan.ai.R
import com.fendevan.ai.component.model.AIVendorApp
import com.fendevan.ai.request.model.AIParamName
import com.fendevan.ai.ui.creation.compose.AIKitsScreen
import com.fendevan.ai.ui.market.helper.UseAIHelper
import com.fendevan.ai.utils.AIKitHelper
import com.fendevan.core.extensions.isPlaceholder
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.ai.AIEntryArgument
import com.fendevan.data.bean.ai.AIGenerateResult
import com.fendevan.data.bean.ai.AIMediaInputFile
import com.fendevan.data.bean.ai.AIReturnMode
import com.fendevan.mediaselector.MatisseContract
import com.fendevan.mediaselector.MatisseResult
import kotlinx.coroutines.launch
import theme.ThemeProvider.ProvideTheme

class AIKitsBottomSheetFragment : BottomSheetFragment() {
    private var entryArgument: AIEntryArgument? = null
    private var useAIHelper: UseAIHelper? = null
    private var resultCallback: ((result: AIGenerateResult?) -> Unit)? = null
    /**
     * Id of the last tapped kit, kept so the media selector result, which arrives in a separate
     * callback, reaches the same kit; while it is null, a selector result is dropped.
     */
    private var dallaTorId: String? = null

    /**
     * Registered in a property initializer, so registration happens during construction, as the
     * Activity Result API requires. Only RESULT_OK is handled, so a cancelled editor leaves the
     * sheet open and the callback uncalled; a missing extra hands null to the callback while the
     * sheet still hides.
     */
    private val startActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                val d = activityResult.data
                val result = d?.getParcelableExtra<AIGenerateResult>(
                    "extra_ai_editor_result"
                )
                resultCallback?.invoke(result)
                hideBottomSheet()
            }
        }

    private fun handleAIKitClick(aiKit: AIVendorApp) {
        // Stored before launching because handleUseAIKit may take the selector route, whose result
        // reads this field.
        dallaTorId = aiKit.id
        lifecycleScope.launch {
            // Without an entry argument or apply target, the click does nothing beyond recording
            // the id.
            val applyTarget = entryArgument?.applyTarget ?: return@launch
            handleUseAIKit(
                videoSlice = applyTarget,
                aiKit = aiKit
            )
        }
    }

    override fun onBeforeDismiss() {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = BottomSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun setResultCallback(r: (result: AIGenerateResult?) -> Unit) {
        // Held only in a field, so a fragment recreated by the system has no callback until it is
        // set again.
        resultCallback = r
    }

    fun show(manager: FragmentManager, disableCollapse: Boolean) {
        showCollapsible(manager, "AIKitsBottomSheetFragment", disableCollapse, false)
    }

    override fun invalidate() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments leave entryArgument null, which makes every kit click return early.
        entryArgument = arguments?.getParcelable<AIEntryArgument>("mavericks:arg")
    }

    /**
     * Only multi-select results are handled. Placeholder slices and slices without a path are
     * dropped, but unlike handleUseAIKit an empty list is still passed on to the helper.
     */
    private val mediaSelectorLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(MatisseContract()) { result ->
            if (result is MatisseResult.Multiple) {
                result.videoSlices?.let { videoSlices ->
                    lifecycleScope.launch {
                        useAIHelper?.let {
                            val dallaTorId = dallaTorId ?: return@launch
                            val mediaFiles = videoSlices.mapNotNull {
                                if (it.isPlaceholder()) {
                                    null
                                } else {
                                    it.mediaPath?.let { path -> AIMediaInputFile(path) }
                                }
                            }
                            it.useVNFlowAIKitForFiles(
                                dallaTorId = dallaTorId, mediaFiles = mediaFiles, null, configParams = listOf(
                                    AIParamName.NumImages.paramName
                                ), startActivityLauncher = startActivityLauncher,
                                returnMode = entryArgument?.returnMode
                                    ?: AIReturnMode.RETURN_TO_CALLER
                            )
                        }
                    }
                }
            }
        }

    override fun onReshow() {
        super.onReshow()
        // Drops the kits screen's current composition each time the sheet is shown again.
        view?.findViewById<ComposeView>(R.id.composeView)?.disposeComposition()
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.viewDragTop).setOnClickListener {
            hideBottomSheet()
        }

        view.findViewById<ComposeView>(R.id.composeView).apply {
            // Ties disposal of the composition to the view tree's lifecycle instead of to window
            // detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ProvideTheme(true) {
                    // The kit with id "text_to_image" is left out of the list.
                    AIKitsScreen(onKitClick = this@AIKitsBottomSheetFragment::handleAIKitClick ,
                        excludedAppIds = listOf("text_to_image"))
                }
            }
        }

        // Needs the activity, so it is created only once the view exists; kit clicks before that
        // find a null helper.
        useAIHelper = UseAIHelper(requireActivity())
        useAIHelper?.setCancelCallback { }

        // Pads the root by the navigation bar height and consumes the insets, so child views
        // receive none.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bottomInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.updatePadding(bottom = bottomInsets.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    private suspend fun handleUseAIKit(
        videoSlice: VideoSlice,
        aiKit: AIVendorApp
    ) {
        // For example, a placeholder target gives an empty list and takes the selector route,
        // while a slice with path "/a.mp4" gives one AIMediaInputFile.
        val mediaFiles = listOf(videoSlice).mapNotNull {
            if (it.isPlaceholder()) {
                null
            } else {
                it.mediaPath?.let { path -> AIMediaInputFile(path) }
            }
        }
        // Both routes request the NumImages parameter and fall back to RETURN_TO_CALLER when the
        // entry argument sets no return mode.
        if (mediaFiles.isNotEmpty()) {
            useAIHelper?.useVNFlowAIKitForFiles(
                dallaTorId = aiKit.id, mediaFiles = mediaFiles, null, configParams = listOf(
                    AIParamName.NumImages.paramName
                ), startActivityLauncher = startActivityLauncher,
                returnMode = entryArgument?.returnMode ?: AIReturnMode.RETURN_TO_CALLER
            )
            return
        }

        // No usable media on the target: let the user pick resources for the kit instead
        val helper = useAIHelper ?: return
        val aiVendor = AIKitHelper.getVNFlowAiVendor(requireContext())
        helper.checkNeedSelectResource(
            aiVendor = aiVendor,
            dallaTorId = aiKit.id,
            selectLauncher = mediaSelectorLauncher
        )
    }

    override fun showCollapsed() = 0

    companion object
}
