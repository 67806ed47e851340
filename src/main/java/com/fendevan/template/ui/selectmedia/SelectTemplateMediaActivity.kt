/*
 * Hosts the template media picker, with an album grid fragment above and a horizontal strip of
 * template slots below, kept in step through SelectTemplateMediaViewModel. Picks and unpicks in
 * the grid reach the view model through onSelectionChanged. Each state change comes back through
 * invalidate and redraws the strip, the Next button, the tip text and the grid's selection
 * settings. onCreate also subscribes to queued UI effects and to the next request, and turns them
 * into dialogs, toasts, a loading indicator and navigation to the AI template, fill or payment
 * screens. The companion builds the launch argument from a local template and starts this screen
 * for a result.
 */
package com.fendevan.template.ui.selectmedia

import app.dallator.DallaTorService
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.withState
import com.didi.drouter.annotation.Router
import com.fendevan.core.component.data.intentArg
import com.fendevan.core.component.data.toMemoryBigData
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.ai.AIGenerateResult
import com.fendevan.mediaselector.MimeType
import com.fendevan.mediaselector.internal.entity.Album
import com.fendevan.mediaselector.internal.entity.Item
import com.fendevan.template.R
import com.fendevan.template.TemplateFillType
import com.fendevan.template.ui.selectmedia.matisse.preview.Argument
import com.fendevan.template.ui.selectmedia.matisse.preview.SelectedResult
import com.fendevan.template.ui.selectmedia.matisse.preview.TemplateMediaPreviewActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import com.google.gson.reflect.TypeToken
import app.template.binding.SelectMediaBinding
import kotlinx.coroutines.launch
import com.fendevan.template.component.helper.parseTemplateInUuidDir
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.template.component.model.SavedOnlineTemplate
import com.fendevan.template.component.helper.AITemplateInfo
import com.fendevan.template.component.helper.getTemplateFolderPath
import com.fendevan.data.bean.AITemplateMeta
import app.core.MediaApplication
import java.io.File
import kotlinx.coroutines.flow.catch
import timber.log.Timber
import androidx.lifecycle.ProcessLifecycleOwner
import com.didi.drouter.router.RouterCallback
import mediaselector.album2.AlbumHostFragment
import com.fendevan.mediaselector.ui.AlbumContainerFragment
import com.fendevan.mediaselector.ui.BaseMediaSelectionActivity
import mediaselector.config.MediaSelectionConfig
import com.didi.drouter.api.DRouter
import app.ui.service.PaymentFlow
import matisse.Matisse
import com.fendevan.vlog.base.extensions.dpToPxInt

@Router(path = "/template/select_media")
class SelectTemplateMediaActivity : BaseMediaSelectionActivity(), MvRxView {


    /**
     * Inflating the binding also sets its root as the content view, so the views exist from the
     * first access onward. That first access is in onCreate, after super.onCreate. No lock is
     * taken on first access.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SelectMediaBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    /**
     * The companion launchers put this argument into the intent under "mavericks:arg" as memory
     * big data. It is read back with a Gson TypeToken of the argument type.
     */
    private val argument: SelectTemplateMediaArgument by intentArg(
        object : TypeToken<SelectTemplateMediaArgument>() {}.type
    )
    internal val viewModel: SelectTemplateMediaViewModel by activityViewModel()
    /**
     * Assigned in onCreate only after the enableOriginal check passes. getAlbumFragment and
     * updateState test isInitialized, so a call made before that, or after an early exit, does not
     * touch the fragment.
     */
    private lateinit var matisseFragment: AlbumHostFragment
    private lateinit var controller: SelectTemplateMediaController
    /**
     * The strip and scrollToPosition share this layout manager; scrollToPosition reads its
     * completely visible range.
     */
    private val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    /**
     * Main-looper handler for the delayed album refresh. onDestroy clears it, so no refresh runs
     * after teardown.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Resolved on first use, which is a Pay action coming from the view model.
     */
    private val paymentFlow by lazy { router.Router.service(PaymentFlow::class.java).get() }
    private val dallaTorService by lazy { router.Router.service(DallaTorService::class.java).get() }

    override fun getLayoutResId(): Int = R.layout.template_activity_select_media

    /**
     * Returns null until onCreate has created the grid fragment, so the base class sees no album
     * fragment before then.
     */
    override fun getAlbumFragment(): AlbumContainerFragment? {
        return if (::matisseFragment.isInitialized) matisseFragment else null
    }

    override fun onSelectionConfirmed(
        selectedItems: ArrayList<Item>?,
        videoSlices: ArrayList<VideoSlice>?
    ) {
    }

