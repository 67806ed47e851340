/*
 * Drives FilterChain with fake frame buffers and with GroupFilters that log the texture each one
 * reads. The tests then compare the logs, the bind count and drawTextureId. Every drawFrameBuffers
 * call advances the index and returns index % 2 as the buffer being drawn into, so passes write
 * textures 101, 100, 101 in turn, and each pass reads the texture before it. The last tests cover
 * ShaderFilterGroup passing texture and progress to its ShaderFilters, and TransformUtil's flips
 * on a 4x4 matrix.
 */
package app.gpu

import filter.ShaderFilter
import filter.ShaderFilterGroup
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import transform.TransformUtil
import java.nio.FloatBuffer

/**
 * Drawing order of a FilterChain: which pass reads which texture, which passes are skipped,
 * and where the hooks and the last pass land (GL calls are no-ops under Robolectric).
 */
@RunWith(RobolectricTestRunner::class)
class FilterChainTest {

    /** Two ping-pong buffers whose textures are 100 and 101, as FrameBufferManagerImpl alternates them. */
    private class FakeBuffers : FrameBufferManager {
        override var frameBuffers: IntArray? = intArrayOf(1, 2)
        override var frameBufferTextures: IntArray? = intArrayOf(100, 101)
        override var frameBufferIndex = 0
        var binds = 0
        override fun destroyFrameBuffers() {}
        /**
         * Counts binds and advances the index: the first call returns buffer 1 (texture 101) and
         * the second returns buffer 0 (texture 100).
         */
        override fun drawFrameBuffers(): Pair<Int, Int> {
            binds++
            frameBufferIndex++
            return Pair(frameBufferIndex % 2, 0)
        }
        override fun setFrameBuffersOutputSize(width: Int, height: Int) {}
    }

    /**
     * Logs "name<texture" on each draw instead of drawing, so the pass order and the inputs can be
     * read from log.
     */
    private class Recording(val name: String, val log: MutableList<String>) : GroupFilter() {
        override fun onDraw(textureId: Int, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
            log += "$name<$textureId"
        }
    }

    /**
     * The Recording filters never use the geometry; it is passed only because onDraw needs it.
     */
    private val cube = FloatBuffer.wrap(FilterChain.CUBE)
    private val coords = FloatBuffer.wrap(EditorTextureUtil.TEXTURE_NO_ROTATION)

    /**
     * Adds the filters in order, then initialises the chain; before ifNeedInit, onDraw draws
     * nothing.
     */
    private fun chain(buffers: FakeBuffers, vararg filters: GroupFilter) =
        FilterChain(buffers).apply {
            filters.forEach { addFilter(it) }
            ifNeedInit()
        }

    @Test
    fun eachPassReadsThePreviousOutputAndHooksSeeInputThenOutput() {
        val log = mutableListOf<String>()
        val a = Recording("a", log)
        val b = Recording("b", log).apply {
            // The hooks log the texture b reads (101, which is a's output) and the texture it
            // writes (100).
            setOnDrawBeforeInGroup { log += "before b $it" }
            setOnDrawCompleteInGroup { log += "after b $it" }
        }
        val chain = chain(FakeBuffers(), a, b)
        chain.onDraw(7, cube, coords)
        assertEquals(listOf("a<7", "before b 101", "b<101", "after b 100"), log)
        // a writes 101 and b writes 100, so 100 is the chain's result.
        assertEquals(100, chain.drawTextureId)
    }

    @Test
    fun ignoredPassIsCopiedByDefaultAndLeftOutWhenNotDrawIgnored() {
        val log = mutableListOf<String>()
        val buffers = FakeBuffers()
        val ignored = Recording("b", log).apply { isIgnored = true }
        val chain = chain(buffers, Recording("a", log), ignored, Recording("c", log))
        chain.onDraw(7, cube, coords)
        // b is not drawn but its pass still copies 101 into 100
        assertEquals(listOf("a<7", "c<100"), log)
        // One bind per pass, including the ignored one.
        assertEquals(3, buffers.binds)

        log.clear()
        // The index is not reset between draws. After the first draw it is 3, so a now writes 100,
        // and c reads it with b skipped; only two more binds follow, 5 in all.
        chain.setNotDrawIgnored(true)
        chain.onDraw(7, cube, coords)
        assertEquals(listOf("a<7", "c<100"), log)
        assertEquals(5, buffers.binds)
    }

