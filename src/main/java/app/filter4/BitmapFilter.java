package app.filter4;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * A two-input filter whose second texture is a bitmap; subclasses are told the bitmap's size each
 * time one is set.
 */
public class BitmapFilter extends GPUImageTwoInputFilter {

    public BitmapFilter(String fragmentShader) {
        super(fragmentShader);
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        super.setBitmap(bitmap);
        if (bitmap != null && !bitmap.isRecycled()) {
            onBitmapSizeChanged(bitmap.getWidth(), bitmap.getHeight());
        }
    }

    protected void onBitmapSizeChanged(int width, int height) {
    }
}
