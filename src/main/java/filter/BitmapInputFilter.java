/*
 * Feeds a second image from a Bitmap into a GPU filter's shader, as texture unit 3 with its own
 * coordinate attribute, next to the main input image. setBitmap keeps the bitmap, reports its size
 * through onSizeChanged and hands runOnDraw a GL task that uploads it. Passing null hands over a
 * task that deletes the texture instead. onInit looks up the "inputTextureCoordinate2" attribute
 * and the "inputImageTexture2" sampler and calls setBitmap again for any bitmap already held.
 * Before each draw, onDrawArraysPre binds the coordinates built by setRotation and the uploaded
 * texture.
 */
package filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.video.buffers.CallbackFilter;

import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

@SuppressWarnings("WeakerAccess")
public class BitmapInputFilter extends CallbackFilter {
    private Bitmap bitmap;
    private ByteBuffer texCoordBuffer;
    /**
     * Holds -1 while no texture is uploaded; the upload task, the delete task and onDrawArraysPre
     * all test for this value.
     */
    public int textureId = -1;

    /**
     * Stays negative when the shader does not declare the attribute, and onDrawArraysPre then
     * skips it.
     */
    public int texCoordLocation;
    public int textureLocation;

    public BitmapInputFilter(String fragmentShaderSource) {
        // The default vertex shader passes both coordinate sets through unchanged, so the fragment
        // shader decides how the second texture is sampled.
        this("" +
                        "attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        "attribute vec4 inputTextureCoordinate2;\n" +
                        " \n" +
                        "varying vec2 textureCoordinate;\n" +
                        "varying vec2 textureCoordinate2;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = position;\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "    textureCoordinate2 = inputTextureCoordinate2.xy;\n" +
                        "}",
                fragmentShaderSource);
    }

    public BitmapInputFilter(String vertexShaderSource, String fragmentShaderSource) {
        super(vertexShaderSource, fragmentShaderSource);
        // Default coordinates for the second image are unrotated and flipped vertically.
        setRotation(Rotation.NORMAL, false, true);
    }

    public void setBitmap(Bitmap newBitmap) {
        // A recycled bitmap is ignored, so the previous bitmap and texture stay as they were.
        if (newBitmap != null && newBitmap.isRecycled()) {
            return;
        }
        bitmap = newBitmap;
        if (bitmap == null) {
            runOnDraw(new Runnable() {
                @Override
                public void run() {
                    // Resetting to -1 lets a later non-null bitmap upload again.
                    if (textureId != -1) {
                        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
                        textureId = -1;
                    }
                }
            });
        } else {
            // Runs on the calling thread at once, before the upload task has run.
            onSizeChanged(bitmap.getWidth(), bitmap.getHeight());
            runOnDraw(new Runnable() {
                @Override
                public void run() {
                    if (textureId == -1) {
                        // The task reads the field when it runs, not when it was queued, so the
                        // bitmap is checked again for null and recycling at that point.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                            // With -1 as the existing id a new texture is created, and false keeps
                            // the bitmap alive so onInit can upload it again.
                            textureId = OpenGlUtils.loadTexture(bitmap, -1, false);
                        }
                    }
                }
            });
        }
    }

    // Subclasses that use the bitmap size override this
    protected void onSizeChanged(int textureWidth, int textureHeight) {
        throw null;
    }

    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        float[] rotatedTex = TextureRotationUtil.getRotation(rotation, flipHorizontal, flipVertical);
        // Four corners, two floats each, four bytes per float, for 32 bytes; native byte order is
        // what GL reads.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(4 * 2 * 4).order(ByteOrder.nativeOrder());
        FloatBuffer bb = byteBuffer.asFloatBuffer();
        bb.put(rotatedTex);
        // flip leaves 8 floats readable from position 0, but the field keeps the ByteBuffer, so
        // its position is reset again before every draw.
        bb.flip();
        this.texCoordBuffer = byteBuffer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        textureId = -1;
    }

    @Override
    protected void onDrawArraysPre() {
        if (texCoordLocation >= 0) {
            GLES20.glEnableVertexAttribArray(texCoordLocation);
            // glVertexAttribPointer reads from the buffer's current position, so it must be
            // rewound first.
            texCoordBuffer.position(0);
            GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        }
        if (textureId != -1) {
            // The lookup bitmap is bound to texture unit 3
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            // The sampler takes the unit index, 3, not the texture id.
            GLES20.glUniform1i(textureLocation, 3);
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        texCoordLocation = GLES20.glGetAttribLocation(getProgramHandle(), "inputTextureCoordinate2");
        textureLocation = GLES20.glGetUniformLocation(getProgramHandle(), "inputImageTexture2");
        if (texCoordLocation >= 0) {
            GLES20.glEnableVertexAttribArray(texCoordLocation);
        }
        // Queues the upload again for a bitmap set before the program existed, so the texture is
        // built once a program is available.
        if (bitmap != null && !bitmap.isRecycled()) {
            setBitmap(bitmap);
        }
    }
}
