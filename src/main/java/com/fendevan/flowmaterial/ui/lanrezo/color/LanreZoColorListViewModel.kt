/*
 * Holds the screen state for a user's LanreZo colors and keeps its list in step with a local
 * database. Delete, duplicate and rename each add OpenLanreZoManageEffect to pendingUiEffect, call
 * the server, then add ExitLanreZoEffect after a failure, a null reply or a local write. The list
 * is not edited directly: local writes reach it through the observed DAO flow. The UI is expected
 * to clear handled effects through removePendingUiEffect.
 */
package com.fendevan.flowmaterial.ui.lanrezo.color

import android.content.Context
import com.fendevan.common.component.account.AccountManager
import com.fendevan.flowmaterial.api.FlowLanreZoApi
import com.fendevan.flowmaterial.database.lanrezo.LanreZoColor
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManager
import com.fendevan.vlog.base.api.request
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.lanrezo.database.LanreZoColorDao
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class LanreZoColorListViewModel(
    private val context: Context,
    state: LanreZoColorListViewState,
    private val flowLanreZoApi: FlowLanreZoApi,
    private val lanreZoManager: LanreZoManager,
    private val lanreZoColorDao: LanreZoColorDao,
    private val frvAccountManager: AccountManager
) : UiEffectViewModel<LanreZoColorListViewState>(state) {

    /**
     * initialize() runs before the list subscription starts, so anything it sets up is in place
     * before the first database emission reaches the state.
     */
    init {
        initialize()
        getLanreZoColorList()
    }

    private fun getLanreZoColorList() {
        viewModelScope.launch {
            // The flow stays subscribed for the view model's lifetime, so every later DAO insert
            // or delete re-emits the list. execute stores the Async as colorStyleListRequest, and
            // a loading or failed value leaves the list empty.
            lanreZoColorDao.observeColors(frvAccountManager.getUserId().toLong())
                .catch { it.printStackTrace() }
                .execute {
                    copy(
                        colorStyleList = it() ?: emptyList(),
                        colorStyleListRequest = it
                    )
                }
        }
    }

    /**
     * Overwrites userId and updateTimestampMs on the color before inserting. The new row then
     * comes back through the observed list.
     */
    private fun insertOrReplaceStyle(color: LanreZoColor) {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                val newColor = color.copy(
                    userId = frvAccountManager.getUserId().toLong(),
                    updateTimestampMs = System.currentTimeMillis()
                )
                lanreZoColorDao.insert(newColor)
                // ExitLanreZoEffect is added only after the insert returns, so the UI closes only
                // once the write has finished.
                setState { copy(pendingUiEffect = pendingUiEffect + ExitLanreZoEffect) }
            }
        }
    }

    fun deleteLanreZoColor(color: LanreZoColor) {
        setState { copy(pendingUiEffect = pendingUiEffect + OpenLanreZoManageEffect) }
        viewModelScope.launch {
            // The local row is deleted only after the server call emits; if it fails, the error is
            // logged, the row stays and ExitLanreZoEffect is added.
            request { flowLanreZoApi.deleteLanreZoColor(color.uniqueId) }.map { it.data }
                .catch {
                    Timber.d(it)
                    setState { copy(pendingUiEffect = pendingUiEffect + ExitLanreZoEffect) }
                }.collect {
                    // The local delete runs in its own child coroutine, so the collector is not
                    // held up by the DAO call.
                    viewModelScope.launch {
                        lanreZoColorDao.delete(color)
                        setState {
                            copy(pendingUiEffect = pendingUiEffect + ExitLanreZoEffect)
                        }
                    }
                }
        }
    }

    fun duplicateLanreZoColor(color: LanreZoColor) {
        setState { copy(pendingUiEffect = pendingUiEffect + OpenLanreZoManageEffect) }
        // The copy is sent with a blank uniqueId. The stored row uses whatever the server returns,
        // not this copy.
        val newColor = color.copy(
            uniqueId = "",
        )
        viewModelScope.launch {
            request { flowLanreZoApi.createLanreZoColor(newColor) }.map { it.data }
                .catch {
                    Timber.d(it)
                    setState { copy(pendingUiEffect = pendingUiEffect + ExitLanreZoEffect) }
                }.collect {
                    // For example, a reply of null data adds ExitLanreZoEffect without writing
                    // anything. A non-null reply is stamped here and then stamped again inside
                    // insertOrReplaceStyle.
                    it?.let { insertOrReplaceStyle(it.copy(userId = frvAccountManager.getUserId().toLong(), updateTimestampMs = System.currentTimeMillis())) }
                        ?: setState { copy(pendingUiEffect = pendingUiEffect + ExitLanreZoEffect) }
                }
        }
    }

    fun removePendingUiEffect(effect: LanreZoColorUiEffect) {
        // Uses the same operator form as the additions, so clearing an effect does not touch the
        // other pending effects.
        setState { copy(pendingUiEffect = pendingUiEffect - effect) }
    }

    fun renameLanreZoColor(newName: String, color: LanreZoColor) {
        setState { copy(pendingUiEffect = pendingUiEffect + OpenLanreZoManageEffect) }
        // The name is set on the caller's instance itself, before the request, and that same
        // instance is sent as the update body.
        color.apply { name = newName }
        viewModelScope.launch {
            request { flowLanreZoApi.updateLanreZoColor(color.uniqueId, color) }
                .map { it.data }.catch {
                    Timber.d(it)
                    setState { copy(pendingUiEffect = pendingUiEffect + ExitLanreZoEffect) }
                }.collect {
                    it?.let { insertOrReplaceStyle(it) }
                        ?: setState { copy(pendingUiEffect = pendingUiEffect + ExitLanreZoEffect) }
                }
        }
    }

    /**
     * Builds the view model through Dagger, taking the view model factories from the
     * MaterialComponent obtained from MaterialInjector.
     */
    companion object :
        DaggerMvRxViewModelFactory<LanreZoColorListViewModel, LanreZoColorListViewState>(
            LanreZoColorListViewModel::class.java,
            {
                (MaterialInjector.obtainComponent(it) as MaterialComponent).viewModelFactories
            })
}
