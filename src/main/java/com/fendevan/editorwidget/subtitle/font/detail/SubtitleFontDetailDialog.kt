/*
 * Bottom sheet that shows one subtitle font's name, category, free or pro label, license link,
 * keyword tags and favorite button. The constructor measures the content once at screen width,
 * with the tag area clamped to one row. Before showing, showFont derives a collapsed peek height
 * and an expanded one from that measurement. The show-all toggle switches the tag area between one
 * row and wrap-content and moves the peek height between those two values. The favorite button
 * reports the inverted state to the FavoriteCallback and closes the sheet.
 */
package com.fendevan.editorwidget.subtitle.font.detail

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import editor.binding.FontDetailDialogBinding
import app.permission.DeviceUtils
import ui.sheet.PeekBottomSheetDialog
import com.fendevan.editorwidget.subtitle.font.manage.FontManagerService
import com.fendevan.videogenerator.font.FontDownloadService
import java.util.Locale
import router.Router
import android.widget.TextView

/**
 * 字体详情 Dialog
 *
 */
class SubtitleFontDetailDialog(
    context: Context,
    private val callback: FavoriteCallback
) : PeekBottomSheetDialog(context) {

    private val detailBinding = FontDetailDialogBinding.inflate(layoutInflater)
    /**
     * Height of one tag plus its top and bottom margins, used to clamp the tag flow layout to a
     * single row.
     */
    private val tagRowHeight: Int
    private val widthSpec: Int
    private val heightSpec: Int
    /**
     * Peek height while keywords are collapsed; recomputed on every showFont.
     */
    private var collapsedHeight: Int = 0
    /**
     * Content height measured in init with the tag area one row tall.
     */
    private var fullHeight: Int
    /**
     * Caps how far the show-all state may grow beyond fullHeight.
     */
    private val maxExtraHeight: Int = 100.dpToPxInt()

    private var favorited: Boolean = false

    /**
     * Created on first use, which only happens when category 2 needs the current language.
     */
    private val fontService: FontDownloadService by lazy {
        FontManagerService().invoke()
    }

    init {
        setContentView(detailBinding.root)
        (detailBinding.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // Dragging is off, so the sheet's height changes only through peekHeight set in code.
        behavior.isDraggable = false
        val tagView = LayoutInflater.from(context).inflate(R.layout.editor_font_detail_item_tag, null, false)
        // Measured unconstrained to get a tag's natural height before any tag is bound.
        tagView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        tagRowHeight = tagView.measuredHeight + context.resources.getDimensionPixelSize(R.dimen.editor_font_detail_tag_margin) * 2

        detailBinding.tagFlowLayout.layoutParams = detailBinding.tagFlowLayout.layoutParams
            .also {
                it.height = tagRowHeight
            }

        // Width is fixed to the screen and height is unbounded, so measuredHeight is the content's
        // natural height; both specs are reused in showFont.
        widthSpec = View.MeasureSpec.makeMeasureSpec(DeviceUtils.getScreenWidth(context), View.MeasureSpec.EXACTLY)
        heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        detailBinding.root.measure(widthSpec, heightSpec)
        fullHeight = detailBinding.root.measuredHeight
    }

    fun showFont(subtitleFontsItem: SubtitleFontsItem, favorited: Boolean) {
        this.favorited = favorited
        // Without tags, the hidden tag row, the show-all label and 20dp of spacing are removed
        // from the measured height; e.g. fullHeight 600, tag row 40, label 30 and 20dp at 40px
        // give 490.
        collapsedHeight = if (subtitleFontsItem.font.tags.isNullOrEmpty()) {
            fullHeight - tagRowHeight - detailBinding.tvShowAllOrFewer.measuredHeight - 20.dpToPxInt()
        } else {
            fullHeight
        }
        bindItem(subtitleFontsItem)
        // Temporarily lets the tags wrap so the re-measure sees every bound tag.
        detailBinding.tagFlowLayout.layoutParams = detailBinding.tagFlowLayout.layoutParams
            .also {
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        detailBinding.root.measure(widthSpec, heightSpec)
        // Expanded height is the full tag height but at most maxExtraHeight above the one-row
        // measurement; e.g. fullHeight 600, re-measured 900 and maxExtraHeight 200 give 800.
        val expandHeight = (fullHeight + maxExtraHeight).coerceAtMost(detailBinding.root.measuredHeight)
        detailBinding.tagFlowLayout.layoutParams = detailBinding.tagFlowLayout.layoutParams
            .also {
                // Restores the one-row clamp so the sheet opens collapsed.
                it.height = tagRowHeight
            }
        peekHeight = collapsedHeight
        bindButtons(subtitleFontsItem, expandHeight)
        show()
    }

    private fun bindTags(tags: List<String>) {
        val adapter = FontTagAdapter(tags)
        detailBinding.tagFlowLayout.adapter = adapter
    }

    private fun bindItem(subtitleFontsItem: SubtitleFontsItem) {
        // A family item shows the family name; a single font shows its display name.
        if (subtitleFontsItem.familyItems.isEmpty()) {
            detailBinding.tvName.text = subtitleFontsItem.displayName
        } else {
            detailBinding.tvName.text = subtitleFontsItem.font.family
        }
        detailBinding.tvCategory.text = categoryLabel(subtitleFontsItem.category)
        val isPro = subtitleFontsItem.price > 0.0
        detailBinding.tvPaymentType.text = if (!isPro) {
            context.getString(R.string.editor_font_free)
        } else {
            context.getString(R.string.editor_font_flow_pro)
        }
        if (isPro) {
            detailBinding.ivPaymentType.visibility = View.VISIBLE
            detailBinding.ivPaymentType.setImageResource(R.drawable.basebusiness_ic_pro_label_with_border)
        } else {
            detailBinding.ivPaymentType.visibility = View.GONE
        }
        // The license link appears only when the font has a server id, and that id is passed to
        // the license screen.
        val isShowLicense = !subtitleFontsItem.font.uniqueServerId.isNullOrEmpty()
        detailBinding.ivLicense.visibility = if (isShowLicense) {
            View.VISIBLE
        } else {
            View.GONE
        }
        detailBinding.ivLicense.setOnClickListener {
            Router.build("font/license/detail")
                .putExtra("FONT_UNIQUE_ID", subtitleFontsItem.font.uniqueServerId)
                .start(context)
        }
        detailBinding.tvShowAllOrFewer.setText(R.string.editor_font_detail_show_all_keywords)
        updateFavoriteState()
        if (subtitleFontsItem.font.tags.isNullOrEmpty()) {
            detailBinding.tagGroup.visibility = View.GONE
        } else {
            detailBinding.tagGroup.visibility = View.VISIBLE
            bindTags(subtitleFontsItem.font.tags ?: emptyList())
        }
    }

    /**
     * Maps the category to a label. Category 2 shows the display name of the language returned by
     * the font service, while -1 or any unlisted value gives null.
     */
    private fun categoryLabel(category: Int?): String? = when(category) {
        2 -> {
            Locale.forLanguageTag(fontService.getCurrentLanguage()).displayLanguage
        }
        3 -> context.getString(R.string.editor_fonts_imported)
        0 -> context.getString(R.string.editor_font_other)
        5 -> context.getString(R.string.editor_font_tab_current_font_used)
        6 -> context.getString(R.string.editor_font_tab_recently_used)
        7 -> context.getString(R.string.editor_font_tab_favorite_fonts)
        8 -> context.getString(R.string.editor_font_document_used)
        else -> null
    }

    private fun updateFavoriteState() {
        if (favorited) {
            detailBinding.tvFavorite.text = context.getString(R.string.editor_font_favorited)
            detailBinding.ivFavorite.setImageResource(R.drawable.ic_fonts_favorited)
        } else {
            detailBinding.tvFavorite.text = context.getString(R.string.editor_font_favorite)
            detailBinding.ivFavorite.setImageResource(R.drawable.ic_fonts_favorite)
        }
    }

    private fun bindButtons(subtitleFontsItem: SubtitleFontsItem, expandHeight: Int) {
        // The toggle state lives in this listener's closure and starts collapsed on every
        // showFont, which matches the label reset in bindItem.
        var isShowAll = false
        val layoutParams = detailBinding.tagFlowLayout.layoutParams
        detailBinding.tvShowAllOrFewer.setOnClickListener {
            isShowAll = !isShowAll
            layoutParams.height = if (isShowAll) ViewGroup.LayoutParams.WRAP_CONTENT else tagRowHeight
            detailBinding.tagFlowLayout.layoutParams = layoutParams
            detailBinding.tvShowAllOrFewer.setText(
                if (isShowAll) {
                    R.string.editor_font_detail_show_fewer_keywords
                } else {
                    R.string.editor_font_detail_show_all_keywords
                }
            )
            // Moves the sheet between the two heights computed in showFont.
            peekHeight = if (isShowAll) expandHeight else collapsedHeight
        }
        detailBinding.llFavorite.setOnClickListener {
            // Reports the opposite of the current flag and then closes. The favorited field is not
            // changed here, so the favorite label and icon update only on the next showFont.
            callback.onFavoriteChanged(subtitleFontsItem, !favorited)
            dismiss()
        }
    }

    /**
     * Inflates one view per keyword from the same tag layout that init measured.
     */
    class FontTagAdapter(tags: List<String>) : TagAdapter<String>(tags) {
        override fun getView(parent: FlowLayout, position: Int, tag: String): View {
            val layout = LayoutInflater.from(parent.context).inflate(R.layout.editor_font_detail_item_tag, parent, false)
            // The cast requires the tag layout's root to be a TextView.
            val tagView = layout as TextView
            tagView.text = tag
            return tagView
        }
    }

    /**
     * Receives the item and the requested favorite state; dismiss runs right after it returns.
     */
    fun interface FavoriteCallback {
        fun onFavoriteChanged(item: SubtitleFontsItem, added: Boolean)
    }

}
