/*
 * Overrides a so that, after the superclass call, registry.d receives the AuthenticatedUrl and
 * InputStream classes together with an UrlStreamLoaderFactory built on CommonApplication's
 * OkHttpClient.
 */
package app.glide2

import android.content.Context
import app.common.CommonApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import java.io.InputStream

class AppGlideModule : q0.c() {

    override fun a(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        super.a(context, glide, registry)

        registry.d(
            AuthenticatedUrl::class.java, InputStream::class.java,
            UrlStreamLoader.UrlStreamLoaderFactory(
                CommonApplication.get(context).getOkHttpClient()
            )
        )
    }

}
