/*
 * Read-only timing state of an animation: its length, current position and interpolated progress.
 */
package animation2

interface Timeline2 {

    /**
     * 播放时长
     */
    val duration: Long

    /**
     * 动画播放到的时刻
     */
    val playTime: Long

    /**
     * 已插值的Fraction(即[0,1]的浮点数，插值完成后的)
     * 获得此值后，可以根据动画类型计算出属性变化值
     */
    val interpolatedFraction: Float
}
