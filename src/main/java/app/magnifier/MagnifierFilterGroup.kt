/*
 * Draws a magnifier cover through a two-filter chain: an SVG cover filter turns the cover content
 * into a bitmap texture, then a mask filter is given the source size and a 3D transform.
 * updateCover either switches the whole group off when there is no content or feeds both filters;
 * drawWithTexture then creates a GL texture on first use and runs the chain.
 */
package app.magnifier

import android.opengl.GLES20
import com.fendevan.data.bean.Magnifier
import com.fendevan.videogenerator.filter.MaskFilter2
import com.fendevan.videogenerator.gles.util.GpuUtils
import app.gpu.FilterChain
import app.gpu.FrameBufferManagerImpl
import transform.TransformUtil
import java.nio.FloatBuffer

class MagnifierFilterGroup(proxyFrameBuffers: FrameBufferManagerImpl) : FilterChain(
    proxyFrameBuffers) {
  private val svgFilter = SvgCoverFilter()
  private var magnifierFilter : MaskFilter2 = MaskFilter2()
  /**
   * -1 means no GL texture exists yet; deleteTexture and drawWithTexture both test for it.
   */
  private var textureId = -1

  private fun deleteTexture() {
    if (textureId != -1) {
      GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
      textureId = -1
    }
  }

  private fun setFiltersIgnored(ignored: Boolean) {
    setIgnored(ignored)
    for (filter in filters) {
      filter.setIgnored(ignored)
    }
  }

  private fun recycleBitmap() {
    svgFilter.recycleBitmap()
    deleteTexture()
  }

  fun drawWithTexture(vertexBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
    if (textureId == -1) {
      textureId = GpuUtils.createTextureID(false)
    }
    super.onDraw(textureId, vertexBuffer, textureBuffer)
  }

  fun release() {
    recycleBitmap()
  }

  fun updateCover(magnifier: Magnifier?, transform: FloatArray, width: Float, height: Float){
    val content = magnifier?.coverSVGContent
    // A null magnifier and blank content both land here, freeing the bitmap and texture and
    // skipping every filter in the group.
    if (content.isNullOrBlank()) {
      recycleBitmap()
      setFiltersIgnored(true)
      return
    }
    setFiltersIgnored(false)
    svgFilter.setSvgContent(content, width, height)
    magnifierFilter.setTextureAlpha(1F)
    magnifierFilter.clearMask()
    magnifierFilter.setSourceSize(width, height)
    magnifierFilter.setTransform3D(transform)
  }

  override fun onDestroy() {
    super.onDestroy()
    recycleBitmap()
  }

  init {
    addFilter(svgFilter)
    addFilter(magnifierFilter)
    TransformUtil.applyMirrorFlip(svgFilter.vertexMatrix, horizontal = false, vertical = true)
  }
}
