/*
 * Runs a bottom-sheet menu that sends the active template subtitle's text to an AI write service
 * and previews the reply on that subtitle. show() captures the subtitle with its starting text and
 * font size. The layout callback then starts, cancels, saves or discards a generation, and each
 * reply is written into the subtitle and the layout on the main thread. A cancelled flag, shared
 * by the callback and the collector, drops replies that arrive after a cancel or discard.
 */
package com.fendevan.flow.ui.editor.functional.aiwrite

import android.content.Context
import android.content.DialogInterface
import android.text.Layout
import android.view.LayoutInflater
import android.view.ViewGroup
import app.common.CommonApplication
import com.airbnb.mvrx.withState
import com.fendevan.common.model.AIWriteParam
import com.fendevan.common.ui.dialog.ResultTipToast
import com.fendevan.common.ui.menu.CommonMenuMvRxViewDelegate
import com.fendevan.editorwidget.aiwrite.AIWriteLayout
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorState
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.videogenerator.font.FontManager
import com.fendevan.videogenerator.font.isBoldOrBoldItalic
import com.fendevan.videogenerator.subtitle.subtitles.TemplateSubtitle
import androidx.lifecycle.lifecycleScope
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import ui.sheet.PeekBottomSheetDialog
import logging.Logger

class AIWriteDelegate constructor(
    mvrxViewId: String,
    context: Context,
    private val viewModel: FlowEditorViewModel
) : CommonMenuMvRxViewDelegate<AIWriteLayout>(mvrxViewId, context, false, transparentBg = true) {
    /**
     * Set in show() only when the activated edit component is a TemplateSubtitle; otherwise it
     * keeps whatever an earlier call stored.
     */
    private var subtitle: TemplateSubtitle? = null
    private val aiWriteRepository by lazy { CommonApplication.getAppComponent(context).getAiWriteRepository() }
    /**
     * Set on cancel and discard and cleared before each new generation; the collector reads it
     * before applying a reply.
     */
    private var cancelled = false
    /**
     * Held so that starting a new request cancels the previous one, leaving at most one generation
     * running.
     */
    private var generateJob: Job? = null
    /**
     * Captured together with originalFontSize in show(), and written back by
     * restoreSubtitleFontSize on discard.
     */
    private var originalDescription = ""
    private var originalFontSize = 0f

    override val bottomMenuOffset: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onDialogCreated(menuView: AIWriteLayout, menuDialog: PeekBottomSheetDialog) {
        super.onDialogCreated(menuView, menuDialog)
        menuDialog.setOnShowListener { onMenuShow(it) }
        menuDialog.setOnDismissListener { onMenuDismiss(it) }
    }

    override fun createMenuView(context: Context): AIWriteLayout {
        return (LayoutInflater.from(context).inflate(R.layout.view_edit_aiwrite, null) as AIWriteLayout)
            .apply {
                setCallback(object : AIWriteLayout.AIWriteCallback {
                    override fun onGenerate(content: String, aiWriteType: AIWriteLayout.AIWriteType) {
                        Logger.log("onStartClick===> content: $content , aiWriteType: $aiWriteType")
                        // Cleared first so that an earlier cancel does not suppress the reply to
                        // this new request.
                        cancelled = false
                        generateAIWrite(content, aiWriteType)
                    }

                    override fun onGenerateCancel() {
                        Logger.log("onCancelClick")
                        cancelled = true
                        // The running job is not cancelled here; only the flag is set, so a late
                        // reply is dropped by the collector.
                        requireMenuView().resetState()
                    }

                    override fun onHeightChanged(height: Int) {
                        Logger.log("height:$height")
                        // Zero heights are ignored; a positive height sets the menu animation and
                        // raises the player by the same amount.
                        if (height > 0) {
                            setAnimationStyle(height)
                            viewModel.setPlayerGroupMarginBottom(height)
                        }
                    }

                    override fun onSave(content: String) {
                        // The content argument is unused, because updateSubtitleText has already
                        // written the generated text into the subtitle.
                        viewModel.saveWithDefaults()
                        dismissMenu()
                    }

                    override fun onDiscard() {
                        cancelled = true
                        restoreSubtitleFontSize()
                        dismissMenu()
                    }
                })
            }
    }

    private fun onMenuShow(di: DialogInterface) {
        viewModel.setPlayerGroupMarginBottom(bottomMenuOffset)
    }

    private fun onMenuDismiss(di: DialogInterface) {
        viewModel.setEditableFromModel()
    }

    fun show(content: String) {
        ensureCreated()
        withState(viewModel) { state: FlowEditorState ->
            val component = state.activatedEditComponent
            if (component is TemplateSubtitle) {
                subtitle = component
            }
        }
        // Local copy so the nullable var property can be smart-cast.
        val subtitle = subtitle
        if (subtitle != null) {
            originalDescription = content
            // Read before any reply shrinks the font, so a discard can return to this value.
            originalFontSize = subtitle.getFontSize()

            requireMenuView().setOriginalDescription(content)
            show()
        }
    }

    private fun generateAIWrite(content: String, aiWriteType: AIWriteLayout.AIWriteType) {
        // Launched in the delegate's lifecycleScope, so the request ends when that lifecycle is
        // destroyed.
        val scope = this@AIWriteDelegate.lifecycleScope
        generateJob?.cancel()
        generateJob = scope.launch(Dispatchers.IO) {
            aiWriteRepository.generateAIWrite(
                AIWriteParam(
                    when (aiWriteType) {
                        AIWriteLayout.AIWriteType.Summary -> "summarize"
                        AIWriteLayout.AIWriteType.Expand -> "expand"
                        AIWriteLayout.AIWriteType.Rewrite -> "rewrite"
                    },
                    content
                )
            )
                .catch { error ->
                    handleAIGenerateWriteSuccessFail(error)
                }
                .collectLatest {
                    // Null replies are skipped; UI updates switch to Main because the flow is
                    // collected on IO.
                    if (!cancelled && it != null) {
                        withContext(Dispatchers.Main) {
                            updateSubtitleText(it.outputText)
                            requireMenuView().showResult(content, it.outputText)
                        }
                    }
                }
        }
    }

    private fun updateSubtitleText(text: String) {
        // Longer text gets a smaller font; very long text also drops bold fonts and is left-aligned
        subtitle?.let {
            // For example, 20 characters at size 30 become size 24. 40 characters at size 20
            // become size 17, lose a bold font and are left-aligned. 10 characters keep their
            // style.
            if (text.length > 15) {
                if (text.length <= 30) {
                    if (it.fontSize > 24f) {
                        it.fontSize = 24f
                    }
                } else {
                    if (it.fontSize > 17f) {
                        it.fontSize = 17f
                    }
                    // A bold or bold-italic font is replaced only when FontManager finds the
                    // regular variant by its PostScript name.
                    if (FontHelper.getFontResource(it)?.let { resource -> resource.isBoldOrBoldItalic() } ?: false) {
                        val font =
                            FontManager.getInstance().getFontByPostScriptName(FontHelper.getRegularFont(it))
                        if (font != null) {
                            it.fontName = font.postScriptName
                        }
                    }
                    it.alignment = Layout.Alignment.ALIGN_NORMAL
                }
            }
            // Runs at every length, after any style change, so the editor receives the new text.
            viewModel.handleTextInput(text, 0)
        }
    }

    private suspend fun handleAIGenerateWriteSuccessFail(error: Throwable) {
        withContext(Dispatchers.Main) {
            // Errors that are not RetrofitResponseException fall through as code 0 and get the
            // generic failure message.
            val msg = when ((error as? RetrofitResponseException)?.code ?: 0) {
                307000011 -> context.getString(R.string.aiwrite_tip_insufficient)
                307000012 -> context.getString(R.string.aiwrite_tip_timeout)
                307000013 -> context.getString(R.string.aiwrite_tip_forbidden)
                else -> context.getString(R.string.aiwrite_tip_failed)
            }
            ResultTipToast(context).showResult(msg)
            // Puts the layout back to the original text; the subtitle itself is not reverted here.
            requireMenuView().restoreOriginalText()
        }
        // Logged after the Main-thread block, once the toast has been shown.
        Logger.e(error, "generateAIWrite")
    }

    private fun restoreSubtitleFontSize() {
        subtitle?.let {
            // Only the font size and text are put back; a font name or alignment changed by
            // updateSubtitleText stays as it is.
            it.fontSize = originalFontSize
            viewModel.handleTextInput(originalDescription, 0)
        }
    }
}
