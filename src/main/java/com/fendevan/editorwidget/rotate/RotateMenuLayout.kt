/*
 * Drives a rotate panel for the editor component being edited, with a degree ruler, a degree text
 * field, ±90° step buttons, mirror and flip buttons, and a reset button. The ruler and the text
 * field mirror each other. Each committed change is forwarded as a float degree to
 * callback.onRotateChanged. setEditingEditorComponent must run before reset is tapped, because it
 * fills the lateinit originState that reset restores. The flip buttons are shown only for
 * VideoSlice components.
 */
package com.fendevan.editorwidget.rotate

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.EditTextFocusHelper
import com.fendevan.editorwidget.EditorRuleView
import com.fendevan.editorwidget.UnitTextWatcher
import editor.binding.RotateMenuBinding

class RotateMenuLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Receives the user's actions. onReset gets back the state captured by
   * setEditingEditorComponent, not the current values.
   */
  interface RotateMenuCallback {
    fun onConfirm()
    fun onMirror()
    fun onFlip()
    fun onReset(isMirror: Boolean, isFlip: Boolean, rotateDegree: Float)
    fun onRotateChanged(degree: Float)
  }

  private lateinit var viewBinding: RotateMenuBinding
  /**
   * Assigned only in setEditingEditorComponent. Tapping reset earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var originState: OriginState
  var callback: RotateMenuCallback? = null

  override fun onFinishInflate() {
    super.onFinishInflate()
    viewBinding = RotateMenuBinding.bind(this)
    viewBinding.root.isFocusableInTouchMode = true

    viewBinding.ivClose.setOnClickListener {
      callback?.onConfirm()
    }

    viewBinding.rotateRuleView.setOnValueChangedListener(object :
      EditorRuleView.OnValueChangedListener {
      override fun formatValue(value: Int): String {
        return "$value°"
      }

      // A ruler move rewrites the text field without the degree sign, then reports the degree.
      override fun onValueChanged(value: Int) {
        viewBinding.etRotate.setText(value.toString())
        callback?.onRotateChanged(value.toFloat())
      }
    })
    // The callback is empty, so typing alone changes nothing. Typed values reach the ruler and the
    // callback only through the done action below.
    viewBinding.etRotate.addTextChangedListener(
      UnitTextWatcher(
        "°",
        viewBinding.etRotate,
        callback = { }).apply { setRange(-180f, 180f) })

    EditTextFocusHelper.setupDoneCallback(viewBinding.etRotate) {
      // Drops the degree sign before parsing. Text that does not parse as a float is ignored,
      // leaving the ruler and the component unchanged.
      viewBinding.etRotate.text.toString().replace("°", "").toFloatOrNull()?.let { rotate ->
        viewBinding.rotateRuleView.setValue(rotate)
        callback?.onRotateChanged(rotate)
      }
    }

    viewBinding.flRotationLeft.setOnClickListener {
      val currentVal = viewBinding.rotateRuleView.value
      // Steps 90° counterclockwise; below -90 the value wraps around instead, e.g. -120 gives 150,
      // keeping it within -180..180.
      val newVal = if (currentVal < -90) {
        currentVal + 270
      } else currentVal - 90
      viewBinding.rotateRuleView.value = newVal
      callback?.onRotateChanged(newVal)
    }

    viewBinding.flRotationRight.setOnClickListener {
      val currentVal = viewBinding.rotateRuleView.value
      // Same rule the other way: above 90, e.g. 120 gives -150.
      val newVal = if (currentVal > 90) {
        currentVal - 270
      } else currentVal + 90
      viewBinding.rotateRuleView.value = newVal
      callback?.onRotateChanged(newVal)
    }

    viewBinding.flFlipHorizontal.setOnClickListener {
      callback?.onMirror()
    }

    viewBinding.flFlipVertical.setOnClickListener {
      callback?.onFlip()
    }

    viewBinding.flReset.setOnClickListener {
      viewBinding.rotateRuleView.value = originState.rotateDegree
      // Writes the float's toString, so an origin of 30 shows as "30.0". setEditingEditorComponent
      // writes the integer form instead.
      viewBinding.etRotate.setText(originState.rotateDegree.toString())
      callback?.onReset(originState.isMirror, originState.isFlip, originState.rotateDegree)
    }
  }

  override fun onWindowVisibilityChanged(visibility: Int) {
    super.onWindowVisibilityChanged(visibility)
    // Once the window is no longer visible, focus is cleared from the rotate field.
    if (visibility != View.VISIBLE) {
      EditTextFocusHelper.clearFocusAll(viewBinding.root, listOf(viewBinding.etRotate))
    }
  }

  fun setEditingEditorComponent(editorComponent: EditorComponent) {
    // Kotlin's % keeps the dividend's sign, so the result is brought into -180..180 in two steps.
    // For example, 450 gives 90, 200 gives -160, and -270 gives 90.
    var componentRotateDegree = editorComponent.componentRotateDegree % 360
    if (componentRotateDegree > 180) {
      componentRotateDegree -= 360
    } else if (componentRotateDegree < -180) {
      componentRotateDegree += 360
    }

    // For a VideoSlice, its own mirror and flip flags are kept for reset. Other components hide
    // the flip buttons and record false for both.
    if (editorComponent is VideoSlice) {
      viewBinding.flFlipHorizontal.isVisible = true
      viewBinding.flFlipVertical.isVisible = true
      viewBinding.rotateRuleView.value = componentRotateDegree
      viewBinding.etRotate.setText(componentRotateDegree.toInt().toString())
      viewBinding.flFlipHorizontal.isVisible = true
      viewBinding.flFlipVertical.isVisible = true
      originState = OriginState(editorComponent.isMirror, editorComponent.isFlip, componentRotateDegree)
    } else {
      viewBinding.flFlipHorizontal.isVisible = false
      viewBinding.flFlipVertical.isVisible = false
      viewBinding.rotateRuleView.value = componentRotateDegree
      viewBinding.etRotate.setText(componentRotateDegree.toInt().toString())
      viewBinding.flFlipHorizontal.isVisible = false
      viewBinding.flFlipVertical.isVisible = false
      originState = OriginState(isMirror = false, isFlip = false, rotateDegree = componentRotateDegree)
    }
  }

  /**
   * Snapshot of the component's state when editing began, restored by the reset button.
   */
  data class OriginState(
    val isMirror: Boolean,
    val isFlip: Boolean,
    val rotateDegree: Float,
  )
}
