/*
 * Starts a Fresco pipeline configuration that fetches network images through the given OkHttp
 * client. It returns the unbuilt builder, so callers can add options before calling build.
 */
package app.imagepipeline

import android.content.Context
import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher
import com.facebook.imagepipeline.core.ImagePipelineConfig
import okhttp3.OkHttpClient

object FrescoConfigFactory {
  @JvmStatic
  fun createImagePipelineBuilder(context: Context, okHttpClient: OkHttpClient):
    ImagePipelineConfig.Builder {
    return ImagePipelineConfig.newBuilder(context)
      .setNetworkFetcher(OkHttpNetworkFetcher(okHttpClient))
  }
}
