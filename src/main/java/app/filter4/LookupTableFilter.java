/*
 * Color-grades an image through a 3D lookup table stored as a 2D bitmap of square tiles, one tile
 * per blue level. The bitmap size, reported through onBitmapSizeChanged, sets the table edge and
 * the tile grid. onInitialized looks up the uniform locations and pushes the stored intensity,
 * while the size uniforms are sent at draw time. Intensity blends the graded color with the
 * original, so 1 gives the full grade and 0 gives the input.
 */
package app.filter4;

import android.opengl.GLES20;

public class LookupTableFilter extends BitmapFilter {

    /**
     * Edge length of the color cube; these defaults hold until onBitmapSizeChanged replaces them.
     */
    private int lutSize = 32;

    private int lutBitmapWidth = 32;

    private int lutBitmapHeight = 32;

    private int quadRow;

    private int quadColumn;

    /**
     * Locations start at -1, which OpenGL ES silently ignores in glUniform calls, until
     * onInitialized looks them up.
     */
    private int lutSizeLocation = -1;

    private int lutBitmapWidthLocation = -1;

    private int lutBitmapHeightLocation = -1;

    private int quadRowLocation = -1;

    private int quadColumnLocation = -1;

    private int intensityLocation;

    private float intensity;

    public LookupTableFilter() {
        this(1.0f);
    }

    public LookupTableFilter(float intensity) {
        // Blue picks two neighbouring tiles (floor and ceil of blue times lutSize-1). Red and
        // green pick a point inside each tile with a half-texel inset, so sampling never bleeds
        // into the next tile, and the two samples are mixed by the blue fraction. Example with
        // lutSize 64 and quadRow 8: blue 0.5 gives 31.5, so tile 31 at column 7, row 3 and tile 32
        // at column 0, row 4 are mixed half and half.
        super("varying highp vec2 textureCoordinate;\n" +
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
                "     gl_FragColor = mix(textureColor, vec4(newColor.rgb, textureColor.w), intensity);\n" +
                " }");

        this.intensity = intensity;
    }

    @Override
    protected void onBitmapSizeChanged(int width, int height) {
        this.lutBitmapWidth = width;
        this.lutBitmapHeight = height;

        // the lookup table is a cube, so its edge is the cube root of the pixel count
        final double roundCount = width * height;
        final double oneThirdPower = 1.0/3.0;
        // Rounding absorbs pow's floating-point error, such as a result just under 64.
        lutSize = (int) Math.round(Math.pow(roundCount, oneThirdPower));

        // Example: a 512x512 bitmap has 262144 pixels with a cube root of 64, so quadRow and
        // quadColumn are both 8 tiles.
        quadRow = width / lutSize;
        quadColumn = height / lutSize;

        // The uniforms are queued with runOnDraw rather than set here, so they reach the program
        // at draw time using the locations found in onInitialized.
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform1f(lutSizeLocation, lutSize);
                GLES20.glUniform1f(lutBitmapWidthLocation, lutBitmapWidth);
                GLES20.glUniform1f(lutBitmapHeightLocation, lutBitmapHeight);
                GLES20.glUniform1f(quadRowLocation, quadRow);
                GLES20.glUniform1f(quadColumnLocation, quadColumn);
            }
        });
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");

        lutSizeLocation = GLES20.glGetUniformLocation(getProgram(), "lutSize");
        lutBitmapWidthLocation = GLES20.glGetUniformLocation(getProgram(), "lutBitmapWidth");
        lutBitmapHeightLocation = GLES20.glGetUniformLocation(getProgram(), "lutBitmapHeight");
        quadRowLocation = GLES20.glGetUniformLocation(getProgram(), "quadRow");
        quadColumnLocation = GLES20.glGetUniformLocation(getProgram(), "quadColumn");

        // Pushes an intensity given to the constructor or set before initialization, which
        // setIntensity could not send at that point.
        setIntensity(intensity);
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
        // Before initialization only the field is stored; onInitialized sends it later.
        if (isInitialized()) {
            setFloat(intensityLocation, this.intensity);
        }
    }
}
