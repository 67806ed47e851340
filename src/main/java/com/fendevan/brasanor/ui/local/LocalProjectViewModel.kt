/*
 * Keeps two counts for the local project screen and offers two folder actions. Construction starts
 * two observations: each emission of the combined folder/draft flow triggers a synchronous draft
 * load on the IO dispatcher, whose size becomes projectCount, and the AI history count flow feeds
 * aiAssetsCount. canAddFolder checks premium status or an ad-config limit, and createDraftFolder
 * writes a folder in the background.
 */
package com.fendevan.brasanor.ui.local

import app.ai.di.AIModelDatabaseProvider
import app.dallator.PremiumGate
import android.content.Context
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.folder.manage.FolderManager
import com.fendevan.folder.utils.LoadDraftUtils
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.folder.DraftFolderComponentProvider
import app.draft.dao.DraftAttributionDao
import app.draft.dao.DraftFolderDao
import com.fendevan.ai.component.dao.AIHistoryDao
import app.di2.ViewModelComponentProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.launch.SplashAdRepository
import router.ServiceLocator

class LocalProjectViewModel(
    state: LocalProjectViewState,
    private val appContext: Context,
    private val launchAppManager: SplashAdRepository,
) : UiEffectViewModel<LocalProjectViewState>(state) {

    /**
     * Each dependency is resolved on first access. The observers started in init reach this one,
     * the next one and accountManager, while folderManager and membershipInfo wait for the public
     * methods.
     */
    private val assetRepository: DraftFolderDao by lazy {
        DraftFolderComponentProvider.obtainComponent(appContext).router
    }

    private val projectRepository: DraftAttributionDao by lazy {
        DraftFolderComponentProvider.obtainComponent(appContext).navigator
    }

    private val folderManager: FolderManager by lazy {
        DraftFolderComponentProvider.obtainComponent(appContext).folderManager
    }

    private val membershipInfo: PremiumGate by lazy {
        ServiceLocator.locate(PremiumGate::class.java).get()
    }

    private val accountManager: AIHistoryDao by lazy {
        AIModelDatabaseProvider.obtainComponent(appContext).getAIHistoryDao()
    }

    init {
        observeDraftFolders()
        observeDraftCount()
    }

    // Reloads the draft list whenever folders or attributions change
    private fun observeDraftFolders() = withState { state ->
        viewModelScope.launch(Dispatchers.IO) {
            LoadDraftUtils.loadAllFolderAndDraft(
                assetRepository,
                projectRepository,
            ).collectLatest {
                // The emitted value is ignored: every emission reloads all drafts and keeps only
                // the list size. collectLatest drops an unfinished block when a newer emission
                // arrives.
                val list = DraftManager.getInstance().loadDraftSync()
                setState {
                    copy(projectCount = list.size)
                }
            }
        }
    }

    private fun observeDraftCount() = withState { state ->
        accountManager.observeCount()
            .flowOn(Dispatchers.IO)
            .execute {
                // invoke() yields null when the Async holds no value, such as while loading or
                // after a failure, so the count reads 0 then.
                copy(aiAssetsCount = it.invoke() ?: 0)
            }
    }


    fun canAddFolder(currentFolderCount: Int): Boolean {
        if (membershipInfo.isPremium()) {
            return true
        }
        // Non-premium users pass while limit > count - 2. With a limit of 3, a count of 4 gives 3
        // > 2 and is allowed, while a count of 5 gives 3 > 3 and is refused.
        return launchAppManager.getAdvertisement().draftFolderLimit > (currentFolderCount - 2)
    }

    fun createDraftFolder(
        folderName: String,
        mask: String,
        folderColor: Int,
        draftPathList: List<String>,
    ) = withState { state ->
        viewModelScope.launch(Dispatchers.IO) {
            // Launched and not awaited, so nothing is reported back to the caller or written to
            // state here.
            folderManager.createDraftFolder("", folderName, mask, folderColor, draftPathList)
        }
    }

    /**
     * Lets Mavericks build this view model through Dagger (the draft graph's view model factories).
     */
    companion object : DaggerMvRxViewModelFactory<LocalProjectViewModel, LocalProjectViewState>(
        LocalProjectViewModel::class.java,
        { application -> ViewModelComponentProvider.obtainComponent(application).viewModelProviders() },
    )
}
