/*
 * Edits a SubtitleTextStyle through a panel of toggle buttons for bold, italic, underline, letter
 * case, alignment, list format and a 3x3 position grid. setEditingTextAttribute stores the style
 * object and refreshes every button's selected state from it, so it must run before any click
 * handler reads the style. Each click handler changes that same style object in place, refreshes
 * the matching buttons, then reports through the Callback. Font lookups run on Dispatchers.IO
 * inside a view-owned coroutine scope, and their results are applied back on the main thread. Bold
 * and italic toggles are run one at a time through a mutex.
 */
package com.fendevan.editorwidget.subtitle.textformat

import android.content.Context
import android.text.Layout.Alignment
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import androidx.annotation.IdRes
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import editor.binding.TextFormatBinding
import com.fendevan.editorwidget.R
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.videogenerator.font.isBoldItalic
import com.fendevan.videogenerator.font.isBoldOrBoldItalic
import com.fendevan.videogenerator.font.isItalicOrBoldItalic
import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.TextListFormat
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.text.SubtitleTextStyle
import com.fendevan.videogenerator.subtitle.text.TextCase
import app.ixvaza.FontResolver
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.Logger

@Keep
class TextFormatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * SupervisorJob keeps one failed font coroutine from cancelling the others.
     * onDetachedFromWindow cancels this scope, and coroutines launched from a cancelled scope do
     * not run their body.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Holds the latest initTextStyle job, so loading a new style cancels the previous lookup
     * before its stale result can overwrite the bold and italic buttons.
     */
    private var textStyleJob: Job? = null

    /**
     * The lock covers the main-thread write of fontName, so a second toggle reads the font name
     * the first toggle produced.
     */
    private val fontToggleMutex = Mutex()

    /**
     * Every callback receives the same SubtitleTextStyle instance this view holds and has already
     * changed in place.
     */
    interface Callback {
        fun onTextAttributeChanged(textAttribute: SubtitleTextStyle)
        fun onTextListFormatChanged(textListFormat: TextListFormat)
        fun onGridPositionSelected(position: Int)
    }

    private lateinit var viewBind: TextFormatBinding
    /**
     * Set only by setEditingTextAttribute; the init methods and click handlers read it and expect
     * it to be set first.
     */
    private lateinit var textAttribute: SubtitleTextStyle

    private var mCallback: Callback? = null

    override fun onDetachedFromWindow() {
        coroutineScope.cancel()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding and listeners are set up here because the child views exist only after
        // inflation.
        viewBind = TextFormatBinding.bind(this)
        initView()
    }

    /**
     * Icons follow the text orientation, and exactly one alignment row is selected; for example,
     * ALIGN_CENTER selects only rlAlignCenter.
     */
    private fun initAlignment(alignment: Alignment) {
        if (textAttribute.isTextVertical) {
            viewBind.ivAlignNormal.setImageResource(R.drawable.ic_text_alignment_normal_vertical)
            viewBind.ivAlignCenter.setImageResource(R.drawable.ic_text_alignment_center_vertical)
            viewBind.ivAlignOpposite.setImageResource(R.drawable.ic_text_alignment_opposite_vertical)
        } else {
            viewBind.ivAlignNormal.setImageResource(R.drawable.ic_text_alignment_normal)
            viewBind.ivAlignCenter.setImageResource(R.drawable.ic_text_alignment_center)
            viewBind.ivAlignOpposite.setImageResource(R.drawable.ic_text_alignment_opposite)
        }
        viewBind.rlAlignNormal.isSelected = alignment == Alignment.ALIGN_NORMAL
        viewBind.rlAlignCenter.isSelected = alignment == Alignment.ALIGN_CENTER
        viewBind.rlAlignOpposite.isSelected = alignment == Alignment.ALIGN_OPPOSITE
    }

    /**
     * textCase is stored as an enum ordinal, so each row compares against an ordinal. A value that
     * matches none of the four leaves every row unselected.
     */
    private fun initCaseStatus() {
        viewBind.rlCaseDefault.isSelected =
            textAttribute.textCase == TextCase.TextCaseOriginal.ordinal
        viewBind.rlAllCapital.isSelected =
            textAttribute.textCase == TextCase.TextCaseUpper.ordinal
        viewBind.rlAllLowerCapital.isSelected =
            textAttribute.textCase == TextCase.TextCaseLower.ordinal
        viewBind.rlPreludeCapital.isSelected =
            textAttribute.textCase == TextCase.TextCaseTitle.ordinal
    }

    /**
     * Compares the value fields rather than identity; a null format leaves all three rows
     * unselected.
     */
    private fun initTextListFormat(textListFormat: TextListFormat?) {
        viewBind.rlListPoint.isSelected =
            textListFormat != null && textListFormat.value == TextListFormat.SOLID_BUBBLE.value
        viewBind.rlListNumber.isSelected =
            textListFormat != null && textListFormat.value == TextListFormat.NUMBER.value
        viewBind.rlListStyleDefault.isSelected =
            textListFormat != null && textListFormat.value == TextListFormat.NONE.value
    }

    // Resolves the font's style variants off the main thread, then updates the bold/italic buttons.
    private fun initTextStyle() {
        textStyleJob?.cancel()
        // An absent font resource makes all three flags false. Both buttons then show unselected
        // and are enabled only if a bold or italic variant exists.
        textStyleJob = coroutineScope.launch(Dispatchers.IO) {
            val fontResource = FontHelper.getFontResource(textAttribute)
            val isBold = fontResource?.isBoldOrBoldItalic() ?: false
            val isItalic = fontResource?.isItalicOrBoldItalic() ?: false
            val isBoldItalic = fontResource?.isBoldItalic() ?: false
            Logger.log("isBold $isBold isItalic $isItalic isBoldItalic $isBoldItalic ${Thread.currentThread()}")

            val regularFont = FontHelper.getRegularFont(textAttribute)
            val boldFont = FontHelper.getBoldFont(textAttribute)
            val italicFont = FontHelper.getItalicFont(textAttribute)
            val boldItalicFont = FontHelper.getBoldItalicFont(textAttribute)
            Logger.log("boldFont $boldFont italicFont $italicFont boldItalicFont $boldItalicFont")

            // A button is enabled only when toggling it has a variant to switch to. For example, a
            // bold (not bold-italic) font enables bold only if a regular font exists to fall back
            // to, and enables italic only if an italic variant exists. For a bold-italic font,
            // bold is enabled if a regular or italic variant exists.
            withContext(Dispatchers.Main) {
                viewBind.rlBold.isSelected = isBold || isBoldItalic
                viewBind.rlItalics.isSelected = isItalic || isBoldItalic

                if (isBoldItalic) {
                    setAttributeEnableState(
                        viewBind.rlBold,
                        !regularFont.isNullOrEmpty() || !italicFont.isNullOrEmpty()
                    )
                    setAttributeEnableState(
                        viewBind.rlItalics,
                        !regularFont.isNullOrEmpty() || !boldFont.isNullOrEmpty()
                    )
                } else {
                    if (isBold) {
                        setAttributeEnableState(viewBind.rlBold, !regularFont.isNullOrEmpty())
                    } else {
                        setAttributeEnableState(viewBind.rlBold, !boldFont.isNullOrEmpty())
                    }

                    if (isItalic) {
                        setAttributeEnableState(viewBind.rlItalics, !regularFont.isNullOrEmpty())
                    } else {
                        setAttributeEnableState(viewBind.rlItalics, !italicFont.isNullOrEmpty())
                    }
                }
            }
        }
    }

    private fun initView() {
        // Bold and italic go through coroutines; all other buttons update the style synchronously.
        viewBind.rlBold.setOnClickListener { toggleBold() }

        viewBind.rlItalics.setOnClickListener { toggleItalic() }

        viewBind.rlUnderLine.setOnClickListener {
            // Underline is toggled directly on the shared style; no font lookup is involved.
            textAttribute.isUnderLine = !textAttribute.isUnderLine
            viewBind.rlUnderLine.isSelected = textAttribute.isUnderLine
            mCallback?.onTextAttributeChanged(textAttribute)
        }

        // Each case button stores its ordinal, then initCaseStatus reselects exactly one of the
        // four case rows.
        viewBind.rlCaseDefault.setOnClickListener {
            textAttribute.textCase = TextCase.TextCaseOriginal.ordinal
            viewBind.rlCaseDefault.isSelected =
                textAttribute.textCase == TextCase.TextCaseOriginal.ordinal
            initCaseStatus()
            mCallback?.onTextAttributeChanged(textAttribute)
        }

        viewBind.rlAllCapital.setOnClickListener {
            textAttribute.textCase = TextCase.TextCaseUpper.ordinal
            viewBind.rlAllCapital.isSelected =
                textAttribute.textCase == TextCase.TextCaseUpper.ordinal
            initCaseStatus()
            mCallback?.onTextAttributeChanged(textAttribute)
        }

        viewBind.rlAllLowerCapital.setOnClickListener {
            textAttribute.textCase = TextCase.TextCaseLower.ordinal
            viewBind.rlAllLowerCapital.isSelected =
                textAttribute.textCase == TextCase.TextCaseLower.ordinal
            initCaseStatus()
            mCallback?.onTextAttributeChanged(textAttribute)
        }

        viewBind.rlPreludeCapital.setOnClickListener {
            textAttribute.textCase = TextCase.TextCaseTitle.ordinal
            viewBind.rlPreludeCapital.isSelected =
                textAttribute.textCase == TextCase.TextCaseTitle.ordinal
            initCaseStatus()
            mCallback?.onTextAttributeChanged(textAttribute)
        }

        viewBind.rlAlignNormal.setOnClickListener {
            onAlignmentClick(Alignment.ALIGN_NORMAL)
        }

        viewBind.rlAlignCenter.setOnClickListener {
            onAlignmentClick(Alignment.ALIGN_CENTER)
        }

        viewBind.rlAlignOpposite.setOnClickListener {
            onAlignmentClick(Alignment.ALIGN_OPPOSITE)
        }

        viewBind.rlListStyleDefault.setOnClickListener {
            onTextListFormatClick(TextListFormat.NONE)
        }

        viewBind.rlListPoint.setOnClickListener {
            onTextListFormatClick(TextListFormat.SOLID_BUBBLE)
        }

        viewBind.rlListNumber.setOnClickListener {
            onTextListFormatClick(TextListFormat.NUMBER)
        }

        // Grid positions are numbered row by row from 1 at top left to 9 at bottom right and
        // stored as each view's tag.
        configGridPositionButton(R.id.vPositionTopLeft, 1)
        configGridPositionButton(R.id.vPositionTopCenter, 2)
        configGridPositionButton(R.id.vPositionTopRight, 3)
        configGridPositionButton(R.id.vPositionCenterLeft, 4)
        configGridPositionButton(R.id.vPositionCenterCenter, 5)
        configGridPositionButton(R.id.vPositionCenterRight, 6)
        configGridPositionButton(R.id.vPositionBottomLeft, 7)
        configGridPositionButton(R.id.vPositionBottomCenter, 8)
        configGridPositionButton(R.id.vPositionBottomRight, 9)
    }

    /**
     * Rebuilds the alignment rows from the stored value, then notifies with the whole style.
     */
    private fun onAlignmentClick(alignment: Alignment) {
        textAttribute.alignment = alignment
        initAlignment(textAttribute.alignment)
        mCallback?.onTextAttributeChanged(textAttribute)
    }

    /**
     * List format changes are reported through onTextListFormatChanged, not
     * onTextAttributeChanged.
     */
    private fun onTextListFormatClick(format: TextListFormat) {
        textAttribute.textListFormat = format
        initTextListFormat(textAttribute.textListFormat)
        mCallback?.onTextListFormatChanged(textAttribute.textListFormat)
    }

    /**
     * A disabled view is drawn at half opacity so the unavailable state is visible.
     */
    internal fun setAttributeEnableState(view: View, isEnabled: Boolean) {
        view.isEnabled = isEnabled
        view.alpha = if (isEnabled) 1.0f else 0.5f
    }

    private fun setTextAndSelection(editText: EditText, value: String) {
        editText.setText(value)
        editText.setSelection(editText.text.toString().length)
    }

    private fun toggleBold() {
        // The resolver returns a pair: the first element becomes the new fontName, and the second
        // becomes the bold button's selected state. The style and the views are changed only on
        // Main.
        coroutineScope.launch(Dispatchers.IO) {
            fontToggleMutex.withLock {
            val regularFont = textAttribute.fontName
            val result = FontResolver.resolveFontFamily(regularFont, textAttribute.fontPath)
            withContext(Dispatchers.Main) {
                textAttribute.fontName = result.first
                viewBind.rlBold.isSelected = result.second
                mCallback?.onTextAttributeChanged(textAttribute)
            }
            }
        }
    }

    private fun toggleItalic() {
        // Same flow as toggleBold, but it uses resolveSubtitleFontFamily, and the second element
        // of the pair drives the italic button.
        coroutineScope.launch(Dispatchers.IO) {
            fontToggleMutex.withLock {
            val regularFont = textAttribute.fontName
            val result =
                FontResolver.resolveSubtitleFontFamily(regularFont, textAttribute.fontPath)
            withContext(Dispatchers.Main) {
                textAttribute.fontName = result.first
                viewBind.rlItalics.isSelected = result.second
                mCallback?.onTextAttributeChanged(textAttribute)
            }
            }
        }
    }

    /**
     * Filled once in initView, holding the nine grid views in the order they were configured.
     */
    private val mGridPositionViews = ArrayList<View>()

    /**
     * findViewById returns a non-null platform type here, so a missing id fails on the tag
     * assignment.
     */
    private fun configGridPositionButton(@IdRes viewId: Int, position: Int) {
        val item = findViewById<View>(viewId)
        item.tag = position
        item.setOnClickListener(this)
        mGridPositionViews.add(item)
    }

    /**
     * Only a view whose Int tag equals position is selected; a position outside 1 to 9 clears the
     * whole grid.
     */
    fun setGridPosition(position: Int) {
        for (item in mGridPositionViews) {
            item.isSelected = item.tag is Int && item.tag == position
        }
    }

    fun setCallback(callback: Callback) {
        mCallback = callback
    }

    /**
     * Views with a null or non-Int tag are ignored. The callback fires before the grid selection
     * is redrawn.
     */
    override fun onClick(v: View?) {
        val tag = v?.tag ?: return
        if (tag is Int) {
            mCallback?.onGridPositionSelected(tag)
            setGridPosition(tag)
        }
    }

    /**
     * A null style returns early and keeps the previous one. The list-style group is shown only
     * for VideoSubtitleDrawable subtitles.
     */
    fun setEditingTextAttribute(
        subtitle: BaseVideoSubtitleDrawable,
        textAttribute: SubtitleTextStyle?
    ) {
        if (textAttribute == null) {
            return
        }
        this.textAttribute = textAttribute
        viewBind.groupListStyle.visibility =
            if (subtitle is VideoSubtitleDrawable) View.VISIBLE else View.GONE

        initAlignment(this.textAttribute.alignment)
        viewBind.rlUnderLine.isSelected = this.textAttribute.isUnderLine
        initTextListFormat(this.textAttribute.textListFormat)
        initCaseStatus()
        // Runs asynchronously, so the bold and italic buttons update after this method returns.
        initTextStyle()
    }
}
