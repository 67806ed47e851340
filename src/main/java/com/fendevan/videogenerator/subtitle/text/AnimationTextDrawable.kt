/*
 * Animates subtitle text in one of two ways, chosen by the subtitle animation type. For
 * span-driven types, transformText wraps the whole text in an EffectSpan that carries shadow,
 * stroke and fill layers. It then splits that span into per-word, per-line or per-letter
 * IndexedSpans and attaches a staggered transition, which drawText seeks to the time since the
 * subtitle start. For types 1, 6, 10, 13 and 14, resetLayoutInternal builds a whole-text animation
 * instead, and drawText lets it draw on a saved canvas before the base class draws the text. With
 * type 0 or no animation, the text and its drawing are left to the base class, which then also
 * draws shadow and stroke.
 */
package com.fendevan.videogenerator.subtitle.text

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Trace
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import app.text.animation.SequenceTextAnimation
import app.text.animation.TextAnimationBase
import app.text.animation.TransformTextAnimation
import com.fendevan.data.bean.subtitle.SubtitleAnimation
import com.fendevan.videogenerator.subtitle.SubtitleUtil
import com.fendevan.videogenerator.subtitle.text.animations.LineByLineAnimator
import app.animation4.CurveInterpolator
import app.media2.ColorUtils2
import app.timeline.model.Filter2
import app.timeline.model.LayerNode
import app.timeline.model.NodeTree
import app.timeline.model.Transform
import text.span.EffectSpan
import text.span.GroupTextEffect
import text.span.IndexedSpan
import text.span.SpanEffect
import text.span.StylePaintEffect
import text.span.TextDrawEffect
import text.span.TextEffect
import app.transition.AnimationSet
import app.transition.Interpolators
import app.transition.StaggerInterpolator
import app.transition.TransformTransition
import java.util.StringTokenizer
import kotlin.math.min

/**
 * Keeps the two animation paths apart through the animation field: when it is non-null, drawText
 * uses it; when it is null, drawText uses the IndexedSpans that transformText left in the text.
 */
abstract class AnimationTextDrawable : AutoResizeTextDrawable() {

    private var subtitleAnimation: SubtitleAnimation? = null

    override fun getSubtitleAnimation(): SubtitleAnimation? = subtitleAnimation

    /**
     * Calls resetLayout after storing the new setting, so state that depends on the layout is
     * rebuilt for the new animation type.
     */
    override fun setSubtitleAnimation(subtitleAnimation: SubtitleAnimation) {
        this.subtitleAnimation = subtitleAnimation
        resetLayout()
    }

    @Transient
    var textStatist: TextSelection? = null

    /**
     * Clamps the interval, compared here in seconds, to the new duration. For example, 1,500,000
     * us gives 1.5, so an interval of 2.0 becomes 1.5 and the layout is reset, while an interval
     * of 1.0 is kept and nothing is rebuilt. Type 0 has no interval to keep.
     */
    override fun setDurationUs(durationUs: Long) {
        super.setDurationUs(durationUs)
        val subtitleAnimation = subtitleAnimation ?: return
        if (subtitleAnimation.type == 0) {
            return
        }
        val oldInterval = subtitleAnimation.interval
        val newInterval = min(subtitleAnimation.interval, (durationUs / 1_000_000f))
        if (oldInterval != newInterval) {
            subtitleAnimation.interval = newInterval
            resetLayout("setDurationUs")
        }
    }

    /**
     * Cuts the text at each layout line end and then splits every piece on whitespace, so a word
     * the layout breaks across two lines counts as two words. For example, "Hi there\nyou" gives
     * [Hi, there, you]. Empty pieces are dropped, and a null layout tokenizes the whole text.
     */
    internal fun buildWordByWord(layout: Layout?, sb: SpannableStringBuilder): List<String> {
        val list = mutableListOf<CharSequence>()
        if (layout != null) {
            val lineCount = layout.lineCount
            var begin = 0
            for (line in 0 until lineCount) {
                val lineText = sb.subSequence(begin, layout.getLineEnd(line))
                list.add(lineText.toString())
                begin = layout.getLineEnd(line)
            }
        } else {
            list.add(sb)
        }
        val words = mutableListOf<String>()
        list.forEach {
            val tokenizer = StringTokenizer(it.toString())
            while (tokenizer.hasMoreTokens()) {
                tokenizer.nextToken().split("\n").forEach { line ->
                    if (line.isNotEmpty()) {
                        words += line
                    }
                }
            }
        }
        return words
    }

