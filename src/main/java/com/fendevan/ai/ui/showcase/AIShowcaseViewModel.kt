/*
 * Fills the view state with the showcase list at creation. If the pack is already downloaded, it
 * reads that version at once. Otherwise it sets Loading, subscribes to EventBus, calls
 * removeLibraries, and later reads the version a ShowcaseVersionEvent carries. File reading runs
 * on Dispatchers.IO, and the subscription ends at the first event or when the view model is
 * cleared.
 */
package com.fendevan.ai.ui.showcase

import android.app.Application
import android.content.Context
import app.ai.di.AIModelDatabaseProvider
import app.core.MediaApplication
import app.factory.ShowcaseDownloadHelper
import app.factory.ShowcaseVersionEvent
import com.airbnb.mvrx.MavericksViewModel
import com.fendevan.ai.ui.showcase.data.ShowcaseItem
import com.fendevan.ai.ui.showcase.data.ShowcaseJsonItem
import com.fendevan.ai.utils.AIKitHelper.getKitId
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.File

/**
 * The showcase's examples of a kit, read from the downloaded showcase pack: the newest version
 * folder holds `<kit id>.json` (a list of prompt, size "WxH" and cover file name) with the covers
 * beside it. Without the pack, the pack is requested and the list is read once it is in place.
 */
class AIShowcaseViewModel(
    context: Context,
    initialState: AIShowcaseViewState,
    private val repository: ShowcaseDownloadHelper,
) : MavericksViewModel<AIShowcaseViewState>(initialState) {

    /**
     * Mavericks builds the view model through this companion, taking the factories from the AI
     * model component of the application.
     */
    companion object : DaggerMvRxViewModelFactory<AIShowcaseViewModel, AIShowcaseViewState>(
        AIShowcaseViewModel::class.java,
        { application: Application -> AIModelDatabaseProvider.obtainComponent(application).viewModelFactories() }
    )

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val status = repository.getDownloadStatus()
            if (status.isDownloaded) {
                load(status.version)
            } else {
                setState { copy(status = ShowcaseStatus.Loading) }
                // Registering before removeLibraries means an event posted while it runs still
                // reaches onShowcaseVersion.
                EventBus.getDefault().register(this@AIShowcaseViewModel)
                repository.removeLibraries()
            }
        }
    }

    /**
     * EventBus calls this on the posting thread by default, so the file work is moved to IO.
     */
    @Subscribe
    fun onShowcaseVersion(event: ShowcaseVersionEvent) {
        // Unregistering first makes only the first version event trigger a load.
        EventBus.getDefault().unregister(this)
        viewModelScope.launch(Dispatchers.IO) { load(event.version) }
    }

    /**
     * Reads `<download dir>/<version>/<kit id>.json`. Any exception (missing file, bad JSON)
     * becomes null, so a failed read and an empty list both end in Fail.
     */
    private suspend fun load(version: Int) {
        val dir = File(repository.getShowcaseDownloadDirPath(), version.toString())
        val kitId = awaitState().aiKit.getKitId()
        val items = try {
            MediaApplication.getApplication().gson.fromJson<List<ShowcaseJsonItem>>(
                File(dir, "$kitId.json").readText(), object : TypeToken<List<ShowcaseJsonItem>>() {}.type
            )
        } catch (e: Exception) {
            null
        }
        if (items.isNullOrEmpty()) {
            setState { copy(status = ShowcaseStatus.Fail) }
            return
        }
        val list = items.map {
            // For example "1024x768" gives [1024, 768] and a ratio of 1.333. A malformed size such
            // as "abc" or a zero height like "512x0" falls back to 1f.
            val side = it.size.split("x").mapNotNull { part -> part.trim().toFloatOrNull() }
            val ratio = if (side.size == 2 && side[1] > 0) side[0] / side[1] else 1f
            // Covers are resolved inside the same version folder as the JSON.
            ShowcaseItem(size = it.size, ratio = ratio, prompt = it.prompt, coverPath = File(dir, it.filename).path)
        }
        setState { copy(status = ShowcaseStatus.Success, showcaseList = list) }
    }

    override fun onCleared() {
        // This also covers the case where no event ever came, so EventBus keeps no reference to a
        // cleared view model.
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }
}
