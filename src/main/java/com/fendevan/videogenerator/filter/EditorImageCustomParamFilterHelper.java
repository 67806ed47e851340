/*
 * Holds a fixed set of colour and tone filters in one FilterGroup2 and turns named adjustment
 * values into their settings. Each named parameter has a min/default/max range, and applyParam
 * maps a progress value piecewise-linearly onto it, with separate rules for noise reduction and
 * vignette. applyAdjust and applyFilterAdjusts both reset every parameter before applying the
 * given entries, so any parameter not named returns to its neutral setting. The group is exposed
 * through asRenderer, can be added to other groups with addFiltersTo, or can be wrapped for a
 * FilterChain with applyTo.
 */
package com.fendevan.videogenerator.filter;
import com.fendevan.videogenerator.filter.EditorImageHSLV2Filter;
import com.fendevan.videogenerator.filter.EditorImageHSLFilter;

import android.graphics.PointF;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.effect.Effect2;
import app.gpu.FilterChain;
import app.gpu.GroupFilter;
import app.video.buffers.CallbackFilter;
import app.video.buffers.FilterGroup2;

import com.fendevan.data.bean.EffectAdjust;
import com.fendevan.data.bean.EffectValueV2;
import com.fendevan.data.bean.FilterAdjust;

import java.io.Serializable;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 视频编辑调节参数处理
 */
public class EditorImageCustomParamFilterHelper implements Effect2 {

    /**
     * Vignette colours: zeroVector is used for progress at or above zero, oneVector below zero.
     */
    private final float[] zeroVector = new float[]{0, 0, 0};
    private final float[] oneVector = new float[]{1.0f, 1.0f, 1.0f};
    //参数范围设定  最小值，默认值，最大值
    private final Map<String, ParamRange> paramRanges = new HashMap<>();
    /**
     * Every filter is stored here in construction order and added to filterGroup in that same
     * order.
     */
    private final List<CallbackFilter> filterList = new ArrayList<>();
    private final FilterGroup2 filterGroup = new FilterGroup2();
    private final EditorImageHSLFilter hslFilter;
    private final EditorImageHSLV2Filter hslV2Filter;
    private final ContrastFilter contrastFilter;
    private final SaturationFilter saturationFilter;
    private final ExposureFilter exposureFilter;
    private final VignetteFilter vignetteFilter;
    private final TemperatureFilter temptureFilter;
    private final SharpenFilter sharpenFilter;
    private final BrightnessFilter brightnessFilter;
    private final VibranceFilter vibranceFilter;
    private final HueFilter hueFilter;
    private final HighlightShadowFilter highlightShadowFilter;
    private final NoiseReductionFilter noiseReductionFilter;

