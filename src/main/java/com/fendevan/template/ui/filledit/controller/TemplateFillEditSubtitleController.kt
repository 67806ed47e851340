/*
 * Builds the subtitle list. A plain subtitle drawable becomes one row. A template container
 * becomes a title row, and while that row is expanded and selected it is followed by one child row
 * per text element. Expansion state is kept in expandStatus, keyed by drawable id, and title and
 * plain-row clicks clear that map first. Assigning subtitles or currentSubtitlePositionSet
 * rebuilds through the delegates, but onItemClicked only records expansion.
 */
package com.fendevan.template.ui.filledit.controller

import android.text.TextUtils

import androidx.collection.ArrayMap

import app.subtitle.SubtitleGroupModel
import app.subtitle.SubtitleGroupTitleModel
import app.subtitle.TemplateFillEditSubtitleModel

import com.fendevan.data.bean.VideoTextureItem
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.template.BaseSubtitleTemplateContainer
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable
import com.fendevan.vlog.base.epoxy.BaseEpoxyController

class TemplateFillEditSubtitleController : BaseEpoxyController() {

    interface SubtitleActionListener {
        fun onSubtitleClick(item: VideoTextureItem)
        fun onChildClick(item: VideoTextureItem, position: Int)
    }

    var callback: SubtitleActionListener? = null

    /**
     * Maps container drawable ids to an open flag; a missing id counts as closed.
     */
    private val expandStatus = ArrayMap<Int, Boolean>()

    var subtitles: List<VideoTextureItem>? by SubtitlesDelegate(emptyList(), this)

    var currentSubtitlePositionSet: Set<Int> by SubtitlePositionSetDelegate(
        mutableSetOf(),
        this
    )

    override fun buildModels() {
        subtitles?.forEachIndexed { index, subtitle ->
            when (val videoSubtitleDrawable = subtitle.videoSubtitleDrawable) {
                is VideoSubtitleDrawable -> {
                    TemplateFillEditSubtitleModel().apply {
                        id(index.toLong())
                        index(index + 1)
                        selected(currentSubtitlePositionSet.contains(index))
                        text(videoSubtitleDrawable.description)
                        onClick {
                            // Opening a plain subtitle closes any open group.
                            expandStatus.clear()
                            callback?.onSubtitleClick(subtitle)
                        }
                    }.addTo(this)
                }
                is BaseSubtitleTemplateContainer -> {
                    // A group is expanded only if its flag is set and its position is selected, so
                    // selecting another position hides the children without clearing the flag.
                    val expand =
                        expandStatus.getOrDefault(videoSubtitleDrawable.id, false)
                                && currentSubtitlePositionSet.contains(index)
                    SubtitleGroupTitleModel().apply {
                        // String ids such as title_2 and child-2-0 keep title and child rows
                        // unique per position and element.
                        id("title_$index")
                        selected(currentSubtitlePositionSet.contains(index))
                        expanded(expand)
                        // Joins each text element's text with a slash, so texts A and B give A/B.
                        text(TextUtils.join("/", videoSubtitleDrawable.getTextElements().map { it.getText() }))
                        onClick {
                            // Only opening a closed group notifies the callback; collapsing does
                            // not.
                            if (!expand) {
                                callback?.onSubtitleClick(subtitle)
                            }
                            expandStatus.clear()
                            // Stores the flipped state: clicking an expanded group stores false,
                            // clicking a closed one stores true. A rebuild is then requested
                            // because changes to expandStatus are not observed.
                            expandStatus[videoSubtitleDrawable.id] = !expand
                            requestModelBuild()
                        }
                    }.addTo(this)
                    // Child rows are listed only while their group is expanded
                    if (expand) {
                        val textElements = videoSubtitleDrawable.getTextElements()
                        textElements.forEachIndexed { i, textElement ->
                            SubtitleGroupModel().apply {
                                id("child-$index-$i")
                                text(textElement.getText())
                                // With three elements, only i = 2 gets last set to true.
                                last(i == textElements.size - 1)
                                onClick {
                                    // Passes the 0-based index of the element within its
                                    // container.
                                    callback?.onChildClick(subtitle, i)
                                }
                            }.addTo(this)
                        }
                    }
                }
            }
        }
    }

    override fun onClear() {
        callback = null
    }

    fun onItemClicked(videoTextureItem: BaseVideoTextureVideoDrawable) {
        // Marks the item's group as open without requesting a rebuild. It appears on the next
        // build, and only if that item's position is selected.
        expandStatus[videoTextureItem.id] = true
    }
}
