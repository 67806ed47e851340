/*
 * Sends a fire-and-forget request applying a material by id through the repository. It does
 * nothing when the network provider reports no connection. Success is ignored and errors are only
 * printed.
 */
package app.material

import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import app.network.NetworkStatusProvider
import transformers.ApiResponseObservableComposer

@StabilityInferred(parameters = 0)
class MaterialFetcher(
    private val materialsRepository: MaterialsRepository,
    private val networkManager: NetworkStatusProvider
) {

    /**
     * The returned Disposable is discarded, so the request cannot be cancelled and runs to
     * completion.
     */
    @SuppressLint("CheckResult")
    fun fetchMaterial(materialId: String) {
        // When offline it returns silently; nothing is queued or retried.
        if (!networkManager.isConnecting()) return

        materialsRepository.applyMaterial(materialId)
            .compose(ApiResponseObservableComposer())
            .subscribe(
                { },
                { error ->
                    error.printStackTrace()
                }
            )
    }
}
