/*
 * Loads a watermark PNG from app assets, draws it once into a GL texture and caches that texture
 * id until release frees it. Both public methods are synchronized on the instance, and since they
 * issue GL calls they must run on a thread with a current GL context.
 */
package app.video.watermark

import router.ServiceLocator
import app.dallator.PremiumGate
import app.core.MediaApplication
import app.video.buffers.FilterGroup2
import app.video.buffers.TextureCoordinates
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES20
import com.fendevan.core.filter.BitmapGlFilter
import com.fendevan.videogenerator.gles.util.GpuUtils
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

class WatermarkFilter {
    /**
     * Falls back to false when the locator yields no instance.
     */
    var premium: Boolean? = ServiceLocator.lookup(PremiumGate::class.java).instance()?.isPremium() ?: false
    private var filter: BitmapGlFilter? = null
    var watermarkReady = false
    private var watermarkTextureId: Int = -1
    private var vertexBuffer: FloatBuffer
    private var texCoordBuffer: FloatBuffer
    var showWatermark = false
    var enabled: Boolean = true

    init {
        // Direct buffer in native byte order at 4 bytes per float, the layout GL vertex pointers
        // read.
        vertexBuffer = ByteBuffer.allocateDirect(FilterGroup2.cubeVertices.size * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(FilterGroup2.cubeVertices)
        // put leaves the position at the end; resetting it lets readers start at the first vertex.
        vertexBuffer.position(0)

        val textCoords = TextureCoordinates.coordinates
        texCoordBuffer = ByteBuffer.allocateDirect(textCoords.size * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(textCoords)
        texCoordBuffer.position(0)

    }

    @Synchronized
    fun loadWatermarkTexture(): Int {
        // -1 marks no texture yet; after a successful load, later calls return the cached id.
        if (watermarkTextureId == -1) {
            val bitmap: Bitmap
            try {
                bitmap = MediaApplication.getApplication().assets.open("water_mark/water_mask.png").use { inputStream -> BitmapFactory.decodeStream(inputStream) }
            } catch (e: IOException) {
                e.printStackTrace()
                // On a missing or unreadable asset this returns -1 and leaves the state untouched,
                // so the next call tries again.
                return watermarkTextureId
            }
            val filter = BitmapGlFilter(true)
            filter.release()
            filter.bitmap = bitmap
            // Creates the texture first, then the filter draws the bitmap into it using the full
            // quad buffers.
            watermarkTextureId = GpuUtils.createTextureID(false)
            filter.onDraw(watermarkTextureId, vertexBuffer, texCoordBuffer)
            this.filter = filter
        }
        return watermarkTextureId
    }

    @Synchronized
    fun release() {
        filter?.onDestroy()
        filter = null
        // Guarding on -1 keeps repeated release calls from deleting anything twice.
        if (watermarkTextureId != -1) {
            GLES20.glDeleteTextures(1, intArrayOf(watermarkTextureId), 0)
            // Reset so a later loadWatermarkTexture builds a new texture.
            watermarkTextureId = -1
        }
    }
}
