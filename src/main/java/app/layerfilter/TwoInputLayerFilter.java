package app.layerfilter;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.gl.FramebufferHolder;
import app.gpu.GroupFilter;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

/**
 * A two-input GL filter: the fragment shader reads the input texture (inputImageTexture) and a
 * second texture given by id (inputImageTexture2, at textureCoordinate2). With a framebuffer set,
 * it draws into that framebuffer and getDrawTextureId gives the result; without one it draws into
 * whatever is bound.
 */
public class TwoInputLayerFilter extends GroupFilter {
    public static final String TWO_INPUT_VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "attribute vec4 inputTextureCoordinate2;\n"
            + "\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 textureCoordinate2;\n"
            + "\n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "    textureCoordinate2 = inputTextureCoordinate2.xy;\n"
            + "}";

    private final FloatBuffer secondCoordinates;
    private int secondCoordinateAttribute;
    private int secondTextureUniform;
    private int secondTextureId = -1;
    private FramebufferHolder framebuffer;

    public TwoInputLayerFilter(String fragmentShader) {
        super(TWO_INPUT_VERTEX_SHADER, fragmentShader);
        float[] coordinates = TextureRotationUtil.TEXTURE_NO_ROTATION;
        secondCoordinates = ByteBuffer.allocateDirect(coordinates.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(coordinates);
        secondCoordinates.position(0);
    }

    @Override
    public void onInit() {
        super.onInit();
        secondCoordinateAttribute = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate2");
        secondTextureUniform = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
    }

    public void setSecondTextureId(int textureId) {
        secondTextureId = textureId;
    }

    /** The second input (FilterRenderer's layer texture). */
    public void setTexture(int textureId) {
        setSecondTextureId(textureId);
    }

    /** Null draws into the currently bound target. */
    public void setFramebuffer(FramebufferHolder framebuffer) {
        this.framebuffer = framebuffer;
    }

    /** The framebuffer's texture, or -1 when the filter draws without one. */
    public int getDrawTextureId() {
        return framebuffer != null ? framebuffer.getTextureId() : -1;
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        FramebufferHolder target = framebuffer;
        if (target == null) {
            super.onDraw(textureId, cubeBuffer, textureBuffer);
            return;
        }
        // setSize binds the framebuffer (allocating it at the output size); bind() restores the
        // framebuffer that was bound before.
        target.setSize(getOutputWidth(), getOutputHeight());
        GLES20.glViewport(0, 0, getOutputWidth(), getOutputHeight());
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        super.onDraw(textureId, cubeBuffer, textureBuffer);
        target.bind();
    }

    @Override
    protected void onDrawArraysPre() {
        super.onDrawArraysPre();
        GLES20.glEnableVertexAttribArray(secondCoordinateAttribute);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, secondTextureId);
        GLES20.glUniform1i(secondTextureUniform, 3);
        secondCoordinates.position(0);
        GLES20.glVertexAttribPointer(secondCoordinateAttribute, 2, GLES20.GL_FLOAT, false, 0, secondCoordinates);
    }
}
