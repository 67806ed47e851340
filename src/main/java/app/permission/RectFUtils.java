/*
 * Geometry helpers on RectF and on flat float arrays of x,y pairs. They return a rectangle's
 * center and corners, the lengths of the two edges formed by three consecutive points, and the
 * bounding rectangle of a set of points, optionally after rounding coordinates to one decimal.
 * cornersOf returns the corners in the order segmentLengths reads them. Passing its result to
 * segmentLengths therefore gives a rectangle's width and height.
 */
package app.permission;

import android.graphics.RectF;

public class RectFUtils {

    /**
     * 获取RectF的中心点
     *
     * @param rect 矩形
     * @return x,y
     */
    public static float[] centerOf(RectF rect) {
        return new float[]{rect.centerX(), rect.centerY()};
    }

    /**
     * 获取RectF四个角的坐标:<br>
     * left,top right,top ...
     *
     * @param rect 矩形
     * @return 四个角的坐标
     */
    public static float[] cornersOf(RectF rect) {
        // Eight values, forming pairs for top-left, top-right, bottom-right and bottom-left in
        // that order.
        float[] points = new float[8];
        points[0] = rect.left;
        points[1] = rect.top;

        points[2] = rect.right;
        points[3] = rect.top;

        points[4] = rect.right;
        points[5] = rect.bottom;

        points[6] = rect.left;
        points[7] = rect.bottom;
        return points;
    }


    /**
     * 返回三个点组成的2条线段的长度
     *
     * @param points 6个float值
     * @return 长度1,长度2
     */
    public static float[] segmentLengths(float[] points) {
        // Only the first six values are read. For the corners of rect (0,0,4,3), the result is
        // [4,3].
        float[] lengths = new float[2];
        // [左上点,右上点]
        lengths[0] = (float) Math.sqrt(Math.pow(points[0] - points[2], 2) + Math.pow(points[1] - points[3], 2));
        // [右上点,右下点]
        lengths[1] = (float) Math.sqrt(Math.pow(points[2] - points[4], 2) + Math.pow(points[3] - points[5], 2));
        return lengths;
    }

    /**
     * 从一组点中找到合适的矩形
     *
     * @param points 点数组(index为偶数是x,奇数是y)
     * @return 矩形
     */
    public static RectF boundingRect(float[] points) {
        // With an empty array the loop never runs and these seeds are returned unchanged, giving a
        // rectangle whose left is greater than its right.
        float maxX = Integer.MIN_VALUE;
        float minX = Integer.MAX_VALUE;

        float maxY = Integer.MIN_VALUE;
        float minY = Integer.MAX_VALUE;

        // The loop runs over whole pairs only, so an odd trailing value is ignored.
        for (int i = 0; i < points.length / 2; i++) {
            float x = points[i * 2];
            if (x > maxX) {
                maxX = x;
            }
            if (x < minX) {
                minX = x;
            }

            float y = points[i * 2 + 1];
            if (y > maxY) {
                maxY = y;
            }
            if (y < minY) {
                minY = y;
            }
        }
        return new RectF(minX, minY, maxX, maxY);
    }

    /**
     * 坐标保留一位小数后，求包含所有点的矩形
     *
     * @param points 点数组(index为偶数是x,奇数是y)
     * @return 矩形
     */
    public static RectF roundedBoundingRect(float[] points) {
        // Infinite seeds let the first point replace all four edges.
        RectF rectF = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < points.length; i += 2) {
            int xIndex = i - 1;
            int yIndex = i;
            // Each coordinate is rounded to one decimal, for example 1.26 → 12.6 → 13 → 1.3.
            float x = Math.round(points[xIndex] * 10) / 10f;
            float y = Math.round(points[yIndex] * 10) / 10f;
            rectF.left = rectF.left < x ? rectF.left : x;
            rectF.top = rectF.top < y ? rectF.top : y;
            rectF.right = rectF.right > x ? rectF.right : x;
            rectF.bottom = rectF.bottom > y ? rectF.bottom : y;
        }
        // sort swaps inverted edges. With no points, the infinite seeds become left -∞ and right
        // +∞.
        rectF.sort();
        return rectF;
    }

}