    /**
     * Accepts any selection, including null or empty lists.
     */
    override fun hasValidSelection(
        selectedItems: ArrayList<Item>?,
        videoSlices: ArrayList<VideoSlice>?
    ): Boolean = true

    /**
     * The picker config is filled before super.onCreate runs. The AI kit id is read from the
     * argument here but used only at the very end, after the grid, strip and subscriptions are set
     * up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val config = MediaSelectionConfig.createWithDefaults()
        // Stays null unless the argument is an AI template whose addition argument carries an app
        // id.
        var dallaTorId: String? = null
        config.apply {
            themeResId = R.style.Matisse_Darcula_Template
            showPreview = true
            autoHideToolbar = true
            // The grid numbers each pick with the template slots it fills.
            countable = true
            // The grid uses 6 columns in landscape and 3 in portrait; its picks have no limit (0), as
            // they fill the template's slots.
            spanCount = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                6 else 3
            maxSelectable = 0
            enableCapture = false
            hideCameraButton = true
            showOriginalOption = false
            singleSelection = false
            enableFilters = false
            // Without the filter only images are offered. With it, all mime types are allowed.
            mimeTypes = if (!argument.enableFilter) MimeType.ofImage() else MimeType.ofAll()
            if (argument.type == SelectTemplateMediaType.AI_TEMPLATE) {
                // A different addition argument, or a null anywhere along the chain, leaves the id
                // null, so no AI kit is opened.
                dallaTorId = (argument.additionArgument as? SelectTemplateMediaAdditionArgument.AITemplateArgument)?.aITemplateInfo?.meta?.app?.id
            }
        }
        super.onCreate(savedInstanceState)

        // If the config's enableOriginal flag is off, the screen sets result code 0 and ends
        // before any fragment, controller or listener exists. The isInitialized checks keep later
        // callbacks from reaching them.
        if (!config.enableOriginal) {
            setResultCode(0)
            finish()
            return
        }

        // The grid fragment fills R.id.container. The transaction is committed asynchronously, so
        // the fragment's views appear after this call returns.
        matisseFragment = AlbumHostFragment()
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                matisseFragment
            )
            .commit()

        // A long press on a slot in the strip removes that slot's media through the view model.
        controller = SelectTemplateMediaController().apply {
            callback = object : SelectTemplateMediaController.Callback {
                override fun onMediaClick(media: Media2) {
                    withState(viewModel) { }
                }

                override fun onMediaLongClick(media: Media2) {
                    viewModel.deleteMedia(media)
                }
            }
        }
        binding.rvMedias.run {
            // With no item animator, every state-driven update of the strip redraws without
            // animation.
            itemAnimator = null
            layoutManager = this@SelectTemplateMediaActivity.layoutManager
            setController(controller)
            // Every item gets 10dp on its left side, and the last item also gets 10dp on its
            // right. For three items, the left offsets are 10, 10 and 10 dp and the right offsets
            // are 0, 0 and 10 dp. With no adapter, position 0 counts as the last item.
            val gap = 10.dpToPxInt()
            val itemGap = 10.dpToPxInt()
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    itemView: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val position = parent.getChildAdapterPosition(itemView)
                    outRect.left = if (position == 0) gap else itemGap
                    val adapter = parent.adapter
                    outRect.right =
                        if (position == (if (adapter != null) adapter.itemCount - 1 else 0)) gap else 0
                }
            })
        }
        // The view model works out from the argument what comes next, and its answer arrives
        // through nextRequest.
        binding.btNext.setOnClickListener {
            viewModel.onNext(argument)
        }

        // The oldest effect is handled and then dropped from the state, so a dialog or toast is
        // not replayed when the subscription restarts; the next one follows with the new state.
        viewModel.onEach(SelectTemplateMediaViewState::pendingUiEffect, uniqueOnly()) { effects ->
            effects.firstOrNull()?.let { effect ->
                viewModel.removePendingUiEffect(effect)
                when (effect) {
                    is ReplaceDialogEffect -> {
                        // Both buttons add the item. The first Runnable replaces every slot of the
                        // colour group and the second only the current slot, paired with the labels
                        // in argument order.
                        showDialogWithButtons(
                            R.string.dialog_title,
                            getString(R.string.template_replace_media_message),
                            R.string.template_replace,
                            R.string.frv_common_cancel,
                            Runnable {
                                viewModel.addMedia(effect.item, replace = true, checkShouldReplace = false)
                            },
                            Runnable {
                                viewModel.addMedia(effect.item, replace = false, checkShouldReplace = false)
                            }
                        )
                    }
                    is RemoveMediaEffect -> {
                        // This looks up the deleted media in the selection by path and toggles it
                        // in the grid. If nothing matches, it does nothing.
                        val selectedMediaInList =
                            selectionCoordinator.selectedUris.firstOrNull { it.path == effect.path }
                        selectedMediaInList?.let {
                            matisseFragment.selectItem(it)
                        }
                    }
                    NoneUiEffect -> {
                        Toast.makeText(
                            applicationContext,
                            R.string.template_fill_same_photo_tip,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    is GoTrimAndCrop -> Unit
                }
            }
        }
        // Loading shows the loading indicator, and any other state except Uninitialized hides it.
        // Only a Success carries an action to run.
        viewModel.onEach(SelectTemplateMediaViewState::nextRequest, uniqueOnly()) { request ->
            if (request is Loading<*>) {
                showLoading()
            } else if (request !is Uninitialized) {
                dismissLoading()
            }
            if (request is Success<*>) {
                when (val result = request()) {
                    is NextAction.OpenAITemplate -> {
                        // The AI template screen is started for a result. This screen closes only
                        // when that screen returns RESULT_OK, so backing out of it lands the user
                        // here again.
                        DRouter.build("/ai/template")
                            .putExtra("mavericks:arg", result.argument)
                            .start(
                                this@SelectTemplateMediaActivity,
                                object : RouterCallback.ActivityCallback() {
                                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                                        if (resultCode == Activity.RESULT_OK) {
                                            finish()
                                        }
                                    }
                                }
                            )
                    }
                    is NextAction.OpenFill -> {
                        // The fill screen takes over from this one, which finishes once the launch
                        // reports a started activity. The launch intent must have extras; the
                        // companion launchers always put the argument there.
                        DRouter.build("/template/fill")
                            .putExtras(intent.extras!!) // the addition extras of the caller go on to the fill screen
                            .putExtra("mavericks:arg", result.data)
                            .start(this@SelectTemplateMediaActivity) { launchResult ->
                                if (launchResult.isActivityStarted) {
                                    finish()
                                }
                            }
                    }
                    is NextAction.ReturnResult -> {
                        // Hands the AI editor result back to the caller with RESULT_OK, under
                        // "extra_ai_editor_result".
                        setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra("extra_ai_editor_result", result.result)
                        )
                        finish()
                    }
                    // A Success that holds no action does nothing.
                    null -> Unit
                    is NextAction.Pay -> {
                        // The purchase runs in the activity's lifecycle scope and is cancelled if
                        // the screen is destroyed first.
                        lifecycleScope.launch {
                            paymentFlow.purchase(this@SelectTemplateMediaActivity, result.amount, true)
                        }
                    }
                }
            }
        }
        // When showPhoto becomes true, the album reloads 200 ms later on the main handler.
        // uniqueOnly keeps the same value from being delivered again when the subscription
        // restarts.
        viewModel.onEach(SelectTemplateMediaViewState::showPhoto, uniqueOnly()) {
            if (it) {
                handler.postDelayed({
                    matisseFragment.refreshAlbum()
                }, 200L)
            }
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        // The album popup opens on the album icon and is anchored to it.
        showPopupOnView(binding.ivAlbum)
        setPopupAnchorView(binding.ivAlbum)

        // From Android P on, the window draws into the short-edge display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attr = window.attributes
            attr.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attr
        }
        updateMediaLimitWarn()
        // Open the AI kit configured for an AI template
        val kitId = dallaTorId
        // The AI kit opens only for an AI template with a non-empty app id. It is launched with
        // the "ImagePicker" tag and the template id, or an empty string when there is no id.
        if (!kitId.isNullOrEmpty()) {
            router.Router.service(DallaTorService::class.java).get()
                .launchAIKit(this, kitId, "ImagePicker", argument.templateId.orEmpty())
        }
    }

    override fun onDestroy() {
        // Pending album refreshes are dropped before teardown. The controller is cleared only if
        // onCreate got far enough to create it.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
        if (::controller.isInitialized) controller.clear()
    }

    /**
     * Grid picks and unpicks go to the view model, which updates the slots; the strip then redraws
     * through invalidate.
     */
    override fun onSelectionChanged(item: Item, add: Boolean) {
        if (add) {
            viewModel.addMedia(item)
        } else {
            viewModel.deleteMedia(item)
        }
    }

