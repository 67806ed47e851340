/*
 * Builds the grid of subtitle animation choices as Epoxy models, one per entry in a fixed list,
 * and reports taps through callback. A tap stores the tapped type in selectedType, whose observer
 * rebuilds the models so the highlight moves, then hands the matching menu entry to callback. The
 * host view sets selectedType and callback, and onClear drops the callback.
 */
package com.fendevan.editorwidget.subtitle.animation

import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import kotlin.properties.Delegates

/**
 * Subtitle Animation Menu，构建文本动画类型列表，并回调
 */
class SubtitleAnimationController : BaseEpoxyController() {

  /**
   * The selected subtitle animation type
   */
  var selectedType by Delegates.observable(-1) { _, _, _ ->
    requestModelBuild()
  }

  var callback: AnimationSelectedCallback? = null

  /**
   * Types 0 to 14 are unique and double as model ids, so each item keeps a stable identity across
   * rebuilds. Entry 0 is the none choice, with an icon, no label and its duration row off; the
   * rest take showDuration from SubtitleAnimation(type).
   */
  private val animationMenuParams = listOf(
      SubtitleAnimationMenuParam(0, 0, R.drawable.editor_ic_type_none, false),
      SubtitleAnimationMenuParam(1, R.string.editor_subtitle_animation_type_frame),
      SubtitleAnimationMenuParam(2,
          R.string.editor_subtitle_animation_type_word_by_word),
      SubtitleAnimationMenuParam(3,
          R.string.editor_subtitle_animation_type_popping_word_by_word),
      SubtitleAnimationMenuParam(4,
          R.string.editor_subtitle_animation_type_active_word),
      SubtitleAnimationMenuParam(5,
          R.string.editor_subtitle_animation_type_active_word_zoom),
      SubtitleAnimationMenuParam(6,
          R.string.editor_subtitle_animation_type_fade_in_fade_out),
      SubtitleAnimationMenuParam(7,
          R.string.editor_subtitle_animation_type_letter_by_letter),
      SubtitleAnimationMenuParam(8,
          R.string.editor_subtitle_animation_type_popping_words),
      SubtitleAnimationMenuParam(9,
          R.string.editor_subtitle_animation_type_popping_lines),
      SubtitleAnimationMenuParam(10,
          R.string.editor_subtitle_animation_type_line_by_line),
      SubtitleAnimationMenuParam(11,
          R.string.editor_subtitle_animation_type_expanding_lines),
      SubtitleAnimationMenuParam(12,
          R.string.editor_subtitle_animation_type_falling_lines),
      SubtitleAnimationMenuParam(13, R.string.editor_subtitle_animation_type_shake),
      SubtitleAnimationMenuParam(14, R.string.editor_subtitle_animation_type_zoom)
  )

  override fun buildModels() {
    animationMenuParams.forEach { animationMenuParam ->
      add(SubtitleAnimationItem2()
          .id(animationMenuParam.type)
          .selected(selectedType == animationMenuParam.type)
          .animationParam(animationMenuParam)
          .clickListener {
            // Setting the type first rebuilds the list with this item highlighted, then the
            // callback runs; the initial -1 matches no type, so nothing is highlighted until a
            // type is set.
            selectedType = animationMenuParam.type
            callback?.onAnimationSelected(animationMenuParam)
          })
    }
  }

  override fun onClear() {
    callback = null
  }

  interface AnimationSelectedCallback {
    fun onAnimationSelected(menuParam: SubtitleAnimationMenuParam)
  }

}
