/*
 * Breaks the input into a hexagonal grid and splits each hexagon into six sectors, each filled
 * with one sampled color, so every hexagon shows as six flat triangles. Only the fragment shader
 * differs from the base class, which supplies mosaicSize and inputTextureSize.
 */
package com.fendevan.videogenerator.filter.mosaic

/**
 * 将六边形再分为六个三角形的马赛克特效
 */
class HexagonMosaicFilter : MosaicBaseFilter(fragmentShader) {
    companion object {
        /**
         * Finds the nearest hexagon center with the same rectangle-parity scheme: two diagonal
         * corners are the candidates and the nearer one wins. It then takes atan(dx, dy), an angle
         * measured from the +y axis toward +x in -PI..PI. PI6 is PI/6, so the bands split the
         * circle into six 60° sectors. Each sector maps to a point offset from the center by half
         * of mosaicSize in x and/or half of mosaicSize·TR in y, and that point's color fills the
         * pixel. For example, a pixel straight along +x gives a = PI/2, which falls in the second
         * band and samples area2.
         */
        private const val fragmentShader = """precision highp float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float mosaicSize;
uniform vec2 inputTextureSize;

void main(){
    vec2 realInputCoord = vec2(textureCoordinate.x * inputTextureSize.x, textureCoordinate.y * inputTextureSize.y);
    float length = mosaicSize;
    //sqrt(3)/2;
    float TR = 0.866025;
    float TB = 1.5;
    float PI6 = 0.523599;

    float x = realInputCoord.x;
    float y = realInputCoord.y;
    int wx = int(x / TB / length);
    int wy = int(y / TR / length);
    vec2 v1, v2, vn;

    //判断wx,wy在矩形中的上半部还是下半部
    if (wx/2 * 2 == wx) { //偶数行
        if (wy/2 * 2 == wy) { //偶数列
            //(0,0),(1,1)
            v1 = vec2(length * 1.5 * float(wx), length * TR * float(wy));
            v2 = vec2(length * 1.5 * float(wx + 1), length * TR * float(wy + 1));
        } else { //奇数列
            //(0,1),(1,0)
            v1 = vec2(length * 1.5 * float(wx), length * TR * float(wy + 1));
            v2 = vec2(length * 1.5 * float(wx + 1), length * TR * float(wy));
        }
    } else { //奇数行
        if (wy/2 * 2 == wy) { //偶数列
            //(0,1),(1,0)
            v1 = vec2(length * 1.5 * float(wx), length * TR * float(wy + 1));
            v2 = vec2(length * 1.5 * float(wx + 1), length * TR * float(wy));
        } else { //奇数列
            //(0,0),(1,1)
            v1 = vec2(length * 1.5 * float(wx), length * TR * float(wy));
            v2 = vec2(length * 1.5 * float(wx + 1), length * TR * float(wy + 1));
        }
    }
    // 计算参考点与当前纹素的距离
    float s1 = sqrt(pow(v1.x - x, 2.0) + pow(v1.y - y, 2.0));
    float s2 = sqrt(pow(v2.x - x, 2.0) + pow(v2.y - y, 2.0));
    // 选择距离⼩的则为六边形中⼼点.则获取它的颜⾊
    if (s1 < s2) {
        vn = v1;
    } else {
        vn = v2;
    }


    //获取a与纹理中⼼的⻆度.
    //atan算出的范围是-180⾄180度，对应的数值是-PI⾄PI
    float a = atan((x - vn.x), (y - vn.y));

    //计算六个三⻆形的中⼼点
    vec2 area1 = vec2(vn.x, vn.y - mosaicSize * TR / 2.0);
    vec2 area2 = vec2(vn.x + mosaicSize / 2.0, vn.y - mosaicSize * TR / 2.0);
    vec2 area3 = vec2(vn.x + mosaicSize / 2.0, vn.y + mosaicSize * TR / 2.0);
    vec2 area4 = vec2(vn.x, vn.y + mosaicSize * TR / 2.0);
    vec2 area5 = vec2(vn.x - mosaicSize / 2.0, vn.y + mosaicSize * TR / 2.0);
    vec2 area6 = vec2(vn.x - mosaicSize / 2.0, vn.y - mosaicSize * TR / 2.0);

    //判断夹⻆a 属于哪个三⻆形.则获取哪个三⻆形的中⼼点坐标
    if (a >= PI6 && a < PI6 * 3.0) {
        //[30,90]
        vn = area1;
    } else if (a >= PI6 * 3.0 && a < PI6 * 5.0) { //[90,150]
        vn = area2;
    } else if ((a >= PI6 * 5.0 && a <= PI6 * 6.0) || (a<-PI6 * 5.0 && a>-PI6*6.0)) { //[150,180],[-150,-180]
        vn = area3;
    } else if (a < -PI6 * 3.0 && a >= -PI6 * 5.0) { //[-90,-150]
        vn = area4;
    } else if (a <= -PI6 && a> -PI6 * 3.0) { //[-30,-90]
        vn = area5;
    } else { //[-30,30]
        vn = area6;
    }
    //获取对应三⻆形中⼼的颜⾊值
    vec4 color = texture2D(inputImageTexture, vec2(vn.x/inputTextureSize.x, vn.y/inputTextureSize.y));
    //将颜⾊值填充到⽚元着⾊器内置变量gl_FragColor
    gl_FragColor = color;

}"""
    }
}
