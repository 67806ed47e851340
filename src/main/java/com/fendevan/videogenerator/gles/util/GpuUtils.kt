package com.fendevan.videogenerator.gles.util

import android.opengl.GLES11Ext
import android.opengl.GLES20

object GpuUtils {

    /**
     * Creates one texture with linear filtering and edges clamped: an external (OES) texture for a
     * SurfaceTexture when [isOes], else a 2D one. Returns its id (0 when GL could not create one).
     */
    @JvmStatic
    fun createTextureID(isOes: Boolean): Int {
        val target = if (isOes) GLES11Ext.GL_TEXTURE_EXTERNAL_OES else GLES20.GL_TEXTURE_2D
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        GLES20.glBindTexture(target, textures[0])
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glBindTexture(target, 0)
        return textures[0]
    }
}
