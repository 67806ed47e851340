package com.fendevan.videogenerator.subtitle.text

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Build
import android.text.BoringLayout
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.view.MotionEvent
import androidx.annotation.RequiresApi
import app.canvas.trace.TracingTextPaint
import app.core.MediaApplication
import app.media.CaseConstants
import com.fendevan.core.R
import com.fendevan.data.bean.subtitle.SubtitleAnimation
import com.fendevan.data.project.EffectiveRender
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.videogenerator.subtitle.AnchorTextBoxAlignment
import com.fendevan.videogenerator.subtitle.SubtitleUtil
import com.fendevan.videogenerator.subtitle.TextListFormat
import com.fendevan.videogenerator.subtitle.text.span.BulletListItemSpan
import com.fendevan.videogenerator.subtitle.text.span.BulletSpanUtils
import com.fendevan.videogenerator.subtitle.text.span.FixedLineHeightSpan
import com.fendevan.videogenerator.subtitle.text.span.NumberedLeadingMarginSpan
import com.fendevan.videogenerator.videocanvas.VideoDrawable
import logging.Logger
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.min

abstract class BaseTextDrawable : VideoDrawable(), SubtitleTextStyle {
    companion object {
        /**
         * Shared out-parameter for BoringLayout.isBoring, which fills it for single-line boring
         * text.
         */
        private val UNKNOWN_BORING = BoringLayout.Metrics()
        private const val DEBUG = false
    }

    @EffectiveRender
    override var textColor: Int = Color.WHITE
        set(value) {
            field = value
        }

    @EffectiveRender
    private var strokeColor: Int = 67082

    override var textStrokeColor: Int
        get() = strokeColor
        set(value) {
            if (strokeColor != value) {
                strokeColor = value
                resetLayout("setTextStrokeColor")
            }
        }

    @EffectiveRender
    private var shadowColor: Int = 67082

    override var textShadowColor: Int
        get() = shadowColor
        set(value) {
            if (shadowColor != value) {
                shadowColor = value
                resetLayout("setTextShadowColor")
            }
        }

    override val width: Float
        get() {
            return 0F
        }

    var id: Int = 0

    var index: Int = 0

    open fun setTextType(type: Int) {
    }

    override val textType: Int
        get() = 0

    @EffectiveRender
    override var fontSize: Float = 24F
        set(value) {
            if (field != value) {
                field = value
                resetLayout("setFontSize")
            }
        }

    var normalizedCenterX = 0.5f

    var normalizedCenterY = 0.5f

    @EffectiveRender
    open var maxLines: Int = -1
        set(value) {
            if (field != value) {
                field = value
                resetLayout("setMaxLines")
            }
        }

    override fun supportMaxLines(): Int {
        return maxLines
    }

    @EffectiveRender
    override var maxWidth: Float = -1F
        set(value) {
            if (field != value) {
                field = value
                resetLayout("setMaxWidth")
            }
        }

    @EffectiveRender
    override var minWidth: Float = -1F
        set(value) {
            if (field != value) {
                field = value
                resetLayout("setMinWidth")
            }
        }

    @EffectiveRender
    open var maxHeight: Float = -1F
        set(value) {
            if (field != value) {
                field = value
                resetLayout("setMaxHeight")
            }
        }

    /**
     * 最大字符数，小于等于0不生效
     */
    var maxChars: Int = -1

    override var textCase: Int = CaseConstants.originalCaseOrdinal
        set(value) {
            if (field != value) {
                field = value
                resetLayout("setTextCase")
            }
        }

    /**
     * 对齐方式设置，参考 [supportAlignmentSetting]
     */
    @EffectiveRender
    override var alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL
        set(value) {
            if (field != value) {
                field = value
                resetLayout("setAlignment")
            }
        }

    @EffectiveRender
    private var underLine: Boolean = false

    override var isUnderLine: Boolean
        get() = underLine
        set(value) {
            underLine = value
        }

    private var fontVertical: Boolean = false

    override var isTextVertical: Boolean
        get() = fontVertical
        set(value) {
            if (isTextVertical != value) {
                fontVertical = value
                resetLayout("setTextVertical")
            }
        }

    abstract override var subtitleAnimation: SubtitleAnimation?

    abstract var isPreviewAnimation: Boolean

