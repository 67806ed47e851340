/*
 * Fills the guide sheet's state for a given id. loadGuild first looks for a UI config whose
 * introduce section supplies the images, title, message and compare flag. When there is none, it
 * parses the id into a built-in kit and takes images and texts from app resources. If neither
 * source matches, the state keeps its initial values.
 */
package com.fendevan.ai.ui.guide

import android.app.Application
import android.content.Context
import android.net.Uri
import com.airbnb.mvrx.BaseMvRxViewModel
import com.fendevan.ai.utils.AIKitHelper
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import kotlinx.coroutines.launch
import app.ai.di.AIModelDatabaseProvider

class AIGuideViewModel(
    private val initialState: AIGuideViewState,
    private val context: Context
) : BaseMvRxViewModel<AIGuideViewState>(initialState) {

    fun loadGuild(dallaTorId: String?) {
        viewModelScope.launch {
            // A null id ends the coroutine with no state change.
            if (dallaTorId == null) return@launch
            val introduce = AIKitHelper.getAIKitUiConfig(dallaTorId)?.introduce
            if (introduce != null) {
                setState {
                    copy(
                        images = introduce.images?.map { Uri.parse(it.url) } ?: emptyList(),
                        title = introduce.title,
                        description = introduce.message,
                        showCompare = introduce.comparable ?: false
                    )
                }
            } else {
                // Only reached when the config or its introduce section is absent; an id that
                // parses to no kit leaves the state unchanged.
                val kit = with(AIKitHelper) { dallaTorId.parseAIKit() }
                if (kit != null) {
                    setState {
                        copy(
                            images = with(AIKitHelper) { kit.KitGuideImages }.map { Uri.parse("android.resource://${context.packageName}/$it") },
                            title = context.getString(with(AIKitHelper) { kit.KitTitleRes }),
                            description = context.getString(with(AIKitHelper) { kit.KitGuideTextRes }),
                            showCompare = kit != AIKitHelper.AIKit.TextToImage
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds view models through the AI model database component, which is obtained from the
     * Application.
     */
    companion object Factory :
        DaggerMvRxViewModelFactory<AIGuideViewModel, AIGuideViewState>(
            AIGuideViewModel::class.java,
            { application: Application ->
                AIModelDatabaseProvider.obtainComponent(application).viewModelFactories()
            }
        )
}
