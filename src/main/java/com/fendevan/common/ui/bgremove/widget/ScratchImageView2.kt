/*
 * Shows a cut-out image on a pannable, zoomable canvas and lets one finger paint or erase the mask
 * that decides which parts of that image appear. baseBitmap is the mask and resourceBitmap is the
 * image. onDraw composites the image onto the mask through imageMatrix. Touch input is mapped back
 * into bitmap coordinates, drawn straight into baseBitmap through drawCanvas, and recorded as
 * PaintData in undoStack. Undo and redo move entries between undoStack and redoStack, then rebuild
 * the mask by replaying undoStack over savedBitmap. setBaseBitmap and setResourceBitmap must both
 * have been called before anything is drawn or any stroke is made.
 */
package com.fendevan.common.ui.bgremove.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.fendevan.vlog.base.extensions.dpToPx
import com.fendevan.vlog.base.extensions.dpToPxInt

class ScratchImageView2 : View {

  /**
   * Every flag defaults to false, so until setConfig is called the view ignores all painting,
   * erasing, panning and zooming.
   */
  private var config = ScratchConfig()

  data class ScratchConfig(
    // 涂抹
    val canSmear: Boolean = false,
    // 擦除
    val canWipe: Boolean = false,
    val canChangeScale: Boolean = false,
    val canChangeTranslate: Boolean = false,
  )

  /**
   * Invoked after every stroke ends and after setToFreeStatusTime clears the history.
   */
  private var checkCallback: (() -> Unit)? = null

  /**
   * 抠图结果
   * */
  private var resourceBitmap: Bitmap? = null

  /**
   * 基础背景
   * */
  private var baseBitmap: Bitmap? = null

  /**
   * 显示背景的画笔
   */
  private lateinit var bitmapPaint: Paint

  /**
   * 显示mask的画笔
   * */
  private lateinit var maskPaint: Paint

  /**
   * SRC_OUT模式的画笔
   */
  private lateinit var wipePaint: Paint

  /**
   * 绿色画笔
   */
  private lateinit var greenPaint: Paint

  /**
   * 红色画笔
   */
  private lateinit var redPaint: Paint

  /**
   * 涂抹画笔
   * SRC_OVER 模式
   */
  private lateinit var smearPaint: Paint

  /**
   * 涂抹的路径
   */
  private lateinit var smearPath: Path

  /**
   * 偏移后的涂抹路径
   */
  private lateinit var smearOffsetPath: Path

  /**
   * 擦除的路径
   */
  private lateinit var wipePath: Path

  /**
   * 偏移后的擦除路径
   */
  private lateinit var wipeOffsetPath: Path

  /**
   * 绘制画板
   */
  private lateinit var drawCanvas: Canvas

  /**
   * 保存的bitmap
   */
  private var savedBitmap: Bitmap? = null

  /**
   * 画笔画布
   */
  private var strokeCanvas: Canvas? = null

  /**
   * 笔触bitmap
   */
  private var strokeBitmap: Bitmap? = null

  /**
   * 用来存发生改变前的bitmap
   */
  private var undoBitmap: Bitmap? = null

  /**
   * 点击时的时间，用来确定是否有效点击
   */
  private var downTime: Long = 0

  /**
   * 用来确定多指释放后是否有效
   */
  private var upTime: Long = 0

  /**
   * 正在交互绘图
   */
  private var doingCallback: ((Boolean) -> Unit)? = null

  /**
   * 是否正在缩放
   */
  private var scaling: Boolean = false

  /**
   * The fixed pivot of the current pinch, in view coordinates. It is captured once in onScaleBegin
   * and reused for every onScale step, so the pivot does not follow the fingers.
   */
  val focusPoint = PointF()

  private val rectPool = RectFPool()
  private val matrixPool = MatrixPool()

  /**
   * 变换矩阵
   */
  private val imageMatrix: Matrix = matrixPool.acquire()

  /**
   * 是否已经居中
   */
  private var centered = false

  /**
   * 已经涂抹的笔画数据
   */
  private val undoStack = mutableListOf<PaintData>()

  /**
   * 已经还原的笔画数据
   */
  private val redoStack = mutableListOf<PaintData>()

  private var hasReset: Boolean = false
  private var resetTime = 0L
  private var freeStatusTime = 0L

