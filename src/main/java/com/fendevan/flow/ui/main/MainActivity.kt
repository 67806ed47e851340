/*
 * Hosts the app's home screen: a ViewPager2 with five fixed tab pages driven by a bottom
 * navigator, plus a floating action image whose icon comes from the current page. It also takes
 * files and links handed to the app by launch intents and EventBus events and passes them to
 * MainViewModel.handleStartIntent, which needs storage permission first; otherwise the intent
 * waits in pendingIntent until the permission callback fires. The view model's importRequest state
 * then picks the follow-up for each kind of result: an import dialog, the editor route, template
 * selection, the font manager or the filter manager.
 */
package com.fendevan.flow.ui.main

import flow.action.FlowEditActionMatcher
import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.didi.drouter.annotation.Router
import com.fendevan.basebusiness.SubscriptionArgument
import com.fendevan.basebusiness.SubscriptionFrom
import com.fendevan.common.component.account.AccountManager
import com.fendevan.common.events.CommandZipFileDownloadedEvent
import com.fendevan.common.ui.project.load.ImportProjectFileDialog
import com.fendevan.editorwidget.subtitle.font.manage.SubtitleFontsManagerActivity
import com.fendevan.flow.R
import com.fendevan.flow.component.command.CommandHandler
import com.fendevan.flow.ui.mine.PersonalCenterFragment
import com.fendevan.flow.ui.premium.PremiumFragment
import com.fendevan.flow.ui.premium.PremiumManager
import com.fendevan.flow.ui.tutorial.PostsFragment
import com.fendevan.brasanor.ui.ProjectFragment
import com.fendevan.brasanor.ui.ProjectViewModel
import com.fendevan.template.component.helper.TemplateParseHelper
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.template.ui.discovery.DiscoveryFragment
import com.fendevan.template.ui.imported.TemplateImportedPreviewActivity
import com.fendevan.template.ui.selecttemplate.SelectTemplateActivity
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import dagger.android.AndroidInjection
import app.databinding.MainPagerBinding
import draft.PortraitFlag
import app.cloud2.ShareLinkParser
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import download.thirdparty.DownloadThirdPartyTemplateSuccess
import org.greenrobot.eventbus.ThreadMode
import app.prefs.DebugPreferences
import router.Router as Routes
import app.ui.item.ClickListener
import app.ui.item.IconItem
import app.permission.PermissionUtils
import app.permission.ToastHelper
import java.io.File
import javax.inject.Inject

/**
 * Registered for the "/app/main" route, so router calls with that path open this activity.
 */
