/*
 * Keeps two BlankFilter framebuffers and alternates between them on each render call, so one step
 * can read the texture the previous step drew while drawing into the other. render advances the
 * index before binding, while unbindCurrent unbinds the buffer from the last render without
 * advancing, so calls must pair render followed by unbindCurrent. After release2 the array is
 * null, render returns -1 and unbindCurrent does nothing.
 */
package app.video.buffers

import android.opengl.GLES20
import framebuffer.BlankFilter

class PingPongFrameBuffers : FrameRenderer {

    private var index = 0

    private var buffers: Array<BlankFilter>? = arrayOf(
        BlankFilter(),
        BlankFilter()
    )

    /**
     * Does nothing; the size is passed to each render call instead.
     */
    fun onSizeChanged(
        width: Int, height: Int
    ) = Unit

    override fun render(width: Int, height: Int): Int {
        // 交替获取FrameBuffer
        val currIndex = ++index % 2
        val output = buffers?.getOrNull(currIndex)
        // 绑定结果为0时, 用透明色清空缓冲
        if (0 == (output?.bind(
                width, height
            ) ?: 0)
        ) {
            GLES20.glClearColor(
                0f, 0f, 0f, 0f
            )
            GLES20.glClear(
                GLES20.GL_COLOR_BUFFER_BIT or
                        GLES20.GL_DEPTH_BUFFER_BIT
            )
        }
        return output?.getTextureId() ?: -1
    }

    override fun unbindCurrent() {
        // 获取当前渲染帧缓冲
        val currIndex = index % 2
        val output = buffers?.getOrNull(currIndex)
        output?.unbind()
    }

    override fun release2() {
        buffers?.forEach {
            it.destroy()
        }
        buffers = null
    }
}
