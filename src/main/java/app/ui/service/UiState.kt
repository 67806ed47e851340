/*
 * Screen states: idle, loading, or an error holding its Throwable.
 */
package app.ui.service

sealed interface UiState {
    object Idle : UiState
    object Loading : UiState
    data class Error(val throwable: Throwable) : UiState
}