    override var anchorTextBoxAlignment: AnchorTextBoxAlignment
        get() = AnchorTextBoxAlignment.ANCHOR_ALIGNMENT_MIDDLE
        set(value) {}

    /**
     * 字体行高与字号的比例，为空时在创建布局时按字体度量计算
     */
    @EffectiveRender
    open var fontLineHeightScale: Float? = null
        set(value) {
            if (field != value) {
                field = value
                resetLayout("setFontLineHeightScale")
            }
        }

    /**
     * 文字 box 的整体缩放系数
     */
    @EffectiveRender
    var scale: Float = 1F
        set(value) {
            // Unlike the other setters, this one relays out on every assignment, even when the
            // value does not change.
            field = value
            resetLayout()
        }

    abstract val realScale: Float

    @EffectiveRender
    override var textListFormat: TextListFormat? = TextListFormat.NONE
        get() = field ?: TextListFormat.NONE
        set(value) {
            if (field != value) {
                field = value
                resetLayout("setTextListFormat")
            }
        }

    /**
     * 字体行间距控制
     */
    @EffectiveRender
    override var lineSpacingScale: Float = 0F
        set(value) {
            if (field != value) {
                field = value
                resetLayout("setLineSpacingScale")
            }
        }

    @EffectiveRender
    override var letterSpacing: Float = 0F
        set(value) {
            if (field != value) {
                field = value
                resetLayout("setLetterSpacing")
            }
        }

    // region 字体属性

    /**
     * 设置字体
     */
    @EffectiveRender
    override var fontPath: String? = null
        set(value) {
            if (field != value) {
                field = value
                resetLayout("setFontPath")
            }
        }

    @EffectiveRender
    override var fontName: String? = null
        set(value) {
            if (field != value) {
                field = value

                fontPrice = FontHelper.getFontScale(value)
                resetLayout("setFontName")
            }
        }

    override var fontPrice: Double = 0.0

    open fun setFontNameIgnoreFontPrice(name: String?) {
        // The fontName setter overwrites fontPrice, so the old price is restored afterwards.
        val oldFontPrice = fontPrice
        fontName = name
        fontPrice = oldFontPrice
    }

    /**
     * 描边属性
     */
    @EffectiveRender
    private var strokeWidthFraction: Float = 0F

    override var textStrokeWidthFraction: Float
        get() = strokeWidthFraction
        set(value) {
            if (strokeWidthFraction != value) {
                strokeWidthFraction = value
                resetLayout("setTextStrokeWidthFraction")
            }
        }

    /**
     * 阴影属性
     */
    @EffectiveRender
    private var shadowRadius: Float = 0F

    override var textShadowRadius: Float
        get() = shadowRadius
        set(value) {
            if (shadowRadius != value) {
                shadowRadius = value
                resetLayout("setTextShadowRadius")
            }
        }

    // endregion 字体属性

    /**
     * 内部相关属性
     */
    @Transient
    private var layoutCache: Layout? = null

    @Transient
    private var lazyLayoutLock: ReentrantLock? = null

    /**
     * The lock field is transient, so it can be null on a restored object. The synchronized getter
     * creates exactly one lock per object.
     */
    @get:Synchronized
    protected val layoutLock: ReentrantLock
        get() {
            if (lazyLayoutLock == null) {
                lazyLayoutLock = ReentrantLock()
            }
            return lazyLayoutLock!!
        }

    @Transient
    protected var textPaint: TextPaint? = null

    @EffectiveRender
    open var text: String? = null
        set(value) {
            // TextUtils.equals treats two nulls as equal, so setting unchanged text causes no
            // relayout.
            if (TextUtils.equals(value, field)) return

            field = value
            resetLayout("setTextInternal")
        }

    /**
     * The hint is read from resources when the object is created and is shown whenever text is
     * empty.
     */
    var textHint: String = MediaApplication.getApplication().getString(R.string.subtitle_hint_input_title)

    @Transient
    private var spacingAdd = 0F

    @Transient
    private var spacingMult = 1F

    private var lineHeightMultiple = 1F

    @Transient
    private var textRect: RectF? = RectF()

    @Transient
    var transformedText: CharSequence? = ""
        private set

    /**
     * Alpha 0..255 is expressed as 0..1; for example, 0x80 gives about 0.5.
     */
    override val textShadowOpacity: Float
        get() = Color.alpha(shadowColor) * 1.0F / 0xFF

