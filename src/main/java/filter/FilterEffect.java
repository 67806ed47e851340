/*
 * Wraps one swappable inner filter as an effect. applyAdjust reads a filter "id" and an
 * "intensity" for a given time, loads a new filter only when the id changes and passes intensity
 * on to a LutFilter. Output size changes and draws are forwarded to the inner filter, so the
 * wrapper draws nothing while none is set.
 */
package filter;

import androidx.annotation.NonNull;

import com.fendevan.core.filter.FilterManager;
import com.fendevan.data.bean.EffectAdjust;
import com.fendevan.data.bean.filter.Filter;

import java.nio.FloatBuffer;

import app.effect.Effect2;
import app.video.buffers.CallbackFilter;

public class FilterEffect extends CallbackFilter implements Effect2 {
    /**
     * -1 makes the first applyAdjust with any other id look a filter up.
     */
    private int currentFilterId = -1;

    private CallbackFilter currentFilter;

    public CallbackFilter getCurrentFilter() {
        return currentFilter;
    }

    public void setCurrentFilter(CallbackFilter filter) {
        if (filter == currentFilter) return;
        // A filter that is not yet initialized is given this wrapper's output size before it is
        // installed.
        if (filter != null && !filter.isInitialized()) {
            filter.release();
            filter.onOutputSizeChanged(this.getOutputWidth(), this.getOutputHeight());
        }
        // The filter being replaced is destroyed, also when it is replaced by null.
        if (currentFilter != null)
            currentFilter.destroy();
        currentFilter = filter;
    }

    @Override
    public void applyAdjust(float time, float frameRate, @NonNull EffectAdjust adjust) {
        float intensity = adjust.getFloatValue(time, "intensity", 1.0f);
        int filterId = adjust.getIntValue("id", 0);
        if (currentFilterId != filterId) {
            // The id is stored before the lookup, so an id with no matching filter is not looked
            // up again on each call and the old filter stays.
            currentFilterId = filterId;
            Filter filter = FilterManager.Companion.getInstance().getFilterById(filterId);
            if (filter != null)
                setCurrentFilter(filter.createGPUImageFilter(false));
        }
        // Intensity is pushed on every call, but only a LutFilter receives it.
        if (currentFilter instanceof LutFilter) {
            ((LutFilter) currentFilter).setIntensity(intensity);
        }
    }

    @NonNull
    @Override
    public String getShaderName() {
        return "filter";
    }

    @NonNull
    @Override
    public CallbackFilter asRenderer() {
        return this;
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        if (currentFilter != null)
            currentFilter.onOutputSizeChanged(width, height);
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (currentFilter != null)
            currentFilter.onDraw(textureId, cubeBuffer, textureBuffer);

    }
}
