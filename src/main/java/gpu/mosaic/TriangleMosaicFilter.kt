/*
 * Fills each pixel with the color of one of six triangles around the nearest hexagon center. The
 * center is chosen exactly as in the hexagon filter. The pixel's angle around that center then
 * picks which triangle's sample point supplies the color.
 */
package gpu.mosaic

/**
 * atan is called as atan(dx, dy), so the angle is measured from the +y axis toward +x, in radians;
 * PI6 is 30°. The sectors are [30°, 90°) for area1, [90°, 150°) for area2, and 150° to 180° or
 * (−180°, −150°) for area3. After those come [−150°, −90°) for area4, (−90°, −30°] for area5 and
 * the rest, around 0°, for area6. Each area point is offset from the center by ±mosaicSize/2
 * horizontally and ±0.433·mosaicSize vertically, with area1 and area4 directly above and below it.
 * For example, with mosaicSize 10, center (15, 8.66) and pixel (20, 5), dx = 5 and dy = −3.66,
 * which gives an angle of about 126°. That selects area2 at (20, 4.33), whose color is sampled.
 */
class TriangleMosaicFilter : MosaicShaderFilter(
    ("precision highp float;\n" +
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
            "    float PI6 = 0.523599;\n" +
            "\n" +
            "    float x = realInputCoord.x;\n" +
            "    float y = realInputCoord.y;\n" +
            "    int wx = int(x / TB / length);\n" +
            "    int wy = int(y / TR / length);\n" +
            "    vec2 v1, v2, vn;\n" +
            "\n" +
            "    //判断wx,wy在矩形中的上半部还是下半部\n" +
            "    if (wx/2 * 2 == wx) { //偶数行\n" +
            "        if (wy/2 * 2 == wy) { //偶数列\n" +
            "            //(0,0),(1,1)\n" +
            "            v1 = vec2(length * 1.5 * float(wx), length * TR * float(wy));\n" +
            "            v2 = vec2(length * 1.5 * float(wx + 1), length * TR * float(wy + 1));\n" +
            "        } else { //奇数列\n" +
            "            //(0,1),(1,0)\n" +
            "            v1 = vec2(length * 1.5 * float(wx), length * TR * float(wy + 1));\n" +
            "            v2 = vec2(length * 1.5 * float(wx + 1), length * TR * float(wy));\n" +
            "        }\n" +
            "    } else { //奇数行\n" +
            "        if (wy/2 * 2 == wy) { //偶数列\n" +
            "            //(0,1),(1,0)\n" +
            "            v1 = vec2(length * 1.5 * float(wx), length * TR * float(wy + 1));\n" +
            "            v2 = vec2(length * 1.5 * float(wx + 1), length * TR * float(wy));\n" +
            "        } else { //奇数列\n" +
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
            "\n" +
            "\n" +
            "    //获取a与纹理中⼼的⻆度.\n" +
            "    //atan算出的范围是-180⾄180度，对应的数值是-PI⾄PI\n" +
            "    float a = atan(x - vn.x, y - vn.y);\n" +
            "\n" +
            "    //计算六个三⻆形的中⼼点\n" +
            "    vec2 area1 = vec2(vn.x, vn.y - mosaicSize * TR / 2.0);\n" +
            "    vec2 area2 = vec2(vn.x + mosaicSize / 2.0, vn.y - mosaicSize * TR / 2.0);\n" +
            "    vec2 area3 = vec2(vn.x + mosaicSize / 2.0, vn.y + mosaicSize * TR / 2.0);\n" +
            "    vec2 area4 = vec2(vn.x, vn.y + mosaicSize * TR / 2.0);\n" +
            "    vec2 area5 = vec2(vn.x - mosaicSize / 2.0, vn.y + mosaicSize * TR / 2.0);\n" +
            "    vec2 area6 = vec2(vn.x - mosaicSize / 2.0, vn.y - mosaicSize * TR / 2.0);\n" +
            "\n" +
            "    //判断夹⻆a 属于哪个三⻆形.则获取哪个三⻆形的中⼼点坐标\n" +
            "    if (a >= PI6 && a < PI6 * 3.0) {\n" +
            "        //[30,90]\n" +
            "        vn = area1;\n" +
            "    } else if (a >= PI6 * 3.0 && a < PI6 * 5.0) { //[90,150]\n" +
            "        vn = area2;\n" +
            "    } else if ((a >= PI6 * 5.0 && a <= PI6 * 6.0) || (a<-PI6 * 5.0 && a>-PI6*6.0)) { //[150,180],[-150,-180]\n" +
            "        vn = area3;\n" +
            "    } else if (a < -PI6 * 3.0 && a >= -PI6 * 5.0) { //[-90,-150]\n" +
            "        vn = area4;\n" +
            "    } else if (a <= -PI6 && a> -PI6 * 3.0) { //[-30,-90]\n" +
            "        vn = area5;\n" +
            "    } else { //[-30,30]\n" +
            "        vn = area6;\n" +
            "    }\n" +
            "    //获取对应三⻆形中⼼的颜⾊值\n" +
            "    vec4 color = texture2D(inputImageTexture, vec2(vn.x/inputTextureSize.x, vn.y/inputTextureSize.y));\n" +
            "    //将颜⾊值填充到⽚元着⾊器内置变量gl_FragColor\n" +
            "    gl_FragColor = color;\n" +
            "\n" +
            "}")
) {
    // A fixed name, distinct from those of the square and hexagon filters.
    override fun getShaderName(): String {
        return "triangleMosaic"
    }
}
