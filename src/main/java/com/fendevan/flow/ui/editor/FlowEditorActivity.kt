/*
 * Runs the flow editor screen. It reads launch extras into a shared FlowEditorViewModel, builds a
 * chain of view delegates that each observe the activity lifecycle, and wires the top bar's
 * buttons to view-model calls. Mavericks onEach subscriptions carry state back: the async export,
 * exit and share requests drive loading indicators, dialogs and navigation, and a uiEffect stream
 * becomes screen launches, toasts, snackbars and layout changes. Results from the material bottom
 * sheet come in through onArguments and the MaterialHomeCallback methods, which also record the
 * last tab state reported by the sheet. Before an export, it may release the previous page's video
 * view when the three pages around the current one hold more videos than twice the view model's
 * memory budget.
 */
package com.fendevan.flow.ui.editor

import flow.action.FlowEditActionMatcher
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.RectF
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.daimajia.androidanimations.library.Techniques
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.RouterCallback
import com.fendevan.basebusiness.SubscriptionArgument
import ads2.AdsManager
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.project.service.ProjectShareService
import com.fendevan.editorwidget.crop.CropActivity
import com.fendevan.editorwidget.trim.VideoTrimActivity
import com.fendevan.flow.ui.editor.fullscreen.FullScreenViewDelegate
import com.fendevan.flow.ui.editor.functional.FunctionalViewDelegate
import com.fendevan.flow.ui.editor.functional.subtitle.SubtitleChangeAllFontDialog
import com.fendevan.flow.ui.editor.functional.subtitle.SubtitleMenuViewDelegate
import com.fendevan.flow.ui.editor.grid.DraftPageGirdViewFragment
import com.fendevan.flow.ui.editor.keyboard.KeyboardHeightViewDelegate
import com.fendevan.flow.ui.editor.menu.BottomMenuViewDelegate
import com.fendevan.flow.ui.editor.menu.GroupingBottomMenuViewDelegate
import com.fendevan.flow.ui.editor.menu.MultiSelectComponentMenuViewDelegate
import com.fendevan.flow.ui.editor.page.DraftPageViewDelegate
import com.fendevan.flow.ui.editor.setting.SettingViewDelegate
import com.fendevan.flow.ui.editor.thumbnail.ThumbnailViewDelegate
import com.fendevan.flow.ui.premium.PremiumManager
import com.fendevan.flowmaterial.MaterialArgument
import com.fendevan.flowmaterial.MaterialBackgroundColorArgument
import com.fendevan.flowmaterial.MaterialBackgroundDownloadSuccessArgument
import com.fendevan.flowmaterial.MaterialBackgroundGradientColorArgument
import com.fendevan.flowmaterial.MaterialDownloadSuccessArgument
import com.fendevan.flowmaterial.MaterialElementGridArgument
import com.fendevan.flowmaterial.MaterialLayoutDownloadSuccessArgument
import com.fendevan.flowmaterial.MaterialPhotoArgument
import com.fendevan.flowmaterial.MaterialStyleArgument
import com.fendevan.flowmaterial.MaterialSubtitleArgument
import com.fendevan.flowmaterial.MaterialSubtitleTypeArgument
import com.fendevan.flowmaterial.ShowMaterialArgument
import com.fendevan.flowmaterial.ui.home.MaterialBottomSheetDialogFragment
import com.fendevan.flowmaterial.ui.home.MaterialHomeCallback
import com.fendevan.mediaselector.MimeType
import com.fendevan.mediaselector.ui.MatisseActivity
import com.fendevan.template.TemplateExportArgument
import com.fendevan.videogenerator.subtitle.text.SubtitleInputEditView
import com.fendevan.videogenerator.subtitle.text.SubtitleInputManager
import com.fendevan.videoplayer.GLVideoPlayer
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.activityViewModel
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import dagger.android.AndroidInjection
import databinding.EditorCustomSnackbarBinding
import app.databinding.EditorPanelBinding
import app.choosedialog.ChooseDialog
import template.TemplateCreateDialog
import java.io.File
import javax.inject.Inject
import logging.Logger
import app.prefs.DebugPreferences
import router.Router as AppRouter
import matisse.Matisse
import app.settings.VideoEditorPrefs
import app.snackbar.CustomSnackbar
import app.permission.AnimationUtils2
import app.permission.ParcelUtils
import app.permission.ToastHelper

/**
 * Registered with DRouter under "/flow/editor", with FlowEditorInterceptor attached to that route.
 */
@Router(path = "/flow/editor", interceptor = [FlowEditorInterceptor::class])
class FlowEditorActivity : BaseMvRxViewBindingActivity<EditorPanelBinding>(), MaterialHomeCallback {

    /**
     * One view model is scoped to the activity. The same instance is handed to every delegate
     * built in onCreate and is returned by getActivityViewModel, so all of them read and change
     * one state.
     */
    private val viewModel: FlowEditorViewModel by activityViewModel()

    /**
     * Assigned in onCreate. Reading it before then throws, because it is lateinit.
     */
    lateinit var subtitleMenuViewDelegate: SubtitleMenuViewDelegate

    /**
     * Built in onCreate around two input views. onDestroy clears its listener, so onDestroy relies
     * on onCreate having assigned it.
     */
    lateinit var subtitleInputManager: SubtitleInputManager

