package imageloader;

/**
 * Told once how an ImageLoaderStrategy load ended.
 */
public interface ImageLoaderCallback {
    void onSuccess();

    void onFailure();
}
