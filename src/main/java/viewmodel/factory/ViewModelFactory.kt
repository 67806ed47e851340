package viewmodel.factory

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel

/**
 * Ties a ViewModel type to its state type, so building one needs only that state.
 */
interface ViewModelFactory<VM : MavericksViewModel<S>, S : MavericksState> {

    /**
     * Creates a ViewModel for the given state.
     *
     * @param state The state to initialize the ViewModel with.
     * @return A new ViewModel
     */
    fun create(state: S): VM
}
