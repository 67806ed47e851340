/*
 * Draws a texture through a mask that sets each pixel's alpha: a soft split along a line, a band
 * around that line, a circle, or the alpha of a second mask texture. updateMask and
 * setFrameSizeAndPadding convert parameters to shader units on the caller's thread and queue the
 * uniform uploads. onInit looks up the locations, and onInitialized queues both matrices. At draw
 * time, onDraw rescales the quad for the frame and output aspect ratios, and onDrawArraysPre binds
 * the second coordinate stream and the mask texture. Call setFrameSizeAndPadding before
 * updateMask, which scales by the current frame ratio.
 */
package com.fendevan.core.filter;

import android.opengl.GLES20;
import android.opengl.Matrix;

import app.video.buffers.CallbackFilter;
import app.gpu.EditorTextureUtil;

import com.fendevan.data.bean.Mask;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 基于 GPU 的遮罩滤镜
 * <p>
 * 同时提供了变换矩阵和正交矩阵
 */
public class MaskGlFilter extends CallbackFilter {
    /**
     * Computes transformMatrix * p * orthographicMatrix, where the second product treats p as a
     * row vector. The second coordinate set drives the mask texture lookup.
     */
    private static final String MASK_VERTEX_SHADER = "" +
            "attribute vec4 position;\n" +
            " attribute vec4 inputTextureCoordinate;\n" +
            " attribute vec4 inputTextureCoordinate2;\n" +
            " \n" +
            " uniform mat4 transformMatrix;\n" +
            " uniform mat4 orthographicMatrix;\n" +
            " \n" +
            " varying vec2 textureCoordinate;\n" +
            " varying vec2 textureCoordinate2;\n" +
            " \n" +
            " void main()\n" +
            " {\n" +
            "     gl_Position = transformMatrix * vec4(position.xyz, 1.0) * orthographicMatrix;\n" +
            "     textureCoordinate = inputTextureCoordinate.xy;\n" +
            "     textureCoordinate2 = inputTextureCoordinate2.xy;\n" +
            " }";
    /**
     * maskType 0 draws the texture times texture_alpha with no mask. With maskUseBlend set, types
     * 1 to 15 and 5001 take alpha from the mask texture. Otherwise type 1 is a line split, type 2
     * a band around the line, type 3 a circle, and types 4 to 15 and 5001 use the mask texture.
     * Pixel positions are texture coordinates times sourceWidth and sourceHeight. Alpha is clamped
     * to 0..1, inverted when maskForward is set and multiplied in; a result under 0.01 alpha
     * becomes fully transparent.
     */
    private static final String MASK_FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "varying vec2 textureCoordinate;\n" +
            "varying vec2 textureCoordinate2;\n" +
            "uniform float sourceWidth;\n" +
            "uniform float sourceHeight;\n" +
            "uniform int maskType;\n" +
            "uniform lowp float texture_alpha;\n" +
            "uniform lowp float maskCenterX;\n" +
            "uniform lowp float maskCenterY;\n" +
            "uniform lowp float maskAngle;\n" +
            "uniform lowp float maskA;\n" +
            "uniform lowp float maskB;\n" +
            "uniform lowp float maskRadius;\n" +
            "uniform lowp float maskGradualRadius;\n" +
            "uniform lowp float maskMirrorDenominator;\n" +
            "uniform int maskForward;\n" +
            "uniform int maskUseBlend;\n" +
            "\n" +
            "lowp float getY(lowp float x){ \n" +
            "   return maskA * x + maskB;\n" +
            "}\n" +
            "\n" +
            "lowp float getDistanceWithLine(lowp float x, lowp float y){ \n" +
            "   return abs(maskA * x + maskB - y) / maskMirrorDenominator;\n" +
            "}\n" +
            "\n" +
            "lowp float getDistanceWithPoint(lowp float x, lowp float y){ \n" +
            "   float xDistance = x - maskCenterX;\n" +
            "   float yDistance = y - maskCenterY;\n" +
            "   return sqrt(xDistance * xDistance + yDistance * yDistance);\n" +
            "}\n" +
            "\n" +
            "bool inLinearMask(lowp float x, lowp float y){\n" +
            "   if (maskAngle > 89.5 && maskAngle < 90.5){\n" +
            "       return x >= maskCenterX;\n" +
            "   } else if (maskAngle > 269.5 && maskAngle < 270.5){\n" +
            "       return x <= maskCenterX;\n" +
            "   } else if ((maskAngle > 359.5 || maskAngle < 0.5)){\n" +
            "       return y <= maskCenterY;\n" +
            "   } else if (maskAngle > 179.5 && maskAngle < 180.5){" +
            "       return y >= maskCenterY;\n" +
            "   }else if(maskAngle > 90.0 && maskAngle < 270.0) {\n" +
            "       return y >= getY(x);\n" +
            "   } else {\n" +
            "       return y <= getY(x);\n" +
            "   }\n" +
            "}\n" +
            "\n" +
            "lowp float getDistanceWithAngleAndLine(lowp float x, lowp float y){\n" +
            "   if((maskAngle > 89.5 && maskAngle < 90.5) || (maskAngle > 269.5 && maskAngle < 270.5)){\n" +
            "       return abs(x - maskCenterX);\n" +
            "   } else if ((maskAngle > 359.5 || maskAngle < 0.5) || (maskAngle > 179.5 && maskAngle < 180.5)){\n" +
            "       return abs(y - maskCenterY);\n" +
            "   } else {\n" +
            "       return getDistanceWithLine(x, y);\n" +
            "   }\n" +
            "}\n" +
            "\n" +
            "lowp float getGradualAlpha(lowp float distanceToCenter){\n" +
            "   float opaqueRadius = maskRadius - maskGradualRadius;" +
            "   if(distanceToCenter <= opaqueRadius){\n" +
            "       return 1.0;\n" +
            "   }\n" +
            "   return 1.0 - (distanceToCenter - opaqueRadius) / (maskGradualRadius * 2.0);\n" +
            "}\n" +
            "\n" +
            "lowp float getGradualAlphaToLine(lowp float x, lowp float y, bool inLinear){\n" +
            "   lowp float distanceToLine = getDistanceWithAngleAndLine(x, y);" +
            "   if(inLinear){\n" +
            "       return distanceToLine / maskGradualRadius + 0.5;\n" +
            "   }\n" +
            "   return 0.5 - distanceToLine / maskGradualRadius;\n" +
            "}\n" +
            "\n" +
            "void main() {\n" +
            "    lowp float gradualAlpha = 1.0;\n" +
            "    if(maskType ==0){\n" +
            "        vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "        gl_FragColor = textureColor * texture_alpha;\n" +
            "    } else {\n" +
            "    if(maskUseBlend != 0){\n" +
            "       if((maskType >= 1 && maskType <= 15) || maskType == 5001){\n" +
            "           gradualAlpha = texture2D(inputImageTexture2, textureCoordinate2).a;\n" +
            "       }\n" +
            "    }else{\n" +
            "       if(maskType == 1){\n" +
            "           lowp float x = textureCoordinate.x * sourceWidth;\n" +
            "           lowp float y = textureCoordinate.y * sourceHeight;\n" +
            "           bool isInLinearMask = inLinearMask(x, y);\n" +
            "           gradualAlpha = getGradualAlphaToLine(x, y, isInLinearMask);\n" +
            "       } else if(maskType == 2){\n" +
            "           lowp float distanceToLine = getDistanceWithAngleAndLine(textureCoordinate.x * sourceWidth, textureCoordinate.y * sourceHeight);\n" +
            "           gradualAlpha = getGradualAlpha(distanceToLine);\n" +
            "       } else if(maskType == 3){\n" +
            "           float distanceToCenter = getDistanceWithPoint(textureCoordinate.x * sourceWidth, textureCoordinate.y * sourceHeight);\n" +
            "           gradualAlpha = getGradualAlpha(distanceToCenter);\n" +
            "       } else if((maskType >= 4 && maskType <= 15) || maskType == 5001){\n" +
            "           gradualAlpha = texture2D(inputImageTexture2, textureCoordinate2).a;\n" +
            "       }\n" +
            "    }\n" +
            "    if(gradualAlpha > 1.0){\n" +
            "        gradualAlpha = 1.0;\n" +
            "    } else if(gradualAlpha < 0.0){\n" +
            "        gradualAlpha = 0.0;\n" +
            "    }\n" +
            "    if(maskForward != 0){\n" +
            "        gradualAlpha = 1.0 - gradualAlpha;\n" +
            "    }\n" +
            "    vec4 maskColor;\n" +
            "    if(gradualAlpha > 0.0){\n" +
            "        vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "        maskColor = textureColor * texture_alpha * gradualAlpha;\n" +
            "    } else {\n" +
            "        maskColor = vec4(0.0, 0.0, 0.0, 0.0);\n" +
            "    }\n" +
            "    int needErasure = 0;\n" +
            "    if(maskColor.a < 0.01){" +
            "        needErasure = 1;\n" +
            "    }\n" +
            "    if(needErasure == 0){\n" +
            "        gl_FragColor = maskColor;\n" +
            "    } else{\n" +
            "        gl_FragColor = vec4(0.0, 0.0, 0.0, 0.0);\n" +
            "    }\n" +
            "    }\n" +
            "}";

