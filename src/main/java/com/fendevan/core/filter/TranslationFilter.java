/*
 * Shifts the image by adding translationX and translationY to each fragment's texture coordinate;
 * fragments whose shifted coordinate leaves the 0..1 square become transparent black. Example:
 * translationX = 0.25 makes the fragment at u = 0.8 read 1.05 and go transparent, so the picture
 * moves a quarter width toward smaller u.
 */
package com.fendevan.core.filter;

import android.opengl.GLES20;

import app.video.buffers.CallbackFilter;

public class TranslationFilter extends CallbackFilter {

    /**
     * Stays -1 until onInitialized resolves the uniform; OpenGL ignores uniform writes to location
     * -1.
     */
    private int translationXLocation = -1;
    private int translationYLocation = -1;

    public TranslationFilter() {
        super("precision mediump float;\n" +
                "attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}", "" +
                "precision highp float;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform highp float translationX;\n" +
                "uniform highp float translationY;\n" +
                "             \n" +
                "vec2 translate(vec2 srcCoord, float x, float y) {\n" +
                "   return vec2(srcCoord.x + x, srcCoord.y + y);\n" +
                "}\n" +
                "\n" +
                "void main() {\n" +
                "    vec2 offsetTexCoord = translate(textureCoordinate, translationX, translationY);\n" +
                "    if (offsetTexCoord.x >= 0.0 && offsetTexCoord.x <= 1.0 &&\n" +
                "         offsetTexCoord.y >= 0.0 && offsetTexCoord.y <= 1.0) {\n" +
                "         gl_FragColor = texture2D(inputImageTexture, offsetTexCoord);\n" +
                "    } else {\n" +
                "         gl_FragColor = vec4(0.0);\n" +
                "    }\n" +
                "}\n" +
                "\n" +
                "             \n");

    }

    public void setTranslation(final float x, final float y) {
        // The writes are deferred through runOnDraw rather than issued directly, and they read the
        // location fields only when they run, so locations resolved after this call are still
        // used.
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                setUniformFloat(translationXLocation, x);
                setUniformFloat(translationYLocation, y);
            }
        });
    }

    @Override
    public void onInitialized() {
        // Both locations come from the linked program handle, so this has to run after the program
        // is built.
        translationXLocation = GLES20.glGetUniformLocation(
                this.getProgramHandle(), "translationX");
        translationYLocation = GLES20.glGetUniformLocation(
                this.getProgramHandle(), "translationY");
    }
}
