/*
 * Draws one input texture as a quad that is aspect-corrected for the output, optionally faded by a
 * mask that is either computed in the fragment shader (line, strip or circle around a center) or
 * read from the alpha of a second texture on unit 3. Call setSourceSizeAndPadding before
 * updateMask or applyMask, because mask geometry is converted into the scaled space that call
 * sets. Setters keep values in fields and queue the GL uniform writes through runOnDraw, using
 * locations that onInit looks up. Each onDraw rescales the incoming vertices, and onDrawArraysPre
 * supplies the second texture coordinates and the mask texture.
 */
package com.fendevan.videogenerator.filter;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.fendevan.data.bean.Mask;

import app.gpu.EditorTextureUtil;
import app.gpu.GroupFilter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class SubtitleFilter extends GroupFilter {
    /**
     * Starts as the square -1..1 projection and is rebuilt on every output size change so that y
     * spans ±height/width.
     */
    private final float[] orthographicMatrix = new float[16];//正交投影

    private int orthographicMatrixLocation;//正交投影矩阵
    private int transformMatrixLocation;//坐标变换矩阵

    private int textureAlphaLocation = -1;//透明度

    private int maskTypeLocation;//蒙版类型
    private int maskCenterXLocation;//蒙版中心点x
    private int maskCenterYLocation;//蒙版中心点y
    private int maskAngleLocation;//蒙版角度
    private int maskALocation;//蒙版直线a
    private int maskBLocation;//蒙版直线b
    private int maskRadiusLocation;//蒙版半径
    private int maskGradualRadiusLocation;//蒙版渐变半径
    private int maskMirrorDenominatorLocation;//蒙版分母
    private int maskForwardLocation;
    private int maskUseBlendLocation;

    private int textureCoordinate2Location = -1;
    private int inputImageTexture2Location = -1;
    /**
     * Despite their names, these uniforms receive scaleX and scaleY from setSourceSizeAndPadding,
     * so the shader's x and y are measured in the same scaled space as the mask center and radii.
     */
    private int sourceWidthLocation;
    private int sourceHeightLocation;

    /**
     * Aspect of the padded source with the shorter side set to 1; both stay 0 until
     * setSourceSizeAndPadding runs.
     */
    private float scaleX;
    private float scaleY;

    private int maskType = 0;//蒙版类型
    private float maskCenterX = (float) 0.5;//蒙版中心点x
    private float maskCenterY = (float) 0.5;//蒙版中心点y
    private float maskAngle = 0;//蒙版角度
    private float maskRadius = 0;//蒙版半径
    private float maskGradualRadius = 0;//蒙版渐变半径
    private boolean maskForward = false;

    /**
     * Raw sizes without padding; onDraw combines them with the padding to pick and size the aspect
     * correction.
     */
    private float sourceWidth = (float) 0.0;//素材宽度
    private float sourceHeight = (float) 0.0;//素材高度

    private float paddingX = (float) 0.0;
    private float paddingY = (float) 0.0;

    private float[] transformMatrix;//坐标变换矩阵

    private ByteBuffer vertexBuffer;

    /**
     * -1 means no mask texture; onDestroy deletes whatever texture was given here, so the filter
     * takes ownership of it.
     */
    private int maskTexture = -1;

    public float getScaleY() {
        return scaleY;
    }

    public float getScaleX() {
        return scaleX;
    }

    /**
     * Queued through runOnDraw because textureAlphaLocation is -1 until onInit. The value
     * multiplies the output color on both shader paths, and this class writes texture_alpha
     * nowhere else, so with a freshly linked program, whose uniforms start at 0, the output stays
     * transparent until this is called.
     */
    public void setTextureAlpha(final float textureAlpha) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform1f(textureAlphaLocation, textureAlpha);
            }
        });
    }

    public void setMaskTexture(int texture) {
        maskTexture = texture;
    }

    public void updateMask(int type,
                           float centerX,
                           float centerY,
                           float angle,
                           float radius,
                           float gradualRadius,
                           boolean forward,
                           boolean useBlend) {
        // Wraps the angle into [0,360) and then mirrors it: 45 gives 315 and -30 gives 30; 0 gives
        // 360, which the shader's near-0 test (above 359.5) still treats as horizontal.
        float newAngle = 360 - (angle >= 0 ? (angle % 360) : (angle % 360 + 360));
        // The center moves from 0..1 fractions into the scaled space, with y measured from the
        // opposite edge; with scaleX≈1.778 and scaleY=1, center (0.5, 0.25) becomes (0.889, 0.75).
        float newCenterX = centerX * scaleX;
        float newCenterY = scaleY - (centerY * scaleY);

        // Radii become fractions of half the scaled diagonal: for 1.778 by 1 that half-diagonal is
        // about 1.020, so radius 0.5 becomes about 0.51.
        double diagonalMultiple = (Math.sqrt(scaleX * scaleX + scaleY * scaleY) / 2);
        float newRadius = (float) (radius * diagonalMultiple);
        float newGradualRadius = (float) (gradualRadius * diagonalMultiple);

        // Skips the queued upload when the type, the forward flag and the converted values all
        // match the stored ones within 0.001; the comparison works in scaled space, so a new
        // source size with the same inputs can count as a change.
        if (this.maskType == type &&
                (Math.abs(maskCenterX - newCenterX) < 0.001F) &&
                (Math.abs(maskCenterY - newCenterY) < 0.001F) &&
                (Math.abs(maskAngle - newAngle) < 0.001F) &&
                (Math.abs(maskRadius - newRadius) < 0.001F) &&
                (Math.abs(maskGradualRadius - newGradualRadius) < 0.001F) &&
                maskForward == forward) {
            return;
        }
        this.maskType = type;
        maskCenterX = newCenterX;
        maskCenterY = newCenterY;
        maskRadius = newRadius;
        maskGradualRadius = newGradualRadius;
        maskForward = forward;//正选
        maskAngle = newAngle;

        // The defaults a=0, b=0, c=1 stay for angles within 0.5 of 90 or 270, where tan grows
        // without bound; at those angles the shader compares x with the center and never uses the
        // line.
        float tempMaskA = 0;
        float tempMaskB = 0;
        float tempMaskMirrorDenominator = 1;
        if ((Math.abs(maskAngle - 90) >= 0.5f) && (Math.abs(maskAngle - 270) >= 0.5f)) {
            // The line y = a·x + b passes through the center, and c = sqrt(a²+1) turns |a·x+b−y|
            // into a perpendicular distance; at 45 degrees a=1, b=centerY−centerX and c≈1.414.
            tempMaskA = (float) Math.tan(maskAngle * Math.PI / 180); //用math定义的tan
            tempMaskB = maskCenterY - tempMaskA * maskCenterX;
            tempMaskMirrorDenominator = (float) Math.sqrt((tempMaskA * tempMaskA + 1));
        }
        final float a = tempMaskA;
        final float b = tempMaskB;
        final float c = tempMaskMirrorDenominator;
        // a, b and c are captured now, while the other uniforms are read from the fields when the
        // task runs, so they carry the most recent updateMask values by then.
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform1i(maskTypeLocation, maskType);
                GLES20.glUniform1f(maskCenterXLocation, maskCenterX);
                GLES20.glUniform1f(maskCenterYLocation, maskCenterY);
                GLES20.glUniform1f(maskALocation, a);
                GLES20.glUniform1f(maskBLocation, b);
                GLES20.glUniform1f(maskMirrorDenominatorLocation, c);
                GLES20.glUniform1f(maskAngleLocation, maskAngle);
                GLES20.glUniform1f(maskRadiusLocation, maskRadius);
                GLES20.glUniform1f(maskGradualRadiusLocation, maskGradualRadius);
                GLES20.glUniform1i(maskForwardLocation, maskForward ? 1 : 0);
                GLES20.glUniform1i(maskUseBlendLocation, useBlend ? 1 : 0);
            }
        });
    }

    public void applyMask(Mask mask) {
        // The mask rotation is passed as the angle and blending is off, so the shader uses its
        // built-in shapes for types 1–3 and the mask texture's alpha for types 4–15 and 5001.
        updateMask(mask.getType(), mask.getCenterX(), mask.getCenterY(),
                mask.getRotation(), mask.getRadius(), mask.getGradualRadius(), mask.isForward(), false);
    }

    public void clearMask() {
        // Type 0 makes the shader draw the texture scaled only by texture_alpha, ignoring every
        // other mask uniform.
        updateMask(0, 0, 0, 0, 0, 0, false, false);
    }

    //顶点着色器
    private final static String vertexShaderString = "" +
            "attribute vec4 position;\n" +
            " attribute vec4 inputTextureCoordinate;\n" +
            " attribute vec4 inputTextureCoordinate2;\n" +
            " \n" +
            " uniform mat4 transformMatrix;\n" +//自己的坐标变换矩阵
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
     * Type 0 draws the texture times texture_alpha. Otherwise coverage comes from the mask
     * texture's alpha (types 1–15 and 5001 when blending, 4–15 and 5001 when not), or from the
     * shape for types 1–3. Circle and strip stay 1 up to radius−gradualRadius and fall linearly
     * over 2×gradualRadius: radius 0.5, gradual 0.1 gives 1 up to 0.4, 0.5 at 0.5 and 0 at 0.6.
     * The line type is 0.5 on the line, reaching 1 on the inLinearMask side and 0 on the other at
     * gradualRadius/2. Coverage is clamped to 0..1, inverted when maskForward is set and
     * multiplied into the color; alpha under 0.01 becomes fully transparent.
     */
    private final static String fragmentShaderString = "" +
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
            "    if(maskType ==0){\n" +//无遮罩
            "        vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "        gl_FragColor = textureColor * texture_alpha;\n" +
            "    } else {\n" +
            "    if(maskUseBlend != 0){\n" +//用blend的时候，是自定义遮罩
            "       if((maskType >= 1 && maskType <= 15) || maskType == 5001){\n" +//1-15用系统遮罩，5001用自定义遮罩
            "           gradualAlpha = texture2D(inputImageTexture2, textureCoordinate2).a;\n" +
            "       }\n" +
            "    }else{\n" +//不用blend的时候，是程序内置遮罩
            "       if(maskType == 1){\n" + //直线
            "           lowp float x = textureCoordinate.x * sourceWidth;\n" +
            "           lowp float y = textureCoordinate.y * sourceHeight;\n" +
            "           bool isInLinearMask = inLinearMask(x, y);\n" +
            "           gradualAlpha = getGradualAlphaToLine(x, y, isInLinearMask);\n" +
            "       } else if(maskType == 2){\n" +//条形
            "           lowp float distanceToLine = getDistanceWithAngleAndLine(textureCoordinate.x * sourceWidth, textureCoordinate.y * sourceHeight);\n" +
            "           gradualAlpha = getGradualAlpha(distanceToLine);\n" +
            "       } else if(maskType == 3){\n" +//圆形
            "           float distanceToCenter = getDistanceWithPoint(textureCoordinate.x * sourceWidth, textureCoordinate.y * sourceHeight);\n" +
            "           gradualAlpha = getGradualAlpha(distanceToCenter);\n" +
            "       } else if((maskType >= 4 && maskType <= 15) || maskType == 5001){\n" +//4-15用系统遮罩，5001用自定义遮罩
            "           gradualAlpha = texture2D(inputImageTexture2, textureCoordinate2).a;\n" +
            "       }\n" +
            "    }\n" +
            "    if(gradualAlpha > 1.0){\n" +
            "        gradualAlpha = 1.0;\n" +
            "    } else if(gradualAlpha < 0.0){\n" +
            "        gradualAlpha = 0.0;\n" +
            "    }\n" +
            "    if(maskForward != 0){\n" +//反选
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
            "    if(maskColor.a < 0.01){" +//去掉接近透明的白点
            "        needErasure = 1;\n" +
            "    }\n" +
            "    if(needErasure == 0){\n" +
            "        gl_FragColor = maskColor;\n" +
            "    } else{\n" +
            "        gl_FragColor = vec4(0.0, 0.0, 0.0, 0.0);\n" +
            "    }\n" +
            "    }\n" +
            "}";

    public SubtitleFilter() {
        super(vertexShaderString, fragmentShaderString);
        // The vertex shader computes transformMatrix·position·orthographicMatrix; every
        // orthographic bound used in this class is symmetric, so the matrix is diagonal and
        // multiplying on the right gives the same result as on the left.
        Matrix.orthoM(orthographicMatrix, 0, -1, 1, -1, 1, -1, 1);
        transformMatrix = new float[16];
        Matrix.setIdentityM(transformMatrix, 0);
        // 32 bytes hold 8 floats, four (s,t) pairs for the second texture coordinates, so
        // TEXTURE_COORDINATES must fit or put throws BufferOverflowException; the flip applies to
        // the float view, while the byte buffer keeps position 0, which onDrawArraysPre rewinds to
        // anyway.
        vertexBuffer = ByteBuffer.allocateDirect(32)
                .order(ByteOrder.nativeOrder());
        FloatBuffer floatBuffer = vertexBuffer.asFloatBuffer();
        floatBuffer.put(EditorTextureUtil.TEXTURE_COORDINATES);
        floatBuffer.flip();
    }

    public void setSourceSize(float width, float height) {
        setSourceSizeAndPadding(width, height, 0, 0);
    }

    public void setSourceSizeAndPadding(final float width, final float height,
                                        float paddingX, float paddingY) {
        this.sourceWidth = width;
        this.sourceHeight = height;
        this.paddingX = paddingX;
        this.paddingY = paddingY;

        // Padding enlarges the frame used for the scale, and the shorter padded side becomes 1:
        // 1920×1080 gives scaleX≈1.778, scaleY=1, and 720×1280 gives scaleX=1, scaleY≈1.778. When
        // both sums are 0 the division yields NaN.
        final float newWidth = width + paddingX;
        final float newHeight = height + paddingY;

        if (newWidth >= newHeight) {
            this.scaleX = newWidth / newHeight;
            this.scaleY = 1;
        } else {
            this.scaleX = 1;
            this.scaleY = newHeight / newWidth;
        }

        // Only the scale factors reach the shader; updateMask must run after this, since its
        // converted center and radii depend on them.
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform1f(sourceWidthLocation, scaleX);
                GLES20.glUniform1f(sourceHeightLocation, scaleY);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes the texture set through setMaskTexture, so its owner must not use it after
        // destroy.
        GLES20.glDeleteTextures(1, new int[]{maskTexture}, 0);
        maskTexture = -1;
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // Reads the first 8 floats, an (x,y) pair per corner, so cubeBuffer needs at least 8 or
        // get throws BufferUnderflowException; only its position changes.
        float textureVertex[] = new float[8];
        cubeBuffer.position(0);
        cubeBuffer.get(textureVertex);

        // textureRatio uses the padded source, while the branch test below uses the unpadded
        // height/width.
        float textureRatio = (sourceHeight + paddingY) / (sourceWidth + paddingX);
        float displayRatio = (float) getOutputHeight() / getOutputWidth();

        // Example: a 1080×1920 output and a 1920×1080 source give displayRatio≈1.778 and
        // textureRatio 0.5625, so k≈3.16 and a corner at (1,1) moves to about (3.16, 1.78); y then
        // matches the ±1.778 height that the orthographic matrix gives this output.
        if (displayRatio > sourceHeight / sourceWidth) {//上下加空白
            float k = displayRatio / textureRatio;
            textureVertex[0] *= k;
            textureVertex[2] *= k;
            textureVertex[4] *= k;
            textureVertex[6] *= k;

            textureVertex[1] *= displayRatio;
            textureVertex[3] *= displayRatio;
            textureVertex[5] *= displayRatio;
            textureVertex[7] *= displayRatio;
        } else {//左右加空白
            textureVertex[1] *= textureRatio;
            textureVertex[3] *= textureRatio;
            textureVertex[5] *= textureRatio;
            textureVertex[7] *= textureRatio;
        }
        // A new direct buffer each frame, because GL reads vertex data from native memory and the
        // incoming buffer's contents must stay unscaled for later frames.
        FloatBuffer newCubeBuffer = ByteBuffer.allocateDirect(32)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        newCubeBuffer.put(textureVertex).position(0);

        super.onDraw(textureId, newCubeBuffer, textureBuffer);
        // reset for next frame
        if (textureCoordinate2Location >= 0) {
            // Balances the enable in onDrawArraysPre so the second coordinate array does not stay
            // enabled for whatever draws next.
            GLES20.glDisableVertexAttribArray(textureCoordinate2Location);
        }
    }

    @Override
    protected void onDrawArraysPre() {
        super.onDrawArraysPre();
        // Skipped while the location is -1, which holds before onInit and when the program has no
        // inputTextureCoordinate2.
        if (textureCoordinate2Location >= 0) {
            GLES20.glEnableVertexAttribArray(textureCoordinate2Location);
            vertexBuffer.position(0);
            // The byte buffer is read as floats because the type is GL_FLOAT; it is rewound since
            // GL starts reading at its position.
            GLES20.glVertexAttribPointer(textureCoordinate2Location, 2, GLES20.GL_FLOAT, false,
                    0, vertexBuffer);
        }

        // With maskTexture at -1 nothing is bound to unit 3, so the texture-based mask types
        // sample whatever that unit already holds.
        if (maskTexture != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTexture);
            GLES20.glUniform1i(inputImageTexture2Location, 3);
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        // Names must match the shader strings exactly, including texture_alpha; an unmatched name
        // gives -1, and GL ignores uniform writes to -1.
        transformMatrixLocation = GLES20.glGetUniformLocation(getProgram(), "transformMatrix");
        orthographicMatrixLocation = GLES20.glGetUniformLocation(getProgram(), "orthographicMatrix");

        textureAlphaLocation = GLES20.glGetUniformLocation(getProgram(), "texture_alpha");
        maskTypeLocation = GLES20.glGetUniformLocation(getProgram(), "maskType");
        maskCenterXLocation = GLES20.glGetUniformLocation(getProgram(), "maskCenterX");
        maskCenterYLocation = GLES20.glGetUniformLocation(getProgram(), "maskCenterY");
        maskAngleLocation = GLES20.glGetUniformLocation(getProgram(), "maskAngle");
        maskALocation = GLES20.glGetUniformLocation(getProgram(), "maskA");
        maskBLocation = GLES20.glGetUniformLocation(getProgram(), "maskB");
        maskRadiusLocation = GLES20.glGetUniformLocation(getProgram(), "maskRadius");
        maskGradualRadiusLocation = GLES20.glGetUniformLocation(getProgram(), "maskGradualRadius");
        maskMirrorDenominatorLocation = GLES20.glGetUniformLocation(getProgram(), "maskMirrorDenominator");
        maskForwardLocation = GLES20.glGetUniformLocation(getProgram(), "maskForward");
        maskUseBlendLocation = GLES20.glGetUniformLocation(getProgram(), "maskUseBlend");

        sourceWidthLocation = GLES20.glGetUniformLocation(getProgram(), "sourceWidth");
        sourceHeightLocation = GLES20.glGetUniformLocation(getProgram(), "sourceHeight");

        textureCoordinate2Location = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate2");
        inputImageTexture2Location = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Uploads the initial identity transform and the orthographic matrix.
        setUniformMatrix4f(transformMatrixLocation, transformMatrix);
        setUniformMatrix4f(orthographicMatrixLocation, orthographicMatrix);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // y spans ±height/width while x spans ±1, so one unit has the same screen length on both
        // axes; 1080×1920 gives ±1.778. The 1.0f factor avoids integer division.
        Matrix.orthoM(orthographicMatrix, 0, -1, 1, -1.0f * height / width, 1.0f * height / width, -1, 1);
        setUniformMatrix4f(orthographicMatrixLocation, orthographicMatrix);
    }

    public void setTransform3D(float[] matrix) {
        // Keeps a reference to the caller's array rather than a copy.
        transformMatrix = matrix;
        setUniformMatrix4f(transformMatrixLocation, transformMatrix);
    }
}
