/*
 * Chooses one of three background renderers by BackgroundInfo.type and returns the texture it
 * drew. init must run on the GL thread before anything else: it creates the input texture and
 * initializes the filters, and destroy tears them down. setBackgroundInfo sends color, gradient or
 * image parameters to the matching filter, and drawBackground repeats the same dispatch to render.
 * When the watermark manager is enabled and ready and the info asks for a transparent color, the
 * color, clip and image types use the image filter with a bundled preview. The color and gradient
 * filters share one framebuffer.
 */
package com.fendevan.videogenerator.filter.background

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.opengl.GLES20
import com.fendevan.data.bean.BackgroundInfo
import com.fendevan.data.bean.VideoSlice
import com.fendevan.videogenerator.gles.util.GpuUtils
import app.gl.FramebufferHolder
import java.nio.FloatBuffer
import app.media2.AssetPathHelper
import transform.TransformUtil
import watermark.WatermarkManager

class EditorBackgroundFilterHelper(
    private val watermarkRenderManager: WatermarkManager
) {

    private var imageFilter: BackgroundImageFilter? = null
    private var colorFilter: ColorBackgroundFilter? = null
    private var gradientFilter: GradientBackgroundFilter? = null

    private var videoSlice: VideoSlice? = null
    private var backgroundInfo = BackgroundInfo()

    /**
     * GL texture created in init and used as the input for gradient and image drawing; -1 before
     * init.
     */
    private var textureId = -1

    private val frameBuffer = FramebufferHolder()

    // A transparent background is previewed with a bundled image
    private val backgroundColorTransparentPreviewFilePath by lazy {
        AssetPathHelper.getAssetPath("asset_tag_background_color_transparent_preview.png")
    }

    private var bitmap: Bitmap? = null

    fun destroy() {
        colorFilter?.onDestroy()
        imageFilter?.onDestroy()
        gradientFilter?.destroy()

        frameBuffer.release()
        GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
    }

    fun init() {
        textureId = GpuUtils.createTextureID(false)

        imageFilter = BackgroundImageFilter().apply {
            ifNeedInit()
        }
        colorFilter = ColorBackgroundFilter().apply {
            ifNeedInit()
        }
        gradientFilter = GradientBackgroundFilter().apply {
            ifNeedInit()
        }
        // Applies the flip flag once to the gradient filter's vertex matrix at init.
        TransformUtil.applyMirrorFlip(gradientFilter?.vertexMatrix, false, true)
    }

    // Background types: 0 = color, 1 = gradient, 2 = clip, 3 = image
    fun drawBackground(
        sourceTexture: SurfaceTexture?,
        drawTextureId: Int,
        cubeBuffer: FloatBuffer?,
        textureBuffer: FloatBuffer?
    ): Int {
        // Transparency is re-evaluated on every draw from the watermark state and the info.
        val transparent = (watermarkRenderManager.isEnabled && watermarkRenderManager.isReady && backgroundInfo.isBackgroundColorTransparent)
        // The color shader samples no texture, so -1 is passed as the input.
        if (backgroundInfo.type == 0 && !transparent) {
            colorFilter?.setFrameBuffer(frameBuffer)
            colorFilter?.onDraw(
                textureId = -1,
                cubeBuffer = cubeBuffer,
                textureBuffer = textureBuffer
            )
            return colorFilter?.drawTextureId ?: -1
        }
        // Gradient is tested before transparency, so a gradient background ignores the transparent
        // flag.
        if (backgroundInfo.type == 1) {
            gradientFilter?.setFrameBuffer(frameBuffer)
            gradientFilter?.onDraw(
                textureId = textureId,
                cubeBuffer = cubeBuffer,
                textureBuffer = textureBuffer
            )
            return gradientFilter?.drawTextureId ?: -1
        }
        // Clip and image types, and transparency on color types, share the image filter.
        // Transparency also sends updateFrame into its identity path.
        if (backgroundInfo.type == 3 || backgroundInfo.type == 2 || transparent) {
            imageFilter?.updateFrame(sourceTexture, videoSlice, transparent)
            imageFilter?.onDraw(
                if (videoSlice?.isVideo == true && backgroundInfo.type == 2) {
                    drawTextureId
                } else {
                    textureId
                }, cubeBuffer, textureBuffer
            )
            return imageFilter?.drawTextureId ?: -1
        }
        // Any other type passes the caller's texture through unchanged.
        return drawTextureId
    }

    fun setBackgroundInfo(info: BackgroundInfo) {
        backgroundInfo = info
        val transparent = (watermarkRenderManager.isEnabled && watermarkRenderManager.isReady && backgroundInfo.isBackgroundColorTransparent)
        if (backgroundInfo.type == 0 && !transparent) {
            colorFilter?.setColor(backgroundInfo.color)
        } else if (backgroundInfo.type == 1) {
            gradientFilter?.setGradientColor(backgroundInfo.gradientColor)
        } else if (backgroundInfo.type == 3 || backgroundInfo.type == 2 || transparent) {
            // The transparent preview replaces the caller's info with an image-type info pointing
            // at the bundled asset and a blur radius of 0, which gives a blur distance of 0.
            if (transparent) {
                val transparentBg = BackgroundInfo()
                transparentBg.type = 3
                transparentBg.imagePath = backgroundColorTransparentPreviewFilePath
                transparentBg.blurRadius = 0
                imageFilter?.setBackgroundInfo(transparentBg)
            } else {
                imageFilter?.setBackgroundInfo(backgroundInfo)
            }
        }
    }

    fun setBitmap(bp: Bitmap?) {
        bitmap = bp
        imageFilter?.setBitmap(bp)
    }

    fun setOutputSize(width: Int, height: Int) {
        imageFilter?.onOutputSizeChanged(width, height)
        colorFilter?.onOutputSizeChanged(width, height)
        gradientFilter?.onOutputSizeChanged(width, height)
    }

    /**
     * The stored slice is read on the next drawBackground call.
     */
    fun setVideoSlice(videoSlice: VideoSlice?) {
        this.videoSlice = videoSlice
    }
}