  /**
   * smearStrokeWidth and wipeStrokeWidth hold widths in bitmap space, which is the requested width
   * divided by the zoom. smearWidthSize and wipeWidthSize keep the requested on-screen width, so
   * it can be reapplied after each zoom change.
   */
  private var smearStrokeWidth: Float = 20f
  private var smearWidthSize = smearStrokeWidth
    private set
  private var wipeStrokeWidth: Float = 20f
  private var wipeWidthSize = wipeStrokeWidth
    private set

  fun getSmearWidthSize() = smearWidthSize

  fun getWipeWidthSize() = wipeWidthSize

  /**
   * 多指矩阵变换
   */
  private var matrixChangeCallback: ((Matrix) -> Unit)? = null

  /**
   * 用来画cursor
   */
  private lateinit var cursorPaint: Paint
  private val cursorStrokeWidth = 2.dpToPxInt().toFloat()

  /**
   * 用来填充圆圈
   */
  private lateinit var cursorFillPaint: Paint

  /**
   * 用来画穿透点
   */
  private lateinit var dotPaint: Paint

  /**
   * Cursor coordinates are in view pixels. Any value of zero or below hides the ring, which is why
   * resetCursor parks them at -1000.
   */
  private var cursorRadius = 20f.dpToPx().toFloat()
  private var cursorX = -1000f
  private var cursorY = -1000f
  private var offsetSize: Int = 0
  /**
   * offsetPx starts at 0, so offsetEnabled stays false until setOffsetSize gives an offset larger
   * than the cursor radius.
   */
  private var offsetPx: Int = 0.dpToPxInt()
  private var offsetEnabled: Boolean = false

  fun getOffsetSize() = offsetSize

