/*
 * Hosts the subtitle animation panel: a five-column grid of animation choices plus a seek bar that
 * sets the animation interval. setup copies timing and the current animation from a subtitle
 * drawable and places the seek bar. Choosing a grid item creates or retypes the SubtitleAnimation
 * and resets its interval, and releasing the seek bar writes a new interval into it. Progress maps
 * linearly from 100 ms at zero to durationUs at 100, through progressScale.
 */
package com.fendevan.editorwidget.subtitle.animation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import editor.binding.SubtitleMenuAnimationBinding
import com.fendevan.data.bean.subtitle.SubtitleAnimation
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.text.AnimationTextDrawable
import logging.Logger
import app.ixvaza.StrokeStyles
import app.permission.TimeFormat
import kotlin.math.min

class SubtitleAnimationView @JvmOverloads constructor(context: Context,
                                                      attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = 0)
  : ConstraintLayout(context,
    attrs,
    defStyleAttr) {

  private val viewBinding: SubtitleMenuAnimationBinding =
    SubtitleMenuAnimationBinding.inflate(LayoutInflater.from(context), this, true)

  private val controller = SubtitleAnimationController()

  private var subtitleAnimation: SubtitleAnimation? = null

  private var textDrawable: AnimationTextDrawable? = null

  private var durationUs = 100000L
  private var startTimeUs = 0L
  private var endTimeUs: Long = 0

  /**
   * Microseconds per seek bar step; it stays 0 until setShowIntervalUs runs, so drags before then
   * read back as 100 ms.
   */
  private var progressScale = 0f

  interface ViewCallback

  // Always reads as null; assigned values are ignored.
  var callback: ViewCallback?
    get() = null
    set(value) {}

  override fun onDetachedFromWindow() {
    controller.clear()
    super.onDetachedFromWindow()
  }

  @ColorInt
  private val seekBarStyle = StrokeStyles.highlightColor

  override fun onFinishInflate() {
    super.onFinishInflate()

    StrokeStyles.setProgressColor(viewBinding.sbAnimationDuration, seekBarStyle)

    viewBinding.rvAnimation.layoutManager = GridLayoutManager(context, 5)
    viewBinding.rvAnimation.setController(controller)
    controller.requestModelBuild()

    controller.callback = object : SubtitleAnimationController.AnimationSelectedCallback {
      override fun onAnimationSelected(menuParam: SubtitleAnimationMenuParam) {
        // The lambda writes the field, so the new or retyped animation is the one that later seek
        // bar changes edit.
        selectAnimation(menuParam, viewBinding.rlDuration, subtitleAnimation) {
          subtitleAnimation = it
        }
      }
    }

    bindDurationSeekBar(viewBinding.sbAnimationDuration, viewBinding.tvAnimationDuration) {
      // Drags made before any animation exists update the label but store nothing.
      val subtitleAnimation = subtitleAnimation ?: return@bindDurationSeekBar
      subtitleAnimation.interval = it
      checkInterval()
    }
  }

  fun setup(subtitleDrawable: VideoSubtitleDrawable) {
    startTimeUs = subtitleDrawable.startTimeUs
    endTimeUs = subtitleDrawable.endTimeUs
    textDrawable = subtitleDrawable.getTextElement(0) as? AnimationTextDrawable
    subtitleAnimation = subtitleDrawable.subtitleAnimation
    controller.selectedType = subtitleAnimation?.type ?: 0
    durationUs = subtitleDrawable.durationUs

    // An interval below 0.1 s counts as unset and shows a default of 600 ms, capped at the clip
    // length; a clip of 400,000 µs shows 400 ms.
    val showInterval = subtitleAnimation?.let {
      if (it.interval >= 0.1f) {
        it.getIntervalUs(subtitleDrawable.durationUs)
      } else {
        min(600000L, durationUs)
      }
    } ?: min(600000L, durationUs)

    setShowIntervalUs(showInterval)
  }

  private fun setShowIntervalUs(showIntervalUs: Long) {
    viewBinding.tvAnimationDuration.text = TimeFormat.formatSeconds((showIntervalUs / 1000), 1)
    // Example: durationUs 3,100,000 gives progressScale 30,000, so a 600,000 µs interval sets
    // progress (600,000 − 100,000) / 30,000 = 16. Clips of 100 ms or less leave the scale at or
    // below zero and pin progress at 0.
    progressScale = (durationUs - 100000L).toFloat() / 100
    if (durationUs > 0.1f && progressScale > 0) {
      viewBinding.sbAnimationDuration.progress =
        ((showIntervalUs - 100000L) / progressScale).toInt()
    } else {
      viewBinding.sbAnimationDuration.progress = 0
    }
  }

  private fun selectAnimation(menuParam: SubtitleAnimationMenuParam,
                              rlDuration: RelativeLayout, animation: SubtitleAnimation?,
                              onSelected: (SubtitleAnimation) -> Unit) {
    val type = menuParam.type
    rlDuration.isVisible = menuParam.showDuration
    var subtitleAnimation = animation
    if (subtitleAnimation == null) {
      subtitleAnimation = SubtitleAnimation(type)
    } else {
      subtitleAnimation.type = type
    }
    if (textDrawable != null) {
      val interval = subtitleAnimation.getDefaultInternal(textDrawable!!)
      Logger.log("onAnimationClicked $interval")
      // Caps the default interval at the clip length in seconds; durationUs 2,000,000 limits it to
      // 2.0.
      subtitleAnimation.interval = min(durationUs / 1000_000f, interval)
      setShowIntervalUs(subtitleAnimation.getIntervalUs(textDrawable!!.durationUs))
    }

    // Must run before checkInterval, which reads the field that this callback sets.
    onSelected.invoke(subtitleAnimation)
    checkInterval()
  }

  private fun checkInterval() {
    subtitleAnimation ?: return
    if (subtitleAnimation!!.type == 0) return
    if (subtitleAnimation!!.interval != 0f && (subtitleAnimation!!.interval + 0.6) * 1_000_000L <= durationUs) {
      val newInterval = subtitleAnimation!!.interval
    }
  }

  private fun bindDurationSeekBar(
      seekBar: SeekBar,
      tvShowDuration: TextView,
      onChanged: (Float) -> Unit
  ) {
    seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
          // While dragging, passes milliseconds to the label formatter; at scale 30,000, progress
          // 16 gives 580.
          val interval =
            (100000L + progress * progressScale) / 1000
          tvShowDuration.text = TimeFormat.formatSeconds(interval.toLong(), 1)
        }
      }

      override fun onStartTrackingTouch(seekBar: SeekBar) {}
      override fun onStopTrackingTouch(seekBar: SeekBar) {
        val interval =
          (100000L + seekBar.progress * progressScale) / 1000_000f
        tvShowDuration.text = TimeFormat.formatSeconds((interval * 1000).toLong(), 1)
        onChanged.invoke(interval)
      }
    })
  }
}
