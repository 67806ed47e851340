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
import kh.PremiumService
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.w0_2
import kotlinx.coroutines.flow.catch
import p1.ServiceRouter
import java.util.UUID
import ys.Logger

class LanreZoStyleListViewModel(
    private val initialState: LanreZoStyleListViewState,
    private val context: Context,
    private val lanreZoManager: LanreZoManager,
    private val lanreZoStyleDao: LanreZoStyleDao,
    private val frvAccountManager: AccountManager,
    private val flowLanreZoApi: FlowLanreZoApi
) : UiEffectViewModel<LanreZoStyleListViewState>(initialState) {
    /**
     * Resolved on the first isPremium call, not at construction.
     */
    private val premiumService by lazy { ServiceRouter.of(PremiumService::class.java).get() as PremiumService }

    init {
        // The local list is observed before the cloud refresh is requested.
        observeState()
        loadLocalLanreZoStyleList()
        lanreZoManager.loadCloudLanreZoStyleList()
    }

    private fun insertOrReplaceStyle(style: LanreZoStyle) {
        viewModelScope.launch {
            withContext(w0_2.a()) {
                lanreZoStyleDao.insert(style)
            }
        }
    }

    private fun loadLocalLanreZoStyleList() {
        viewModelScope.launch {
            withContext(w0_2.a()) {
                lanreZoStyleDao.observeStyles(frvAccountManager.getUserId()).catch {
                    it.printStackTrace()
                }.execute {
                    // update flips on every emission, so each one produces a distinct state even
                    // when the filtered list is unchanged. A missing result gives an empty list.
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
        // Paired with StyleLoadingFinished added below.
        setState { copy(pendingUiEffect = pendingUiEffect + StyleLoadingStarted) }
        // The request takes a list of ids, so one id is wrapped.
        val idList = mutableListOf<String>()
        idList.add(style.uniqueId)
        flowLanreZoApi.deleteLanreZoStyle(LanreZoStyleIds(idList))
            .j0(Schedulers.c())
            .Z(AndroidSchedulers.a())
            .w {
                setState { copy(pendingUiEffect = pendingUiEffect + StyleLoadingFinished) }
            }
            .subscribe({
                viewModelScope.launch {
                    withContext(w0_2.a()) {
                        // The local row is removed only after the server delete succeeds. On error
                        // it stays.
                        lanreZoStyleDao.delete(style)
                    }
                }
            }, {
                Logger.error(it)
            })
    }

    @SuppressLint("CheckResult")
    fun duplicateLanreZoStyle(style: LanreZoStyle) {
        // The copy gets a fresh UUID, an empty name and the current time. A server-returned id and
        // timestamp replace these on success.
        val newStyle = style.copy(
            uniqueId = UUID.randomUUID().toString(),
            name = "",
            updateTimestampMs = System.currentTimeMillis()
        )
        flowLanreZoApi.createLanreZoStyle(newStyle)
            .j0(Schedulers.c())
            .subscribe({
                // A response without data stores nothing. Only a failed request stores the copy,
                // marked as not uploaded.
                it.data?.let { newStyleData ->
                    newStyle.uniqueId = newStyleData.uniqueId
                    newStyle.updateTimestampMs = newStyleData.updateTimestampMs
                    newStyle.uploadSuccess = true
                    insertOrReplaceStyle(newStyle)
                }
            }, {
                Logger.debug(it)
                newStyle.uploadSuccess = false
                insertOrReplaceStyle(newStyle)
            })

    }

    @SuppressLint("CheckResult")
    fun renameLanreZoStyle(newName: String, style: LanreZoStyle) {
        // The name is changed on the caller's object before the request, so it keeps the new name
        // whether or not the update succeeds.
        style.name = newName
        flowLanreZoApi.updateLanreZoStyle(style.uniqueId, style)
            .j0(Schedulers.c())
            .subscribe({
                it.data?.let { newStyleData ->
                    style.uniqueId = newStyleData.uniqueId
                    style.updateTimestampMs = newStyleData.updateTimestampMs
                    style.uploadSuccess = true
                    insertOrReplaceStyle(style)
                }
            }, {
                Logger.debug(it)
                style.uploadSuccess = false
                insertOrReplaceStyle(style)
            })
    }

    @SuppressLint("CheckResult")
    fun setDefaultLanreZoStyle(style: LanreZoStyle, needFinish: Boolean) {
        setState { copy(pendingUiEffect = pendingUiEffect + StyleLoadingStarted) }
        // An already-default style with needFinish queues FinishWithStyle now and still sends the
        // request below. Without needFinish it stops here and nothing is sent.
        if (style.isDefaultStyle == true && needFinish) {
            setState { copy(pendingUiEffect = pendingUiEffect + FinishWithStyle(style)) }

        } else if (style.isDefaultStyle == true) {
            return
        }
        flowLanreZoApi.setDefaultStyle(LanreZoStyleUniqueId(style.uniqueId))
            .A(Schedulers.c())
            .k {
                setState { copy(pendingUiEffect = pendingUiEffect + StyleLoadingFinished) }
            }
            .v(AndroidSchedulers.a())
            .subscribe({ resp ->
                if (resp.isSuccess()) {
                    viewModelScope.launch {
                        // The previous default is written back as non-default before the new one
                        // is stored, so at most one stored style per user is default. If the found
                        // default is this same style, the insert below overwrites it with true.
                        lanreZoStyleDao.findDefaultStyle(frvAccountManager.getUserId())?.let { f ->
                            lanreZoStyleDao.insert(f.copy(isDefaultStyle = false))
                        }

                        lanreZoStyleDao.insert(
                            style.copy(
                                isDefaultStyle = true,
                                updateTimestampMs = System.currentTimeMillis()
                            )
                        )

                        if (needFinish) {
                            setState { copy(pendingUiEffect = pendingUiEffect + FinishWithStyle(style)) }
                        } else {
                            setState { copy(pendingUiEffect = pendingUiEffect + DefaultStyleSet) }
                        }
                    }
                }
            }, {
                Logger.error(it)
            })
    }

    companion object Companion :
        DaggerMvRxViewModelFactory<LanreZoStyleListViewModel, LanreZoStyleListViewState>(
            LanreZoStyleListViewModel::class.java,
            { app ->
                (MaterialInjector.obtainComponent(app) as MaterialComponent)
                    .viewModelFactories
            }
        )

}