    /**
     * Replaces the EffectSpan with one IndexedSpan per word, indexed by the word's place in words,
     * and returns the word count as the stagger count. The words must appear in sb in list order,
     * as buildWordByWord yields them. For example, in "ab cd", "ab" is found at 0 and strb becomes
     * " cd" with base 2; then "cd" is found at 1, so its start is 3.
     */
    private fun buildWordByWordSpan(sb: SpannableStringBuilder, words: List<String>): Int {
        // Found words are cut out of strb, so base holds the length removed so far
        // and restores each word's offset in sb.
        var base = 0
        var strb = sb.toString()
        words.forEachIndexed { index, word ->
            val position = strb.indexOf(word)
            val start = base + position
            base += word.length
            strb = strb.removeRange(position, word.length + position).toString()
            // The last EffectSpan found is the one wrapped. After the loop, every EffectSpan is
            // removed, so sb keeps only the IndexedSpans.
            val spans = sb.getSpans(start, word.length, EffectSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                sb.setSpan(IndexedSpan(spans[spans.size - 1], index), start, word.length + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        remove(sb, EffectSpan::class.java)
        return words.size
    }

    /**
     * Wraps each layout line, from the previous line end to getLineEnd, in an IndexedSpan indexed
     * by the line number, and returns the line count. A null layout returns 0 before anything is
     * removed, so the text keeps its single undivided EffectSpan.
     */
    private fun buildLineByLineSpan(layout: Layout?, sb: SpannableStringBuilder): Int {
        val layout = layout ?: return 0
        val lineCount = layout.lineCount
        var begin = 0
        for (line in 0 until lineCount) {
            val spans = sb.getSpans(begin, layout.getLineEnd(line), EffectSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                sb.setSpan(IndexedSpan(spans[spans.size - 1], line), begin, layout.getLineEnd(line), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            begin = layout.getLineEnd(line)
        }
        remove(sb, EffectSpan::class.java)
        return lineCount
    }

    /**
     * Wraps every character except '\n' in its own IndexedSpan, indexed by its offset. Newlines
     * keep their offset slot, so the count returned is the full length: "ab\nc" wraps offsets 0, 1
     * and 3 and returns 4. The Trace section names this step in system traces.
     */
    internal fun buildLetterByLetterSpan(sb: SpannableStringBuilder): Int {
        Trace.beginSection("buildLetterByLetterSpan")
        val len = sb.length
        var index = 0
        while (index < len) {
            val ch = index + 1
            val spans = sb.getSpans(index, ch, EffectSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                val str = sb.toString()
                if (str.toCharArray(index, ch)[0] != '\n') {
                    sb.setSpan(IndexedSpan(spans[spans.size - 1], index), index, ch, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            index = ch
        }
        remove(sb, EffectSpan::class.java)
        Trace.endSection()
        return sb.length
    }

    /**
     * Removes every span of the given class across the whole builder; a null result from getSpans
     * removes nothing.
     */
    private fun <T> remove(sb: SpannableStringBuilder, which: Class<T>) {
        val len = sb.length
        val spans = sb.getSpans(0, len, which)
        if (spans != null) {
            spans.forEach {
                sb.removeSpan(it)
            }
        }
    }

    /**
     * Builds the layer nodes in a fixed order: a shadow layer when the shadow alpha is above 0, a
     * stroke layer when the stroke colour has alpha and the width fraction is above 0, and always
     * a fill layer. Each node becomes an effect on span through createLayer, and span is then set
     * over the whole text.
     */
    internal fun buildString(span: EffectSpan, transformed: CharSequence): SpannableStringBuilder {
        val nodeTree = NodeTree()
        nodeTree.nodes = ArrayList()
        val strokeColor = textStrokeColor
        val haveStroke = Color.alpha(strokeColor) > 0 && textStrokeWidthFraction > 0f
        // Shadow alpha is capped at 0xFE, so an opaque shadow of alpha 0xFF is written with alpha
        // 0xFE.
        val shadowAlpha = min(Color.alpha(textShadowColor), 0xFE)
        val shadowColor = SubtitleUtil.withAlpha(textShadowColor, min(shadowAlpha, 0xFE))
        // One filter, whose strength is the stroke width fraction, is shared by the shadow and
        // stroke layers.
        val filter = Filter2().apply {
            strength = textStrokeWidthFraction
        }
        if (shadowAlpha > 0) {
            val layerNode = LayerNode()
            val layerStyle = LayerNode.LayerStyle()
            layerStyle.label = ColorUtils2.toArgbHex(Color.TRANSPARENT)
            layerStyle.transform = Transform().apply {
                offsetX = textShadowRadius * 0.125f
                mask = ColorUtils2.toArgbHex(shadowColor)
                offsetY = 0f
                rotation = 0.066667f
            }
            // With a stroke, the shadow layer is filled and stroked with the same filter, so its
            // shape includes the stroke width.
            if (haveStroke) {
                layerStyle.filter = filter
                layerStyle.path = Paint.Style.FILL_AND_STROKE.name
            } else {
                layerStyle.path = Paint.Style.FILL.name
            }
            layerNode.style = layerStyle
            nodeTree.nodes!!.add(layerNode)
        }
        if (haveStroke) {
            val layerNode = LayerNode()
            val layerStyle = LayerNode.LayerStyle()
            layerStyle.label = ColorUtils2.toArgbHex(strokeColor)
            layerStyle.filter = filter
            layerStyle.path = Paint.Style.STROKE.name
            layerNode.style = layerStyle
            nodeTree.nodes!!.add(layerNode)
        }
        // Runs once, so the fill layer is always the last node and nodes is never empty when it is
        // read below.
        do {
            val layerNode = LayerNode()
            val layerStyle = LayerNode.LayerStyle()
            layerStyle.path = Paint.Style.FILL.name
            layerNode.style = layerStyle
            nodeTree.nodes!!.add(layerNode)
        } while (false)

        val sb = SpannableStringBuilder(transformed)
        nodeTree.nodes?.run {
            if (size > 0) {
                this.forEach {
                    span.addEffect(createLayer(it))
                }
                sb.setSpan(span, 0, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            }
        }
        return sb
    }

    /**
     * Turns a LayerNode into an effect by its id: 0 gives a TextDrawEffect, and 2 gives a group
     * whose children are built recursively. Null or empty children give an empty group, child ids
     * that are not handled are skipped, and any other id returns null. The node's style becomes a
     * paint effect.
     */
    private fun createLayer(layerData: LayerNode): SpanEffect? {
        // Layer type 0 draws text, type 2 groups child layers.
        val spanEffect: TextEffect? = when (layerData.id) {
            0 -> TextDrawEffect()
            2 -> {
                GroupTextEffect().apply {
                    val group: GroupTextEffect = this
                    layerData.children?.run {
                        if (size > 0) {
                            this.forEach {
                                createLayer(it)?.let { child ->
                                    group.addEffect(child)
                                }
                            }
                        }
                    }
                }
            }
            else -> null
        }
        if (spanEffect != null) {
            layerData.style?.let {
                spanEffect.setPaintEffect(StylePaintEffect(it))
            }
            // The offset is set only when x or y is non-zero; height is used as the scale only
            // when it is positive and not 1; width is used as the rotation only when it is
            // non-zero.
            val offsetX = layerData.x
            if (offsetX != 0f || layerData.y != 0f) {
                spanEffect.setOffset(offsetX, layerData.y)
            }
            val scale = layerData.height
            if (scale > 0 && scale != 1f) {
                spanEffect.setScale(scale)
            }
            val rotation = layerData.width
            if (rotation != 0f) {
                spanEffect.setRotation(rotation)
            }
        }

        return spanEffect
    }

    /**
     * Returns the transformed text unchanged for no animation or type 0. Otherwise it builds the
     * layered EffectSpan, records the counts in textStatist, and splits the text by word (types 2,
     * 3, 4, 5 and 8), by line (9, 11 and 12) or by letter (7) before setting the effect on span.
     * Every other type is split by line with no effect set on span.
     */
    override fun transformText(showText: String): CharSequence {
        val transformed = super.transformText(showText)
        val subtitleAnimation = subtitleAnimation
        if (subtitleAnimation == null || subtitleAnimation.type == 0) {
            return transformed
        }
        // The layout may be null; then the word split covers the whole text, the line builders
        // return 0, and the selection start is 1.
        val layout = makeNewLayout(transformed)
        val span = EffectSpan()
        val sb = buildString(span, transformed)
        textStatist = TextSelection()
        val sps = buildWordByWord(layout, sb)
        textStatist?.run {
            setCursor(sps.size)
            setSelectionEnd(sb.length)
            setSelectionStart(layout?.lineCount ?: 1)
        }
        // In each branch, the count given to StaggerInterpolator is the number of pieces its
        // builder produced, so the interval is divided among words, lines or letters.
        when (subtitleAnimation.type) {
            // Fades each word from alpha 0 to 1 over the interval, staggered by word.
            2 -> {

                val wordSpanCount = buildWordByWordSpan(sb, sps)
                span.setEffect(
                    TransformTransition.Builder()
                        .duration(subtitleAnimation.getIntervalUs(durationUs))
                        .alpha(0f, 1f)
                        .interpolator(StaggerInterpolator(wordSpanCount))
                        .build()
                )
            }
            // A set of two transitions: alpha 0 to 1 at offset 0 with scale 0.2, and a size change
            // from 0.01 to 1 at offset 0 with scale 0.99 on curve 114. The whole set is staggered
            // by word.
            3 -> {
                val wordSpanCount = buildWordByWordSpan(sb, sps)
                val animationSet = AnimationSet().apply {
                    setDuration(subtitleAnimation.getIntervalUs(durationUs))
                }

                animationSet.addAnimation(
                    TransformTransition.Builder()
                        .interpolator(Interpolators.default)
                        .alpha(0f, 1f)
                        .offset(0.0f)
                        .scale(0.2f)
                        .build()
                )
                animationSet.addAnimation(
                    TransformTransition.Builder()
                        .interpolator(Interpolators.default)
                        .scale(0.01f, 1f, 0.01f, 1f)
                        .offset(0.00f)
                        .scale(0.99f)
                        .build().apply {
                            setInterpolator(CurveInterpolator(114))
                        }
                )

                animationSet.interpolator = StaggerInterpolator(wordSpanCount)
                span.setEffect(animationSet)
            }
            // Applies the active word colour as an overlay, staggered by word.
            4 -> {
                val wordSpanCount = buildWordByWordSpan(sb, sps)
                span.setEffect(
                    TransformTransition.Builder()
                        .interpolator(StaggerInterpolator(wordSpanCount))
                        .duration(subtitleAnimation.getIntervalUs(durationUs))
                        .overlayColor(subtitleAnimation.activeWordColor)
                        .build()
                )
            }
            // Grows each word to 1.2 and then back to 1, with the active colour overlaid. The
            // second transition starts at offset 0.5, which is where the first (offset 0 plus
            // scale 0.5) ends.
            5 -> {
                val wordSpanCount = buildWordByWordSpan(sb, sps)
                val animationSet = AnimationSet().apply {
                    setDuration(subtitleAnimation.getIntervalUs(durationUs))
                }
                val scaleUp = TransformTransition.Builder()
                    .scale(1f, 1.2f, 1f, 1.2f)
                    .offset(0f)
                    .scale(0.5f)
                    .overlayColor(subtitleAnimation.activeWordColor)
                    .build().apply {
                        setInterpolator(CurveInterpolator(105))
                    }
                animationSet.addAnimation(scaleUp)
                val scaleDown = TransformTransition.Builder()
                    .scale(1.2f, 1f, 1.2f, 1f)
                    .offset(0.5f)
                    .scale(0.5f)
                    .overlayColor(subtitleAnimation.activeWordColor)
                    .build().apply {
                        setInterpolator(CurveInterpolator(104))
                    }
                animationSet.addAnimation(scaleDown)

                animationSet.interpolator = StaggerInterpolator(wordSpanCount)
                span.setEffect(animationSet)
            }
            // Like type 3, with alignToSource on the later transitions and a third one fading
            // alpha from 1 to 0 at offset 0.99 with scale 0.01.
            8 -> {
                val wordSpanCount = buildWordByWordSpan(sb, sps)
                val animationSet = AnimationSet().apply {
                    setDuration(subtitleAnimation.getIntervalUs(durationUs))
                }

                animationSet.addAnimation(
                    TransformTransition.Builder()
                        .interpolator(Interpolators.default)
                        .alpha(0f, 1f)
                        .offset(0.0f)
                        .scale(0.2f)
                        .build()
                )
                animationSet.addAnimation(
                    TransformTransition.Builder()
                        .interpolator(Interpolators.default)
                        .scale(0.01f, 1f, 0.01f, 1f)
                        .alignToSource(true)
                        .offset(0.00f)
                        .scale(0.99f)
                        .build().apply {
                            setInterpolator(CurveInterpolator(114))
                        }
                )
                animationSet.addAnimation(
                    TransformTransition.Builder()
                        .interpolator(Interpolators.default)
                        .alpha(1f, 0.0f)
                        .alignToSource(true)
                        .offset(0.99f)
                        .scale(0.01f)
                        .build()
                )

                animationSet.interpolator = StaggerInterpolator(wordSpanCount)
                span.setEffect(animationSet)
            }
            // Uses the same three transitions as type 8, but each line is one stagger step instead
            // of each word.
            9 -> {
                val lineCount = buildLineByLineSpan(layout, sb)
                val animationSet = AnimationSet().apply {
                    setDuration(subtitleAnimation.getIntervalUs(durationUs))
                }

                animationSet.addAnimation(
                    TransformTransition.Builder()
                        .interpolator(Interpolators.default)
                        .alpha(0f, 1f)
                        .offset(0.0f)
                        .scale(0.2f)
                        .build()
                )
                animationSet.addAnimation(
                    TransformTransition.Builder()
                        .interpolator(Interpolators.default)
                        .scale(0.01f, 1f, 0.01f, 1f)
                        .alignToSource(true)
                        .offset(0.00f)
                        .scale(0.99f)
                        .build().apply {
                            setInterpolator(CurveInterpolator(114))
                        }
                )
                animationSet.addAnimation(
                    TransformTransition.Builder()
                        .interpolator(Interpolators.default)
                        .alpha(1f, 0.0f)
                        .alignToSource(true)
                        .offset(0.99f)
                        .scale(0.01f)
                        .build()
                )

                animationSet.interpolator = StaggerInterpolator(lineCount)
                span.setEffect(animationSet)
            }
            // Animates clip values from 0 to 1 with the other three at 1, staggered by line.
            11 -> {
                val lineCount = buildLineByLineSpan(layout, sb)
                span.setEffect(
                    TransformTransition.Builder()
                        .duration(subtitleAnimation.getIntervalUs(durationUs))
                        .clip(0f, 1f, 1f, 1f)
                        .interpolator(StaggerInterpolator(lineCount))
                        .build()
                )
            }
            // Fades in at offset 0 with scale 0.15, adds a second transition with no property set
            // at offset 0 with scale 0.5, then translates with a fourth argument equal to
            // lineCount from offset 0.5. drawText clips this type to the text rectangle.
            12 -> {
                val lineCount = buildLineByLineSpan(layout, sb)
                val animationSet = AnimationSet().apply {
                    setDuration(subtitleAnimation.getIntervalUs(durationUs))
                }

                animationSet.addAnimation(
                    TransformTransition.Builder()
                        .alpha(0f, 1f)
                        .offset(0.0f)
                        .scale(0.15f)
                        .build()
                )
                animationSet.addAnimation(
                    TransformTransition.Builder()
                        .interpolator(Interpolators.default)
                        .alignToSource(true)
                        .offset(0.00f)
                        .scale(0.5f)
                        .build()
                )
                animationSet.addAnimation(
                    TransformTransition.Builder()
                        .interpolator(Interpolators.default)
                        .alignToSource(true)
                        .translate(0f, 0f, 0f, lineCount.toFloat())
                        .offset(0.5f)
                        .scale(0.5f)
                        .build()
                )
                animationSet.interpolator = StaggerInterpolator(lineCount)
                span.setEffect(animationSet)
            }
            // The stagger count here is sb.length, newlines included, even though the variable is
            // named lineCount.
            7 -> {
                val lineCount = buildLetterByLetterSpan(sb)
                span.setEffect(
                    TransformTransition.Builder()
                        .duration(subtitleAnimation.getIntervalUs(durationUs))
                        .scale(1f, 1f, 1f, 1f)
                        .alpha(0f, 1f)
                        .interpolator(StaggerInterpolator(lineCount))
                        .build()

                )
            }
            else -> {
                // Types with no span effect still get per-line IndexedSpans; the EffectSpan
                // removed from sb survives only through them, so its layers are still reachable.
                buildLineByLineSpan(layout, sb)
            }
        }
        return sb
    }

    /**
     * Clears animation first, so every type other than 1, 6, 10, 13 and 14 leaves it null and
     * drawText takes the span path. The !! calls are reached only when a matching type was read
     * from a non-null subtitleAnimation.
     */
    override fun resetLayoutInternal() {
        super.resetLayoutInternal()

        val animType = subtitleAnimation?.type
        animation = null
        when (animType) {
            // Fades the whole text from alpha 0 to 1 over the interval.
            1 -> {
                animation = TransformTextAnimation.TransformBuilder().duration(subtitleAnimation!!.getIntervalUs(durationUs)).alpha(0f, 1f).build()
            }
            // Fades in over the first 0.2 of the group while the size grows from 0.01 to 1 over
            // the whole group on curve 114.
            14 -> {
                animation = SequenceTextAnimation().apply {
                    duration = subtitleAnimation!!.getIntervalUs(durationUs)
                    addAnimation(
                        TransformTextAnimation.TransformBuilder()
                            .alpha(0f, 1f)
                            .startInGroup(0f)
                            .durationInGroup(0.2f)
                            .build()
                    )
                    addAnimation(
                        TransformTextAnimation.TransformBuilder()
                            .scale(0.01f, 1f, 0.01f, 1f)
                            .startInGroup(0f)
                            .durationInGroup(1f)
                            .build().apply {
                                interpolator = CurveInterpolator(114)
                            }
                    )
                }
            }
            // Fades in over the first 0.2 of the group while translating with arguments (0, 0, 2,
            // 0) over the whole group on curve 118.
            13 -> {
                animation = SequenceTextAnimation().apply {
                    duration = subtitleAnimation!!.getIntervalUs(durationUs)
                    addAnimation(
                        TransformTextAnimation.TransformBuilder()
                            .alpha(0f, 1f)
                            .startInGroup(0f)
                            .durationInGroup(0.2f)
                            .build()
                    )
                    addAnimation(
                        TransformTextAnimation.TransformBuilder()
                            .translate(0f, 0f, 2f, 0f)
                            .startInGroup(0f)
                            .durationInGroup(1f)
                            .build().apply {
                                interpolator = CurveInterpolator(118)
                            }
                    )
                }
            }
            // Runs over the full duration, with f as half the interval divided by the duration: a
            // fade in over [0, f] and a fade out over [1 - f, 1]. For example, an interval of
            // 2,000,000 us in 4,000,000 us gives f = 0.25. When the interval is at most the
            // duration, f is at most 0.5 and the two fades do not overlap. A zero duration makes f
            // Infinity or NaN, because the division is in Float.
            6 -> {
                animation = SequenceTextAnimation().apply {
                    duration = durationUs
                    val f = subtitleAnimation!!.getIntervalUs(durationUs).toFloat() / 2f / durationUs
                    addAnimation(
                        TransformTextAnimation.TransformBuilder()
                            .alpha(0f, 1f)
                            .startInGroup(0f)
                            .durationInGroup(f)
                            .build()
                    )
                    addAnimation(
                        TransformTextAnimation.TransformBuilder()
                            .alpha(1f, 0f)
                            .startInGroup(1f - f)
                            .durationInGroup(f)
                            .build()
                    )
                }
            }
            // Reveals lines from bottom to top over the interval.
            10 -> {
                animation = LineByLineAnimator(LineByLineAnimator.Direction.BOTTOM_TO_TOP).apply {
                    duration = subtitleAnimation!!.getIntervalUs(durationUs)
                }
            }
        }

    }

    @Transient
    private var previewAnimation: Boolean = false

    override fun isPreviewAnimation(): Boolean = previewAnimation

    override fun setPreviewAnimation(preview: Boolean) {
        previewAnimation = preview
    }

    /**
     * Whole-text animation built by resetLayoutInternal; null sends drawText to the span effects.
     */
    @Transient
    private var animation: TextAnimationBase? = null

    /**
     * Time is measured from startTimeUs. Effects are applied when not editing or when previewing;
     * otherwise the text is drawn without them.
     */
    override fun drawText(
        paint: TextPaint,
        canvas: Canvas,
        timeUs: Long,
        text: CharSequence,
        textRect: RectF
    ) {
        val codeAnimaTime = timeUs - startTimeUs
        val enabled = !isEditing || previewAnimation
        // -1 marks that no canvas save happened, so there is nothing to restore at the end.
        var layer = -1
        if (animation != null) {
            val animationPaint = animationPaint
            // animationPaint is reset and then copied from paint on every draw, so nothing carries
            // over from an earlier draw or another instance.
            animationPaint.reset()
            animationPaint.set(paint)
            if (enabled) {
                // The canvas is saved before the animation draws, so changes it makes to the
                // canvas also apply to super.drawText and are undone by restoreToCount.
                // getLayout()!! throws if there is no layout.
                layer = canvas.save()
                animation?.playTime = codeAnimaTime
                animation?.draw(canvas, animationPaint, getLayout()!!, textRect)
            }
            // When effects are off, the text is still drawn with the copied paint, but the
            // animation is not applied.
            super.drawText(animationPaint, canvas, timeUs, text, textRect)

        } else {
            // Each IndexedSpan's effect gets the text bounds as its clip, the on/off flag and the
            // relative time before the base class draws the spans.
            if (text is Spanned) {
                val span = text.getSpans(0, text.length, IndexedSpan::class.java)
                span.forEach { span ->
                    span.effect?.let {
                        it.setClipBounds(textRect)
                        it.setUseEffect(enabled)
                        it.seekTo(codeAnimaTime)
                    }
                }
            }
            // Type 12 moves lines within the text bounds, so drawing is clipped to them.
            if (subtitleAnimation?.type == 12) {
                layer = canvas.save()
                canvas.clipRect(textRect)
            }
            super.drawText(paint, canvas, timeUs, text, textRect)
        }
        if (layer != -1) {
            canvas.restoreToCount(layer)
        }
    }

    /**
     * The base class draws shadow and stroke only with no animation or type 0. For any other type,
     * transformText has already added them as layers through buildString.
     */
    override fun drawShadowAndStroke(): Boolean {
        return subtitleAnimation == null || subtitleAnimation!!.type == 0
    }

    companion object {
        /**
         * A single paint shared by all instances and refilled on every whole-text animated draw.
         */
        private val animationPaint = TextPaint()
    }

}
