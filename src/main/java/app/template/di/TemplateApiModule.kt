/*
 * Dagger module supplying one singleton TemplateApi, whose implementation Retrofit generates from
 * the interface's annotations.
 */
package app.template.di

import com.fendevan.template.component.repository.TemplateApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class TemplateApiModule {

    @Provides
    @Singleton
    fun provideTemplateApi(
        retrofit: Retrofit
    ): TemplateApi {
        return retrofit.create(
            TemplateApi::class.java
        )
    }
}
