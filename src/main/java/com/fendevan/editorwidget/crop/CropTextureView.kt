/*
 * Lets the user pan, pinch-zoom and settle a texture behind a crop rectangle whose aspect ratio is
 * targetAspectRatio, building on the transform, corner and centre helpers of TransformTextureView.
 * Touch events feed a scroll and a scale detector that move the texture directly; on finger-up the
 * view animates the texture back so it either covers the crop (free mode) or snaps its edges to
 * the crop along the constrained axis (type 1). Every geometric test un-rotates both texture
 * corners and crop corners by currentAngle so axis-aligned bounding boxes can be compared.
 * Settling runs as self-reposting Runnables, or a ValueAnimator between two matrices for
 * setCropRect, and all of them share workMatrix as scratch space.
 */
package com.fendevan.editorwidget.crop

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import app.animation.easing.CubicEasing
import app.crop.ProgressCallback
import app.permission.RectFUtils
import com.fendevan.editorwidget.crop.view.TransformTextureView
import com.google.android.material.animation.MatrixEvaluator
import java.lang.ref.WeakReference
import java.util.Arrays
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import logging.Logger

open class CropTextureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
  defStyleAttr: Int = 0) : TransformTextureView(context, attrs, defStyleAttr) {

  /**
   * Width over height of the crop; 0 means unset, and onTextureSizeChanged then adopts the
   * texture's own ratio.
   */
  private var targetAspectRatio = 0f
  private var textureAspectRatio = 0f
  /**
   * Midpoint of the first two pointers, recorded in onTouchEvent and used by the scale listener as
   * the zoom focus.
   */
  private var pinchCenterX = 0f
  private var pinchCenterY = 0f

  /**
   * Held only so cancelPendingAnimations can remove them from the view's message queue when a new
   * touch starts.
   */
  private var translateAnimation: Runnable? = null
  private var settleAnimation: Runnable? = null
  private var scaleAnimation: Runnable? = null
  private var fitAnimation: Runnable? = null

  private lateinit var scaleDetector: ScaleGestureDetector
  private lateinit var gestureDetector: GestureDetector

  private val cropRect = RectF()
  /**
   * Scratch matrix shared by every helper; each user resets it first, so a value set before
   * calling another helper does not survive that call.
   */
  private val workMatrix = Matrix()
  /**
   * Crop rect as last passed to setCropBounds; setCropRect measures later rectangles against it.
   */
  private val initialCropRect = RectF()

  /**
   * Computed in updateFitScales: minFitScale makes the texture fill the crop on one axis,
   * fullFitScale on the other.
   */
  private var minFitScale = 0f
  private var fullFitScale = 0f

  private val maxScale = 8.0f
  private val minScale = 0.1f

  init {
    initGestureDetectors()
  }

  /**
   * Crop mode; type 1 keeps the texture aligned to the crop box.
   */
  private var type = 2

  private val isLimitedMode: Boolean
    get() = type == 1

  private val isCurrentTextureAligned: Boolean
    get() {
      val corners = currentTextureCorners
      val textureCorners = corners
      return isCornersAligned(textureCorners)
    }

  /**
   * Example: crop 1000x500 over a square texture means targetAspectRatio 2 > 1, so only top and
   * bottom must match within 1 px; the left and right edges may differ.
   */
  private fun isCornersAligned(textureCorners: FloatArray): Boolean {
    workMatrix.reset()
    workMatrix.setRotate(-currentAngle)

    // Copies are mapped so the caller's corner array is not rotated in place.
    val textureCornersCopy = Arrays.copyOf(textureCorners, textureCorners.size)
    workMatrix.mapPoints(textureCornersCopy)

    val cropRectCorners = RectFUtils.cornersOf(cropRect)
    workMatrix.mapPoints(cropRectCorners)

    val textureRect = RectFUtils.roundedBoundingRect(textureCornersCopy)
    val cropRect = RectFUtils.roundedBoundingRect(cropRectCorners)

    return if (targetAspectRatio > textureAspectRatio) {
      abs(textureRect.top - cropRect.top) < 1f &&
        abs(textureRect.bottom - cropRect.bottom) < 1f
    } else {
      abs(textureRect.left - cropRect.left) < 1f &&
        abs(textureRect.right - cropRect.right) < 1f
    }
  }

  private val isCurrentTextureCoveringCrop: Boolean
    get() {
      val corners = currentTextureCorners
      val currentImageCorners = corners
      return isCornersCoveringCrop(currentImageCorners)
    }

  private fun isCornersCoveringCrop(currentImageCorners: FloatArray): Boolean {
    return isCornersCoveringRect(currentImageCorners, cropRect)
  }

  /**
   * Both shapes are un-rotated by -currentAngle and reduced to rounded bounding boxes, so this is
   * an axis-aligned containment test in the texture's own orientation.
   */
  private fun isCornersCoveringRect(imageCorners: FloatArray, cropRect: RectF): Boolean {
    workMatrix.reset()
    workMatrix.setRotate(-currentAngle)

    val unrotatedImageCorners = Arrays.copyOf(imageCorners, imageCorners.size)
    workMatrix.mapPoints(unrotatedImageCorners)

    val cropCornersCopy = RectFUtils.cornersOf(cropRect)
    workMatrix.mapPoints(cropCornersCopy)

    val cropRect = RectFUtils.roundedBoundingRect(unrotatedImageCorners)
    val unrotatedCropRect = RectFUtils.roundedBoundingRect(cropCornersCopy)

    return cropRect.contains(unrotatedCropRect)
  }

  /**
   * Settles the texture in type 1 mode, called on finger-up and after a scale animation ends.
   * Aligned, or zoomed past minFitScale: shift by the edge gaps from textureCropOffsets.
   * Otherwise: centre on the constrained axis, and at exactly minFitScale pull back any edge that
   * overhangs the crop on the other axis.
   */
  private fun animateToFitCropBounds() {
    if (isTextureReady) {
      val currentScale = currentScale
      Logger.appLogger.log("setImageToFitCropBounds currentScale $currentScale")
      val centerForX = textureCenter
      val centerXDiff = centerForX[0]
      val centerForY = textureCenter
      val centerYDiff = centerForY[1]
      var desiredCenterX: Float
      var desiredCenterY: Float
      val currentImageRect = RectFUtils.roundedBoundingRect(currentTextureCorners)
      val isAligned = isCurrentTextureAligned
      val isAtMostMinFit = currentScale <= minFitScale
      // Reached only when the texture is unaligned and at or below minFitScale; the other case
      // reuses the normal edge-gap correction.
      if (isAligned || !isAtMostMinFit) {
        val offsets = textureCropOffsets
        val textureCropOffsets = offsets
        desiredCenterX = -(textureCropOffsets[0] + textureCropOffsets[2])
        desiredCenterY = -(textureCropOffsets[1] + textureCropOffsets[3])
      } else {
        if (targetAspectRatio > textureAspectRatio) {
          desiredCenterY = cropRect.centerY() - centerYDiff
          desiredCenterX = 0f
          // The exact float comparison means this extra shift applies only when the scale equals
          // minFitScale, not merely when it is below it.
          if (currentScale == minFitScale) {
            if (currentImageRect.right > cropRect.right) {
              desiredCenterX = cropRect.right - currentImageRect.right
            }
            if (currentImageRect.left < cropRect.left) {
              desiredCenterX = cropRect.left - currentImageRect.left
            }
          }
        } else {
          desiredCenterX = cropRect.centerX() - centerXDiff
          desiredCenterY = 0f
          if (currentScale == minFitScale) {
            if (currentImageRect.bottom > cropRect.bottom) {
              desiredCenterY = cropRect.bottom - currentImageRect.bottom
            }
            if (currentImageRect.top < cropRect.top) {
              desiredCenterY = cropRect.top - currentImageRect.top
            }
          }
        }
      }
      // Set up after isCurrentTextureAligned above, because that call resets workMatrix.
      workMatrix.reset()
      workMatrix.setTranslate(desiredCenterX, desiredCenterY)
      val corners = currentTextureCorners
      val desiredCorners = Arrays.copyOf(corners, corners.size)
      workMatrix.mapPoints(desiredCorners)
      val desiredCrop = isCornersAligned(desiredCorners)
      val isBelowMinFit = currentScale <= minFitScale
      // Scale is animated up to minFitScale only if the planned translation alone would not align
      // the texture and the texture is not already larger than the minimum fit.
      val animate = !desiredCrop && isBelowMinFit
      var desiredScaleDelta = 0.0f
      if (animate) {
        desiredScaleDelta = minFitScale - currentScale
        val rotatedCropRect = RectF(cropRect)
        workMatrix.reset()
        workMatrix.setRotate(currentAngle)
        workMatrix.mapRect(rotatedCropRect)
      }
      // The runnable gets the current centre, the offsets to add to it, the start scale and the
      // scale delta; the last flag tells it whether to zoom as well as pan.
      translateAnimation = CropTranslateRunnable(this, 300, centerXDiff, centerYDiff, desiredCenterX, desiredCenterY, currentScale, desiredScaleDelta, animate)
      post(translateAnimation)
    }
  }

  private val textureCropOffsets: FloatArray
    get() {
      val corners = currentTextureCorners
      return computeBoundsAdjustment(corners)
    }

  // Gaps between the texture and the crop bounds, mapped back into the texture's rotation.
  private fun computeBoundsAdjustment(currentImageCorners: FloatArray): FloatArray {
    workMatrix.reset()
    workMatrix.setRotate(-currentAngle)
    val unrotatedImageCorners = Arrays.copyOf(currentImageCorners, currentImageCorners.size)
    val unrotatedCropBoundsCorners = RectFUtils.cornersOf(cropRect)

    workMatrix.mapPoints(unrotatedImageCorners)
    workMatrix.mapPoints(unrotatedCropBoundsCorners)

    val unrotatedImageRect = RectFUtils.roundedBoundingRect(unrotatedImageCorners)
    val unrotatedCropRect = RectFUtils.roundedBoundingRect(unrotatedCropBoundsCorners)

    val deltaLeft = unrotatedImageRect.left - unrotatedCropRect.left
    val deltaTop = unrotatedImageRect.top - unrotatedCropRect.top
    val deltaRight = unrotatedImageRect.right - unrotatedCropRect.right
    val deltaBottom = unrotatedImageRect.bottom - unrotatedCropRect.bottom

    val resultDelta = FloatArray(4)
    // In type 1 mode, the edges on the constrained axis are clamped as in free mode. On the other
    // axis, when one edge overhangs and the other does not reach, the snap edge depends on scale:
    // below fullFitScale the overhanging edge is aligned, at or above it the other edge.
    if (isLimitedMode) {
      val isBelowFullFit = currentScale < fullFitScale
      if (targetAspectRatio > textureAspectRatio) {
        resultDelta[1] = if (deltaTop > 0) deltaTop else 0f
        resultDelta[3] = if (deltaBottom < 0) deltaBottom else 0f
        if (deltaLeft < 0) {
          resultDelta[0] = 0f
          resultDelta[2] = if (deltaRight > 0) 0f else if (isBelowFullFit) deltaLeft else deltaRight
        } else {
          resultDelta[2] = 0f
          resultDelta[0] = if (deltaRight > 0) if (isBelowFullFit) deltaRight else deltaLeft else 0f
        }
      } else {
        resultDelta[0] = if (deltaLeft > 0) deltaLeft else 0f
        resultDelta[2] = if (deltaRight < 0) deltaRight else 0f
        if (deltaTop < 0) {
          resultDelta[1] = 0f
          resultDelta[3] = if (deltaBottom > 0) 0f else if (isBelowFullFit) deltaTop else deltaBottom
        } else {
          resultDelta[3] = 0f
          resultDelta[1] = if (deltaBottom > 0) if (isBelowFullFit) deltaBottom else deltaTop else 0f
        }
      }
    } else {
      resultDelta[0] = if (deltaLeft > 0) deltaLeft else 0f
      resultDelta[1] = if (deltaTop > 0) deltaTop else 0f
      resultDelta[2] = if (deltaRight < 0) deltaRight else 0f
      resultDelta[3] = if (deltaBottom < 0) deltaBottom else 0f
    }
    // The pairs (0,1) and (2,3) are rotated as vectors by currentAngle, so the corrections are
    // expressed in screen axes for translateTexture.
    workMatrix.reset()
    workMatrix.setRotate(currentAngle)
    workMatrix.mapPoints(resultDelta)

    return resultDelta
  }

  /**
   * Resets the transform to scale the texture just enough to cover the crop and centre it there.
   * Example: crop 1000x500 at top 100 with a 400x400 image gives scale max(2.5, 1.25) = 2.5; the
   * image becomes 1000x1000, tX = 0 and tY = (500 - 1000)/2 + 100 = -150.
   */
  private fun centerTextureInCrop(imageWidth: Float, imageHeight: Float) {
    val viewWidth = cropRect.width()
    val viewHeight = cropRect.height()

    val minScale = max(cropRect.width() / imageWidth, cropRect.height() / imageHeight)
    val tX = (viewWidth - imageWidth * minScale) / 2.0f + cropRect.left
    val tY = (viewHeight - imageHeight * minScale) / 2.0f + cropRect.top

    transformMatrix.reset()
    transformMatrix.postScale(minScale, minScale)
    transformMatrix.postTranslate(tX, tY)

    setTransform(transformMatrix)
  }

  /**
   * Target is capped at maxScale; the scale runnable runs for 200 ms and then triggers
   * animateToFitCropBounds.
   */
  private fun animateScaleTo(targetScale: Float, focusX: Float, focusY: Float) {
    val currentScale = currentScale
    val maxResultScale = min(targetScale, maxScale)
    val scaleDelta = maxResultScale - currentScale
    scaleAnimation = CropScaleRunnable(this, 200, currentScale, scaleDelta, focusX, focusY)
    post(scaleAnimation)
  }

  /**
   * Derives both fit scales from the current on-screen bounds relative to the current scale.
   * Example: crop 1000x500 and texture bounds 400x400 at scale 1 give minFitScale = 500/400 = 1.25
   * and fullFitScale = 1000/400 = 2.5.
   */
  private fun updateFitScales() {
    // Guards the division below; without a texture size the previous fit scales are kept.
    if (textureWidth <= 0f || textureHeight <= 0f) return
    val currentScale = currentScale
    textureAspectRatio = textureWidth / textureHeight
    val corners = currentTextureCorners
    val nonRotatedImageBounds = RectFUtils.boundingRect(corners)
    if (targetAspectRatio > textureAspectRatio) {
      minFitScale = cropRect.height() / nonRotatedImageBounds.height() * currentScale
      fullFitScale = cropRect.width() / nonRotatedImageBounds.width() * currentScale
    } else {
      minFitScale = cropRect.width() / nonRotatedImageBounds.width() * currentScale
      fullFitScale = cropRect.height() / nonRotatedImageBounds.height() * currentScale
    }
    Logger.appLogger.log("minFitScale $minFitScale")
    Logger.appLogger.log("fullFitScale $fullFitScale")
  }

  fun cancelPendingAnimations() {
    removeCallbacks(translateAnimation)
    removeCallbacks(settleAnimation)
    removeCallbacks(scaleAnimation)
    removeCallbacks(fitAnimation)
  }

  /**
   * Translates the texture centre onto the crop centre, then multiplies the scale by the factor
   * that makes the texture's bounding box cover the crop, e.g. bounds 500x400 over a 1000x500 crop
   * give max(2, 1.25) = 2. It then recomputes the fit scales for the new size.
   */
  fun resetTextureToWrapCrop() {
    val centerForX = textureCenter
    val centerXDiff = centerForX[0]
    val centerForY = textureCenter
    val centerYDiff = centerForY[1]
    val desiredCenterX = cropRect.centerX() - centerXDiff
    val desiredCenterY = cropRect.centerY() - centerYDiff
    val corners = currentTextureCorners
    val textureCorners = corners
    val currentImageRect = RectFUtils.boundingRect(textureCorners)
    val desiredScale = max(cropRect.width() / currentImageRect.width(), cropRect.height() / currentImageRect.height())
    Logger.appLogger.log("resetTextureToWrapCropBounds $desiredCenterX $desiredCenterY $desiredScale")
    translateTexture(desiredCenterX, desiredCenterY)
    scaleTexture(desiredScale, cropRect.centerX(), cropRect.centerY())
    updateFitScales()
  }

  /**
   * Stores the ratio and the reference rectangle; the texture is re-fitted only when
   * isUseCustomDefault is true.
   */
  fun setCropBounds(cropRect: RectF, isUseCustomDefault: Boolean) {
    targetAspectRatio = cropRect.width() / cropRect.height()
    initialCropRect.set(cropRect)

    this.cropRect.set(cropRect)
    if (isUseCustomDefault) {
      resetTextureToWrapCrop()
    }
  }

  /**
   * Aligned textures zoom to fullFitScale and all others to minFitScale, both centred on the crop.
   */
  open fun animateToFitScale() {
    if (isCurrentTextureAligned) {
      animateScaleTo(fullFitScale, cropRect.centerX(), cropRect.centerY())
    } else {
      animateScaleTo(minFitScale, cropRect.centerX(), cropRect.centerY())
    }
  }

  /**
   * scaleFactor is an absolute target scale turned into a relative factor, e.g. current 2 and
   * target 3 give 1.5. Targets above maxScale are ignored rather than clamped.
   */
  fun zoomWithinLimit(scaleFactor: Float, focusX: Float, focusY: Float) {
    if (scaleFactor <= maxScale) {
      val zoomDelta = scaleFactor / currentScale
      scaleTexture(zoomDelta, focusX, focusY)
    }
  }

  /**
   * Rebuilds the crop as the largest rectangle of targetAspectRatio that fits the view, centred,
   * then covers it with the texture. Example: a 1080x1920 view at ratio 1 gives 1080 / 1 = 1080,
   * which is not above 1920, so the crop is 1080x1080 with top (1920 - 1080) / 2 = 420.
   */
  override fun onTextureSizeChanged() {
    super.onTextureSizeChanged()
    if (textureWidth <= 0 || textureHeight <= 0) return
    if (targetAspectRatio == 0.0f) {
      targetAspectRatio = textureWidth.toFloat() / textureHeight.toFloat()
    }
    val height = viewHeight.toFloat()

    if (viewWidth.toFloat() / targetAspectRatio > height) {
      val cropRectWidth = height * targetAspectRatio
      val left = (viewWidth - cropRectWidth) / 2.toInt()
      cropRect.set(left, 0.0f, cropRectWidth + left, height)
    } else {
      val viewWidth = viewWidth.toFloat()
      val cropRectHeight = viewWidth / targetAspectRatio
      val top = (height - cropRectHeight) / 2
      cropRect.set(0.0f, top, viewWidth, cropRectHeight + top)
    }

    centerTextureInCrop(textureWidth, textureHeight)
    cropBoundsChangeListener?.onProgress(targetAspectRatio)
  }

  protected fun getCropRect(): RectF {
    return cropRect
  }

  fun getCropRectF(): RectF {
    return cropRect
  }

  fun getCurrentTextureRectF(): RectF {
    val currentImageRect = RectFUtils.boundingRect(currentTextureCorners)
    return currentImageRect
  }

  fun getTargetAspectRatio(): Float {
    return targetAspectRatio
  }

  fun getType(): Int {
    return type
  }

  /**
   * A new touch cancels queued settle animations first, so they do not fight the gesture. The
   * event is then consumed, and finger-up starts the mode's settle animation.
   */
  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_DOWN) {
      cancelPendingAnimations()
    }
    if (event.pointerCount > 1) {
      pinchCenterX = (event.getX(0) + event.getX(1)) / 2
      pinchCenterY = (event.getY(0) + event.getY(1)) / 2
    }
    gestureDetector.onTouchEvent(event)
    scaleDetector.onTouchEvent(event)

    if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
      if (isLimitedMode) {
        animateToFitCropBounds()
      } else {
        animateToCoverCropBounds()
      }
    }
    return true
  }

  /**
   * Free-mode settle. It does nothing if the crop is already covered. If centring the texture on
   * the crop would cover it, the planned shift is the edge-gap correction instead. Otherwise the
   * texture is centred and its scale is raised so its sides span the rotated crop.
   */
  private fun animateToCoverCropBounds() {
    if (!isTextureReady || isCurrentTextureCoveringCrop) {
      return
    }
    val currentScale = currentScale
    val centerForX = textureCenter
    val centerXDiff = centerForX[0]
    val centerForY = textureCenter
    val centerYDiff = centerForY[1]
    var desiredCenterX = cropRect.centerX() - centerXDiff
    var desiredCenterY = cropRect.centerY() - centerYDiff

    workMatrix.reset()
    workMatrix.setTranslate(desiredCenterX, desiredCenterY)
    val corners = currentTextureCorners
    val desiredCorners = Arrays.copyOf(corners, corners.size)
    workMatrix.mapPoints(desiredCorners)
    val isCropCovered = isCornersCoveringCrop(desiredCorners)
    var desiredScaleDelta = 0.0f
    if (isCropCovered) {
      val offsets = textureCropOffsets
      val textureCropOffsets = offsets
      desiredCenterX = -(textureCropOffsets[0] + textureCropOffsets[2])
      desiredCenterY = -(textureCropOffsets[1] + textureCropOffsets[3])
    } else {
      val rotatedCropRect = RectF(cropRect)
      workMatrix.reset()
      workMatrix.setRotate(currentAngle)
      workMatrix.mapRect(rotatedCropRect)
      val segments = RectFUtils.segmentLengths(currentTextureCorners)
      val texSegmentSize = segments
      // New scale is the current scale times the larger of crop width over side 0 and crop height
      // over side 1. Example: crop 1000 wide, side 800 and scale 2 give 2.5, so the delta is 0.5.
      desiredScaleDelta = max(rotatedCropRect.width() / texSegmentSize[0], rotatedCropRect.height() / texSegmentSize[1]) * currentScale
      desiredScaleDelta -= currentScale
    }
    settleAnimation = CropSettleRunnable(this, 300, centerXDiff, centerYDiff, desiredCenterX, desiredCenterY, currentScale, desiredScaleDelta, isCropCovered)
    post(settleAnimation)
  }

  /**
   * Maps a new crop rectangle onto a texture move relative to initialCropRect: the centre offset
   * becomes a counter-translation and the width ratio a zoom about the initial centre. For
   * example, halving the width doubles the scale. A recentring and then extra scaling are appended
   * if the result would not cover the crop.
   */
  fun setCropRect(rectF: RectF) {
    Logger.appLogger.log("setCropRect rectF $rectF")
    val cropRatioX = rectF.centerX() - initialCropRect.centerX()
    val cropRatioY = rectF.centerY() - initialCropRect.centerY()
    val cropRatioScale = initialCropRect.width() / rectF.width()
    Logger.appLogger.log("setCropRect $cropRatioX $cropRatioY $cropRatioScale")
    // The animation interpolates from startMatrix to endMatrix; deltaMatrix collects the change to
    // apply.
    startMatrix.set(transformMatrix)
    endMatrix.set(transformMatrix)
    deltaMatrix.reset()
    deltaMatrix.postTranslate(-cropRatioX, -cropRatioY)
    deltaMatrix.postScale(cropRatioScale, cropRatioScale, initialCropRect.centerX(), initialCropRect.centerY())
    workMatrix.reset()
    workMatrix.set(transformMatrix)
    workMatrix.postConcat(deltaMatrix)
    val desiredCorners = FloatArray(8)
    // initialCorners and initialCenter come from the base class; mapping them predicts where the
    // texture would end up without touching the live transform.
    workMatrix.mapPoints(desiredCorners, initialCorners)

    val desiredCenter = FloatArray(2)
    workMatrix.mapPoints(desiredCenter, initialCenter)
    val isWrap = isCornersCoveringRect(desiredCorners, initialCropRect)
    Logger.appLogger.log("willImageWrapCropBoundsAfterTransform $isWrap")
    if (!isWrap) {
      val desiredCenterXDiff = desiredCenter[0]
      val desiredCenterYDiff = desiredCenter[1]
      val diffX = initialCropRect.centerX() - desiredCenterXDiff
      val diffY = initialCropRect.centerY() - desiredCenterYDiff
      // Moves the predicted texture centre onto the crop centre, and the predicted corners are
      // shifted to match for the next test.
      deltaMatrix.postTranslate(diffX, diffY)
      workMatrix.reset()
      workMatrix.setTranslate(diffX, diffY)
      workMatrix.mapPoints(desiredCorners)
      val isWrap = isCornersCoveringRect(desiredCorners, initialCropRect)
      Logger.appLogger.log("willImageWrapCropBoundsAfterTranslate $isWrap")
      if (!isWrap) {
        val cropRect = RectF(initialCropRect)
        workMatrix.reset()
        workMatrix.setRotate(currentAngle)
        workMatrix.mapRect(cropRect)
        val segments = RectFUtils.segmentLengths(desiredCorners)
        val rectSegmentSizes = segments
        // Scale factor that makes the texture's sides span the crop rotated by currentAngle,
        // applied about the crop centre.
        val deltaScale = max(cropRect.width() / rectSegmentSizes[0], cropRect.height() / rectSegmentSizes[1])
        Logger.appLogger.log("willImageWrapCropBoundsAfterTransform deltaScale $deltaScale")
        deltaMatrix.postScale(deltaScale, deltaScale, initialCropRect.centerX(), initialCropRect.centerY())
      }
    }

    endMatrix.postConcat(deltaMatrix)
    // Only animatedFraction is used, so the 0..100 range just drives the timing; on end, the
    // free-mode settle covers any gap left.
    val valueAnimator = ValueAnimator.ofInt(0, 100)
    val view = this
    valueAnimator.addUpdateListener { animation -> onTransformAnimationUpdate(view, animation) }
    valueAnimator.addListener(object : Animator.AnimatorListener {
      override fun onAnimationStart(animator: Animator) {}

      override fun onAnimationCancel(animator: Animator) {}

      override fun onAnimationRepeat(animator: Animator) {}

      override fun onAnimationEnd(animator: Animator) {
        animateToCoverCropBounds()
      }
    })
    valueAnimator.duration = 300
    valueAnimator.start()
  }

  /**
   * The listener hears about the ratio only when the texture already has a size; otherwise the
   * value is stored for onTextureSizeChanged to use.
   */
  fun setTargetAspectRatio(targetAspectRatio: Float) {
    if (!(textureWidth <= 0f) && !(textureHeight <= 0f)) {
      this.targetAspectRatio = targetAspectRatio
      cropBoundsChangeListener?.onProgress(targetAspectRatio)
      return
    }
    this.targetAspectRatio = targetAspectRatio
  }

  fun setType(type: Int) {
    this.type = type
  }

  private val startMatrix = Matrix()
  private val endMatrix = Matrix()
  private val deltaMatrix = Matrix()
  private val matrixEvaluator = MatrixEvaluator()

  /**
   * Blends the two matrices by the animation fraction and applies the result as the live
   * transform.
   */
  private fun onTransformAnimationUpdate(view: CropTextureView, animator: ValueAnimator) {
    val result = view.matrixEvaluator.evaluate(animator.animatedFraction, view.startMatrix, view.endMatrix)
    view.transformMatrix.set(result)

    view.setTransform(view.transformMatrix)
    view.postInvalidate()
  }

  /**
   * Zooms about the stored two-finger midpoint, not the detector's focus point.
   */
  private inner class CropScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
      scaleTexture(detector.scaleFactor, pinchCenterX, pinchCenterY)
      return true
    }
  }

  private inner class CropScrollListener : GestureDetector.SimpleOnGestureListener() {
    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
      // In type 1 mode with an aligned texture, only the free axis can pan. Horizontal steps are
      // zeroed when the texture's left edge is left of the crop and the step would move it further
      // left, and likewise for the right edge.
      if (isLimitedMode && isCurrentTextureAligned) {
        if (targetAspectRatio > textureAspectRatio) {
          val contextRectBounds = RectFUtils.roundedBoundingRect(currentTextureCorners)
          val adjustedDistanceX = if (contextRectBounds.left < getCropRect().left && distanceX > 0) 0f else distanceX
          val adjustedDistanceXFinal = if (contextRectBounds.right > getCropRect().right && distanceX < 0) 0f else adjustedDistanceX
          translateTexture(-adjustedDistanceXFinal, 0f)
        } else {
          translateTexture(0f, -distanceY)
        }
      } else {
        translateTexture(-distanceX, -distanceY)
      }
      return true
    }
  }

  private fun initGestureDetectors() {
    gestureDetector = GestureDetector(getContext(), CropScrollListener(), null, true)
    scaleDetector = ScaleGestureDetector(getContext(), CropScaleListener())
  }

  /**
   * Runs one frame of the free-mode settle per post. The pan is applied as the eased offset minus
   * what has already been applied, so the centre lands at startX plus the eased offset. Example:
   * start 100, centre now 110, eased 25 gives a step of 15. It zooms only when translation alone
   * would not cover the crop, and stops reposting as soon as the crop is covered or the duration
   * ends.
   */
  private class CropSettleRunnable(
    cropView: CropTextureView,
    durationMs: Long,
    oldX: Float,

    oldY: Float,
    centerDiffX: Float,
    centerDiffY: Float,
    oldScale: Float,
    deltaScale: Float,
    willBeImageInBoundsAfterTranslate: Boolean) : Runnable {

    private val viewRef: WeakReference<CropTextureView> = WeakReference(cropView)
    private val durationMs: Long = durationMs
    private val startTimeMs: Long = System.currentTimeMillis()

    private val startX: Float = oldX
    private val startY: Float = oldY

    private val centerDiffX: Float = centerDiffX
    private val centerDiffY: Float = centerDiffY
    private val startScale: Float = oldScale
    private val scaleDelta: Float = deltaScale
    private val inBoundsAfterTranslate = willBeImageInBoundsAfterTranslate

    override fun run() {
      // A weak reference lets a detached view be collected; the runnable then silently stops.
      val cropTextureView = viewRef.get() ?: return
      val now = System.currentTimeMillis()
      val currentMs = durationMs.coerceAtMost(now - startTimeMs).toFloat()
      val newX = CubicEasing.easeOutCubic(currentMs, 0f, centerDiffX, durationMs.toFloat())
      val newY = CubicEasing.easeOutCubic(currentMs, 0f, centerDiffY, durationMs.toFloat())
      val newScale = CubicEasing.easeInOutCubic(currentMs, 0f, scaleDelta, durationMs.toFloat())
      if (currentMs < durationMs) {
        cropTextureView.translateTexture(newX - (cropTextureView.textureCenter[0] - startX), newY - (cropTextureView.textureCenter[1] - startY))
        if (!inBoundsAfterTranslate) {
          cropTextureView.zoomWithinLimit(startScale + newScale, cropTextureView.getCropRect().centerX(), cropTextureView.getCropRect().centerY())
        }
        if (!cropTextureView.isCurrentTextureCoveringCrop) {
          cropTextureView.post(this)
        }
      }
    }
  }

  /**
   * Same per-frame stepping as the settle runnable, but it always reposts until the duration ends
   * and zooms only when its flag is true, which animateToFitCropBounds sets when scaling up is
   * required.
   */
  private class CropTranslateRunnable(
    cropView: CropTextureView,
    durationMs: Long,
    oldX: Float,
    oldY: Float,
    centerDiffX: Float,
    centerDiffY: Float,
    oldScale: Float,
    deltaScale: Float,
    willBeImageInBoundsAfterTranslate: Boolean) : Runnable {

    private val viewRef: WeakReference<CropTextureView> = WeakReference(cropView)
    private val durationMs: Long = durationMs
    private val startTimeMs: Long = System.currentTimeMillis()

    private val startX: Float = oldX
    private val startY: Float = oldY

    private val centerDiffX: Float = centerDiffX
    private val centerDiffY: Float = centerDiffY
    private val startScale: Float = oldScale
    private val scaleDelta: Float = deltaScale
    private val inBoundsAfterTranslate = willBeImageInBoundsAfterTranslate

    override fun run() {
      val cropTextureView = viewRef.get() ?: return
      val now = System.currentTimeMillis()
      val currentMs = durationMs.coerceAtMost(now - startTimeMs).toFloat()
      val newX = CubicEasing.easeOutCubic(currentMs, 0f, centerDiffX, durationMs.toFloat())
      val newY = CubicEasing.easeOutCubic(currentMs, 0f, centerDiffY, durationMs.toFloat())
      val newScale = CubicEasing.easeInOutCubic(currentMs, 0f, scaleDelta, durationMs.toFloat())
      if (currentMs < durationMs) {
        cropTextureView.translateTexture(newX - (cropTextureView.textureCenter[0] - startX), newY - (cropTextureView.textureCenter[1] - startY))
        if (inBoundsAfterTranslate) {
          cropTextureView.zoomWithinLimit(startScale + newScale, cropTextureView.getCropRect().centerX(), cropTextureView.getCropRect().centerY())
        }
        cropTextureView.post(this)
      }
    }
  }

  /**
   * Steps the scale from startScale toward startScale + scaleDelta about a fixed focus; once the
   * duration has elapsed it hands over to animateToFitCropBounds instead of reposting.
   */
  private class CropScaleRunnable constructor(
    cropView: CropTextureView,
    durationMs: Long,
    oldScale: Float,
    deltaScale: Float,
    destX: Float,
    destY: Float) : Runnable {

    private val viewRef: WeakReference<CropTextureView> = WeakReference(cropView)
    private val durationMs: Long = durationMs
    private val startTimeMs: Long = System.currentTimeMillis()

    private val startScale: Float = oldScale
    private val scaleDelta: Float = deltaScale
    private val destX: Float = destX
    private val destY: Float = destY

    override fun run() {
      val cropTextureView = viewRef.get() ?: return
      val now = System.currentTimeMillis()
      val currentMs = durationMs.coerceAtMost(now - startTimeMs).toFloat()
      val newScale = CubicEasing.easeInOutCubic(currentMs, 0f, scaleDelta, durationMs.toFloat())
      if (currentMs < durationMs) {
        cropTextureView.zoomWithinLimit(startScale + newScale, destX, destY)
        cropTextureView.post(this)
      } else {
        cropTextureView.animateToFitCropBounds()
      }
    }
  }

  /**
   * Receives targetAspectRatio whenever the crop is rebuilt or the ratio changes on a sized
   * texture.
   */
  var cropBoundsChangeListener: ProgressCallback? = null
}
