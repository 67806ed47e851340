/*
 * Separable blur in which a horizontal BlurFilter and then a vertical one run in sequence. Each
 * pass samples the centre plus 8 taps on each side with fixed weights and keeps the centre pixel's
 * alpha. Both filters are private and only setBlurSize changes their spacing, so the two passes
 * always blur by the same amount. Splitting the blur into two 1-D passes costs 17 texture reads
 * per pass instead of a full 2-D kernel.
 */
package app.filter

import app.gpu.FilterChain

class TwoPassBlurFilter : FilterChain() {

    /**
     * Vertical pass, which runs second on the horizontal result. The shader rescales the output
     * size so its shorter side is 720; for example, 1080x1920 becomes 720x1280. It then steps
     * i*blurSize/size*1.25 in texture units for i from 1 to 8, both up and down. This keeps the
     * blur a fixed fraction of the shorter side at any resolution. The weights are 0.2 plus twice
     * the sum 0.19+0.17+0.15+0.13+0.11+0.08+0.05+0.02 (0.90), which totals 2.0. Dividing by
     * sum_weight therefore normalises the weights to 1, so flat areas keep their brightness.
     */
    private val verticalBlur = BlurFilter(
        "precision highp float;\n" +
                "varying  vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform int inputWidth;\n" +
                "uniform int inputHeight;\n" +
                "uniform float blurSize;\n" +
                "\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    vec2 screenSize = vec2(inputWidth,inputHeight);\n" +
                "    screenSize = screenSize/min(screenSize.x,screenSize.y)*720.;\n" +
                "    const int  radius = 8;\n" +
                "\n" +
                "    float half_gaussian_weight[9];\n" +
                "    \n" +
                "    half_gaussian_weight[0]= 0.2; //0.2;//0.137401;\n" +
                "    half_gaussian_weight[1]= 0.19;//0.2;//0.125794;\n" +
                "    half_gaussian_weight[2]= 0.17;//0.2;//0.106483;\n" +
                "    half_gaussian_weight[3]= 0.15;//0.2;//0.080657;\n" +
                "    half_gaussian_weight[4]= 0.13;//0.2;//0.054670;\n" +
                "    half_gaussian_weight[5]= 0.11;//0.2;//0.033159;\n" +
                "    half_gaussian_weight[6]= 0.08;//0.2;//0.017997;\n" +
                "    half_gaussian_weight[7]= 0.05;//0.2;//0.008741;\n" +
                "    half_gaussian_weight[8]= 0.02;//0.2;//0.003799;\n" +
                "    \n" +
                "    vec4 sum            = vec4(0.0);\n" +
                "    vec4 result         = vec4(0.0);\n" +
                "    vec2 unit_uv        = vec2(blurSize/screenSize.x,blurSize/screenSize.y)*1.25;\n" +
                "    vec4 centerPixel    = texture2D(inputImageTexture, textureCoordinate)*half_gaussian_weight[0];\n" +
                "    float  sum_weight   = half_gaussian_weight[0];\n" +
                "    \n" +
                "    //vertical\n" +
                "    for(int i=1;i<=radius;i++)\n" +
                "    {\n" +
                "        vec2 curBottomCoordinate    = textureCoordinate+vec2(0.0,float(i))*unit_uv;\n" +
                "        vec2 curTopCoordinate       = textureCoordinate+vec2(0.0,float(-i))*unit_uv;\n" +
                "        sum+=texture2D(inputImageTexture,curBottomCoordinate)*half_gaussian_weight[i];\n" +
                "        sum+=texture2D(inputImageTexture,curTopCoordinate)*half_gaussian_weight[i];\n" +
                "        sum_weight+=half_gaussian_weight[i]*2.0;\n" +
                "    }\n" +
                "    \n" +
                "    result = (sum+centerPixel)/sum_weight;\n" +
                "    // result.a = 1.0;    \n" +
                "    result.a = texture2D(inputImageTexture, textureCoordinate).a;\n" +
                "    gl_FragColor = result;\n" +
                "\n" +
                "}\n"
    )