    /**
     * Opens the full preview for the tapped item, built from a single snapshot of the state, and
     * starts it with request code 23.
     */
    override fun onThumbnailClick(album: Album, item: Item, adapterPosition: Int) {
        withState(viewModel) { state ->
            val intent = Intent(this, TemplateMediaPreviewActivity::class.java)
            intent.putExtra("extra_album", album)
            intent.putExtra("extra_item", item)
            intent.putExtra("extra_default_bundle", selectionCoordinator.defaultBundle)
            // Keys are positions in state.editMedias, values their slot colours. For example, medias
            // [A, B] become {0: colour of A, 1: colour of B}.
            val mediaMap = state.editMedias
                .mapIndexed { index, media -> index to media.color }
                .toMap()
                .toMutableMap()
            // The preview gets the current slot index, the map from position to colour and the
            // view model's index map.
            intent.putExtra("mavericks:arg", Argument(state.currentIndex, mediaMap, state.indexMap))
            startActivityForResult(intent, 23)
        }
    }

    /**
     * Handles two independent parts of the returned data. A selection bundle goes to the selection
     * coordinator, and an index map from the preview goes to the view model. Either part may be
     * missing, and each is skipped on its own.
     */
    override fun onSelectionReturned(data: Intent?) {
        if (data != null) {
            val resultBundle = data.getBundleExtra("extra_result_bundle")
            if (resultBundle != null) {
                val selectedItems =
                    resultBundle.getParcelableArrayList<Item>(
                        "state_selection"
                    )
                val videoSlices =
                    resultBundle.getParcelableArrayList<VideoSlice>(
                        "state_selection_video_slice"
                    )
                // A missing collection type counts as 0.
                val collectionType = resultBundle.getInt("state_collection_type", 0)
                selectionCoordinator.dispatchSelection(selectedItems, videoSlices, collectionType)
            }
        }
        if (data != null) {
            val result = data.getParcelableExtra<SelectedResult>("result_index_map")
            if (result != null) {
                val indexMap = result.indexMap
                if (indexMap != null) {
                    viewModel.updateIndexMap(indexMap)
                    // Only when the preview asks to apply does the screen go on to Next, after the
                    // new index map has been handed to the view model.
                    if (data.getBooleanExtra("extra_result_apply", false)) {
                        viewModel.onNext(argument)
                    }
                }
            }
        }
    }

