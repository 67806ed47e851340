package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.fendevan.vlog.base.imageloader.ImageLoaderStrategy;

import android.graphics.drawable.Drawable;

import java.io.File;

import imageloader.ImageLoaderCallback;

/**
 * The app's image loading, over Glide: a request built with load() and its options (an
 * ImageLoaderStrategy) ends in into() or load(view, callback); a bitmap or a file can also be
 * fetched on the calling (background) thread.
 */
public final class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public static Request create() {
        return new Request();
    }

    public Request load(String url) {
        return new Request().load(url);
    }

    public Request load(File file) {
        return new Request().model(file);
    }

    public Request load(Uri uri) {
        return new Request().model(uri);
    }

    /** Blocks until the image is decoded at most this size. */
    public Bitmap loadBitmap(Context context, String url, int width, int height) throws Exception {
        return Glide.with(context).asBitmap().load(url).submit(width, height).get();
    }

    /** Blocks until the image is in Glide's disk cache, and gives that file. */
    public File loadFile(Context context, String url) throws Exception {
        return Glide.with(context).downloadOnly().load(url).submit().get();
    }

    public static final class Request implements ImageLoaderStrategy {
        private Object model;
        private RequestOptions options = new RequestOptions();
        private boolean crossFade;
        private boolean centerCropped;

        public Request load(String url) {
            this.model = url;
            return this;
        }

        Request model(Object model) {
            this.model = model;
            return this;
        }

        /** The request as its options' strategy. */
        public Request build() {
            return this;
        }

        @Override
        public Request placeholder(@DrawableRes int resId) {
            options = options.placeholder(resId);
            return this;
        }

        @Override
        public Request error(@DrawableRes int resId) {
            options = options.error(resId);
            return this;
        }

        public Request circleCrop() {
            options = options.circleCrop();
            return this;
        }

        @Override
        public Request centerCrop() {
            centerCropped = true;
            options = options.centerCrop();
            return this;
        }

        /** Rounds the corners by radius pixels, after the center crop if one was asked (all corners: the only type callers give). */
        public Request roundedCorners(int radius, ImageLoaderStrategy.CornerType cornerType) {
            options = centerCropped ? options.transform(new CenterCrop(), new RoundedCorners(radius)) : options.transform(new RoundedCorners(radius));
            return this;
        }

        /** Glide's own defaults: nothing is added. */
        public Request withDefaults() {
            return this;
        }

        @Override
        public Request fitCenter() {
            options = options.fitCenter();
            return this;
        }

        @Override
        public Request asCircle() {
            return circleCrop();
        }

        @Override
        public Request withCrossFade() {
            crossFade = true;
            return this;
        }

        @Override
        public Request disableCache() {
            options = options.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
            return this;
        }

        public void into(ImageView view) {
            load(view, null);
        }

        /** Loads into the view and tells the callback (when given) how it ended. */
        @Override
        public void load(ImageView view, ImageLoaderCallback callback) {
            com.bumptech.glide.RequestBuilder<Drawable> request = Glide.with(view).load(model).apply(options);
            if (crossFade) {
                request = request.transition(DrawableTransitionOptions.withCrossFade());
            }
            if (callback != null) {
                request = request.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        callback.onFailure();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        callback.onSuccess();
                        return false;
                    }
                });
            }
            // Glide waits for a view's size until a layout gives it one; a view out of any window and not laid
            // out (a card drawn off-screen) gets none, so it loads at the original size and the load ends.
            if (!view.isAttachedToWindow() && !view.isLaidOut()) {
                request = request.override(Target.SIZE_ORIGINAL);
            }
            request.into(view);
        }

        @Override
        public void clear(ImageView view) {
            Glide.with(view).clear(view);
        }
    }
}