    /**
     * Registers the ranges, then builds each filter with its range's default value. The vignette
     * instead starts with a fixed centre (0.5, 0.5), colour zero and two 0.75 values. The two HSL
     * filters have no range entry and are driven only through setHslAdjustments.
     */
    public EditorImageCustomParamFilterHelper() {
        paramRanges.put("Contrast", new ParamRange(0.8f, 1f, 1.2f));
        paramRanges.put("Saturation", new ParamRange(0f, 1f, 1.5f));
        paramRanges.put("Exposure", new ParamRange(-1f, 0f, 1f));
        paramRanges.put("Vignette", new ParamRange(1.1f, 1.2f, 1.0f));
        paramRanges.put("Tempture", new ParamRange(3700.0f, 5000.0f, 17500.0f));
        paramRanges.put("Sharpen", new ParamRange(-0.6f, 0, 1.6f));
        paramRanges.put("Brightness", new ParamRange(-0.5f, 0f, 0.5f));
        paramRanges.put("Vibrance", new ParamRange(-1.0f, 0f, 1.0f));
        paramRanges.put("Hue", new ParamRange(-180f, 0f, 180f));
        paramRanges.put("Highlight", new ParamRange(0f, 1f, 0f));
        paramRanges.put("Shadow", new ParamRange(-1f, 0f, 1f));
        paramRanges.put("NoiseReduction", new ParamRange(2.5f, 0f, 12.5f));

        hslFilter = new EditorImageHSLFilter();
        filterList.add(hslFilter);
        hslV2Filter = new EditorImageHSLV2Filter();
        filterList.add(hslV2Filter);
        contrastFilter = new ContrastFilter(paramRanges.get("Contrast").defaultValue);
        filterList.add(contrastFilter);
        saturationFilter = new SaturationFilter(paramRanges.get("Saturation").defaultValue);
        filterList.add(saturationFilter);
        exposureFilter = new ExposureFilter(paramRanges.get("Exposure").defaultValue);
        filterList.add(exposureFilter);
        vignetteFilter = new VignetteFilter(new PointF(0.5f, 0.5f), new float[]{0, 0, 0}, 0.75f, 0.75f);
        filterList.add(vignetteFilter);
        temptureFilter = new TemperatureFilter(paramRanges.get("Tempture").defaultValue, 0.0f);
        filterList.add(temptureFilter);
        sharpenFilter = new SharpenFilter(paramRanges.get("Sharpen").defaultValue);
        filterList.add(sharpenFilter);
        brightnessFilter = new BrightnessFilter(paramRanges.get("Brightness").defaultValue);
        filterList.add(brightnessFilter);
        vibranceFilter = new VibranceFilter(paramRanges.get("Vibrance").defaultValue);
        filterList.add(vibranceFilter);
        hueFilter = new HueFilter(paramRanges.get("Hue").defaultValue);
        filterList.add(hueFilter);
        highlightShadowFilter = new HighlightShadowFilter(
                paramRanges.get("Highlight").defaultValue,
                paramRanges.get("Shadow").defaultValue);
        filterList.add(highlightShadowFilter);
        noiseReductionFilter = new NoiseReductionFilter(paramRanges.get("NoiseReduction").defaultValue);
        filterList.add(noiseReductionFilter);
        addFiltersTo(filterGroup);
    }

    /**
     * Maps progress around the range's default: negative values scale toward min, positive values
     * toward max, and 0 gives the default. Example for Contrast (0.8, 1, 1.2): -0.5 gives 1 -
     * 0.5·0.2 = 0.9 and 0.5 gives 1.1. For Tempture, -1 gives 3700 and 1 gives 17500. Progress is
     * not clamped, so values beyond ±1 go past the range ends. Keys without a range are ignored.
     */
    private void applyParam(String key, float progress) {
        ParamRange range = paramRanges.get(key);
        if (range == null) {
            return;
        }
        float strenght;
        if (progress == 0) {
            strenght = range.defaultValue;
        } else if (progress < 0) {
            float halfRange = range.defaultValue - range.min;
            strenght = range.defaultValue + progress * halfRange;
        } else {
            float halfRange = range.max - range.defaultValue;
            strenght = range.defaultValue + progress * halfRange;
        }
        // Progress within 0.001 of zero counts as the neutral position.
        boolean isDefault = Math.abs(progress - 0) < 0.001f;
        switch (key) {
            case "Brightness":
                brightnessFilter.setEnabled(isDefault);
                brightnessFilter.setBrightness(strenght);
                break;
            case "Sharpen":
                sharpenFilter.setEnabled(isDefault);
                sharpenFilter.setSharpness(strenght);
                break;
            case "Contrast":
                contrastFilter.setEnabled(isDefault);
                contrastFilter.setContrast(strenght);
                break;
            // Computes max - progress·(max - min) without using the default: with 2.5..12.5,
            // progress 0 gives 12.5, 0.5 gives 7.5 and 1 gives 2.5.
            case "NoiseReduction":
                noiseReductionFilter.setEnabled(isDefault);
                //进度越大，降噪参数越小
                noiseReductionFilter.setNoiseReduction(range.max - range.min - progress * (range.max - range.min) + range.min);
                break;
            case "Exposure":
                exposureFilter.setEnabled(isDefault);
                exposureFilter.setExposure(strenght);
                break;
            case "Saturation":
                saturationFilter.setEnabled(isDefault);
                saturationFilter.setSaturation(strenght);
                break;
            case "Hue":
                hueFilter.setEnabled(isDefault);
                hueFilter.setHue(strenght);
                break;
            case "Vignette":
                vignetteFilter.setEnabled(isDefault);
                // Vignette uses progress directly: its sign picks the colour, and the radius
                // shrinks from 0.75 at 0 to 0.25 at ±1.
                vignetteFilter.setColor(progress >= 0 ? zeroVector : oneVector);
                vignetteFilter.setRadius(0.75f - Math.abs(progress) * 0.5f);
                break;
            case "Vibrance":
                vibranceFilter.setEnabled(isDefault);
                vibranceFilter.setVibrance(strenght);
                break;
            case "Tempture":
                temptureFilter.setEnabled(isDefault);
                temptureFilter.setTemperature(strenght);
                break;
            // Highlight and Shadow share one filter and set no enabled flag.
            case "Highlight":
                highlightShadowFilter.setHighlight(strenght);
                break;
            case "Shadow":
                highlightShadowFilter.setShadow(strenght);
                break;
            default:
                break;
        }
    }

