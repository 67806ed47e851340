package app.permission;

public class Interpolation {

    /**
     * 在start和end之间进行插值,所有的数需要基于同一个基准（如相对于原点）
     *
     * @param factor 权重 0~1.0f
     * @param start  起点
     * @param end    终点
     * @return 插值
     */
    public static float lerp(float factor, float start, float end) {
        // Not clamped: factor 0.25 from 10 to 20 gives 12.5, and factor 2 gives 30.
        return start + (end - start) * factor;
    }

}