  constructor(context: Context?) : super(context) {
    initPaints()
  }

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    initPaints()
  }

  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    initPaints()
  }

  /**
   * Takes a point already in bitmap coordinates. The comparisons are strict, so points on the top
   * or left edge count as outside. resourceBitmap must be non-null.
   */
  private fun isPointInBounds(point: PointF): Boolean {
    return point.x > 0 && point.x < resourceBitmap!!.width && point.y > 0 && point.y < resourceBitmap!!.height
  }

  private fun resetCursor() {
    cursorX = -1000f
    cursorY = -1000f
  }

  /**
   * 以focus为中心，缩放到scale
   * */
  fun scaleAtFocus(scale: Float, focus: PointF) {
    focusPoint.set(focus)
    // imageMatrix holds an absolute zoom, so the target scale is turned into a ratio against the
    // current one. For example, going from 2 to 3 posts a factor of 1.5 around focus.
    val scaleTemp = scale / getMatrixScale(imageMatrix)
    imageMatrix.postScale(
      scaleTemp,
      scaleTemp,
      focus.x,
      focus.y
    )
    matrixChangeCallback?.invoke(imageMatrix)

    // Re-dividing the stored on-screen widths by the new zoom keeps brush strokes the same visual
    // thickness after zooming.
    setSmearWidthSize(smearWidthSize)
    setWipeWidthSize(wipeWidthSize)
  }

  private val scaleDetector: ScaleGestureDetector =
    ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
      // 开始缩放时的比例
      private var lastScale: Float = 1f
      // Returning false makes ScaleGestureDetector keep accumulating movement from the start of
      // the gesture, so scaleFactor is relative to the starting span. For example, a start scale
      // of 2 and fingers spread to 1.5 times the span give a scale of 3.
      override fun onScale(detector: ScaleGestureDetector): Boolean {
        Log.e(
          "ScratchImageView2",
          "onScale: detectorX:${detector.focusX} detectorY:${detector.focusY}"
        )
        scaleAtFocus(lastScale * detector.scaleFactor, focusPoint)

        return false
      }

      override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        Log.e(
          "ScratchImageView2",
          "onScaleBegin: detectorX:${detector.focusX} detectorY:${detector.focusY}"
        )
        focusPoint.set(detector.focusX, detector.focusY)

        // A pinch that starts outside the image is refused. Returning false means onScale is not
        // called for it and the scaling flag stays false.
        if (!isPointInBounds(toBitmapPoint(focusPoint))) {
          focusPoint.set(1f, 1f)
          return false
        }

        lastScale = getMatrixScale(imageMatrix)
        // While this flag is true, onTouchEvent skips the single-finger paint and erase branches.
        scaling = true

        return true
      }

      override fun onScaleEnd(detector: ScaleGestureDetector) {
        Log.e(
          "ScratchImageView2",
          "onScaleEnd: detectorX:${detector.focusX} detectorY:${detector.focusY}"
        )
        scaling = false
        super.onScaleEnd(detector)
      }
    })

  // 为 true 时不处理缩放手势
  private var multiTouchActive: Boolean = false

  private val gestureDetector: GestureDetector =
    GestureDetector(context, object : GestureDetector.OnGestureListener {
      override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
      ): Boolean {
        // Cleared on every scroll. It is set again only below API 27 when three or more pointers
        // pan, which stops the scale detector from also seeing that gesture.
        multiTouchActive = false

        if (Build.VERSION.SDK_INT >= 27) {
          if (e2.pointerCount >= 2) {
            // distanceX and distanceY are the previous position minus the current one, so they are
            // negated to move the image with the fingers.
            translateImage(-distanceX, -distanceY)
          }
        } else {
          if (e2.pointerCount >= 3) {
            translateImage(-distanceX, -distanceY)
            multiTouchActive = true
          }
        }

        return true
      }

      override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
      ): Boolean {
        return true
      }

      override fun onShowPress(e: MotionEvent) {
      }

      override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true
      }

      override fun onDown(e: MotionEvent): Boolean {
        return true
      }

      override fun onLongPress(e: MotionEvent) {
      }
    })

  /**
   * 删除最后一次涂抹或擦除
   * */
  private fun removeLastStroke() {
    // Pops the PaintData pushed at ACTION_DOWN. It assumes the stack is non-empty.
    undoStack.removeAt(undoStack.lastIndex)
  }

  /**
   * 平移
   * */
  fun translateImage(distanceX: Float, distanceY: Float) {
    imageMatrix.postTranslate(distanceX, distanceY)
    matrixChangeCallback?.invoke(imageMatrix)
  }

  /**
   * Stores a mutable ARGB_8888 copy as the mask and binds drawCanvas to it, so strokes never
   * modify the caller's bitmap. When perform is true, an immutable copy also becomes the starting
   * point for undo and redo rebuilds. drawCanvas must already exist, which initPaints ensures.
   */
  fun setBaseBitmap(aiFirstBitmap: Bitmap, invalid: Boolean, perform: Boolean = false) {
    if (perform) {
      savedBitmap = aiFirstBitmap.copy(Bitmap.Config.ARGB_8888, false)
    }

    // strokeBitmap is created once, as a transparent bitmap the size of the first base, and is
    // only replaced later by redrawStrokes.
    if (strokeBitmap == null) {
      strokeBitmap = aiFirstBitmap.copy(Bitmap.Config.ARGB_8888, true)
      strokeBitmap = Bitmap.createBitmap(
        aiFirstBitmap.width,
        aiFirstBitmap.height,
        Bitmap.Config.ARGB_8888
      )
      strokeBitmap?.eraseColor(Color.TRANSPARENT)
      strokeCanvas?.setBitmap(strokeBitmap)
    }

    this.baseBitmap = aiFirstBitmap.copy(Bitmap.Config.ARGB_8888, true)
    drawCanvas.setBitmap(this.baseBitmap)

    if (invalid) {
      postInvalidate()
    }
  }

  private fun commitSmearPath() {
    // The whole path from ACTION_DOWN is drawn on each move, not just the newest segment.
    // smearOffsetPath is in view coordinates and only serves as a non-empty check here. After the
    // reset, the next lineTo makes it non-empty again.
    if (smearPath.isEmpty || smearOffsetPath.isEmpty) return
    drawCanvas.drawPath(
      smearPath,
      smearPaint
    ) // smearOffsetPath主要是用来计算实际画在 drawCanvas的位置，不用绘制到drawCanvas
    smearOffsetPath.reset()
  }

  private fun commitWipePath() {
    // Same pattern as commitSmearPath. wipePaint clears the mask wherever the path covers it.
    if (wipePath.isEmpty || wipeOffsetPath.isEmpty) return
    drawCanvas.drawPath(wipePath, wipePaint)
    wipeOffsetPath.reset()
  }

  /**
   * Maps a view point into bitmap pixels through the inverse of imageMatrix. This is why recorded
   * strokes stay correct after any later pan or zoom.
   */
  private fun toBitmapPoint(point: PointF): PointF {
    val result = PointF(-1f, -1f)
    val toBitmapMatrix = imageMatrix
    val inverse = matrixPool.acquire()
    toBitmapMatrix.invert(inverse)
    val toBitmapPoint = FloatArray(2)
    inverse.mapPoints(toBitmapPoint, floatArrayOf(point.x, point.y))
    result.x = toBitmapPoint[0]
    result.y = toBitmapPoint[1]
    matrixPool.release(inverse)
    return result
  }

  /**
   * Reads only MSCALE_X. That is the uniform zoom, because this class only applies postScale with
   * equal x and y factors and postTranslate.
   */
  private fun getMatrixScale(matrix: Matrix): Float {
    val s = FloatArray(9)
    matrix.getValues(s)
    return s[Matrix.MSCALE_X]
  }

  private fun getMatrixTranslation(matrix: Matrix): PointF {
    val s = FloatArray(9)
    matrix.getValues(s)
    return PointF(s[Matrix.MTRANS_X], s[Matrix.MTRANS_Y])
  }

  private fun initPaints() {
    bitmapPaint = Paint().apply {
      isAntiAlias = true
      isFilterBitmap = true
    }

    // 必须加下面这行代码，否则不执行Xfermode
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    maskPaint = Paint().apply {
      xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
      isAntiAlias = true
      isFilterBitmap = true
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    // SRC_OUT gives alpha equal to source alpha times one minus destination alpha. With a source
    // alpha of 0, every covered mask pixel becomes fully transparent.
    wipePaint = Paint().apply {
      alpha = 0
      style = Paint.Style.STROKE
      strokeWidth = wipeStrokeWidth
      xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
      strokeJoin = Paint.Join.ROUND
      strokeCap = Paint.Cap.ROUND
      isAntiAlias = true
      isFilterBitmap = true
    }
    wipePath = Path()
    wipeOffsetPath = Path()

    // color is assigned after alpha, and setting a color also sets its alpha, so this paint and
    // redPaint end up opaque.
    greenPaint = Paint().apply {
      alpha = 1
      color = 0xff00ff00.toInt()
      style = Paint.Style.STROKE
      strokeWidth = wipeStrokeWidth
      strokeJoin = Paint.Join.ROUND
      strokeCap = Paint.Cap.ROUND
    }

    redPaint = Paint().apply {
      alpha = 1
      color = 0xffff0000.toInt()
      style = Paint.Style.STROKE
      strokeWidth = smearStrokeWidth
      strokeJoin = Paint.Join.ROUND
      strokeCap = Paint.Cap.ROUND
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }
    // The opaque colour gives painted pixels full alpha. Under the SRC_IN mask only that alpha
    // matters, because the image replaces the mask's colours.
    smearPaint = Paint().apply {
      color = Color.parseColor("#006FFF")
      style = Paint.Style.STROKE
      strokeWidth = smearStrokeWidth
      xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
      strokeJoin = Paint.Join.ROUND
      strokeCap = Paint.Cap.ROUND
      isAntiAlias = true
      isFilterBitmap = true
    }

    smearPath = Path()
    smearOffsetPath = Path()

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }
    // drawCanvas draws strokes into baseBitmap in bitmap coordinates, with anti-aliasing and
    // bitmap filtering forced on by the draw filter.
    drawCanvas = Canvas().apply {
      drawFilter = PaintFlagsDrawFilter(
        0,
        Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
      )
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }
    strokeCanvas = Canvas().apply {
      drawFilter = PaintFlagsDrawFilter(
        0,
        Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
      )
    }

    cursorPaint = Paint().apply {
      style = Paint.Style.STROKE
      color = Color.parseColor("#FF5C5C")
      strokeWidth = cursorStrokeWidth
      isAntiAlias = true
    }

    cursorFillPaint = Paint().apply {
      style = Paint.Style.FILL
      color = Color.parseColor("#66FF5C5C")
      isAntiAlias = true
    }

    dotPaint = Paint().apply {
      style = Paint.Style.FILL
      color = Color.parseColor("#FF5C5C")
      isAntiAlias = true
    }
  }

  // 根据 Stroke 数据重绘
  private fun redrawStrokes(fromTopStack: MutableList<PaintData>) {
    if (fromTopStack.size > 0) {
      // Moves the top entry to the opposite stack. With undoStack [A,B], undo gives undo [A] and
      // redo [B], and redo then restores [A,B]. An empty stack moves nothing but still rebuilds.
      val surfaceToRemove = fromTopStack.removeAt(fromTopStack.lastIndex)
      if (fromTopStack === undoStack) {
        redoStack.add(surfaceToRemove)
      } else {
        undoStack.add(surfaceToRemove)
      }
    }

    // 重置 strokeBitmap和 strokeCanvas
    strokeBitmap = if (savedBitmap != null) {
      savedBitmap!!.copy(Bitmap.Config.ARGB_8888, true)
    } else {
      val tempBitmap = Bitmap.createBitmap(
        resourceBitmap!!.width,
        resourceBitmap!!.height,
        Bitmap.Config.ARGB_8888
      )

      tempBitmap.copy(Bitmap.Config.ARGB_8888, true)
    }

    // Each entry's Paint was copied when its stroke began, so strokes replay at their original
    // width and mode. If savedBitmap is null, the replay starts from a blank bitmap that needs
    // resourceBitmap.
    strokeCanvas?.setBitmap(strokeBitmap)
    undoStack.forEach {
      strokeCanvas?.drawPath(it.path, it.paint)
    }

    // Copies the rebuilt bitmap into baseBitmap and rebinds drawCanvas, so new strokes continue
    // from the replayed state.
    setBaseBitmap(strokeBitmap!!, perform = false, invalid = false)
    postInvalidate()
  }

  fun hasUndo(): Boolean {
    return undoStack.isNotEmpty()
  }

  fun hasRedo(): Boolean {
    return redoStack.isNotEmpty()
  }

  fun canUndoOrRedo(): Boolean {
    return undoStack.isNotEmpty() || redoStack.isNotEmpty()
  }

  fun canUndo(): Boolean {
    return undoStack.isNotEmpty()
  }

  fun clearStrokes() {
    undoStack.clear()
    redoStack.clear()
  }

  /**
   * True only after resetToResource, and until the next stroke is kept.
   */
  fun isResetState(): Boolean {
    return hasReset && undoStack.isEmpty()
  }

  /**
   * 生成最终抠像bitmap
   */
  fun getMaskedBitmap(): Bitmap {
    // The result is the image cut out by the mask's alpha at full bitmap resolution, with no view
    // transform. It also becomes savedBitmap, so later undo rebuilds start from this result.
    val resultBitmap = baseBitmap!!.copy(Bitmap.Config.ARGB_8888, true)
    val resourceTemp = resourceBitmap!!.copy(Bitmap.Config.ARGB_8888, true)
    val tempCanvas = Canvas(resultBitmap).apply {
      drawColor(Color.TRANSPARENT)
    }

    tempCanvas.drawBitmap(resourceTemp, 0f, 0f, maskPaint)
    savedBitmap = resultBitmap.copy(Bitmap.Config.ARGB_8888, false)
    return resultBitmap
  }

  override fun onDraw(canvas: Canvas) {
    val resourceTemp = resourceBitmap
    val baseTemp = baseBitmap
    // Nothing is drawn until both the mask and the image are set.
    if (resourceTemp == null || baseTemp == null) {
      return
    }

    if (!centered) {
      // 必须加下面这行代码，否则不执行Xfermode
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
      }
      canvas.drawFilter = PaintFlagsDrawFilter(
        0,
        Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
      )
      val bitmapTrans = getMatrixTranslation(imageMatrix)
      // Centres the unscaled bitmap in the view once, on the first frame. For example, a view 1080
      // wide, an 800-wide bitmap and no translation give 0 + 400 - 540 = -140, so the image moves
      // 140 to the right. Bitmap halves use integer division.
      val translationX =
        bitmapTrans.x + (resourceBitmap!!.width / 2) - width / 2f
      val translationY =
        bitmapTrans.y + (resourceBitmap!!.height / 2) - height / 2
      if (translationX != 0f || translationY != 0f) {
        translateImage(
          -translationX,
          -translationY
        )
      }

      centered = true
    }
    // 显示背景
    canvas.drawBitmap(baseBitmap!!, imageMatrix, bitmapPaint)
    // 显示mask
    canvas.drawBitmap(
      resourceBitmap!!,
      imageMatrix,
      maskPaint
    )

    if (cursorX > 0 && cursorY > 0) {
      canvas.drawCircle(
        cursorX,
        cursorY,
        cursorRadius,
        cursorPaint
      )
      // The fill radius is reduced by half the stroke width, so the fill stays inside the ring's
      // stroke.
      canvas.drawCircle(
        cursorX,
        cursorY,
        cursorRadius - cursorStrokeWidth / 2,
        cursorFillPaint
      )
    }

    // The dot sits at the finger position, which is offsetPx below the cursor when offsetEnabled.
    // The cursor ring marks where paint actually lands, because touches are shifted up by offsetPx
    // when offsetEnabled.
    val dotOffset = if (offsetEnabled) offsetPx else 0
    if (cursorX > 0 && cursorY + dotOffset > 0) {
      canvas.drawCircle(
        cursorX,
        cursorY + dotOffset,
        6.dpToPxInt().toFloat(),
        dotPaint
      )
    }
  }

  /**
   * Wants the image's pixel size, or 0 with no image. AT_MOST caps it: with a 1500-pixel image and
   * an AT_MOST 1080 spec, the result is 1080. EXACTLY uses the spec size as is.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    var resourceDesiredWidth = if (resourceBitmap != null) resourceBitmap!!.width else 0
    var resourceDesiredHeight = if (resourceBitmap != null) resourceBitmap!!.height else 0
    val resourceWidth =
      when (MeasureSpec.getMode(widthMeasureSpec)) {
        MeasureSpec.UNSPECIFIED -> resourceDesiredWidth
        MeasureSpec.AT_MOST -> resourceDesiredWidth.coerceAtMost(
          MeasureSpec.getSize(widthMeasureSpec)
        )
        MeasureSpec.EXACTLY -> MeasureSpec.getSize(widthMeasureSpec)
        else -> resourceDesiredWidth
      }

    val resourceHeight =
      when (MeasureSpec.getMode(heightMeasureSpec)) {
        MeasureSpec.UNSPECIFIED -> resourceDesiredHeight
        MeasureSpec.AT_MOST -> resourceDesiredHeight.coerceAtMost(
          MeasureSpec.getSize(heightMeasureSpec)
        )
        MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec)
        else -> resourceDesiredHeight
      }

    resourceDesiredWidth = resourceWidth
    resourceDesiredHeight = resourceHeight
    setMeasuredDimension(resourceDesiredWidth, resourceDesiredHeight)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (config.canChangeTranslate) {
      gestureDetector.onTouchEvent(event)
    }

    // A single-finger down starts the timing window for discarding the stroke and tells
    // doingCallback that interaction has begun with false.
    if (event.pointerCount == 1 && event.action == MotionEvent.ACTION_DOWN) {
      downTime = System.currentTimeMillis()
      upTime = 0
      doingCallback?.invoke(false)
    } else if (event.action == MotionEvent.ACTION_POINTER_DOWN || event.pointerCount == 1) {
    } else if (event.action == 261) {
      // upTime becomes non-zero only when an event with action 261 arrives after the down. That is
      // what lets ACTION_UP treat the stroke as discardable.
      multiTouchActive = false
      upTime = System.currentTimeMillis()
    }

    if (config.canChangeTranslate) {
      gestureDetector.onTouchEvent(event)
    }

    // Zooming is fed only when panning with three or more pointers below API 27 is not active.
    if (config.canChangeScale && !multiTouchActive) {
      scaleDetector.onTouchEvent(event)
    }

    // Painting takes precedence: if both canSmear and canWipe are set, only smearing runs.
    if (config.canSmear && event.pointerCount == 1 && !scaling) {
      when (event.action) {
        MotionEvent.ACTION_DOWN -> {
          Log.e("ScratchImageView2", "Smear: ACTION_DOWN")

          // This snapshot of the mask is taken before the stroke changes it, so a discarded stroke
          // can be rolled back.
          undoBitmap = baseBitmap?.copy(Bitmap.Config.ARGB_8888, true)
          smearPath.reset()
          smearOffsetPath.reset()

          // With the offset on, paint lands offsetPx above the finger. Both the bitmap-space path
          // and the cursor use this shifted y.
          val touchY = if (offsetEnabled) event.y - offsetPx else event.y
          val point = toBitmapPoint(PointF(event.x, touchY))
          smearPath.moveTo(point.x, point.y)
          smearOffsetPath.moveTo(event.x, touchY)
          // The entry gets its own copies of the paint and path. Each later move extends the
          // stored path in step with smearPath, and ACTION_MOVE relies on this entry existing.
          undoStack.add(
            PaintData(
              Paint(smearPaint),
              Path(smearPath),
              true,
              System.currentTimeMillis()
            )
          )
        }
        MotionEvent.ACTION_MOVE -> {
          Log.e("ScratchImageView2", "Smear: ACTION_MOVE")

          val touchY = if (offsetEnabled) event.y - offsetPx else event.y
          val point = toBitmapPoint(PointF(event.x, touchY))
          smearPath.lineTo(point.x, point.y)
          smearOffsetPath.lineTo(event.x, touchY)
          cursorX = event.x
          cursorY = touchY

          commitSmearPath()

          undoStack[undoStack.lastIndex].path.lineTo(point.x, point.y)
        }
        MotionEvent.ACTION_UP -> {
          Log.e("ScratchImageView2", "Smear: ACTION_UP")

          // 如果在1秒内确定为无效点击
          if (upTime != 0L && upTime - downTime < 1000) {
            // Discarding needs a 261 event and an up within 1000 ms of the down. For example, down
            // at 0 and 261 at 300 give 300 - 0 < 1000, so the mask is restored and the record is
            // dropped.
            undoBitmap?.let { setBaseBitmap(it, false) }
            removeLastStroke()
            // 重置时间戳
            downTime = 0
            upTime = downTime
          } else {
            // A kept stroke invalidates every redo step.
            redoStack.clear()
          }

          checkCallback?.invoke()
          resetCursor()
        }
      }
    } else if (config.canWipe && event.pointerCount == 1 && !scaling) {
      when (event.action) {
        MotionEvent.ACTION_DOWN -> {
          Log.e("ScratchImageView2", "Wipe: ACTION_DOWN")

          undoBitmap = baseBitmap?.copy(Bitmap.Config.ARGB_8888, true)
          wipePath.reset()
          wipeOffsetPath.reset()

          val touchY = if (offsetEnabled) event.y - offsetPx else event.y
          val point = toBitmapPoint(PointF(event.x, touchY))
          wipePath.moveTo(point.x, point.y)
          wipeOffsetPath.moveTo(event.x, touchY)

          // true marks a smear record and false marks an erase record. The remaining steps mirror
          // the smear branch.
          undoStack.add(
            PaintData(
              Paint(wipePaint),
              Path(wipePath),
              false,
              System.currentTimeMillis()
            )
          )
        }
        MotionEvent.ACTION_MOVE -> {
          Log.e("ScratchImageView2", "Wipe: ACTION_MOVE")
          val touchY = if (offsetEnabled) event.y - offsetPx else event.y
          val point = toBitmapPoint(PointF(event.x, touchY))
          wipePath.lineTo(point.x, point.y)
          wipeOffsetPath.lineTo(event.x, touchY)
          cursorX = event.x
          cursorY = touchY

          commitWipePath()

          undoStack[undoStack.lastIndex].path.lineTo(point.x, point.y)
        }
        MotionEvent.ACTION_UP -> {
          Log.e("ScratchImageView2", "Wipe: ACTION_UP")

          if (upTime != 0L && upTime - downTime < 1000) {
            undoBitmap?.let { setBaseBitmap(it, false) }
            removeLastStroke()
            // 重置时间戳
            downTime = 0
            upTime = downTime
          } else {
            redoStack.clear()
          }

          checkCallback?.invoke()
          resetCursor()
        }
      }
    }

    // A view configured only for panning is not invalidated here.
    if (config.canChangeScale || config.canSmear || config.canWipe) {
      invalidate()
    }

    // Reports that interaction is over on any single-pointer up, whether or not a stroke was made.
    if (event.action == MotionEvent.ACTION_UP) {
      doingCallback?.invoke(true)
    }

    return true
  }

  fun setHasReset(hasReset: Boolean) {
    this.hasReset = hasReset
  }

  fun setCheckCallback(call: (() -> Unit)?) {
    this.checkCallback = call
  }

  fun setMatrixChangeCallback(callback: (Matrix) -> Unit) {
    this.matrixChangeCallback = callback
  }

  fun setDoingCallback(call: ((Boolean) -> Unit)?) {
    doingCallback = call
  }

  /**
   * requestLayout is called because onMeasure sizes the view from this bitmap.
   */
  fun setResourceBitmap(bitmap: Bitmap?) {
    this.resourceBitmap = bitmap
    requestLayout()
    postInvalidate()
  }

  /**
   * Starts a fresh history: stored strokes are dropped, but the current mask stays as it is.
   */
  fun setToFreeStatusTime(time: Long) {
    this.freeStatusTime = time
    undoStack.clear()
    redoStack.clear()
    checkCallback?.invoke()
  }

  fun setConfig(config: ScratchConfig) {
    this.config = config
  }

  fun clearCursorAndRedraw() {
    resetCursor()
    postInvalidate()
  }

  /**
   * Moves the cursor to a preview spot in display pixels, 100 dp above the screen centre, so the
   * new size is visible. size is the diameter in dp.
   */
  fun setCursorSize(size: Int) {
    cursorX = context.resources.displayMetrics.widthPixels / 2f
    cursorY =
      context.resources.displayMetrics.heightPixels / 2f - 100.dpToPxInt()
    cursorRadius = size.dpToPxInt() / 2f
    // The finger offset is used only when it is larger than the ring radius.
    offsetEnabled = offsetPx > cursorRadius
    postInvalidate()
  }

  fun setOffsetSize(size: Int) {
    cursorX = context.resources.displayMetrics.widthPixels / 2f
    cursorY =
      context.resources.displayMetrics.heightPixels / 2f - 100.dpToPxInt()
    this.offsetSize = size
    offsetPx = size.dpToPxInt()
    offsetEnabled = offsetPx > cursorRadius
    postInvalidate()
  }

  fun redrawUndoStack() {
    redrawStrokes(undoStack)
  }

  fun redrawRedoStack() {
    redrawStrokes(redoStack)
  }

  /**
   * Makes the whole image visible again by using a copy of the image itself as the mask. It does
   * nothing if no image is set.
   */
  fun resetToResource() {
    if (resourceBitmap == null) {
      return
    }
    hasReset = true
    resetTime = System.currentTimeMillis()
    val resetBitmap = resourceBitmap!!.copy(Bitmap.Config.ARGB_8888, true)
    setBaseBitmap(
      resetBitmap,
      true
    )

    // With savedBitmap set to the reset image, a later undo or redo rebuilds from it instead of
    // a previous result.
    savedBitmap = resetBitmap.copy(Bitmap.Config.ARGB_8888, false)
  }

  fun setSmearWidthSize(width: Float) {
    // A width of 0 is ignored.
    if (width == 0f) return
    smearWidthSize = width
    // Strokes are drawn in bitmap space, so the width is divided by the zoom. For example, 20 at a
    // scale of 2 becomes 10 before dpToPx, which keeps it 20 dp on screen.
    smearStrokeWidth = width / getMatrixScale(imageMatrix)
    redPaint.strokeWidth = smearStrokeWidth.dpToPx().toFloat()
    smearPaint.strokeWidth = smearStrokeWidth.dpToPx().toFloat()
  }

  fun setWipeWidthSize(width: Float) {
    if (width == 0f) return
    wipeWidthSize = width
    // Same scaling as setSmearWidthSize. Recorded strokes keep their own paint copies and do not
    // change.
    wipeStrokeWidth = width / getMatrixScale(imageMatrix)
    greenPaint.strokeWidth = wipeStrokeWidth.dpToPx().toFloat()
    wipePaint.strokeWidth = wipeStrokeWidth.dpToPx().toFloat()
  }

  private class RectFPool : BoundedObjectPool<RectF>() {
    override fun createItem(): RectF = RectF()

    override fun reuseItem(t: RectF): RectF {
      t.setEmpty()
      return t
    }
  }

  private class MatrixPool : BoundedObjectPool<Matrix>() {
    override fun createItem(): Matrix = Matrix()

    /**
     * Hands back the same Matrix reset to identity, so a reused matrix carries no earlier
     * transform.
     */
    override fun reuseItem(t: Matrix): Matrix {
      t.reset()
      return t
    }
  }
}
