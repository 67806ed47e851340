/*
 * Runs one of four mosaic styles (square, triangle, hexagon, blur) over an input texture. It hands
 * the result to a MaskBlendFilter as its mask texture, and that blend filter is added to another
 * filter group by attachTo. Before the blend filter draws, its listener renders this group into
 * the group's output texture. setInputTexture must therefore be called before drawing, because
 * outputTexture2 starts at -1. setMosaic maps a Mosaic's size and type onto the matching filter's
 * settings.
 */
package gpu.mosaic

import app.blur.GaussianBlurFilter
import app.video.buffers.CallbackFilter
import app.video.buffers.FilterGroup2
import app.video.buffers.PingPongFrameBuffers
import app.video.buffers.TextureCoordinates
import com.fendevan.data.bean.Mosaic
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import blendfilter.MaskBlendFilter

class MosaicFilterGroup(proxyFrameBuffers: PingPongFrameBuffers) :
    FilterGroup2(proxyFrameBuffers) {
    private var vertexBuffer3: FloatBuffer? = null
    private var textureBuffer3: FloatBuffer? = null
    private var outputTexture2 = -1

    private val inputFilter: MaskBlendFilter = MaskBlendFilter()
    private val squareFilter: SquareMosaicFilter = SquareMosaicFilter()
    private val triangleFilter: TriangleMosaicFilter = TriangleMosaicFilter()
    private val hexagonFilter: HexagonMosaicFilter = HexagonMosaicFilter()
    private val dotFilter: GaussianBlurFilter = GaussianBlurFilter()
    /**
     * Mirrors the order passed to addFilter, so setMosaic can reset every mosaic filter at once.
     */
    private val filters3 = ArrayList<CallbackFilter>()

    /**
     * A Mosaic size of 0..100 maps linearly onto 5..30.
     */
    private val minSize = 5f
    private val maxSize = 30f

    init {
        initBuffers()
        setupCallbacks()

        addFilter(squareFilter)
        filters3.add(squareFilter)

        addFilter(triangleFilter)
        filters3.add(triangleFilter)

        addFilter(hexagonFilter)
        filters3.add(hexagonFilter)

        addFilter(dotFilter)
        filters3.add(dotFilter)
    }

    private fun setupCallbacks() {
        // Runs this group's own chain first and then reads outputTexture, so the mask is the frame
        // just rendered from the stored input texture; swapping the two steps would hand over the
        // previous output.
        inputFilter.setBeforeDrawListener { _ ->
            onDraw(
                outputTexture2,
                vertexBuffer3,
                textureBuffer3
            )

            inputFilter.setMaskTexture(outputTexture)
        }
    }

    private fun initBuffers() {
        // Direct buffers in native byte order at 4 bytes per float; position(0) rewinds each
        // buffer after put so reads start at the first float.
        vertexBuffer3 = getCubeVertices().run {
            ByteBuffer
                .allocateDirect(this.size * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(this)
        }
        vertexBuffer3?.position(0)

        textureBuffer3 = TextureCoordinates.COORDINATES.run {
            ByteBuffer
                .allocateDirect(this.size * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(this)
        }
        textureBuffer3?.position(0)
    }

    fun attachTo(filterGroup: FilterGroup2?) {
        // Adds the blend filter to the other group, not to this one; a null group is ignored.
        filterGroup?.addFilter(inputFilter)
    }

    fun setInputTexture(inputTextureId: Int) {
        outputTexture2 = inputTextureId
    }

    fun setMosaic(mosaic: Mosaic?) {
        // A null mosaic only sets the blend filter's flag and leaves the four mosaic filters as
        // they were.
        if (mosaic == null) {
            inputFilter.setEnabled(true)
        } else {
            inputFilter.setEnabled(false)
            for (filter in filters3) {
                filter.setEnabled(true)
            }

            // For example, size 50 gives 5 + 0.5 × 25 = 17.5, so square gets 13.125, triangle 17.5
            // and hexagon 8.75. For types 1 to 3 and a size of 0 or more, setMosaicSize sets that
            // filter's flag to false while the other three stay true. A type outside 1 to 4 leaves
            // all four true.
            val newSize = minSize + mosaic.size / 100f * (maxSize - minSize)
            when (mosaic.type) {
                1 -> squareFilter.setMosaicSize(newSize * 0.75f)
                2 -> triangleFilter.setMosaicSize(newSize)
                3 -> hexagonFilter.setMosaicSize(newSize * 0.5f)
                4 -> {
                    dotFilter.setEnabled(false)
                    // The blur takes the raw 0..100 size, not the mapped value.
                    dotFilter.blurSize = mosaic.size.toFloat()
                }
            }
        }
    }
}
