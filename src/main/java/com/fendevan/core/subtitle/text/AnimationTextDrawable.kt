package com.fendevan.core.subtitle.text

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.os.Trace
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint

import com.fendevan.core.subtitle.SubtitleColorUtils
import com.fendevan.core.subtitle.text.animations.LineByLineAnimator
import com.fendevan.core.util.ColorUtils2
import com.fendevan.data.bean.subtitle.SubtitleAnimation
import app.animation4.CurveInterpolator
import java.util.StringTokenizer
import kotlin.math.min
import timeline.Clip
import timeline.ClipGroup
import timeline.Shadow
import timeline.Transform
import layers.BaseLayer
import layers.GroupLayer
import layers.Layer
import layers.LayerSpan
import layers.LayerStyle
import layers.OrderedLayerSpan
import layers.TextLayer
import app.indicator.animation.AnimationGroup
import app.indicator.animation.Calculators
import spananimation.Keyframe
import app.indicator.animation.StaggerCalculator
import app.text.animation.SequenceTextAnimation
import app.text.animation.TextAnimationBase
import app.text.animation.TransformTextAnimation

/**
 * Adds subtitle animations on top of AutoResizeTextDrawable in one of two ways. Some types build a
 * whole-text `animation` that transforms the canvas. Other types attach per-word, per-letter or
 * per-line OrderedLayerSpans in transformText, and those spans animate themselves.
 */
abstract class AnimationTextDrawable : AutoResizeTextDrawable() {

    @Transient
    private var animation: TextAnimationBase? = null

    @Transient
    var textStatist: TextSpacing? = null

    @Transient
    override var isPreviewAnimation = false
    /**
     * Changing the animation invalidates both `animation` and the span-wrapped text, so the layout
     * is rebuilt.
     */
    override var subtitleAnimation: SubtitleAnimation? = null
        set(value) {
            field = value
            resetLayout()
        }

    /**
     * `animation` is cleared first, so any type not listed here leaves it null. drawText then
     * takes the span path.
     */
    protected override fun resetLayoutInternal() {
        super.resetLayoutInternal()
        animation = null
        val anim = subtitleAnimation ?: return
        when (anim.type) {
            1 -> {
                animation = TransformTextAnimation.TransformBuilder().duration(anim.getIntervalUs(durationUs)).alpha(0.0f, 1.0f).build()
            }
            6 -> {
                val seq = SequenceTextAnimation()
                // This sequence spans the whole clip rather than the interval, because the
                // fade-out has to finish exactly at the clip's end.
                seq.duration = durationUs
                // This is half the interval, as a fraction of the clip. Example: interval
                // 1_000_000 us on a 4_000_000 us clip gives 0.125. The fade-in runs over 0–0.125
                // and the fade-out over 0.875–1.0.
                val fraction = (anim.getIntervalUs(durationUs) / 2F / durationUs)
                val fadeIn = TransformTextAnimation.TransformBuilder()
                    .alpha(0.0f, 1.0f)
                    .startFraction(0f)
                    .durationFraction(fraction).build()
                seq.add(fadeIn)
                val fadeOut = TransformTextAnimation.TransformBuilder()
                    .alpha(1.0f, 0.0f)
                    .startFraction(1.0f - fraction)
                    .durationFraction(fraction).build()
                seq.add(fadeOut)
                animation = seq
            }
            10 -> {
                val line = LineByLineAnimator(LineByLineAnimator.Direction.BOTTOM_TO_TOP)
                line.duration = anim.getIntervalUs(durationUs)
                animation = line
            }
            13 -> {
                val seq = SequenceTextAnimation()
                seq.duration = anim.getIntervalUs(durationUs)
                val seqIn = TransformTextAnimation.TransformBuilder()
                    .alpha(0.0f, 1.0f)
                    .startFraction(0f)
                    .durationFraction(0.2f).build()
                seq.add(seqIn)
                val widthPercent = 2.0f
                val widthOffset = 0f
                val seqOut = TransformTextAnimation.TransformBuilder()
                    .translate(0f, 0f, widthPercent, widthOffset)
                    .startFraction(0f)
                    .durationFraction(1f).build()
                seqOut.interpolator = CurveInterpolator(118)
                seq.add(seqOut)
                animation = seq
            }
            14 -> {
                val seq = SequenceTextAnimation()
                seq.duration = anim.getIntervalUs(durationUs)
                val seqIn = TransformTextAnimation.TransformBuilder()
                    .alpha(0.0f, 1.0f)
                    .startFraction(0f)
                    .durationFraction(0.2f).build()
                seq.add(seqIn)
                val seqOut = TransformTextAnimation.TransformBuilder()
                    .scale(0.01f, 1.0f, 0.01f, 1.0f)
                    .startFraction(0f)
                    .durationFraction(1f).build()
                seqOut.interpolator = CurveInterpolator(114)
                seq.add(seqOut)
                animation = seq
            }
        }
    }

