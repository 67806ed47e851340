package com.fendevan.videogenerator.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * Draws a bitmap: it is uploaded into the texture this filter draws (the input texture the chain
 * hands it), once per new bitmap, then drawn through the vertex and texture matrices.
 */
public class BitmapHolder extends SimpleTextureFilter {

    private final boolean transpose;
    private Bitmap bitmap;
    private boolean recycle;
    private boolean dirty;

    /**
     * @param transpose kept as the callers give it; no caller reads it back
     */
    public BitmapHolder(boolean transpose) {
        this.transpose = transpose;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * A new bitmap is uploaded on the next draw; the same bitmap again is not uploaded twice.
     */
    public void setBitmap(Bitmap bitmap) {
        if (this.bitmap != bitmap) {
            this.bitmap = bitmap;
            dirty = bitmap != null;
        }
    }

    /**
     * When set, the bitmap is recycled once it has been uploaded.
     */
    public void setRecycle(boolean recycle) {
        this.recycle = recycle;
    }

    /** The vertex matrix, under the name the callers flip it by. */
    public float[] getTransform() {
        return getVertexMatrix();
    }

    @Override
    protected void onDrawArraysPre() {
        super.onDrawArraysPre();
        Bitmap current = bitmap;
        if (dirty && current != null && !current.isRecycled()) {
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, current, 0);
            dirty = false;
            if (recycle) {
                current.recycle();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dirty = bitmap != null;
    }
}