    override val strokeColorOpacity: Float
        get() = Color.alpha(textStrokeColor) * 1.0F / 0xFF

    @Transient
    protected var singleCharWidth = 0F

    open fun isAttributeEquals(textAttribute: SubtitleTextStyle?): Boolean {
        return true
    }

    @Transient
    var displayArea: Rect? = null

    @Transient
    protected var currentMatrix: Matrix? = null

    @Transient
    protected var currentInvertMatrix: Matrix? = null

    val drawedWidth: Float
        get() = getDrawedWidthInternal(layoutCache)

    protected abstract fun getDrawedWidthInternal(layout: Layout?): Float

    val drawedHeight: Float
        get() = getDrawedHeightInternal(layoutCache)

    protected abstract fun getDrawedHeightInternal(layout: Layout?): Float

    abstract val drawedSingleCharWidth: Float

    val layout: Layout?
        get() {
            assumeLayout()
            return layoutCache
        }

    /**
     * The paint is prepared before the layout, and the single-character width is measured before
     * the subclass measurement reads it.
     */
    fun measureText(): FloatArray {
        assumeTextPaint()
        assumeLayout()
        measureSingleCharLayout(textPaint)
        return measureTextInternal()
    }

    protected abstract fun measureTextInternal(): FloatArray

    //region 实际绘制相关代码

    /**
     * 更新文字属性
     */
    open fun applyTextInputResult(input: String?) {
        text = input
    }

    /**
     * 字号 = fontSize * scale * 适配因子
     */
    protected fun getRenderFontSize(): Float {
        return getRenderFontSize(fontSize)
    }

    protected fun getRenderFontSize(fontSize: Float): Float {
        // For example, fontSize 24, scale 2 and renderScale 1.5 give 72px.
        return fontSize * scale * renderScale
    }

    override fun supportChangeFontSize(): Boolean {
        return true
    }

    /**
     * 重新排版
     */
    fun resetLayout() {
        resetLayout("default")
    }

    /**
     * Clears the cached layout so the next assumeLayout rebuilds it. Empty or null text falls back
     * to textHint, which is never null.
     */
    protected open fun resetLayoutInternal() {
        // 文字信息改变，清理数据并在draw时重置layout
        layoutCache = null
        val showText = if (text.isNullOrEmpty()) {
            textHint
        } else {
            text
        }
        transformedText = transformText(showText!!)
    }

    /**
     * 重排
     */
    fun resetLayout(source: String = "") {
        // The same lock guards assumeLayout and onDraw, so layoutCache and transformedText are not
        // replaced halfway through a draw.
        layoutLock.withLock {
            resetLayoutInternal()
        }
    }

    protected open fun assumeTextPaint() {
        if (textPaint == null) {
            textPaint = TracingTextPaint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG)
        }

        // 字号改变
        assumeTextSize()

        // 颜色改变
        textPaint?.run {
            color = textColor
        }

