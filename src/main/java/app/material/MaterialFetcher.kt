package app.material

import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import transformers.ApiResponseObservableTransformer
import v4.AnalyticsTracker

@StabilityInferred(parameters = 0)
class MaterialFetcher(
    private val materialsRepository: MaterialsRepository,
    private val networkManager: AnalyticsTracker
) {

    /**
     * Fire-and-forget: the subscription is not kept, the success value is ignored and errors are
     * only printed.
     */
    @SuppressLint("CheckResult")
    fun fetchMaterial(materialId: String) {
        // Offline calls are skipped quietly, without any error callback.
        if (!networkManager.isNetworkAvailable()) return

        materialsRepository.applyMaterial2(materialId)
            .compose(ApiResponseObservableTransformer())
            .subscribe(
                { },
                { error ->
                    error.printStackTrace()
                }
            )
    }
}