    @Test
    fun lastPassGoesToTheCallersTargetWithoutFrameBufferAndEmptyChainHandsInputOn() {
        val log = mutableListOf<String>()
        val buffers = FakeBuffers()
        val chain = chain(buffers, Recording("a", log), Recording("b", log))
        // With drawByFrameBuffer off, the last pass draws into the caller's target. Only a binds
        // (1 bind, writing 101), b reads 101, and the result is a's output.
        chain.drawByFrameBuffer = false
        chain.onDraw(7, cube, coords)
        assertEquals(1, buffers.binds)
        assertEquals(listOf("a<7", "b<101"), log)
        assertEquals(101, chain.drawTextureId)

        val empty = chain(FakeBuffers())
        // A chain with no filters hands its input texture 9 on as the result.
        empty.onDraw(9, cube, coords)
        assertEquals(9, empty.drawTextureId)
    }

    @Test
    fun nestedChainDrawsAsOneStepAndHandsItsInputOnWhenIgnored() {
        val log = mutableListOf<String>()
        val outer = FakeBuffers()
        val inner = FilterChain(FakeBuffers()).apply { addFilter(Recording("x", log)) }
        val chain = chain(outer, Recording("a", log), inner, Recording("c", log))
        // mergedFilters flattens the nested chain into its own filters.
        assertEquals(listOf("a", "x", "c"), chain.mergedFilters.map { (it as Recording).name })

        chain.onDraw(7, cube, coords)
        // the inner chain writes into its own buffers (101), c reads that texture
        assertEquals(listOf("a<7", "x<101", "c<101"), log)

        log.clear()
        // On this draw the outer index starts at 2, so a writes into index 3, which is texture 101
        // again.
        inner.isIgnored = true
        chain.onDraw(7, cube, coords)
        // c reads a's output (101) directly
        assertEquals(listOf("a<7", "c<101"), log)
    }

    @Test
    fun beforeInitNothingIsDrawnAndTheInputIsTheResult() {
        val log = mutableListOf<String>()
        // addFilter(null) adds nothing, so filters holds only a. ifNeedInit is never called, so
        // onDraw draws nothing and returns texture 4.
        val chain = FilterChain(FakeBuffers()).apply { addFilter(Recording("a", log)); addFilter(null) }
        chain.onDraw(4, cube, coords)
        assertEquals(emptyList<String>(), log)
        assertEquals(4, chain.drawTextureId)
        assertEquals(1, chain.filters.size)
    }

    /**
     * Records the texture and the progress set on it instead of configuring a shader.
     */
    private class Transition : ShaderFilter("v", "f") {
        var receivedTexture = -1
        var receivedProgress = -1f
        override fun setTextureId(textureId: Int) { receivedTexture = textureId }
        override fun setProgress(progress: Float) { receivedProgress = progress }
    }

    @Test
    fun shaderGroupHandsTextureAndProgressToEveryShaderFilterOnly() {
        val first = Transition()
        val nested = Transition()
        // The group holds a ShaderFilter, a plain GroupFilter, and a chain that holds another
        // ShaderFilter; both ShaderFilters, the nested one included, must receive 12 and 0.25.
        val group = ShaderFilterGroup().apply {
            addFilter(first)
            addFilter(GroupFilter())
            addFilter(FilterChain().apply { addFilter(nested) })
        }
        group.setTextureId(12)
        group.setProgress(0.25f)
        assertEquals(listOf(12, 12), listOf(first.receivedTexture, nested.receivedTexture))
        assertEquals(listOf(0.25f, 0.25f), listOf(first.receivedProgress, nested.receivedProgress))
    }

    @Test
    fun mirrorFlipNegatesTheChosenAxesAndTwiceRestores() {
        val identity = floatArrayOf(1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f)
        val m = identity.copyOf()
        // This negates the second diagonal entry. flip(m, true, true) then negates the first two,
        // giving -1 and 1, and applyMirrorFlip(m, true, false) negates the first back to the
        // identity.
        TransformUtil.applyMirrorFlip(m, false, true)
        assertArrayEquals(floatArrayOf(1f, 0f, 0f, 0f, 0f, -1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f), m, 0f)
        TransformUtil.flip(m, true, true)
        assertArrayEquals(floatArrayOf(-1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f), m, 0f)
        TransformUtil.applyMirrorFlip(m, true, false)
        assertArrayEquals(identity, m, 0f)
        // A null matrix is accepted without throwing.
        TransformUtil.applyMirrorFlip(null, true, true)
    }
}
