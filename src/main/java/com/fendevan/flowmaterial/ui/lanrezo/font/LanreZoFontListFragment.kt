/*
 * Shows the imported subtitle fonts in a list driven by a MvRx view model and lets the user import
 * a new font file. renderBinding reads the view model state: while the request is Loading the
 * Epoxy controller shows its loading status, otherwise the font list is assigned to the
 * controller, whose property delegate switches it to content. Adding a font goes through the
 * premium tip helper first, then shows an import dialog that is created once and reused. A file
 * returned through the activity-result launcher is resolved to a path and passed to the view
 * model's parseImportFont.
 */
package com.fendevan.flowmaterial.ui.lanrezo.font

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.materials.di.MaterialInjector
import app.permission.ToastHelper
import app.subtitle.model.SubtitleFontModel2
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.editorwidget.subtitle.font.manage.SubtitleFontsImportDialog
import com.fendevan.vlog.base.epoxy.MultiStatusController
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import com.fendevan.core.util.MediaUtil
import app.dallator.TextTipBinder
import lanrezo.dialog.LanreZoMoreOptionDialog
import router.ServiceLocator
import viewbinding.FontListBinding
import logging.Logger
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class LanreZoFontListFragment : ViewBindingActivity<FontListBinding>() {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FontListBinding = FontListBinding.inflate(inflater)

    /**
     * Scoped to this screen; its state is the only input renderBinding uses.
     */
    private val viewModel: LanreZoFontListViewModel by fragmentViewModel()

    /**
     * Lazy, so the adapter attached in onBindingCreated and the list pushed in renderBinding
     * belong to one controller instance.
     */
    private val controller: LanreZoFontController by lazy {
        LanreZoFontController()
    }

    /**
     * Kept after the first click so later clicks reuse one dialog and handleImportResult can
     * dismiss it.
     */
    private var importDialog: SubtitleFontsImportDialog? = null

    override fun onAttached() {
        super.onAttached()
        MaterialInjector.injectFragment(this)
    }

    override fun renderBinding(binding: FontListBinding) {
        withState(viewModel) {
            // While Loading, the list is not reassigned, so the controller keeps its previous
            // items behind the loading status.
            if (it.lanreZoFontListRequest is Loading) {
                controller.showLoading()
            } else {
                // This assignment fires ListChangeDelegate, which shows content even for an empty
                // or unchanged list.
                controller.lanreZoFontList = it.lanreZoFontList
            }
        }
    }

    override fun onBindingCreated(binding: FontListBinding, savedInstanceState: Bundle?) {
        with(requireBinding()) {
            rvList.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = controller.adapter
            }.setController(controller)

            tvAddFont.setOnClickListener {
                onAddFontClick(it)
            }
        }
    }

    /**
     * Registered in a field initializer because AndroidX requires registration before the
     * component reaches STARTED; every result, cancelled ones included, goes to
     * handleImportResult.
     */
    private val importLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        handleImportResult(it)
    }

    private fun onAddFontClick(view: View) {
        val tipHelper = ServiceLocator.load(TextTipBinder::class.java).get()
        // The dialog code runs inside the lambda given to showPremiumTip, so whether and when it
        // appears depends on that helper.
        tipHelper.showPremiumTip(requireActivity()) {
            if (importDialog == null) {
                importDialog = SubtitleFontsImportDialog().apply {
                    setFontTypeSelect(object : SubtitleFontsImportDialog.ImportFontTypeSelect {
                        override fun onConfirm() {
                            confirmSelection()
                        }

                        override fun onCancel() {
                            // The dialog's cancel action opens the help article rather than only
                            // closing.
                            openWeixinArticle()
                        }
                    })
                }
            }

            importDialog?.show(childFragmentManager, "subtitleFontsImportDialog")
        }
    }

    private fun openWeixinArticle() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data =
            Uri.parse("https://help.example/brand-kit/font-import")
        // startActivity throws when no app can handle ACTION_VIEW; any exception is caught and
        // turned into a toast.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            ToastHelper(context).showToast(R.string.editor_view_url_failed)
        }
    }

    private inner class ToImportFromFileManagerCallback : (Boolean) -> Unit {
        override fun invoke(granted: Boolean) {
            if (!granted) {
                return
            }
            try {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "*/*"
                importLauncher.launch(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    activity, "Error to open file system",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun handleImportResult(it: ActivityResult) {
        // Dismissed before the result check, so the dialog also closes when the pick is cancelled.
        importDialog?.dismiss()

        if (it.resultCode != Activity.RESULT_OK) {
            return
        }

        // A result without a data intent is ignored.
        it.data?.let { intent ->
            val path: String? = MediaUtil.getPath(context, intent.data)
            // TextUtils.isEmpty is true for null and "", so an unresolved Uri skips the import
            // silently and the !! below cannot throw.
            if (!TextUtils.isEmpty(path)) {
                Logger.d("Import Font File Path ===> $path")
                viewModel.parseImportFont(path!!)
            }
        }
    }

    inner class LanreZoFontController : MultiStatusController() {
        var lanreZoFontList: List<SubtitleFontsItem> by ListChangeDelegate(emptyList(), this)

        override fun buildContentModels() {
            // One model per font item, keyed by the item's hashCode.
            lanreZoFontList.forEach { item ->
                add(SubtitleFontModel2().apply {
                    id(item.hashCode())
                    setSubtitleFontsItem(item)
                    // Every row is shown selected, with download progress 0 and the more option
                    // flag off.
                    setShowMoreOption(false)
                    setDownloadProgress(0)
                    setSelected(true)
                    // The more-options dialog opens with fixed flags and no reference to the
                    // clicked item.
                    setOnMoreClick {
                        LanreZoMoreOptionDialog.show(
                            childFragmentManager,
                            null,
                            LanreZoMoreOptionDialog.OptionArgument(false, false, false, true, true)
                        )
                    }
                })
            }
        }

        private inner class ListChangeDelegate(
            initialValue: List<SubtitleFontsItem>,
            private val controller: LanreZoFontController
        ) : ObservableProperty<List<SubtitleFontsItem>>(initialValue) {
            override fun afterChange(
                property: KProperty<*>,
                oldValue: List<SubtitleFontsItem>,
                newValue: List<SubtitleFontsItem>
            ) {
                // Runs after every assignment, whatever the old and new values, so each list push
                // leaves the loading or empty status.
                controller.showContent(true)
            }
        }
    }

    companion object
}
