/*
 * A FrameLayout panel for choosing a subtitle font that writes the choice into the text style
 * given to setEditingTextAttribute. Picks from the content list and from the search layout both go
 * through applyFont, which may copy the font file into the draft folder, updates the style and
 * reports through Callback. setEditingTextAttribute resolves the current font name on a background
 * dispatcher, then on the main thread counts draft texts that share that font to decide whether
 * the change-all prompt may appear. Favorite names are cached in memory, loaded after inflation
 * and updated through the detail dialog. All coroutines run in one scope that is cancelled on
 * detach.
 */
package com.fendevan.editorwidget.subtitle.font

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.permission.AnimationUtils2
import com.daimajia.androidanimations.library.Techniques
import com.fendevan.data.bean.LanreZoFontListBean
import com.fendevan.data.bean.Draft
import editor.binding.SubtitleFontHomeBinding
import com.fendevan.editorwidget.subtitle.font.detail.SubtitleFontDetailDialog
import com.fendevan.videogenerator.draft.DraftHelper
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.videogenerator.font.FontManager
import com.fendevan.videogenerator.font.isBoldItalic
import com.fendevan.videogenerator.font.isBoldOrBoldItalic
import com.fendevan.videogenerator.font.isItalicOrBoldItalic
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer
import com.fendevan.videogenerator.subtitle.text.SubtitleTextStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubtitleFontView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val viewBinding = SubtitleFontHomeBinding.inflate(LayoutInflater.from(context), this, true)
    private var draftPath: String? = null
    var lanreZoFontListBean: LanreZoFontListBean? = null
        set(value) {
            field = value
            viewBinding.contentLayout.setLanreZoFontListBean(value)
        }
    /**
     * Main.immediate lets a launch made on the main thread start at once, and SupervisorJob keeps
     * one failed child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * In-memory copy of favorite PostScript names, used to mark the detail dialog and to skip
     * adding a favorite twice; a null name is stored as an empty string.
     */
    private var favoritePostScriptNames: List<String> = emptyList()
    var lastSelectedFont: SubtitleFontsItem?= null
    /**
     * Font name the text had when editing began. applyFont compares each pick against it to decide
     * on the prompt, and change-all passes it as the font to replace.
     */
    private var startFontName: String? = "Inter-Regular"
    var callback:Callback ?= null
    var tellUsForFontRequest: (() -> Unit)? = null
    private var editingTextAttribute: SubtitleTextStyle? = null
    /**
     * True only when more than one draft text shares the start font and the caller allowed the
     * prompt.
     */
    private var showChangeAll: Boolean = false
    /**
     * Built on first use; favorite toggles made in the dialog go to refreshFontFavorite.
     */
    private val subtitleFontDetailDialog by lazy{
        SubtitleFontDetailDialog(context, object : SubtitleFontDetailDialog.FavoriteCallback {
            override fun onFavoriteChanged(subtitleFontsItem: SubtitleFontsItem, isFavorite: Boolean) {
                refreshFontFavorite(subtitleFontsItem, isFavorite)
            }
        })
    }

    private fun hideChangeAllFont() {
        viewBinding.changeAllFont.root.isGone = true
    }

    /**
     * Loads asynchronously, so until it finishes the dialog sees an empty list and shows every
     * font as not favorite.
     */
    private fun initData() {
        // 做缓存
        scope.launch {
            favoritePostScriptNames = SubtitleFontManager.loadAllFontFavorite()
                .map { it.postScriptName ?: "" }
        }
    }

    private fun setupCallbacks() {
        viewBinding.contentLayout.callback = object : SubtitleFontContentLayout.Callback {
            override fun onFontSelected2(fontItem: SubtitleFontsItem) {
                applyFont(fontItem)
            }

            override fun onFontLongClicked(fontItem: SubtitleFontsItem) {
                showFontDetailDialog(fontItem)
            }

            override fun onLanreZoStyleSelected() {
                callback?.onBack()
            }

            override fun onCancel() {
                // Child 1 of the flipper is the search page; the prompt is hidden while searching.
                viewBinding.flipper.displayedChild = 1
                viewBinding.searchLayout.showInput()
                hideChangeAllFontAnimated()
            }
        }
        viewBinding.searchLayout.callback = object : SubtitleFontSearchLayout.SearchCallback {
            override fun onFontSelected3(fontItem: SubtitleFontsItem) {
                applyFont(fontItem)
            }

            override fun onFontLongPressed(fontItem: SubtitleFontsItem) {
                showFontDetailDialog(fontItem)
            }

            override fun onEmptyRetry() {
                tellUsForFontRequest?.invoke()
            }

            override fun onSearchDismissed() {
                // Returns the flipper to the content page at child 0.
                viewBinding.flipper.displayedChild = 0
            }
        }

        viewBinding.changeAllFont.root.callback = object :ChangeAllFontLayout.ClickCallback{
            override fun onClick() {
                // Both the start and current names must be non-null for the callback to fire, but
                // the prompt hides either way. Afterwards the current font becomes the new start,
                // so the next pick is compared against it.
                startFontName?.let {since->
                    editingTextAttribute?.fontName?.let{current->
                        callback?.onChangeAllFont(since, current)
                        startFontName = editingTextAttribute?.fontName
                    }
                }
                hideChangeAllFontAnimated()
            }

        }
    }

    /**
     * The font is copied into the draft's "Font" folder only when both the item path and draftPath
     * are non-empty. If the copy returns null, the original path is kept. The style is changed in
     * place, so a null editingTextAttribute reaches the callback as null.
     */
    private fun applyFont(fontItem: SubtitleFontsItem){
        lastSelectedFont = fontItem
        var filePath: String? = fontItem.filePath
        if (!TextUtils.isEmpty(fontItem.filePath) && !TextUtils.isEmpty(draftPath)) {
            filePath = DraftHelper.copyFileToDraft(
                draftPath!!, fontItem.filePath, "Font"
            )
            if (filePath == null) {
                filePath = fontItem.filePath
            }
        }
        editingTextAttribute?.fontPath = filePath
        editingTextAttribute?.fontName = fontItem.postScriptName2
        FontManager.getInstance().updateFontRecentUseTimeUs(fontItem.font)
        callback?.onFontApplied(editingTextAttribute)
        // With start "Inter-Regular", picking any other font shows the prompt, while picking
        // "Inter-Regular" again does not show it and does not hide one already on screen.
        if (showChangeAll&& startFontName!= fontItem.postScriptName2){
            //可以一起改所有样式
            showChangeAllPrompt(SubtitleFontsItem.fromFontName(startFontName ?: ""), fontItem)
        }
    }

    private fun showFontDetailDialog(fontItem: SubtitleFontsItem){
        // Favorite state is matched by postScriptName2 against the cache, not read from storage.
        val fav = favoritePostScriptNames.any { it == fontItem.postScriptName2 }
        subtitleFontDetailDialog.showFont(fontItem, fav)
    }

    interface Callback{
        fun onBack()
        fun onFontApplied(attribute: SubtitleTextStyle?)
        fun onChangeAllFont(startFont:String, changedFont: String)
    }

    fun clearSearch(){
        viewBinding.searchLayout.onExit()
    }

    fun hideChangeAllFontAnimated(){
        // Skipping an already hidden prompt avoids replaying the slide-out; after the 100 ms
        // animation the view is set to gone.
        if (!viewBinding.changeAllFont.root.isVisible){
            return
        }
        AnimationUtils2.playOutThenInvisible(viewBinding.changeAllFont.root, Techniques.SlideOutDown, 100){
            hideChangeAllFont()
        }
    }

    override fun onDetachedFromWindow() {
        // Dropping the callback and cancelling the scope keeps pending coroutines from reporting
        // through or touching this view after it leaves the window.
        callback = null
        scope.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * initData and setupCallbacks run here, after the view's layout has been inflated from XML.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initData()
        setupCallbacks()
    }

    fun refreshFontFavorite(subtitleFontsItem: SubtitleFontsItem, isFavorite:Boolean) {
        scope.launch {
            // Adding a name already in the cache returns without writing; removals always go
            // through.
            if (isFavorite && favoritePostScriptNames.any { it == subtitleFontsItem.postScriptName2 }){
                return@launch
            }
            SubtitleFontManager.updateFontFavorite(subtitleFontsItem.font, isFavorite)
            // plus and minus build new lists, and minus drops only the first matching entry.
            favoritePostScriptNames = if (isFavorite){
                favoritePostScriptNames+subtitleFontsItem.postScriptName2
            }else{
                favoritePostScriptNames-subtitleFontsItem.postScriptName2
            }
            viewBinding.contentLayout.refreshFontData(true)
        }
    }


    /**
     * draftPath is stored at once, while the style, start font and prompt flag are set only when
     * the coroutine reaches the main thread.
     */
    fun setEditingTextAttribute(textAttribute: SubtitleTextStyle, draft: Draft?, draftPath: String? = null, showChangeAll:Boolean = true){
        this.draftPath = draftPath
        scope.launch(Dispatchers.Default) {
            val fontFr = FontHelper.getFontResource(textAttribute)
            fontFr?.isBoldOrBoldItalic()
            fontFr?.isItalicOrBoldItalic()
            fontFr?.isBoldItalic()
            // Falls back to "Inter-Regular" when no name can be resolved.
            val fontName= FontHelper.resolveFontName(textAttribute)?: "Inter-Regular"
            withContext(Dispatchers.Main){
                //计算该文本
                val textObjects = mutableListOf<Any>()
                // Each plain subtitle drawable counts once if its resolved font matches the edited
                // style, and each text element of a template container counts on its own. For
                // example, three matching texts give a size of 3, which allows the prompt.
                draft?.subtitleItems?.map { it.videoSubtitleDrawable }?.forEach { drawable->
                    if (drawable is VideoSubtitleDrawable) {
                        if (FontHelper.resolveFontName(drawable) == FontHelper.resolveFontName(textAttribute)) {
                            textObjects += drawable
                        }
                    } else if (drawable is SubtitleTemplateStackContainer) {
                        drawable.getTextElements().forEach { element ->
                            if (FontHelper.resolveFontName(element) == FontHelper.resolveFontName(textAttribute)) {
                                textObjects += element
                            }
                        }
                    }
                }
                viewBinding.contentLayout.setDraft(draft)
                viewBinding.contentLayout.applyFontSelection(fontName)
                viewBinding.searchLayout.setSelection(fontName)
                // Every call resets the start font, so the prompt compares against the font the
                // text had when this call was made.
                startFontName = fontName
                this@SubtitleFontView.showChangeAll = textObjects.size>1&& showChangeAll
                this@SubtitleFontView.editingTextAttribute = textAttribute
                if (!this@SubtitleFontView.showChangeAll){
                    hideChangeAllFontAnimated()
                }
            }
        }
    }

    /**
     * Binds the old and new fonts into the prompt, then slides it up over 100 ms.
     */
    fun showChangeAllPrompt(startFont:SubtitleFontsItem, changedFont: SubtitleFontsItem){
        viewBinding.changeAllFont.root.bindFonts(startFont, changedFont)
        AnimationUtils2.playAnimationShow(viewBinding.changeAllFont.root, Techniques.SlideInUp, 100)
    }
}
