/*
 * Holds one swappable GPUImage filter inside a group filter and forwards draws and output size
 * changes to whichever filter is held at the time; with none held, onDraw does nothing.
 */
package app.filter4;

import java.nio.FloatBuffer;

import app.gpu.GroupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class FilterHolder extends GroupFilter {

    private GPUImageFilter filter;

    public GPUImageFilter getFilter() {
        return filter;
    }

    public void setFilter(GPUImageFilter filter) {
        // Return early for the same instance, or the destroy below would tear down the filter
        // being kept.
        if (filter == this.filter) {
            return;
        }
        // The incoming filter is initialized and sized to the current output before the old one is
        // destroyed.
        if (filter != null && !filter.isInitialized()) {
            filter.ifNeedInit();
            filter.onOutputSizeChanged(getOutputWidth(), getOutputHeight());
        }
        if (this.filter != null) {
            this.filter.destroy();
        }
        this.filter = filter;
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (filter != null) {
            filter.onDraw(textureId, cubeBuffer, textureBuffer);
        }
    }

    @Override
    public void onInit() {
        super.onInit();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        if (filter != null) {
            filter.onOutputSizeChanged(width, height);
        }
    }
}
