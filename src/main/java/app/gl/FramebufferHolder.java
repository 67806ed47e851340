/*
 * Manages one offscreen OpenGL ES 2.0 framebuffer whose color attachment is an RGBA texture, sized
 * on demand. setSize allocates the framebuffer and texture the first time and again after a size
 * change; for an unchanged size it only rebinds the framebuffer. Both paths first save the
 * framebuffer that was bound in slot 3 of ids, and bind() later restores it, so calls go setSize,
 * draw, bind. All calls need a current GL context on the calling thread.
 */
package app.gl;

import android.opengl.GLES20;

public class FramebufferHolder {
    /**
     * Slots hold framebuffer, texture, depth renderbuffer and saved framebuffer names; null means
     * nothing is allocated. allocate never creates a renderbuffer, so slot 2 stays 0 and release
     * skips deleting it.
     */
    private int[] ids;

    private int width = 0;
    private int height = 0;

    /**
     * Returns non-zero value when error occurs.
     * @return Error code or 0.
     */
    private int checkBinding() {
        if (null == ids) {
            return -1;
        }

        // Remember the currently bound framebuffer in ids[3].
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, ids, 3);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ids[0]);

        // glGetError returns and clears only the oldest pending error flag, so an error left by an
        // earlier unrelated GL call can also surface here.
        return GLES20.glGetError();
    }

    private int allocate(int width, int height, int textureTarget, int format,
                         int minFilter, int magFilter, int wrapS, int wrapT) {

        ids = new int[4]; // framebuffer, texture, depth_render_buffer, previous_framebuffer

        GLES20.glGenFramebuffers(1, ids, 0);
        GLES20.glGenTextures(1, ids, 1);
        GLES20.glBindTexture(textureTarget, ids[1]);
        // Null pixel data reserves storage without uploading anything, and format serves as both
        // internal and pixel format because ES 2.0 requires them to match.
        GLES20.glTexImage2D(textureTarget, 0, format, width,
                height, 0, format, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_MIN_FILTER, minFilter);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_MAG_FILTER, magFilter);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_S, wrapS);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_T, wrapT);


        // Remember the currently bound framebuffer in ids[3].
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, ids, 3);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ids[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                textureTarget, ids[1], 0);

        return GLES20.glGetError();
    }


    /**
     * Returns non-zero value when error occurs.
     * @return Error code or 0.
     */
    public int setSize(int width, int height) {
        // Sizes start at 0x0, so a first call with 1280x720 finds a change, release does nothing
        // on null ids, and allocate runs; a repeat call with 1280x720 only rebinds through
        // checkBinding.
        if (this.width != width || this.height != height) {
            release();
            this.width = width;
            this.height = height;
        }

        if (null == ids) {
            return allocate(width, height, GLES20.GL_TEXTURE_2D, GLES20.GL_RGBA,
                    GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE);
        }

        return checkBinding();
    }


    public void release() {
        if (null != ids) {
            GLES20.glDeleteFramebuffers(1, ids, 0);
            GLES20.glDeleteTextures(1, ids, 1);

            if (ids[2] > 0) {
                GLES20.glDeleteRenderbuffers(1, ids, 2);
            }

            ids = null;
        }
    }

    public int getTextureId() {
        // -1 signals that nothing is allocated, since real texture names are positive.
        return null != ids ? ids[1] : -1;
    }

    // Binds the framebuffer that was bound before this one.
    public void bind() {
        if (null != ids) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ids[3]);
        }
    }
}
