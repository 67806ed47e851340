/*
 * Builds the CreditApi client from a supplied Retrofit instance through Retrofit.create.
 */
package app.credit.di

import com.fendevan.credit.component.api.CreditApi
import retrofit2.Retrofit

class CreditApiFactory {

    fun createCreditApi(retrofit: Retrofit): CreditApi = retrofit.create(CreditApi::class.java)
}
