/*
 * A ConstraintLayout panel for choosing subtitle fonts, with two lists: a sticky-header list
 * driven by Controller and a list of one family's fonts driven by FontFamilyDetailController. Font
 * data is loaded on a main-thread coroutine scope through SubtitleFontManager.loadFontCategory and
 * stored in controller.fontMaps. Selections, long clicks and style picks go out through Callback.
 * Two activity-result launchers handle importing a font file and coming back from the font manager
 * screen, and each can trigger a refresh. The context must be a BaseActivity; detaching cancels
 * the scope and releases both controllers.
 */
package com.fendevan.editorwidget.subtitle.font

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.fendevan.data.bean.LanreZoFontListBean
import com.fendevan.data.bean.Draft
import com.fendevan.editorwidget.R
import editor.binding.SubtitleFontBinding
import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import com.fendevan.editorwidget.subtitle.font.manage.SubtitleFontsImportDialog
import com.fendevan.editorwidget.subtitle.font.manage.SubtitleFontsManagerActivity
import com.fendevan.editorwidget.subtitle.search.EditSearchHeaderLayout
import app.core.MediaApplication
import com.fendevan.vlog.base.BaseActivity
import com.fendevan.core.util.MediaUtil
import logging.Logger
import app.subtitle.model.SubtitleFontManageModel
import app.settings.VideoEditorPrefs
import app.permission.ToastHelper
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SubtitleFontContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), EditSearchHeaderLayout.DisableInputCallback {

    private val viewBinding = SubtitleFontBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * SupervisorJob keeps one failed load from cancelling the scope for later loads, and
     * Main.immediate runs launched code at once when the caller is already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val controller = Controller()
    private val familyDetailController = FontFamilyDetailController()
    /**
     * Registered while the view is constructed, because androidx refuses registerForActivityResult
     * once the activity has reached STARTED. The cast throws if the context is not a BaseActivity.
     */
    private val fileLauncher = (context as BaseActivity).registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                val activity = context as BaseActivity
                // Resolves the picked content URI to a file path; a null or empty path ends the
                // callback quietly, before any loading indicator is shown.
                val filepath = MediaUtil.getPath(context, data.data, data.type)
                if (TextUtils.isEmpty(filepath)) return@registerForActivityResult
                activity.showLoading2()
                scope.launch {
                    // A null result means an unsupported file. Otherwise width is checked before
                    // height: for example width 3 shows the completion text formatted with 3 and
                    // refreshes the list, while width 0 and height 2 shows the imported text
                    // without a refresh.
                    val validFileList = SubtitleFontManager.parseFonts(activity, filepath!!)
                    if (validFileList == null) {
                        ToastHelper.from(context).showToast(R.string.editor_import_unsupported_file_type)
                    } else if (validFileList.width > 0) {
                        ToastHelper.from(context).showToast(
                            activity.getString(R.string.editor_import_fonts_complete, validFileList.width)
                        )
                        refreshFontData(true)
                    } else if (validFileList.height > 0) {
                        ToastHelper.from(context).showToast(
                            activity.getString(R.string.editor_import_font_imported)
                        )
                    } else {
                        ToastHelper.from(context).showToast(R.string.editor_import_unsupported_file_type)
                    }
                    // Runs after whichever toast was chosen, so the indicator from showLoading2 is
                    // closed on every branch that returns normally.
                    activity.dismissLoading()
                }
            }
        }

    }
    private val manageLauncher = (context as BaseActivity).registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A returned item becomes the selection in both controllers before the callback fires,
            // so the next rebuild marks it as selected.
            result.data?.let { data ->
                data.getParcelableExtra<SubtitleFontsItem>("FONT_SELECTED_FONT_ITEM")
                    ?.let { item ->
                        controller.selectedFontName = item.postScriptName2
                        familyDetailController.selectedFontName = item.postScriptName2
                        callback?.onFontSelected2(item)
                    }
            }
        }
        // Runs outside the RESULT_OK check, so the list reloads even when the manager screen is
        // closed without a result.
        refreshFontData(true)
    }

    /**
     * The setter forwards the listener to familyDetailController, so both lists report to the same
     * listener; setting null on detach clears both.
     */
    var callback: Callback? = null
        set(value) {
            familyDetailController.callback = value
            field = value
        }
    private var layoutManager: StickyHeaderLinearLayoutManager? = null
    private var lanreZoFontList: LanreZoFontListBean? = null
    private var appComponent: VideoEditorPrefs? = null
    private var draft: Draft? = null
    /**
     * Keeps the latest load so that a new refresh cancels the previous one and only the newest
     * result is written to fontMaps.
     */
    private var refreshJob: Job? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        appComponent = MediaApplication.getApplication().getVideoEditorPrefs()
        initView()
    }

    private fun initView() {
        // Shows a loading state until the first refresh calls showContent.
        controller.showLoading()
        viewBinding.searchHeader.searchHeader.config(this)
        layoutManager = StickyHeaderLinearLayoutManager(context)
        viewBinding.recyclerView.layoutManager = layoutManager
        viewBinding.recyclerView.setController(controller)

        viewBinding.backIcon.setOnClickListener {
            showAllFamilies()
        }

        viewBinding.familyDetailRecycler.layoutManager = LinearLayoutManager(context)
        viewBinding.familyDetailRecycler.setController(familyDetailController)
    }

    private fun showAllFamilies() {
        // Clears the detail list before hiding it, so an old family's models are not shown briefly
        // when another family is opened.
        familyDetailController.fontList = listOf()
        familyDetailController.requestModelBuild()
        viewBinding.familyDetailLayout.visibility = View.GONE
        viewBinding.allFamilyLayout.visibility = View.VISIBLE
    }

    fun setLanreZoFontListBean(bean: LanreZoFontListBean?) {
        lanreZoFontList = bean
        // A new bean changes both the loaded categories and the default style name, so a full
        // refresh follows.
        refreshFontData(true)
    }

    fun setDraft(draft: Draft?) {
        // Only stored; it takes effect at the next refreshFontData call.
        this.draft = draft
    }

    override fun onSearchClick() {
        callback?.onCancel()
    }

    /**
     * Confirming the dialog opens the file picker; cancelling opens the tutorial page.
     */
    private fun showImportDialog() {
        val activity = context as BaseActivity
        val supportFragmentManager = activity.supportFragmentManager
        SubtitleFontsImportDialog.show(
            supportFragmentManager,
            object: SubtitleFontsImportDialog.ImportFontTypeSelect {
                override fun onConfirm() {
                    openFileSystem()
                }

                override fun onCancel() {
                    openTutorialArticle()
                }
            }
        )
    }

    private fun launchFontManager() {
        val intent = Intent(
            context,
            SubtitleFontsManagerActivity::class.java
        )
        manageLauncher.launch(intent)
    }

    /**
     * When refresh is false, fontMaps is still replaced, but showContent and the detail rebuild
     * are skipped. A null selected name is passed as an empty string.
     */
    fun refreshFontData(refresh: Boolean) {
        refreshJob?.cancel()
        refreshJob = scope.launch {
            try {
                controller.fontMaps =
                    SubtitleFontManager.loadFontCategory(controller.selectedFontName ?: "", draft, lanreZoFontList)
                if (refresh) {
                    controller.showContent(true)
                    familyDetailController.requestModelBuild()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.e(e, "error while refesh font data")
            }
        }
    }

    override fun onDetachedFromWindow() {
        callback = null
        // The scope is cancelled before the controllers are released, so a pending load cannot
        // write into a released controller.
        scope.cancel()
        controller.release()
        familyDetailController.release()
        super.onDetachedFromWindow()
    }

    /**
     * The list must not be empty: the family title is read from its first item.
     */
    fun showFamilyDetail(familyFontList: List<SubtitleFontsItem>) {
        viewBinding.familyText.text = familyFontList[0].font.family
        viewBinding.allFamilyLayout.visibility = View.GONE
        viewBinding.familyDetailLayout.visibility = View.VISIBLE
        familyDetailController.fontList = familyFontList
        familyDetailController.requestModelBuild()
    }

    fun openFileSystem() {
        try {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            // Accepts any MIME type; parseFonts decides later whether the file holds usable fonts.
            intent.type = "*/*"
            fileLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "Error to open file system", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Both controllers get the same name, then a reload rebuilds the lists with the new selection.
     */
    fun applyFontSelection(fontName: String?, refresh: Boolean = true) {
        controller.selectedFontName = fontName
        familyDetailController.selectedFontName = fontName
        refreshFontData(refresh)
    }

    /**
     * Opens the import tutorial page in a viewer app; if no app can handle it, a toast is shown
     * instead.
     */
    private fun openTutorialArticle() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://tutorial.example/import-fonts")
        try {
            (context as BaseActivity).startActivity(intent)
        } catch (e: Exception) {
            ToastHelper(context).showToast(R.string.editor_view_url_failed)
        }
    }

    /**
     * Adapts the shared FontController to this panel: it builds the rows and routes font events to
     * the outer callback or to the family detail view.
     */
    inner class Controller : FontController(context) {

        override fun buildContentModels() {
            // Epoxy's StickyHeaderLinearLayoutManager re-reads the headers (isStickyHeader) from
            // the adapter at each rebuild, so none are kept from the last set of models.
            showManageFontsView()
            addFontMaps(fontMaps)
        }

        /**
         * A fixed first row: its delete action opens the import dialog and its edit action opens
         * the font manager screen.
         */
        private fun showManageFontsView() {
            val view = SubtitleFontManageModel()
            view.keyword("font manage")
            view.setOnDeleteClick{
                this@SubtitleFontContentLayout.showImportDialog()
            }
            view.setOnEditClick{
                this@SubtitleFontContentLayout.launchFontManager()
            }
            add(view)
        }

        override fun getDefaultLanreZoStyleName(): String {
            // An empty string is returned when no bean has been set.
            return lanreZoFontList?.lanreZoName ?: ""
        }

        override fun onFontSelected(fontItem: SubtitleFontsItem) {
            callback?.onFontSelected2(fontItem)
        }

        override fun onSelectLanreZoStyle() {
            callback?.onLanreZoStyleSelected()
        }

        override fun onLongClicked(fontItem: SubtitleFontsItem) {
            callback?.onFontLongClicked(item = fontItem)
        }

        override fun onFamilyDetailClicked(familySubtitleFontsItemList: List<SubtitleFontsItem>) {
            showFamilyDetail(familySubtitleFontsItemList)
        }

        /**
         * The observer is empty, so assigning fontMaps triggers no rebuild; the new data appears
         * only after showContent or another model build.
         */
        var fontMaps: LinkedHashMap<Int, List<SubtitleFontsItem>> by Delegates.observable(LinkedHashMap()) { _, _, _ ->
        }
    }


    /**
     * Implemented by the host: onCancel is raised from the search header, and the other methods
     * are raised by the font lists.
     */
    interface Callback {
        fun onFontSelected2(item: SubtitleFontsItem)

        fun onCancel()
        fun onLanreZoStyleSelected()

        fun onFontLongClicked(item: SubtitleFontsItem)
    }
}
