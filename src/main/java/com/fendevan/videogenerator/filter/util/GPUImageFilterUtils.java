/*
 * Destroys a GPUImage filter only when the reference is non-null and the filter is already
 * initialized, so callers can pass any filter safely.
 */
package com.fendevan.videogenerator.filter.util;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImageFilterUtils {
    public static void destroyFilter(GPUImageFilter filter) {
        if (filter != null && filter.isInitialized()) {
            filter.destroy();
        }
    }
}
