/*
 * Creates the TemplateApi client from a given Retrofit, which fixes its base URL and converters.
 */
package app.template.di2

import com.fendevan.template.component.repository.TemplateApi
import retrofit2.Retrofit

class TemplateNetworkModule {

    fun provideTemplateApi(retrofit: Retrofit): TemplateApi {
        return retrofit.create(TemplateApi::class.java)
    }
}
