package com.fendevan.videogenerator.filter;

import android.opengl.GLES20;
import android.opengl.Matrix;

import app.gpu.GroupFilter;

/**
 * Draws its input texture through a vertex matrix and a texture matrix (both identity until a
 * caller changes them in place). A null fragment shader is for subclasses that draw through
 * other filters and never build a program of their own.
 */
public class SimpleTextureFilter extends GroupFilter {

    public static final String VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "uniform mat4 vertexMatrix;\n"
            + "uniform mat4 textureMatrix;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = vertexMatrix * position;\n"
            + "    textureCoordinate = (textureMatrix * inputTextureCoordinate).xy;\n"
            + "}";

    private final float[] vertexMatrix = new float[16];
    private final float[] textureMatrix = new float[16];
    private int vertexMatrixLocation = -1;
    private int textureMatrixLocation = -1;

    public SimpleTextureFilter() {
        this(NO_FILTER_FRAGMENT_SHADER);
    }

    public SimpleTextureFilter(String fragmentShader) {
        super(VERTEX_SHADER, fragmentShader);
        Matrix.setIdentityM(vertexMatrix, 0);
        Matrix.setIdentityM(textureMatrix, 0);
    }

    public float[] getVertexMatrix() {
        return vertexMatrix;
    }

    public float[] getTextureMatrix() {
        return textureMatrix;
    }

    @Override
    public void onInit() {
        super.onInit();
        vertexMatrixLocation = GLES20.glGetUniformLocation(getProgram(), "vertexMatrix");
        textureMatrixLocation = GLES20.glGetUniformLocation(getProgram(), "textureMatrix");
    }

    @Override
    protected void onDrawArraysPre() {
        super.onDrawArraysPre();
        GLES20.glUniformMatrix4fv(vertexMatrixLocation, 1, false, getVertexMatrix(), 0);
        GLES20.glUniformMatrix4fv(textureMatrixLocation, 1, false, getTextureMatrix(), 0);
    }
}
