/*
 * Keeps four blur filters, created once in a fixed order (zoom, Gaussian, shake, rotational), and
 * hands them all to a FilterGroup2 through accept. Callers pick a mode with setMode and then set
 * parameters. Each parameter setter forwards only to the filter owned by the current mode, so a
 * value set before its mode is chosen is stored or dropped but not applied. setBlurInfo runs that
 * mode-then-parameters sequence from a BlurInfo bean.
 */
package app.blur;

import android.graphics.PointF;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.fendevan.data.bean.BlurInfo;
import com.fendevan.data.bean.BlurType;

import app.video.buffers.CallbackFilter;
import app.video.buffers.FilterGroup2;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one filter per blur mode and routes the blur parameters to the filter of the current mode.
 */

public class BlurEffect {

    /**
     * Mode codes compared in every setter; NONE, and any other int passed to setMode, routes
     * parameters to no filter.
     */
    public static final int NONE = 0;
    public static final int RADIAL = 101;

    public static final int GAUSSIAN = 102;
    public static final int SHAKE = 103;
    public static final int SWIRL = 104;

    private int mode = NONE;

    private int width, height;

    private float radius = 0;
    private float strength = 0;
    private float angle = 0;

    private PointF center = new PointF(0.5f, 0.5f);

    /**
     * accept adds the filters to the group in the order of this list, and setActive walks the same
     * list.
     */
    private List<CallbackFilter> layers = new ArrayList<>();

    private ZoomBlurFilter zoomFilter = new ZoomBlurFilter();
    private GaussianBlurFilter gaussianFilter;
    private MotionBlurShader shakeFilter;
    private RotationalBlurFilter radialFilter;

    public BlurEffect() {
        layers.add(zoomFilter);
        gaussianFilter = new GaussianBlurFilter();
        layers.add(gaussianFilter);
        shakeFilter = new MotionBlurShader();
        layers.add(shakeFilter);

        radialFilter = new RotationalBlurFilter();
        layers.add(radialFilter);
    }

    /**
     * Adds all four layers whatever the mode; setMode only toggles them afterwards and never
     * touches the group.
     */
    public void accept(FilterGroup2 group) {
        for (CallbackFilter layer : layers) {
            group.addFilter(layer);
        }
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Only stored; no filter in this class reads width or height.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Y is taken as given, and setBlurInfo passes 1 - centerY, so a bean value of 0.2 arrives as
     * 0.8. Modes other than SWIRL and RADIAL leave center unchanged.
     */
    public void setCenter(float x, float y) {
        if (mode == SWIRL) {
            center.x = x;
            center.y = y;
            radialFilter.setCenter(center);
        } else if (mode == RADIAL) {
            center.x = x;
            center.y = y;
            zoomFilter.setCenter(x, y);
        }
    }

    public void setStrength(float value) {
        if (mode == SWIRL) {
            strength = value;
            radialFilter.setDegree(value);
        }
    }

    public void setBlurInfo(@Nullable BlurInfo blurInfo) {
        // A null bean or a None type turns every layer on and leaves mode and parameters as they
        // were.
        if (blurInfo == null || blurInfo.getType() == BlurType.None.getType()) {
            setActive(true);
            return;
        }

        switch (blurInfo.getBlurType()) {
            case Gaussian:
                setMode(GAUSSIAN);
                setRadius(blurInfo.getRadius());
                break;
            case ShakeHorizontal:
                setMode(SHAKE);
                setAngle(0f);
                setRadius(blurInfo.getRadius());
                break;
            case ShakeVertical:
                setMode(SHAKE);
                setAngle((float) (Math.PI / 2));
                setRadius(blurInfo.getRadius());
                break;
            case Radial:
                setMode(RADIAL);
                // The bean radius is scaled by 1/200, so 100 becomes 0.5 for the zoom filter.
                setRadius(blurInfo.getRadius() / 200f);
                setCenter(blurInfo.getBlurCenterX(), 1 - blurInfo.getBlurCenterY());
                break;
        }
    }

    public void setAngle(float angle) {
        if (mode == SHAKE) {
            this.angle = angle;
            shakeFilter.setAngle(angle);
        }
    }

    /**
     * radius is stored in every mode, but only GAUSSIAN, RADIAL and SHAKE forward it, each to a
     * different setter.
     */
    public void setRadius(@FloatRange(from = -1, to = 1) float radius) {
        this.radius = radius;
        if (mode == GAUSSIAN) {
            gaussianFilter.setBlurSize(radius);
        } else if (mode == RADIAL) {
            zoomFilter.setBlurSize(radius);
        } else if (mode == SHAKE) {
            shakeFilter.setIntensity(radius);
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Every layer is re-enabled first, then setEnabled(false) is called on the one filter
        // mapped to the new mode; NONE matches none of the branches.
        setActive(true);

        if (this.mode == GAUSSIAN) {
            gaussianFilter.setEnabled(false);
        } else if (this.mode == RADIAL) {
            zoomFilter.setEnabled(false);
        } else if (this.mode == SHAKE) {
            shakeFilter.setEnabled(false);
        } else if (this.mode == SWIRL) {
            radialFilter.setEnabled(false);
        }
    }

    public void setActive(boolean active) {
        for (CallbackFilter layer : layers) {
            layer.setEnabled(active);
        }
    }

}