    private int transformMatrixLocation;
    private int orthographicMatrixLocation;
    /**
     * -1 until onInit. The texture_alpha uniform reads 0 until the task queued by setTextureAlpha
     * runs, so type 0 output is transparent before then.
     */
    private int textureAlphaLocation = -1;

    /**
     * The last values sent by updateMask, already in shader units; updateMask compares against
     * them to skip redundant uploads.
     */
    private int maskType = 0;
    private float maskCenterX = 0.5f;
    private float maskCenterY = 0.5f;
    /**
     * Stored as 360 minus the input angle, within 0..360. Within half a degree of 90 or 270, the
     * shader compares x with the centre, and near 0/360 or 180 it compares y. Other angles use the
     * line y = maskA * x + maskB, keeping y at or above it between 90 and 270 and at or below it
     * otherwise.
     */
    private float maskAngle = 0;
    private int maskTypeLocation;
    private int maskCenterXLocation;
    private int maskCenterYLocation;
    private int maskAngleLocation;
    private int maskALocation;
    private int maskBLocation;
    private float maskRadius = 0;
    private float maskGradualRadius = 0;
    private boolean maskForwardEnabled = false;
    private int maskRadiusLocation;
    private int maskGradualRadiusLocation;
    private int maskMirrorDenominatorLocation;
    private int maskForwardLocation;
    private int maskUseBlendLocation;

