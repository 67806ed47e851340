package transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * An {@link ResourceTranscoder} that handles transcoding {@link Drawable}s.
 *
 * <p>Uses the bitmap transcoder if the given {@link Drawable} is a {@link BitmapDrawable}
 * and the GIF transcoder if it is a {@link k0.c_2}. Otherwise returns {@code null}.
 */
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
  private final BitmapPool bitmapPool;
  private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
  private final ResourceTranscoder<k0.c_2, byte[]> gifTranscoder;

  public DrawableBytesTranscoder(
      @NonNull BitmapPool bitmapPool,
      @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
      @NonNull ResourceTranscoder<k0.c_2, byte[]> gifTranscoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapTranscoder = bitmapTranscoder;
    this.gifTranscoder = gifTranscoder;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  private static Resource<k0.c_2> castToGifResource(
      @NonNull Resource<Drawable> toTranscode) {
    // We make sure to only pass GifDrawables in as arguments to gifTranscoder, so we should only
    // ever need to cast here.
    return (Resource<k0.c_2>) (Resource) toTranscode;
  }

  @Nullable
  @Override
  public Resource<byte[]> transcode(
      @NonNull Resource<Drawable> toTranscode, @NonNull a0.e options) {
    Drawable drawable = toTranscode.get();
    // Only BitmapDrawable and k0.c_2 are handled. Any other Drawable yields null, which the
    // interface permits for impossible conversions.
    if (drawable instanceof BitmapDrawable) {
      // The drawable's bitmap is wrapped in a new resource tied to the pool. toTranscode itself is
      // not recycled on this branch.
      Resource<Bitmap> bitmapResource =
          BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool);
      return bitmapTranscoder.transcode(bitmapResource, options);
    } else if (drawable instanceof k0.c_2) {
      // The same resource object is passed on under the narrower type. The instanceof check above
      // is what makes this cast hold.
      return gifTranscoder.transcode(castToGifResource(toTranscode), options);
    } else {
      return null;
    }
  }
}
