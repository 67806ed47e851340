/*
 * Shows a start font and a changed font side by side, each name shortened and drawn in its own
 * cached typeface, and passes taps on the change-all text to an optional callback. The binding is
 * created in onFinishInflate, so bindFonts only works after inflation. If callback is null, taps
 * do nothing.
 */
package com.fendevan.editorwidget.subtitle.font

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendevan.videogenerator.font.FontHelper
import editor.binding.ChangeAllFontBinding
import app.permission.CjkTextUtils

class ChangeAllFontLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface ClickCallback {
        fun onClick()
    }

    var callback: ClickCallback? = null

    /**
     * Stays uninitialized until onFinishInflate, so calling bindFonts earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: ChangeAllFontBinding

    private fun onButtonClicked() {
        callback?.onClick()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewBinding = ChangeAllFontBinding.bind(this)
        viewBinding.changeAllText.setOnClickListener { onButtonClicked() }
    }

    fun bindFonts(startFont: SubtitleFontsItem, changedFont: SubtitleFontsItem) {
        // CJK names are cut to 3 characters, other names to 15
        val startLength = if (CjkTextUtils.containsCjk(startFont.displayName)) 3 else 15
        // coerceAtMost keeps the end index within the name, so a 2-character CJK name stays whole
        // and a 20-character Latin name keeps its first 15 characters.
        val displayStartName =
            startFont.displayName.substring(0, startFont.displayName.length.coerceAtMost(startLength))
        val typefaceStart = FontHelper.getCachedTypeface(startFont.postScriptName2)
        viewBinding.startFontText.typeface = typefaceStart
        viewBinding.startFontText.text = displayStartName

        val changeLength = if (CjkTextUtils.containsCjk(changedFont.displayName)) 3 else 15
        val displayChangedName =
            changedFont.displayName.substring(0, changedFont.displayName.length.coerceAtMost(changeLength))
        val typefaceChange = FontHelper.getCachedTypeface(changedFont.postScriptName2)
        viewBinding.changedFontText.typeface = typefaceChange
        viewBinding.changedFontText.text = displayChangedName
    }

}