        // 字体改变
        var typeface: Typeface? = null
        val fontOfList = FontHelper.getFontDetail(fontName)
        // Font resolution order: the listed font, then fontPath when the listed font is missing or
        // marked default, then the cached Inter-Regular.
        if (fontOfList != null) {
            typeface = fontOfList.typeface
        }
        if ((typeface == null || (fontOfList != null && fontOfList.isDefault)) && !TextUtils.isEmpty(fontPath)) {
            typeface = FontHelper.getTypeface(fontPath!!)
        }
        if (typeface == null) {
            typeface = FontHelper.getCachedTypeface("Inter-Regular")
        }
        textPaint?.run {
            setTypeface(typeface)
            val spacing = this@BaseTextDrawable.letterSpacing
            if (spacing != 0F) {
                // Paint letter spacing is in ems, so the stored value is divided by the unscaled
                // font size. For example, 2.4 / 24 gives 0.1 em.
                letterSpacing = spacing / fontSize
            }

            isUnderlineText = isUnderLine
        }
    }

    protected open fun assumeTextSize() {
        textPaint?.textSize = getRenderFontSize()
    }

    protected fun assumeLayout() {
        layoutLock.withLock {
            // Without a paint or text, no layout is built, and callers see a null layout.
            if (textPaint == null || transformedText == null) {
                return
            }

            if (layoutCache == null) {
                val transformedText = transformedText
                // This call can reach the fontLineHeightScale setter, which runs resetLayout and
                // clears layoutCache on the same thread. The lock is reentrant, so that does not
                // deadlock, and because the assignment happens after the call returns, the new
                // layout is still the one kept.
                layoutCache = makeNewLayout(transformedText!!)
            }
        }
    }

    protected fun makeNewLayout(text: CharSequence): Layout? {
        return makeNewLayout(
            text,
            Math.ceil(getMaxWidth(text).toDouble()).toInt(),
            Math.ceil((maxWidth * realScale).toDouble()).toInt(),
            Math.ceil((maxHeight * realScale).toDouble()).toInt()
        )
    }

    private fun makeNewLayout(text: CharSequence, wantWidth: Int, ellipsisWidth: Int, ellipsisHeight: Int): Layout? {
        // Width ellipsizing applies only to single-line text with a positive maxWidth.
        val shouldEllipsizeWidth = maxLines == 1 && maxWidth > 0
        return makeSingleLayout(
            text,
            textPaint,
            wantWidth,
            alignment,
            ellipsisWidth,
            shouldEllipsizeWidth,
            ellipsisHeight
        )
    }

    open fun supportAlignmentSetting(): Boolean {
        return true
    }

    private fun getMaxWidth(showText: CharSequence): Float {
        var defaultDesiredWidth: Float
        // Natural single-line width clamped to the scaled min and max widths. coerceAtLeast runs
        // last, so minWidth wins when it exceeds maxWidth. For example, natural 500, maxWidth 200,
        // minWidth 100 and realScale 1.5 give min(500, 300) = 300, then max(300, 150) = 300.
        if (maxWidth > 0) {
            defaultDesiredWidth = getTextMaxLineWidth(showText)
            defaultDesiredWidth = defaultDesiredWidth.coerceAtMost(maxWidth * realScale)
            defaultDesiredWidth = defaultDesiredWidth.coerceAtLeast(minWidth * realScale)
        } else {
            defaultDesiredWidth = getTextMaxLineWidth(showText)
            defaultDesiredWidth = defaultDesiredWidth.coerceAtLeast(minWidth * realScale)
        }
        return defaultDesiredWidth
    }

    protected open fun drawShadowAndStroke(): Boolean {
        return true
    }

    protected open fun drawText(paint: TextPaint, canvas: Canvas, ptsUs: Long, text: CharSequence, textRect: RectF) {
        val localTextPaint = textPaint ?: return
        val layerId = canvas.save()

        onDrawPre(canvas, ptsUs)
        canvas.translate(textRect.left, textRect.top)

        val save = paint.alpha

        localTextPaint.set(paint)

        val textSize = localTextPaint.textSize
        // 文字
        val textColorInt = textColor
        if (drawShadowAndStroke()) {
            // 描边
            val textStrokeColorInt = strokeColor
            val hasStroke = Color.alpha(textStrokeColorInt) > 0 && strokeWidthFraction > 0F
            // 阴影
            // 阴影的alpha通道最大为 0xFE
            val shadowAlphaValue = min(Color.alpha(shadowColor), 0xFE)
            if (shadowAlphaValue > 0) {
                // This pass draws with a transparent color plus a shadow layer; the visible glyphs
                // come from the stroke and fill passes that follow.
                localTextPaint.color = Color.TRANSPARENT
                val realShadowColor = SubtitleUtil.withAlpha(shadowColor, shadowAlphaValue)
                // Paint.setShadowLayer with radius 0 removes the shadow, so a tiny radius keeps a
                // hard-edged shadow. Otherwise the blur scales with the size, for example radius 2
                // at 48px gives 12px.
                val realShadowRadius = if (shadowRadius == 0F) {
                    0.0001F
                } else {
                    0.125F * (shadowRadius * textSize)
                }
                // The shadow's vertical offset is proportional to the text size, for example about
                // 3.2px at 48px.
                localTextPaint.setShadowLayer(realShadowRadius, 0.0F, 0.066667F * textSize, realShadowColor)
                if (hasStroke) {
                    // With a stroke present, the shadow pass uses FILL_AND_STROKE at the stroke
                    // width so the shadow matches the outlined shape.
                    localTextPaint.style = Paint.Style.FILL_AND_STROKE
                    localTextPaint.strokeWidth = strokeWidthFraction * textSize
                } else {
                    localTextPaint.style = Paint.Style.FILL
                }
                layoutCache?.draw(canvas)
            }
            // 描边
            if (hasStroke) {
                // The shadow is cleared before stroking so the outline does not cast a second
                // shadow.
                localTextPaint.clearShadowLayer()
                localTextPaint.strokeWidth = strokeWidthFraction * textSize
                localTextPaint.style = Paint.Style.STROKE
                localTextPaint.color = textStrokeColorInt
                layoutCache?.draw(canvas)
            }
        }

        // 文字
        localTextPaint.clearShadowLayer()
        localTextPaint.style = Paint.Style.FILL
        localTextPaint.color = textColorInt
        localTextPaint.alpha = save

        System.nanoTime()

        layoutCache?.draw(canvas)

        // The matrix is captured while the canvas is still translated to the text origin, before
        // restoreToCount.
        setMatrixParam(canvas)

        onDrawAfter(canvas, ptsUs)

        canvas.restoreToCount(layerId)
    }

    protected open fun setMatrixParam(canvas: Canvas) {
        currentMatrix = canvas.matrix
        if (currentInvertMatrix == null) {
            currentInvertMatrix = Matrix()
        } else {
            currentInvertMatrix!!.reset()
        }
        currentMatrix!!.invert(currentInvertMatrix)

        if (displayArea != null) {
            currentMatrix!!.preTranslate(displayArea!!.left.toFloat(), displayArea!!.top.toFloat())
            currentInvertMatrix!!.preTranslate(-displayArea!!.left.toFloat(), -displayArea!!.top.toFloat())
        }
    }

    abstract fun onActionCancelOrUp(event: MotionEvent?): Boolean

    override fun onContainerSizeChanged() {

    }

    override fun onDraw(canvas: Canvas, ptsUs: Long): Boolean {
        var text: CharSequence
        val transformedText = this.transformedText
        // Nothing is drawn and false is returned for empty text or a zero-sized layout.
        if (transformedText.isNullOrEmpty()) {
            return false
        }
        text = transformedText
        layoutLock.withLock {
            try {
                assumeTextPaint()

                assumeLayout()

                val drawedWidth = drawedWidth
                val drawedHeight = drawedHeight
                if (drawedWidth == 0F || drawedHeight == 0F) {
                    return false
                }

                if (textRect == null) {
                    textRect = RectF()
                }

                // The box is centred on the normalized point. For example, a container 1080 wide,
                // center 0.5 and width 400 give left = 340.
                val drawLeft = containerWidth * normalizedCenterX - drawedWidth / 2F
                val drawTop = containerHeight * normalizedCenterY - drawedHeight / 2F

                val localRect = textRect!!
                localRect.set(drawLeft, drawTop, drawLeft + drawedWidth,
                    drawTop + drawedHeight)

                val localTextPaint = this.textPaint!!
                drawText(localTextPaint, canvas, ptsUs, text, localRect)
            } catch (e: Exception) {
                Logger.e(e, "error while draw text")
                return false
            }
        }

        return true
    }

    /**
     * The slice id is ignored; drawing happens at time 0.
     */
    override fun onDraw(canvas: Canvas, dalnoRelId: Int): Boolean {
        return onDraw(canvas, 0L)
    }

    abstract fun onDown(event: MotionEvent?): Boolean

    abstract fun onScroll(firstDownEvent: MotionEvent?, moveEvent: MotionEvent?): Boolean

    abstract fun onSingleTapUp(event: MotionEvent?): Boolean

    abstract fun onDrawPre(canvas: Canvas, ptsUs: Long)

    abstract fun onDrawAfter(canvas: Canvas, ptsUs: Long)
    //endregion

    internal open fun transformText(showText: String): CharSequence {
        // The paint is created first because the list spans below are built from textPaint.
        assumeTextPaint()

        // 大小写
        var caseText = showText
        // Case mapping uses the app configuration locale, so results can differ with the device
        // language.
        val locale = MediaApplication.getApplication().resources.configuration.locale
        if (textCase != TextCase.TextCaseOriginal.textCase) {
            if (textCase == TextCase.TextCaseUpper.textCase) {
                caseText = showText.uppercase(locale)
            } else if (textCase == TextCase.TextCaseLower.textCase) {
                caseText = showText.lowercase(locale)
            } else if (textCase == TextCase.TextCaseTitle.textCase) {
                val lowerCase = showText.lowercase(locale)
                // Title case lowercases everything first, so only the letters capitalize raises
                // stay uppercase.
                caseText = capitalize(lowerCase)
            }
        }
        // Truncation runs after case mapping, so text that grows when uppercased is cut
        // afterwards. For example, "straße" becomes "STRASSE", which is 7 characters.
        if (maxChars > 0) {
            if (caseText.length > maxChars) {
                caseText = caseText.substring(0, maxChars)
            }
        }

        var transformedText: CharSequence = caseText
        // List spans need the paint. Numbering is 1-based: index 0 gets the prefix "1. ".
        if (textPaint != null && textListFormat != TextListFormat.NONE) {
            transformedText = BulletSpanUtils.buildBulletText(caseText, "\n") { index ->
                if (textListFormat == TextListFormat.NUMBER) {
                    NumberedLeadingMarginSpan(textPaint!!, "${index + 1}. ")
                } else {
                    BulletListItemSpan(textPaint!!)
                }
            }
        }
        return transformedText
    }

    // 测量相关代码
    /**
     * 按当前大小写设置测量单个字符的宽度
     */
    private fun measureSingleCharLayout(targetPaint: TextPaint?) {
        if (targetPaint == null) {
            return
        }
        // Measures one "a" in the current case mode; the upper case mode measures "A".
        val format = TextCase.fromValue(textCase)
        var singleCharText = "a"

        when (format) {
            TextCase.TextCaseOriginal -> {
            }
            TextCase.TextCaseUpper -> singleCharText = singleCharText.uppercase(Locale.ROOT)
            TextCase.TextCaseLower -> singleCharText = singleCharText.lowercase(Locale.ROOT)
            TextCase.TextCaseTitle -> singleCharText = capitalize(singleCharText)
        }
        singleCharWidth = targetPaint.measureText(singleCharText)
    }

    /**
     * 更新文字属性
     */
    override fun setTextColorOpacity(opacity: Float) {
        // Opacity 0..1 maps to alpha 0..255, truncated; for example, 0.5 gives 127.
        textColor = SubtitleUtil.withAlpha(textColor, (opacity * 0xFF).toInt())
    }

    /**
     * 更新描边颜色透明度
     */
    override fun setTextStrokeColorOpacity(opacity: Float) {
        textStrokeColor = SubtitleUtil.withAlpha(strokeColor, (opacity * 0xFF).toInt())
    }

    override fun setTextShadowOpacity(opacity: Float) {
        textShadowColor = SubtitleUtil.withAlpha(shadowColor, (opacity * 0xFF).toInt())
    }

    private fun getTextMaxLineWidth(showText: CharSequence): Float {
        if (!TextUtils.isEmpty(showText)) {
            // Width of the widest line laid out without wrapping; empty text measures 0.
            return Layout.getDesiredWidth(showText, textPaint)
        }
        return 0F
    }

    private fun makeSingleLayout(
        text: CharSequence, paint: TextPaint?, wantWidth: Int, alignment: Layout.Alignment,
        ellipsisWidth: Int, shouldEllipsizeWidth: Boolean, /* 是否支持 ellipse */
        ellipsisHeight: Int
    ): Layout? {
        if (paint == null) {
            return null
        }
        var boring: BoringLayout.Metrics?
        var layout: Layout? = null
        var width: Int
        var metrics = UNKNOWN_BORING
        var realText = text
        boring = BoringLayout.isBoring(text, textPaint, metrics)
        // 1. 嘗試使用 boring layout
        if (boring != null) {
            width = boring.width
            // 不折行
            if (width <= wantWidth && (ellipsisWidth <= 0 || width <= ellipsisWidth)) {
                layout = BoringLayout.make(
                    text, paint, wantWidth, alignment, spacingMult, spacingAdd, boring,
                    true
                )
            } else if (shouldEllipsizeWidth && width > wantWidth) {
                // Trailing characters are dropped one at a time until the line fits wantWidth or a
                // single character remains.
                while (true) {
                    val mWidth = getTextMaxLineWidth(realText)
                    if (mWidth <= wantWidth || realText.length <= 1) {
                        break
                    }
                    realText = realText.subSequence(0, realText.length - 1)
                }
                layout = BoringLayout.make(
                    realText, paint, wantWidth, alignment, spacingMult, spacingAdd, boring,
                    true, null, ellipsisWidth
                )
            }
        }
        // 2. 再嘗試使用 StaticLayout
        if (layout == null) {
            realText = text
            // Height fitting runs only for a positive height limit and non-empty text. It allows
            // 10px of slack and stops once the text is down to one line.
            if (ellipsisHeight > 0 && text.isNotEmpty()) {
                val staticLayoutTest = createStaticLayout(paint, text, alignment, wantWidth, maxLines)
                // 找到合适的文字显示宽度和显示高度
                var count = staticLayoutTest.lineCount
                var height = staticLayoutTest.height
                while (count > 1 && height > ellipsisHeight + 10) {
                    val staticLayout = createStaticLayout(paint, realText, alignment, wantWidth, maxLines)
                    count = staticLayout.lineCount
                    height = staticLayout.height
                    realText = realText.subSequence(0, realText.length - 1)
                }
            }
            // Built from text that may have been shortened by the loop above.
            layout = createStaticLayout(paint, realText, alignment, wantWidth, maxLines)
        }
        return layout
    }

    /**
     * StaticLayout 实际支持控制行高，但是如果需要给定行高仍然需要自己控制
     */
    protected fun createStaticLayout(
        paint: TextPaint, text: CharSequence, alignment: Layout.Alignment,
        availableWidth: Int, maxLinesValue: Int
    ): StaticLayout {
        val fontMetrics = paint.getFontMetrics(null)
        // Paint.FontMetrics 是 StaticLayout 中使用的类型，以此为基准计算 lineHeight
        if (fontLineHeightScale == null) {
            // Computed once from the font's recommended line spacing divided by the size, for
            // example 56 / 48 ≈ 1.167, and then kept. Assigning it goes through the setter and
            // triggers resetLayout while layoutLock is already held.
            fontLineHeightScale = fontMetrics / paint.textSize
        }
        var spannableText: CharSequence = text
        // The fixed line height is truncated to whole pixels.
        val fontLineHeight = paint.textSize * fontLineHeightScale!!
        spacingAdd = 0F
        // Extra spacing is expressed as a multiplier on the line spacing. For example, size 48,
        // lineSpacingScale 0.5 and line spacing 56 give 1 + 24 / 56 ≈ 1.43, which adds half the
        // font size per line.
        spacingMult = paint.textSize * lineSpacingScale / fontMetrics + 1F
        if (fontLineHeight > 0) {
            val spannable = SpannableString(text)
            spannableText = spannable
            spannable.setSpan(FixedLineHeightSpan(fontLineHeight.toInt()), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return createStaticLayoutAfter23(paint, spannableText, alignment, availableWidth, maxLinesValue, spacingMult, spacingAdd)
    }

    /**
     * StaticLayout.Builder exists only from API 23.
     */
    @RequiresApi(23)
    private fun createStaticLayoutAfter23(
        paint: TextPaint, text: CharSequence, alignment: Layout.Alignment,
        availableWidth: Int, maxLinesValue: Int, spacingMult: Float, spacingAdd: Float
    ): StaticLayout {
        val builder = StaticLayout.Builder.obtain(text, 0, text.length, paint, availableWidth)
        builder.setAlignment(alignment)
            .setLineSpacing(spacingAdd, spacingMult)
            .setIncludePad(true)
            .setMaxLines(if (maxLinesValue <= 0) Int.MAX_VALUE else maxLinesValue)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28, line height also accounts for fallback fonts, so glyphs taken from them
            // are not clipped.
            builder.setUseLineSpacingFromFallbacks(true)
        }
        return builder.build()
    }

    @Suppress("DEPRECATION")
    private fun createStaticLayoutPre23(
        paint: TextPaint, text: CharSequence, alignment: Layout.Alignment, availableWidth: Int,
        spacingMult: Float, spacingAdd: Float
    ): StaticLayout {
        return StaticLayout(
            text, 0, text.length, paint, availableWidth,
            alignment, spacingMult, spacingAdd, true, TextUtils.TruncateAt.END, availableWidth
        )
    }
}