    /**
     * Adds these adjustments to a GPUImage FilterChain as one step: the chain drives this helper's
     * own group, which draws the adjustment filters in turn.
     */
    public void applyTo(FilterChain chain) {
        // The anonymous wrapper only forwards lifecycle and draw calls to filterGroup, which does
        // the drawing. Destroying the wrapper destroys the group before the wrapper's own
        // teardown.
        final CallbackFilter renderer = asRenderer();
        chain.addFilter(new GroupFilter() {
            @Override
            public void onInit() {
                super.onInit();
                renderer.onInit();
            }

            @Override
            public void onOutputSizeChanged(int width, int height) {
                super.onOutputSizeChanged(width, height);
                renderer.onOutputSizeChanged(width, height);
            }

            @Override
            public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
                renderer.onDraw(textureId, cubeBuffer, textureBuffer);
            }

            @Override
            public void onDestroy() {
                renderer.destroy();
                super.onDestroy();
            }
        });
    }

    /**
     * Adds the same filter instances, not copies, so later parameter changes also reach any group
     * they were added to; the constructor uses this for filterGroup.
     */
    public void addFiltersTo(FilterGroup2 filterGroup) {
        for (CallbackFilter filter : filterList) {
            filterGroup.addFilter(filter);
        }
    }

    /**
     * Clears both HSL filters and sets every named parameter to progress 0; for NoiseReduction
     * this gives 12.5, not the listed default of 0.
     */
    public void resetParams() {
        hslFilter.setHslAdjustments(null);
        hslV2Filter.setHslAdjustments(null);
        applyParam("Contrast", 0);
        applyParam("Saturation", 0);
        applyParam("Exposure", 0);
        applyParam("Vignette", 0);
        applyParam("Tempture", 0);
        applyParam("Sharpen", 0);
        applyParam("Brightness", 0);
        applyParam("Vibrance", 0);
        applyParam("Hue", 0);
        applyParam("Highlight", 0);
        applyParam("Shadow", 0);
        applyParam("NoiseReduction", 0);
    }

    @Override
    public void release() {
        filterGroup.release();
    }

    /**
     * Each key uses only the first entry of its list, and empty lists are skipped. A value whose
     * text is "null" counts as 0. Any other text that is not a number makes Float.parseFloat throw
     * NumberFormatException, after the reset has already run.
     */
    @Override
    public void applyAdjust(float intensity, float realTimeIntensity, @NonNull EffectAdjust effectAdjust) {
        resetParams();
        Map<String, List<EffectValueV2>> params = effectAdjust.getValueMap();
        for (String s : params.keySet()) {
            List<EffectValueV2> list = params.get(s);
            if (list != null && list.size() > 0) {
                EffectValueV2 values = list.get(0);
                if (values != null) {
                    float value = values.getValue().toString().equals("null") ? 0 : Float.parseFloat(values.getValue().toString());
                    applyParam(s, value);
                }
            }
        }
    }

    @NonNull
    @Override
    public String getShaderName() {
        return "filterAdjust";
    }

    @NonNull
    @Override
    public CallbackFilter asRenderer() {
        return filterGroup;
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        filterGroup.onOutputSizeChanged(width, height);
    }

    public void applyFilterAdjusts(@Nullable ArrayList<FilterAdjust> filterAdjusts) {
        // A null or empty list still resets every parameter, which clears earlier adjustments.
        if (filterAdjusts == null || filterAdjusts.size() == 0) {
            resetParams();
            return;
        }
        resetParams();
        for (FilterAdjust filterAdjust : filterAdjusts) {
            //HSL filter ...
            if (TextUtils.equals(filterAdjust.getName(), "HSL")) {
                // HSL entries of version 1 or higher go to the V2 filter and older ones to the
                // original filter. All other names go through applyParam, with their value as
                // progress.
                if (filterAdjust.getVersion() >= 1) {
                    hslV2Filter.setHslAdjustments(filterAdjust.getValueMap());
                } else {
                    hslFilter.setHslAdjustments(filterAdjust.getValueMap());
                }
            } else {
                applyParam(filterAdjust.getName(), filterAdjust.getValue());
            }
        }
        if (!hslV2Filter.isEnabled()) {
            hslFilter.setEnabled(true);
        }
        Map<String, List<EffectValueV2>> params = new HashMap<>();
        for (FilterAdjust filterAdjust : filterAdjusts) {
            EffectValueV2 value = new EffectValueV2();
            value.setMimeType("text/float");
            value.setValue(filterAdjust.getValue());

            params.put(filterAdjust.getName(), Collections.singletonList(value));
        }
    }

    /**
     * Bounds for one parameter. The constructor takes min, default, max in that order, while the
     * fields are declared max first. applyParam uses each side of the default independently, so
     * entries need not be ordered, as the Vignette, Highlight and NoiseReduction ones show.
     */
    private static class ParamRange {
        public float max;

        public float min;

        public float defaultValue;

        public ParamRange(float min, float defaultVal, float max) {
            this.max = max;
            this.min = min;
            this.defaultValue = defaultVal;
        }
    }

    /**
     * Serializable group of 11 floats. key and reset touch indexes 0 to 10, while copyValueTo and
     * sameAs walk only the shorter of the two arrays.
     */
    @Deprecated
    public static class ParamGroup implements Serializable {
        public float[] values = new float[11];

        /**
         * Copies this group's values into the argument, not from it, up to the shorter length.
         */
        public void copyValueTo(ParamGroup src) {
            for (int i = 0, len = Math.min(values.length, src.values.length);
                 i < len; i++) {
                src.setValue(i, values[i]);
            }
        }

        public float getValue(int index) {
            return values[index];
        }

        /**
         * Joins each value formatted to two decimals with no separator, using the default locale.
         * An all-zero group gives "0.00" eleven times in a row, and the decimal mark follows the
         * device locale.
         */
        public String key() {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < 11; i++) {
                builder.append(String.format(Locale.getDefault(), "%.2f", values[i]));
            }
            return builder.toString();
        }

        public void reset() {
            if (values == null) {
                values = new float[11];
            }
            for (int i = 0; i < 11; i++) {
                values[i] = 0;
            }
        }

        /**
         * Returns true when every compared value differs by at most 0.01; a null argument gives
         * false, and extra values in the longer array are not compared.
         */
        public boolean sameAs(ParamGroup o) {
            if (o == null) {
                return false;
            }
            for (int i = 0, len = Math.min(values.length, o.values.length); i < len; i++) {
                if (Math.abs(o.values[i] - values[i]) > 0.01) {
                    return false;
                }

            }
            return true;
        }

        /**
         * Creates the 11-element array first if it is null; an index outside it throws
         * ArrayIndexOutOfBoundsException.
         */
        public void setValue(int index, float value) {
            if (values == null) {
                values = new float[11];
            }
            values[index] = value;
        }

    }
}
