/*
 * Wraps each style call on FlowLanreZoApi in a cold Flow that runs the Rx request on
 * Dispatchers.IO when collected. Create, update and duplicate emit the style from the response
 * body, while delete and set-default emit true. A failed response, or a missing body where one
 * must be emitted, throws RetrofitResponseException with code -1 to the collector instead of
 * emitting anything.
 */
package com.fendevan.flowmaterial.api.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.fendevan.flowmaterial.api.FlowLanreZoApi
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyleIds
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyleUniqueId
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitFirst

/**
 * flowLanreZoApi must be assigned before any returned flow is collected, or collection fails with
 * UninitializedPropertyAccessException.
 */
@StabilityInferred(parameters = 0)
class LanreZoStyleRepository {

    lateinit var flowLanreZoApi: FlowLanreZoApi

    fun createLanreZoStyle(style: LanreZoStyle): Flow<LanreZoStyle> {
        return flow {
            // awaitFirst suspends until the API's Rx source emits its first response, and each new
            // collection of this flow sends a new request.
            val response = flowLanreZoApi.createLanreZoStyle(style).awaitFirst()
            val body = response.data()
            // Both checks are needed: a successful response with null data counts as a failure, so
            // collectors never receive null.
            if (response.isSuccess() && body != null) {
                emit(body)
            } else {
                throw RetrofitResponseException(-1, "createLanreZoStyle Error")
            }
        }.flowOn(Dispatchers.IO)
    }

    fun deleteLanreZoStyle(ids: LanreZoStyleIds): Flow<Boolean> {
        return flow {
            val response = flowLanreZoApi.deleteLanreZoStyle(ids).awaitFirst()
            // No body is read on delete, so success alone is enough to emit true.
            if (response.isSuccess()) {
                emit(true)
            } else {
                throw RetrofitResponseException(-1, "deleteLanreZoStyle Error")
            }
        }.flowOn(Dispatchers.IO)
    }

    fun setDefaultStyle(id: LanreZoStyleUniqueId): Flow<Boolean> {
        return flow {
            // This uses await rather than awaitFirst, so setDefaultStyle yields a single-result Rx
            // type; the success check matches delete.
            val response = flowLanreZoApi.setDefaultStyle(id).await()
            if (response.isSuccess()) {
                emit(true)
            } else {
                throw RetrofitResponseException(-1, "setDefaultStyle Error")
            }
        }.flowOn(Dispatchers.IO)
    }

    fun updateLanreZoStyle(
        serverId: String,
        style: LanreZoStyle
    ): Flow<LanreZoStyle> {
        return flow {
            // serverId selects the stored style and style carries the new values; the response
            // body is emitted, not the passed-in style.
            val response = flowLanreZoApi.updateLanreZoStyle(serverId, style).awaitFirst()
            val body = response.data()
            if (response.isSuccess() && body != null) {
                emit(body)
            } else {
                throw RetrofitResponseException(-1, "updateLanreZoStyle Error")
            }
        }.flowOn(Dispatchers.IO)
    }

    fun duplicateLanreZoStyle(serverId: String): Flow<LanreZoStyle> {
        return flow {
            // Emits the style returned in the response body, which is not the one identified by
            // serverId.
            val response = flowLanreZoApi.duplicateLanreZoStyle(serverId).awaitFirst()
            val body = response.data()
            if (response.isSuccess() && body != null) {
                emit(body)
            } else {
                throw RetrofitResponseException(-1, "duplicateLanreZoStyle Error")
            }
        }.flowOn(Dispatchers.IO)
    }
}
