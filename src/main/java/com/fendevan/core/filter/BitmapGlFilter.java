/*
 * Draws a Bitmap by uploading it into the texture bound to GL_TEXTURE_2D just before each draw
 * call, after clearing the target. setBitmap only stores the reference; the upload happens in
 * onDrawArraysPre on the GL thread. With keepLastBitmap set, the filter remembers the last Bitmap
 * it uploaded and skips uploads whose pixels compare equal to it.
 */
package com.fendevan.core.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import androidx.annotation.Nullable;

import logging.Logger;

/**
 * 基于 OpenGL ES 2.0 Bitmap 渲染器
 * <p>
 * 继承于 {@link FragmentShaderFilter}
 */
public class BitmapGlFilter extends FragmentShaderFilter {

    private final boolean keepLastBitmap;

    public BitmapGlFilter(boolean keepLastBitmap) {
        this("" +
                        "varying highp vec2 textureCoordinate;\n" +
                        " \n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "}",
                keepLastBitmap);
    }

    public BitmapGlFilter(String fragmentShader, boolean keepLastBitmap) {
        super(fragmentShader);
        this.keepLastBitmap = keepLastBitmap;
    }

    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }

    private Bitmap bitmap = null;
    private Bitmap lastUploadedBitmap = null;
    private int bitmapWidth = 1;
    private int bitmapHeight = 1;
    public boolean forceUpdate = false;
    private boolean uploadPaused = false;

    public void setBitmap(Bitmap bitmap) {
        // A null or recycled bitmap is ignored and the previous one stays. Only the reference is
        // kept, so a bitmap recycled later is skipped at draw time.
        if (bitmap != null && !bitmap.isRecycled()) {
            this.bitmap = bitmap;
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = this.bitmap.getHeight();
        }
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void onDestroy() {
        // Forgetting the last upload makes the first draw after re-initialisation upload again.
        lastUploadedBitmap = null;

        super.onDestroy();
    }

    @Override
    public void onDrawArraysPre() {
        super.onDrawArraysPre();

        // Colour and depth are cleared to white with zero alpha on every draw, even when no bitmap
        // gets uploaded.
        GLES20.glClearColor(1.0f, 1.0f, 1.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        if (bitmap == null || bitmap.isRecycled() || uploadPaused) {
            return;
        }
        // sameAs compares size, config and pixels. A Bitmap edited in place is the same object as
        // lastUploadedBitmap, so it compares equal and is not re-uploaded unless forceUpdate is
        // set. Nothing here resets forceUpdate, so while it is true every draw uploads.
        if (keepLastBitmap) {
            //dont upload same bitmap to gpu
            if (forceUpdate || lastUploadedBitmap == null || lastUploadedBitmap.isRecycled()
                    || (!lastUploadedBitmap.isRecycled() && !bitmap.sameAs(lastUploadedBitmap))) {
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
                lastUploadedBitmap = bitmap;
            }
        } else {
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        }
    }

    @Override
    public void onInitialized() {
        // glGetError returns and clears one pending error flag; here it is only logged.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Logger.e("onInitialized: error=" + error);
        }
    }

}