    /**
     * Horizontal pass, which runs first on the source. It uses the same normalised size, spacing
     * and weights as the vertical pass, but along x. With blurSize 4 on a 720-wide normalised
     * screen, each tap moves 4/720*1.25 ≈ 0.0069, so the outermost tap lies about 0.056 of the
     * width from the centre. Output alpha is copied from the centre sample rather than blended, so
     * edges of transparent regions stay sharp in alpha.
     */
    private val horizontalBlur = BlurFilter(
        "precision highp float;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform int inputWidth;\n" +
                "uniform int inputHeight;\n" +
                "uniform float blurSize;\n" +
                "\n" +
                "float setMaskVal(vec4 color,vec3 weight)\n" +
                "{\n" +
                "    if(dot(color.rgb,weight)>0.5)\n" +
                "        return 0.0;             //-57344532780098428862397921164678988182-52084670953106374865722661143080398637\uff0c3437747561961715663-7982294018846224443-52084670953106374865722661143080398637\n" +
                "    else\n" +
                "        return 1.0;\n" +
                "}\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    vec2 screenSize = vec2(inputWidth,inputHeight);\n" +
                "    screenSize = screenSize/min(screenSize.x,screenSize.y)*720.;\n" +
                "    const int  radius = 8;\n" +
                "    vec3 W = vec3(0.299,0.587,0.114);\n" +
                "\n" +
                "    float half_gaussian_weight[9];\n" +
                "    \n" +
                "    half_gaussian_weight[0]= 0.20;//0.137401;\n" +
                "    half_gaussian_weight[1]= 0.19;//0.125794;\n" +
                "    half_gaussian_weight[2]= 0.17;//0.106483;\n" +
                "    half_gaussian_weight[3]= 0.15;//0.080657;\n" +
                "    half_gaussian_weight[4]= 0.13;//0.054670;\n" +
                "    half_gaussian_weight[5]= 0.11;//0.033159;\n" +
                "    half_gaussian_weight[6]= 0.08;//0.017997;\n" +
                "    half_gaussian_weight[7]= 0.05;//0.008741;\n" +
                "    half_gaussian_weight[8]= 0.02;//0.003799;\n" +
                "    \n" +
                "    \n" +
                "    vec4 sum            = vec4(0.0);\n" +
                "    vec4 result         = vec4(0.0);\n" +
                "    vec2 unit_uv        = vec2(blurSize/screenSize.x,blurSize/screenSize.y)*1.25;\n" +
                "    vec4 curColor       = texture2D(inputImageTexture, textureCoordinate);\n" +
                "    // curColor.a = setMaskVal(curColor,W);\n" +
                "    vec4 centerPixel    = curColor*half_gaussian_weight[0];\n" +
                "    \n" +
                "    float sum_weight    = half_gaussian_weight[0];\n" +
                "    //horizontal\n" +
                "    for(int i=1;i<=radius;i++)\n" +
                "    {\n" +
                "        vec2 curRightCoordinate = textureCoordinate+vec2(float(i),0.0)*unit_uv;\n" +
                "        vec2 curLeftCoordinate  = textureCoordinate+vec2(float(-i),0.0)*unit_uv;\n" +
                "        vec4 rightColor = texture2D(inputImageTexture,curRightCoordinate);\n" +
                "        vec4 leftColor = texture2D(inputImageTexture,curLeftCoordinate);\n" +
                "        // rightColor.a = setMaskVal(rightColor,W);\n" +
                "        // leftColor.a = setMaskVal(leftColor,W);\n" +
                "        sum+=rightColor*half_gaussian_weight[i];\n" +
                "        sum+=leftColor*half_gaussian_weight[i];\n" +
                "        sum_weight+=half_gaussian_weight[i]*2.0;\n" +
                "    }\n" +
                "    \n" +
                "    result = (sum+centerPixel)/sum_weight; \n" +
                "    // result.a = 1.0;\n" +
                "    result.a = curColor.a;\n" +
                "    gl_FragColor = result;\n" +
                "}\n"
    )

    /**
     * The order of these calls sets the pipeline: the horizontal output feeds the vertical pass.
     */
    init {
        addFilter(horizontalBlur)
        addFilter(verticalBlur)
    }

    /**
     * Divides by 25 before BlurFilter clamps the value to 0..4, so sizes from 0 to 100 map
     * linearly onto that range. For example, 50 gives 2, anything above 100 acts as 100, and
     * negative sizes give no blur.
     */
    fun setBlurSize(size: Float) {
        this.horizontalBlur.setBlurSize(size/25f)
        this.verticalBlur.setBlurSize(size/25f)
    }

}
