/*
 * Grades colours through a lookup image laid out as a grid of square tiles, one tile per blue
 * level. The shader scales a pixel's blue by lutSize-1, picks the tiles for the floor and ceiling
 * of that value, reads each tile at the pixel's red and green, blends the two by the fractional
 * blue and mixes the result with the original by intensity. Fully transparent pixels pass through
 * unchanged. onSizeChanged, reached through setBitmap, derives the grid from the bitmap size and
 * queues the uniform uploads. onInitialized finds the uniform locations and sends the stored
 * intensity.
 */
package filter;

import android.opengl.GLES20;

@SuppressWarnings("WeakerAccess")
public class LutFilter extends BitmapInputFilter {
    /**
     * Example with lutSize 64 and 8 tiles per row: blue 0.5 gives 31.5, so tile 31 (row 3, column
     * 7) and tile 32 (row 4, column 0) are mixed half and half. The 0.5/size offset and the
     * shortened span keep each sample on texel centres inside its tile, so neighbouring tiles do
     * not bleed in.
     */
    private static final String FRAG_SHADER = "" +
            "varying highp vec2 textureCoordinate;\n" +
            " varying highp vec2 textureCoordinate2; // TODO: This is not used\n" +
            " \n" +
            " uniform sampler2D inputImageTexture;\n" +
            " uniform sampler2D inputImageTexture2; // lookup texture\n" +
            " \n" +
            " uniform lowp float quadRow;\n" +
            " uniform lowp float quadColumn;\n" +
            " uniform lowp float lutSize;\n" +
            " uniform lowp float lutBitmapWidth;\n" +
            " uniform lowp float lutBitmapHeight;\n" +
            " uniform lowp float intensity;\n" +
            " \n" +
            " void main()\n" +
            " {\n" +
            "     highp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "     \n" +
            "     highp float blueColor = textureColor.b * (lutSize - 1.0);\n" +
            "     \n" +
            "     highp vec2 quad1;\n" +
            "     quad1.y = floor(floor(blueColor) / quadRow);\n" +
            "     quad1.x = floor(blueColor) - (quad1.y * quadRow);\n" +
            "     \n" +
            "     highp vec2 quad2;\n" +
            "     quad2.y = floor(ceil(blueColor) / quadRow);\n" +
            "     quad2.x = ceil(blueColor) - (quad2.y * quadRow);\n" +
            "     \n" +
            "     lowp float perQuadRow = 1.0 / quadRow;\n" +
            "     lowp float perQuadColumn = 1.0 / quadColumn;\n" +
            "     highp vec2 texPos1;\n" +
            "     texPos1.x = (quad1.x * perQuadRow) + 0.5/lutBitmapWidth + ((perQuadRow - 1.0/lutBitmapWidth) * textureColor.r);\n" +
            "     texPos1.y = (quad1.y * perQuadColumn) + 0.5/lutBitmapHeight + ((perQuadColumn - 1.0/lutBitmapHeight) * textureColor.g);\n" +
            "     \n" +
            "     highp vec2 texPos2;\n" +
            "     texPos2.x = (quad2.x * perQuadRow) + 0.5/lutBitmapWidth + ((perQuadRow - 1.0/lutBitmapWidth) * textureColor.r);\n" +
            "     texPos2.y = (quad2.y * perQuadColumn) + 0.5/lutBitmapHeight + ((perQuadColumn - 1.0/lutBitmapHeight) * textureColor.g);\n" +
            "     \n" +
            "     lowp vec4 newColor1 = texture2D(inputImageTexture2, texPos1);\n" +
            "     lowp vec4 newColor2 = texture2D(inputImageTexture2, texPos2);\n" +
            "     \n" +
            "     lowp vec4 newColor = mix(newColor1, newColor2, fract(blueColor));\n" +
            "    if(textureColor.a <= 0.0){\n" +
            "         gl_FragColor = textureColor; \n" +
            "     }else {\n" +
            "         gl_FragColor = mix(textureColor, vec4(newColor.rgb, textureColor.w), intensity);\n" +
            "     } }";
    /**
     * Stored so a value set before initialization can still be sent in onInitialized.
     */
    private float intensity;
    private int lutSize = 32;
    private int bitmapWidth = 32;
    private int bitmapHeight = 32;
    private int lutSizeLocation = -1;
    private int bitmapWidthLocation = -1;
    private int bitmapHeightLocation = -1;
    private int quadWidth;
    private int quadHeight;
    private int quadRowLocation = -1;
    private int quadColumnLocation = -1;
    private int intensityLocation;

    public LutFilter() {
        this(1.0f);
    }

    public LutFilter(float intensity) {
        super(FRAG_SHADER);
        this.intensity = intensity;
    }

    @Override
    protected void onSizeChanged(int width, int height) {
        bitmapWidth = width;
        bitmapHeight = height;
        // The lookup bitmap holds lutSize^3 texels, so the cube edge follows from its pixel count
        lutSize = (int) Math.round(Math.pow(bitmapWidth * bitmapHeight, 1d / 3d));
        // Example: a 512x512 bitmap has 262144 pixels, whose cube root rounds to 64, giving 8
        // tiles across and 8 down. Rounding absorbs the small floating error that pow can give.
        quadWidth = bitmapWidth / lutSize;
        quadHeight = bitmapHeight / lutSize;
        // Uniform uploads are deferred to runOnDraw because glUniform calls need the GL context.
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform1f(lutSizeLocation, lutSize);
                GLES20.glUniform1f(bitmapWidthLocation, bitmapWidth);
                GLES20.glUniform1f(bitmapHeightLocation, bitmapHeight);
                // quadWidth is the number of tiles per row, bitmap width divided by lutSize, which
                // the shader names quadRow.
                GLES20.glUniform1f(quadRowLocation, quadWidth);
                GLES20.glUniform1f(quadColumnLocation, quadHeight);
            }
        });
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
        // Before initialization the value is only stored, and onInitialized sends it.
        if (isInitialized())
            setUniformFloat(intensityLocation, this.intensity);
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        intensityLocation = GLES20.glGetUniformLocation(getProgramHandle(), "intensity");
        lutSizeLocation = GLES20.glGetUniformLocation(getProgramHandle(), "lutSize");
        bitmapWidthLocation = GLES20.glGetUniformLocation(getProgramHandle(), "lutBitmapWidth");
        bitmapHeightLocation = GLES20.glGetUniformLocation(getProgramHandle(), "lutBitmapHeight");
        quadRowLocation = GLES20.glGetUniformLocation(getProgramHandle(), "quadRow");
        quadColumnLocation = GLES20.glGetUniformLocation(getProgramHandle(), "quadColumn");
        // Sends the stored intensity now that its location is known.
        setIntensity(intensity);
    }
}
