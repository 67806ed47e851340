/*
 * Renders SVG content into an ARGB bitmap on the CPU and uploads it as this filter's texture.
 * setSvgContent caps the bitmap's longer side at 720 pixels, reuses or reallocates the bitmap,
 * redraws the SVG and marks the texture dirty. onDrawArraysPre clears the target and uploads the
 * bitmap only while it is dirty. A repeat call with the same content and size is skipped while the
 * bitmap is still alive.
 */
package app.magnifier

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.opengl.GLES20
import android.opengl.GLUtils
import com.fendevan.videogenerator.filter.SimpleTextureFilter
import com.fendevan.videogenerator.util.svg.SvgCacheManager
import com.fendevan.videogenerator.util.svg.boundsHeight
import com.fendevan.videogenerator.util.svg.boundsWidth
import app.svg.SvgDocument
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sqrt

class SvgCoverFilter : SimpleTextureFilter() {
  private var paint = Paint()
  private var coverBitmap: Bitmap? = null
  private var coverCanvas: Canvas? = null
  /**
   * Set after each redraw and cleared after upload, so texImage2D runs only when the pixels have
   * changed.
   */
  private var textureDirty = true
  private var viewWidth: Float = 0F
  private var viewHeight: Float = 0F

  private var svgContent: String? = null
  private val matrix = Matrix()

  /**
   * Reallocates only when the bitmap or canvas is missing or the size differs; otherwise the old
   * bitmap is reused and drawSvg clears it first.
   */
  private fun ensureBitmapSize(size: Int, size1: Int) {
    if (coverBitmap == null || coverCanvas == null || coverBitmap?.width != size || coverBitmap?.height != size1) {
      recycleBitmap()
      val bitmap = Bitmap.createBitmap(size, size1, Bitmap.Config.ARGB_8888)
      coverCanvas = Canvas(bitmap)
      coverBitmap = bitmap
    }
  }

  private fun drawSvg(canvas: Canvas, scale: Float, content: String) {
    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
    // If loading yields null, the bitmap is left cleared to transparent.
    val svgDocument: SvgDocument = SvgCacheManager.loadSvgString(content) ?: return
    val saveCount1 = canvas.save()
    canvas.scale(scale, scale)
    val transX = viewWidth / 2
    val transY = viewHeight / 2
    matrix.reset()
    matrix.setTranslate(transX - svgDocument.boundsWidth / 2, transY - svgDocument.boundsHeight / 2)
    // Scale the SVG so that its diagonal matches the view's diagonal
    val viewDiagonal = sqrt((viewWidth * viewWidth + viewHeight * viewHeight).toDouble()).toFloat()
    val svgDiagonal = sqrt(
      (svgDocument.boundsWidth * svgDocument.boundsWidth + svgDocument.boundsHeight * svgDocument.boundsHeight).toDouble()).toFloat()
    val scaleSvg = viewDiagonal / svgDiagonal
    // For a 1920x1080 view and a 100x100 SVG, the diagonals are about 2202.9 and 141.4, so the SVG
    // grows about 15.6 times around the view centre before the outer canvas scale fits it into the
    // bitmap.
    matrix.postScale(scaleSvg, scaleSvg, transX, transY)
    val saveCount = canvas.save()
    canvas.concat(matrix)
    svgDocument.render(canvas)
    canvas.restoreToCount(saveCount)
    canvas.restoreToCount(saveCount1)
  }


  fun setSvgContent(content: String, width: Float, height: Float) {
    if (svgContent == content && coverBitmap != null && coverBitmap?.isRecycled == false && abs(
        viewWidth - width) < 0.001f && abs(viewHeight - height) < 0.001f) {
      return
    }
    // Limit the longer side of the bitmap to 720 pixels
    var scale = 1F
    var w = width
    var h = height
    // For 1920x1080, scale becomes 0.375 and the bitmap 720x405, while drawing still uses view
    // coordinates under that scale.
    if (max(width, height) > 720) {
      when {
        width > height -> {
          scale = 720 / w
          w = 720F
          h *= scale
        }
        else -> {
          scale = 720 / h
          h = 720F
          w *= scale
        }
      }
    }
    viewWidth = width
    viewHeight = height
    svgContent = content
    ensureBitmapSize(max(1, w.toInt()), max(1, h.toInt()))

    drawSvg(coverCanvas!!, scale, content)
    textureDirty = true

  }

  override fun onDestroy() {
    super.onDestroy()
    recycleBitmap()
  }

  override fun onDrawArraysPre() {
    super.onDrawArraysPre()
    GLES20.glClearColor(0f, 0f, 0f, 0f)
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
    if (coverBitmap != null && !coverBitmap!!.isRecycled && textureDirty) {
      GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, coverBitmap!!, 0)
      textureDirty = false
    }
  }

  fun recycleBitmap() {
    val bitmap = coverBitmap ?: return
    if (!bitmap.isRecycled) {
      bitmap.recycle()
    }
    coverBitmap = null
  }

  init {
    paint.isAntiAlias = true
  }
}