    /**
     * 0 until setFrameSizeAndPadding runs; onDraw divides by them, so its ratios are infinite or
     * NaN before then.
     */
    private float frameWidth = 0.0f;
    private float frameHeight = 0.0f;
    private float paddingX = 0.0f;
    private float paddingY = 0.0f;
    /**
     * The frame aspect ratio, with the shorter side as 1. Both are 0 until setFrameSizeAndPadding
     * runs, and then updateMask maps every centre and radius to 0.
     */
    private float scaleX;
    private float scaleY;
    private int sourceWidthLocation;
    private int sourceHeightLocation;

    /**
     * Owned once set: onDestroy deletes it. -1 means no mask texture gets bound.
     */
    private int maskTextureId = -1;
    private int textureCoordLocation2 = -1;
    private int maskTextureLocation2 = -1;

    private final float[] projectionMatrix = new float[16];
    private float[] transformMatrix;

    public MaskGlFilter() {
        super(MASK_VERTEX_SHADER, MASK_FRAGMENT_SHADER);
        // orthoM over -1..1 on every axis only negates z.
        Matrix.orthoM(projectionMatrix, 0, -1.0f, 1.0f, -1.0f, 1.0f, -1.0f, 1.0f);
        transformMatrix = new float[16];
        Matrix.setIdentityM(transformMatrix, 0);
        // 32 bytes hold 8 floats, four 2D coordinates. EditorTextureUtil.TEXTURE_NO_ROTATION must fit in
        // them. The initial projection covers -1..1 until the output size is known.
        ByteBuffer coordBB = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder());
        FloatBuffer coordFB = coordBB.asFloatBuffer();
        coordFB.put(EditorTextureUtil.TEXTURE_NO_ROTATION);
        coordFB.flip();
        textureCoordBuffer = coordBB;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getScaleX() {
        return scaleX;
    }

