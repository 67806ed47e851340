/*
 * Wraps a bitmap resource as a BitmapDrawable resource, using the Resources given at construction.
 */
package transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import s0.k;

/** An {@link ResourceTranscoder} that converts {@link android.graphics.Bitmap}s into {@link android.graphics.drawable.BitmapDrawable}s. */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
  private final Resources resources;

  public BitmapDrawableTranscoder(@NonNull Resources resources) {
    this.resources = k.d(resources);
  }

  @Nullable
  @Override
  public Resource<BitmapDrawable> transcode(
      @NonNull Resource<Bitmap> toTranscode, @NonNull a0.e options) {
    // No pixels are copied or converted here; LazyBitmapDrawableResource holds the bitmap resource
    // and builds the drawable only when get is called.
    return LazyBitmapDrawableResource.obtain(resources, toTranscode);
  }
}
