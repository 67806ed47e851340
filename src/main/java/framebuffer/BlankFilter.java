package framebuffer;

import app.gl.FramebufferHolder;

/**
 * One offscreen render target for PingPongFrameBuffers: bind sizes and binds it, unbind restores
 * the framebuffer bound before it. GL calls must run on the GL thread.
 */
public class BlankFilter {
    private final FramebufferHolder holder = new FramebufferHolder();

    /**
     * Returns 0 when the framebuffer is bound, else the GL error code.
     */
    public int bind(int width, int height) {
        return holder.setSize(width, height);
    }

    public int getTextureId() {
        return holder.getTextureId();
    }

    public void unbind() {
        holder.bind();
    }

    public void destroy() {
        holder.release();
    }
}