    /**
     * Set each time SHOW_GRID_VIEW adds a grid page. removeGridFragment removes the fragment from
     * the manager but leaves this field pointing at it.
     */
    private var gridFragment: DraftPageGirdViewFragment? = null

    /**
     * Filled by AndroidInjection.inject in onViewReady, like the other injected fields below. Any
     * use of them has to come after that call.
     */
    @Inject
    lateinit var googleAdsManager: AdsManager

    @Inject
    lateinit var premiumManager: PremiumManager

    @Inject
    lateinit var editorPreferences: VideoEditorPrefs

    @Inject
    lateinit var appToast: ToastHelper

    @Inject
    lateinit var debugPreference: DebugPreferences

    /**
     * Created on the first project-share-limit failure and then reused for every later failure.
     */
    private var projectExpiredDialog: Dialog? = null

    /**
     * onArguments also reads this. While it is null, every material result is dropped.
     */
    private var materialBottomSheetFragment: MaterialBottomSheetDialogFragment? = null

    /**
     * Created once in gotoExport and reused afterwards. Its listener keeps the state snapshot
     * taken on that first call.
     */
    private var exportDialogFragment: TemplateCreateDialog? = null

    /**
     * Built on the first exit that asks for exit tips. Later exits show the same dialog with the
     * same listener.
     */
    private var exitTipsDialog: ChooseDialog? = null

    override fun onViewReady() {
        super.onViewReady()
        // Injection runs after the base class's onViewReady has returned.
        AndroidInjection.inject(this)
    }

    override fun inflateBinding(inflater: LayoutInflater): EditorPanelBinding = EditorPanelBinding.inflate(inflater)

    override fun renderBinding(binding: EditorPanelBinding) {
        withState(viewModel) {
            // The button is disabled while an export request is Loading. This stops a second
            // request from starting during the first, and the button is enabled again for any
            // other Async value.
            binding.tvExport.isEnabled = it.exportRequest !is Loading
        }
    }

