/*
 * Turns the Retrofit instance that the caller passes in into a FilterApi implementation through
 * Retrofit.create.
 */
package app.filter.di2

import com.fendevan.filter.manage.api.FilterApi
import retrofit2.Retrofit

class FilterApiModule {
    fun provideFilterApi(retrofit: Retrofit) : FilterApi {
        return retrofit.create(FilterApi::class.java)
    }
}