    /**
     * The task reads textureAlphaLocation when it runs, so a call made before onInit still uses
     * the looked-up location if the queue drains later.
     */
    public void setTextureAlpha(final float textureAlpha) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform1f(textureAlphaLocation, textureAlpha);
            }
        });
    }

    public void setMaskTextureId(int maskTextureId) {
        this.maskTextureId = maskTextureId;
    }

    /**
     * Converts to shader units: the angle is wrapped into 0..360 and turned into 360 minus it, x
     * is scaled by scaleX, y is flipped and scaled by scaleY, and the radii are scaled by half the
     * frame diagonal. For example, at scale 1.5 by 1, centre (0.5, 0.2) becomes (0.75, 0.8) and
     * radius 0.4 becomes 0.4 * 1.803 / 2 = 0.361. An input angle of -30 becomes 330 and then 30,
     * and 0 becomes 360.
     */
    public void updateMask(int maskType, float maskCenterX, float maskCenterY, float maskAngle, float maskRadius, float maskGradualRadius, boolean maskForwardEnabled, boolean maskUseBlend) {
        float realAngle = maskAngle >= 0.0f ? (maskAngle % 360) : (maskAngle % 360 + 360);
        realAngle = 360.0f - realAngle;
        maskCenterX = maskCenterX * scaleX;
        maskCenterY = scaleY - maskCenterY * scaleY;
        double maskSide = Math.sqrt(scaleX * scaleX + scaleY * scaleY);
        double radius = maskRadius * maskSide / 2.0;
        double gradualRadius = maskGradualRadius * maskSide / 2.0;

        // Returns when nothing changed by more than 0.001. maskUseBlend is not compared, so a call
        // that changes only that value returns here.
        if (this.maskType == maskType &&
                Math.abs(this.maskCenterX - maskCenterX) < 0.001f &&
                Math.abs(this.maskCenterY - maskCenterY) < 0.001f &&
                Math.abs(this.maskAngle - realAngle) < 0.001f &&
                Math.abs(this.maskRadius - radius) < 0.001f &&
                Math.abs(this.maskGradualRadius - gradualRadius) < 0.001f &&
                this.maskForwardEnabled == maskForwardEnabled) {
            return;
        }

        this.maskType = maskType;
        this.maskCenterX = maskCenterX;
        this.maskCenterY = maskCenterY;
        // For type 3, the shader stays opaque up to radius minus gradual radius and fades linearly
        // to 0 at radius plus gradual radius. For example, radius 0.36 and gradual 0.1 give opaque
        // to 0.26, alpha 0.5 at 0.36 and 0 at 0.46. Type 2 applies the same fall-off to the
        // distance from the line.
        this.maskRadius = (float) radius;
        this.maskGradualRadius = (float) gradualRadius;
        this.maskForwardEnabled = maskForwardEnabled;
        this.maskAngle = realAngle;

        // 遮罩直线 y = a * x + b，以及点到直线距离的分母 sqrt(a * a + 1)
        float a = 0.0f;
        float b = 0.0f;
        float mirrorDenominator = 1.0f;
        // The slope is the tangent of the stored angle, and b puts the line through the centre.
        // For example, angle 45 with centre (0.75, 0.5) gives a = 1, b = -0.25 and a denominator
        // of 1.414, so the point (1, 1) lies |1 - 0.25 - 1| / 1.414 = 0.177 from the line. Near 90
        // and 270, the shader uses x instead of a and b.
        if (Math.abs(realAngle - 90.0f) >= 0.5f || Math.abs(this.maskAngle - 270.0f) >= 0.5f) {
            double rad = this.maskAngle * Math.PI / 180.0;
            a = (float) Math.tan(rad);
            b = this.maskCenterY - a * this.maskCenterX;
            mirrorDenominator = (float) Math.sqrt(a * a + 1.0f);
        }

        // For type 1, the shader's alpha is 0.5 on the line and moves by distance divided by
        // maskGradualRadius. It reaches 1 at half the gradual radius on the kept side and 0 at the
        // same distance on the other side.
        final float lineA = a;
        final float lineB = b;
        final float lineMirrorDenominator = mirrorDenominator;

        // The fields are read when the task runs, while a, b and the denominator are captured by
        // each call. With several updates queued, each task sends the newest type, centre and
        // radii, and the last task to run wins.
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform1i(maskTypeLocation, MaskGlFilter.this.maskType);
                GLES20.glUniform1f(maskCenterXLocation, MaskGlFilter.this.maskCenterX);
                GLES20.glUniform1f(maskCenterYLocation, MaskGlFilter.this.maskCenterY);
                GLES20.glUniform1f(maskALocation, lineA);
                GLES20.glUniform1f(maskBLocation, lineB);
                GLES20.glUniform1f(maskMirrorDenominatorLocation, lineMirrorDenominator);
                GLES20.glUniform1f(maskAngleLocation, MaskGlFilter.this.maskAngle);
                GLES20.glUniform1f(maskRadiusLocation, MaskGlFilter.this.maskRadius);
                GLES20.glUniform1f(maskGradualRadiusLocation, MaskGlFilter.this.maskGradualRadius);
                GLES20.glUniform1i(maskForwardLocation, MaskGlFilter.this.maskForwardEnabled ? 1 : 0);
                GLES20.glUniform1i(maskUseBlendLocation, maskUseBlend ? 1 : 0);
            }
        });
    }

    public void setMask(Mask mask) {
        // The mask's rotation is the angle, and mask-texture blending is always off here.
        updateMask(mask.getType(), mask.getCenterX(), mask.getCenterY(), mask.getRotation(), mask.getRadius(),
                mask.getGradualRadius(), mask.isForward(), false);
    }

    public void clearMask() {
        // Type 0 means no mask in the shader. The other values still go through the conversion, so
        // a repeated clear returns early.
        updateMask(0, 0, 0, 0, 0, 0, false, false);
    }

    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        super.onOutputSizeChanged(width, height);
        // With top and bottom at ±height/width, this matrix is diagonal: it scales y by
        // width/height and negates z, so the side it is multiplied from does not matter. For
        // example, a 1080x1920 output scales y by 0.5625.
        Matrix.orthoM(projectionMatrix, 0, -1.0f, 1.0f, -1.0f * height / width, 1.0f * height / width, -1.0f, 1.0f);
        setUniformMatrix4(orthographicMatrixLocation, projectionMatrix);
    }

    public void setFrameSize(float frameWidth, float frameHeight) {
        setFrameSizeAndPadding(frameWidth, frameHeight, 0.0f, 0.0f);
    }

    public void setFrameSizeAndPadding(float frameWidth, float frameHeight, float paddingX, float paddingY) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.paddingX = paddingX;
        this.paddingY = paddingY;
        float framePaddingWidth = frameWidth + paddingX;
        float framePaddingHeight = frameHeight + paddingY;
        // The longer side of frame plus padding becomes the ratio and the shorter side becomes 1:
        // 1200x800 gives 1.5 and 1, and 800x1200 gives 1 and 1.5. A zero sum divides by zero and
        // gives an infinite or NaN scale.
        if (framePaddingWidth >= framePaddingHeight) {
            this.scaleX = framePaddingWidth / framePaddingHeight;
            this.scaleY = 1.0f;
        } else {
            this.scaleX = 1.0f;
            this.scaleY = framePaddingHeight / framePaddingWidth;
        }
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // The task reads scaleX and scaleY when it runs, so only the latest frame size
                // reaches the shader.
                GLES20.glUniform1f(sourceWidthLocation, scaleX);
                GLES20.glUniform1f(sourceHeightLocation, scaleY);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Deleting the mask texture means an id passed to setMaskTextureId must not be used after
        // destroy. Resetting the id to -1 stops onDrawArraysPre from binding it.
        super.onDestroy();
        GLES20.glDeleteTextures(1, new int[]{
                maskTextureId
        }, 0);
        maskTextureId = -1;
    }

    public void setTransformMatrix(float[] transformMatrix) {
        // The array is kept and uploaded by reference, so later edits by the caller reach any
        // upload still queued.
        this.transformMatrix = transformMatrix;
        setUniformMatrix4(transformMatrixLocation, transformMatrix);
    }

    /**
     * Fixed mask-texture coordinates built in the constructor; the mask lookup always uses these,
     * whatever coordVertices onDraw receives.
     */
    private ByteBuffer textureCoordBuffer;

    @Override
    public void onDraw(final int textureId, FloatBuffer squareVertices, FloatBuffer coordVertices) {
        float[] target = new float[8];
        squareVertices.position(0);
        // Works on a copy of the quad. squareVertices must hold at least eight floats, or get
        // throws BufferUnderflowException, and its position is left after them.
        squareVertices.get(target);
        float samplerScaleRatio = (this.frameHeight + this.paddingY) / (this.frameWidth + this.paddingX);
        float openGLScaleRatio = (float) getOutputHeight() / (float) getOutputWidth();
        // The test uses the frame ratio without padding, while the factors include padding. For
        // example, a 1080x1920 output (1.778) with a 1200x800 frame (0.667) takes this branch: x
        // is multiplied by 2.667 and y by 1.778, and the projection later scales y by 0.5625. A
        // 1920x1080 output (0.5625) takes the else branch, where y is multiplied by 0.667.
        if (openGLScaleRatio > this.frameHeight / this.frameWidth) {
            float widthScaleRatio = openGLScaleRatio / samplerScaleRatio;
            target[0] *= widthScaleRatio;
            target[2] *= widthScaleRatio;
            target[4] *= widthScaleRatio;
            target[6] *= widthScaleRatio;
            target[1] *= openGLScaleRatio;
            target[3] *= openGLScaleRatio;
            target[5] *= openGLScaleRatio;
            target[7] *= openGLScaleRatio;
        } else {
            target[1] *= samplerScaleRatio;
            target[3] *= samplerScaleRatio;
            target[5] *= samplerScaleRatio;
            target[7] *= samplerScaleRatio;
        }
        // GL reads client-side vertex arrays from native memory, so this is a direct, native-order
        // buffer.
        FloatBuffer target_vtx = ByteBuffer.allocateDirect(target.length
                * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        target_vtx.put(target).position(0);
        super.onDraw(textureId, target_vtx, coordVertices);
        // Matches the enable in onDrawArraysPre so that the mask coordinate attribute is not left
        // on for later draws.
        if (textureCoordLocation2 >= 0) {
            GLES20.glDisableVertexAttribArray(textureCoordLocation2);
        }
    }

    @Override
    protected void onDrawArraysPre() {
        super.onDrawArraysPre();
        // The buffer is rewound because GL reads from its current position; a location of -1 means
        // the shader lacks the attribute.
        if (textureCoordLocation2 >= 0) {
            GLES20.glEnableVertexAttribArray(textureCoordLocation2);
            textureCoordBuffer.position(0);
            GLES20.glVertexAttribPointer(textureCoordLocation2, 2, GLES20.GL_FLOAT, false, 0, textureCoordBuffer);
        }
        if (maskTextureId != -1) {
            // Unit 3 keeps the mask off unit 0, and unit 3 stays active afterwards.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTextureId);
            GLES20.glUniform1i(maskTextureLocation2, 3);
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        // Locations are looked up after super.onInit builds the program. Names the linker dropped
        // give -1, and GL ignores uniform writes to -1.
        transformMatrixLocation = GLES20.glGetUniformLocation(getProgramHandle(), "transformMatrix");
        orthographicMatrixLocation = GLES20.glGetUniformLocation(getProgramHandle(), "orthographicMatrix");
        textureAlphaLocation = GLES20.glGetUniformLocation(getProgramHandle(), "texture_alpha");

        maskTypeLocation = GLES20.glGetUniformLocation(getProgramHandle(), "maskType");
        maskCenterXLocation = GLES20.glGetUniformLocation(getProgramHandle(), "maskCenterX");
        maskCenterYLocation = GLES20.glGetUniformLocation(getProgramHandle(), "maskCenterY");
        maskAngleLocation = GLES20.glGetUniformLocation(getProgramHandle(), "maskAngle");
        maskALocation = GLES20.glGetUniformLocation(getProgramHandle(), "maskA");
        maskBLocation = GLES20.glGetUniformLocation(getProgramHandle(), "maskB");
        maskRadiusLocation = GLES20.glGetUniformLocation(getProgramHandle(), "maskRadius");
        maskGradualRadiusLocation = GLES20.glGetUniformLocation(getProgramHandle(), "maskGradualRadius");
        maskMirrorDenominatorLocation = GLES20.glGetUniformLocation(getProgramHandle(), "maskMirrorDenominator");
        maskForwardLocation = GLES20.glGetUniformLocation(getProgramHandle(), "maskForward");
        maskUseBlendLocation = GLES20.glGetUniformLocation(getProgramHandle(), "maskUseBlend");

        sourceWidthLocation = GLES20.glGetUniformLocation(getProgramHandle(), "sourceWidth");
        sourceHeightLocation = GLES20.glGetUniformLocation(getProgramHandle(), "sourceHeight");

        textureCoordLocation2 = GLES20.glGetAttribLocation(getProgramHandle(), "inputTextureCoordinate2");
        maskTextureLocation2 = GLES20.glGetUniformLocation(getProgramHandle(), "inputImageTexture2");
        GLES20.glEnableVertexAttribArray(textureCoordLocation2);
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Queued again now that the locations are known, so matrices set before initialisation
        // reach the program.
        setUniformMatrix4(transformMatrixLocation, transformMatrix);
        setUniformMatrix4(orthographicMatrixLocation, projectionMatrix);
    }
}
