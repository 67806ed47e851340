/*
 * Shows a bottom sheet that lists font languages and reports the one the user taps. newInstance
 * stores the list, the current choice and the callback as plain fields. onBindingCreated then
 * sizes the sheet and connects an inner Epoxy controller to the list. The controller builds one
 * row per language from those fields, and a tap updates the choice, rebuilds the rows, notifies
 * the callback and closes the sheet.
 */
package com.fendevan.editorwidget.subtitle.font.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import editor.binding.SelectLanguageBinding
import com.fendevan.editorwidget.R
import com.fendevan.videogenerator.font.FontLanguage
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.BaseViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.media2.BottomSheetHelper

class SelectLanguageDialog : BaseViewBindingBottomSheetFragment<SelectLanguageBinding>() {

    companion object {
        fun newInstance(
            languageList: List<FontLanguage>,
            selectedLanguage: FontLanguage,
            callback: Callback
        ): SelectLanguageDialog {
            return SelectLanguageDialog().apply {
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_NoWiredStrapInNavigationBar)
                // Back or an outside tap closes the sheet without calling the callback.
                isCancelable = true
                this.languageList = languageList
                this.selectedLanguage = selectedLanguage
                this.callback = callback
            }
        }
    }

    private var languageList: List<FontLanguage> = emptyList()
    /**
     * newInstance must set this before models are built, because buildModels reads it for every
     * row.
     */
    private lateinit var selectedLanguage: FontLanguage
    private var callback: Callback? = null
    private val languageController = LanguageController()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): SelectLanguageBinding {
        return SelectLanguageBinding.inflate(inflater)
    }

    override fun onBindingCreated(
        binding: SelectLanguageBinding,
        savedInstanceState: Bundle?
    ) {
        // The cast requires the base fragment to create a BottomSheetDialog. The sheet is then
        // fixed at 600dp, converted to pixels.
        val mDialog = dialog as BottomSheetDialog
        BottomSheetHelper.setExactHeight(mDialog, 600.dpToPxInt())
        val list = requireBinding().list
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = languageController.adapter
        list.setController(languageController)
        languageController.requestModelBuild()
    }

    override fun prepareAttach() {}

    override fun renderBinding(binding: SelectLanguageBinding) {}

    inner class LanguageController : BaseEpoxyController() {
        override fun buildModels() {
            languageList.forEach {
                // Selection is matched by title, so every language that shares the selected title
                // also shows as selected.
                val selected = it.title == selectedLanguage.title
                add(
                    FontLanguageModel()
                        .id(it.hashCode())
                        .title(it.title)
                        .selected(selected)
                        .clickListener {
                            // The choice is stored and the rows rebuilt before the callback is
                            // told. The sheet then closes, even when callback is null.
                            selectedLanguage = it
                            requestModelBuild()
                            callback?.onLanguageSelected(it)
                            dismiss()
                        }
                )
            }
        }

        override fun onClear() {

        }
    }

    interface Callback {
        fun onLanguageSelected(language: FontLanguage)
    }
}