    /**
     * Keeps anim.interval, which is in seconds, no longer than the clip. Example: interval 3f with
     * durationUs 2_000_000 gives a target of 2f, so interval becomes 2f and the layout is rebuilt.
     */
    override fun setDurationUs(durationUs: Long) {
        super.setDurationUs(durationUs)
        val anim = subtitleAnimation ?: return
        if (anim.type == 0) {
            return
        }
        val offset = anim.interval
        val target = minOf(offset, durationUs / 1000000f)
        // Skips the rebuild when the interval already fits.
        if (offset == target) {
            return
        }
        anim.interval = target
        resetLayout("setDurationUs")
    }

    /**
     * The base class draws shadow and stroke only for unanimated text. For animated types,
     * buildString turns shadow and stroke into layers instead.
     */
    override fun drawShadowAndStroke(): Boolean {
        val anim = subtitleAnimation
        return anim == null || anim.type == 0
    }

    override fun drawText(paint: TextPaint, canvas: Canvas, ptsUs: Long, text: CharSequence, textRect: RectF) {

        // Time is relative to the clip start, which is what the animations and spans expect.
        val offsetTimeUs = ptsUs - startTimeUs
        // While editing without animation preview, the text is drawn in its resting state.
        val preview = isEditing && !isPreviewAnimation
        val previewAnimation = !preview
        var resumeIndex = -1

        if (animation != null) {
            // One paint is reused across draws. reset() followed by set() stops state from an
            // earlier draw from carrying over, and lets the animation change the paint without
            // touching the caller's `paint`.
            val animationPaint = AnimationTextDrawable.animationPaint
            animationPaint.reset()
            animationPaint.set(paint)
            if (previewAnimation) {
                // Saved before the animation transforms the canvas, and restored at the end of
                // this method.
                resumeIndex = canvas.save()
                animation?.setPlayTime(offsetTimeUs)
                // Requires `layout` to have been built already; a null layout throws here.
                animation?.draw(canvas, animationPaint, layout!!, textRect)
            }
            super.drawText(animationPaint, canvas, ptsUs, text, textRect)
        } else {
            // Every OrderedLayerSpan gets its bounds, preview flag and current time before super
            // draws, so each span renders at this frame's state.
            if (text is Spanned) {
                for (span in text.getSpans(0, text.length, OrderedLayerSpan::class.java)) {
                    val content = span.layerSpan
                    content?.setBounds(textRect)
                    content?.isPreview = previewAnimation
                    content?.setTime(offsetTimeUs)
                }
            }
            val anim = subtitleAnimation
            // Type 12 moves lines with translate keyframes. Clipping to textRect keeps that
            // movement inside the text box.
            if (anim != null && anim.type == 12) {
                resumeIndex = canvas.save()
                canvas.clipRect(textRect)
            }
            super.drawText(paint, canvas, ptsUs, text, textRect)
        }

        // -1 means nothing was saved.
        if (resumeIndex != -1) {
            canvas.restoreToCount(resumeIndex)
        }
    }

