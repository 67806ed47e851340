/*
 * Loads a template's details into the preview view model's state, taking one path for online
 * templates and another for local ones. The id is resolved first. State is then posted in stages
 * through postStateUpdate, and initLocalTemplateOf runs before the favorite lookup or the
 * repository observation. For local templates, load stays suspended while the share-config flow
 * and then the repository flow are collected.
 */
package com.fendevan.template.ui.preview

import com.fendevan.data.project.ProjectExpiredException
import com.fendevan.data.project.service.ProjectShareService
import com.fendevan.template.component.database.OnlineTemplateDatabase
import com.fendevan.template.component.local.LocalTemplateManager
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.template.component.model.SavedOnlineTemplate
import com.fendevan.template.component.model.Template
import com.fendevan.template.component.repository.model.OnlineTemplate
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import router.ServiceLocator

internal class TemplateLoader(
    private val template: Template,
    private val model: TemplatePreviewViewModel
) {

    suspend fun load() {
        val templateId = when (template) {
            is OnlineTemplate -> {
                template.id
            }
            is SavedOnlineTemplate -> {
                template.onlineTemplate.id
            }
            else -> {
                // A local template with no matching id gets 0, and later code treats 0 as the case
                // that allows deletion.
                LocalTemplateManager.findTemplateIdByUuid(template.UUID) ?: 0
            }
        }
        if (template is OnlineTemplate) {
            // A non-null result that is not a SavedOnlineTemplate is kept as it is, without being
            // refreshed or notified.
            var savedTemplate = LocalTemplateManager.findLocalTemplateByOnlineId(template.id)
            if (savedTemplate is SavedOnlineTemplate) {
                savedTemplate.onlineTemplate = template
                LocalTemplateManager.notifyTemplateChanged(savedTemplate)
            } else if (savedTemplate == null) {
                // Wraps the online template so the state always has a local template to show, even
                // when none is stored.
                savedTemplate = SavedOnlineTemplate(template)
            }
            val isRecommend = (template.recommend == 1)
            val usageCountStr = model.formatCount(template.applyNum)
            val likeCount = template.likeNum
            model.postStateUpdate {
                copy(
                    isRecommend = isRecommend,
                    usageCount = usageCountStr,
                    likeNum = likeCount,
                    localTemplate = savedTemplate
                )
            }
            model.initLocalTemplateOf(savedTemplate)
            // The template counts as a favorite only if the like table has a row for this id.
            val isFavorite = OnlineTemplateDatabase.getInstance(model.context).likeTemplateDao().getById(templateId) != null
            model.postStateUpdate {
                copy(
                    isOnlineTemplate = true,
                    isSupportDelete = false,
                    isFavorite = isFavorite,
                    isSupportPublish = false,
                    templateId = templateId
                )
            }
        } else if (template is LocalTemplate) {
            val shareConfig = template.projectShareConfigInfo
            val uniqueId = shareConfig?.uniqueId
            // With no unique share id, the stored config is emitted directly, and it may be null.
            if (uniqueId.isNullOrBlank()) {
                flowOf(template.projectShareConfigInfo)
            } else {
                ServiceLocator.of(ProjectShareService::class.java).get().getShareProjectConfig(uniqueId)
                    .map {
                        if (!it.isAvailable()) {
                            // An expired share throws here, and the empty catch below swallows it,
                            // so projectProtectInfo is not updated.
                            throw ProjectExpiredException()
                        }
                        // Updates the template's own config object in place with the fresh
                        // response before emitting it.
                        template.projectShareConfigInfo?.projectShareConfigResponse = it
                        template.projectShareConfigInfo
                    }
            }.catch {}.collect {
                model.postStateUpdate {
                    copy(projectProtectInfo = model.getBuildProtectInfoUseCase().build(it))
                }
            }
            // Done before the observe flow below, which keeps collecting for as long as the
            // repository emits.
            model.initLocalTemplateOf(template)
            model.postStateUpdate { copy(isOnlineTemplate = false, templateId = templateId, localTemplate = template) }
            model.getTemplateRepository().observe(template)
                .catch {}
                .collect {
                    // The values are recomputed on every repository emission but read from the
                    // template, not from the emitted item. For example, an id lookup that returned
                    // 0 enables deletion.
                    val isSupportDelete = (templateId == 0)
                    // Publishing is offered only for sourceType 1 when not already in publishState
                    // 1. For example, publishState 0 with sourceType 1 gives true.
                    val isSupportPublish = (template.publishState != 1) && (template.sourceType == 1)
                    model.postStateUpdate { copy(isSupportDelete = isSupportDelete, isSupportPublish = isSupportPublish) }
                }
        } else {
            // Any other Template type posts no state at all.
            return
        }
    }
}
