/*
 * Turns a configured Retrofit into implementations of three API interfaces. Base URL, converters
 * and client all come from the Retrofit passed in, and each call makes a new proxy bound to it.
 */
package app.di3

import com.fendevan.flowmaterial.api.FlowLanreZoApi
import com.fendevan.flowmaterial.api.FlowMaterialsApi
import com.fendevan.flowmaterial.api.FontApi
import retrofit2.Retrofit

class RetrofitApiFactory {

    fun createLanreZoApi(retrofit: Retrofit): FlowLanreZoApi {
        return retrofit.create(FlowLanreZoApi::class.java)
    }

    fun createMaterialsApi(retrofit: Retrofit): FlowMaterialsApi {
        return retrofit.create(FlowMaterialsApi::class.java)
    }

    fun createFontApi(retrofit: Retrofit): FontApi {
        return retrofit.create(FontApi::class.java)
    }
}
