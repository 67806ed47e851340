/*
 * Turns a LayerKey into image bytes by having the key's player capture a frame of the component
 * into the layer directory, decoding the saved file, re-encoding it as PNG in memory and handing
 * Glide a stream over those bytes. Only grid-layout and video-slice components are captured; for
 * any other component type loadData returns without invoking the callback.
 */
package app.layer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.core.MediaApplication
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.fendevan.data.bean.GridLayoutComponent
import com.fendevan.data.bean.VideoSlice
import com.fendevan.videoplayer.ImageCaptureVideoPlayer
import media.FileUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream

class LayerImageFetcher(private val layerKey: LayerKey) : DataFetcher<InputStream> {
    override fun loadData(
        priority: Priority,
        callback: DataFetcher.DataCallback<in InputStream>
    ) {
        val component = layerKey.component
        val player = layerKey.player
        if (component is GridLayoutComponent || component is VideoSlice) {
            player.loadComponent(component)
            // The listener is attached before startCapture, so the capture result is routed to
            // this load's callback.
            player.setListener(object : ImageCaptureVideoPlayer.CaptureListener {
                override fun onCaptured(savePath: String) {
                    val bitmap = BitmapFactory.decodeFile(savePath)
                    val os = ByteArrayOutputStream()
                    // PNG is lossless, so the quality value has no effect, and the whole encoded
                    // image is held in memory.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
                    callback.onDataReady(ByteArrayInputStream(os.toByteArray()))
                }

                override fun onFailed() {
                    callback.onLoadFailed(Exception("Frame capture failed for layer ${layerKey.cacheKey}"))
                }
            })
            player.startCapture(
                Bitmap.CompressFormat.PNG, 100, false,
                layerKey.cacheKey,
                FileUtils.getLayerDir(MediaApplication.getApplication()), false,
                true
            )
        }
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    /**
     * Nothing to release: the result is a byte-array stream and no resource is held here.
     */
    override fun cleanup() {}
    override fun cancel() {}
    /**
     * LOCAL tells Glide the data was produced on the device, which its disk cache strategy takes
     * into account.
     */
    override fun getDataSource(): DataSource {
        return DataSource.LOCAL
    }
}
