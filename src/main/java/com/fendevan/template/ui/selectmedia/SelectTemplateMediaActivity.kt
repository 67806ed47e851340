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
import com.fendevan.data.bean.DalnoRel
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
import com.didi.drouter.router.RouterCallback
import matisse.MatisseFragment
import com.fendevan.mediaselector.ui.AlbumContainerFragment
import com.fendevan.mediaselector.ui.BaseMediaSelectionActivity
import mediaselector.config.MediaSelectionConfig
import com.didi.drouter.api.DRouter
import app.ui.service.PaymentFlow
import com.fendevan.vlog.base.extensions.dpToPxInt

@Router(path = "/template/select_media")
class SelectTemplateMediaActivity : BaseMediaSelectionActivity(), MvRxView {


    /**
     * First access inflates the layout and also calls setContentView. The first access here comes
     * after super.onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SelectMediaBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private val argument: SelectTemplateMediaArgument by intentArg(
        object : TypeToken<SelectTemplateMediaArgument>() {}.type
    )
    private val viewModel: SelectTemplateMediaViewModel by activityViewModel()
    private lateinit var matisseFragment: MatisseFragment
    private lateinit var controller: SelectTemplateMediaController
    private val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Resolved on first use, which is the Pay action.
     */
    private val paymentFlow by lazy { router.Router.service(PaymentFlow::class.java).get() }
    private val dallaTorService by lazy { router.Router.service(DallaTorService::class.java).get() }

    override fun getLayoutResId(): Int = R.layout.template_activity_select_media

    override fun getAlbumFragment(): AlbumContainerFragment {
        return matisseFragment
    }

    override fun onSelectionConfirmed(
        selectedItems: ArrayList<Item>?,
        videoSlices: ArrayList<DalnoRel>?
    ) {
    }

    override fun hasValidSelection(
        selectedItems: ArrayList<Item>?,
        videoSlices: ArrayList<DalnoRel>?
    ): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        val config = SelectionConfig.freshInstance()
        config.apply {
            theme = R.style.Matisse_Darcula_Template
            showPreview = true
            autoHide = true
            customTag = false
            // The grid uses 6 columns in landscape and 3 in portrait.
            gridLayout = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                6 else 3
            showCamera = false
            showOriginal = false
            captureDirectoryAddress = false
            isSingle = false
            filter = false
            // Without the filter only images are offered and removal is off. With it, all mime
            // types and removal are allowed.
            if (!argument.enableFilter) {
                isSupportRemove = false
                mimeTypeSet = MimeType.ofImage()
            } else {
                isSupportRemove = true
                mimeTypeSet = MimeType.ofAll()
            }
            if (argument.type == SelectTemplateMediaType.AI_TEMPLATE) {
                dallaTorId = (argument.additionArgument as? SelectTemplateMediaAdditionArgument.AITemplateArgument)?.aiTemplateInfo?.meta?.app?.id
            }
        }
        super.onCreate(savedInstanceState)

        // If the selection config was not initialized, the screen closes with result code 0 and
        // returns before the fragment, list or subscriptions are set up.
        if (!SelectionConfig.getInstance().initialized) {
            setResultCode(0)
            finish()
            return
        }