    override fun onArguments(arguments: Bundle?) {
        // A result is acted on only when three things are present: a MaterialArgument under
        // "mavericks:arg", the sheet fragment, and the ShowMaterialArgument the sheet was last
        // shown with. If any of them is missing, the method returns without doing anything.
        val arg = arguments?.getParcelable<MaterialArgument>("mavericks:arg") ?: return
        val sb = materialBottomSheetFragment ?: return
        val sheetArgs = sb.arguments?.getParcelable<ShowMaterialArgument>("mavericks:arg") ?: return
        // Replace mode comes from the arguments the sheet was opened with, set in the
        // GotoMaterialHome branch, not from the result.
        val isReplace = sheetArgs.isReplace
        when (arg) {
            is MaterialDownloadSuccessArgument -> {
                // In replace mode a downloaded material takes the place of the selected one.
                // Otherwise it is added, using the current page's display-area transform, which is
                // null when no page fragment is current.
                if (isReplace) {
                    viewModel.handleReplaceMaterial(arg.material)
                } else {
                    viewModel.handleAddMaterial(arg.material, getDisplayAreaTransform())
                }
            }

            is MaterialSubtitleArgument -> {
                // The third argument is true only when the tab state last reported through
                // onTabSelected equals 3. materialDialogState starts at 1, so it stays false until
                // the sheet reports a tab.
                viewModel.handleSubtitleResult(
                    arg.materialText,
                    isReplace,
                    materialDialogState == 3,
                    getDisplayAreaTransform()
                )
            }

            is MaterialSubtitleTypeArgument -> {
                viewModel.handleSubtitleTypeResult(
                    arg.subtitleType,
                    isReplace,
                    materialDialogState == 3,
                    getDisplayAreaTransform()
                )
            }

            is MaterialPhotoArgument -> {
                // Only the first slice of the photo material is used. A null or empty slice list
                // leaves the draft unchanged.
                val imageSlice = arg.MaterialPhoto.videoSlices?.firstOrNull()
                if (imageSlice != null) {
                    viewModel.handleMaterialPhotoResult(imageSlice, isReplace, getDisplayAreaTransform())
                }
            }

            is MaterialElementGridArgument -> {
                viewModel.addGrid(arg.gridContainer)
            }

            is MaterialBackgroundDownloadSuccessArgument -> {
                viewModel.handleReplaceBackground(arg.material)
            }

            is MaterialBackgroundColorArgument -> {
                // The second argument is the inverse of byColorPicker. A colour that came from the
                // picker is passed as false.
                viewModel.updateBackgroundColor(arg.color, !arg.byColorPicker)
            }

            is MaterialBackgroundGradientColorArgument -> {
                viewModel.updateBackgroundGradientColor(arg.color)
            }

            is MaterialStyleArgument -> {
                viewModel.applyStyle(arg.materialStyle)
            }

            is MaterialLayoutDownloadSuccessArgument -> {
                // Layout downloads are applied only when the sheet was opened to add. In replace
                // mode the downloaded draft is ignored.
                if (!isReplace) {
                    viewModel.handleMaterialLayout(arg.draft)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Each press closes one layer, in this order: full screen first, then the grid view, then
        // any menu the functional delegate can hide. Only when hideMenu returns false does the
        // exit flow run. The close button calls this method too.
        withState(viewModel) {
            if (it.isFullScreen) {
                viewModel.setFullScreen(false)
            } else if (requireBinding().flGridView.visibility == View.VISIBLE) {
                // The grid is hidden through a UI effect, so the setLayoutStatus path in
                // observeUiEffects restores the top icons and refreshes the thumbnails.
                viewModel.postUiEffect(LayoutStatusChanged(LayoutStatus.HIDE_GRID_VIEW))
            } else if (!functionalViewDelegate.hideMenu(true, true)) {
                handleExitRequest()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The full-screen delegate is the only delegate told about configuration changes here.
        fullScreenViewDelegate.handleConfigurationChanged(newConfig)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result reaching this callback goes to the view model with its request code,
        // whatever screen started it.
        viewModel.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Reads the pager's adapter: 0 until the page delegate has set it up.
     */
    val draftPageCount: Int
        get() = requireBinding().vpDraftPage.adapter?.itemCount ?: 0

    /**
     * Public and lateinit. onBackPressed calls hideMenu on it, so a back press before onCreate
     * finishes would throw.
     */
    lateinit var functionalViewDelegate: FunctionalViewDelegate

    lateinit var draftPageViewDelegate: DraftPageViewDelegate
    lateinit var groupingBottomMenuViewDelegate: GroupingBottomMenuViewDelegate
    lateinit var multiSelectComponentMenuViewDelegate: MultiSelectComponentMenuViewDelegate
    lateinit var fullScreenViewDelegate: FullScreenViewDelegate

    /**
     * These three are private and used only inside this class: the settings delegate through the
     * setting button, and the thumbnail delegate through setLayoutStatus and full screen.
     */
    private lateinit var bottomMenuViewDelegate: BottomMenuViewDelegate
    private lateinit var settingViewDelegate: SettingViewDelegate
    private lateinit var thumbnailViewDelegate: ThumbnailViewDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launch extras are applied to the view model before any delegate is constructed.
        val parentFolderId = intent.getStringExtra("EXTRA_PARENT_FOLDER_ID")

        if (parentFolderId != null) {
            // When the extra is absent, the editor session id is left as the view model set it.
            viewModel.setEditorSessionId(parentFolderId)
        }

        // The action string becomes the material id, which shareExportedFile later uses as the
        // outgoing intent's action. The same FlowEditActionMatcher result sets both the previewing
        // flag and the save-enabled flag.
        intent.getStringExtra("EXTRA_PARAM_EDITOR_ACTION")?.let {
            viewModel.setMaterialId(it)
            val isFlowEdit = FlowEditActionMatcher.isFlowEditAction(it)
            viewModel.setIsPreviewing(isFlowEdit)
            viewModel.setSaveEnabled(isFlowEdit)
        }

        if (intent.getBooleanExtra("EXTRA_PARAM_EDITOR_SHOW_MATERIAL_WHEN_OPEN", false)) {
            // The material sheet is requested through the view model, not opened here. It appears
            // later through a GotoMaterialHome effect.
            viewModel.delayRequestAddMaterial()
        }

        // Glide's in-memory cache is cleared on every creation of the editor.
        com.bumptech.glide.Glide.get(this).clearMemory()

        // The last argument is a lambda. It is evaluated each time the manager calls it, so it
        // reads the matrix of whichever page is current at that moment, and it yields null when
        // there is no current page or panel.
        subtitleInputManager = SubtitleInputManager(
            applicationContext, listOf(
                findViewById<SubtitleInputEditView>(2131362367),
                findViewById<SubtitleInputEditView>(2131362368)
            )
        ) { draftPageEditorFragment()?.getFlowEditorPanel()?.displayCoordinateTransformMatrix }

        // Built before the functional and keyboard delegates, because both receive it as a
        // constructor argument.
        subtitleMenuViewDelegate = SubtitleMenuViewDelegate(
            mvrxViewId = mvrxViewId,
            activity = this,
            editorBinding = requireBinding(),
            viewModel = viewModel,
            subtitleInputManager = subtitleInputManager
        )

        lifecycle.addObserver(subtitleMenuViewDelegate)

        // Must exist before the functional, bottom-menu and full-screen delegates, which all take
        // it. The pager adapter that draftPageCount reads is its concern.
        draftPageViewDelegate = DraftPageViewDelegate(
            mvrxViewId = mvrxViewId,
            flowEditorViewModel = viewModel,
            clRoot = requireBinding().clRoot,
            vpDraftPage = requireBinding().vpDraftPage,
            tvMenuPage = requireBinding().tvMenuPage,
            fragmentActivity = this,
            launchAppManager = viewModel.splashAdvertisementStore,
            premiumService = viewModel.membership
        )

        lifecycle.addObserver(draftPageViewDelegate)

        // Built after the subtitle and page delegates it depends on. The bottom-menu and
        // multi-select delegates then receive it.
        functionalViewDelegate = FunctionalViewDelegate(
            mvrxViewId = mvrxViewId,
            viewModel = viewModel,
            context = this,
            rootBinding = requireBinding(),
            subtitleMenuViewDelegate = subtitleMenuViewDelegate,
            editorPreferences = editorPreferences,
            draftPageViewDelegate = draftPageViewDelegate
        )

        lifecycle.addObserver(functionalViewDelegate)

        bottomMenuViewDelegate = BottomMenuViewDelegate(
            mvrxViewId = mvrxViewId,
            viewModel = viewModel,
            binding = requireBinding(),
            functionalViewDelegate = functionalViewDelegate,
            context = this,
            draftPageViewDelegate = draftPageViewDelegate
        )

        lifecycle.addObserver(bottomMenuViewDelegate)

        // No field keeps this delegate. After onCreate, the lifecycle's observer list is its only
        // holder shown here.
        lifecycle.addObserver(
            KeyboardHeightViewDelegate(
                this, subtitleInputManager, subtitleMenuViewDelegate
            )
        )

        // The grouping delegate and the multi-select delegate below are both given the same
        // hsvGroupingMenu view.
        groupingBottomMenuViewDelegate = GroupingBottomMenuViewDelegate(
            mvrxViewId = mvrxViewId,
            viewModel = viewModel,
            stickerGroupBottomMenu = requireBinding().hsvGroupingMenu,
            context = this
        )
        lifecycle.addObserver(groupingBottomMenuViewDelegate)

        multiSelectComponentMenuViewDelegate = MultiSelectComponentMenuViewDelegate(
            mvrxViewId = mvrxViewId,
            viewModel = viewModel,
            functionalViewDelegate = functionalViewDelegate,
            multiSelectComponentMenu = requireBinding().hsvGroupingMenu,
            context = this
        )
        lifecycle.addObserver(multiSelectComponentMenuViewDelegate)

        settingViewDelegate = SettingViewDelegate(
            mvrxViewId = mvrxViewId,
            context = this,
            flowEditorViewModel = viewModel,
            editorPreferences = editorPreferences,
            supportFragmentManager = supportFragmentManager
        )
        lifecycle.addObserver(settingViewDelegate)

        thumbnailViewDelegate = ThumbnailViewDelegate(
            mvrxViewId = mvrxViewId,
            context = this,
            flowEditorViewModel = viewModel,
            binding = requireBinding(),
            editorPreferences = editorPreferences,
            launchAppManager = viewModel.splashAdvertisementStore,
            premiumService = viewModel.membership
        )
        lifecycle.addObserver(thumbnailViewDelegate)

        // Built last, because it needs both the thumbnail delegate and the page delegate.
        fullScreenViewDelegate = FullScreenViewDelegate(
            mvrxViewId = mvrxViewId,
            activity = this,
            viewModel = viewModel,
            binding = requireBinding(),
            editorPreferences = editorPreferences,
            thumbnailViewDelegate = thumbnailViewDelegate,
            draftPageViewDelegate = draftPageViewDelegate
        )
        lifecycle.addObserver(fullScreenViewDelegate)

        requireBinding().clTopViews.setOnClickListener {
            // A tap on the empty top area resets the current effect in the view model.
            viewModel.resetEffect()
        }
        requireBinding().ivHelp.setOnClickListener {
            // The help, undo, redo, setting and export buttons all report onUserAction before
            // doing their own work.
            viewModel.onUserAction()
            AppRouter.build("/app/help").start()
        }
        requireBinding().ivUndo.setOnClickListener {
            viewModel.onUserAction()
            viewModel.undo()
        }
        requireBinding().ivRedo.setOnClickListener {
            viewModel.onUserAction()
            viewModel.redo()
        }
        // Visibility is decided once here from isDirty, and nothing in this class changes it
        // afterwards.
        requireBinding().ivSave.visibility = if (!viewModel.isDirty) View.VISIBLE else View.GONE
        requireBinding().ivSave.setOnClickListener {
            viewModel.onSaveClicked()
        }
        requireBinding().ivShare.setOnClickListener {
            // prepareShare runs first. The draftBrief passed to startShare is then read from the
            // state that withState returns at that moment.
            viewModel.prepareShare()
            withState(viewModel) { state ->
                viewModel.startShare(state.draftBrief)
            }
        }
        requireBinding().ivClose.setOnClickListener {
            // The close button takes exactly the same path as the system back button.
            onBackPressed()
        }
        // Set once from isSettingHidden. setLayoutStatus later sets this button visible again when
        // the grid view is hidden.
        requireBinding().ivSetting.visibility = if (viewModel.isSettingHidden) View.GONE else View.VISIBLE
        requireBinding().ivSetting.setOnClickListener {
            viewModel.onUserAction()
            settingViewDelegate.show()
        }
        // In dirty mode the export button drops its drawables, gets dp padding and another label,
        // and its click saves the draft instead of requesting an export.
        if (viewModel.isDirty) {
            requireBinding().tvExport.setCompoundDrawables(null, null, null, null)
            requireBinding().tvExport.setPadding(8.dpToPxInt(), 6.dpToPxInt(), 8.dpToPxInt(), 6.dpToPxInt())
            requireBinding().tvExport.setText(2131952814)
        }

        requireBinding().tvExport.setOnClickListener {
            viewModel.onUserAction()
            if (viewModel.isDirty) {
                saveDraft()
            } else {
                viewModel.requestExport()
            }
        }

        // Both exit requests finish the activity on Success. uniqueOnly means an Async value equal
        // to the previous one does not fire again.
        viewModel.onEach(FlowEditorState::stayAtFlowRequest, uniqueOnly(), createSuccessFinishSubscriber())
        viewModel.onEach(FlowEditorState::exitDirectlyRequest, uniqueOnly(), createSuccessFinishSubscriber())
        // Success carries the exported file path. It is shared with another app, and the activity
        // then finishes. Fail only dismisses the loading indicator and shows a toast.
        viewModel.onEach(FlowEditorState::applyToVNRequest, uniqueOnly()) {
            when (it) {
                is Loading -> {
                    showLoading()
                }
                is Success -> {
                    dismissLoading()
                    shareExportedFile(it())
                }
                is Fail -> {
                    dismissLoading()
                    ToastHelper.from(this).showToast(2131951940)
                }
                else -> Unit
            }
        }
        // Only Success and Fail are handled. An error that is not one of the four listed produces
        // no feedback.
        viewModel.onEach(FlowEditorState::exportRequest, uniqueOnly()) {
            when (it) {
                is Success -> {
                    gotoExport()
                }
                is Fail -> {
                    when (it.error) {
                        // A protected project and missing network or page each map to their own
                        // toast. Only the share-limit case opens a dialog.
                        ExportException.ProjectProtectException -> {
                            showToastRes(2131952184)
                        }
                        ExportException.ProjectShareLimitException -> {
                            showProjectExpiredDialog()
                        }
                        ExportException.NetworkUnavailableException -> {
                            showToastRes(2131952358)
                        }
                        ExportException.PageUnavailableException -> {
                            showToastRes(2131952659)
                        }
                    }
                }
                else -> Unit
            }
        }

        observeUiEffects()

        initAds()
    }

    private fun observeUiEffects() {
        // Each distinct uiEffect value triggers one branch. Because of uniqueOnly, an effect equal
        // to the one before it is not handled again, and an unlisted effect type is ignored.
        viewModel.onEach(FlowEditorState::uiEffect, uniqueOnly()) { effect ->
            when (effect) {
                is GotoSelectSinglePhoto -> {
                    // The picker allows images only, one selection and camera capture. It passes
                    // the previously imported paths, or an empty list when there are none.
                    Matisse.from(this)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .capture(true)
                        .maxSelectable(1)
                        .theme(2132017504)
                        .showPreview(true)
                        .autoHideToolbarOnSingleTap(false)
                        .thumbnailScale(0.8f)
                        .forResult(MatisseActivity::class.java, effect.requestCode, effect.importedPath ?: arrayListOf())
                }
                is GotoMaterialHome -> {
                    // One sheet instance is kept for the activity's lifetime, because onArguments
                    // reads its arguments. Arguments are replaced only when it is not already
                    // showing (a dismissed sheet stays added, hidden).
                    if (materialBottomSheetFragment == null) {
                        materialBottomSheetFragment = MaterialBottomSheetDialogFragment()
                    }
                    withState(viewModel) {
                        val fragment = materialBottomSheetFragment ?: return@withState
                        if (!fragment.isAdded || fragment.isHidden) {
                            // isReplace stored here is the value onArguments later reads back. The
                            // save directory comes from the state at the time the sheet is opened.
                            val argument = ShowMaterialArgument(
                                isReplace = effect.isReplace,
                                homeShowFlag = effect.homeShowFlag,
                                selectedHomeFlag = effect.selectedHomeFlag,
                                elementShowFlag = effect.elementShowFlag,
                                draftSaveDir = it.draftBrief.saveDirPath,
                                materialChainArgument = effect.materialChainArgument
                            )
                            fragment.arguments = bundleOf("mavericks:arg" to argument)
                            // The fixed tag lets the fragment manager find this sheet under one
                            // name.
                            fragment.show(supportFragmentManager, "MaterialBottomSheetDialogFragment")
                        }
                    }
                }
                is GotoCrop -> {
                    CropActivity.start(
                        this,
                        effect.videoSlice,
                        effect.startTime,
                        effect.requestCode,
                        effect.fixedRatio
                    )
                }
                is CloseEditor -> {
                    // Opens the brand kit screen in select mode; its result goes to
                    // handleLanreZoResult.
                    AppRouter.build("/material/brand_kit")
                        .putExtra("EXTRA_IS_SELECT_MODE", true)
                        .start(this, object : RouterCallback.ActivityCallback() {
                            override fun onActivityResult(resultCode: Int, data: Intent?) {
                                viewModel.handleLanreZoResult(resultCode, data)
                            }
                        })
                }
                is ReturnToStart -> {
                    // With an empty draft directory path, the main screen is opened with the
                    // design-centre flag set. Otherwise the editor just finishes.
                    if (TextUtils.isEmpty(viewModel.draftDirPath)) {
                        AppRouter.build("/app/main")
                            .putExtra("KEY_ENTER_DESIGN_CENTER", true)
                            .start(this)
                    } else {
                        finish()
                    }
                }
                is ShowToast -> {
                    Toast.makeText(this, effect.tip, Toast.LENGTH_SHORT).show()
                }
                is MenuVisibleChanged -> {
                    // The top views fade in when the menu is hidden and fade out when it is shown,
                    // so the top bar is always opposite to the menu.
                    if (!effect.show) {
                        AnimationUtils2.playAnimationShow(
                            requireBinding().clTopViews,
                            Techniques.FadeIn,
                            100L
                        )
                    } else {
                        AnimationUtils2.playAnimationThenInvisible(
                            requireBinding().clTopViews,
                            Techniques.FadeOut,
                            100L
                        )
                    }
                }
                is LayoutStatusChanged -> {
                    setLayoutStatus(effect.layoutStatus)
                }
                is GotoSubscription -> {
                    AppRouter.build("/app/subscription")
                        .putExtra("mavericks:arg", SubscriptionArgument(effect.subscriptionFrom))
                        .start(this)
                }
                is GotoCover -> {
                    gotoCover(effect)
                }
                is GotoTrim -> {
                    // The slice returned by copyParcelableOrNull is reset before the trim screen
                    // opens: crop rect (0,0)-(1,1), centre (0.5, 0.5), background scale 1 and
                    // rotation 0. A null return opens nothing.
                    ParcelUtils.copyParcelableOrNull(effect.videoSlice)?.let { slice ->
                        slice.setCropRect(RectF(0f, 0f, 1f, 1f))
                        slice.updateComponentNormalizedCenter(0.5f, 0.5f)
                        slice.backgroundScale = 1f
                        slice.renderRotation = 0f
                        VideoTrimActivity.startSingle(this, slice, 1004, true)
                    }
                }
                is IdleEffect -> {
                    appToast.showToast(2131952828)
                }
                is ShowTextFittingMenu -> {
                    // Only "apply to all" changes the other texts; applying to the current text alone
                    // or cancelling keeps them as they are.
                    SubtitleChangeAllFontDialog(this)
                        .showWithCallback(object : SubtitleChangeAllFontDialog.ChangeAllFontCallback {
                            override fun onApplyAll() {
                                viewModel.changeAllSubtitleFont(effect)
                            }
                            override fun onApplyCurrent() = Unit
                            override fun onCancel() = Unit
                        })
                }
                is ShowEditorSnackbar -> {
                    // The snackbar layout is inflated against the root view for its layout
                    // parameters, but with false, so it is not attached to the root. The snackbar
                    // is anchored to anchorViewForSnackbar.
                    val editorCustomSnackbarBinding = EditorCustomSnackbarBinding.inflate(
                        LayoutInflater.from(this),
                        requireBinding().root,
                        false
                    )
                    editorCustomSnackbarBinding.textView.setText(effect.textResId)
                    CustomSnackbar.make(
                        requireBinding().anchorViewForSnackbar,
                        editorCustomSnackbarBinding.root
                    ).show()
                }
                else -> Unit
            }
        }
    }

    private fun gotoCover(effect: GotoCover) {
        // The brief is read through withState, so openCover receives the draft as it stands when
        // the effect arrives.
        withState(viewModel) { state ->
            viewModel.openCover(this, state.draftBrief, effect)
        }
    }

    private fun handleExitRequest() {
        // There are three exit paths. With unsaved edits, a dialog offers save, discard or cancel.
        // Otherwise, when the launch extra asks for exit tips, a choice dialog is shown. In every
        // other case the draft is saved and the editor exits without asking.
        if (viewModel.isDirty) {
            val dialog: AlertDialog = AlertDialog.Builder(this, 2132017162)
                .setTitle(2131952817)
                .setMessage(2131952815)
                .setPositiveButton(2131952818) { dialogInterface, _ ->
                    saveDraft()
                    dialogInterface.dismiss()
                }
                .setNegativeButton(2131952816) { dialogInterface, _ ->
                    viewModel.discardAndExit()
                    dialogInterface.dismiss()
                }
                .setNeutralButton(android.R.string.cancel) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .create()
            dialog.show()
        } else if (intent != null && intent.getBooleanExtra("EXTRA_PARAM_EDITOR_SHOW_EXIT_TIPS_DIALOG", false)) {
            if (exitTipsDialog == null) {
                exitTipsDialog = ChooseDialog(
                    this,
                    resources.getString(2131952374),
                    resources.getString(2131952373),
                    resources.getString(android.R.string.cancel)
                )
                exitTipsDialog?.setOnOperationListener(object : ChooseDialog.OnOperationListener {
                    override fun onOperationSelected(position: Int) {
                        // Position 0 saves and exits. Position 1 exits without saving. Cancel does
                        // nothing, and the editor stays open.
                        when (position) {
                            0 -> {
                                viewModel.saveAndExit()
                            }
                            1 -> {
                                viewModel.exitDirectly()
                            }
                        }
                    }

                    override fun onCancel() {
                    }
                })
            }
            exitTipsDialog?.show()
        } else {
            viewModel.saveAndExit()
        }
    }

    private fun saveDraft() {
        // The current page's video stops playing before pending edits are committed.
        draftPageEditorFragment()?.getVideoView()?.setInterruptPlay(true)
        viewModel.commitPendingEdits()
    }

    /**
     * Public entry point for starting the real export screen. The brief passed on is the state's
     * brief, with its export setting replaced by the one saved on disk when a brief loads from
     * saveDirPath. The release check runs before the export screen opens, and the export result
     * comes back to handleExportResult.
     */
    fun onRealExportRequested() {
        withState(viewModel) {
            val briefNext = it.draftBrief.copy()
            // When nothing loads from the save directory, the export setting already in state is
            // kept.
            val briefCurrent = DraftBrief.loadFromDir(briefNext.saveDirPath)
            if (briefCurrent != null) {
                briefNext.exportSetting = briefCurrent.exportSetting
            }

            prepareReleaseCheck(it)

            AppRouter.build("/template/export")
                .putExtra("mavericks:arg", TemplateExportArgument(briefNext, "Editor", "Export"))
                .start(this, object : RouterCallback.ActivityCallback() {
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        viewModel.handleExportResult(resultCode, data)
                    }
                })
        }
    }

    private fun gotoExport() {
        // The dialog's share option is offered only for drafts that were neither created from a
        // template nor protected. That flag is fixed on the dialog's first creation.
        withState(viewModel) { state ->
            if (exportDialogFragment == null) {
                exportDialogFragment = TemplateCreateDialog.newInstance(
                    GotoExportListener(this, state),
                    !state.draftBrief.isCreatedFromTemplate() && !state.draftBrief.isProtect()
                )
            }

            // The check on isAdded also covers a null dialog field and prevents showing a dialog
            // that is already added.
            if (exportDialogFragment?.isAdded != true) {
                exportDialogFragment?.show(supportFragmentManager, "ExportDialog")
            }
        }
    }

    // Releases the previous page's video view when the pages around the current one hold too many videos
    private fun prepareReleaseCheck(
        state: FlowEditorState
    ) {
        // Fewer than three pages means there is no middle page with neighbours on both sides.
        val size = state.draftPages.size
        if (size < 3) {
            return
        }
        val current = draftPageViewDelegate.getCurrentItem2()
        // 首尾不需要处理
        if (current == 0 || current == size - 1) {
            return
        }

        // Example: with a budget of 2 the threshold is 4. On page 2 of 5, counts of 2, 2 and 1
        // give a total of 5, which is above 4, so page 1's video view is released. Counts of 2, 1
        // and 1 give 4, and nothing is released.
        val limit = viewModel.memoryBudget

        var previous = countVideoSlices(current - 1)
        var count = countVideoSlices(current)
        var next = countVideoSlices(current + 1)
        val total = previous + count + next

        if (total <= limit * 2) {
            return
        }

        // Only the page before the current one is released. The current page and the next page are
        // never released here.
        val targetPosition = current - 1
        releaseDraftPageEditorVideoView(targetPosition)
    }

    /**
     * A value of -1 means no page is waiting for its controls to be rehidden.
     */
    private var releasedPagePosition: Int = -1

    /**
     * The position is stored so the next onResume can schedule hiding the page's controls again.
     * Until then its controls stay cancelled and its video's play interruption is lifted.
     */
    private fun releaseDraftPageEditorVideoView(position: Int) {
        releasedPagePosition = position
        Logger.debug("releaseDraftPageEditorVideoView $position")
        draftPageViewDelegate.getFragmentAt(position)?.let {
            it.cancelHideControls()
            it.getVideoView()?.setInterruptPlay(false)
        }
    }

    private fun countVideoSlices(position: Int): Int {
        // Counts only components that are VideoSlice with isVideo true, so image slices are left
        // out. A page with no fragment, panel or drawer counts as 0.
        var count = 0
        val fragment = draftPageViewDelegate.getFragmentAt(position)
        (fragment?.getFlowEditorPanel()?.drawer as FlowEditorDrawer?)?.showingComponents?.forEach {
            if (it is VideoSlice && it.isVideo) {
                count++
            }
        }

        return count
    }

    private fun shareExportedFile(exportedFilePath: String) {
        // The file is exposed through a content URI under the app's FileProvider authority, not as
        // a raw path. The receiver gets read access through FLAG_GRANT_READ_URI_PERMISSION.
        val contentUri = FileProvider.getUriForFile(
            this,
            "com.fendevan.flow.flow_fileprovider",
            File(exportedFilePath)
        )
        val intent = Intent()
        // The intent's action is the material id taken from the launch extra, and the intent is
        // limited to one fixed package.
        intent.action = viewModel.materialId
        intent.setPackage("com.fendevan.vlog")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(contentUri, contentResolver.getType(contentUri))
        intent.putExtra(Intent.EXTRA_STREAM, contentUri)
        // Extras prefixed with PASS_BACK_ are handed back to the receiving app
        this.intent.extras?.let { bundle ->
            bundle.keySet()?.forEach {
                if (it.startsWith("PASS_BACK_")) {
                    // Bundle.getString yields null for a pass-back extra whose value is not a
                    // String, so such keys are forwarded with a null value.
                    intent.putExtra(it, bundle.getString(it))
                }
            }
        }

        // Any exception from startActivity becomes a toast. finish runs in both cases, so the
        // editor always closes after a share attempt.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            appToast.showToast(2131951940)
        } finally {
            finish()
        }
    }

    /**
     * Starts at 1. Only onTabSelected changes it, and onArguments compares it with 3.
     */
    private var materialDialogState: Int = 1

    override fun onTabSelected(state: Int) {
        Logger.debug("onMaterialDialogStateChanged $state")
        this@FlowEditorActivity.materialDialogState = state
    }

    override fun updateTabState(index: Int, accept: Boolean) {
        // Accepted changes are ignored. Only a rejected change can switch the draft page.
        if (accept) {
            return
        }

        // When there is no current page, panel or matrix, the comparison is false and the page
        // stays where it is.
        val isIdentity = draftPageEditorFragment()?.getFlowEditorPanel()
            ?.displayCoordinateTransformMatrix?.isIdentity == true

        if (isIdentity) {
            // Switches to the page at index without rechecking export settings.
            viewModel.changeDraftPage(index, recheckExportSetting = false)
        }
    }

    override fun setMaterialSelected(materialClassName: String, subTabChanged: Boolean) {
        // When only a sub-tab changed, the subtitle input visibility is left unchanged. Otherwise
        // the input is shown only when the selected material class is MaterialSubtitleArgument.
        if (!subTabChanged) {
            viewModel.setSubtitleInputHidden(materialClassName != MaterialSubtitleArgument::class.java.name)
        }
    }

    override fun onDestroy() {
        // The listener is cleared and the ad view destroyed before super.onDestroy. The shared GL
        // player is released after it.
        subtitleInputManager.setListener(null)
        requireBinding().adView.destroy()
        super.onDestroy()
        GLVideoPlayer.release()
    }

    override fun onResume() {
        super.onResume()

        // The controls of a page released during export are rehidden on the next resume. The field
        // is then reset, so this runs at most once per release.
        if (releasedPagePosition != -1) {
            draftPageViewDelegate.getFragmentAt(releasedPagePosition)?.scheduleHideControls()
        }
        releasedPagePosition = -1
    }

    private fun initAds() {
        // Ads are requested only if showAds is true when initAds runs. Later changes to the flag
        // affect only the view's visibility.
        withState(viewModel) {
            if (it.showAds) {
                googleAdsManager.requestAds(this, object : AdsManager.RequestAdsListener {
                    override fun onSuccess(success: Boolean, ad: NativeAd?) {
                        // A failed request, an activity that is finishing or destroyed, or a null
                        // ad all return before any view is touched.
                        if (!success) {
                            return
                        }
                        if (this@FlowEditorActivity.isFinishing || this@FlowEditorActivity.isDestroyed) {
                            return
                        }
                        if (ad == null) {
                            return
                        }
                        val mediaView = MediaView(applicationContext)
                        mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY)
                        requireBinding().adView.setMediaView(mediaView)
                        requireBinding().adView.setHeadlineView(requireBinding().tvTitle)
                        requireBinding().adView.setNativeAd(ad)

                        // A show is counted only after the ad has been bound to the view.
                        viewModel.setAdsShowTimes()
                    }
                })
            }
        }

        // Ad visibility depends only on the state's ads flag, not on whether an ad has loaded.
        viewModel.onEach(
            FlowEditorState::showAds,
            uniqueOnly()
        ) { showAds ->
            requireBinding().adView.visibility = if (showAds) View.VISIBLE else View.GONE
        }
    }

    /**
     * Loading shows the indicator, and every other value, including Fail, dismisses it. Only
     * Success finishes the activity.
     */
    private fun createSuccessFinishSubscriber(): (Async<Unit>) -> Unit = { state ->
        if (state is Loading) {
            showLoading()
        } else {
            dismissLoading()
        }
        if (state is Success) {
            finish()
        }
    }

    /**
     * May be null when the page delegate has no current fragment.
     */
    fun draftPageEditorFragment() = draftPageViewDelegate.getCurrentFragment()

    fun getActivityViewModel() = viewModel

    /**
     * Null when there is no current page or panel. The view-model handlers in onArguments receive
     * it as it is.
     */
    private fun getDisplayAreaTransform() =
        draftPageEditorFragment()?.getFlowEditorPanel()?.displayAreaTransformInfo

    /**
     * Removes the fragment in its own transaction. The field keeps its reference until
     * SHOW_GRID_VIEW replaces it.
     */
    private fun removeGridFragment() {
        gridFragment?.let {
            supportFragmentManager
                .beginTransaction()
                .remove(it)
                .commit()
        }
    }

    private fun showProjectExpiredDialog() {
        if (projectExpiredDialog == null) {
            // The dialog comes from the ProjectShareService looked up through the router.
            projectExpiredDialog = AppRouter.service(
                ProjectShareService::class.java
            ).get().getProjectExpiredDialog(this)
        }
        projectExpiredDialog?.show()
    }

    private fun setLayoutStatus(status: LayoutStatus) {
        when (status) {
            // Any earlier grid fragment is removed before a new one is created, so at most one
            // grid fragment is added from here. The help, setting and full-screen icons are hidden
            // while the grid is visible.
            LayoutStatus.SHOW_GRID_VIEW -> {
                removeGridFragment()
                requireBinding().flGridView.visibility = View.VISIBLE
                requireBinding().ivHelp.visibility = View.GONE
                requireBinding().ivSetting.visibility = View.GONE
                requireBinding().ivFullScreen.visibility = View.GONE

                gridFragment = DraftPageGirdViewFragment()
                supportFragmentManager.beginTransaction()
                    .add(
                        2131362497,
                        gridFragment!!,
                        "DraftPageGirdViewFragment"
                    )
                    .show(gridFragment!!)
                    .commit()
            }
            LayoutStatus.HIDE_GRID_VIEW -> {
                // Hiding the grid restores the three top icons, removes the fragment and refreshes
                // the thumbnails, since the pages may have changed in the grid.
                requireBinding().flGridView.visibility = View.GONE
                requireBinding().ivHelp.visibility = View.VISIBLE
                requireBinding().ivSetting.visibility = View.VISIBLE
                requireBinding().ivFullScreen.visibility = View.VISIBLE
                removeGridFragment()
                thumbnailViewDelegate.refresh()
            }
            LayoutStatus.SHOW_THUMBNAIL -> {
                // The thumbnail delegate is initialized each time the thumbnail strip is shown.
                // Hiding the strip only changes its visibility.
                requireBinding().llThumbnailView.visibility = View.VISIBLE
                thumbnailViewDelegate.initialize()
            }
            LayoutStatus.HIDE_THUMBNAIL -> {
                requireBinding().llThumbnailView.visibility = View.GONE
            }
            else -> Unit
        }
    }
}
