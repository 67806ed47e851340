/*
 * Renders a texture onto a four-corner quad through a shader pair that multiplies positions by a
 * vertex matrix and texture coordinates by a texture matrix, both starting as identity. The
 * getters hand out the live matrix arrays, so edits made to them take effect on the next onDraw,
 * which uploads both before drawing. onInit reads the two matrix uniform locations once
 * super.onInit has built the program. onDraw returns before any upload or draw until the filter
 * reports it is initialized.
 */
package com.fendevan.videogenerator.filter;

import android.opengl.GLES20;

import app.gpu.GroupFilter;

import java.nio.FloatBuffer;

public class DesignSizeState extends GroupFilter {

    protected final static String VERTEX_SHADER =
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            " \n" +
            "uniform mat4 vertextMatrix;\n" +
            "uniform mat4 textureMatrix;\n" +
            "\n" +
            "varying vec2 textureCoordinate;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = vertextMatrix * position;\n" +
            "    textureCoordinate = (textureMatrix * inputTextureCoordinate).xy;\n" +
            "}";

    public final static String FS = "varying highp vec2 textureCoordinate;\n" +
            " \n" +
            "uniform sampler2D inputImageTexture;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}";


    private final float[] vertexMatrix = new float[]{
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f};
    private final float[] textureMatrix = new float[]{
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f};
    /**
     * Subclasses can change this target; onDraw binds textureId on it and unbinds it again after
     * the draw.
     */
    protected int textureTarget = GLES20.GL_TEXTURE_2D;

    private int vertexMatrixLocation;
    private int textureMatrixLocation;

    public DesignSizeState() {
        super(VERTEX_SHADER, FS);
    }

    public DesignSizeState(String fragmentShader) {
        super(VERTEX_SHADER, fragmentShader);
    }

    public float[] getTextureMatrix() {
        return textureMatrix;
    }

    public float[] getVertexMatrix() {
        return vertexMatrix;
    }

    @Override
    public void onDraw(final int textureId, final FloatBuffer vertexBD, final FloatBuffer textureBD) {
        // The program is made current before pending tasks run, so any uniform writes those tasks
        // make land in this program.
        GLES20.glUseProgram(getProgram());
        runPendingOnDrawTasks();
        if (!isInitialized()) {
            return;
        }

        GLES20.glUniformMatrix4fv(textureMatrixLocation, 1, false, textureMatrix, 0);
        GLES20.glUniformMatrix4fv(vertexMatrixLocation, 1, false, vertexMatrix, 0);

        // Both buffers are rewound because glVertexAttribPointer reads from the buffer's current
        // position; each holds two floats per corner for the four-vertex triangle strip.
        vertexBD.position(0);
        GLES20.glVertexAttribPointer(getAttribPosition(), 2, GLES20.GL_FLOAT, false, 0, vertexBD);
        GLES20.glEnableVertexAttribArray(getAttribPosition());
        textureBD.position(0);
        GLES20.glVertexAttribPointer(getAttribTextureCoordinate(), 2, GLES20.GL_FLOAT, false, 0,
                textureBD);
        GLES20.glEnableVertexAttribArray(getAttribTextureCoordinate());
        // -1 means no texture: nothing is bound and the sampler uniform is left unchanged.
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(textureTarget, textureId);
            GLES20.glUniform1i(getUniformTexture(), 0);
        }
        onDrawArraysPre();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(getAttribPosition());
        GLES20.glDisableVertexAttribArray(getAttribTextureCoordinate());

        GLES20.glBindTexture(textureTarget, 0);
    }

    @Override
    public void onInit() {
        super.onInit();
        textureMatrixLocation = GLES20.glGetUniformLocation(getProgram(), "textureMatrix");
        // The name must match the shader's spelling vertextMatrix; an unmatched name yields -1,
        // and GL ignores matrix uploads to -1.
        vertexMatrixLocation = GLES20.glGetUniformLocation(getProgram(), "vertextMatrix");
    }
}
