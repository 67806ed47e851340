/*
 * Hosts a vertical RecyclerView driven by SubtitleInputListController and translates between a
 * subtitle host and the controller's rows. bind reads a VideoSubtitleDrawable or a
 * SubtitleTemplateStackContainer into rows, and the controller's change callback turns edited rows
 * back into either one newline-joined string or the raw row list for LayoutCallback. Wiring
 * happens on attach: initView sets the adapter and callbacks, and setupDragging installs a drag
 * helper that allows reordering only for video subtitles. Detaching drops the outward callback and
 * clears the controller.
 */
package com.fendevan.editorwidget.subtitle.input.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.airbnb.epoxy.EpoxyTouchHelper
import com.fendevan.editorwidget.R
import com.fendevan.videogenerator.subtitle.TextInputHost
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer
import com.fendevan.videogenerator.subtitle.text.SubtitleTextStyle
import editor.binding.SubtitleEditListBinding
import logging.Logger

class SubtitleInputListLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    interface LayoutCallback {
        fun onTextArraysChanged(textArray: ArrayList<Array<String>>)
        fun onSubtitleTextChanged(text: String)
        fun onEditTextFocused(editText: EditText)
    }

    private val binding = SubtitleEditListBinding.inflate(LayoutInflater.from(context), this, true)

    private val controller by lazy {
        SubtitleInputListController(
            context
        )
    }

    private var layoutManager: LinearLayoutManager? = null

    private var dragHelper: ItemTouchHelper? = null

    private var subtitle: TextInputHost? = null

    /**
     * Set by bind; decides whether rows can be dragged.
     */
    private var isVideoSubtitle = false

    var callback: LayoutCallback? = null

    private fun initView() {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.list.apply {
            layoutManager = this@SubtitleInputListLayout.layoutManager
            (this.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
            itemAnimator = null
            setHasFixedSize(true)
            adapter = controller.adapter
        }
        controller.callback = object : SubtitleInputListController.ControllerCallback {
            override fun onTextArraysChanged(textArray: ArrayList<Array<String>>) {
                // For a video subtitle, non-empty first columns are joined with newlines, e.g.
                // rows "a", "", "b" yield "a\nb"; empty rows drop out of the text but stay in the
                // list.
                if (subtitle is VideoSubtitleDrawable) {
                    val nonEmptyTexts = controller.textArrays.filter { it[0].isNotEmpty() }
                    val stringBuilder = StringBuilder()
                    nonEmptyTexts.forEachIndexed { index, strings ->
                        stringBuilder.append(strings[0])
                        if (index != nonEmptyTexts.size - 1) {
                            stringBuilder.append("\n")
                        }
                    }
                    callback?.onSubtitleTextChanged(stringBuilder.toString())
                } else if (subtitle is SubtitleTemplateStackContainer) {
                    callback?.onTextArraysChanged(textArray)
                }
            }

            override fun onFocusRequested(editText: EditText) {
                callback?.onEditTextFocused(editText)
            }

            override fun onScrollRequested(index: Int) {
                // Runs 100 ms later on the view's handler instead of scrolling during the
                // controller's update.
                handler.postDelayed({
                    binding.list.layoutManager?.scrollToPosition(index)
                }, 100)
            }
        }
    }

    private fun setupDragging() {
        // Detaches any helper from an earlier attach before creating a new one, so repeated
        // attaches leave a single helper on the list.
        dragHelper?.attachToRecyclerView(null)
        dragHelper = EpoxyTouchHelper.initDragging(controller)
            .withRecyclerView(binding.list)
            .forVerticalList()
            .withTarget(SubtitleEditItem::class.java)
            .andCallbacks(object : EpoxyTouchHelper.DragCallbacks<SubtitleEditItem>() {
                override fun isDragEnabledForModel(model: SubtitleEditItem): Boolean {
                   return isVideoSubtitle
                }

                override fun onDragReleased(model: SubtitleEditItem, parentView: View) {
                    // Ending the drag switches the controller back to index-keyed ids and triggers
                    // a rebuild.
                    controller.setDraggingState(false)
                    super.onDragReleased(model, parentView)
                }

                override fun onDragStarted(model: SubtitleEditItem, parentView: View, actionState: Int) {
                    // While dragging, the controller keys model ids by row array instead of index.
                    controller.setDraggingState(true)
                    super.onDragStarted(model, parentView, actionState)
                }

                override fun onModelMoved(
                    fromPosition: Int,
                    toPosition: Int,
                    modelBeingMoved: SubtitleEditItem,
                    itemView: View?
                ) {
                    Logger.appLogger.log("onModelMoved fromPosition=$fromPosition toPosition=$toPosition  index=${modelBeingMoved.position}")
                    if (fromPosition == toPosition) {
                        return
                    }
                    // The controller finds the row by its array rather than by fromPosition and
                    // applies only the position difference.
                    controller.moveTextArrays(
                        fromPosition = fromPosition,
                        toPosition = toPosition,
                        textArray = modelBeingMoved.textArray
                    )
                }
            })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initView()
        setupDragging()
    }

    override fun onDetachedFromWindow() {
        callback = null
        super.onDetachedFromWindow()
        controller.clear()
    }

    fun bind(
        subtitle: TextInputHost,
        textAttribute: SubtitleTextStyle,
        requestFocusIndex: Int,
    ) {
        this.subtitle = subtitle
        if (subtitle is VideoSubtitleDrawable) {
            // Only the first entry of the host's texts is read: its first string holds all lines
            // joined by newlines, and its second string becomes the first row's second column,
            // e.g. "a\nb" gives rows ["a", text[1]] and ["b", add hint]. An empty or missing
            // string still yields one empty row, since splitting "" gives one element.
            var text = subtitle.texts.first()
            val texts = text.firstOrNull() ?: ""
            val textArrays: List<Array<String>> = texts.split("\n")
                .mapIndexed { index, s ->
                    arrayOf(
                        s,
                        if (index == 0) {
                            text[1]
                        } else {
                            context.getString(R.string.editor_subtitle_edit_add_hint)
                        }
                    )
                }
            isVideoSubtitle = true
            controller.apply {
                this.requestFocusIndex = requestFocusIndex
                // Video subtitles allow adding and deleting rows; template containers do not.
                addOrDeleteEnable = true
                this.textArrays = ArrayList(textArrays)
                requestModelBuild()
            }
            layoutManager?.scrollToPositionWithOffset(requestFocusIndex, Int.MIN_VALUE)

        } else if (subtitle is SubtitleTemplateStackContainer) {
            isVideoSubtitle = false
            controller.apply {
                this.requestFocusIndex = requestFocusIndex
                addOrDeleteEnable = false
                // Each template entry becomes one row, with null entries replaced by empty
                // strings.
                this.textArrays = ArrayList(subtitle.texts.map { texts -> Array(texts.size) { texts[it] ?: "" } })
                requestModelBuild()
            }
            layoutManager?.scrollToPositionWithOffset(requestFocusIndex, Int.MIN_VALUE)
        }
    }

    /**
     * Sets the soft-input flag before the rebuild so the controller raises onFocusRequested once
     * the row at index binds.
     */
    fun requestSoftInputAt(index: Int) {
        controller.apply {
            requestFocusIndex = index
            requestSoftInput = true
            requestModelBuild()
        }
    }

}
