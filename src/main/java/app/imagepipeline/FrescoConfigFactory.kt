package app.imagepipeline

import android.content.Context
import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher
import okhttp3.OkHttpClient
import u2.r

object FrescoConfigFactory {
  @JvmStatic
  fun createImagePipelineBuilder(context: Context, okHttpClient: OkHttpClient):
    r.a_2 {
    // Network fetches for the returned builder go through the given OkHttpClient.
    return r.M.i(context)
      .R(OkHttpNetworkFetcher(okHttpClient))
  }
}
