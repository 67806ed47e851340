/*
 * Listener that receives a progress value as a float.
 */
package app.crop;

public interface ProgressCallback {

    void onProgress(float progress);
}