        matisseFragment = MatisseFragment()
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                matisseFragment
            )
            .commit()

        controller = SelectTemplateMediaController().apply {
            setCallback(object : SelectTemplateMediaController.MediaCallback {
                override fun onMediaSelected(media: TemplateMedia) {
                    withState(viewModel) { }
                }

                override fun onMediaUnselected(media: TemplateMedia) {
                    viewModel.onMediaRemoved(media)
                }
            })
        }
        binding.rvMedias.run {
            // No item animator, so list updates from state changes apply without change
            // animations.
            itemAnimator = null
            layoutManager = this@SelectTemplateMediaActivity.layoutManager
            setController(controller)
            val gap = 10.dpToPxInt()
            val itemGap = 10.dpToPxInt()
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    itemView: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // The first item gets the outer gap on its left and every other item gets
                    // itemGap. Only the last item gets the outer gap on its right. With 3 items,
                    // position 2 gets itemGap left and gap right. With no adapter, position 0 is
                    // treated as last.
                    val position = parent.getChildAdapterPosition(itemView)
                    outRect.left = if (position == 0) gap else itemGap
                    val adapter = parent.adapter
                    outRect.right =
                        if (position == (if (adapter != null) adapter.itemCount - 1 else 0)) gap else 0
                }
            })
        }
        binding.btNext.setOnClickListener {
            viewModel.onNext(argument)
        }

        // uniqueOnly delivers each event once, so a one-shot effect such as a dialog or navigation
        // is not replayed when the subscription restarts.
        viewModel.onAsync(SelectTemplateMediaState::uiEffectRequest, uniqueOnly()) { event ->
            when (event) {
                is SelectMediaEvent.ShowReplaceDialog -> {
                    // Both buttons add the item. The first Runnable uses REPLACE_ALL and the
                    // second uses REPLACE_CURRENT, paired with the labels in argument order.
                    showDialogWithButtons(
                        R.string.dialog_title,
                        getString(R.string.template_replace_media_message),
                        R.string.template_replace,
                        R.string.frv_common_cancel,
                        Runnable {
                            viewModel.addMedia(
                                event.item,
                                TemplateFillType.REPLACE_ALL
                            )
                        },
                        Runnable {
                            viewModel.addMedia(
                                event.item,
                                TemplateFillType.REPLACE_CURRENT
                            )
                        }
                    )
                }
                is SelectMediaEvent.OnMediaDeleted -> {
                    // This looks up the deleted media in the presenter's list by path and selects
                    // it again in the fragment. If nothing matches, it does nothing.
                    val selectedMediaInList =
                        selectionCoordinator.selectedUris.firstOrNull { it.path == event.path }
                    selectedMediaInList?.let {
                        matisseFragment.select(it)
                    }
                }
                SelectMediaEvent.EmptyEvent -> {
                    Toast.makeText(
                        applicationContext,
                        R.string.template_fill_same_photo_tip,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                is SelectMediaEvent.GoAiGenerate -> {
                    DRouter.build("/ai/generate")
                        .putExtra("mavericks:arg", event.argument)
                        .start(
                            this@SelectTemplateMediaActivity,
                            object :
                                RouterCallback.ActivityCallback() {
                                // The deferred result is settled in every case. It completes only
                                // on RESULT_OK with a parsed AIGenerateResult, and fails on cancel
                                // or a missing extra.
                                override fun onActivityResult(resultCode: Int, data: Intent?) {
                                    if (resultCode == Activity.RESULT_OK && data != null) {
                                        val result = data.getParcelableExtra<AIGenerateResult>(
                                            "extra_ai_editor_result"
                                        )
                                        if (result != null) {
                                            event.result.complete(result)
                                        } else {
                                            event.result.completeExceptionally(Exception("Generated image path is null"))
                                        }
                                    } else {
                                        event.result.completeExceptionally(Exception("Generate image failed"))
                                    }
                                }
                            }
                        )
                    // Passing 0 for both animations disables the transition into the AI generate
                    // screen.
                    overridePendingTransition(0, 0)
                }
                is SelectMediaEvent.ShowPhotoGuidelineDialog -> {
                    dallaTorService.uploadAiResult(
                        event.id,
                        this@SelectTemplateMediaActivity,
                        event.aiResultInfo
                    )
                }
            }
        }
        // The loading indicator shows on Loading. It hides on any later state, either Success or
        // Fail, but not on Uninitialized.
        viewModel.selectSubscribe(SelectTemplateMediaState::nextRequest, uniqueOnly()) { request ->
            if (request is Loading<*>) {
                showLoading()
            } else if (request !is Uninitialized) {
                dismissLoading()
            }
            if (request is Success<*>) {
                when (val result = request()) {
                    is NextAction.OpenAITemplate -> {
                        DRouter.build("/ai/template")
                            .putExtra("mavericks:arg", result.argument)
                            .start(
                                this,
                                object : RouterCallback.ActivityCallback() {
                                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                                        // The screen closes only on RESULT_OK. Otherwise it stays
                                        // open so the selection can be changed.
                                        if (resultCode == Activity.RESULT_OK) {
                                            finish()
                                        }
                                    }
                                }
                            )
                    }
                    is NextAction.OpenFill -> {
                        DRouter.build("/template/fill")
                            .putExtra("mavericks:arg", result.data.toMemoryBigData())
                            .start(this) { launchResult ->
                                if (launchResult.isActivityStarted) {
                                    // Finishes only when the fill screen launched successfully.
                                    finish()
                                }
                            }
                    }
                    is NextAction.ReturnResult -> {
                        setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra("extra_ai_editor_result", result.result)
                        )
                        finish()
                    }
                    is NextAction.Pay -> {
                        // Runs in lifecycleScope, so the payment coroutine is cancelled with this
                        // activity.
                        lifecycleScope.launch {
                            paymentFlow.start(this@SelectTemplateMediaActivity, result.amount, true)
                        }
                    }
                }
            }
        }
        viewModel.selectSubscribe(SelectTemplateMediaState::showPhoto, uniqueOnly()) {
            if (it) {
                // Refresh runs 200 ms later on the main looper, and only when showPhoto is true.
                handler.postDelayed({
                    matisseFragment.refresh()
                }, 200L)
            }
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        showPopupOnView(binding.ivAlbum)
        setPopupAnchorView(binding.ivAlbum)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attr = window.attributes
            // From Android P on, the window may draw into a short-edge display cutout.
            attr.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attr
        }
        updateMediaLimitWarn()
        // Open the AI kit configured for an AI template
        if (!TextUtils.isEmpty(config.dallaTorId)) {
            router.Router.service(DallaTorService::class.java).get()
                .launchDallaTor(this, config.dallaTorId, "ImagePicker", argument.templateId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        controller.clear()
    }

    override fun onSelectionChanged(item: Item, add: Boolean) {
        if (add) {
            viewModel.addMedia(item)
        } else {
            viewModel.removeMedia(item)
        }
    }

    override fun onThumbnailClick(album: Album, item: Item, adapterPosition: Int) {
        withState(viewModel) { state ->
            val intent = Intent(this, TemplateMediaPreviewActivity::class.java)
            intent.putExtra("extra_album", album)
            intent.putExtra("extra_item", item)
            intent.putExtra("extra_default_bundle", selectionCoordinator.defaultBundle)
            // Keys are positions in state.medias. For example, medias [A, B] become {0: A, 1: B}.
            val mediaMap = state.medias
                .mapIndexed { index, media -> index to media.mediaResource }
                .toMap()
                .toMutableMap()
            intent.putExtra("mavericks:arg", Argument(state.currentIndex, mediaMap, state.indexMap))
            startActivityForResult(intent, 23)
        }
    }

    /**
     * Two independent parts follow. First the preview's selection bundle is restored into the
     * presenter, then the index map is applied.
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
                    resultBundle.getParcelableArrayList<DalnoRel>(
                        "state_selection_video_slice"
                    )
                // Collection type falls back to 0 when the bundle lacks it.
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
                    // Continuing as if Next were pressed happens only when an index map came back.
                    if (data.getBooleanExtra("extra_result_apply", false)) {
                        viewModel.onNext(argument)
                    }
                }
            }
        }
    }

    override fun invalidate() = withState(viewModel, ::updateState)

    private fun updateState(state: SelectTemplateMediaState) {
        controller.setMedias(state.medias)
        controller.setCurrentIndex(state.currentIndex)
        binding.btNext.isEnabled = state.nextEnabled
        // Disabled Next is drawn at half opacity.
        binding.btNext.alpha = if (state.nextEnabled) 1.0f else 0.5f
        if (state.scrollToCurrent) {
            scrollToPosition(state.currentIndex)
        }
        // The grid stays selectable only while Next is disabled, so once enough media are chosen
        // no further picks are taken there.
        matisseFragment.setSelectable(!state.nextEnabled)
        matisseFragment.setSelectMode(state.selectMode)
        // The fragment counts from 1 while currentIndex counts from 0. For example, index 0 is
        // shown as number 1.
        matisseFragment.setCurrentNumber(state.currentIndex + 1)
        // The fragment gets a HashMap copy rather than the state's own map.
        matisseFragment.setIndexMap(HashMap(state.indexMap))
        // For same footage the tip shows selected and required counts with an icon. Otherwise it
        // also shows the media count and has no icon.
        if (state.sameFootage) {
            binding.tvTip.text = getString(
                R.string.template_select_same_footage,
                state.selectedCount,
                state.requiredCount
            )
            binding.tvTip.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.template_selected_media_footage_tip, 0, 0, 0
            )
        } else {
            binding.tvTip.text = getString(
                R.string.template_select_footage,
                state.medias.size,
                state.selectedCount,
                state.requiredCount
            )
            binding.tvTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    private fun scrollToPosition(position: Int) {
        // Posted so the check runs against the list's current layout. If no item is fully visible,
        // both finders return -1, so the range test fails and the list scrolls.
        binding.rvMedias.post {
            // Scroll only when the item is not already fully visible
            if (position >= layoutManager.findFirstCompletelyVisibleItemPosition()
                && position <= layoutManager.findLastCompletelyVisibleItemPosition()
            ) {
                return@post
            }
            // The offset puts the item's start edge at half the list width. For example, in a
            // 1080px list it starts at 540px.
            layoutManager.scrollToPositionWithOffset(position, binding.rvMedias.width / 2)
        }
    }

    override fun canAddItem(): Boolean {
        return true
    }
}
