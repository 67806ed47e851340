/*
 * A ConstraintLayout panel for editing a shadow. A horizontal Epoxy list of glow directions plus a
 * none tile picks the type, an input paired with a seek bar sets transparency, and a color panel
 * picks the color; each change is reported through ShadowsCallback. shadowsType and dropDirection
 * are the shared state: click handlers change them and then request a model build, which redraws
 * both the list selection and the none tile's background. onFinishInflate must run before any
 * public setter, because it creates the binding and the controller those setters use.
 * setShadowsAttribute loads stored values into that state and into the views.
 */
package com.fendevan.editorwidget.shadows

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fendevan.data.bean.ShadowsAttributes
import com.fendevan.data.bean.ShadowsDropDirection
import com.fendevan.data.bean.ShadowsType
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.color.ColorChooseView
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import editor.binding.ShadowsPanelBinding

class ShadowsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Bound to this view in onFinishInflate, so the panel must be inflated from a layout that
     * holds the ShadowsPanelBinding views. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: ShadowsPanelBinding

    private lateinit var controller: ShadowsTypeController

    interface ShadowsCallback {
        fun onShadowTypeChanged(type: ShadowsType, direction: ShadowsDropDirection)
        fun onTransparencyChanged(progress: Int)
        fun onColorChanged(color: Int)
        fun onColorChooseFinished()
        fun onClose()
    }

    private var callback: ShadowsCallback? = null

    private var shadowsType: ShadowsType = ShadowsType.NONE
    private var dropDirection: ShadowsDropDirection = ShadowsDropDirection.AROUND
    private var attributes: ShadowsAttributes = ShadowsAttributes()

    /**
     * The panel offers only these five directions; setShadowsAttribute maps any other stored
     * direction to AROUND.
     */
    private val directions = listOf(
        ShadowsDropDirection.AROUND,
        ShadowsDropDirection.BOTTOM_RIGHT,
        ShadowsDropDirection.TOP_LEFT,
        ShadowsDropDirection.BOTTOM,
        ShadowsDropDirection.TOP,
    )

    /**
     * Clamps progress to max and rewrites the text only when it differs, which ends the
     * TextWatcher loop. Once the field holds "100", the next afterTextChanged computes 100 again,
     * finds it equal and skips setText. Empty or non-numeric text parses to null and is always
     * replaced. The cursor is then moved to the end.
     */
    private fun setTransparencyText(editText: EditText, progress: Int, max: Int) {
        val progressResult = if (progress > max) max else progress
        val text = editText.text.toString().trim().toIntOrNull()
        if (text == null || progressResult != text)
            editText.setText("$progressResult")
        editText.setSelection(editText.text.length)
    }

    /**
     * buildModels calls this, so every model build also refreshes the none tile's highlight.
     */
    private fun updateTypeBackground() {
        viewBinding.noneLayout.setBackgroundResource(
            if (shadowsType == ShadowsType.NONE)
                R.drawable.bg_shadow_type_selected
            else
                R.drawable.bg_shadow_type_normal
        )
    }


    inner class ShadowsTypeController : BaseEpoxyController() {
        override fun buildModels() {
            updateTypeBackground()
            directions.forEach { direction ->
                val selected =
                    dropDirection == direction && shadowsType == ShadowsType.GLOW
                add(
                    ShadowsTypeItemModel()
                        .id(direction.name)
                        .direction(direction)
                        .selected(selected)
                        .onClick {
                            // Tapping the selected item does nothing. Tapping any other item
                            // switches the type to GLOW, tells the listener, and rebuilds, which
                            // moves the highlight and clears the none tile.
                            if (!selected) {
                                shadowsType = ShadowsType.GLOW
                                dropDirection = direction
                                callback?.onShadowTypeChanged(
                                    ShadowsType.GLOW,
                                    dropDirection
                                )
                                requestModelBuild()
                            }
                        }
                )
            }
        }

        override fun onClear() {
        }
    }


    private fun initAttributesView() {
        val input = viewBinding.shadowTransparencyInput
        val seekBar = viewBinding.shadowTransparencySeekBar
        // This lambda is where onTransparencyChanged is called. Seek-bar drags arrive here as
        // well: they write the text field, and its watcher then calls onChange.
        bindTransparencyInputs(
            input,
            seekBar
        ) { transparency ->
            // 通知UI
            callback?.onTransparencyChanged(transparency)

        }
        viewBinding.colorPanel.removeNoColorItem()
        viewBinding.colorPanel.setOnChooseColorListener(object :
            ColorChooseView.OnChooseColorListener {
            override fun onColorChosen(color: Int, view: ColorChooseView?) {
                /**
                 * 通知UI
                 */
                this@ShadowsLayout.callback?.onColorChanged(color)
            }

            override fun onAddClick(view: ColorChooseView?) {
                // The color panel's add action is reported to the listener as
                // onColorChooseFinished.
                callback?.onColorChooseFinished()
            }
        })
    }

    private fun bindTransparencyInputs(
        input: EditText,
        seekBar: SeekBar,
        onChange: (transparency: Int) -> Unit
    ) {
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Ignoring programmatic changes means that setting seekBar.progress from the text
                // watcher does not write the text back again.
                if (fromUser) {
                    setTransparencyText(input, progress, seekBar.max)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (it.isNotEmpty()) {
                        try {
                            // With max 100, typing "150" gives 100, and setTransparencyText
                            // replaces the text with "100". That re-enters this watcher, which
                            // sets the seek bar and reports 100; the outer pass then sets and
                            // reports 100 again. Text too large for an Int throws
                            // NumberFormatException, which is caught and printed, and the seek bar
                            // is left unchanged.
                            val progress = it.toString().toInt().coerceAtMost(seekBar.max)
                            setTransparencyText(input, progress, seekBar.max)
                            seekBar.progress = progress
                            onChange.invoke(progress)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    private fun onCloseClick(view: View) {
        callback?.onClose()
    }

    private fun onNoneClick(view: View) {
        // Only the type is reset; dropDirection keeps its last value and is reported together with
        // NONE.
        shadowsType = ShadowsType.NONE
        callback?.onShadowTypeChanged(shadowsType, dropDirection)
        controller.requestModelBuild()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        viewBinding = ShadowsPanelBinding.bind(this)

        controller = ShadowsTypeController()

        viewBinding.apply {

            closeIcon.setOnClickListener { onCloseClick(it) }

            list.run {
                layoutManager = LinearLayoutManager(
                    this.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
                setController(this@ShadowsLayout.controller)
            }
            // This first build runs before any attributes are loaded, so it shows the none tile as
            // selected and no item highlighted.
            this@ShadowsLayout.controller.requestModelBuild()

            noneLayout.setOnClickListener {
                onNoneClick(it)
            }

            initAttributesView()
        }
    }

    fun setCallback(callback: ShadowsCallback) {
        this.callback = callback
    }

    fun setShadowColor(shadowColor:Int) {
        viewBinding.apply {
            colorPanel.setChosenColor(shadowColor, true)
        }
    }

    fun setShadowsAttribute(attributes: ShadowsAttributes) {
        this.attributes = attributes
        // Type and direction arrive as ints and are matched against enum ordinals. Unknown type
        // values fall back to NONE, and any direction outside the five panel entries, such as
        // LEFT, falls back to AROUND.
        this.shadowsType = when (attributes.type) {
            ShadowsType.GLOW.ordinal -> ShadowsType.GLOW
            ShadowsType.DROP.ordinal -> ShadowsType.DROP
            ShadowsType.OUTLINE.ordinal -> ShadowsType.OUTLINE
            ShadowsType.ANGLE.ordinal -> ShadowsType.ANGLE
            else -> ShadowsType.NONE
        }
        dropDirection = when (attributes.direction) {
            ShadowsDropDirection.BOTTOM_RIGHT.ordinal -> ShadowsDropDirection.BOTTOM_RIGHT
            ShadowsDropDirection.TOP_LEFT.ordinal -> ShadowsDropDirection.TOP_LEFT
            ShadowsDropDirection.BOTTOM.ordinal -> ShadowsDropDirection.BOTTOM
            ShadowsDropDirection.TOP.ordinal -> ShadowsDropDirection.TOP
            else -> ShadowsDropDirection.AROUND
        }

        // Values above the seek bar's max are clamped. If the result differs from the field's
        // text, setText fires the watcher, which moves the seek bar and calls
        // onTransparencyChanged, so loading attributes can notify the callback.
        viewBinding.shadowTransparencyInput.let {
            setTransparencyText(it, attributes.transparency, viewBinding.shadowTransparencySeekBar.max)
        }
        setShadowColor(attributes.color)
        controller.requestModelBuild()
    }

}
