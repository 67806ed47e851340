/*
 * Drives one of four blur filters inside a GPU filter chain from a BlurInfo description. The
 * constructor builds the four filters once and keeps them in a list, and addFiltersTo hands that
 * list to a chain in list order. Choosing a type marks every filter ignored and then re-enables
 * only the one matching blurType. Each parameter setter forwards its value only to the filter of
 * the current type, so setBlurType must run before setBlurSize, setAngle, setBlurCenter or
 * setStrength, or those values never reach a filter.
 */
package app.filter;

import android.graphics.PointF;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import app.gpu.FilterChain;
import app.gpu.GroupFilter;

import com.fendevan.data.bean.BlurInfo;
import com.fendevan.data.bean.BlurType;
import com.fendevan.videogenerator.filter.DirectionalBlurFilter;
import com.fendevan.videogenerator.filter.RotationalBlurFilter;

import java.util.ArrayList;
import java.util.List;

public class BlurController {
    // 模糊类型的取值
    private static final int BLUR_RADIAL = 101;
    private static final int BLUR_GAUSSIAN = 102;
    private static final int BLUR_SHAKE = 103;
    private static final int BLUR_CENTER = 104;

    /**
     * Holds radial, gaussian, shake and center filters in that order; setAllIgnored and
     * addFiltersTo both walk this list.
     */
    private List<GroupFilter> filters;

    private int width;
    private int height;
    private PointF blurCenter;
    private float strength;
    private int blurType = 0;  //0 不开启模糊 非0 开启模糊，具体数值表示模糊的类型
    private float blurSize;
    private float angle;
    private RadialBlurFilter radialFilter;
    private RotationalBlurFilter centerFilter;
    private TwoPassBlurFilter gaussianFilter;
    private DirectionalBlurFilter shakeFilter;

    public BlurController() {
        strength = 0;
        angle = 0;
        blurSize = 0;
        blurCenter = new PointF(0.5f, 0.5f);
        filters = new ArrayList<>();
        radialFilter = new RadialBlurFilter();
        filters.add(radialFilter);
        gaussianFilter = new TwoPassBlurFilter();
        filters.add(gaussianFilter);
        shakeFilter = new DirectionalBlurFilter();
        filters.add(shakeFilter);
        centerFilter = new RotationalBlurFilter();
        filters.add(centerFilter);
    }

    public void addFiltersTo(FilterChain filterChain) {
        for (GroupFilter filter : filters) {
            filterChain.addFilter(filter);
        }
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Acts only for center and radial types; for any other type the call is dropped and blurCenter
     * keeps its old value. The center filter receives the shared PointF object itself, while the
     * radial filter gets the two floats.
     */
    public void setBlurCenter(float centerX, float centerY) {
        if (blurType == BLUR_CENTER) {
            blurCenter.x = centerX;
            blurCenter.y = centerY;
            centerFilter.setBlurCenter(blurCenter);
        } else if (blurType == BLUR_RADIAL) {
            blurCenter.x = centerX;
            blurCenter.y = centerY;
            radialFilter.setCenter(centerX, centerY);
        }
    }

    /**
     * Only the center blur uses strength; under any other type the value is discarded, not stored.
     */
    public void setStrength(float strength) {
        if (blurType == BLUR_CENTER) {
            this.strength = strength;
            centerFilter.setDegree(strength);
        }
    }

    /**
     * A null or None info disables every filter and returns without changing blurType. A type the
     * switch does not list falls to default and leaves the filters exactly as before.
     */
    public void applyBlurInfo(@Nullable BlurInfo info) {
        if (info == null || info.getType() == BlurType.None.getType()) {
            setAllIgnored(true);
            return;
        }
        switch (info.getBlurType()) {
            case Gaussian:
                setBlurType(BLUR_GAUSSIAN);
                setBlurSize(info.getRadius());
                break;
            case ShakeHorizontal:
                setBlurType(BLUR_SHAKE);
                setAngle(0f);
                setBlurSize(info.getRadius());
                break;
            case ShakeVertical:
                setBlurType(BLUR_SHAKE);
                // Horizontal shake uses angle 0 and vertical uses π/2 radians. The type is set
                // first so that setAngle passes its check.
                setAngle((float) Math.PI / 2f);
                setBlurSize(info.getRadius());
                break;
            case Radial:
                setBlurType(BLUR_RADIAL);
                //径向模糊的 size 为 radius / 200，数值越大模糊强度越大
                setBlurSize(info.getRadius() / 200f);
                // The Y coordinate is flipped before it reaches the filter, so an info center Y of
                // 0.3 becomes 0.7. A radius of 50 gives a size of 50 / 200 = 0.25.
                setBlurCenter(info.getBlurCenterX(), 1 - info.getBlurCenterY());
                break;
            default:
                break;
        }
    }


    public void setAngle(float angle) {
        if (blurType == BLUR_SHAKE) {
            this.angle = angle;
            shakeFilter.setBlurAngle(angle);
        }
    }

    /**
     * The value is stored for every type but forwarded only for gaussian, radial and shake. Under
     * the center type it is kept but no filter receives it.
     */
    public void setBlurSize(@FloatRange(from = -1, to = 1) float blurSize) {
        this.blurSize = blurSize;
        if (blurType == BLUR_GAUSSIAN) gaussianFilter.setBlurSize(blurSize);
        else if (blurType == BLUR_RADIAL) radialFilter.setBlurSize(blurSize);
        else if (blurType == BLUR_SHAKE) shakeFilter.setBlurSize(blurSize);
    }

    /**
     * Ignoring all filters first leaves at most one active. A value that matches no constant, such
     * as 0, leaves every filter ignored.
     */
    public void setBlurType(int blurType) {
        this.blurType = blurType;
        setAllIgnored(true);
        if (this.blurType == BLUR_GAUSSIAN) {
            gaussianFilter.setIgnored(false);
        } else if (this.blurType == BLUR_RADIAL) {
            radialFilter.setIgnored(false);
        } else if (this.blurType == BLUR_SHAKE) {
            shakeFilter.setIgnored(false);
        } else if (this.blurType == BLUR_CENTER) {
            centerFilter.setIgnored(false);
        }
    }

    public void setAllIgnored(boolean ignored) {
        for (GroupFilter filter : filters) {
            filter.setIgnored(ignored);
        }
    }
}
