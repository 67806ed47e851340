/*
 * Runs two one-time migrations of stored local templates, each guarded by its own flag in
 * LocalTemplatePrefs so it runs only until that flag is set. The first copies the templates
 * returned by the old SQLite store into the Room-backed store. The second converts saved online
 * templates of source type 1 into media templates and refreshes the paths of source type 4
 * entries. Each flag is set only after its loops finish, so an exception midway leaves it unset
 * and the whole step runs again on the next call.
 */
package com.fendevan.template.component.local

import com.fendevan.template.component.model.MediaTemplate
import com.fendevan.template.component.model.SavedOnlineTemplate
import app.core.MediaApplication
import app.permission.DeviceUtils
import logging.Logger

object LocalTemplateMigrator {
    /**
     * Created once, when the object is first used, from the application context.
     */
    private val prefs = LocalTemplatePrefs(MediaApplication.getApplication())

    fun migrate(dataStore: LocalTemplateStore) {
        if (!prefs.isDone(LocalTemplatePrefs.KEY_OLD_DATABASE_MIGRATE)) {
            Logger.log("migrate start")
            // 7 is 1|2|4, so queryTemplates selects every source type it handles (type 4 only when
            // downloaded), and -1 is not above 0, so no row limit is applied.
            val templates = dataStore.queryTemplates(7, -1)
            templates.forEach {
                RoomLocalTemplateDataStore.getOrCreate().saveTemplate(it)
            }
            Logger.log("migrate end")

            prefs.markDone(LocalTemplatePrefs.KEY_OLD_DATABASE_MIGRATE)
        }
        // Independent of the first step; it checks its own flag even when the first one already
        // ran.
        if (!prefs.isDone(LocalTemplatePrefs.KEY_SAVED_ONLINE_TEMPLATE_MIGRATE_V3)) {
            // Replace saved online templates of source type 1 with media templates
            RoomLocalTemplateDataStore.getOrCreate().getDistinctTemplates(1, -1)
                    .forEach {
                        Logger.log("migrate $it")
                        // Entries that are not SavedOnlineTemplate are only logged and stay as
                        // they are.
                        if (it is SavedOnlineTemplate) {
                            val mediaTemplate = MediaTemplate()
                            mediaTemplate.creationType = it.getCreationType()
                            // Divides by 1000, e.g. a durationUs of 2,500,000 gives a durationMs
                            // of 2500.
                            mediaTemplate.durationMs = it.durationUs / 1000
                            mediaTemplate.localTemplateDir = it.onlineTemplate.localTemplateFolderPath
                            mediaTemplate.localMediaPath = it.onlineTemplate.localBackgroundPath
                            mediaTemplate.localVntPath = it.onlineTemplate.localVntPath
                            // The cover path is taken from the same background path as the media
                            // path above.
                            mediaTemplate.localCoverPath = it.onlineTemplate.localBackgroundPath
                            mediaTemplate.pixelWidth = it.onlineTemplate.pixelWidth
                            mediaTemplate.pixelHeight = it.onlineTemplate.pixelHeight
                            mediaTemplate.uuid = it.UUID
                            mediaTemplate.setCreatingTime(it.creatingTime)
                            mediaTemplate.setLastModifiedTime(it.lastModifiedTime)
                            mediaTemplate.setAuthorInfo(it.onlineTemplate.userId, it.author)
                            mediaTemplate.freeEditMode = it.onlineTemplate.freeEditMode
                            mediaTemplate.clips = it.onlineTemplate.clips
                            // The client uuid comes from this device's Android id, not from the
                            // old template.
                            mediaTemplate.clientUUID = DeviceUtils.getAndroidId(MediaApplication.getApplication())
                            mediaTemplate.title = it.getTitle()
                            // Null tags are stored as an empty string.
                            mediaTemplate.tags = it.getTags() ?: ""

                            // The old entry is removed before the replacement, which reuses its
                            // uuid, is saved.
                            RoomLocalTemplateDataStore.getOrCreate().removeTemplate(it)
                            RoomLocalTemplateDataStore.getOrCreate().saveTemplate(mediaTemplate)
                        }
                    }

            // Copy the paths of source type 4 templates up from their online template
            RoomLocalTemplateDataStore.getOrCreate().getDistinctTemplates(4, -1)
                    .forEach {
                        // Source type 4 entries stay SavedOnlineTemplate; their top-level paths
                        // are refreshed from the nested online template, with the media path taken
                        // from its video path, and they are updated in place.
                        if (it is SavedOnlineTemplate) {
                            it.localTemplateFolderPath = it.onlineTemplate.localTemplateFolderPath
                            it.localMediaPath = it.onlineTemplate.localVideoPath
                            it.localVntPath = it.onlineTemplate.localVntPath
                            it.localBackgroundPath = it.onlineTemplate.localBackgroundPath
                            RoomLocalTemplateDataStore.getOrCreate().updateTemplate(it)
                        }
                    }
            Logger.log("migrate KEY_SAVED_ONLINE_TEMPLATE_MIGRATE end")

            prefs.markDone(LocalTemplatePrefs.KEY_SAVED_ONLINE_TEMPLATE_MIGRATE_V3)
        }
    }
}
