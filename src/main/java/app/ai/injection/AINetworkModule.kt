/*
 * Creates the AIApi implementation from a Retrofit instance through Retrofit.create.
 */
package app.ai.injection

import com.fendevan.ai.component.api.AIApi
import retrofit2.Retrofit

class AINetworkModule {

    fun provideAIApi(retrofit: Retrofit): AIApi {
        return retrofit.create(AIApi::class.java)
    }
}
