/*
 * Produces the text shown as a draft's name and hands it to Glide as bytes. loadData resolves the
 * name synchronously from the key's DraftBrief. A non-blank stored name is used as is. Otherwise
 * the drafts are loaded and their subtitle components are searched, and the first non-blank text
 * found is cut to its first line and 50 characters. When no usable text exists, the formatted
 * creation date is used. The subtitle search prefers text type 2, then 1, then 0, and applies each
 * component's text-case setting.
 */
package draftname

import android.text.format.DateFormat
import app.core.MediaApplication
import app.permission.DeviceHelper
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.EditorComponent
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer
import com.fendevan.videogenerator.subtitle.text.TextCase
import com.fendevan.videogenerator.subtitle.text.TitleCaseUtils
import java.nio.ByteBuffer
import java.util.Locale

class DraftNameDataFetcher(private val draftNameKey: DraftNameCacheKey) :
    DataFetcher<ByteBuffer> {
    /**
     * Both callbacks are empty because all of the work, including the callback, finishes inside
     * loadData.
     */
    override fun cleanup() {}

    override fun cancel() {}

    override fun getDataClass(): Class<ByteBuffer> = ByteBuffer::class.java

    override fun loadData(
        priority: Priority,
        callback: DataFetcher.DataCallback<in ByteBuffer>
    ) {
        val draftName = DraftNameHelper.resolveDraftName(draftNameKey.getDraftBrief())
        // toByteArray defaults to UTF-8, which is the charset DraftNameDecoder uses to read these
        // bytes back.
        callback.onDataReady(ByteBuffer.wrap(draftName.toByteArray()))
    }

    override fun getDataSource(): DataSource = DataSource.LOCAL

    companion object DraftNameHelper {
        //找到草稿中的字幕组件
        private fun findSubtitleText(components: List<EditorComponent>): String? {
            // Type priority outranks list order. Every component is scanned for type 2 before any
            // is checked for type 1, so a type-1 text early in the list loses to a type-2 text
            // later on.
            return findSubtitleOfType(components, 2)
                ?: findSubtitleOfType(components, 1)
                ?: findSubtitleOfType(components, 0)
        }

        private fun findSubtitleOfType(
            components: List<EditorComponent>,
            targetTextType: Int,
        ): String? {
            // Within one type, the first matching component in list order that has non-blank text
            // wins. For a VideoSubtitleDrawable, that is the first non-blank entry of
            // textInputResult. Components of any other class are skipped.
            for (component in components) {
                if (component is VideoSubtitleDrawable) {
                    if (component.textType == targetTextType) {
                        for (text in component.textInputResult) {
                            if (!text.isNullOrBlank()) {
                                return applyTextCase(component.textCase, text)
                            }
                        }
                    }
                } else if (component is SubtitleTemplateStackContainer) {
                    for (textElement in component.getTextElements()) {
                        if (textElement.textType == targetTextType) {
                            val text = textElement.getText()
                            if (!text.isNullOrBlank()) {
                                return applyTextCase(textElement.textCase, text)
                            }
                        }
                    }
                }
            }
            return null
        }

        /**
         * Unknown case values fall back to the original text. Upper and lower use Locale.ROOT, so
         * the result does not depend on the device language.
         */
        private fun applyTextCase(textCase: Int, text: String): String {
            return when (textCase) {
                TextCase.TextCaseOriginal.textCase -> {
                    text
                }
                TextCase.TextCaseUpper.textCase -> {
                    text.uppercase(Locale.ROOT)
                }
                TextCase.TextCaseLower.textCase -> {
                    text.lowercase(Locale.ROOT)
                }
                TextCase.TextCaseTitle.textCase -> {
                    TitleCaseUtils.toTitleCase(text)
                }
                else -> {
                    text
                }
            }
        }

        /**
         * Unlike resolveDraftName, this never looks at subtitles: a blank stored name goes
         * straight to the creation date.
         */
        fun getDisplayName(draftBrief: DraftBrief): String {
            val draftName = draftBrief.name
            if (!draftName.isNullOrBlank()) {
                return draftName
            }
            return formatCreateDate(draftBrief)
        }

        fun formatCreateDate(draftBrief: DraftBrief): String {
            // Numeric mode gives year.month.day with zero-padded fields. Otherwise the result is
            // an abbreviated month name, an unpadded day, a comma and the year.
            return if (DeviceHelper.usesNumericDateFormat(MediaApplication.getInstance2())) {
                DateFormat.format("yyyy.MM.dd", draftBrief.createTimeMs)
            } else {
                DateFormat.format("MMM d, yyyy", draftBrief.createTimeMs)
            }.toString()
        }

        //获取草稿中的字幕内容
        private fun getSubtitleFromDraft(draft: Draft): String? {
            val components: MutableList<EditorComponent> = ArrayList()
            val subtitleItems = draft.getSubtitleItems()
            if (subtitleItems != null) {
                for (item in subtitleItems) {
                    val component: EditorComponent = item.videoSubtitleDrawable
                    // Render indices are set from the draft's layer order and each item's z-order
                    // before sorting. getLayerOrder() must be non-null here, or the !! throws.
                    component.setupRenderIndexAndZOrder(draft.getLayerOrder()!!, item.getZOrder())
                    components.add(component)
                }
            }
            if (components.size > 1) {
                // Sorts by descending renderIndex, so within one text type the subtitle with the
                // highest render index is found first.
                components.sortWith(Comparator { o1, o2 ->
                    compareValues(
                        o2.renderIndex,
                        o1.renderIndex
                    )
                })
            }
            val subtitle = findSubtitleText(components)
            return subtitle
        }

        fun resolveDraftName(draftBrief: DraftBrief): String {
            var draftName = draftBrief.name
            if (draftName.isNullOrBlank()) {
                //从草稿中获取字幕组件，查找最合适的字幕内容
                val draftList = draftBrief.loadCurrentDrafts()
                if (draftList.isNotEmpty()) {
                    // Drafts are tried in load order, and the first draft that yields non-blank
                    // subtitle text ends the loop.
                    for (draft in draftList) {
                        val subtitle = getSubtitleFromDraft(draft)
                        if (!subtitle.isNullOrBlank()) {
                            draftName = subtitle
                            break
                        }
                    }
                }
                // Keeps only the text before the first newline, so "Title\nmore" becomes "Title".
                // A subtitle that starts with a newline leaves an empty first piece, and the date
                // is used instead.
                if (!draftName.isNullOrBlank() && draftName.contains("\n")) {
                    draftName = draftName.split("\n").first()
                }
                // Cuts the name to 50 UTF-16 characters, so a 60-character line keeps its first
                // 50. This applies only to subtitle-derived names; a stored name is returned at
                // full length.
                if (!draftName.isNullOrBlank() && draftName.length > 50) {
                    draftName = draftName.substring(0, 50)
                }
            }
            // Reached with a blank value either when the stored name was blank and no draft had
            // subtitle text, or when trimming left nothing.
            if (draftName.isNullOrBlank()) {
                //字幕内容为空时，使用创建日期作为名称
                return formatCreateDate(draftBrief)
            }
            return draftName
        }
    }
}