    /**
     * Mavericks calls invalidate after state changes, and every view is redrawn from the current
     * state.
     */
    override fun invalidate() = withState(viewModel, ::updateState)

    private fun updateState(state: SelectTemplateMediaViewState) {
        // Before onCreate creates the grid fragment, or when onCreate exits early, nothing is
        // drawn.
        if (!::matisseFragment.isInitialized) return
        controller.medias = state.editMedias
        controller.currentIndex = state.currentIndex
        binding.btNext.isEnabled = state.isEnable
        // When disabled, the Next button is dimmed to half opacity.
        binding.btNext.alpha = if (state.isEnable) 1.0f else 0.5f
        if (state.shouldScrollToCurrent) {
            scrollToPosition(state.currentIndex)
        }
        // The grid takes new picks only while Next is disabled.
        matisseFragment.setSelectable(!state.isEnable)
        // A video must last at least as long as the current slot.
        matisseFragment.setMinDurationUs(state.currentMinDuration)
        // The grid gets the current index plus one. For example, index 2 gives 3.
        matisseFragment.setSelectedCount(state.currentIndex + 1)
        // The fragment gets a copy of the index map, so it is not tied to the state's own map.
        matisseFragment.setSelectionMap(HashMap(state.indexMap))
        // With same footage, the tip shows the selected and total counts next to an icon.
        // Otherwise it also shows the number of edit medias and clears the icon.
        if (state.hasSameFootage) {
            binding.tvTip.text = getString(
                R.string.template_select_same_footage,
                state.selectedCount,
                state.totalCount
            )
            binding.tvTip.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.template_selected_media_footage_tip, 0, 0, 0
            )
        } else {
            binding.tvTip.text = getString(
                R.string.template_select_footage,
                state.editMedias.size,
                state.selectedCount,
                state.totalCount
            )
            binding.tvTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    /**
     * Posted so the check runs after the strip has laid out the latest items.
     */
    private fun scrollToPosition(position: Int) {
        binding.rvMedias.post {
            // Scroll only when the item is not already fully visible
            if (position >= layoutManager.findFirstCompletelyVisibleItemPosition()
                && position <= layoutManager.findLastCompletelyVisibleItemPosition()
            ) {
                return@post
            }
            // Otherwise the item is placed half the strip's width from its start. On a 1080 px
            // strip that is 540 px in.
            layoutManager.scrollToPositionWithOffset(position, binding.rvMedias.width / 2)
        }
    }

    /**
     * Adding is never refused here.
     */
    override fun canAddItem(): Boolean {
        return true
    }

    companion object {
        /**
         * Opens the picker for [template]'s slots, for a result under [requestCode]: the template is
         * parsed into its draft (its own UUID folder) and the picker gets the draft's first page.
         * The parse runs in the app's scope: the callers finish right after asking.
         */
        @JvmStatic
        fun startForResult(activity: Activity, template: LocalTemplate, requestCode: Int) {
            ProcessLifecycleOwner.get().lifecycleScope.launch {
                // A parse error is logged and ends the flow without opening the picker. Each brief
                // the flow emits starts the picker once.
                template.parseTemplateInUuidDir().catch { Timber.e(it, "parse template") }.collect { brief ->
                    val page = brief.loadCurrentPages()!!.first()
                    // fillMedias starts empty and the filter is off, so onCreate offers images
                    // only.
                    val argument = SelectTemplateMediaArgument(
                        template.UUID,
                        fillMedias = emptyList(),
                        enableFilter = false,
                        type = SelectTemplateMediaType.TEMPLATE,
                        additionArgument = SelectTemplateMediaAdditionArgument.MediaTemplateArgument(
                            template.UUID.orEmpty(), brief, page, brief.loadDraftMeta(page)!!, brief.loadDraft(page)!!
                        )
                    )
                    // The picker is started from the calling activity, so its result goes back
                    // there under requestCode.
                    activity.startActivityForResult(
                        Intent(activity, SelectTemplateMediaActivity::class.java)
                            .putExtra("mavericks:arg", argument.toMemoryBigData())
                            // the photos or draft, and the pass-back extras, a template was picked for (SelectTemplateActivity)
                            .apply { activity.intent.getBundleExtra("EXTRA_ADDITION_EXTRAS")?.let { putExtras(it) } },
                        requestCode
                    )
                }
            }
        }

        /**
         * The same, from the template preview. An AI template's package (its meta.json in the
         * template's folder) opens the picker for its AI kit, with what the kit will cost.
         */
        @JvmStatic
        fun startWithLocalTemplate(activity: Activity, template: LocalTemplate, requestCode: Int) {
            // Falls back to startForResult unless the template is a saved online template with a
            // non-empty AI zip URL and a folder path.
            val folder = template.getTemplateFolderPath()
            if ((template as? SavedOnlineTemplate)?.onlineTemplate?.aiZipUrl.isNullOrEmpty() || folder == null) {
                return startForResult(activity, template, requestCode)
            }
            ProcessLifecycleOwner.get().lifecycleScope.launch {
                // Parses meta.json from the template folder into AITemplateMeta with the
                // application's Gson instance.
                val meta = MediaApplication.getApplication().gson.fromJson(File(folder, "meta.json").readText(), AITemplateMeta::class.java)
                // downloadTemplate is given the meta and the folder. The credit it returns goes
                // into AITemplateInfo together with them.
                val credit = router.Router.service(DallaTorService::class.java).get().downloadTemplate(meta, folder)
                // Same shape as the argument in startForResult, but of type AI_TEMPLATE, so
                // onCreate opens the AI kit named by the meta's app id.
                val argument = SelectTemplateMediaArgument(
                    template.UUID,
                    fillMedias = emptyList(),
                    enableFilter = false,
                    type = SelectTemplateMediaType.AI_TEMPLATE,
                    additionArgument = SelectTemplateMediaAdditionArgument.AITemplateArgument(AITemplateInfo(folder, meta, credit))
                )
                // Unlike startForResult, this launch copies no addition extras from the caller's
                // intent.
                activity.startActivityForResult(
                    Intent(activity, SelectTemplateMediaActivity::class.java).putExtra("mavericks:arg", argument.toMemoryBigData()),
                    requestCode
                )
            }
        }

        /**
         * The picker of a photo template's design: images only, in the template picker's theme,
         * [countable] numbering the picks, at most [maxSelectable] of them.
         */
        @JvmStatic
        fun buildMatisseChooser(matisse: Matisse, maxSelectable: Int, countable: Boolean): Matisse {
            // Capture is off and the original option is on. The caller's matisse comes back
            // configured, ready for further chained calls.
            return matisse
                .choose(MimeType.ofImage())
                .theme(R.style.Matisse_Darcula_Template)
                .countable(countable)
                .maxSelectable(maxSelectable)
                .capture(false)
                .showPreview(true)
                .showSingleMediaType(true)
                .showOriginalOption(true)
        }
    }
}
