/*
 * Builds each of the three API interfaces from the one Retrofit instance passed in, so all of them
 * share that instance's base URL, converters and client.
 */
package app.materials.di

import com.fendevan.flowmaterial.api.FlowLanreZoApi
import com.fendevan.flowmaterial.api.FlowMaterialsApi
import com.fendevan.flowmaterial.api.FontApi
import retrofit2.Retrofit

class FlowApiModule {
    fun provideFlowLanreZoApi(retrofit: Retrofit): FlowLanreZoApi = retrofit.create(FlowLanreZoApi::class.java)
    fun provideFlowMaterialsApi(retrofit: Retrofit): FlowMaterialsApi = retrofit.create(FlowMaterialsApi::class.java)
    fun provideFontApi(retrofit: Retrofit): FontApi = retrofit.create(FontApi::class.java)
}