    /**
     * Type 0 returns the text unchanged. For every other type, the whole text is first wrapped in
     * a single LayerSpan. The builders then split it into ordered pieces and remove that
     * whole-text LayerSpan.
     */
    internal override fun transformText(showText: String): CharSequence {
        val text = super.transformText(showText)
        val anim = subtitleAnimation ?: return text

        if (anim.type == 0) {
            return text
        }

        // This layout of the text is used only to find line breaks for word and line splitting.
        val lineLayout = makeNewLayout(text)
        val layerSpan = LayerSpan()
        val wrapper = buildString(layerSpan, text)
        textStatist = TextSpacing()
        val words = buildWordByWord(lineLayout, wrapper)
        textStatist?.setStart(words.size)
        textStatist?.setEnd(wrapper.length)
        // A null layout counts as one line.
        textStatist?.setMiddle(lineLayout?.lineCount ?: 1)

        when (anim.type) {
            2 -> {
                val wordsCount = buildWordByWordSpan(wrapper, words)
                val animation = Keyframe.Builder()
                    .duration(anim.getIntervalUs(durationUs))
                    .values(0f, 1.0f)
                    .calculator(StaggerCalculator(wordsCount)).build()
                layerSpan.addAnimation(animation)
            }
            3 -> {
                val wordsCount = buildWordByWordSpan(wrapper, words)
                val group = AnimationGroup()
                group.duration = anim.getIntervalUs(durationUs)
                val fadeIn = Keyframe.Builder()
                    .calculator(Calculators.linear())
                    .values(0.0f, 1.0f)
                    .startFraction(0f)
                    .durationFraction(0.2f)
                    .build()
                group.add(fadeIn)
                val scaleFadeIn = Keyframe.Builder()
                    .calculator(Calculators.linear())
                    .curve(0.01f, 1.0f, 0.01f, 1.0f)
                    .startFraction(0.0f)
                    .durationFraction(0.99f)
                    .build()
                scaleFadeIn.interpolator = CurveInterpolator(114)
                group.add(scaleFadeIn)
                // The group's timing is spread across wordsCount pieces. Each piece is told apart
                // by the index held in its OrderedLayerSpan.
                group.setCalculator(StaggerCalculator(wordsCount))
                layerSpan.addAnimation(group)
            }
            4 -> {
                val wordsCount = buildWordByWordSpan(wrapper, words)
                val animation = Keyframe.Builder()
                    .calculator(StaggerCalculator(wordsCount))
                    .duration(anim.getIntervalUs(durationUs))
                    .activeColor(anim.activeWordColor)
                    .build()
                layerSpan.addAnimation(animation)
            }
            5 -> {
                val wordsCount = buildWordByWordSpan(wrapper, words)
                val group = AnimationGroup()
                group.duration = anim.getIntervalUs(durationUs)
                val animation = Keyframe.Builder()
                    .curve(1f, 1.2f, 1f, 1.2f)
                    .startFraction(0f)
                    .durationFraction(0.5f)
                    .activeColor(anim.activeWordColor)
                    .build()
                animation.interpolator = CurveInterpolator(105)
                group.add(animation)
                val animation2 = Keyframe.Builder()
                    .curve(1.2f, 1.0f, 1.2f, 1.0f)
                    .startFraction(0.5f)
                    .durationFraction(0.5f)
                    .activeColor(anim.activeWordColor)
                    .build()
                animation2.interpolator = CurveInterpolator(104)
                group.add(animation2)
                group.setCalculator(StaggerCalculator(wordsCount))
                layerSpan.addAnimation(group)
            }
            7 -> {
                val letterCount = buildLetterByLetterSpan(wrapper)
                val animation = Keyframe.Builder()
                    .duration(anim.getIntervalUs(durationUs))
                    .curve(1f, 1f, 1f, 1f)
                    .values(0f, 1.0f)
                    .calculator(StaggerCalculator(letterCount)).build()
                layerSpan.addAnimation(animation)
            }
            8 -> {
                val wordsCount = buildWordByWordSpan(wrapper, words)
                val group = AnimationGroup()
                group.duration = anim.getIntervalUs(durationUs)
                val fadeIn = Keyframe.Builder()
                    .calculator(Calculators.linear())
                    .values(0.0f, 1.0f)
                    .startFraction(0f)
                    .durationFraction(0.2f)
                    .build()
                group.add(fadeIn)
                val scaleFadeIn = Keyframe.Builder()
                    .calculator(Calculators.linear())
                    .curve(0.01f, 1.0f, 0.01f, 1.0f)
                    .reversed(true)
                    .startFraction(0.0f)
                    .durationFraction(0.99f)
                    .build()
                scaleFadeIn.interpolator = CurveInterpolator(114)
                group.add(scaleFadeIn)
                val fadeOut = Keyframe.Builder()
                    .calculator(Calculators.linear())
                    .values(1.0f, 0.0f)
                    .reversed(true)
                    .startFraction(0.99f)
                    .durationFraction(0.01f)
                    .build()
                group.add(fadeOut)
                group.setCalculator(StaggerCalculator(wordsCount))
                layerSpan.addAnimation(group)
            }
            9 -> {
                val linesCount = buildLineByLineSpan(lineLayout, wrapper)
                val group = AnimationGroup()
                group.duration = anim.getIntervalUs(durationUs)
                val fadeIn = Keyframe.Builder()
                    .calculator(Calculators.linear())
                    .values(0.0f, 1.0f)
                    .startFraction(0f)
                    .durationFraction(0.2f)
                    .build()
                group.add(fadeIn)
                val scaleFadeIn = Keyframe.Builder()
                    .calculator(Calculators.linear())
                    .curve(0.01f, 1.0f, 0.01f, 1.0f)
                    .reversed(true)
                    .startFraction(0f)
                    .durationFraction(0.99f)
                    .build()
                scaleFadeIn.interpolator = CurveInterpolator(114)
                group.add(scaleFadeIn)
                val fadeOut = Keyframe.Builder()
                    .calculator(Calculators.linear())
                    .values(1.0f, 0.0f)
                    .reversed(true)
                    .startFraction(0.99f)
                    .durationFraction(0.01f)
                    .build()
                group.add(fadeOut)
                group.setCalculator(StaggerCalculator(linesCount))
                layerSpan.addAnimation(group)
            }
            11 -> {
                val linesCount = buildLineByLineSpan(lineLayout, wrapper)
                val animation = Keyframe.Builder()
                    .duration(anim.getIntervalUs(durationUs))
                    .wipe(0f, 1.0f, 1.0f, 1.0f)
                    .calculator(StaggerCalculator(linesCount)).build()
                layerSpan.addAnimation(animation)
            }
            12 -> {
                val linesCount = buildLineByLineSpan(lineLayout, wrapper)
                val group = AnimationGroup()
                group.duration = anim.getIntervalUs(durationUs)
                val fadeIn = Keyframe.Builder()
                    .values(0.0f, 1.0f)
                    .startFraction(0f)
                    .durationFraction(0.15f)
                    .build()
                group.add(fadeIn)
                val slideInX = Keyframe.Builder()
                    .calculator(Calculators.linear())
                    .reversed(true)
                    .startFraction(0f)
                    .durationFraction(0.5f)
                    .build()
                group.add(slideInX)
                val slideInY = Keyframe.Builder()
                    .calculator(Calculators.linear())
                    .reversed(true)
                    .translate(0f, 0f, 0f, linesCount.toFloat())
                    .startFraction(0.5f)
                    .durationFraction(0.5f)
                    .build()
                group.add(slideInY)
                group.setCalculator(StaggerCalculator(linesCount))
                layerSpan.addAnimation(group)
            }
            else -> {
                // Types with no span animation, including those handled by `animation`, still get
                // per-line spans.
                buildLineByLineSpan(lineLayout, wrapper)
            }
        }
        return wrapper
    }

