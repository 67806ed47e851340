/*
 * Passes a request result between screens through Mavericks state, keyed by a request string; the
 * companion creates the view model from the view model factories of the MaterialComponent.
 */
package app.request.result

import android.content.Context
import android.os.Bundle
import app.di3.MaterialComponent
import app.di3.MaterialComponentProvider
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel

class RequestResultViewModel(
    initialState: RequestResultState,
    private val context: Context
) : UiEffectViewModel<RequestResultState>(initialState) {
    companion object : DaggerMvRxViewModelFactory<RequestResultViewModel, RequestResultState>(
        RequestResultViewModel::class.java,
        { (MaterialComponentProvider.getComponent(it) as MaterialComponent).viewModelFactories }
    )

    /**
     * Clearing requestKey first puts an empty-key state between the old and new values, so a
     * result equal to the previous one is still a new state update.
     */
    fun setResult(requestKey: String, resultCode: Int, resultBundle: Bundle) {
        withState {
            setState { copy(requestKey = "") }
            setState { copy(requestKey = requestKey, resultCode = resultCode, resultBundle = resultBundle) }
        }
    }
}
