/*
 * Keeps the current user's style list in view state by observing a local DAO and filtering it
 * through LanreZoManager. Delete, duplicate, rename and set-default requests go to the remote API
 * through RxJava, and their results are written back to the database in coroutines. New or changed
 * rows reach the list only through the DAO observation, never by editing state directly. One-shot
 * UI events are queued in pendingUiEffect, and the UI must clear each one with
 * removePendingUiEffect after handling it.
 */
package com.fendevan.flowmaterial.ui.lanrezo.style

import android.annotation.SuppressLint
import android.content.Context
import com.fendevan.common.component.account.AccountManager
import com.fendevan.flowmaterial.api.FlowLanreZoApi
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyleIds
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyleUniqueId
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManager
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.lanrezo.database.LanreZoStyleDao
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import premium.PremiumService
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import router.Router
import java.util.UUID
import timber.log.Timber

class LanreZoStyleListViewModel(
    private val initialState: LanreZoStyleListViewState,
    private val context: Context,
    private val lanreZoManager: LanreZoManager,
    private val lanreZoStyleDao: LanreZoStyleDao,
    private val frvAccountManager: AccountManager,
    private val flowLanreZoApi: FlowLanreZoApi
) : UiEffectViewModel<LanreZoStyleListViewState>(initialState) {
    /**
     * Resolved through the Router on the first isPremium call, not at construction.
     */
    private val premiumService by lazy { Router.service(PremiumService::class.java).get() }

    /**
     * Construction sets up effects, starts observing local styles, then asks the manager to load
     * the cloud list.
     */
    init {
        initEffects()
        loadLocalLanreZoStyleList()
        lanreZoManager.loadCloudLanreZoStyleList()
    }

    private fun insertOrReplaceStyle(style: LanreZoStyle) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                lanreZoStyleDao.insert(style)
            }
        }
    }

    private fun loadLocalLanreZoStyleList() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Rows are looked up by the user id parsed to Long; catch prints any error, and
                // the flow then completes without further emissions.
                lanreZoStyleDao.observeStyles(frvAccountManager.getUserId().toLong()).catch {
                    it.printStackTrace()
                }.execute {
                    // it() yields the list, or null while loading or after failure, so the list
                    // falls back to empty; flipping update makes each emission produce a distinct
                    // state even when the filtered list is unchanged.
                    copy(
                        lanreZoStyleList = it()?.filter { lanreZoManager.isStyleAvailable(it) }.orEmpty(),
                        lanreZoStyleListRequest = it,
                        update = !update
                    )
                }
            }
        }
    }

    fun isPremium(): Boolean {
        return premiumService.isPremium()
    }

    fun removePendingUiEffect(effect: LanreZoStyleUiEffect) {
        setState { copy(pendingUiEffect = pendingUiEffect - effect) }
    }

    @SuppressLint("CheckResult")
    fun deleteLanreZoStyle(style: LanreZoStyle) {
        // Paired with StyleUiEffectSecond added below.
        setState { copy(pendingUiEffect = pendingUiEffect + StyleUiEffectFirst) }
        // The API takes a list of ids, so the single id is wrapped.
        val idList = mutableListOf<String>()
        idList.add(style.uniqueId)
        flowLanreZoApi.deleteLanreZoStyle(LanreZoStyleIds(idList))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                setState { copy(pendingUiEffect = pendingUiEffect + StyleUiEffectSecond) }
            }
            .subscribe({
                // The local row is removed only after the server accepts the delete; on error it
                // stays in the database.
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        lanreZoStyleDao.delete(style)
                    }
                }
            }, {
                Timber.e(it)
            })
    }

    @SuppressLint("CheckResult")
    fun duplicateLanreZoStyle(style: LanreZoStyle) {
        // The copy gets a fresh random id, an empty name and the current time; with no observeOn,
        // both callbacks run on the IO scheduler.
        val newStyle = style.copy(
            uniqueId = UUID.randomUUID().toString(),
            name = "",
            updateTimestampMs = System.currentTimeMillis()
        )
        flowLanreZoApi.createLanreZoStyle(newStyle)
            .subscribeOn(Schedulers.io())
            .subscribe({
                // The id and timestamp returned by the server replace the local ones; if data is
                // null, nothing is stored.
                it.data?.let { newStyleData ->
                    newStyle.uniqueId = newStyleData.uniqueId
                    newStyle.updateTimestampMs = newStyleData.updateTimestampMs
                    newStyle.isUploadSuccess = true
                    insertOrReplaceStyle(newStyle)
                }
            }, {
                Timber.d(it)
                // On failure the copy is still saved, marked as not uploaded.
                newStyle.isUploadSuccess = false
                insertOrReplaceStyle(newStyle)
            })

    }

    @SuppressLint("CheckResult")
    fun renameLanreZoStyle(newName: String, style: LanreZoStyle) {
        // The caller's object is changed before the request, so it keeps the new name even if the
        // request fails.
        style.name = newName
        flowLanreZoApi.updateLanreZoStyle(style.uniqueId, style)
            .subscribeOn(Schedulers.io())
            .subscribe({
                it.data?.let { newStyleData ->
                    style.uniqueId = newStyleData.uniqueId
                    style.updateTimestampMs = newStyleData.updateTimestampMs
                    style.isUploadSuccess = true
                    insertOrReplaceStyle(style)
                }
            }, {
                Timber.d(it)
                style.isUploadSuccess = false
                insertOrReplaceStyle(style)
            })
    }

    @SuppressLint("CheckResult")
    fun setDefaultLanreZoStyle(style: LanreZoStyle, needFinish: Boolean) {
        setState { copy(pendingUiEffect = pendingUiEffect + StyleUiEffectFirst) }
        // Three cases: already default with needFinish queues the select result and still calls
        // the API; already default without needFinish closes with Second and returns; otherwise
        // only the API call runs.
        if (style.isDefaultStyle == true && needFinish) {
            setState { copy(pendingUiEffect = pendingUiEffect + StyleUiEffectSelectResult(style)) }

        } else if (style.isDefaultStyle == true) {
            setState { copy(pendingUiEffect = pendingUiEffect + StyleUiEffectSecond) }
            return
        }
        flowLanreZoApi.setDefaultStyle(LanreZoStyleUniqueId(style.uniqueId))
            .subscribeOn(Schedulers.io())
            .doFinally {
                // Placed before observeOn, so this runs on the IO thread after success or error.
                setState { copy(pendingUiEffect = pendingUiEffect + StyleUiEffectSecond) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                if (resp.isSuccess()) {
                    // The previous default row is rewritten unmarked before the chosen style is
                    // inserted as default with a fresh timestamp.
                    viewModelScope.launch {
                        lanreZoStyleDao.findDefaultStyle(frvAccountManager.getUserId().toLong())?.let { f ->
                            lanreZoStyleDao.insert(f.copy(isDefaultStyle = false))
                        }

                        lanreZoStyleDao.insert(
                            style.copy(
                                isDefaultStyle = true,
                                updateTimestampMs = System.currentTimeMillis()
                            )
                        )

                        // For a style that was already default with needFinish true, the select
                        // result is queued here as well as before the request.
                        if (needFinish) {
                            setState { copy(pendingUiEffect = pendingUiEffect + StyleUiEffectSelectResult(style)) }
                        } else {
                            setState { copy(pendingUiEffect = pendingUiEffect + StyleUiEffectThird) }
                        }
                    }
                }
            }, {
                Timber.e(it)
            })
    }

    /**
     * Dagger supplies the view model through the factories exposed by the MaterialComponent
     * obtained from the application.
     */
    companion object Companion :
        DaggerMvRxViewModelFactory<LanreZoStyleListViewModel, LanreZoStyleListViewState>(
            LanreZoStyleListViewModel::class.java,
            { app ->
                (MaterialInjector.obtainComponent(app) as MaterialComponent)
                    .viewModelFactories
            }
        )

}