    /**
     * Splits the text per layout line, then on whitespace. Example: "Hi there\nyou" gives ["Hi",
     * "there", "you"]. Empty text gives an empty list. A null layout tokenizes the whole text as
     * one line.
     */
    internal fun buildWordByWord(layout: Layout?, sb: SpannableStringBuilder): List<String> {
        val words = mutableListOf<String>()
        val lines = mutableListOf<CharSequence>()
        if (layout != null) {
            val lineCount = layout.lineCount
            var start = 0
            for (i in 0 until lineCount) {
                lines.add(sb.subSequence(start, layout.getLineEnd(i)).toString())
                start = layout.getLineEnd(i)
            }
        } else {
            lines.add(sb)
        }
        for (value in lines) {
            val builder: StringTokenizer = StringTokenizer(value.toString())
            while (builder.hasMoreTokens()) {
                val line = builder.nextToken().split("\n")
                for (v in line) {
                    if (v.isNotEmpty()) {
                        words.add(v)
                    }
                }
            }
        }
        return words
    }

    /**
     * Each word is looked up in order, and the characters already matched are removed from
     * startContent. This makes a repeated word map to its next occurrence. Example: for "a b a",
     * the offsets are 0, 2 and 4. startPos adds back the removed length.
     */
    private fun buildWordByWordSpan(wrapper: SpannableStringBuilder, words: List<String>): Int {
        var startPos = 0
        val content = wrapper.toString()
        var startContent = content
        var endPos = 0
        for ((index, word) in words.withIndex()) {
            // 已找到的单词会从 startContent 中移除，startPos 记录移除的长度
            val indexInContent = startContent.indexOf(word)
            val startPosSub = indexInContent + startPos
            startPos += word.length
            startContent = startContent.removeRange(indexInContent, indexInContent + word.length)
            endPos = startPosSub + word.length
            val spans = wrapper.getSpans(startPosSub, word.length, LayerSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                // The last matching LayerSpan is the one wrapped.
                val span = spans[spans.size - 1]
                // The order index is the word's position in `words`.
                val orderSpan = OrderedLayerSpan(span, index)
                wrapper.setSpan(orderSpan, startPosSub, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // Once the ordered spans wrap it, the whole-text LayerSpan is dropped so it is not drawn a
        // second time.
        remove(wrapper, LayerSpan::class.java)
        // Returns the word count, even for words that got no span.
        return words.size
    }

    /**
     * With a null layout, this returns 0 and adds no spans. Each line span runs up to getLineEnd,
     * which includes that line's trailing newline.
     */
    private fun buildLineByLineSpan(lineLayout: Layout?, wrapper: SpannableStringBuilder): Int {
        if (lineLayout == null) {
            return 0
        }
        val lineCount = lineLayout.lineCount
        var start = 0
        for (i in 0 until lineCount) {
            val spans = wrapper.getSpans(start, lineLayout.getLineEnd(i), LayerSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                val span = spans[spans.size - 1]
                val orderSpan = OrderedLayerSpan(span, i)
                wrapper.setSpan(orderSpan, start, lineLayout.getLineEnd(i), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            start = lineLayout.getLineEnd(i)
        }
        remove(wrapper, LayerSpan::class.java)
        return lineCount
    }

    /**
     * Centres the drawn size on the normalized centre. Example: a 1000x500 container, centre
     * 0.5/0.5 and 200x50 drawn give (400, 225, 600, 275).
     */
    private fun buildTextRect(layout: Layout): RectF {
        val drawedWidth = getDrawedWidthInternal(layout)
        val drawedHeight = getDrawedHeightInternal(layout)
        val rect = RectF()
        val left = containerWidth * normalizedCenterX - drawedWidth / 2.0f
        val top = containerHeight * normalizedCenterY - drawedHeight / 2.0f
        rect.set(left, top, drawedWidth + left, drawedHeight + top)
        return rect
    }

    @Suppress("SameParameterValue")
    private fun <T> remove(wrapper: SpannableStringBuilder, clazz: Class<T>) {
        val spans = wrapper.getSpans(0, wrapper.length, clazz)
        spans?.let {
            for (span in spans) {
                wrapper.removeSpan(span)
            }
        }
    }

    /**
     * Creates one span per character and skips '\n'. The order index is the character offset, so
     * newline positions leave gaps in the sequence. The count returned includes newlines.
     */
    internal fun buildLetterByLetterSpan(sb: SpannableStringBuilder): Int {
        val length = sb.length
        var i = 0
        while (i < length) {
            val j = i + 1
            val spans = sb.getSpans(i, j, LayerSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                val c = sb.toString().toCharArray(i, j)
                // 不对换行的字符做动画
                if (c[0] != '\n') {
                    val span = spans[spans.size - 1]
                    val orderSpan = OrderedLayerSpan(span, i)
                    sb.setSpan(orderSpan, i, j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            i = j
        }
        remove(sb, LayerSpan::class.java)
        Trace.endSection()
        return sb.length
    }

    /**
     * Clips are added in draw order: shadow, then stroke, then fill. The fill clip is always
     * added, so the span always gets at least one layer.
     */
    internal fun buildString(span: LayerSpan, content: CharSequence): SpannableStringBuilder {
        val group = ClipGroup()
        val track = ArrayList<Clip>()
        group.clips = track

        val strokeColor = textStrokeColor
        val strokeEnabled = Color.alpha(strokeColor) > 0 && textStrokeWidthFraction > 0f
        // Shadow alpha is capped at 0xFE.
        val shadowAlpha = min(Color.alpha(textShadowColor), 0xFE)
        val shadowColor = SubtitleColorUtils.withAlpha(textShadowColor, min(shadowAlpha, 0xFE))

        val shadow = Shadow()
        // This Shadow carries textStrokeWidthFraction, and the same object is shared by the shadow
        // and stroke clips.
        shadow.radius = textStrokeWidthFraction
        // A shadow layer is added only when the shadow is visible. When stroke is on, it draws
        // fill and stroke so its outline matches the stroked text.
        if (shadowAlpha > 0) {
            val shadowClip = Clip()
            val style = Clip.TextStyle2()
            style.fontName = ColorUtils2.toArgbHex(Color.TRANSPARENT)
            val transform = Transform()
            // For example, textShadowRadius 8 gives 1.
            transform.rotation = textShadowRadius * 0.125f
            transform.name = ColorUtils2.toArgbHex(shadowColor)
            transform.scale = 0f
            transform.opacity = 0.066667f
            style.transform = transform
            if (strokeEnabled) {
                style.shadow = shadow
                style.text = "FILL_AND_STROKE"
            } else {
                style.text = "FILL"
            }
            shadowClip.group = style
            track.add(shadowClip)
        }

        if (strokeEnabled) {
            val strokeClip = Clip()
            val style = Clip.TextStyle2()
            style.fontName = ColorUtils2.toArgbHex(strokeColor)
            style.shadow = shadow
            style.text = "STROKE"
            strokeClip.group = style
            track.add(strokeClip)
        }

        val fillClip = Clip()
        val style = Clip.TextStyle2()
        style.text = "FILL"
        fillClip.group = style
        track.add(fillClip)

        val wrapper = SpannableStringBuilder(content)
        if (track.size > 0) {
            for (clip in track) {
                val layer: Layer? = createLayer(clip)
                span.addLayer(layer)
            }
            wrapper.setSpan(span, 0, wrapper.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return wrapper
    }

    /**
     * trackIndex 0 creates a TextLayer, and 2 creates a GroupLayer with its children built
     * recursively. Any other value returns null. Children that come back null are skipped.
     */
    private fun createLayer(layerData: Clip): Layer? {
        var layer: BaseLayer? = null
        // 0：文字图层，2：图层组
        when (layerData.trackIndex) {
            0 -> {
                layer = TextLayer()
            }
            2 -> {
                layer = GroupLayer()
                val children = layerData.subClips
                if (children != null && children.size > 0) {
                    val count = children.size
                    for (i in 0 until count) {
                        val childLayer: Layer? = createLayer(children[i])
                        if (childLayer != null) {
                            (layer as GroupLayer).addChild(childLayer)
                        }
                    }
                }
            }
        }
        if (layer == null) {
            return null
        }
        if (layerData.group != null) {
            layer.setStyle(LayerStyle(layerData.group))
        }

        if (layerData.left != 0f || layerData.top != 0f) {
            layer.translate(layerData.left, layerData.top)
        }
        // A scale of zero or less is ignored, and 1 is skipped because it changes nothing.
        if (layerData.bottom > 0f && layerData.bottom != 1f) {
            layer.scale(layerData.bottom)
        }
        if (layerData.right != 0f) {
            layer.rotate(layerData.right)
        }
        return layer
    }

    companion object {
        /**
         * Shared by every instance to avoid allocating a paint per frame.
         */
        @Transient
        private val animationPaint = TextPaint()
    }
}
