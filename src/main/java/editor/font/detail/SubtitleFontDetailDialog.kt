/*
 * Shows a bottom sheet with one subtitle font's details: name, category, price type, license link,
 * favorite state and a flow of keyword tags. Measurements taken once in init fix the height of one
 * tag row and the sheet's natural height with that single row. showDetail then derives the
 * collapsed and expanded peek heights from them, binds the item and wires a toggle that switches
 * the tag area and peek height between those two states. Favorite changes are only reported
 * through FavoriteCallback, after which the sheet closes.
 */
package editor.font.detail

import math.MathUtils2
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.anim.DensityUtils
import app.dallator.ResourceInfo
import app.base.CustomBottomSheetDialog
import app.editor.binding.FontDetailBinding
import app.ext.dpToPixelsInt
import com.fendevan.core.util.ConstantFlags
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.zhy.view.flowlayout.FlowLayout
import editor.font.detail.TagAdapter
import router.ServiceLocator
import java.util.Locale

class SubtitleFontDetailDialog(
    context: Context,
    private val callback: FavoriteCallback
) : CustomBottomSheetDialog(context) {
    /**
     * Inflated with the dialog's own layoutInflater so that init can set it as the content view at
     * once.
     */
    private val binding: FontDetailBinding =
        FontDetailBinding.inflate(layoutInflater)

    /**
     * Resolved on first use, which only happens in getCategoryName for category 2.
     */
    private val favoriteService by lazy {
        ServiceLocator.of(ResourceInfo::class.java)
            .get()
    }

    /**
     * Cap on how far the expanded peek height may exceed fullHeight, converted from 100dp to
     * pixels.
     */
    private val keywordMargin = 100.dpToPixelsInt()

    /**
     * Height of one tag row including its top and bottom margins; the tag flow layout is clamped
     * to this when collapsed.
     */
    private val tagItemHeight: Int
    private val widthSpec: Int
    private val heightSpec: Int
    private var favorite = false
    /**
     * Natural sheet height at screen width with the tag area clamped to one row, measured once in
     * init.
     */
    private var fullHeight = 0
    /**
     * Peek height for the collapsed state, recomputed on every showDetail call.
     */
    private var collapsedHeight = 0

    init {
        setContentView(binding.root)
        (binding.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // Dragging is off, so the sheet height changes only through the peek heights set below.
        behavior.isDraggable = false

        val tagItemView =
            LayoutInflater.from(context).inflate(R.layout.editor_font_detail_item_tag, null, false)
        // A spec of 0 is UNSPECIFIED with size 0, so the tag view reports its natural wrap-content
        // size.
        tagItemView.measure(0, 0)
        tagItemHeight = tagItemView.measuredHeight +
                context.resources.getDimensionPixelSize(R.dimen.editor_font_detail_tag_margin) * 2

        val layoutParams = binding.tagFlowLayout.layoutParams
        layoutParams.height = tagItemHeight
        binding.tagFlowLayout.layoutParams = layoutParams
        widthSpec =
            View.MeasureSpec.makeMeasureSpec(DensityUtils.getScreenWidth(context), View.MeasureSpec.EXACTLY)
        heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // Width is exactly the screen width and height is unconstrained, giving the height the
        // content wants with one tag row.
        binding.root.measure(widthSpec, heightSpec)
        fullHeight = binding.root.measuredHeight
    }

    fun showDetail(item: SubtitleFontsItem, isFavorite: Boolean) {
        this.favorite = isFavorite
        collapsedHeight = if (item.font.tags?.isNotEmpty() == true) {
            fullHeight
        } else {
            // Without tags the tag row, the show-keywords text and a 20dp gap are taken off, e.g.
            // 800 − 40 − 30 − 60 (20dp at 3x) = 670px.
            fullHeight - tagItemHeight - binding.tvShowKeywords.measuredHeight - 20.dpToPixelsInt()
        }
        bindItem(item)
        // Measure with every tag row shown to get the expanded peek height
        val layoutParams = binding.tagFlowLayout.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.tagFlowLayout.layoutParams = layoutParams
        binding.root.measure(widthSpec, heightSpec)
        // Expanded height is capped at fullHeight plus keywordMargin, e.g. measured 1200,
        // fullHeight 800 and margin 300px give 1100px.
        val realPeekHeight = MathUtils2.coerceAtMost(binding.root.measuredHeight, fullHeight + keywordMargin)
        // The tag area goes back to one row so that the sheet first opens collapsed.
        layoutParams.height = tagItemHeight
        binding.tagFlowLayout.layoutParams = layoutParams
        setPeekHeight2(collapsedHeight)
        setupKeywordToggle(item, realPeekHeight)
        show()
    }

    private fun setTags(tags: List<String>) {
        val adapter = FontTagAdapter(tags)
        binding.tagFlowLayout.adapter = adapter
    }

    private fun bindItem(item: SubtitleFontsItem) {
        // With family items the family name is shown, otherwise the item's elegantNameOrPostScript
        // value.
        if (item.familyItems.isNotEmpty()) {
            binding.tvFontName.text = item.font.family
        } else {
            binding.tvFontName.text = item.elegantNameOrPostScript
        }
        binding.tvCategory.text = getCategoryName(item.category)
        // Any positive price counts as pro; the feature flag only picks which pro label text is
        // shown.
        val isPro = item.price > 0
        binding.tvPaymentType.text =
            if (isPro) {
                if (ConstantFlags.isVNFeature) {
                    context.getString(R.string.editor_font_vn_pro)
                } else {
                    context.getString(R.string.editor_font_flow_pro)
                }
            } else context.getString(R.string.editor_font_free)
        if (isPro) {
            binding.ivPaymentType.visibility = View.VISIBLE
            binding.ivPaymentType.setImageResource(R.drawable.basebusiness_ic_pro_label_with_border)
        } else {
            binding.ivPaymentType.visibility = View.GONE
        }
        binding.ivLicense.visibility =
            if (item.font.uniqueServerId.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.ivLicense.setOnClickListener {
            ServiceLocator.route("font/license/detail")
                .putString("FONT_UNIQUE_ID", item.font.uniqueServerId)
                .navigate(context)
        }
        // Reset to the "show all" text because each showDetail wires a new toggle that starts
        // collapsed.
        binding.tvShowKeywords.setText(R.string.editor_font_detail_show_all_keywords)
        updateFavoriteButton()
        if (item.font.tags.isNullOrEmpty()) {
            binding.tagGroup.visibility = View.GONE
        } else {
            binding.tagGroup.visibility = View.VISIBLE
            setTags(item.font.tags ?: emptyList())
        }
    }

    private fun requireFavoriteService(): ResourceInfo {
        return favoriteService
    }

    /**
     * Maps a category code to a label: 3, 0, 5, 6, 7 and 8 give fixed strings, 2 gives a language
     * name and any other value gives null.
     */
    private fun getCategoryName(category: Int?): String? {
        if (category == 3) {
            return context.getString(R.string.editor_fonts_imported)
        }
        if (category == 0) {
            return context.getString(R.string.editor_font_other)
        }
        val locale: Locale
        locale = if (category == 2) {
            // The service's id is read as a language tag, and its display language in the default
            // locale becomes the label.
            Locale.forLanguageTag(requireFavoriteService().id)
        } else if (category == 7) {
            return context.getString(R.string.editor_font_tab_favorite_fonts)
        } else if (category == 6) {
            return context.getString(R.string.editor_font_tab_recently_used)
        } else if (category == 5) {
            return context.getString(R.string.editor_font_tab_current_font_used)
        } else if (category == 8) {
            return context.getString(R.string.editor_font_document_used)
        } else {
            return null
        }
        return locale.displayLanguage
    }

    private fun updateFavoriteButton() {
        if (favorite) {
            binding.tvFavorite.text = context.getString(R.string.editor_font_favorited)
            binding.ivFavorite.setImageResource(R.drawable.ic_fonts_favorited)
        } else {
            binding.tvFavorite.text = context.getString(R.string.editor_font_favorite)
            binding.ivFavorite.setImageResource(R.drawable.ic_fonts_favorite)
        }
    }

    private fun setupKeywordToggle(item: SubtitleFontsItem, realPeekHeight: Int) {
        // Toggle state lives in the listener's closure, so every showDetail call starts it at
        // false.
        var expanded = false
        // The same layout params object is mutated and reassigned on each click so that the new
        // height is applied.
        val layoutParams = binding.tagFlowLayout.layoutParams
        binding.tvShowKeywords.setOnClickListener {
            expanded = !expanded
            if (expanded) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                layoutParams.height = tagItemHeight
            }
            binding.tagFlowLayout.layoutParams = layoutParams
            binding.tvShowKeywords.setText(
                if (expanded) R.string.editor_font_detail_show_fewer_keywords
                else R.string.editor_font_detail_show_all_keywords
            )
            setPeekHeight2(if (expanded) realPeekHeight else collapsedHeight)
        }
        binding.layoutFavorite.setOnClickListener {
            // Reports the opposite of the current state; the dialog does not change its own
            // favorite flag, it closes instead.
            callback.onFavoriteChanged(item, !favorite)
            dismiss()
        }
    }

    /**
     * Inflates the same tag layout that init measured, so tagItemHeight matches one row of these
     * views.
     */
    class FontTagAdapter(datas: List<String>) : TagAdapter<String>(datas) {
        public override fun getView(parent: FlowLayout, position: Int, tag: String): View {
            val tagView = LayoutInflater.from(parent.context)
                .inflate(R.layout.editor_font_detail_item_tag, parent, false) as TextView
            tagView.text = tag
            return tagView
        }
    }

    /**
     * Declared as a fun interface so that callers can pass a lambda.
     */
    fun interface FavoriteCallback {
        fun onFavoriteChanged(item: SubtitleFontsItem, isFavorite: Boolean)
    }
}