@Router(path = "/app/main")
class MainActivity : BaseMvRxViewBindingActivity<MainPagerBinding>(),
    ClickListener {

    @Inject
    lateinit var appToast: ToastHelper

    @Inject
    lateinit var premiumManager: PremiumManager

    /**
     * Both view models are scoped to the activity, so the pager's fragments can use the same
     * instances.
     */
    private val mainViewModel: MainViewModel by activityViewModel()
    private val projectViewModel: ProjectViewModel by activityViewModel()

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var debugPreference: DebugPreferences

    /**
     * Created once in onCreate; the shown code only stores it here.
     */
    private var commandHandler: CommandHandler? = null

    override fun inflateBinding(inflater: LayoutInflater): MainPagerBinding {
        return MainPagerBinding.inflate(inflater)
    }

    override fun renderBinding(binding: MainPagerBinding) {}

    override fun onViewReady() {
        super.onViewReady()
        AndroidInjection.inject(this)
    }

    /**
     * Refreshes the navigator's profile tab icon from the current login state and avatar; not
     * called from within this class.
     */
    fun updateAccountInfo() {
        requireBinding().navigator.setMineIcon(
            accountManager.isLoggedIn(),
            accountManager.getAvatar()
        )
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy; the @Subscribe handlers get events only between
        // these calls, always on the main thread.
        EventBus.getDefault().register(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.requestPermissions(this, listOf(Manifest.permission.POST_NOTIFICATIONS)) {}
        }
        // With five pages, a limit of 4 per side keeps every page alive once created, because no
        // page is more than 4 positions from the current one.
        requireBinding().pager.offscreenPageLimit = 4
        requireBinding().pager.isUserInputEnabled = false // 用户禁止滑动
        // The callback reads fragments by position; the list is filled below, before the adapter
        // exists, so no page can be selected while it is still empty.
        requireBinding().pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                requireBinding().navigator.setItemSelected(position)
                if (fragments[position] is DiscoveryFragment)
                    setLightStatusBar(false)
                else
                    setLightStatusBar(true)
                // Refreshes the floating image for the newly selected page.
                onClick()
            }
        })
        // Order sets the tab indices: 0 project, 1 discovery, 2 posts, 3 premium, 4 personal
        // center.
        fragments.add(ProjectFragment())
        fragments.add(DiscoveryFragment.newInstance(4))
        fragments.add(PostsFragment())
        val storeEnabled = premiumManager.shouldShowStore()
        fragments.add(PremiumFragment().apply {
            arguments = bundleOf("mavericks:arg" to SubscriptionArgument(SubscriptionFrom.HOME))
        })
        fragments.add(PersonalCenterFragment.createFragment())
        // Index 3 is the premium tab; only its navigator tab is hidden, and its fragment stays in
        // the pager.
        requireBinding().navigator.setTabVisibility(3, storeEnabled)
        // Returns the prebuilt instances rather than new ones, so fragments keeps the live page
        // objects that onClick and onCreateButtonClick inspect.
        requireBinding().pager.adapter = object : FragmentStateAdapter(this@MainActivity) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        requireBinding().navigator.setListener(object : ImportListener {
            override fun onSelectionChanged(position: Int, selected: Boolean) {
                if (selected) {
                    requireBinding().pager.setCurrentItem(position, false)
                }
            }
        })
        requestStoragePermissionAndImport()
        // A false result means storage permission is missing; the intent is kept for the
        // permission callback requested just above.
        if (!handleIncomingIntent(intent)) {
            pendingIntent = intent
        }
        // uniqueOnly delivers each distinct async value once. Loading shows the spinner and any
        // other state hides it; failures other than FileNotSupportException pass with no message.
        mainViewModel.selectSubscribe(MainState::importRequest, deliveryMode = uniqueOnly()) {
            if (it is Loading) showLoading() else dismissLoading()
            if (it is Success) {
                when (val res = it()) {
                    is ImportProjectResult -> {
                        showProjectImportDialog(res.path, res.intent)
                    }
                    is ImportTemplateResult -> {
                        showTemplateImportDialog(res.path)
                    }
                    is ImportImageResult -> {
                        // Opens the editor on the imported draft; editor extras are added only for
                        // actions FlowEditActionMatcher accepts, and the intent's own extras are
                        // always added after them.
                        val request = Routes.build("/flow/editor")
                            .putExtra("KEY_PARAM_DRAFT_BRIEF", res.draftBrief)
                        if (isSupportedAction(res.intent)) {
                            request.putExtras(buildEditorExtras(res.intent))
                        }
                        request.putExtras(res.intent.extras)
                        request.start(this)
                    }
                    is ImportProjectByVNResult -> {
                        // This action goes to template selection, carrying the draft brief and
                        // editor extras as arguments; every other action takes the same editor
                        // route as image imports.
                        if (res.intent.action == "com.fendevan.flow.vn_to_flow_edit_cover_with_template") {
                            val args = Bundle().apply {
                                putParcelable(
                                    "EXTRA_ADDITION_EXTRAS_SELECTED_DRAFT_BRIEF",
                                    res.draftBrief
                                )
                                putAll(buildEditorExtras(res.intent))
                            }
                            SelectTemplateActivity.start(this, true, args)
                        } else {
                            val request = Routes.build("/flow/editor")
                                .putExtra("KEY_PARAM_DRAFT_BRIEF", res.draftBrief)
                            if (isSupportedAction(res.intent)) {
                                request.putExtras(buildEditorExtras(res.intent))
                            }
                            request.putExtras(res.intent.extras)
                            request.start(this)
                        }
                    }
                    is ImportFontResult -> {
                        showFontImportResult(res.result)
                    }
                    is ImportFilterResult -> {
                        val request = Routes.build("/filter/manage")
                        // putStringArrayList takes an ArrayList, so the paths are copied into one.
                        val list = arrayListOf<String>()
                        list.addAll(res.paths)
                        request.putStringArrayList("Filter_EXTRA_IMPORT_FILE_PATH_LIST", list).start()
                    }
                }
            } else if (it is Fail && it.error is FileNotSupportException){
                appToast.showToast(R.string.main_not_user_flow_template)
            }
        }
        commandHandler = CommandHandler.create(this, 12, null, null, null)
        requireBinding().image.setOnClickListener {
            onCreateButtonClick(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PortraitFlag) {
        requestedOrientation = if (event.isPortrait) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    /** A template fetched from a third-party page (DownloadTemplateFromThirdPartyActivity) is imported like a handed file. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DownloadThirdPartyTemplateSuccess) = showTemplateImportDialog(event.filePath)

    /** A resource pack downloaded from a shared code (its progress screen or floating window) is imported like a handed zip. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommandZipFileDownloadedEvent) =
        mainViewModel.handleStartIntent(this, Intent(Intent.ACTION_VIEW, Uri.fromFile(File(event.path))))

    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        // This flag only switches to page 0; such an intent is never sent for import handling.
        if (newIntent?.getBooleanExtra("KEY_ENTER_DESIGN_CENTER", false) == true) {
            requireBinding().pager.setCurrentItem(0)
        } else if (!handleIncomingIntent(newIntent)) {
            // Keeps the intent and asks for permission again; the callback imports it if the
            // permission is granted.
            pendingIntent = newIntent
            requestStoragePermissionAndImport()
        }
    }

    /**
     * Shows the image only when the current page is an IconItem with a nonzero icon resource;
     * otherwise it is hidden. getOrNull keeps an out-of-range index from throwing.
     */
    override fun onClick() {
        val fragment = fragments.getOrNull(requireBinding().pager.currentItem)
        if (fragment is IconItem) {
            requireBinding().image.isVisible = fragment.getIconRes() != 0
            requireBinding().image.setImageResource(fragment.getIconRes())
        } else {
            requireBinding().image.isGone = true
        }
    }

    /**
     * 将外部 Intent 的 extra 传过来
     */
    private fun buildEditorExtras(originIntent: Intent): Bundle {
        // The incoming action is always passed to the editor under EXTRA_PARAM_EDITOR_ACTION.
        val bundle = Bundle().apply {
            putString("EXTRA_PARAM_EDITOR_ACTION", originIntent.action)
        }
        originIntent.extras?.let { origin->
            origin.keySet()?.forEach {
                // If at least one key starts with PASS_BACK_, the whole origin bundle is copied,
                // including keys without the prefix; with no such key, only the action is passed.
                if (it.startsWith("PASS_BACK_")) {
                    bundle.putAll(origin)
                }
            }
        }
        return bundle
    }

    private fun isSupportedAction(intent: Intent): Boolean {
        return FlowEditActionMatcher.isFlowEditAction(intent.action)
    }


    private fun onCreateButtonClick(view: View) {
        // Plain indexing here, unlike onClick, so the current item must be a valid index into
        // fragments.
        val fragment = fragments[requireBinding().pager.currentItem]
        if (fragment is IconItem) {
            fragment.reset()
        }
    }

    private val fragments = mutableListOf<Fragment>()
    private var pendingIntent: Intent? = null

    /**
     * 处理入口 Intent
     * @return true 表示 Intent 已经处理完成
     */
    private fun handleIncomingIntent(intent: Intent?): Boolean {
        // With a null intent or null data, toString() gives the string "null", which is what the
        // parser then checks.
        if (ShareLinkParser.isCloudLink(intent?.data.toString())) {
            projectViewModel.getShareProjectDetailByToken(
                ShareLinkParser.getToken(intent?.data.toString()),
                ShareLinkParser.getTeamId(intent?.data.toString())
            )
            // Cloud links are fetched by token and team id without the storage check, and always
            // count as handled.
            return true
        }
        return if (PermissionUtils.hasPermissionsIgnoringLegacyStorage(
                this,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
        ) {
            mainViewModel.handleStartIntent(this, intent)
            true
        } else {
            false
        }
    }

    private fun requestStoragePermissionAndImport() {
        // The callback reads pendingIntent when it runs. Clearing it after the import keeps the
        // same intent from being handled twice.
        PermissionUtils.requestStoragePermissions(this) { isGranted ->
            if (isGranted && pendingIntent != null) {
                mainViewModel.handleStartIntent(this, pendingIntent)
                pendingIntent = null
            }
        }
    }

    private fun showFontImportResult(bounds: FontHelper.FontBounds) {
        // A positive width means new fonts were imported; that count fills the success message. A
        // zero width with a positive height shows a second message, given by raw resource id. Both
        // of these cases open the font manager marked as a third-party import.
        if (bounds.width > 0) {
            appToast.showToast(
                getString(
                    R.string.message_import_font_success_kth_new,
                    bounds.width
                )
            )
            val intent = Intent(this, SubtitleFontsManagerActivity::class.java)
            intent.putExtra("IS_FROM_THIRD_IMPORT", true)
            startActivity(intent)
        } else if (bounds.height > 0) {
            appToast.showToast(
                getString(
                    2131952873
                )
            )
            val intent = Intent(this, SubtitleFontsManagerActivity::class.java)
            intent.putExtra("IS_FROM_THIRD_IMPORT", true)
            startActivity(intent)
        } else {
            // Both counts at zero or below are reported as an unsupported file.
            appToast.showToast(R.string.main_not_user_flow_template)
        }

    }

    private fun showProjectImportDialog(path: String, intent: Intent) {
        // Only this action imports straight away with the default password under a loading
        // spinner; every other action shows the dialog so the user can act on the path.
        val autoImport =
            intent.action == "com.fendevan.flow.vn_to_flow_continue_edit"
        val dialog = ImportProjectFileDialog(this)
        dialog.listener = (
            object : ImportProjectFileDialog.ImportListener {
                // Loading is dismissed whatever isImporting is, but only for auto import, because
                // only that path showed the spinner.
                override fun setImporting(isImporting: Boolean) {
                    if (autoImport) {
                        dismissLoading()
                    }
                }

                // A saved draft directory is sent to the view model to be opened.
                override fun onSaveDirPath(draftPath: String) {
                    mainViewModel.openDraft(draftPath)
                }
            })
        if (autoImport) {
            showLoading()
            dialog.importWithDefaultPassword(path)
        } else {
            dialog.showWithPath(path)
        }
    }

    private fun showTemplateImportDialog(path: String) {
        // The spinner is dismissed on both success and failure; a failure shows nothing more.
        showLoading()
        TemplateParseHelper.parseTemplateAsync(
            this,
            path,
            onSuccess = { result ->
                dismissLoading()
                result.localTemplate?.let { localTemplate ->
                    TemplateImportedPreviewActivity.start(this,
                        ArrayList<LocalTemplate>().apply {
                            // The preview takes a list, so the single parsed template is wrapped
                            // in one; a null localTemplate opens nothing.
                            add(localTemplate)
                        }
                    )
                }
            },
            onFailed = {
                dismissLoading()
            }
        )
    }
}
