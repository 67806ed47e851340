/*
 * Gives each pixel the color at the center of the hexagonal cell it falls in. It tiles the image
 * with cells sized from the mosaicSize uniform that MosaicShaderFilter sets. Pixel positions come
 * from the 0..1 texture coordinate times the inputTextureSize uniform.
 */
package gpu.mosaic

/**
 * The shader splits the image into rectangles 1.5·mosaicSize wide and 0.866·mosaicSize tall. The
 * parity of the column (wx) and row (wy) picks which diagonal pair of rectangle corners are
 * candidate centers, and the nearer one is sampled. For example, with mosaicSize 10 and a pixel at
 * (20, 5): wx = 1 and wy = 0. That odd/even case gives the candidates (15, 8.66) and (30, 0), at
 * distances about 6.2 and 11.2. So the pixel takes the color at (15, 8.66).
 */
class HexagonMosaicFilter :
    MosaicShaderFilter(("precision highp float;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform float mosaicSize;\n" +
            "uniform vec2 inputTextureSize;\n" +
            "\n" +
            "void main(){\n" +
            "    vec2 realInputCoord = vec2(textureCoordinate.x * inputTextureSize.x, textureCoordinate.y * inputTextureSize.y);\n" +
            "    float length = mosaicSize;\n" +
            "    //sqrt(3)/2;\n" +
            "    float TR = 0.866025;\n" +
            "    float TB = 1.5;\n" +
            "\n" +
            "    float x = realInputCoord.x;\n" +
            "    float y = realInputCoord.y;\n" +
            "    int wx = int(x / TB / length);\n" +
            "    int wy = int(y / TR / length);\n" +
            "    vec2 v1, v2, vn;\n" +
            "\n" +
            "    //判断wx,wy在矩形中的上半部还是下半部\n" +
            "    if (wx/2 * 2 == wx) {//偶数行\n" +
            "        if (wy/2 * 2 == wy) {//偶数列\n" +
            "            //(0,0),(1,1)\n" +
            "            v1 = vec2(length * 1.5 * float(wx), length * TR * float(wy));\n" +
            "            v2 = vec2(length * 1.5 * float(wx + 1), length * TR * float(wy + 1));\n" +
            "        } else {//奇数列\n" +
            "            //(0,1),(1,0)\n" +
            "            v1 = vec2(length * 1.5 * float(wx), length * TR * float(wy + 1));\n" +
            "            v2 = vec2(length * 1.5 * float(wx + 1), length * TR * float(wy));\n" +
            "        }\n" +
            "    }else {//奇数行\n" +
            "        if (wy/2 * 2 == wy) {//偶数列\n" +
            "            //(0,1),(1,0)\n" +
            "            v1 = vec2(length * 1.5 * float(wx), length * TR * float(wy + 1));\n" +
            "            v2 = vec2(length * 1.5 * float(wx + 1), length * TR * float(wy));\n" +
            "        } else {//奇数列\n" +
            "            //(0,0),(1,1)\n" +
            "            v1 = vec2(length * 1.5 * float(wx), length * TR * float(wy));\n" +
            "            v2 = vec2(length * 1.5 * float(wx + 1), length * TR * float(wy + 1));\n" +
            "        }\n" +
            "    }\n" +
            "    // 计算参考点与当前纹素的距离\n" +
            "    float s1 = sqrt(pow(v1.x - x, 2.0) + pow(v1.y - y, 2.0));\n" +
            "    float s2 = sqrt(pow(v2.x - x, 2.0) + pow(v2.y - y, 2.0));\n" +
            "    // 选择距离⼩的则为六边形中⼼点.则获取它的颜⾊\n" +
            "    if (s1 < s2) {\n" +
            "        vn = v1;\n" +
            "    } else {\n" +
            "        vn = v2;\n" +
            "    }\n" +
            "    //获取六边形中⼼点的颜⾊值.\n" +
            "    vec4 color = texture2D(inputImageTexture, vec2(vn.x/inputTextureSize.x,vn.y/inputTextureSize.y));\n" +
            "    //将颜⾊值填充到内建变量gl_FragColor 中\n" +
            "    gl_FragColor = color;\n" +
            "}")) {
    // A fixed name, distinct from those of the square and triangle filters.
    override fun getShaderName(): String {
        return "hexagonMosaic"
    }
}
